/*
 * An immutable snapshot of one quiz question as the screen should render it: the question, its
 * position out of the total, the chosen answer if any, the quiz title, the timer readings and
 * whether it has been answered. Instances are built whole through the constructor, so any change
 * needs a new instance, and they are compared field by field across all seven fields. The nested
 * TimerValue holds the timer pair, and QuestionStatus is a closed status with two cases.
 */
package fr.galmezo.apptourism.presentation.mvp.quiz;

import kotlin.jvm.internal.Intrinsics;

import fr.galmezo.apptourism.domain.model.quiz.Question;

public final class QuestionViewModel {

    private final Question question;
    private final int questionNumber;
    private final int questionCount;

    /**
     * May be null: the constructor does not check it, and equals, hashCode and toString all accept
     * null here.
     */
    private final Integer
            selectedAnswer;

    private final String quizTitle;

    /**
     * Also unchecked and may be null, unlike question, quizTitle and status.
     */
    private final QuestionViewModel.TimerValue timer;

    private final QuestionStatus status;

    /**
     * Fails fast, through the Kotlin runtime check, when question, quizTitle or status is null;
     * the other arguments are stored as given, with no range check on the number or the count.
     */
    public QuestionViewModel(Question question, int questionNumber, int questionCount, Integer selectedAnswer, String quizTitle, TimerValue timerValue, QuestionStatus status) {
        Intrinsics.checkNotNullParameter(question, "question");
        Intrinsics.checkNotNullParameter(quizTitle, "quizTitle");
        Intrinsics.checkNotNullParameter(status, "status");
        this.question = question;
        this.questionNumber = questionNumber;
        this.questionCount = questionCount;
        this.selectedAnswer = selectedAnswer;
        this.quizTitle = quizTitle;
        this.timer = timerValue;
        this.status = status;
    }

    public Question getQuestion() {
        return question;
    }

    public int getQuestionCount() {
        return questionCount;
    }

    public int getQuestionNumber() {
        return questionNumber;
    }

    public String getQuizTitle() {
        return quizTitle;
    }

    public Integer getSelectedAnswer() {
        return selectedAnswer;
    }

    public QuestionStatus getStatus() {
        return status;
    }

    public TimerValue getTimer() {
        return timer;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;

        if (!(other instanceof QuestionViewModel)) return false;

        QuestionViewModel questionViewModel = (QuestionViewModel) other;
        return Intrinsics.areEqual(question, questionViewModel.question) &&
                questionNumber == questionViewModel.questionNumber &&
                questionCount == questionViewModel.questionCount &&
                Intrinsics.areEqual(selectedAnswer, questionViewModel.selectedAnswer) &&
                Intrinsics.areEqual(quizTitle, questionViewModel.quizTitle) &&
                Intrinsics.areEqual(timer, questionViewModel.timer) &&
                Intrinsics.areEqual(status, questionViewModel.status);
    }

    @Override
    public int hashCode() {
        // Folds the fields in the same order equals compares them, with multiplier 31, so equal
        // instances hash alike; with question hash 1, number 2 and count 5, the first three steps
        // give 1, 33 and 1028.
        int hash = (question != null ? question.hashCode() : 0);
        hash = 31 * hash + questionNumber;
        hash = 31 * hash + questionCount;
        hash = 31 * hash + (selectedAnswer != null ? selectedAnswer.hashCode() : 0);
        hash = 31 * hash + (quizTitle != null ? quizTitle.hashCode() : 0);
        hash = 31 * hash + (timer != null ? timer.hashCode() : 0);
        hash = 31 * hash + (status != null ? status.hashCode() : 0);
        return hash;
    }

    @Override
    public String toString() {
        // The timer field appears under the label timerValue in this output.
        return "QuestionViewModel(question=" + question +
                ", questionNumber=" + questionNumber +
                ", questionCount=" + questionCount +
                ", selectedAnswer=" + selectedAnswer +
                ", quizTitle=" + quizTitle +
                ", timerValue=" + timer +
                ", status=" + status +
                ')';
    }

    /**
     * Holds the timer's remaining value as an int and its elapsed value as a long; neither is
     * checked.
     */
    public static final class TimerValue {
        private final int remaining;
        private final long elapsed;

        public TimerValue(int remaining, long elapsed) {
            this.remaining = remaining;
            this.elapsed = elapsed;
        }

        public int getRemaining() {
            return remaining;
        }

        public long getElapsed() {
            return elapsed;
        }
    }

    /**
     * Sealed with no permits clause, so its only subclasses are the two nested here; the private
     * constructor also keeps other code from extending it.
     */
    public static abstract sealed class QuestionStatus {

        private QuestionStatus() {}

        public final static  class Unanswered extends QuestionStatus {
            /**
             * A shared single instance; the private constructor prevents any other.
             */
            public static final  Unanswered INSTANCE = new Unanswered();

            private Unanswered() {
            }
        }

        /**
         * Carries whether the submitted answer was correct.
         */
        public static final class Answered extends QuestionStatus {
            private final boolean correct;

            public Answered(boolean correct) {
                this.correct = correct;
            }

            public final boolean getCorrect() {
                return correct;
            }
        }
    }
}
