/*
 * Stateless function object that spends one hint on a race point. LudicRacePresenter passes it to
 * updatePoints when the user asks for a hint, and the rebuilt directions then reveal the point's
 * hint text.
 */
package fr.galmezo.apptourism.presentation.mvp.ludictour.race;

import androidx.annotation.NonNull;

import fr.galmezo.apptourism.domain.model.tour.challenge.ludic.RacePointProgress;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Increments the hint counter of a {@link RacePointProgress}.
 */
final class PointIncrementer extends Lambda<RacePointProgress> implements Function1<RacePointProgress, RacePointProgress> {
    public static final PointIncrementer INSTANCE = new PointIncrementer();

    PointIncrementer() {
        super(1);
    }

    @Override
    public final RacePointProgress invoke(final @NonNull RacePointProgress pointProgress) {
        // Mask 11 keeps every other property and replaces only hintsUsed, which goes up by one;
        // for example 0 becomes 1.
        return RacePointProgress.copy$default(pointProgress,
                null, null, pointProgress.getHintsUsed() + 1, null, 11, null);
    }
}
