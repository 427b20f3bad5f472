/*
 * Finds the notification message for a tour on a given date. fetch loads the tour's notification
 * as a Maybe from loadStatisticItem, then flatMaps it through NotificationMessageLookup, which
 * reads the date from the same params object. An empty source stays empty and never reaches the
 * lookup.
 */
package app.tour.usecase;

import app.data.repository2.ExperienceRepository;

import io.reactivex.Maybe;

import fr.galmezo.apptourism.domain.model.NotificationMessageEntity;

import java.util.Date;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class GetTourNotification {
    private final ExperienceRepository repository;

    public static final class GetTourNotificationParams {
        private final Date date;
        private final long tourId;

        public GetTourNotificationParams(long tourId, Date date) {
            this.tourId = tourId;
            this.date = date;
        }

        public final Date getDate() {
            return this.date;
        }

        public final long getTourId() {
            return this.tourId;
        }

        // Kotlin default-argument constructor: bit 1 of the mask selects the current date
        public GetTourNotificationParams(long tourId, Date date, int mask, DefaultConstructorMarker marker) {
            // Only bit 1 is read. With mask 2 the date becomes the current time at construction,
            // not at subscription, so a params object reused later keeps that earlier moment. With
            // mask 0 the given date is kept.
            this(tourId, (mask & 2) != 0 ? new Date() : date);
        }
    }

    public GetTourNotification(ExperienceRepository repository) {
        this.repository = repository;
    }

    public Maybe<NotificationMessageEntity> fetch(GetTourNotificationParams params) {
        // A new lookup is built for each fetch and captures these params, which ties the date to
        // this call.
        Maybe<NotificationMessageEntity> message = this.repository.loadStatisticItem(params.getTourId()).flatMap(new NotificationMessageLookup<>(params));
        return message;
    }
}
