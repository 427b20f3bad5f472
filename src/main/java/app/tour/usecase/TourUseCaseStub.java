package app.tour.usecase;

import app.data.repository2.ExperienceRepository;
import org.jetbrains.annotations.NotNull;

/**
 * No fields are kept, so this class holds no state.
 */
public final class TourUseCaseStub {

    // The repository is accepted but not kept.
    public TourUseCaseStub(@NotNull ExperienceRepository tourRepository) {
    }
}
