/*
 * Zero-argument Function0 that does nothing and returns Unit; FavoriteListingPresenter uses the
 * shared INSTANCE as the completion handler when a favorite removal succeeds.
 */
package fr.galmezo.apptourism.presentation.mvp.favorites;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class EmptyRemoveCompletion extends Lambda implements Function0 {
    public static final EmptyRemoveCompletion INSTANCE = new EmptyRemoveCompletion();

    @Override
    public Object invoke() {
        onComplete();
        return Unit.INSTANCE;
    }

    EmptyRemoveCompletion() {
        super(0);
    }

    public final void onComplete() {
    }
}
