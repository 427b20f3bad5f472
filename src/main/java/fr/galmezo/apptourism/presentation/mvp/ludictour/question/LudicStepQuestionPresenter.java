/*
 * Declares the presenter contract for a question step: it drives a LudicStepQuestionDisplay with a
 * ChallengeQuestion, also acts as a StepCallback, and receives timeout, answer and lifecycle
 * calls.
 */
package fr.galmezo.apptourism.presentation.mvp.ludictour.question;

import fr.galmezo.apptourism.domain.model.challenge.Challenge;
import fr.galmezo.apptourism.presentation.mvp.ludictour.step.LudicStepPresenter;
import fr.galmezo.apptourism.presentation.mvp.ludictour.step.StepCallback;

public interface LudicStepQuestionPresenter
	extends LudicStepPresenter<LudicStepQuestionDisplay, Challenge.ChallengeQuestion>, StepCallback
{
	void onTimeout();
	
	void onResume();
	
	void onStart();
	
	void showAnswer(String answer);
	
	void onStop();
	
	/**
	 * Called when the view is destroyed, after it has been detached.
	 */
	void onDestroy();
}
