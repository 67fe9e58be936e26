/* Stand-in for the bundled RxJava's plugins registry (rx.plugins.RxJavaPlugins). */
package f.p;

public final class f_2 {
    private static final f_2 INSTANCE = new f_2();
    private final g schedulersHook = new g();

    public static f_2 f() {
        return INSTANCE;
    }

    /** The schedulers hook. */
    public g d() {
        return schedulersHook;
    }
}
