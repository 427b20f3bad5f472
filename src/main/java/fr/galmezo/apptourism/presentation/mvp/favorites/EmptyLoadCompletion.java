/*
 * Zero-argument Function0 that does nothing and returns Unit; FavoriteListingPresenter uses the
 * shared INSTANCE as the completion handler of its favorites sync.
 */
package fr.galmezo.apptourism.presentation.mvp.favorites;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class EmptyLoadCompletion extends Lambda implements Function0 {
    public static final EmptyLoadCompletion INSTANCE = new EmptyLoadCompletion();

    @Override
    public Object invoke() {
        onComplete();
        return Unit.INSTANCE;
    }

    EmptyLoadCompletion() {
        super(0);
    }

    public final void onComplete() {
    }
}
