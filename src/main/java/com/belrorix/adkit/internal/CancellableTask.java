package com.belrorix.adkit.internal;

import io.reactivex.rxjava3.disposables.Disposable;

import java.util.concurrent.Callable;
import java.util.concurrent.Future;
import java.util.concurrent.atomic.AtomicReferenceArray;

// Slot 0 holds the completion observer, slot 1 the scheduled future, slot 2 the running thread.
public final class CancellableTask extends AtomicReferenceArray<Object> implements Runnable, Callable<Object>, Disposable {
    /**
     * Marker values stored in the slots; identity comparison tells them apart from a real
     * observer, future or thread.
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
     * A dispose that ran before the future arrived cancels it here. It interrupts only if that
     * dispose came from another thread.
     */
    public void setFuture(Future<?> future) {
        while (true) {
            Object obj = get(1);
            if (obj != DONE) {
                if (obj != CANCELLED) {
                    if (obj == INTERRUPTED) {
                        future.cancel(true);
                        return;
                    } else if (compareAndSet(1, obj, future)) {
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
        Object obj;
        while (true) {
            Object obj2 = get(1);
            if (obj2 == DONE || obj2 == CANCELLED || obj2 == INTERRUPTED) {
                break;
            }
            // A task disposing itself from its own run must not interrupt its own thread, so it
            // cancels without interrupt.
            boolean z = get(2) != Thread.currentThread();
            obj = z ? INTERRUPTED : CANCELLED;
            if (compareAndSet(1, obj2, obj)) {
                if (obj2 != null) {
                    ((Future) obj2).cancel(z);
                }
            }
        }
        // Only the caller whose swap to DISPOSED succeeds removes the task from the observer, so
        // removal happens at most once.
        do {
            obj = get(0);
            if (obj == DONE || obj == DISPOSED || obj == null) {
                return;
            }
        } while (!compareAndSet(0, obj, DISPOSED));
        ((CompletionObserver) obj).remove(this);
    }

    @Override
    public Object call() {
        run();
        return null;
    }

    /**
     * Also true after a normal finish, because run moves slot 0 to DONE.
     */
    @Override
    public boolean isDisposed() {
        Object obj = get(0);
        return obj == DISPOSED || obj == DONE;
    }

    @Override
    public void run() {
        // Recorded so a dispose from another thread knows to interrupt this one.
        lazySet(2, Thread.currentThread());
        try {
            this.task.run();
        } catch (Throwable th) {
            try {
                ErrorUtils.onError(th);
            } catch (Throwable th2) {
                lazySet(2, (Object) null);
                Object obj = get(0);
                // Losing this swap to dispose means dispose already removed the task from the
                // observer.
                if (!(obj == DISPOSED || !compareAndSet(0, obj, DONE) || obj == null)) {
                    ((CompletionObserver) obj).remove(this);
                }
                Object obj2;
                do {
                    obj2 = get(1);
                    if (obj2 == CANCELLED || obj2 == INTERRUPTED) {
                        throw th2;
                    }
                } while (!compareAndSet(1, obj2, DONE));
                throw th2;
            }
        }
        lazySet(2, (Object) null);
        Object obj3 = get(0);
        if (!(obj3 == DISPOSED || !compareAndSet(0, obj3, DONE) || obj3 == null)) {
            ((CompletionObserver) obj3).remove(this);
        }
        Object obj4;
        do {
            obj4 = get(1);
            if (obj4 == CANCELLED) {
                return;
            }
        } while (obj4 != INTERRUPTED && !compareAndSet(1, obj4, DONE));
    }
}
