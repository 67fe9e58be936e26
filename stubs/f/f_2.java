/* Stand-in for the bundled RxJava's scheduler type, carrying the rx.Scheduler that does its work. */
package f;

import rx.Scheduler;

public class f_2 {
    public final Scheduler scheduler;

    public f_2(Scheduler scheduler) {
        this.scheduler = scheduler;
    }
}
