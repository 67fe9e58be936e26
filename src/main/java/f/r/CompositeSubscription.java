package f.r;

import rx.Subscription;
import rx.exceptions.Exceptions;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * A group of {@link Subscription} instances that are unsubscribed together.
 *
 */
public final class CompositeSubscription implements Subscription {

    /**
     * Created on the first add. It stays null if nothing was ever added, and it is set to null
     * again once the group is unsubscribed.
     */
    private Set<Subscription> subscriptions;
    /**
     * Volatile, so the unlocked fast-path checks see a write made by another thread. Each check is
     * repeated under the lock.
     */
    private volatile boolean unsubscribed;

    /**
     * An unlocked read. It turns true as soon as unsubscribe() takes the lock, which can be before
     * the members have been unsubscribed.
     */
    @Override
    public boolean isUnsubscribed() {
        return unsubscribed;
    }

    /**
     * Adds a new {@link Subscription} to this group if the group is not yet unsubscribed.
     * If the group <em>is</em> unsubscribed, the new {@code Subscription} is unsubscribed right away as well.
     *
     * @param s the {@code Subscription} to add
     */
    public void add(Subscription s) {
        // An already unsubscribed member is never stored.
        if (s.isUnsubscribed()) {
            // s must not be null, since the call above would throw NullPointerException. An
            // unsubscribed s is dropped without being unsubscribed again.
            return;
        }
        if (!unsubscribed) {
            synchronized (this) {
                // Checked again because unsubscribed may have turned true between the unlocked read and
                // taking the lock.
                if (!unsubscribed) {
                    if (subscriptions == null) {
                        // It is a set, so adding the same member twice stores it once, and it is
                        // unsubscribed once.
                        subscriptions = new HashSet<Subscription>(4);
                    }
                    subscriptions.add(s);
                    return;
                }
            }
        }
        // call after leaving the synchronized block so we're not holding a lock while executing this
        s.unsubscribe();
    }

    /**
     * Removes a {@link Subscription} from this group, and unsubscribes the {@code Subscription}.
     *
     * @param s the {@code Subscription} to remove
     */
    public void remove(Subscription s) {
        // Once the group is unsubscribed, remove does nothing, and s is not unsubscribed either.
        if (!unsubscribed) {
            boolean isRemoved;
            synchronized (this) {
                // After the group is unsubscribed, or when it has no members, nothing is removed
                // and s is not unsubscribed.
                if (unsubscribed || subscriptions == null) {
                    return;
                }
                // False when s was never added or was already removed. In that case s is left
                // subscribed.
                isRemoved = subscriptions.remove(s);
            }
            if (isRemoved) {
                // if we removed successfully we then need to call unsubscribe on it (outside of the lock)
                s.unsubscribe();
            }
        }
    }

    /**
     * Unsubscribes every member of this group and removes them from it, so that the group is empty
     * and in an unoperative state.
     */
    @Override
    public void unsubscribe() {
        if (!unsubscribed) {
            Set<Subscription> unsubscribe = null;
            synchronized (this) {
                if (unsubscribed) {
                    return;
                }
                // Setting the flag and detaching the set under the lock means exactly one caller
                // gets the members. Later adds unsubscribe their argument at once.
                unsubscribed = true;
                // Members are unsubscribed after the lock is released. Their unsubscribe code can
                // then call back into this group without this thread holding its monitor.
                unsubscribe = subscriptions;
                subscriptions = null;
            }
            // we will only get here once
            unsubscribeFromAll(unsubscribe);
        }
    }

    /**
     * Every member is unsubscribed even if an earlier one throws. The collected errors are passed
     * to Exceptions.throwIfAny after the loop. A null set means nothing was added, and nothing happens.
     */
    private static void unsubscribeFromAll(Collection<Subscription> subscriptions) {
        if (subscriptions == null) {
            return;
        }
        // Created only when a member throws.
        List<Throwable> es = null;
        for (Subscription s : subscriptions) {
            try {
                s.unsubscribe();
            } catch (Throwable e) {
                if (es == null) {
                    es = new ArrayList<Throwable>();
                }
                es.add(e);
            }
        }
        // Nothing is thrown when there are no errors. A single error is rethrown as it is, and two
        // or more are wrapped in a CompositeException.
        Exceptions.throwIfAny(es);
    }
}
