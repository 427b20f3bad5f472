package fr.galmezo.apptourism.presentation.mvp.ludictour.question;

import fr.galmezo.apptourism.domain.model.challenge.Challenge;
import fr.galmezo.apptourism.presentation.mvp.ludictour.step.LudicStepView;

/**
 * View displaying data and views related to a step
 */
public interface LudicStepQuestionDisplay
	extends
	LudicStepView<Challenge.ChallengeQuestion>
{
	/**
	 * Shows the view matching the given question state.
	 */
	void showPuzzle(QuestionState state);
}
