/* Stand-in for the bundled RxJava's schedulers hook (rx.plugins.RxJavaSchedulersHook). */
package f.p;

import f.f_2;
import f.n.c.h;

import rx.plugins.RxJavaSchedulersHook;

public class g {
    /** The computation scheduler that the hook chose; null for the defaults. */
    public f_2 a() {
        return null;
    }

    /** The io scheduler that the hook chose; null for the defaults. */
    public f_2 b() {
        return null;
    }

    /** The new-thread scheduler that the hook chose; null for the defaults. */
    public f_2 c() {
        return null;
    }

    public static f_2 d() {
        return new h(RxJavaSchedulersHook.createComputationScheduler());
    }

    public static f_2 e() {
        return new h(RxJavaSchedulersHook.createIoScheduler());
    }

    public static f_2 f() {
        return new f_2(RxJavaSchedulersHook.createNewThreadScheduler());
    }
}
