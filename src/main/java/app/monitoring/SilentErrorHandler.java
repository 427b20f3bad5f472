package app.monitoring;

import io.reactivex.functions.Consumer;

/**
 * Ignores the error; recovery is done further down the chain.
 */
final class SilentErrorHandler<T> implements Consumer<Throwable> {

    @Override
    public final void accept(Throwable err) {

    }

    public static final SilentErrorHandler INSTANCE = new SilentErrorHandler<>();

}
