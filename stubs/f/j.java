/* Stand-in for the bundled RxJava's subscription type (rx.Subscription). */
package f;

public interface j {
    /** Whether it is unsubscribed. */
    boolean b();

    /** Unsubscribes. */
    void c();
}
