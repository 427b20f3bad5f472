/*
 * Each function turns a list of entities into an answer about dates: findNextOpening picks one
 * entity through three ordered passes, getOpeningStatus reduces the list to a CriteriaWhen value,
 * and hasOpeningBetween asks entities whether they are open within a range. All three accept a
 * null receiver and answer as if it held no usable entity. Each works on a filtered copy and
 * leaves the caller's list unchanged. matchesEither is the public entry to the private
 * anyRangeContains, and getComparator exposes the single comparator held in sortComparator.
 */
@file:JvmName("OpeningKt")

package fr.galmezo.apptourism.domain.model.opening

import fr.galmezo.apptourism.domain.model.CriteriaWhen
import fr.galmezo.apptourism.domain.model.HourMinute
import java.util.Date

/**
 * Helpers over lists of opening entities: pick the next opening, derive an opening status, and
 * test a date range; each first drops entities for which hasBothDatesOrNone() is false.
 */

/**
 * Built on first use and shared by every caller of getComparator().
 */
private val sortComparator by lazy(ComparatorSupplier.INSTANCE)

/**
 * True when the hour range overlaps either entry of the pair, checking the first entry before
 * the second.
 */
fun Pair<OpeningEntry, OpeningEntry>.matchesEither(start: HourMinute, end: HourMinute): Boolean {
    return anyRangeContains(start, end)
}

// Prefers an entry covering the date, then the first well-formed one, then the first one starting after the date.
fun List<OpeningEntity>?.findNextOpening(date: Date): OpeningEntity? {
    if (this == null) {
        return null
    }
    // Sorted by start date so that each fallback pass below returns the earliest match;
    // compareValues orders a null start before any date.
    val sorted = filter { it.hasBothDatesOrNone() }.sortedBy { it.start }
    for (opening in sorted) {
        // Passing the same date as both bounds tests whether the entity covers that
        // instant.
        if (opening.overlaps(date, date)) {
            return opening
        }
    }
    // Reached only when no entity covers the date, so this pass can return an entity that
    // lies wholly in the past.
    for (opening in sorted) {
        if (opening.isWellFormed()) {
            return opening
        }
    }
    for (opening in sorted) {
        // Throws if a kept entity has no start; hasBothDatesOrNone() keeps entities
        // without dates, so such an entity reaching this pass is not tolerated.
        if (opening.start!!.after(date)) {
            return opening
        }
    }
    // Reached when the filtered list is empty, or when every kept entity starts on or before the
    // date while neither covering it nor being well formed.
    return null
}

/**
 * Night when nothing usable is left, Anytime when any entity is well formed or the first
 * unfinished one began before the date, Daytime when none ends after the date, otherwise the
 * start of the next one.
 */
fun List<OpeningEntity>?.getOpeningStatus(date: Date): CriteriaWhen {
    if (this == null) {
        return CriteriaWhen.Night.instance
    }
    val usable = filter { it.hasBothDatesOrNone() }
    // A null list and a list emptied by the filter both give Night.
    if (usable.isEmpty()) {
        return CriteriaWhen.Night.instance
    }
    // A single well-formed entity outranks every date check below.
    if (usable.any { it.isWellFormed() }) {
        return CriteriaWhen.Anytime.instance
    }
    val found = usable.sortedBy { it.start }.firstOrNull {
        // Throws on an entity with no end date, the same way findNextOpening handles a
        // missing start.
        it.end!! > date
    }
    // A found entity whose start is null gives Daytime, the same as finding no entity.
    val start = found?.start ?: return CriteriaWhen.Daytime.instance
    if (start.before(date)) {
        return CriteriaWhen.Anytime.instance
    }
    // before() is strict, so a start equal to the date also lands here; with the date at noon and
    // the earliest unfinished entity starting tomorrow at nine, the status carries tomorrow at
    // nine.
    return CriteriaWhen.SpecificDate(start)
}

/**
 * Once any entity overlaps the range, only overlapping entities are asked isOpenBetween, so a
 * well-formed entity that does not overlap is consulted only when nothing overlaps at all.
 */
fun List<OpeningEntity>?.hasOpeningBetween(start: Date, end: Date): Boolean {
    if (this == null) {
        return false
    }
    val usable = filter { it.hasBothDatesOrNone() }
    var candidates = usable.filter { it.overlaps(start, end) }
    // When nothing overlaps the range, well-formed entities stand in for it, so their
    // hours still decide the result.
    if (candidates.isEmpty()) {
        candidates = usable.filter { it.isWellFormed() }
    }
    // A null list, or no candidate open within the range, gives false.
    return candidates.any { it.isOpenBetween(start, end) }
}

private fun Pair<OpeningEntry, OpeningEntry>.anyRangeContains(start: HourMinute, end: HourMinute): Boolean {
    return first.overlaps(start, end) || second.overlaps(start, end)
}

/**
 * Kotlin's lazy with only an initializer is synchronized, so concurrent first calls still get one
 * instance.
 */
fun getComparator(): Comparator<OpeningEntity> = sortComparator
