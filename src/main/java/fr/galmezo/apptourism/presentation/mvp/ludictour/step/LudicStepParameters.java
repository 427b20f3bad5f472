package fr.galmezo.apptourism.presentation.mvp.ludictour.step;

import fr.galmezo.apptourism.domain.model.challenge.Challenge;
import fr.galmezo.apptourism.domain.model.challenge.MascotEntity;

import kotlin.jvm.internal.Intrinsics;

/**
 * Parameters of a ludic step.
 * @param T the type of the step (see [Challenge]'s subclasses)
 * @property index the index of the step in the ludictour challenge list.
 * @property mascot the mascot accompanying this Step.
 * @property step the step itself.
 */
public final class LudicStepParameters<T extends Challenge> {
    private final int index;
    private final T step;
    private final MascotEntity mascot;

    public LudicStepParameters(int index, T step, MascotEntity mascot) {
        // The step must not be null. The mascot may be null.
        Intrinsics.checkNotNullParameter(step, "step");
        this.index = index;
        this.step = step;
        this.mascot = mascot;
    }

    /**
     * An index of 0 marks the first step, which the info presenter uses to set isFirst.
     */
    public final int getIndex() {
        return index;
    }

    public final MascotEntity getMascot() {
        return mascot;
    }

    public final T getStep() {
        return step;
    }

    @Override
    public boolean equals(Object o) {
        if (this != o) {
            if (o instanceof LudicStepParameters) {
                LudicStepParameters<?> other = (LudicStepParameters<?>) o;
                // Step and mascot are compared with a null-safe equality check, so two null
                // mascots count as equal.
                if (index == other.index && Intrinsics.areEqual(step, other.step) && Intrinsics.areEqual(mascot, other.mascot)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // The hash is combined in field order with 31. For example, index 2 with step and mascot
        // hashes of 0 gives 2*31*31 = 1922.
        int result = (index * 31 + (step != null ? step.hashCode() : 0)) * 31;
        return result + (mascot != null ? mascot.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "LudicStepParameters(index=" + index + ", step=" + step + ", mascot=" + mascot + ")";
    }
}
