/*
 * Defines six challenge variants (Info, Quiz, Trip, Race, Question and Puzzle) as final nested
 * subclasses of a sealed base that holds only a Category tag. Each subclass constructor passes its
 * own constant Category up and checks its required references for null before storing them.
 * Optional values such as hints, timers, a point of interest or media stay nullable. Each variant
 * builds its equals, hashCode and toString from its own fields in constructor order, so two
 * challenges are equal only when they are the same variant with equal fields. A race also holds an
 * ordered list of points, and each point carries one of three instruction variants.
 */
package fr.galmezo.apptourism.domain.model.challenge;

import app.data.model.Category;
import app.data.model.ContentType2;
import app.data.model.Size;

import fr.galmezo.apptourism.domain.model.MediaEntity;
import fr.galmezo.apptourism.domain.model.PoiResume;
import fr.galmezo.apptourism.domain.model.Region2;
import fr.galmezo.apptourism.domain.model.quiz.Answer;

import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * Closed family of challenge variants: the class is sealed and its constructor private, so only the
 * nested classes can extend it (Kotlin callers can switch over them exhaustively), and each fixes
 * its own Category in kind.
 */
public abstract sealed class Challenge {

    /**
     * Set once from the subclass constructor and never changed afterwards, so a challenge's
     * Category always matches its subclass.
     */
    private final Category kind;

    /**
     * Runs only through the marker constructor below, which every subclass calls with its own
     * Category constant.
     */
    private Challenge(Category category) {
        this.kind = category;
    }

    /**
     * Final, so no subclass can report a Category other than the one it passed to the constructor.
     */
    public final Category getKind() {
        return this.kind;
    }

    /**
     * Holds a required description, plus a point of interest and a media item that may each be
     * null.
     */
    public static final class ChallengeInfo extends Challenge {
        private final String description;
        private final MediaEntity media;
        private final PoiResume poi;

        /**
         * Only the description is null-checked, and a null description throws before any field is
         * set. A null poi or mediaEntity is stored as given.
         */
        public ChallengeInfo(String str, PoiResume poiResume, MediaEntity mediaEntity) {
            super(Category.INFO, null);
            Intrinsics.checkNotNullParameter(str, "description");
            this.description = str;
            this.poi = poiResume;
            this.media = mediaEntity;
        }

        public final String getDescription() {
            return this.description;
        }

        public final MediaEntity getMedia() {
            return this.media;
        }

