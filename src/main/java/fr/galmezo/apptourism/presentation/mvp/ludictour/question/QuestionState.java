/*
 * Models the states a question step can be in as a closed set of immutable value types. The three
 * states are: asking the question with an optional hint and timer, a state carrying only a timer
 * value, and the outcome after an answer. Only the nested classes can reach the private
 * constructor of the abstract base, so a consumer branching with instanceof has exactly these
 * three cases to handle. Each state compares, hashes and prints by all of its fields, so two
 * instances built from equal data are equal and share a hash.
 */
package fr.galmezo.apptourism.presentation.mvp.ludictour.question;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Objects;

import fr.galmezo.apptourism.presentation.mvp.ludictour.step.AnswerResult;
import fr.galmezo.apptourism.presentation.mvp.ludictour.step.ChronoValue;
import fr.galmezo.apptourism.presentation.mvp.ludictour.step.HelpOption;

import lombok.Value;

public abstract class QuestionState {

    /**
     * Private so that only the classes nested in this body can extend QuestionState.
     */
    private QuestionState() {
    }

    /**
     * State for a question being asked. Only the question text is expected to be present: the
     * hint, the hint option and the timer value are each nullable.
     */
    public @Value static class AskQuestionState extends QuestionState {
        private final String question;
        private final @Nullable String hint;
        private final @Nullable HelpOption hintState;
        private final @Nullable ChronoValue chronoValue;

        public AskQuestionState(String question, @Nullable String hint, @Nullable HelpOption hintState, @Nullable ChronoValue chronoValue) {
            this.question = question;
            this.hint = hint;
            this.hintState = hintState;
            this.chronoValue = chronoValue;
        }

        public String getQuestion() {
            return question;
        }

        public @Nullable String getHint() {
            return hint;
        }

        public @Nullable HelpOption getHintState() {
            return hintState;
        }

        public @Nullable ChronoValue getChronoValue() {
            return chronoValue;
        }

        /**
         * Builds a fresh instance from the four arguments instead of changing this one, since
         * every field is final. The receiver's own values play no part in the result.
         */
        public final AskQuestionState copy(String question, @Nullable String hint, @Nullable HelpOption hintState, @Nullable ChronoValue chronoValue) {
            return new AskQuestionState(question, hint, hintState, chronoValue);
        }

        // Each set bit of mask keeps the current value of the matching argument
        public static AskQuestionState copy(AskQuestionState state, String question, String hint, HelpOption hintState, ChronoValue chronoValue, int mask, Object marker) {
            // Each bit selects one field, in argument order. For example, mask 2 (binary 0010)
            // keeps state.hint and takes the given question, hintState and chronoValue. Mask 0
            // takes all four arguments. Mask 15 returns a copy equal to state.
            return state.copy((mask & 1) != 0 ? state.question : question, (mask & 2) != 0 ? state.hint : hint,
                    (mask & 4) != 0 ? state.hintState : hintState, (mask & 8) != 0 ? state.chronoValue : chronoValue);
        }

        @Override
        public boolean equals(Object o) {
            // The identity check comes first. Otherwise o must be an AskQuestionState whose four
            // fields all match through Objects.equals, which counts two nulls as equal and never
            // throws on a null field.
            if (this != o) {
                if (o instanceof AskQuestionState) {
                    AskQuestionState other = (AskQuestionState) o;
                    if (Objects.equals(question, other.question) && Objects.equals(hint, other.hint)
                            && Objects.equals(hintState, other.hintState) && Objects.equals(chronoValue, other.chronoValue)) {
                        return true;
                    }
                }
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // Folds the fields in declaration order, multiplying by 31 after each and counting
            // null as 0. With question hash q and every other field null, this gives q*31*31*31 =
            // q*29791. The int arithmetic wraps silently on overflow.
            int result = (question != null ? question.hashCode() : 0) * 31;
            result = (result + (hint != null ? hint.hashCode() : 0)) * 31;
            result = (result + (hintState != null ? hintState.hashCode() : 0)) * 31;
            return result + (chronoValue != null ? chronoValue.hashCode() : 0);
        }

        @Override
        public String toString() {
            return "AskQuestion(question=" + question + ", hint=" + hint + ", hintState=" + hintState + ", chronoValue=" + chronoValue + ")";
        }
    }

    /**
     * State holding only a timer value, which is declared non-null.
     */
    public @Value static class ChronoWarnState extends QuestionState {
        private final @NonNull ChronoValue chronoValue;

        public ChronoWarnState(@NonNull ChronoValue chronoValue) {
            this.chronoValue = chronoValue;
        }

        public @NonNull ChronoValue getChronoValue() {
            return chronoValue;
        }

        @Override
        public boolean equals(Object o) {
            if (this != o) {
                if (o instanceof ChronoWarnState) {
                    ChronoWarnState other = (ChronoWarnState) o;
                    if (Objects.equals(chronoValue, other.chronoValue)) {
                        return true;
                    }
                }
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // Equals the timer value's own hash, or 0 in the null branch.
            return chronoValue != null ? chronoValue.hashCode() : 0;
        }

        @Override
        public String toString() {
            return "WarnChrono(chronoValue=" + chronoValue + ")";
        }
    }

    /**
     * Outcome of an answer. The result type, explanation and correct answer are declared non-null.
     * The mascot image URL and the timer value may be null.
     */
    public @Value static class ResultState extends QuestionState {
        private final @NonNull AnswerResult resultType;
        private final @NonNull String explanation;
        private final @NonNull String correctAnswer;
        private final @Nullable String mascotEntityUrl;
        private final @Nullable
        ChronoValue chronoValue;

        public ResultState(@NonNull AnswerResult resultType, @NonNull String explanation, @NonNull String correctAnswer, @Nullable String mascotEntityUrl, @Nullable ChronoValue chronoValue) {
            this.resultType = resultType;
            this.explanation = explanation;
            this.correctAnswer = correctAnswer;
            this.mascotEntityUrl = mascotEntityUrl;
            this.chronoValue = chronoValue;
        }

        public @NonNull AnswerResult getResultType() {
            return resultType;
        }

        public @NonNull String getExplanation() {
            return explanation;
        }

        public @NonNull String getCorrectAnswer() {
            return correctAnswer;
        }

        public @Nullable String getMascotEntityUrl() {
            return mascotEntityUrl;
        }

        public @Nullable ChronoValue getChronoValue() {
            return chronoValue;
        }

        @Override
        public boolean equals(Object o) {
            if (this != o) {
                if (o instanceof ResultState) {
                    ResultState other = (ResultState) o;
                    // Equal only when all five fields match pairwise, with nulls matching nulls.
                    if (Objects.equals(resultType, other.resultType) && Objects.equals(explanation, other.explanation)
                            && Objects.equals(correctAnswer, other.correctAnswer)
                            && Objects.equals(mascotEntityUrl, other.mascotEntityUrl)
                            && Objects.equals(chronoValue, other.chronoValue)) {
                        return true;
                    }
                }
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // Uses the same 31-multiplier chain as AskQuestionState, over five fields, so the
            // result type's hash ends up multiplied by 31 four times before the timer value's hash
            // is added.
            int result = (resultType != null ? resultType.hashCode() : 0) * 31;
            result = (result + (explanation != null ? explanation.hashCode() : 0)) * 31;
            result = (result + (correctAnswer != null ? correctAnswer.hashCode() : 0)) * 31;
            result = (result + (mascotEntityUrl != null ? mascotEntityUrl.hashCode() : 0)) * 31;
            return result + (chronoValue != null ? chronoValue.hashCode() : 0);
        }

        @Override
        public String toString() {
            return "AnswersResult(resultType=" + resultType + ", explanation=" + explanation + ", correctAnswer=" + correctAnswer
                    + ", mascotEntityUrl=" + mascotEntityUrl + ", chronoValue=" + chronoValue + ")";
        }
    }
}
