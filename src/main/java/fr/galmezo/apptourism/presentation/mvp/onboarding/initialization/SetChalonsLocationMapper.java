/*
 * Rx mapper used by the presenter's fallback path. It turns the saved criteria into a copy that
 * carries a fixed LocationEntity and the town name passed next to it, before they are saved again.
 */
package fr.galmezo.apptourism.presentation.mvp.onboarding.initialization;

import io.reactivex.functions.Function;

import fr.galmezo.apptourism.domain.model.CriteriaEntity;
import fr.galmezo.apptourism.domain.model.LocationEntity;

import kotlin.jvm.internal.Intrinsics;

// Puts the saved criteria on the default town location
final class SetChalonsLocationMapper<T, R> implements Function<CriteriaEntity, CriteriaEntity> {
    public static final SetChalonsLocationMapper INSTANCE = new SetChalonsLocationMapper<>();

    SetChalonsLocationMapper() {
    }

    @Override
    public final CriteriaEntity apply(CriteriaEntity criteria) {
        // Throws on a null criteria before the copy is built.
        Intrinsics.checkNotNullParameter(criteria, "criteria");
        return CriteriaEntity.copy$default(criteria, null, null, new LocationEntity(48.956419d, 4.363208d), "Ch\u00e2lons-en-Champagne", false, null, null, null, null, 499, null);
    }
}
