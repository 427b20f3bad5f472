/*
 * Dagger child graph injecting a QuizScoreActivity from QuizScoreModule and parent bindings.
 */
package app.di;

import dagger.Subcomponent;

import app.di.presentation.QuizScoreModule;

import fr.galmezo.apptourism.presentation.activity.QuizScoreActivity;

@Subcomponent(modules = QuizScoreModule.class)
public interface QuizScoreSubcomponent {
    void inject(QuizScoreActivity activity);
}
