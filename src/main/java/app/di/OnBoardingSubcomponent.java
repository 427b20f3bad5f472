/*
 * Dagger child graph that injects an OnBoardingActivity from OnBoardingModule and parent bindings.
 */
package app.di;

import dagger.Subcomponent;

import app.di.presentation.OnBoardingModule;

import fr.galmezo.apptourism.presentation.activity.OnBoardingActivity;

@Subcomponent(modules = OnBoardingModule.class)
public interface OnBoardingSubcomponent {
    void inject(OnBoardingActivity activity);
}
