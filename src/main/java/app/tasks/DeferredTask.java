/*
 * One object serves four callback interfaces, and the method called decides how the three stored
 * objects are read. execute stores a transport event through a scheduler and schedules upload
 * work. then activates fetched remote config when it is newer than the active config. get applies
 * a two-argument function or predicate chosen by variant, and run feeds both arguments to a
 * two-argument consumer. The caller must store objects of the types the invoked method casts to,
 * or that cast throws ClassCastException.
 */
package app.tasks;

import com.google.android.datatransport.runtime.EventInternal;
import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.scheduling.DefaultScheduler;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.internal.ConfigContainer;

import java.util.Objects;

import org.apache.commons.lang3.Functions;

public final class DeferredTask implements SynchronizationGuard.CriticalSection, Continuation, Functions.FailableSupplier, Functions.FailableRunnable {
    public final int variant;
    public final Object first;
    public final Object second;
    public final Object target;

    /**
     * Note the argument order: the first parameter becomes target and the fourth becomes variant.
     */
    public DeferredTask(Object variable, Object obj, Object args, int index) {
        this.variant = index;
        this.target = variable;
        this.first = obj;
        this.second = args;
    }

    @Override
    public final Object execute() {
        DefaultScheduler defaultScheduler = (DefaultScheduler) this.target;
        TransportContext transportContext = (TransportContext) this.first;
        EventInternal eventInternal = (EventInternal) this.second;
        // The event is written to the store before schedule is called for its context, with
        // attempt number 1.
        defaultScheduler.eventStore.persist(transportContext, eventInternal);
        defaultScheduler.workScheduler.schedule(transportContext, 1);
        return null;
    }

    @Override
    public final Object then(Task task) {
        FirebaseRemoteConfig firebaseRemoteConfig = (FirebaseRemoteConfig) this.target;
        Task fetchedTask = (Task) this.first;
        Task activeTask = (Task) this.second;
        Objects.requireNonNull(firebaseRemoteConfig);
        // A failed fetch, or one with a null result, resolves to false without touching the
        // activated cache.
        if (!fetchedTask.isSuccessful() || fetchedTask.getResult() == null) {
            return Tasks.forResult(Boolean.FALSE);
        }
        ConfigContainer fetchedContainer = (ConfigContainer) fetchedTask.getResult();
        // When the active container has the fetched one's fetch time there is nothing new, so this
        // also resolves to false.
        if (activeTask.isSuccessful()) {
            ConfigContainer activeContainer = (ConfigContainer) activeTask.getResult();
            // If the active task failed or holds null, activation goes ahead. Example: a fetched
            // time T1 against an active T1 returns false, while against an active T0 the fetched
            // container is put.
            if (!(activeContainer == null || !fetchedContainer.fetchTime.equals(activeContainer.fetchTime))) {
                return Tasks.forResult(Boolean.FALSE);
            }
        }
        return firebaseRemoteConfig.activatedConfigsCache.put(fetchedContainer).continueWith(firebaseRemoteConfig.executor, new com.google.firebase.remoteconfig.ActivateContinuation(firebaseRemoteConfig));
    }

    @Override
    public final Object get() {
        // Variant 2 applies the function, and every other variant tests the predicate and returns
        // its boxed result. Functions rethrows a checked exception from either callback as
        // unchecked.
        switch (this.variant) {
            case 2: {
                return Functions.apply((Functions.FailableBiFunction) this.target, this.first, this.second);
            }
        }
        return Functions.test((Functions.FailableBiPredicate) this.target, this.first, this.second);
    }

    @Override
    public final void run() {
        Functions.accept((Functions.FailableBiConsumer) this.target, this.first, this.second);
    }
}
