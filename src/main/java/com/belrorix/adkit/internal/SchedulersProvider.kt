package com.belrorix.adkit.internal

import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.disposables.Disposable
import java.util.concurrent.Callable
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

/**
 * The ad kit's schedulers.
 */
open class SchedulersProvider {
    /** Each worker runs its tasks as [CancellableTask]s on one daemon thread named [tag]. */
    open fun computation(tag: String): Scheduler = object : Scheduler() {
        override fun createWorker() = object : Worker() {
            private val executor = Executors.newSingleThreadScheduledExecutor { Thread(it, tag).apply { isDaemon = true } }
            private val tasks = DisposableManager()

            override fun schedule(run: Runnable, delay: Long, unit: TimeUnit): Disposable {
                if (tasks.isDisposed()) return Disposable.disposed()
                val task = CancellableTask(run, tasks)
                tasks.addDisposable(task)
                task.setFuture(executor.schedule(task as Callable<Any>, delay, unit))
                return task
            }

            /** Cancels the tasks; the thread ends once the one running, if any, returns. */
            override fun dispose() {
                tasks.dispose()
                executor.shutdown()
            }

            override fun isDisposed() = tasks.isDisposed()
        }
    }
}
