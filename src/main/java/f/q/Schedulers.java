package f.q;

import rx.Scheduler;
import rx.internal.schedulers.SchedulerLifecycle;
import rx.plugins.RxJavaHooks;
import rx.plugins.RxJavaPlugins;
import rx.plugins.RxJavaSchedulersHook;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Holds three lazily created shared schedulers, each taken from the registered hook or from the defaults.
 */
public final class Schedulers {

    /**
     * Holds the single shared instance. It is set at most once, through compareAndSet in getInstance().
     */
    private static final AtomicReference<Schedulers> INSTANCE = new AtomicReference<Schedulers>();

    private final Scheduler computationScheduler;
    private final Scheduler ioScheduler;
    private final Scheduler newThreadScheduler;

    private Schedulers() {
        // The hook is read once, when the instance is built. A hook registered later does not
        // change these three schedulers, but computation() still passes its result through
        // RxJavaHooks on every call.
        RxJavaSchedulersHook hook = RxJavaPlugins.getInstance().getSchedulersHook();

        Scheduler computation = hook.getComputationScheduler();
        // When the hook returns null, the default from RxJavaSchedulersHook is used instead. The
        // same rule applies to io and new-thread below.
        computationScheduler = computation == null ? RxJavaSchedulersHook.createComputationScheduler() : computation;

        Scheduler io = hook.getIOScheduler();

        ioScheduler = io == null ? RxJavaSchedulersHook.createIoScheduler() : io;

        Scheduler newThread = hook.getNewThreadScheduler();
        newThreadScheduler = newThread == null ? RxJavaSchedulersHook.createNewThreadScheduler() : newThread;
    }

    /**
     * Returns the computation scheduler after passing it through the registered hook.
     */
    public static Scheduler computation() {
        // The first call creates the shared instance.
        return RxJavaHooks.onComputationScheduler(getInstance().computationScheduler);
    }

    private static Schedulers getInstance() {
        // If another thread publishes first, the losing thread shuts down the schedulers it built
        // and loops to read the winner's.
        for (; ; ) {
            // Once an instance is published, every later call returns that same instance.
            Schedulers current = INSTANCE.get();
            if (current != null) {
                return current;
            }
            // Each thread builds its own candidate before trying to publish it. That is why a
            // losing thread has schedulers of its own to release.
            current = new Schedulers();
            if (INSTANCE.compareAndSet(null, current)) {
                return current;
            }
            // another thread won the race; release what this one created
            current.shutdownInstance();
        }
    }

    /**
     * Only schedulers that are a SchedulerLifecycle are shut down; the others are left as they are.
     */
    synchronized void shutdownInstance() {
        // Each scheduler is checked separately, because a hook may supply schedulers that have no
        // lifecycle.
        if (computationScheduler instanceof SchedulerLifecycle) {
            ((SchedulerLifecycle) computationScheduler).shutdown();
        }
        if (ioScheduler instanceof SchedulerLifecycle) {
            ((SchedulerLifecycle) ioScheduler).shutdown();
        }
        if (newThreadScheduler instanceof SchedulerLifecycle) {
            ((SchedulerLifecycle) newThreadScheduler).shutdown();
        }
    }
}
