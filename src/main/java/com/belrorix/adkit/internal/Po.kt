package com.belrorix.adkit.internal

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.disposables.Disposable

/**
 * Subscribes a completable, handing its error on.
 */
object Po {
    fun a(completable: Completable, onError: (Throwable) -> Unit): Disposable =
        completable.subscribe({}, onError)
}
