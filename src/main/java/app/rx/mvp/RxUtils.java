/*
 * Static helpers that run Observables on the io scheduler and deliver results on the Android main
 * thread, plus a countdown stream.
 */
package app.rx.mvp;

import io.reactivex.Observer;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import io.reactivex.functions.Function;

public final class RxUtils {


    static {
        new HashMap<>();
    }


    public  static <T> void subscribeTo(Observable<T> observe,Observer<T> client){
        applySchedulers(observe).subscribe(client);
    }
    public static <T> Observable<T> applySchedulers(Observable<T> observable) {
        // onTerminateDetach drops references to upstream and downstream once the stream ends or is
        // disposed.
        return observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).onTerminateDetach();
    }

    public static Observable<Long> countdown(int seconds, long timeInterval, TimeUnit unit) {
        if (seconds < 0) seconds = 0;
        final int start = seconds;
        // Emits start down to 0 and then completes. For seconds 3, interval ticks 0 to 3, the
        // first at once, map to 3, 2, 1, 0. A negative input is clamped and emits just 0.
        return Observable.interval(0L, timeInterval, unit)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Function<Long, Long>() {
                    @Override
                    public Long apply(Long aLong) throws Exception {
                        return start - aLong;
                    }
                })
                .take(seconds + 1);
    }
}
