/* Stand-in for the bundled RxJava's exception helper, handing on to rx.exceptions.Exceptions. */
package f.l;

import java.util.List;

import rx.exceptions.Exceptions;

public final class b_2 {
    /** Does nothing for null or an empty list; else throws the errors. */
    public static void a(List<? extends Throwable> errors) {
        Exceptions.throwIfAny(errors);
    }
}
