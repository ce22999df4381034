/*
 * Plugged into retryWhen, it pairs each upstream error with a running index and turns it into
 * either a delay timer, which makes the source resubscribe, or an error that ends the stream.
 */
package org.zendeto.bsapp.network;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Function;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * retryWhen 用的重试规则：只在连接失败或超时时重试，最多 count 次，
 * 第 n 次重试前等待 delay + (n - 1) * increaseDelay 毫秒；其它错误直接交给下游。
 */
public class RetryWhenNetworkException implements Function<Observable<? extends Throwable>, Observable<?>> {

    private int count;
    private long delay;
    private long increaseDelay;

    public RetryWhenNetworkException(int count, long delay, long increaseDelay) {
        this.count = count;
        this.delay = delay;
        this.increaseDelay = increaseDelay;
    }

    @Override
    public Observable<?> apply(Observable<? extends Throwable> errors) {
        // range(1, count + 1) yields the indexes 1 to count + 1, so zipWith stops after that many
        // errors. The last index always fails the check below.
        return errors.zipWith(Observable.range(1, count + 1), new BiFunction<Throwable, Integer, Wrapper>() {
            @Override
            public Wrapper apply(Throwable throwable, Integer index) {
                return new Wrapper(throwable, index);
            }
        }).flatMap(new Function<Wrapper, ObservableSource<?>>() {
            @Override
            public ObservableSource<?> apply(Wrapper wrapper) {
                if ((wrapper.throwable instanceof ConnectException
                        || wrapper.throwable instanceof SocketTimeoutException
                        || wrapper.throwable instanceof TimeoutException)
                        && wrapper.index < count + 1) {
                    // Example with delay 1000 and increaseDelay 500: the waits are 1000, 1500 and
                    // 2000 ms before retries 1, 2 and 3.
                    return Observable.timer(delay + (wrapper.index - 1) * increaseDelay, TimeUnit.MILLISECONDS);
                }
                // Any other exception, or a network error at index count + 1, is passed on so that
                // the subscriber's onError receives the original throwable.
                return Observable.error(wrapper.throwable);
            }
        });
    }

    private static class Wrapper {
        private final Throwable throwable;
        private final int index;

        Wrapper(Throwable throwable, int index) {
            this.throwable = throwable;
            this.index = index;
        }
    }
}
