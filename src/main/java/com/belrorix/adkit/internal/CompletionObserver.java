package com.belrorix.adkit.internal;

import io.reactivex.rxjava3.disposables.Disposable;

/**
 * Told by a finished or disposed task to let go of it.
 */
public interface CompletionObserver {
    boolean remove(Disposable disposable);
}
