package com.belrorix.adkit.internal

import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable

/**
 * Holds what the ad kit started, to dispose it all at once.
 */
class DisposableManager : CompletionObserver {
    private val disposables = CompositeDisposable()

    fun addDisposable(disposable: Disposable) = disposables.add(disposable)

    /** Lets go of a finished task without disposing it. */
    override fun remove(disposable: Disposable): Boolean = disposables.delete(disposable)

    fun dispose() = disposables.dispose()

    fun isDisposed() = disposables.isDisposed
}
