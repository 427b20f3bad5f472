/*
 * Empty error consumer used after the onboarding playback step of StopTourImplicitly. It ignores
 * the Throwable before onErrorComplete drops it.
 */
package app.tour.usecase;

import io.reactivex.functions.Consumer;

final class SuppressErrorAfterOnboardingSync<T> implements Consumer<Throwable> {
    public static final SuppressErrorAfterOnboardingSync INSTANCE = new SuppressErrorAfterOnboardingSync();

    SuppressErrorAfterOnboardingSync() {
    }

    @Override
    public final void accept(Throwable error) {
    }
}
