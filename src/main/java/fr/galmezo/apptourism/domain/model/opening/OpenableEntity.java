/*
 * Holds a list of openings and takes all of its opening logic from Openable.DefaultImpls. Each
 * override passes the instance itself, so the helpers read the list back through getOpenings().
 */
package fr.galmezo.apptourism.domain.model.opening;

import fr.galmezo.apptourism.domain.model.CriteriaWhen;

import java.util.Date;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class OpenableEntity implements Openable {
    /**
     * The list passed to the constructor is kept as is, not copied, and may be null. toString,
     * hashCode and equals all read it through getOpenings().
     */
    private final List<OpeningEntity> openings;

    @Override
    public List<OpeningEntity> getOpenings() {
        return this.openings;
    }

    @Override
    @NotNull
    public OpeningEntity getOpeningForDate(@NotNull Date date) {
        return Openable.DefaultImpls.getOpeningForDate(this, date);
    }

    @Override
    public boolean isOpenBetween(@NotNull Date start, @NotNull Date end) {
        return Openable.DefaultImpls.isOpenBetween(this, start, end);
    }

    @Override
    @NotNull
    public CriteriaWhen eventStartToDisplay(@NotNull Date date) {
        return Openable.DefaultImpls.eventStartToDisplay(this, date);
    }

    public OpenableEntity(List<OpeningEntity> openings) {
        this.openings = openings;
    }

    @Override
    @NotNull
    public String toString() {
        return "OpenableEntity(openings=" + this.getOpenings() + ")";
    }

    @Override
    public int hashCode() {
        List<OpeningEntity> openings = this.getOpenings();
        // A null list hashes to 0. Otherwise the list's own hash is used, which depends on element
        // order and on each OpeningEntity's hashCode.
        return openings != null ? openings.hashCode() : 0;
    }

    @Override
    public boolean equals(Object o) {
        if (this != o) {
            if (o instanceof OpenableEntity) {
                OpenableEntity other = (OpenableEntity)o;
                // Equality is list equality: the same openings in the same order, or both lists
                // null.
                if (Intrinsics.areEqual(this.getOpenings(), other.getOpenings())) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }
}
