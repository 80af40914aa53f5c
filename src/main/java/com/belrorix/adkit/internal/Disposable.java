package com.belrorix.adkit.internal;

/**
 * The ad kit's own disposable, as RxJava's.
 */
public interface Disposable extends io.reactivex.rxjava3.disposables.Disposable {
}
