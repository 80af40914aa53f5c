/*
 * Checks how CancellableTask ends: after running, throwing or being disposed it reads disposed,
 * and after running or disposal it is passed to its CompletionObserver, which here appends it to
 * removed. runOnExecutor gives tests a live Future from a single-thread executor and holds the
 * body back until setFuture has run.
 */
package com.belrorix.adkit.internal

import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.plugins.RxJavaPlugins
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import java.util.concurrent.Callable
import java.util.concurrent.CountDownLatch
import java.util.concurrent.Executors
import java.util.concurrent.FutureTask
import java.util.concurrent.TimeUnit

class CancellableTaskTest {
    /**
     * Tasks the observer was handed, in order. The tests compare this with an exact list, so a
     * task passed twice would fail them.
     */
    private val removed = mutableListOf<Disposable>()
    private val observer = CompletionObserver { removed.add(it) }
    private val executor = Executors.newSingleThreadExecutor()

    @After
    fun tearDown() {
        executor.shutdownNow()
        RxJavaPlugins.reset()
    }

    /** Runs [body] as a task on [executor], its future handed over before the body starts. */
    private fun runOnExecutor(body: (CancellableTask) -> Unit): CancellableTask {
        // Holds the body back until setFuture below has run, so a body that disposes itself finds
        // its future already in place.
        val futureSet = CountDownLatch(1)
        lateinit var task: CancellableTask
        // lateinit lets the body's lambda refer to the task that wraps it, which the self-dispose
        // case needs.
        task = CancellableTask({ futureSet.await(); body(task) }, observer)
        task.setFuture(executor.submit(task as Callable<Any>))
        futureSet.countDown()
        return task
    }

    @Test
    fun aFinishedTaskLeavesItsObserverAndReadsDisposed() {
        val ran = CountDownLatch(1)
        // The worker's schedule is expected to hand back the CancellableTask itself. Its disposed
        // flag may be set just after the body counts the latch down, hence the polling loop with a
        // five-second deadline.
        val scheduled = SchedulersProvider().computation("worker").createWorker().schedule { ran.countDown() }
        assertTrue(ran.await(5, TimeUnit.SECONDS))
        val deadline = System.currentTimeMillis() + 5_000
        while (!scheduled.isDisposed && System.currentTimeMillis() < deadline) Thread.sleep(1)
        assertTrue(scheduled is CancellableTask && scheduled.isDisposed)

        val task = CancellableTask({}, observer)
        assertFalse(task.isDisposed)
        task.run()
        assertTrue(task.isDisposed)
        assertEquals(listOf(task), removed)
    }

    @Test
    fun disposeBeforeTheFutureCancelsItOnArrival() {
        val task = CancellableTask({}, observer)
        task.dispose()
        val future = FutureTask<Any> { null }
        task.setFuture(future)
        assertTrue(future.isCancelled)
        assertEquals(listOf(task), removed)
    }

    @Test
    fun disposeInterruptsARunningTaskFromAnotherThreadOnly() {
        val started = CountDownLatch(1)
        val interrupted = CountDownLatch(1)
        val running = runOnExecutor {
            started.countDown()
            try {
                Thread.sleep(10_000)
            } catch (e: InterruptedException) {
                interrupted.countDown()
            }
        }
        assertTrue(started.await(5, TimeUnit.SECONDS))
        running.dispose()
        assertTrue(interrupted.await(5, TimeUnit.SECONDS))

        val selfInterrupted = mutableListOf<Boolean>()
        val done = CountDownLatch(1)
        // Disposing from the task's own thread must not interrupt it: the body reads the interrupt
        // flag right afterwards, and it has to be false.
        runOnExecutor { self ->
            self.dispose()
            selfInterrupted.add(Thread.currentThread().isInterrupted)
            done.countDown()
        }
        assertTrue(done.await(5, TimeUnit.SECONDS))
        assertEquals(listOf(false), selfInterrupted)
    }

    @Test
    fun aThrowingTaskReachesTheErrorHandler() {
        val errors = mutableListOf<Throwable>()
        RxJavaPlugins.setErrorHandler { errors.add(it) }
        val failure = IllegalStateException("boom")
        // run does not rethrow. The failure goes to the RxJavaPlugins error handler, and the task
        // still ends disposed.
        val task = CancellableTask({ throw failure }, observer)
        task.run()
        assertEquals(listOf(failure), errors)
        assertTrue(task.isDisposed)
    }
}
