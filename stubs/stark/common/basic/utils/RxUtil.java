// Stand-in for the maker's framework RxUtil (stark.common.basic.utils, not served): doBackground on
// RxJava 3's io scheduler, each onNext handed to accept on the main thread.
package stark.common.basic.utils;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

public final class RxUtil {
    private static final String TAG = "RxUtil";

    public interface Callback<T> {
        /** Runs on a worker thread; each emitter.onNext(x) reaches accept(x) on the main thread. */
        void doBackground(ObservableEmitter<T> emitter);

        void accept(T t);
    }

    private RxUtil() {
    }

    public static <T> void create(Callback<T> callback) {
        run(null, callback);
    }

    /** Like create(callback), but nothing more reaches accept once owner is destroyed. */
    public static <T> void create(LifecycleOwner owner, Callback<T> callback) {
        Lifecycle lifecycle = owner.getLifecycle();
        if (lifecycle.getCurrentState() != Lifecycle.State.DESTROYED) {
            run(lifecycle, callback);
        }
    }

    private static <T> void run(Lifecycle lifecycle, Callback<T> callback) {
        Handler main = new Handler(Looper.getMainLooper());
        Observable.<T>create(emitter -> {
                    callback.doBackground(emitter);
                    emitter.onComplete();
                })
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.from(main::post))
                .subscribe(new Delivery<>(lifecycle, callback));
    }

    private static final class Delivery<T> implements Observer<T>, LifecycleEventObserver {
        private final Lifecycle mLifecycle;
        private final Callback<T> mCallback;
        private Disposable mDisposable;

        Delivery(Lifecycle lifecycle, Callback<T> callback) {
            mLifecycle = lifecycle;
            mCallback = callback;
        }

        @Override
        public void onSubscribe(@NonNull Disposable d) {
            mDisposable = d;
            if (mLifecycle != null) {
                mLifecycle.addObserver(this);
            }
        }

        @Override
        public void onNext(@NonNull T t) {
            mCallback.accept(t);
        }

        @Override
        public void onError(@NonNull Throwable e) {
            Log.e(TAG, "doBackground failed", e);
            release();
        }

        @Override
        public void onComplete() {
            release();
        }

        @Override
        public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
            if (event == Lifecycle.Event.ON_DESTROY) {
                mDisposable.dispose();
                release();
            }
        }

        private void release() {
            if (mLifecycle != null) {
                mLifecycle.removeObserver(this);
            }
        }
    }
}
