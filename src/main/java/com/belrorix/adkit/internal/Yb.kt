package com.belrorix.adkit.internal

import io.reactivex.rxjava3.core.CompletableSource
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Scheduler
import org.reactivestreams.Publisher
import org.reactivestreams.Subscriber
import java.util.concurrent.TimeUnit

/**
 * The ad kit's Flowable.
 */
class Yb<T : Any>(private val source: Publisher<T>) : Flowable<T>() {
    override fun subscribeActual(subscriber: Subscriber<in T>) = source.subscribe(subscriber)

    fun d(): Yb<T> = Yb(onBackpressureDrop())

    fun a(mapper: (T) -> CompletableSource): g7 = g7(concatMapCompletable { mapper(it) })

    companion object {
        fun a(initialDelay: Long, period: Long, unit: TimeUnit, scheduler: Scheduler): Yb<Long> =
            Yb(interval(initialDelay, period, unit, scheduler))
    }
}
