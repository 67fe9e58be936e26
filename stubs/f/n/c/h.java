/* Stand-in for the bundled RxJava's scheduler that can be shut down, handing on to rx's scheduler. */
package f.n.c;

import f.f_2;

import rx.Scheduler;
import rx.internal.schedulers.SchedulerLifecycle;

public class h extends f_2 {
    public h(Scheduler scheduler) {
        super(scheduler);
    }

    public void shutdown() {
        ((SchedulerLifecycle) scheduler).shutdown();
    }
}
