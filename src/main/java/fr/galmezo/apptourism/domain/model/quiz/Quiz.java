/*
 * Immutable quiz with a title, a description, an optional timer value and an ordered list of
 * questions. Value equality reaches down through Question to each Answer, so two quizzes are equal
 * only if their whole trees match in order.
 */
package fr.galmezo.apptourism.domain.model.quiz;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class Quiz {

    private final String description;

    private final List<Question> questions;

    private final Integer timerValue;

    private final String title;

    /**
     * Title, description and questions must be non-null or an exception naming the parameter is
     * thrown. timerValue is not checked and may be null. The questions list is stored as given,
     * not copied.
     */
    public Quiz(String title, String description, Integer timerValue, List<Question> questions) {
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(description, "description");
        Intrinsics.checkNotNullParameter(questions, "questions");

        this.title = title;
        this.description = description;
        this.timerValue = timerValue;
        this.questions = questions;
    }

    public final String getDescription() {
        return this.description;
    }

    public final List<Question> getQuestions() {
        return this.questions;
    }

    public final Integer getTimerValue() {
        return this.timerValue;
    }

    public final String getTitle() {
        return this.title;
    }

    /**
     * timerValue is compared with Integer equality through areEqual, so two null timers match;
     * question order matters through List equality.
     */
    public boolean equals(Object o) {
        if (this != o) {
            if (o instanceof Quiz) {
                Quiz quizEntity = (Quiz)o;
                if (Intrinsics.areEqual(this.title, quizEntity.title) && Intrinsics.areEqual(this.description, quizEntity.description) && Intrinsics.areEqual(this.timerValue, quizEntity.timerValue) && Intrinsics.areEqual(this.questions, quizEntity.questions)) {
                    return true;
                }
            }
            return false;
        } else {
            return true;
        }
    }

    /**
     * Computes (((title*31 + description)*31 + timer)*31) + questions. A null timer contributes 0;
     * for example, two quizzes that differ only by one having a null timer and the other timer 0
     * hash the same but are not equal.
     */
    public int hashCode() {
        String title = this.title;
        int questionsHash = 0;
        int result = (title != null ? title.hashCode() : 0) * 31;
        String description = this.description;
        result = (result + (description != null ? description.hashCode() : 0)) * 31;
        Integer timerValue = this.timerValue;
        int timerResult = (result + (timerValue != null ? timerValue.hashCode() : 0)) * 31;
        List<Question> questions = this.questions;
        if (questions != null) {
            questionsHash = questions.hashCode();
        }

        return timerResult + questionsHash;
    }


    /**
     * The text begins with QuizEntity, not the class name.
     */
    public String toString() {
        return "QuizEntity(title=" + this.title + ", description=" + this.description + ", timerValue=" + this.timerValue + ", questions=" + this.questions + ")";
    }
}
