package e.a.b.f.tracking;

import f.b.i0.o;

import fr.galmezo.apptourism.domain.model.CriteriaEntity;

final class CriteriaErrorFallback implements o<Throwable, CriteriaEntity> {
    static final CriteriaErrorFallback INSTANCE = new CriteriaErrorFallback();

    @Override
    public final CriteriaEntity apply(Throwable it) {
        return new CriteriaEntity();
    }
}
