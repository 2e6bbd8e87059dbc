/*
 * Runs a repeating RxJava timer and delivers each tick to a callback on the Android main thread.
 * One instance holds at most one subscription: interval cancels any earlier one before starting,
 * and cancel disposes it. The timer never ends on its own, so it ticks until cancel is called.
 */
package cn.com.alledex.baselibrary.utils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

/**
 * RxJava定时器，回调在主线程
 */
public class RxJavaTimerUtil {
    private Disposable mDisposable;

    /**
     * 每隔milliseconds毫秒执行一次（首次也在milliseconds后）
     */
    public RxJavaTimerUtil interval(long milliseconds, final IRxNext next) {
        // Disposing first keeps two timers from ticking into the same callback.
        cancel();
        mDisposable = Observable.interval(milliseconds, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long number) {
                        if (next != null) {
                            next.doNext(number);
                        }
                    }
                });
        return this;
    }

    public void cancel() {
        if (mDisposable != null && !mDisposable.isDisposed()) {
            mDisposable.dispose();
        }
    }

    public interface IRxNext {
        void doNext(long number);
    }
}
