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

import kotlin.e0.d.k;

import java.util.Date;
import java.util.List;

/**
 * Serves point-of-interest summaries, details and notifications from one data source, applying a
 * separate mapper for each output shape.
 */
public final class PoiRepositoryImpl implements ReportRepository {

    private final PoiDataSource sourceSet;
    private final Mapper<PoiDB, PoiEntity> mapperPoi;
    private final Mapper<PoiDB, PoiResume> mapperPoiResume;
    private final Mapper<NotificationDB, NotificationEntity> notificationMapper;

    public PoiRepositoryImpl(PoiDataSource sourceSet, Mapper<PoiDB, PoiEntity> mapperPoi,
                             Mapper<PoiDB, PoiResume> mapperPoiResume,
                             Mapper<NotificationDB, NotificationEntity> notificationMapper) {
        k.g(sourceSet, "sourceSet");
        k.g(mapperPoi, "mapperPoi");
        k.g(mapperPoiResume, "mapperPoiResume");
        k.g(notificationMapper, "notificationMapper");
        this.sourceSet = sourceSet;
        this.mapperPoi = mapperPoi;
        this.mapperPoiResume = mapperPoiResume;
        this.notificationMapper = notificationMapper;
    }

    @Override
    public Observable<List<PoiResume>> loadReports(int limit, Date date) {
        k.g(date, "date");
        Observable<List<PoiResume>> observable = sourceSet.observePoisUpdatedSince(limit, date)
                .map(it -> {
                    k.g(it, "it");
                    // mapList converts the whole list on each emission, so every change in the
                    // source produces a fresh mapped list.
                    return mapperPoiResume.mapList(it);
                });
        k.f(observable, "sourceSet.getEvents(limi\u2026PoiResume.transform(it) }");
        return observable;
    }

    @Override
    public Observable<List<PoiResume>> loadReportsByType(int limit) {
        Observable<List<PoiResume>> observable = sourceSet.observePoisByCategory(limit)
                .map(it -> {
                    k.g(it, "it");
                    return mapperPoiResume.mapList(it);
                });
        k.f(observable, "sourceSet.getPois(limit)\u2026PoiResume.transform(it) }");
        return observable;
    }

    @Override
    public Maybe<NotificationEntity> loadStatistic(long id) {
        // An absent notification completes the Maybe empty and the mapper is skipped.
        Maybe<NotificationEntity> notification = sourceSet.findNotification(id).map(it -> {
            k.g(it, "it");
            return notificationMapper.map(it);
        });
        k.f(notification, "sourceSet.loadPoiNotific\u2026ionMapper.transform(it) }");
        return notification;
    }

    @Override
    public Maybe<PoiEntity> loadCategories(long id) {
        // One-shot lookup: completes empty when no point has this id, unlike loadCategory which
        // keeps observing.
        Maybe<PoiEntity> poi = sourceSet.findPoi(id).map(it -> {
            k.g(it, "it");
            return mapperPoi.map(it);
        });
        k.f(poi, "sourceSet.getPoiDetailsM\u2026mapperPoi.transform(it) }");
        return poi;
    }

    @Override
    public Observable<PoiEntity> loadCategory(long id) {
        // Keeps emitting a newly mapped entity each time the stored point with this id changes.
        Observable<PoiEntity> observable = sourceSet.observePoi(id).map(it -> {
            k.g(it, "it");
            return mapperPoi.map(it);
        });
        k.f(observable, "sourceSet.getPoiDetails(\u2026mapperPoi.transform(it) }");
        return observable;
    }
}
