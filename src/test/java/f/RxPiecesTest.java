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

import rx.exceptions.CompositeException;

/** Runs on Android's classes, as rx picks its platform from them. */
@RunWith(RobolectricTestRunner.class)
public class RxPiecesTest {

    /** A member that counts its unsubscribes and may throw on them. */
    private static final class Member implements j {
        private final RuntimeException error;
        private int unsubscribed;

        Member(RuntimeException error) {
            this.error = error;
        }

        @Override
        public boolean b() {
            return unsubscribed > 0;
        }

        @Override
        public void c() {
            unsubscribed++;
            if (error != null) {
                throw error;
            }
        }
    }

    @Test
    public void sharedComputationSchedulerIsTheSameOnEveryCall() {
        f_2 scheduler = f.q.a_2.b();
        assertNotNull(scheduler.scheduler);
        assertSame(scheduler, f.q.a_2.b());
    }

    @Test
    public void groupUnsubscribesItsMembersOnce() {
        f.r.a_2 group = new f.r.a_2();
        Member kept = new Member(null);
        Member removed = new Member(null);
        Member done = new Member(null);
        done.c();
        group.a(kept);
        group.a(removed);
        group.a(done);
        group.b(removed);
        assertEquals(1, removed.unsubscribed);

        group.c();
        group.c();
        assertTrue(group.b());
        assertEquals(1, kept.unsubscribed);
        assertEquals(1, removed.unsubscribed);
        assertEquals("an unsubscribed member is never stored", 1, done.unsubscribed);

        Member late = new Member(null);
        group.a(late);
        assertEquals(1, late.unsubscribed);
    }

    @Test
    public void everyMemberIsUnsubscribedBeforeTheErrorsAreThrown() {
        IllegalStateException first = new IllegalStateException("first");
        Member ok = new Member(null);
        Member one = new Member(first);
        Member two = new Member(new IllegalArgumentException("second"));
        f.r.a_2 group = new f.r.a_2();
        for (Member m : Arrays.asList(one, ok, two)) {
            group.a(m);
        }
        try {
            group.c();
            fail();
        } catch (CompositeException e) {
            assertEquals(2, e.getExceptions().size());
        }
        assertEquals(Arrays.asList(1, 1, 1), Arrays.asList(one.unsubscribed, ok.unsubscribed, two.unsubscribed));

        f.r.a_2 single = new f.r.a_2();
        single.a(new Member(first));
        try {
            single.c();
            fail();
        } catch (IllegalStateException e) {
            assertSame(first, e);
        }
    }
}
