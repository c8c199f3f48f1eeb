package jobs;

import static org.junit.Assert.*;

import app.main.CallbackWrapper;
import app.services.ServiceRegistry;
import app.tasks.DeferredTask;
import com.google.android.datatransport.runtime.*;
import com.google.android.datatransport.runtime.scheduling.DefaultScheduler;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.*;
import com.google.android.datatransport.runtime.scheduling.persistence.*;
import com.google.android.gms.tasks.*;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.internal.*;
import constants.Defaults;
import events.EventFileFilter;
import java.io.IOException;
import java.util.*;
import org.apache.commons.lang3.Functions;
import org.junit.Test;
import reflect.*;
import reflection.KCallable;

/** Issue 19: reflection pieces, task callbacks and small registries (no Android). */
public class RuntimePiecesTest {
    static class Len extends FunctionBase implements java.util.function.Function<String, Integer> {
        Len() { super(1); }
        public Integer apply(String s) { return s.length(); }
    }

    @Test
    public void reflectionPieces() {
        FunctionReference ref = new FunctionReference("r", String.class);
        assertEquals(Reflection.createKotlinClass(String.class), ref.getOwnerKClass());
        assertEquals("class java.lang.String (Kotlin reflection is not available)", ref.getOwnerKClass().toString());
        assertNull(new FunctionReference("r", null).getOwnerKClass());
        int[] computed = {0};
        CallableReference top = new CallableReference(null, String.class, "f", "f()V", true) {
            public KCallable computeReflected() { computed[0]++; return this; }
        };
        assertEquals(new ClassReferenceImpl(String.class), top.getOwnerKClass());
        assertSame(top, top.getReflected());
        assertSame(top, top.getReflected());
        assertEquals(1, computed[0]);
        assertEquals(ReflectionFactory.class, Reflection.factory.getClass());
        assertEquals("java.util.function.Function<java.lang.String, java.lang.Integer>", new Len().toString());
        FunctionBase plain = new FunctionBase(2) {};
        assertEquals(plain.getClass().getName() + " (arity 2)", plain.toString());
        IntRef i = new IntRef();
        i.element = 5;
        StateRef s = new StateRef();
        s.element = true;
        assertEquals("5 null true", i + " " + new ListRef() + " " + s);
    }

    @Test
    public void datatransportCriticalSections() {
        EventStore store = new EventStore();
        WorkScheduler work = new WorkScheduler();
        EventInternal ev = new EventInternal();
        new DeferredTask(new DefaultScheduler(store, work), new TransportContext("cct"), ev, 0).execute();
        assertSame(ev, store.events.get(0).getValue());
        assertEquals(Arrays.asList("cct#1"), work.scheduled);
        ClientHealthMetricsStore metrics = new ClientHealthMetricsStore();
        Uploader up = new Uploader(store, metrics);
        new CallbackWrapper(up, Collections.singletonMap("src", 3), 0).execute();
        assertEquals(Collections.singletonMap("src/INVALID_PAYLOD", 3L), metrics.dropped);
        new CallbackWrapper(up, Collections.singletonList(ev), 1).execute();
        assertTrue(store.events.isEmpty());
    }

    @Test
    public void commonsFunctionsCallbacks() {
        List<Object> seen = new ArrayList<>();
        assertEquals(3, new CallbackWrapper((Functions.FailableFunction<String, Integer, ?>) String::length, "abc", 4).get());
        assertEquals(true, new CallbackWrapper((Functions.FailablePredicate<String, ?>) String::isEmpty, "", 0).get());
        new CallbackWrapper((Functions.FailableConsumer<Object, ?>) seen::add, "c", 0).run();
        assertEquals("ab", new DeferredTask((Functions.FailableBiFunction<String, String, String, ?>) String::concat, "a", "b", 2).get());
        assertEquals(false, new DeferredTask((Functions.FailableBiPredicate<String, String, ?>) String::equals, "a", "b", 0).get());
        new DeferredTask((Functions.FailableBiConsumer<Object, Object, ?>) (x, y) -> seen.add(x + "" + y), "d", "e", 0).run();
        assertEquals(Arrays.asList("c", "de"), seen);
    }

    static Object activate(FirebaseRemoteConfig rc, Task fetched, Task active) {
        return ((Task) new DeferredTask(rc, fetched, active, 0).then(null)).getResult();
    }

    @Test
    public void activationOnlyWhenFetchedContainerChanged() {
        ConfigCacheClient fetched = new ConfigCacheClient(), active = new ConfigCacheClient();
        FirebaseRemoteConfig rc = new FirebaseRemoteConfig(fetched, active, Runnable::run);
        ConfigContainer c1 = new ConfigContainer(new Date(1)), c2 = new ConfigContainer(new Date(2));
        assertEquals(false, activate(rc, Tasks.forException(new IOException()), active.get()));
        fetched.aUx(c1);
        assertEquals(true, activate(rc, fetched.get(), active.get()));
        assertSame(c1, active.get().getResult());
        assertNull(fetched.get().getResult());
        assertEquals(false, activate(rc, Tasks.forResult(new ConfigContainer(new Date(1))), active.get()));
        assertEquals(true, activate(rc, Tasks.forResult(c2), active.get()));
        assertSame(c2, active.get().getResult());
    }

    @Test
    public void eventFilesAndRegistryDefaults() {
        assertTrue(EventFileFilter.STRICT.accept(null, "event1") && EventFileFilter.LOOSE.accept(null, "event1_"));
        assertFalse(EventFileFilter.STRICT.accept(null, "event1_") || EventFileFilter.LOOSE.accept(null, "session"));
        assertEquals(Object.class, ServiceRegistry.defaultClient.getDataClass());
        assertEquals(0, Defaults.DEFAULT_VALUE);
    }
}