        public final PoiResume getPoi() {
            return this.poi;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof ChallengeInfo)) {
                return false;
            }
            ChallengeInfo other = (ChallengeInfo) o;
            // Intrinsics.areEqual treats two nulls as equal, so two infos that both lack a poi and
            // a media item compare by description alone. Because the instanceof check comes first,
            // an Info never equals a Trip that has the same description.
            return Intrinsics.areEqual(this.description, other.description)
                    && Intrinsics.areEqual(this.poi, other.poi)
                    && Intrinsics.areEqual(this.media, other.media);
        }

        @Override
        public int hashCode() {
            // Uses the usual 31-multiplier chain in the same field order as equals. With hashes d,
            // p and m, the result is (d*31 + p)*31 + m = 961d + 31p + m, and int overflow wraps
            // silently.
            int result = (this.description != null ? this.description.hashCode() : 0) * 31;
            result = (result + (this.poi != null ? this.poi.hashCode() : 0)) * 31;
            return result + (this.media != null ? this.media.hashCode() : 0);
        }

        @Override
        public String toString() {
            // The label is "Info", not the class name, so log text shows the short variant name.
            return "Info(description=" + this.description + ", poi=" + this.poi + ", media=" + this.media + ")";
        }
    }

    /**
     * Holds a question with typed Answer objects and a ContentType2. The hint and the timer are
     * optional.
     */
    public static final class ChallengeQuiz extends Challenge {
        private final List<Answer> answers;
        private final String explanation;
        private final String hint;
        private final String question;
        private final ContentType2 questionType;
        private final Integer timer;

        /**
         * The parameters run question, hint, explanation, type, answers, timer. Swapping the first
         * three strings compiles without error, because hint is the only one allowed to be null.
         */
        public ChallengeQuiz(String str, String str2, String str3, ContentType2 contentType, List<Answer> list, Integer num) {
            super(Category.QUIZ, null);
            Intrinsics.checkNotNullParameter(str, "question");
            Intrinsics.checkNotNullParameter(str3, "explanation");
            Intrinsics.checkNotNullParameter(contentType, "questionType");
            Intrinsics.checkNotNullParameter(list, "answers");
            this.question = str;
            this.hint = str2;
            this.explanation = str3;
            this.questionType = contentType;
            this.answers = list;
            this.timer = num;
        }

        public final List<Answer> getAnswers() {
            return this.answers;
        }

        public final String getExplanation() {
            return this.explanation;
        }

        public final String getHint() {
            return this.hint;
        }

        public final String getQuestion() {
            return this.question;
        }

        public final ContentType2 getQuestionType() {
            return this.questionType;
        }

        public final Integer getTimer() {
            return this.timer;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof ChallengeQuiz)) {
                return false;
            }
            ChallengeQuiz other = (ChallengeQuiz) o;
            // The answers lists are compared with List.equals, which goes element by element in
            // order, so the same answers in a different order make the quizzes unequal.
            return Intrinsics.areEqual(this.question, other.question)
                    && Intrinsics.areEqual(this.hint, other.hint)
                    && Intrinsics.areEqual(this.explanation, other.explanation)
                    && Intrinsics.areEqual(this.questionType, other.questionType)
                    && Intrinsics.areEqual(this.answers, other.answers)
                    && Intrinsics.areEqual(this.timer, other.timer);
        }

        @Override
        public int hashCode() {
            // Chains six fields with factor 31 in the same order as equals. A null hint or timer
            // adds 0 at its step, so equal quizzes always hash alike.
            int result = (this.question != null ? this.question.hashCode() : 0) * 31;
            result = (result + (this.hint != null ? this.hint.hashCode() : 0)) * 31;
            result = (result + (this.explanation != null ? this.explanation.hashCode() : 0)) * 31;
            result = (result + (this.questionType != null ? this.questionType.hashCode() : 0)) * 31;
            result = (result + (this.answers != null ? this.answers.hashCode() : 0)) * 31;
            return result + (this.timer != null ? this.timer.hashCode() : 0);
        }

        @Override
        public String toString() {
            return "Quiz(question=" + this.question + ", hint=" + this.hint + ", explanation=" + this.explanation
                    + ", questionType=" + this.questionType + ", answers=" + this.answers + ", timer=" + this.timer
                    + ")";
        }
    }

    /**
     * Holds a required description and Region2, plus a primitive hidden flag that defaults to
     * nothing and must always be given.
     */
    public static final class ChallengeTrip extends Challenge {
        private final String description;
        private final boolean hidden;
        private final Region2 region;

        /**
         * The description and the region throw on null. The boolean needs no check.
         */
        public ChallengeTrip(String str, boolean z, Region2 region2) {
            super(Category.TRIP, null);
            Intrinsics.checkNotNullParameter(str, "description");
            Intrinsics.checkNotNullParameter(region2, "region");
            this.description = str;
            this.hidden = z;
            this.region = region2;
        }

        public final String getDescription() {
            return this.description;
        }

        public final boolean isHidden() {
            return this.hidden;
        }

        public final Region2 getRegion() {
            return this.region;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof ChallengeTrip)) {
                return false;
            }
            ChallengeTrip other = (ChallengeTrip) o;
            // The hidden flag is compared with ==, since it is a primitive and cannot be null.
            return Intrinsics.areEqual(this.description, other.description)
                    && this.hidden == other.hidden
                    && Intrinsics.areEqual(this.region, other.region);
        }

        @Override
        public int hashCode() {
            int result = (this.description != null ? this.description.hashCode() : 0) * 31;
            // Hidden counts as 1 and visible as 0. With description hash d and region hash r, a
            // hidden trip gives (d*31 + 1)*31 + r = 961d + 31 + r, and a visible trip gives 961d +
            // r, so the flag alone shifts the hash by 31.
            result = (result + (this.hidden ? 1 : 0)) * 31;
            return result + (this.region != null ? this.region.hashCode() : 0);
        }

        @Override
        public String toString() {
            return "Trip(description=" + this.description + ", hidden=" + this.hidden + ", region=" + this.region
                    + ")";
        }
    }

    /**
     * Holds a description and an ordered list of RacePoint, and both are required.
     */
    public static final class ChallengeRace extends Challenge {
        private final String description;
        private final List<RacePoint> points;

        /**
         * Both arguments throw on null. The list is stored as passed, so the caller's list and
         * this challenge refer to the same object.
         */
        public ChallengeRace(String str, List<RacePoint> list) {
            super(Category.RACE, null);
            Intrinsics.checkNotNullParameter(str, "description");
            Intrinsics.checkNotNullParameter(list, "points");
            this.description = str;
            this.points = list;
        }

        public final String getDescription() {
            return this.description;
        }

        public final List<RacePoint> getPoints() {
            return this.points;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof ChallengeRace)) {
                return false;
            }
            ChallengeRace other = (ChallengeRace) o;
            // The points are compared in order through List.equals, which delegates to
            // RacePoint.equals for each element.
            return Intrinsics.areEqual(this.description, other.description)
                    && Intrinsics.areEqual(this.points, other.points);
        }

        @Override
        public int hashCode() {
            // With description hash d and list hash p, the result is 31d + p. The list hash comes
            // from each RacePoint.hashCode in order.
            int result = (this.description != null ? this.description.hashCode() : 0) * 31;
            return result + (this.points != null ? this.points.hashCode() : 0);
        }

        @Override
        public String toString() {
            return "Race(description=" + this.description + ", points=" + this.points + ")";
        }

        /**
         * A single step of a race: a required region and instructions, a primitive timer, and an
         * optional hint.
         */
        public static final class RacePoint {
            private final String hint;
            private final RaceInstructions instructions;
            private final Region2 region;
            private final int timer;

            /**
             * The parameters are given as region, timer, hint, instructions. This differs from the
             * order the fields are declared in, but matches the order used by equals, hashCode and
             * toString.
             */
            public RacePoint(Region2 region2, int i, String str, RaceInstructions raceInstructions) {
                Intrinsics.checkNotNullParameter(region2, "region");
                Intrinsics.checkNotNullParameter(raceInstructions, "instructions");
                this.region = region2;
                this.timer = i;
                this.hint = str;
                this.instructions = raceInstructions;
            }

            public final String getHint() {
                return this.hint;
            }

            public final RaceInstructions getInstructions() {
                return this.instructions;
            }

            public final Region2 getRegion() {
                return this.region;
            }

            public final int getTimer() {
                return this.timer;
            }

            @Override
            public boolean equals(Object o) {
                if (this == o) {
                    return true;
                }
                if (!(o instanceof RacePoint)) {
                    return false;
                }
                RacePoint other = (RacePoint) o;
                // The instructions are compared through their own equals. None of the instruction
                // classes override it, so two text or media instructions are equal only when they
                // are the same object. RaceNoInstructions.INSTANCE matches itself.
                return Intrinsics.areEqual(this.region, other.region)
                        && this.timer == other.timer
                        && Intrinsics.areEqual(this.hint, other.hint)
                        && Intrinsics.areEqual(this.instructions, other.instructions);
            }

            @Override
            public int hashCode() {
                // The primitive timer is added directly. With region hash g, timer t, hint hash h
                // and instruction hash i, the result is ((g*31 + t)*31 + h)*31 + i.
                int result = ((this.region != null ? this.region.hashCode() : 0) * 31 + this.timer) * 31;
                result = (result + (this.hint != null ? this.hint.hashCode() : 0)) * 31;
                return result + (this.instructions != null ? this.instructions.hashCode() : 0);
            }

            @Override
            public String toString() {
                // The label is "Point", and the instructions print through Object.toString,
                // because the instruction classes do not override it.
                return "Point(region=" + this.region + ", timer=" + this.timer + ", hint=" + this.hint
                        + ", instructions=" + this.instructions + ")";
            }

            /**
             * An abstract base for a point's instructions with three nested forms: text, a media
             * item, or none.
             */
            public abstract static class RaceInstructions {

                /**
                 * Wraps a required, non-null text value.
                 */
                public static final class RaceTextInstructions extends RaceInstructions {
                    private final String value;

                    public RaceTextInstructions(String str) {
                        super(null);
                        Intrinsics.checkNotNullParameter(str, "value");
                        this.value = str;
                    }

                    public final String getValue() {
                        return this.value;
                    }
                }

                /**
                 * Wraps a required, non-null MediaEntity.
                 */
                public static final class RaceMediaInstructions extends RaceInstructions {
                    private final MediaEntity value;

                    public RaceMediaInstructions(MediaEntity mediaEntity) {
                        super(null);
                        Intrinsics.checkNotNullParameter(mediaEntity, "value");
                        this.value = mediaEntity;
                    }

                    public final MediaEntity getValue() {
                        return this.value;
                    }
                }

                public static final class RaceNoInstructions extends RaceInstructions {
                    /**
                     * The single shared instance for a point without instructions. Its constructor
                     * is private, so this is the only instance, and identity equality matches
                     * every use of it.
                     */
                    public static final RaceNoInstructions INSTANCE = new RaceNoInstructions();

                    private RaceNoInstructions() {
                        super(null);
                    }
                }

                /**
                 * Private, so the nested forms reach it only through the public marker constructor
                 * below.
                 */
                private RaceInstructions() {
                }

                // Lets the nested subclasses reach the private constructor.
                public RaceInstructions(DefaultConstructorMarker marker) {
                    this();
                }
            }
        }
    }

    /**
     * Like the quiz, but the answers are plain strings and there is no question type. The hint and
     * the timer are optional.
     */
    public static final class ChallengeQuestion extends Challenge {
        private final List<String> answers;
        private final String explanation;
        private final String hint;
        private final String question;
        private final Integer timer;

        /**
         * The question, explanation and answers throw on null. The hint and the timer may be null.
         */
        public ChallengeQuestion(String str, String str2, String str3, List<String> list, Integer num) {
            super(Category.QUESTION, null);
            Intrinsics.checkNotNullParameter(str, "question");
            Intrinsics.checkNotNullParameter(str3, "explanation");
            Intrinsics.checkNotNullParameter(list, "answers");
            this.question = str;
            this.hint = str2;
            this.explanation = str3;
            this.answers = list;
            this.timer = num;
        }

        public final List<String> getAnswers() {
            return this.answers;
        }

        public final String getExplanation() {
            return this.explanation;
        }

        public final String getHint() {
            return this.hint;
        }

        public final String getQuestion() {
            return this.question;
        }

        public final Integer getTimer() {
            return this.timer;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof ChallengeQuestion)) {
                return false;
            }
            ChallengeQuestion other = (ChallengeQuestion) o;
            // Same rules as the quiz: the fields are compared null-safely, and the answer strings
            // must match in order.
            return Intrinsics.areEqual(this.question, other.question)
                    && Intrinsics.areEqual(this.hint, other.hint)
                    && Intrinsics.areEqual(this.explanation, other.explanation)
                    && Intrinsics.areEqual(this.answers, other.answers)
                    && Intrinsics.areEqual(this.timer, other.timer);
        }

        @Override
        public int hashCode() {
            // A five-field 31-multiplier chain that follows the order of equals, so equal
            // questions always hash alike.
            int result = (this.question != null ? this.question.hashCode() : 0) * 31;
            result = (result + (this.hint != null ? this.hint.hashCode() : 0)) * 31;
            result = (result + (this.explanation != null ? this.explanation.hashCode() : 0)) * 31;
            result = (result + (this.answers != null ? this.answers.hashCode() : 0)) * 31;
            return result + (this.timer != null ? this.timer.hashCode() : 0);
        }

        @Override
        public String toString() {
            return "Question(question=" + this.question + ", hint=" + this.hint + ", explanation="
                    + this.explanation + ", answers=" + this.answers + ", timer=" + this.timer + ")";
        }
    }

    // Lets the nested subclasses reach the private constructor.
    public Challenge(Category category, DefaultConstructorMarker marker) {
        this(category);
    }

    /**
     * Holds a description, a required photo and a Size, plus an optional timer.
     */
    public static final class ChallengePuzzle extends Challenge {
        private final String description;
        private final MediaEntity photo;
        private final Size size;
        private final Integer timer;

        /**
         * The description, photo and size throw on null. Only the timer may be null.
         */
        public ChallengePuzzle(String str, MediaEntity mediaEntity, Size size, Integer num) {
            super(Category.PUZZLE, null);
            Intrinsics.checkNotNullParameter(str, "description");
            Intrinsics.checkNotNullParameter(mediaEntity, "photo");
            Intrinsics.checkNotNullParameter(size, "size");
            this.description = str;
            this.photo = mediaEntity;
            this.size = size;
            this.timer = num;
        }

        public final String getDescription() {
            return this.description;
        }

        public final MediaEntity getPhoto() {
            return this.photo;
        }

        public final Size getSize() {
            return this.size;
        }

        public final Integer getTimer() {
            return this.timer;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof ChallengePuzzle)) {
                return false;
            }
            ChallengePuzzle other = (ChallengePuzzle) o;
            // The size is compared with Size.equals through Intrinsics.areEqual. The timer is
            // compared as boxed Integers, so null equals only null.
            return Intrinsics.areEqual(this.description, other.description)
                    && Intrinsics.areEqual(this.photo, other.photo)
                    && Intrinsics.areEqual(this.size, other.size)
                    && Intrinsics.areEqual(this.timer, other.timer);
        }

        @Override
        public int hashCode() {
            // With hashes d, p, s and t, the result is ((d*31 + p)*31 + s)*31 + t, and a null
            // timer adds 0 at the last step.
            int result = (this.description != null ? this.description.hashCode() : 0) * 31;
            result = (result + (this.photo != null ? this.photo.hashCode() : 0)) * 31;
            result = (result + (this.size != null ? this.size.hashCode() : 0)) * 31;
            return result + (this.timer != null ? this.timer.hashCode() : 0);
        }

        @Override
        public String toString() {
            return "Puzzle(description=" + this.description + ", photo=" + this.photo + ", size=" + this.size
                    + ", timer=" + this.timer + ")";
        }
    }
}
