/*
 * Rx mapper that turns the saved search criteria into a copy with some values replaced. The
 * presenter uses it before saving the criteria again once a user location was found.
 */
package fr.galmezo.apptourism.presentation.mvp.onboarding.initialization;

import io.reactivex.functions.Function;

import fr.galmezo.apptourism.domain.model.CriteriaEntity;

import kotlin.jvm.internal.Intrinsics;

final class ClearCriteriaMapper<T, R> implements Function<CriteriaEntity, CriteriaEntity> {
    public static final ClearCriteriaMapper INSTANCE = new ClearCriteriaMapper<>();

    ClearCriteriaMapper() {
    }

    @Override
    public final CriteriaEntity apply(CriteriaEntity criteria) {
        // Throws on a null criteria before any copy is made.
        Intrinsics.checkNotNullParameter(criteria, "criteria");
        return CriteriaEntity.copy$default(criteria, null, null, null, null, false, null, null, null, null, 507, null);
    }
}
