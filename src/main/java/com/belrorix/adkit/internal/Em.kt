package com.belrorix.adkit.internal

import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleObserver
import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.functions.Consumer

/**
 * The ad kit's Single.
 */
class Em<T : Any>(private val source: SingleSource<T>) : Single<T>() {
    override fun subscribeActual(observer: SingleObserver<in T>) = source.subscribe(observer)

    fun c(onSuccess: Consumer<in T>): Em<T> = Em(doOnSuccess(onSuccess))

    fun a(onError: d8): Em<T> = Em(doOnError(onError))

    companion object {
        fun <T : Any> a(value: T): Em<T> = Em(just(value))
    }
}
