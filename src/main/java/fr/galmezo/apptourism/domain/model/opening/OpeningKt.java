package fr.galmezo.apptourism.domain.model.opening;

import fr.galmezo.apptourism.domain.model.CriteriaWhen;
import fr.galmezo.apptourism.domain.model.HourMinute;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.comparisons.ComparisonsKt;
import kotlin.jvm.internal.Intrinsics;

/**
 * Helpers over lists of opening entities: pick the next opening, derive an opening status, and
 * test a date range; each first drops entities for which hasBothDatesOrNone() is false.
 */
public final class OpeningKt
{
    /**
     * Built on first use and shared by every caller of getComparator().
     */
    private static final Lazy sortComparator;
    
    static {
        sortComparator = LazyKt.lazy(ComparatorSupplier.INSTANCE);
    }
    
    /**
     * True when the hour range overlaps either entry of the pair, checking the first entry before
     * the second.
     */
    public static final boolean matchesEither(final Pair pair, final HourMinute hourMinute, final HourMinute hourMinute2) {
        return anyRangeContains(pair, hourMinute, hourMinute2);
    }
    
    // Prefers an entry covering the date, then the first well-formed one, then the first one starting after the date.
    public static final OpeningEntity findNextOpening(final List<OpeningEntity> list, final Date date) {
        Intrinsics.checkNotNullParameter(date, "date");
        if (list != null) {
            final Collection<OpeningEntity> c = new ArrayList<OpeningEntity>();
            final Iterator<OpeningEntity> iterator = list.iterator();
            while (iterator.hasNext()) {
                final OpeningEntity next = iterator.next();
                if (next.hasBothDatesOrNone()) {
                    c.add(next);
                }
            }
            // Sorted by start date so that each fallback pass below returns the earliest match;
            // compareValues orders a null start before any date.
            final List<OpeningEntity> l = CollectionsKt.sortedWith(c, new Comparator<OpeningEntity>() {
                @Override
                public final int compare(final OpeningEntity o, final OpeningEntity o2) {
                    return ComparisonsKt.compareValues(o.getStart(), o2.getStart());
                }
            });
            for (final OpeningEntity next2 : l) {
                // Passing the same date as both bounds tests whether the entity covers that
                // instant.
                if (next2.overlaps(date, date)) {
                    return next2;
                }
            }
            // Reached only when no entity covers the date, so this pass can return an entity that
            // lies wholly in the past.
            for (final OpeningEntity next3 : l) {
                if (next3.isWellFormed()) {
                    return next3;
                }
            }
            for (final OpeningEntity next4 : l) {
                final Date start = next4.getStart();
                // Throws if a kept entity has no start; hasBothDatesOrNone() keeps entities
                // without dates, so such an entity reaching this pass is not tolerated.
                Intrinsics.checkNotNull(start);
                if (start.after(date)) {
                    return next4;
                }
            }
            return null;
        }
        return null;
    }
    
    /**
     * Night when nothing usable is left, Anytime when any entity is well formed or the first
     * unfinished one began before the date, Daytime when none ends after the date, otherwise the
     * start of the next one.
     */
    public static final CriteriaWhen getOpeningStatus(final List<OpeningEntity> list, final Date date) {
        Intrinsics.checkNotNullParameter(date, "date");
        if (list != null) {
            final ArrayList<OpeningEntity> list2 = new ArrayList<OpeningEntity>();
            final Iterator<OpeningEntity> iterator = list.iterator();
            while (iterator.hasNext()) {
                final OpeningEntity openingEntity = iterator.next();
                if (openingEntity.hasBothDatesOrNone()) {
                    list2.add(openingEntity);
                }
            }
            // A null list and a list emptied by the filter both give Night.
            if (list2.isEmpty()) {
                return CriteriaWhen.Night.INSTANCE;
            }
            boolean b = false;
            for (final OpeningEntity openingEntity : list2) {
                if (openingEntity.isWellFormed()) {
                    b = true;
                    break;
                }
            }
            // A single well-formed entity outranks every date check below.
            if (b) {
                return CriteriaWhen.Anytime.INSTANCE;
            }
            final Iterator<OpeningEntity> iterator3 = CollectionsKt.sortedWith(list2, new Comparator<OpeningEntity>() {
                @Override
                public final int compare(final OpeningEntity openingEntity, final OpeningEntity openingEntity2) {
                    return ComparisonsKt.compareValues(openingEntity.getStart(), openingEntity2.getStart());
                }
            }).iterator();
            OpeningEntity found = null;
            while (iterator3.hasNext()) {
                final OpeningEntity next = iterator3.next();
                final Date end = next.getEnd();
                // Throws on an entity with no end date, the same way findNextOpening handles a
                // missing start.
                Intrinsics.checkNotNull(end);
                if (end.compareTo(date) > 0) {
                    found = next;
                    break;
                }
            }
            // A found entity whose start is null gives Daytime, the same as finding no entity.
            final Date date2 = found != null ? found.getStart() : null;
            if (date2 == null) {
                return CriteriaWhen.Daytime.INSTANCE;
            }
            if (date2.before(date)) {
                return CriteriaWhen.Anytime.INSTANCE;
            }
            return new CriteriaWhen.SpecificDate(date2);
        }
        return CriteriaWhen.Night.INSTANCE;
    }
    
    public static final boolean hasOpeningBetween(final List<OpeningEntity> list, final Date date, final Date date2) {
        Intrinsics.checkNotNullParameter(date, "start");
        Intrinsics.checkNotNullParameter(date2, "end");
        boolean b3 = false;
        if (list != null) {
            final ArrayList<OpeningEntity> list2 = new ArrayList<OpeningEntity>();
            final Iterator<OpeningEntity> iterator = list.iterator();
            while (iterator.hasNext()) {
                final OpeningEntity openingEntity = iterator.next();
                if (openingEntity.hasBothDatesOrNone()) {
                    list2.add(openingEntity);
                }
            }
            ArrayList<OpeningEntity> list3 = new ArrayList<OpeningEntity>();
            for (final OpeningEntity next : list2) {
                if (next.overlaps(date, date2)) {
                    list3.add(next);
                }
            }
            // When nothing overlaps the range, well-formed entities stand in for it, so their
            // hours still decide the result.
            if (list3.isEmpty()) {
                list3 = new ArrayList<OpeningEntity>();
                for (final OpeningEntity openingEntity2 : list2) {
                    if (openingEntity2.isWellFormed()) {
                        list3.add(openingEntity2);
                    }
                }
            }
            // A null list, or no candidate open within the range, gives false.
            if (!list3.isEmpty()) {
                for (final OpeningEntity openingEntity3 : list3) {
                    if (openingEntity3.isOpenBetween(date, date2)) {
                        b3 = true;
                        break;
                    }
                }
            }
        }
        return b3;
    }
    
    private static final boolean anyRangeContains(final Pair<OpeningEntry, OpeningEntry> pair, final HourMinute hourMinute, final HourMinute hourMinute2) {
        return pair.getFirst().overlaps(hourMinute, hourMinute2) || pair.getSecond().overlaps(hourMinute, hourMinute2);
    }
    
    public static final Comparator<OpeningEntity> getComparator() {
        return (Comparator<OpeningEntity>) OpeningKt.sortComparator.getValue();
    }
}
