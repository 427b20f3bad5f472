/*
 * Streams the branding of the partner matched to the user's last known location. Settings drive
 * the chain: each new settings value selects a partner-id stream, and repeated ids are dropped.
 * Each new id is then looked up as a PartnerDB and mapped to a BrandingEntity. A missing location
 * and an empty id both become the same noValue marker, so the lookup stage sees one sentinel for
 * both.
 */
package app.data.repository;

import app.data.mapper.Mapper;
import app.cache.query.PartnerDataSource;
import app.cache.query.PartnerLookupDataSource;
import app.cache.query.SettingsDataSource;
import app.data.repository2.ListingRepository;
import app.core.util.MissingValueKt;

import fr.galmezo.apptourism.data.cache.model.PartnerDB;
import fr.galmezo.apptourism.domain.model.BrandingEntity;
import fr.galmezo.apptourism.domain.model.LocationEntity;
import fr.galmezo.apptourism.domain.model.UserContextEntity;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.SingleSource;
import io.reactivex.functions.Function;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.LongCompanionObject;

public final class PartnerRepositoryImpl implements ListingRepository {
    private final PartnerDataSource brandingSourceSet;
    private final SettingsDataSource userContextSourceSet;
    private final PartnerLookupDataSource partnerSourceSet;
    private final Mapper<PartnerDB, BrandingEntity> mapper;

    public PartnerRepositoryImpl(PartnerDataSource brandingSourceSet, SettingsDataSource userContextSourceSet, PartnerLookupDataSource partnerSourceSet, Mapper<PartnerDB, BrandingEntity> mapper) {
        Intrinsics.checkNotNullParameter(brandingSourceSet, "brandingSourceSet");
        Intrinsics.checkNotNullParameter(userContextSourceSet, "userContextSourceSet");
        Intrinsics.checkNotNullParameter(partnerSourceSet, "partnerSourceSet");
        Intrinsics.checkNotNullParameter(mapper, "mapper");
        this.brandingSourceSet = brandingSourceSet;
        this.userContextSourceSet = userContextSourceSet;
        this.partnerSourceSet = partnerSourceSet;
        this.mapper = mapper;
    }

    @Override
    public Observable<BrandingEntity> loadListings() {
        // switchMap drops the id stream of the previous settings value as soon as new settings
        // arrive, so ids for an outdated location are not emitted.
        Observable refreshed = userContextSourceSet.observeSettings().switchMap(new Function<UserContextEntity, ObservableSource<? extends Long>>() {
            @Override
            public final ObservableSource<? extends Long> apply(UserContextEntity userContext) {
                Intrinsics.checkNotNullParameter(userContext, "userContext");
                LocationEntity location = userContext.getLastKnownLocation();
                // With no location no id stream exists, so a single marker value is emitted
                // instead; with one, LongIdExtractor turns empty Optionals into the same marker.
                return location != null
                        ? PartnerRepositoryImpl.getPartnerSourceSet(PartnerRepositoryImpl.this).observePartnerIds(location).map(LongIdExtractor.INSTANCE)
                        : Observable.just(Long.valueOf(MissingValueKt.noValue(LongCompanionObject.INSTANCE)));
            }
        }).distinctUntilChanged().switchMapSingle(new Function<Long, SingleSource<? extends PartnerDB>>() {
            @Override
            public final SingleSource<? extends PartnerDB> apply(Long it) {
                Intrinsics.checkNotNullParameter(it, "it");
                // distinctUntilChanged upstream means two settings values that both resolve to id
                // 7 trigger one findPartner call. switchMapSingle disposes a lookup still pending
                // when a newer id arrives. The marker id is looked up like any other.
                return PartnerRepositoryImpl.getBrandingSourceSet(PartnerRepositoryImpl.this).findPartner(it);
            }
        }).map(new Function<PartnerDB, BrandingEntity>() {
            @Override
            public final BrandingEntity apply(PartnerDB it) {
                Intrinsics.checkNotNullParameter(it, "it");
                // Converts each looked-up partner into the domain BrandingEntity that subscribers
                // receive.
                return (BrandingEntity) PartnerRepositoryImpl.getPartnerMapper(PartnerRepositoryImpl.this).map(it);
            }
        });
        Intrinsics.checkNotNullExpressionValue(refreshed, "userContextSourceSet.obs… { mapper.transform(it) }");
        return refreshed;
    }

    /**
     * Static accessors from here on let the anonymous Functions read the private fields.
     */
    public static final PartnerDataSource getBrandingSourceSet(PartnerRepositoryImpl $this) {
        return $this.brandingSourceSet;
    }

    public static final PartnerLookupDataSource getPartnerSourceSet(PartnerRepositoryImpl $this) {
        return $this.partnerSourceSet;
    }

    public static final Mapper getPartnerMapper(PartnerRepositoryImpl $this) {
        return $this.mapper;
    }
}
