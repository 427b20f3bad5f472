/*
 * Shared zero-argument Kotlin function that does nothing and returns Unit, for places where a
 * completion callback is required but ignored.
 */
package app.core.resource;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class NoOpCompletion extends Lambda implements Function0 {

    public static final NoOpCompletion INSTANCE = new NoOpCompletion();

    NoOpCompletion() {
        super(0);
    }

    public final void execute() {
    }

    @Override
    public Object invoke() {
        execute();
        return Unit.INSTANCE;
    }
}
