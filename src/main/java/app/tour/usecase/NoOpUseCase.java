/*
 * Accepts a repository but keeps no reference to it and exposes no operations.
 */
package app.tour.usecase;

import app.data.repository2.ExperienceRepository;

public final class NoOpUseCase {
    public NoOpUseCase(ExperienceRepository repository) {
    }
}
