/*
 * Stateless function object that starts a race point's chronometer at the current time.
 * LudicRacePresenter applies it to the next point when the pause after a reached point ends, which
 * makes the state switch to that point's directions.
 */
package fr.galmezo.apptourism.presentation.mvp.ludictour.race;

import androidx.annotation.NonNull;

import fr.galmezo.apptourism.domain.model.tour.challenge.ludic.RacePointProgress;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Starts the chronometer of a {@link RacePointProgress} at the current time.
 */
final class PointTimeStamper extends Lambda<RacePointProgress> implements Function1<RacePointProgress, RacePointProgress> {
    public static final PointTimeStamper INSTANCE = new PointTimeStamper();

    PointTimeStamper() {
        super(1);
    }

    @Override
    public final RacePointProgress invoke(final @NonNull RacePointProgress pointProgress) {
        // Mask 14 keeps every other property and replaces only the start time, set to the current
        // epoch milliseconds.
        return RacePointProgress.copy$default(pointProgress, System.currentTimeMillis(),
                null, 0, null, 14, null);
    }
}
