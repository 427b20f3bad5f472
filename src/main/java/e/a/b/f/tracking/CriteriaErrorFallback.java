/*
 * Replaces any error from the saved-criteria stream with a freshly constructed CriteriaEntity, so
 * the stream emits a value instead of failing.
 */
package e.a.b.f.tracking;

import io.reactivex.functions.Function;

import fr.galmezo.apptourism.domain.model.CriteriaEntity;

final class CriteriaErrorFallback implements Function<Throwable, CriteriaEntity> {
    static final CriteriaErrorFallback INSTANCE = new CriteriaErrorFallback();

    @Override
    public final CriteriaEntity apply(Throwable it) {
        return new CriteriaEntity();
    }
}
