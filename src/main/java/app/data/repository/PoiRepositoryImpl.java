/*
 * Gives read access to points of interest and their notifications: each method forwards its
 * arguments to the PoiDataSource and converts the raw DB rows with one of three injected mappers.
 * List queries return Observables mapped to PoiResume summaries. Lookups by id return either a
 * Maybe for a one-shot read or an Observable for a live one, mapped to PoiEntity or
 * NotificationEntity. The class holds no state beyond its constructor-set fields.
 */
package app.data.repository;

import app.cache.query.PoiDataSource;
import app.data.mapper.Mapper;
import app.data.repository2.ReportRepository;

import fr.galmezo.apptourism.data.cache.model.NotificationDB;
import fr.galmezo.apptourism.data.cache.model.PoiDB;
import fr.galmezo.apptourism.domain.model.NotificationEntity;
import fr.galmezo.apptourism.domain.model.PoiEntity;
import fr.galmezo.apptourism.domain.model.PoiResume;

import io.reactivex.Maybe;
import io.reactivex.Observable;

import kotlin.jvm.internal.Intrinsics;

import java.util.Date;
import java.util.List;

public final class PoiRepositoryImpl implements ReportRepository {

    private final PoiDataSource sourceSet;
    private final Mapper<PoiDB, PoiEntity> mapperPoi;
    private final Mapper<PoiDB, PoiResume> mapperPoiResume;
    private final Mapper<NotificationDB, NotificationEntity> notificationMapper;

    /**
     * All four collaborators are checked for null up front, so a missing dependency fails at
     * construction.
     */
    public PoiRepositoryImpl(PoiDataSource sourceSet, Mapper<PoiDB, PoiEntity> mapperPoi,
                             Mapper<PoiDB, PoiResume> mapperPoiResume,
                             Mapper<NotificationDB, NotificationEntity> notificationMapper) {
        Intrinsics.checkNotNullParameter(sourceSet, "sourceSet");
        Intrinsics.checkNotNullParameter(mapperPoi, "mapperPoi");
        Intrinsics.checkNotNullParameter(mapperPoiResume, "mapperPoiResume");
        Intrinsics.checkNotNullParameter(notificationMapper, "notificationMapper");
        this.sourceSet = sourceSet;
        this.mapperPoi = mapperPoi;
        this.mapperPoiResume = mapperPoiResume;
        this.notificationMapper = notificationMapper;
    }

    @Override
    public Observable<List<PoiResume>> loadReports(int limit, Date date) {
        Intrinsics.checkNotNullParameter(date, "date");
        // Passes limit and date straight to the source's updated-since query and turns each
        // emitted list into summaries with mapperPoiResume.mapList; limit is not range-checked
        // here.
        Observable<List<PoiResume>> observable = sourceSet.observePoisUpdatedSince(limit, date)
                .map(it -> {
                    Intrinsics.checkNotNullParameter(it, "it");
                    return mapperPoiResume.mapList(it);
                });
        Intrinsics.checkNotNullExpressionValue(observable, "sourceSet.getEvents(limi\u2026PoiResume.transform(it) }");
        return observable;
    }

    @Override
    public Observable<List<PoiResume>> loadReportsByType(int limit) {
        // Same summary mapping as loadReports, but over the source's per-category query, which
        // takes only a limit.
        Observable<List<PoiResume>> observable = sourceSet.observePoisByCategory(limit)
                .map(it -> {
                    Intrinsics.checkNotNullParameter(it, "it");
                    return mapperPoiResume.mapList(it);
                });
        Intrinsics.checkNotNullExpressionValue(observable, "sourceSet.getPois(limit)\u2026PoiResume.transform(it) }");
        return observable;
    }

    @Override
    public Maybe<NotificationEntity> loadStatistic(long id) {
        // If findNotification completes empty, Maybe.map leaves the result empty and never calls
        // the mapper, so callers see completion without a value rather than an error.
        Maybe<NotificationEntity> notification = sourceSet.findNotification(id).map(it -> {
            Intrinsics.checkNotNullParameter(it, "it");
            return notificationMapper.map(it);
        });
        Intrinsics.checkNotNullExpressionValue(notification, "sourceSet.loadPoiNotific\u2026ionMapper.transform(it) }");
        return notification;
    }

    @Override
    public Maybe<PoiEntity> loadCategories(long id) {
        // One-shot read of full POI details; as in loadStatistic, an empty Maybe from the source
        // stays empty.
        Maybe<PoiEntity> poi = sourceSet.findPoi(id).map(it -> {
            Intrinsics.checkNotNullParameter(it, "it");
            return mapperPoi.map(it);
        });
        Intrinsics.checkNotNullExpressionValue(poi, "sourceSet.getPoiDetailsM\u2026mapperPoi.transform(it) }");
        return poi;
    }

    @Override
    public Observable<PoiEntity> loadCategory(long id) {
        // Live counterpart of loadCategories: each emission from observePoi is mapped again, so
        // observers receive a fresh PoiEntity every time the source emits.
        Observable<PoiEntity> observable = sourceSet.observePoi(id).map(it -> {
            Intrinsics.checkNotNullParameter(it, "it");
            return mapperPoi.map(it);
        });
        Intrinsics.checkNotNullExpressionValue(observable, "sourceSet.getPoiDetails(\u2026mapperPoi.transform(it) }");
        return observable;
    }
}
