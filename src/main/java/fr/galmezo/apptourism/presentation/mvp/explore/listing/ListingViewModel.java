/*
 * Holds the state of the explore listing screen: a marker kind plus a content value that is either
 * Empty or NonEmpty. Empty carries whether a tweet option is offered and the city name to use for
 * it. NonEmpty carries one typed item list, a protip entity and a flag for whether a map is
 * available. Content and Items have private constructors, so their nested subclasses are the only
 * possible cases and instanceof checks on them can cover every case. ListingViewModel, Empty and
 * NonEmpty compare and hash by all of their fields.
 */
package fr.galmezo.apptourism.presentation.mvp.explore.listing;

import app.model.type.MarkerKind;
import fr.galmezo.apptourism.domain.model.CriteriaCompletionEntity;
import fr.galmezo.apptourism.domain.model.PoiResume;
import fr.galmezo.apptourism.domain.model.ThemeResumeEntity;
import fr.galmezo.apptourism.domain.model.tour.TourResumeEntity;

import java.util.Objects;

/**
 * The type field has no getter, so outside this class it is used only through equals, hashCode and
 * toString.
 */
public final class ListingViewModel {
    private final MarkerKind type;
    private final Content content;

    public ListingViewModel(MarkerKind type, Content content) {
        this.type = type;
        this.content = content;
    }

    public final Content getContent() {
        return content;
    }

    @Override
    public boolean equals(Object o) {
        // The identity check comes first, so an instance equals itself without comparing fields;
        // otherwise the other object must be a ListingViewModel with null-safe equal type and
        // content.
        if (this != o) {
            if (o instanceof ListingViewModel) {
                ListingViewModel other = (ListingViewModel) o;
                if (Objects.equals(type, other.type) && Objects.equals(content, other.content)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // A null field counts as 0 in the hash, for example a type hash of 2 and a content hash of
        // 5 give 2 * 31 + 5 = 67.
        int result = (type != null ? type.hashCode() : 0) * 31;
        return result + (content != null ? content.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "ListingViewModel(type=" + type + ", content=" + content + ")";
    }

    public abstract static class Content {
        /**
         * The private constructor allows only Empty and NonEmpty to extend Content.
         */
        private Content() {}

        public static final class Empty extends Content {
            private final boolean canTweet;
            private final String tweetCityName;

            public Empty(boolean canTweet, String tweetCityName) {
                this.canTweet = canTweet;
                this.tweetCityName = tweetCityName;
            }

            public final boolean getCanTweet() {
                return canTweet;
            }

            public final String getTweetCityName() {
                return tweetCityName;
            }

            @Override
            public boolean equals(Object o) {
                if (this != o) {
                    if (o instanceof Empty) {
                        Empty other = (Empty) o;
                        if (canTweet == other.canTweet && Objects.equals(tweetCityName, other.tweetCityName)) {
                            return true;
                        }
                    }
                    return false;
                }
                return true;
            }

            @Override
            public int hashCode() {
                // The hash is 31 when canTweet is true and 0 when it is false, plus the city name
                // hash; canTweet false with a null city name gives 0.
                int result = (canTweet ? 1 : 0) * 31;
                return result + (tweetCityName != null ? tweetCityName.hashCode() : 0);
            }

            @Override
            public String toString() {
                return "Empty(canTweet=" + canTweet + ", tweetCityName=" + tweetCityName + ")";
            }
        }

        public static final class NonEmpty extends Content {
            /**
             * This is the sealed Items type declared below.
             */
            private final Items items;
            private final CriteriaCompletionEntity protip;
            private final boolean hasMap;

            public NonEmpty(Items items, CriteriaCompletionEntity protip, boolean hasMap) {
                this.items = items;
                this.protip = protip;
                this.hasMap = hasMap;
            }

            public final boolean getHasMap() {
                return hasMap;
            }

            public final Items getItems() {
                return items;
            }

            public final CriteriaCompletionEntity getProtip() {
                return protip;
            }

            @Override
            public boolean equals(Object o) {
                if (this != o) {
                    if (o instanceof NonEmpty) {
                        NonEmpty other = (NonEmpty) o;
                        if (Objects.equals(items, other.items) && Objects.equals(protip, other.protip)
                                && hasMap == other.hasMap) {
                            return true;
                        }
                    }
                    return false;
                }
                return true;
            }

            @Override
            public int hashCode() {
                // Fields are folded in the order items, protip, hasMap, for example hashes 1 and 2
                // with hasMap true give (1 * 31 + 2) * 31 + 1 = 1024.
                int result = (items != null ? items.hashCode() : 0) * 31;
                result = (result + (protip != null ? protip.hashCode() : 0)) * 31;
                return result + (hasMap ? 1 : 0);
            }

            @Override
            public String toString() {
                return "NonEmpty(items=" + items + ", protip=" + protip + ", hasMap=" + hasMap + ")";
            }
        }
    }

    /**
     * Closed set of typed item lists, one subclass per kind.
     */
    public abstract static class Items {
        /**
         * The private constructor allows only the four nested list types to extend Items.
         */
        private Items() {}

        /**
         * Each subclass answers by delegating to its own list, so a subclass built with a null
         * list throws NullPointerException here.
         */
        public abstract boolean isEmpty();

        public static final class Pois extends Items {
            private final java.util.List<PoiResume> pois;

            public Pois(java.util.List<PoiResume> pois) {
                this.pois = pois;
            }

            @Override
            public boolean isEmpty() {
                return pois.isEmpty();
            }

            public final java.util.List<PoiResume> getPois() {
                return pois;
            }
        }

        /**
         * Events holds the same PoiResume element type as Pois, so the two are told apart only by
         * their subclass.
         */
        public static final class Events extends Items {
            private final java.util.List<PoiResume> events;

            public Events(java.util.List<PoiResume> events) {
                this.events = events;
            }

            @Override
            public boolean isEmpty() {
                return events.isEmpty();
            }

            public final java.util.List<PoiResume> getEvents() {
                return events;
            }
        }

        public static final class Themes extends Items {
            private final java.util.List<ThemeResumeEntity> themes;

            public Themes(java.util.List<ThemeResumeEntity> themes) {
                this.themes = themes;
            }

            @Override
            public boolean isEmpty() {
                return themes.isEmpty();
            }

            public final java.util.List<ThemeResumeEntity> getThemes() {
                return themes;
            }
        }

        public static final class Tours extends Items {
            private final java.util.List<TourResumeEntity> tours;

            public Tours(java.util.List<TourResumeEntity> tours) {
                this.tours = tours;
            }

            @Override
            public boolean isEmpty() {
                return tours.isEmpty();
            }

            public final java.util.List<TourResumeEntity> getTours() {
                return tours;
            }
        }
    }
}
