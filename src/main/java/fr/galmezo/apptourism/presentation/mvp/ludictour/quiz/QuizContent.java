/*
 * Holds the body of a quiz as one of two value variants: a list of text strings or a list of image
 * addresses, each compared by its whole list.
 */
package fr.galmezo.apptourism.presentation.mvp.ludictour.quiz;

import java.util.List;
import java.util.Objects;

public abstract class QuizContent {

  /**
   * Private, so the nested Texts and Images are the only subclasses.
   */
  private QuizContent() {
  }

  public static final class Texts extends QuizContent {
    private final List<String> texts;

    public Texts(List<String> texts) {
      super();
      // The list is kept as passed and not copied, so later changes by whoever holds it show
      // through getTexts and alter equals and hashCode.
      this.texts = texts;
    }

    public final List<String> getTexts() {
      return texts;
    }

    @Override
    public boolean equals(Object o) {
      if (this == o) {
        return true;
      }
      if (!(o instanceof Texts)) {
        return false;
      }
      Texts other = (Texts) o;
      // List equality is element by element in order, so the same strings in another order make
      // two Texts unequal.
      return Objects.equals(texts, other.texts);
    }

    @Override
    public int hashCode() {
      return texts != null ? texts.hashCode() : 0;
    }

    @Override
    public String toString() {
      return "Texts(texts=" + texts + ")";
    }
  }

  public static final class Images extends QuizContent {
    private final List<String> urls;

    public Images(List<String> urls) {
      super();
      this.urls = urls;
    }

    public final List<String> getUrls() {
      return urls;
    }

    @Override
    public boolean equals(Object o) {
      if (this == o) {
        return true;
      }
      if (!(o instanceof Images)) {
        return false;
      }
      Images other = (Images) o;
      return Objects.equals(urls, other.urls);
    }

    @Override
    public int hashCode() {
      return urls != null ? urls.hashCode() : 0;
    }

    @Override
    public String toString() {
      return "Images(urls=" + urls + ")";
    }
  }
}
