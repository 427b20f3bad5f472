/*
 * Describes what a quiz step screen shows at a given moment, as one of three immutable value
 * variants: asking a question, showing the result of an answer, or warning about the chrono. Each
 * variant carries a ChronoValue, so a timer reading is present whichever variant is active. The
 * asking variant pairs a question string and a QuizContent body with a hint and its HelpOption.
 * The result variant carries a QuizAnswer beside an AnswerResult and its texts. Equality and
 * hashing cover every field, so two states built from equal values are interchangeable.
 */
package fr.galmezo.apptourism.presentation.mvp.ludictour.quiz;

import java.util.Objects;

import fr.galmezo.apptourism.presentation.mvp.ludictour.step.AnswerResult;
import fr.galmezo.apptourism.presentation.mvp.ludictour.step.ChronoValue;
import fr.galmezo.apptourism.presentation.mvp.ludictour.step.HelpOption;

public abstract class QuizState {

  /**
   * Private, so only the three nested variants can extend QuizState.
   */
  private QuizState() {
  }

  public static final class AskQuestionState extends QuizState {
    private final String question;
    private final QuizContent quiz;
    private final String hint;
    private final HelpOption hintState;
    private final ChronoValue chronoValue;

    public AskQuestionState(
      String question,
      QuizContent quiz,
      String hint,
      HelpOption hintState,
      ChronoValue chronoValue
    ) {
      super();
      this.question = question;
      this.quiz = quiz;
      this.hint = hint;
      this.hintState = hintState;
      this.chronoValue = chronoValue;
    }

    public final ChronoValue getChronoValue() {
      return chronoValue;
    }

    public final String getHint() {
      return hint;
    }

    public final HelpOption getHintState() {
      return hintState;
    }

    public final String getQuestion() {
      return question;
    }

    public final QuizContent getQuiz() {
      return quiz;
    }

    /**
     * Builds a fresh state entirely from the arguments and reads no field of this instance, so
     * every value must be passed even when only one changes.
     */
    public final AskQuestionState copy(
      String question,
      QuizContent quiz,
      String hint,
      HelpOption hintState,
      ChronoValue chronoValue
    ) {
      return new AskQuestionState(question, quiz, hint, hintState, chronoValue);
    }

    @Override
    public boolean equals(Object o) {
      if (this == o) {
        return true;
      }
      // The variants are final classes, so this instanceof test is exact and no subclass can be
      // equal to an AskQuestionState.
      if (!(o instanceof AskQuestionState)) {
        return false;
      }
      AskQuestionState other = (AskQuestionState) o;
      return Objects.equals(question, other.question)
        && Objects.equals(quiz, other.quiz)
        && Objects.equals(hint, other.hint)
        && Objects.equals(hintState, other.hintState)
        && Objects.equals(chronoValue, other.chronoValue);
    }

    @Override
    public int hashCode() {
      // Fields are folded in declaration order with multiplier 31, and a null counts as 0. For
      // example, question "a" with everything else null gives 97 times 31 to the fourth, which is
      // 89581537.
      int result = question != null ? question.hashCode() : 0;
      result = result * 31 + (quiz != null ? quiz.hashCode() : 0);
      result = result * 31 + (hint != null ? hint.hashCode() : 0);
      result = result * 31 + (hintState != null ? hintState.hashCode() : 0);
      result = result * 31 + (chronoValue != null ? chronoValue.hashCode() : 0);
      return result;
    }

    @Override
    public String toString() {
      // The printed label drops the State suffix of the class name.
      return "AskQuestion(question=" + question + ", quiz=" + quiz + ", hint=" + hint + ", hintState=" + hintState
        + ", chronoValue=" + chronoValue + ")";
    }
  }

  public static final class AnswersResultState extends QuizState {
    private final AnswerResult resultType;
    private final String explanation;
    private final QuizAnswer answer;
    private final String mascotEntityUrl;
    private final ChronoValue chronoValue;

    public AnswersResultState(
      AnswerResult resultType,
      String explanation,
      QuizAnswer answer,
      String mascotEntityUrl,
      ChronoValue chronoValue
    ) {
      super();
      this.resultType = resultType;
      this.explanation = explanation;
      this.answer = answer;
      this.mascotEntityUrl = mascotEntityUrl;
      this.chronoValue = chronoValue;
    }

    public final QuizAnswer getAnswer() {
      return answer;
    }

    public final ChronoValue getChronoValue() {
      return chronoValue;
    }

    public final String getExplanation() {
      return explanation;
    }

    public final String getMascotEntityUrl() {
      return mascotEntityUrl;
    }

    public final AnswerResult getResultType() {
      return resultType;
    }

    @Override
    public boolean equals(Object o) {
      if (this == o) {
        return true;
      }
      if (!(o instanceof AnswersResultState)) {
        return false;
      }
      AnswersResultState other = (AnswersResultState) o;
      // All five fields take part, chronoValue included, so two results are equal only when their
      // timer values are also equal under ChronoValue's own equals.
      return Objects.equals(resultType, other.resultType)
        && Objects.equals(explanation, other.explanation)
        && Objects.equals(answer, other.answer)
        && Objects.equals(mascotEntityUrl, other.mascotEntityUrl)
        && Objects.equals(chronoValue, other.chronoValue);
    }

    @Override
    public int hashCode() {
      int result = resultType != null ? resultType.hashCode() : 0;
      result = result * 31 + (explanation != null ? explanation.hashCode() : 0);
      result = result * 31 + (answer != null ? answer.hashCode() : 0);
      result = result * 31 + (mascotEntityUrl != null ? mascotEntityUrl.hashCode() : 0);
      result = result * 31 + (chronoValue != null ? chronoValue.hashCode() : 0);
      return result;
    }

    @Override
    public String toString() {
      // The answer prints through its own toString; for example, an image answer appears as
      // Image(url=x).
      return "AnswersResult(resultType=" + resultType + ", explanation=" + explanation + ", answer=" + answer
        + ", mascotEntityUrl=" + mascotEntityUrl + ", chronoValue=" + chronoValue + ")";
    }
  }

  public static final class WarnChronoState extends QuizState {
    private final ChronoValue chronoValue;

    public WarnChronoState(ChronoValue chronoValue) {
      super();
      this.chronoValue = chronoValue;
    }

    public final ChronoValue getChronoValue() {
      return chronoValue;
    }

    @Override
    public boolean equals(Object o) {
      if (this == o) {
        return true;
      }
      if (!(o instanceof WarnChronoState)) {
        return false;
      }
      WarnChronoState other = (WarnChronoState) o;
      return Objects.equals(chronoValue, other.chronoValue);
    }

    @Override
    public int hashCode() {
      // A null chronoValue hashes to 0, matching Objects.equals, which treats two nulls as equal.
      return chronoValue != null ? chronoValue.hashCode() : 0;
    }

    @Override
    public String toString() {
      return "WarnChrono(chronoValue=" + chronoValue + ")";
    }
  }
}
