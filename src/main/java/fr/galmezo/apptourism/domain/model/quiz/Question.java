/*
 * Immutable quiz question made of a label, a content type, an anecdote and an ordered list of
 * answers, compared by value. The constructor rejects null for all four, so the getters return
 * non-null. Equality and hashing of the answers go through List, so they depend on each Answer's
 * equals and hashCode and on the order of the answers.
 */
package fr.galmezo.apptourism.domain.model.quiz;

import app.data.model.ContentType2;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class Question {
    private final String anecdote;

    private final List<Answer> answers;

    private final String label;

    private final ContentType2 type;

    /**
     * Any null argument throws an exception that names the parameter. The answers list is stored
     * as given, so later changes made through another reference to it show up in getAnswers and in
     * equality.
     */
    public Question(String label, ContentType2 type, String anecdote, List<Answer> answers) {
        Intrinsics.checkNotNullParameter(label, "label");
        Intrinsics.checkNotNullParameter(type, "type");
        Intrinsics.checkNotNullParameter(anecdote, "anecdote");
        Intrinsics.checkNotNullParameter(answers, "answers");

        this.label = label;
        this.type = type;
        this.anecdote = anecdote;
        this.answers = answers;
    }


    public final String getAnecdote() {
        return this.anecdote;
    }

    public final List<Answer> getAnswers() {
        return this.answers;
    }


    public final String getLabel() {
        return this.label;
    }


    public final ContentType2 getType() {
        return this.type;
    }


    /**
     * Equal only when label, type, anecdote and answers are all equal; answer lists holding the
     * same answers in a different order are not equal.
     */
    public boolean equals(Object o) {
        if (this != o) {
            if (o instanceof Question) {
                Question questionEntity = (Question)o;
                if (Intrinsics.areEqual(this.label, questionEntity.label) && Intrinsics.areEqual(this.type, questionEntity.type) && Intrinsics.areEqual(this.anecdote, questionEntity.anecdote) && Intrinsics.areEqual(this.answers, questionEntity.answers)) {
                    return true;
                }
            }
            return false;
        } else {
            return true;
        }
    }

    /**
     * Computes ((label*31 + type)*31 + anecdote)*31 + answers, using each field's own hash. The
     * answers hash comes from List.hashCode, which combines every Answer's hash in order.
     */
    public int hashCode() {
        String label = this.label;
        int answersHash = 0;
        int result = (label != null ? label.hashCode() : 0) * 31;
        ContentType2 type = this.type;
        int typeResult = (result + (type != null ? type.hashCode() : 0)) * 31;
        String anecdote = this.anecdote;
        result = (typeResult + (anecdote != null ? anecdote.hashCode() : 0)) * 31;
        List<Answer> answers = this.answers;
        if (answers != null) {
            answersHash = answers.hashCode();
        }

        return result + answersHash;
    }


    /**
     * The text begins with QuestionEntity, not the class name.
     */
    public String toString() {
        return "QuestionEntity(label=" + this.label + ", type=" + this.type + ", anecdote=" + this.anecdote + ", answers=" + this.answers + ")";
    }
}
