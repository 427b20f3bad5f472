/*
 * Stateless function object that marks a race point as failed with no chronometer time left.
 * LudicRacePresenter passes it to updatePoints when a point's countdown runs out.
 */
package fr.galmezo.apptourism.presentation.mvp.ludictour.race;

import androidx.annotation.NonNull;

import fr.galmezo.apptourism.domain.model.tour.challenge.ludic.RacePointProgress;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Marks a {@link RacePointProgress} as failed, with no chronometer time left.
 */
final class HintClearer extends Lambda<RacePointProgress> implements Function1<RacePointProgress, RacePointProgress> {
    public static final HintClearer INSTANCE = new HintClearer();

    HintClearer() {
        super(1);
    }

    @Override
    public final RacePointProgress invoke(final @NonNull RacePointProgress pointProgress) {
        // Mask 5 keeps the start time and the hints used, sets the remaining percent to 0 and sets
        // success to false.
        return RacePointProgress.copy$default(pointProgress,
                null, 0f, 0, false, 5, null);
    }
}
