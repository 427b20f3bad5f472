/*
 * Supplies a PuzzleImageLoader to Dagger by calling LudicTourModule.providePuzzleImageLoader,
 * which takes no dependencies, and null-checking its result on each get().
 */
package app.di.presentation;

import dagger.internal.Preconditions;

import fr.galmezo.apptourism.presentation.mvp.ludictour.puzzle.image.PuzzleImageLoader;

import javax.inject.Provider;

public final class PuzzleFactory implements Provider<PuzzleImageLoader> {
    private final LudicTourModule module;

    public PuzzleFactory(LudicTourModule module) {
        this.module = module;
    }

    @Override
    public PuzzleImageLoader get() {
        return provideInstance(module);
    }

    /**
     * Stores the module only; nothing is built until get().
     */
    public static PuzzleFactory create(LudicTourModule module) {
        return new PuzzleFactory(module);
    }

    public static PuzzleImageLoader provideInstance(LudicTourModule module) {
        return checkedProvide(module);
    }

    /**
     * A null from the module becomes a NullPointerException with this message instead of reaching
     * the caller.
     */
    public static PuzzleImageLoader checkedProvide(LudicTourModule module) {
        return Preconditions.checkNotNull(module.providePuzzleImageLoader(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
