/*
 * Dagger child graph that injects a QuizDetailsActivity from QuizDetailsModule and parent
 * bindings.
 */
package app.di;

import dagger.Subcomponent;

import app.di.presentation.QuizDetailsModule;

import fr.galmezo.apptourism.presentation.activity.QuizDetailsActivity;

@Subcomponent(modules = QuizDetailsModule.class)
public interface QuizDetailsSubcomponent {
    void inject(QuizDetailsActivity activity);
}
