/*
 * Lists the six stages of a sync, and a companion exposes all of them as one shared list in
 * declaration order.
 */
package fr.galmezo.apptourism.domain.model.sync;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;

public enum SyncStep {
    SYNC_STATIC_DATA,
    SYNC_FAVORITES,
    SYNC_AREAS_CONTENTS,
    SYNC_PARTNERS,
    COMPUTE_SCORING,
    UPDATE_MONITORING;

    public static final Companion Companion = new Companion((DefaultConstructorMarker)null);

    /**
     * Built once when the enum class initialises, in the same order as the constants. getAll hands
     * back this same list instance on every call.
     */
    private static final List<SyncStep> ALL_STEPS = CollectionsKt.listOf(new SyncStep[]{SYNC_STATIC_DATA, SYNC_FAVORITES, SYNC_AREAS_CONTENTS, SYNC_PARTNERS, COMPUTE_SCORING, UPDATE_MONITORING});

    public static final class Companion {
        private Companion() {
        }

        public final List<SyncStep> getAll() {
            return SyncStep.ALL_STEPS;
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
