package com.belrorix.adkit.internal;

/**
 * Told by a finished or disposed task to let go of it.
 */
public interface CompletionObserver {
    boolean remove(Disposable disposable);
}
