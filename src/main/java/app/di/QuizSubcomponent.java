/*
 * Dagger child graph injecting a QuizActivity from QuizModule and parent bindings.
 */
package app.di;

import dagger.Subcomponent;

import app.di.presentation.QuizModule;

import fr.galmezo.apptourism.presentation.activity.QuizActivity;

@Subcomponent(modules = QuizModule.class)
public interface QuizSubcomponent {
    void inject(QuizActivity activity);
}
