/*
 * Dagger child graph that fills an ARCalibrationActivity's injected fields from
 * ARCalibrationModule and parent bindings.
 */
package app.di;

import dagger.Subcomponent;

import app.di.presentation.ARCalibrationModule;

import fr.galmezo.apptourism.presentation.activity.ARCalibrationActivity;

@Subcomponent(modules = ARCalibrationModule.class)
public interface ARCalibrationSubcomponent {
    void inject(ARCalibrationActivity activity);
}
