package com.belrorix.adkit.internal

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.CompletableObserver
import io.reactivex.rxjava3.core.CompletableSource

/**
 * The ad kit's Completable.
 */
class g7(private val source: CompletableSource) : Completable() {
    override fun subscribeActual(observer: CompletableObserver) = source.subscribe(observer)

    fun a(onComplete: x7): g7 = g7(doOnComplete(onComplete))
}
