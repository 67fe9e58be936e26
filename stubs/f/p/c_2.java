/* Stand-in for the bundled RxJava's hooks (rx.plugins.RxJavaHooks), handing on to them. */
package f.p;

import f.f_2;

import rx.Scheduler;
import rx.plugins.RxJavaHooks;

public final class c_2 {
    /** The computation scheduler passed through the hook for it; with no hook, the same one. */
    public static f_2 a(f_2 scheduler) {
        Scheduler hooked = RxJavaHooks.onComputationScheduler(scheduler.scheduler);
        return hooked == scheduler.scheduler ? scheduler : new f_2(hooked);
    }
}
