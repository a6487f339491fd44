/*
 * Plain JUnit test of RxUtils.countdown on virtual time. The computation scheduler is replaced by
 * a TestScheduler, and the IO and main-thread schedulers by trampoline. As a result, values arrive
 * synchronously and only when the test moves the clock.
 */
package app.rx.mvp;

import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.observers.TestObserver;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.schedulers.TestScheduler;

import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** The splash screen's countdown: one value a second, from the start down to 0, then done. */
public class RxUtilsTest {

    private final TestScheduler clock = new TestScheduler();

    @Before
    public void setUp() {
        RxJavaPlugins.setComputationSchedulerHandler(s -> clock);
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        RxAndroidPlugins.setInitMainThreadSchedulerHandler(s -> Schedulers.trampoline());
    }

    @After
    public void tearDown() {
        // Resetting hands the real schedulers back to later tests.
        RxJavaPlugins.reset();
        RxAndroidPlugins.reset();
    }

    @Test
    public void countsDownToZeroThenCompletes() {
        TestObserver<Long> observer = RxUtils.countdown(3, 1, TimeUnit.SECONDS).test();
        // The start count arrives at time zero, before the clock moves at all.
        clock.triggerActions();
        observer.assertValues(3L);
        clock.advanceTimeBy(2, TimeUnit.SECONDS);
        observer.assertValues(3L, 2L, 1L).assertNotComplete();
        // Advancing far past the end adds only 0 and then completion, with no value below zero.
        clock.advanceTimeBy(10, TimeUnit.SECONDS);
        observer.assertValues(3L, 2L, 1L, 0L).assertComplete();
    }

    @Test
    public void negativeSecondsCountFromZero() {
        // A negative start is clamped, so the only value is 0, followed by completion.
        TestObserver<Long> observer = RxUtils.countdown(-5, 1, TimeUnit.SECONDS).test();
        clock.advanceTimeBy(10, TimeUnit.SECONDS);
        observer.assertValues(0L).assertComplete();
    }
}
