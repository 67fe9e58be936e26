/*
 * Checks that the shared computation scheduler is created once, and how CompositeSubscription
 * unsubscribes its members: once each, on removal, on a repeated unsubscribe, on late additions
 * and when members throw.
 */
package f;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import f.q.Schedulers;
import f.r.CompositeSubscription;

import rx.Scheduler;
import rx.Subscription;
import rx.exceptions.CompositeException;

/** Runs on Android's classes, as rx picks its platform from them. */
@RunWith(RobolectricTestRunner.class)
public class RxPiecesTest {

    /** A member that counts its unsubscribes and may throw on them. */
    private static final class Member implements Subscription {
        private final RuntimeException error;
        /**
         * A count rather than a flag, so the tests can tell a member unsubscribed twice from one
         * unsubscribed once.
         */
        private int unsubscribed;

        Member(RuntimeException error) {
            this.error = error;
        }

        @Override
        public boolean isUnsubscribed() {
            return unsubscribed > 0;
        }

        @Override
        public void unsubscribe() {
            unsubscribed++;
            if (error != null) {
                throw error;
            }
        }
    }

    @Test
    public void sharedComputationSchedulerIsTheSameOnEveryCall() {
        Scheduler scheduler = Schedulers.computation();
        assertNotNull(scheduler);
        // The test relies on the single Schedulers instance and on the hook returning the held
        // scheduler unchanged.
        assertSame(scheduler, Schedulers.computation());
    }

    @Test
    public void groupUnsubscribesItsMembersOnce() {
        CompositeSubscription group = new CompositeSubscription();
        Member kept = new Member(null);
        Member removed = new Member(null);
        Member done = new Member(null);
        done.unsubscribe();
        group.add(kept);
        group.add(removed);
        group.add(done);
        // Removing a member also unsubscribes it, so removed is counted once here and the group's
        // later unsubscribe does not touch it again.
        group.remove(removed);
        assertEquals(1, removed.unsubscribed);

        group.unsubscribe();
        // A second unsubscribe of the group leaves every count at one.
        group.unsubscribe();
        assertTrue(group.isUnsubscribed());
        assertEquals(1, kept.unsubscribed);
        assertEquals(1, removed.unsubscribed);
        assertEquals("an unsubscribed member is never stored", 1, done.unsubscribed);

        Member late = new Member(null);
        group.add(late);
        // A member added after the group is unsubscribed is unsubscribed at once instead of being
        // stored.
        assertEquals(1, late.unsubscribed);
    }

    @Test
    public void everyMemberIsUnsubscribedBeforeTheErrorsAreThrown() {
        IllegalStateException first = new IllegalStateException("first");
        Member ok = new Member(null);
        Member one = new Member(first);
        Member two = new Member(new IllegalArgumentException("second"));
        CompositeSubscription group = new CompositeSubscription();
        for (Member m : Arrays.asList(one, ok, two)) {
            group.add(m);
        }
        try {
            // Two of the three members throw, yet all three are unsubscribed before the group
            // throws a single CompositeException that holds both errors.
            group.unsubscribe();
            fail();
        } catch (CompositeException e) {
            assertEquals(2, e.getExceptions().size());
        }
        assertEquals(Arrays.asList(1, 1, 1), Arrays.asList(one.unsubscribed, ok.unsubscribed, two.unsubscribed));

        CompositeSubscription single = new CompositeSubscription();
        single.add(new Member(first));
        try {
            // With only one error, the group throws that exception itself instead of wrapping it.
            single.unsubscribe();
            fail();
        } catch (IllegalStateException e) {
            assertSame(first, e);
        }
    }
}
