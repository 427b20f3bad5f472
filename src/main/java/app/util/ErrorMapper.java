/*
 * Turns a Throwable into a value of type T by choosing one of four callbacks according to the
 * error's kind. onOtherError is the fallback for every case, so it must be non-null; the other
 * three may be null.
 */
package app.util;

import java.io.IOException;
import java.net.SocketTimeoutException;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import retrofit2.HttpException;

public final class ErrorMapper<T> {

    private final Function1<? super Throwable, ? extends T> onOtherError;
    private final Function1<? super HttpException, ? extends T> onHttpError;
    private final Function0<? extends T> onTimeout;
    private final Function0<? extends T> onIoError;

    public ErrorMapper(
      Function1<? super Throwable, ? extends T> onOtherError,
      Function1<? super HttpException, ? extends T> onHttpError,
      Function0<? extends T> onTimeout,
      Function0<? extends T> onIoError
    ) {
        this.onOtherError = onOtherError;
        this.onHttpError = onHttpError;
        this.onTimeout = onTimeout;
        this.onIoError = onIoError;
    }

    /**
     * SocketTimeoutException extends IOException, so its check must come before the IOException
     * branch. A timeout falls back first to onIoError, then to onOtherError. For example, if
     * onTimeout is null and onIoError is set, a timeout returns onIoError's value.
     */
    public final T handleError(Throwable error) {
        if (error instanceof HttpException) {
            if (onHttpError != null) {
                return onHttpError.invoke((HttpException) error);
            }
            return onOtherError.invoke(error);
        } else if (error instanceof SocketTimeoutException) {
            if (onTimeout != null) {
                return onTimeout.invoke();
            }
            if (onIoError != null) {
                return onIoError.invoke();
            }
            return onOtherError.invoke(error);
        } else if (error instanceof IOException) {
            if (onIoError != null) {
                return onIoError.invoke();
            }
            return onOtherError.invoke(error);
        } else {
            return onOtherError.invoke(error);
        }
    }
}
