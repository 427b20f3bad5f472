/*
 * A closed set of time-of-day choices: three stateless singletons, reached through their instance
 * fields, and SpecificDate, which carries a date. Each subclass reaches the private constructor
 * through the marker constructor by passing null. No equals is overridden, so the singletons
 * compare by identity.
 */
package fr.galmezo.apptourism.domain.model;

import java.util.Date;
import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class CriteriaWhen {
    private CriteriaWhen() {
    }

    public CriteriaWhen(DefaultConstructorMarker marker) {
        this();
    }

    public static final class Anytime extends CriteriaWhen {
        public static final Anytime instance = new Anytime();

        private Anytime() {
            super(null);
        }
    }

    public static final class Daytime extends CriteriaWhen {
        public static final Daytime instance = new Daytime();

        private Daytime() {
            super(null);
        }
    }

    public static final class Night extends CriteriaWhen {
        public static final Night instance = new Night();

        private Night() {
            super(null);
        }
    }

    public static final class SpecificDate extends CriteriaWhen {
        private final Date date;


        public SpecificDate(Date date) {
            super(null);
            // Rejects a null date at run time, after the superclass constructor has run.
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(date, "date");
            this.date = date;
        }

        public final Date getDate() {
            return this.date;
        }
    }
}
