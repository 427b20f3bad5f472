/*
 * Immutable quiz answer holding optional text, optional media and a correct flag, compared by
 * value over all three. Text and media are never null-checked, so equals, hashCode and toString
 * treat null as an ordinary value.
 */
package fr.galmezo.apptourism.domain.model.quiz;

import fr.galmezo.apptourism.domain.model.MediaEntity;

import kotlin.jvm.internal.Intrinsics;

public final class Answer {
    private final MediaEntity media;

    private final boolean correct;


    private final String text;



    public Answer(String text, MediaEntity media, boolean correct) {
        this.text = text;
        this.media = media;
        this.correct = correct;

    }

    public final MediaEntity getMedia() {
        return this.media;
    }


    public final String getText() {
        return this.text;
    }

    public final boolean isCorrect() {
        return this.correct;
    }

    /**
     * Equal when it is the same instance, or another Answer whose text and media are equal (null
     * matches null) and whose correct flag matches; any other type gives false.
     */
    public boolean equals(Object o) {
        if (this != o) {
            if (o instanceof Answer) {
                Answer answerEntity = (Answer)o;
                if (Intrinsics.areEqual(this.text, answerEntity.text) && Intrinsics.areEqual(this.media, answerEntity.media) && this.correct == answerEntity.correct) {
                    return true;
                }
            }
            return false;
        } else {
            return true;
        }
    }

    /**
     * Folds the fields with multiplier 31, with null counting as 0. For example, text "a" (hash
     * 97), null media and correct true give (97*31 + 0)*31 + 1 = 93218.
     */
    public int hashCode() {
        String text = this.text;
        int textHash = (text != null ? text.hashCode() : 0) * 31;
        MediaEntity media = this.media;
        int mediaHash = (textHash + (media != null ? media.hashCode() : 0)) * 31;
        boolean correct = this.correct;
        int correctHash = correct ? 1 : 0;

        return mediaHash + correctHash;
    }

    public String toString() {
        return "AnswerEntity(text=" + this.text + ", media=" + this.media + ", isCorrect=" + this.correct + ")";
    }
}
