/*
 * Turns clicks on a view into an RxJava Observable. Subscribing on the main thread installs a
 * ClickListener that forwards each click as ClickSignal.INSTANCE. Disposing that listener removes
 * it from the view. A subscription from another thread gets an empty Disposable and an
 * IllegalStateException instead.
 */
package app.common;

import android.os.Looper;
import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import io.reactivex.rxjava3.android.MainThreadDisposable;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Observer;

/**
 * Emits an item each time the view is clicked.
 */
public final class ViewClickObservable extends Observable<Object> {
    public final View view;

    @Override
    public void subscribeActual(Observer<? super Object> observer) {
        if (!checkMainThread(observer)) {
            return;
        }

        ClickListener listener = new ClickListener(this.view, observer);
        observer.onSubscribe(listener);
        // setOnClickListener replaces any existing listener, so a later subscriber takes the view
        // over from an earlier one.
        this.view.setOnClickListener(listener);
    }

    public ViewClickObservable(View view) {
        this.view = view;
    }

    public enum ClickSignal {
        INSTANCE
        ;
    }


    public static final class ClickListener extends MainThreadDisposable implements View.OnClickListener {

        public final View view;
        public final Observer<? super Object> observer;

        public ClickListener(View view, Observer<? super Object> observer) {
            this.view = view;
            this.observer = observer;
        }

        @Override
        public void onDispose() {
            // MainThreadDisposable runs this on the main thread, detaching the listener so the
            // view no longer holds the observer.
            this.view.setOnClickListener(null);
        }

        @Override
        @SensorsDataInstrumented
        public void onClick(View v) {
            // After disposal clicks are no longer forwarded, but the analytics call below still
            // records every click.
            if (!this.isDisposed()) {
                this.observer.onNext(ClickSignal.INSTANCE);
            }

            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }

    }

    /**
     * Observer.onSubscribe must precede onError, which is why an empty Disposable is delivered
     * first before the error.
     */
    public static boolean checkMainThread(Observer<?> observer) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            observer.onSubscribe(io.reactivex.rxjava3.disposables.Disposable.empty());
            observer.onError(new IllegalStateException(
                    "Expected to be called on the main thread but was " + Thread.currentThread().getName()));
            return false;
        }
        return true;
    }
}
