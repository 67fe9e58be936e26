package f.q;

import f.f_2;
import f.n.c.h;
import f.p.c_2;
import f.p.g;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Holds three lazily created shared instances, each taken from the registered hooks or from the defaults.
 */
public final class a_2 {

    /**
     * Holds the single shared instance. It is set at most once, through compareAndSet in c().
     */
    private static final AtomicReference<a_2> d = new AtomicReference<a_2>();

    private final f_2 a;
    private final f_2 b;
    private final f_2 c;

    private a_2() {
        g hooks = f.p.f_2.f().d();

        // Primary
        f_2 primary = hooks.a();
        // When the hook returns null, the default from g is used instead. The same rule applies to
        // b and c below.
        a = primary == null ? g.d() : primary;

        // Secondary
        f_2 secondary = hooks.b();

        b = secondary == null ? g.e() : secondary;

        // Tertiary

        f_2 tertiary = hooks.c();
        c = tertiary == null ? g.f() : tertiary;
    }

    /**
     * Returns the primary instance after passing it through the registered hook.
     */
    public static f_2 b() {
        // The first call creates the shared instance.
        return c_2.a(c().a);
    }

    private static a_2 c() {
        // If another thread publishes first, the losing thread shuts down the instances it built
        // and loops to read the winner's.
        for (; ; ) {
            a_2 current = d.get();
            if (current != null) {
                return current;
            }
            current = new a_2();
            if (d.compareAndSet(null, current)) {
                return current;
            }
            // another thread won the race; release what this one created
            current.a();
        }
    }

    /**
     * Only members that are h are shut down; the others are left as they are.
     */
    synchronized void a() {
        if (a instanceof h) {
            ((h) a).shutdown();
        }
        if (b instanceof h) {
            ((h) b).shutdown();
        }
        if (c instanceof h) {
            ((h) c).shutdown();
        }
    }
}
