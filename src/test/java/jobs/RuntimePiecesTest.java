/*
 * Plain-JVM tests of three pieces. CallbackWrapper and DeferredTask wrap one- or two-argument
 * commons-lang Failable functions, predicates and consumers, and call them through get or run.
 * DeferredTask also has a remote-config role that activates a fetched config only when it differs
 * from the active one. The last test covers the STRICT and LOOSE event file name filters.
 */
package jobs;

import static org.junit.Assert.*;

import app.main.CallbackWrapper;
import app.tasks.DeferredTask;
import com.google.android.gms.tasks.*;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.internal.*;
import events.EventFileFilter;
import java.io.IOException;
import java.util.*;
import org.apache.commons.lang3.Functions;
import org.junit.Test;

/** Task callbacks, remote-config activation and event file filters (no Android). */
public class RuntimePiecesTest {
    @Test
    public void commonsFunctionsCallbacks() {
        List<Object> seen = new ArrayList<>();
        // get returns the wrapped function's or predicate's result, and run calls the consumer;
        // seen ends as ["c", "de"], showing that each consumer ran once, in order.
        assertEquals(3, new CallbackWrapper((Functions.FailableFunction<String, Integer, ?>) String::length, "abc", 4).get());
        assertEquals(true, new CallbackWrapper((Functions.FailablePredicate<String, ?>) String::isEmpty, "", 0).get());
        new CallbackWrapper((Functions.FailableConsumer<Object, ?>) seen::add, "c", 0).run();
        assertEquals("ab", new DeferredTask((Functions.FailableBiFunction<String, String, String, ?>) String::concat, "a", "b", 2).get());
        assertEquals(false, new DeferredTask((Functions.FailableBiPredicate<String, String, ?>) String::equals, "a", "b", 0).get());
        new DeferredTask((Functions.FailableBiConsumer<Object, Object, ?>) (x, y) -> seen.add(x + "" + y), "d", "e", 0).run();
        assertEquals(Arrays.asList("c", "de"), seen);
    }

    /**
     * Runs the activation step with already-made fetched and active tasks; the Task returned by
     * then(null) holds whether activation happened.
     */
    static Object activate(FirebaseRemoteConfig rc, Task fetched, Task active) {
        return ((Task) new DeferredTask(rc, fetched, active, 0).then(null)).getResult();
    }

    @Test
    public void activationOnlyWhenFetchedContainerChanged() {
        ConfigCacheClient fetched = new ConfigCacheClient(), active = new ConfigCacheClient();
        // Runnable::run as the executor runs continuations inline on the calling thread, so the
        // results are ready as soon as each call returns.
        FirebaseRemoteConfig rc = new FirebaseRemoteConfig(fetched, active, Runnable::run);
        ConfigContainer c1 = new ConfigContainer(new Date(1)), c2 = new ConfigContainer(new Date(2));
        // A failed fetch task activates nothing.
        assertEquals(false, activate(rc, Tasks.forException(new IOException()), active.get()));
        fetched.put(c1);
        // With c1 fetched, activation copies c1 to the active cache and clears the fetched cache.
        assertEquals(true, activate(rc, fetched.get(), active.get()));
        assertSame(c1, active.get().getResult());
        assertNull(fetched.get().getResult());
        // A new container built with the same Date(1) as the active c1 counts as unchanged, so
        // nothing is activated; c2, built with Date(2), is activated.
        assertEquals(false, activate(rc, Tasks.forResult(new ConfigContainer(new Date(1))), active.get()));
        assertEquals(true, activate(rc, Tasks.forResult(c2), active.get()));
        assertSame(c2, active.get().getResult());
    }

    @Test
    public void eventFileFilters() {
        // STRICT accepts "event1" but not "event1_"; LOOSE also accepts "event1_" but rejects
        // "session".
        assertTrue(EventFileFilter.STRICT.accept(null, "event1") && EventFileFilter.LOOSE.accept(null, "event1_"));
        assertFalse(EventFileFilter.STRICT.accept(null, "event1_") || EventFileFilter.LOOSE.accept(null, "session"));
    }
}
