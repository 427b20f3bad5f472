/*
 * Immutable value carrying what the information step view shows: the step, whether it is the
 * tour's first step, and an optional mascot. Equality and hashing cover all three fields, so two
 * models built from the same parameters compare equal.
 */
package fr.galmezo.apptourism.presentation.mvp.ludictour.info;

import fr.galmezo.apptourism.domain.model.challenge.Challenge;
import fr.galmezo.apptourism.domain.model.challenge.MascotEntity;

import kotlin.jvm.internal.Intrinsics;

/**
 * Representation of a Ludic Tour information step.
 * @property step the information to display into the view.
 * @property isFirst does this is the first step of the Ludic Tour.
 * @property mascot the mascot accompanying this information.
 */
public final class LudicStepInfoViewModel {

    private final Challenge.ChallengeInfo step;
    private final boolean isFirst;
    private final MascotEntity mascot;

    public LudicStepInfoViewModel(Challenge.ChallengeInfo step, boolean isFirst, MascotEntity mascot) {
        // step is required; mascot may be null and is compared and hashed null-safely.
        Intrinsics.checkNotNullParameter(step, "step");
        this.step = step;
        this.isFirst = isFirst;
        this.mascot = mascot;
    }

    public final MascotEntity getMascot() {
        return mascot;
    }

    public final Challenge.ChallengeInfo getStep() {
        return step;
    }

    public final boolean isFirst() {
        return isFirst;
    }

    @Override
    public boolean equals(Object o) {
        if (this != o) {
            if (o instanceof LudicStepInfoViewModel) {
                LudicStepInfoViewModel other = (LudicStepInfoViewModel) o;
                if (Intrinsics.areEqual(step, other.step) && isFirst == other.isFirst && Intrinsics.areEqual(mascot, other.mascot)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Hash example: with step hash h, isFirst true and no mascot, the result is (h*31 + 1)*31
        // + 0. The step null branch cannot be taken, since the constructor rejects a null step.
        int result = (step != null ? step.hashCode() : 0) * 31;
        result = (result + (isFirst ? 1 : 0)) * 31;
        return result + (mascot != null ? mascot.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "LudicStepInfoViewModel(step=" + step + ", isFirst=" + isFirst + ", mascot=" + mascot + ")";
    }

}
