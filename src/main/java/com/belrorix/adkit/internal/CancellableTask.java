/*
 * Runs a wrapped Runnable for an executor, as either a Runnable or a Callable, and lets it be
 * disposed at any point. Three atomic slots hold shared state: the completion observer, the
 * scheduled future and the running thread. The thread that runs the task, the thread that calls
 * dispose and the one that calls setFuture race to update these slots with compare-and-set.
 * Whichever reaches a slot first decides the final sentinel there. setFuture may arrive before or
 * after run or dispose. A future that arrives after disposal is cancelled at once.
 */
package com.belrorix.adkit.internal;

import io.reactivex.rxjava3.disposables.Disposable;

import java.util.concurrent.Callable;
import java.util.concurrent.Future;
import java.util.concurrent.atomic.AtomicReferenceArray;

// Slot 0 holds the completion observer, slot 1 the scheduled future, slot 2 the running thread.
public final class CancellableTask extends AtomicReferenceArray<Object> implements Runnable, Callable<Object>, Disposable {
    /**
     * Sentinels are compared by identity only; each marks a terminal state of slot 0 or slot 1.
     */
    public static final Object DISPOSED = new Object();
    public static final Object CANCELLED = new Object();
    public static final Object INTERRUPTED = new Object();
    public static final Object DONE = new Object();
    public final Runnable task;

    public CancellableTask(Runnable runnable, CompletionObserver completionObserver) {
        super(3);
        this.task = runnable;
        lazySet(0, completionObserver);
    }

    /**
     * Loops until the future is stored or handled. If the task already finished, the future is
     * ignored. If the task was cancelled, it is cancelled without interrupt; if interrupted, it is
     * cancelled with interrupt.
     */
    public void setFuture(Future<?> future) {
        while (true) {
            Object state = get(1);
            if (state != DONE) {
                if (state != CANCELLED) {
                    if (state == INTERRUPTED) {
                        future.cancel(true);
                        return;
                    } else if (compareAndSet(1, state, future)) {
                        return;
                    }
                } else {
                    future.cancel(false);
                    return;
                }
            } else {
                return;
            }
        }
    }

    @Override
    public void dispose() {
        Object state;
        while (true) {
            Object futureState = get(1);
            if (futureState == DONE || futureState == CANCELLED || futureState == INTERRUPTED) {
                break;
            }
            // When dispose runs on the task's own thread, it records CANCELLED rather than
            // INTERRUPTED, so the thread does not interrupt itself.
            boolean interrupt = get(2) != Thread.currentThread();
            state = interrupt ? INTERRUPTED : CANCELLED;
            if (compareAndSet(1, futureState, state)) {
                // A null future means setFuture has not run yet; setFuture will then see the
                // sentinel and cancel the future itself.
                if (futureState != null) {
                    ((Future) futureState).cancel(interrupt);
                }
            }
        }
        // Detaches from the observer only once. Nothing happens if there is no observer, if the
        // task already completed, or if it was already disposed.
        do {
            state = get(0);
            if (state == DONE || state == DISPOSED || state == null) {
                return;
            }
        } while (!compareAndSet(0, state, DISPOSED));
        ((CompletionObserver) state).remove(this);
    }

    @Override
    public Object call() {
        run();
        return null;
    }

    @Override
    public boolean isDisposed() {
        Object obj = get(0);
        return obj == DISPOSED || obj == DONE;
    }

    @Override
    public void run() {
        // Records the running thread so that a concurrent dispose can choose whether to interrupt.
        lazySet(2, Thread.currentThread());
        try {
            this.task.run();
        } catch (Throwable error) {
            try {
                ErrorUtils.onError(error);
            } catch (Throwable rethrown) {
                lazySet(2, null);
                Object observerState = get(0);
                if (!(observerState == DISPOSED || !compareAndSet(0, observerState, DONE) || observerState == null)) {
                    ((CompletionObserver) observerState).remove(this);
                }
                Object futureState;
                do {
                    futureState = get(1);
                    // On a rethrown error, a cancel or interrupt already recorded is kept;
                    // otherwise slot 1 becomes DONE before the error propagates.
                    if (futureState == CANCELLED || futureState == INTERRUPTED) {
                        throw rethrown;
                    }
                } while (!compareAndSet(1, futureState, DONE));
                throw rethrown;
            }
        }
        lazySet(2, null);
        Object observerState = get(0);
        if (!(observerState == DISPOSED || !compareAndSet(0, observerState, DONE) || observerState == null)) {
            ((CompletionObserver) observerState).remove(this);
        }
        Object futureState;
        do {
            futureState = get(1);
            if (futureState == CANCELLED) {
                return;
            }
        } while (futureState != INTERRUPTED && !compareAndSet(1, futureState, DONE));
    }
}
