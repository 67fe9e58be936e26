package f.r;

import f.j;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * A group of {@link j} instances that are unsubscribed together.
 *
 */
public final class a_2 implements j {

    /**
     * Created on the first add. It stays null if nothing was ever added, and it is set to null
     * again once the group is unsubscribed.
     */
    private Set<j> b;
    /**
     * Volatile, so the unlocked fast-path checks see a write made by another thread. Each check is
     * repeated under the lock.
     */
    private volatile boolean c;

    @Override
    public boolean b() {
        return c;
    }

    /**
     * Adds a new {@link j} to this group if the group is not yet unsubscribed.
     * If the group <em>is</em> unsubscribed, the new {@code j} is unsubscribed right away as well.
     *
     * @param s the {@code j} to add
     */
    public void a(j s) {
        // An already unsubscribed member is never stored.
        if (s.b()) {
            return;
        }
        if (!c) {
            synchronized (this) {
                // Checked again because c may have turned true between the unlocked read and
                // taking the lock.
                if (!c) {
                    if (b == null) {
                        b = new HashSet<j>(4);
                    }
                    b.add(s);
                    return;
                }
            }
        }
        // call after leaving the synchronized block so we're not holding a lock while executing this
        s.c();
    }

    /**
     * Removes a {@link j} from this group, and unsubscribes the {@code j}.
     *
     * @param s the {@code j} to remove
     */
    public void b(j s) {
        if (!c) {
            boolean isRemoved;
            synchronized (this) {
                // After the group is unsubscribed, or when it has no members, nothing is removed
                // and s is not unsubscribed.
                if (c || b == null) {
                    return;
                }
                isRemoved = b.remove(s);
            }
            if (isRemoved) {
                // if we removed successfully we then need to call unsubscribe on it (outside of the lock)
                s.c();
            }
        }
    }

    /**
     * Unsubscribes every member of this group and removes them from it, so that the group is empty
     * and in an unoperative state.
     */
    @Override
    public void c() {
        if (!c) {
            Set<j> unsubscribe = null;
            synchronized (this) {
                if (c) {
                    return;
                }
                // Setting the flag and detaching the set under the lock means exactly one caller
                // gets the members. Later adds unsubscribe their argument at once.
                c = true;
                unsubscribe = b;
                b = null;
            }
            // we will only get here once
            a(unsubscribe);
        }
    }

    /**
     * Every member is unsubscribed even if an earlier one throws. The collected errors are passed
     * to f.l.b_2.a after the loop. A null set means nothing was added, and nothing happens.
     */
    private static void a(Collection<j> subscriptions) {
        if (subscriptions == null) {
            return;
        }
        List<Throwable> es = null;
        for (j s : subscriptions) {
            try {
                s.c();
            } catch (Throwable e) {
                if (es == null) {
                    es = new ArrayList<Throwable>();
                }
                es.add(e);
            }
        }
        f.l.b_2.a(es);
    }
}
