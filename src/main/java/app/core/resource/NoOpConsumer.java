/*
 * Shared one-argument Kotlin function that ignores its argument, null included, and returns Unit,
 * for callbacks whose value is not needed.
 */
package app.core.resource;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class NoOpConsumer extends Lambda implements Function1 {

    public static final NoOpConsumer INSTANCE = new NoOpConsumer();

    NoOpConsumer() {
        super(1);
    }

    @Override
    public Object invoke(Object obj) {
        accept(obj);
        return Unit.INSTANCE;
    }

    public final void accept(Object it) {
    }
}
