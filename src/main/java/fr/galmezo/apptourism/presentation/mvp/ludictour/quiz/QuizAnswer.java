/*
 * Models a quiz answer as one of two value variants, a text or an image address. Each variant
 * holds a single string and compares by that string alone.
 */
package fr.galmezo.apptourism.presentation.mvp.ludictour.quiz;

import java.util.Objects;

public abstract class QuizAnswer {

  /**
   * Private, so only the nested variants can extend this class, and code that inspects an answer
   * can rely on it being a Text or an Image.
   */
  private QuizAnswer() {
  }

  public static final class Text extends QuizAnswer {
    private final String text;

    public Text(String text) {
      super();
      this.text = text;
    }

    public final String getText() {
      return text;
    }

    @Override
    public boolean equals(Object o) {
      if (this == o) {
        return true;
      }
      // The check is on the variant type, so a Text and an Image holding the same string are never
      // equal.
      if (!(o instanceof Text)) {
        return false;
      }
      Text other = (Text) o;
      return Objects.equals(text, other.text);
    }

    @Override
    public int hashCode() {
      return text != null ? text.hashCode() : 0;
    }

    @Override
    public String toString() {
      return "Text(text=" + text + ")";
    }
  }

  public static final class Image extends QuizAnswer {
    private final String url;

    public Image(String url) {
      super();
      this.url = url;
    }

    public final String getUrl() {
      return url;
    }

    @Override
    public boolean equals(Object o) {
      if (this == o) {
        return true;
      }
      if (!(o instanceof Image)) {
        return false;
      }
      Image other = (Image) o;
      return Objects.equals(url, other.url);
    }

    @Override
    public int hashCode() {
      return url != null ? url.hashCode() : 0;
    }

    @Override
    public String toString() {
      return "Image(url=" + url + ")";
    }
  }
}
