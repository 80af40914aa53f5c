package com.belrorix.adkit.internal

import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.disposables.Disposable as RxDisposable
import java.util.concurrent.Callable
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

/**
 * The ad kit's schedulers.
 */
open class F2 {
    /** One daemon thread named [tag]; each task runs as a [CancellableTask]. */
    open fun computation(tag: String): Scheduler {
        val executor = Executors.newSingleThreadScheduledExecutor { Thread(it, tag).apply { isDaemon = true } }
        return object : Scheduler() {
            override fun createWorker() = object : Worker() {
                private val tasks = M()

                override fun schedule(run: Runnable, delay: Long, unit: TimeUnit): RxDisposable {
                    if (tasks.isDisposed()) return RxDisposable.disposed()
                    val task = CancellableTask(run, tasks)
                    tasks.addDisposable(task)
                    task.setFuture(executor.schedule(task as Callable<Any>, delay, unit))
                    return task
                }

                override fun dispose() = tasks.dispose()

                override fun isDisposed() = tasks.isDisposed()
            }
        }
    }
}
