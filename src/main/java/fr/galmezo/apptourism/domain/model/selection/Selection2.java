/*
 * Closed set of selection states: everything, one index, or an index with a float scale. The
 * private constructor limits subclasses to the three nested ones, so callers can branch on them
 * with instanceof.
 */
package fr.galmezo.apptourism.domain.model.selection;

public abstract class Selection2 {
    private Selection2() {
    }

    public static final class All extends Selection2 {
        /**
         * Shared singleton; compare against it by identity.
         */
        public static final All instance = new All();

        private All() {
            super();
        }
    }

    public static final class Range extends Selection2 {
        private final int index;
        private final float scale;

        /**
         * No bounds are checked on either the index or the scale.
         */
        public Range(int index, float scale) {
            super();
            this.index = index;
            this.scale = scale;
        }

        public final float getScale() {
            return this.scale;
        }

        public final int getIndex() {
            return this.index;
        }
    }

    public static final class Single extends Selection2 {
        private final int index;

        /**
         * Any int is accepted, including negatives.
         */
        public Single(int index) {
            super();
            this.index = index;
        }

        public final int getIndex() {
            return this.index;
        }
    }
}
