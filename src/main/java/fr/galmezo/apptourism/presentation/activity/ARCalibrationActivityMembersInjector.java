/*
 * Stores the given ARCalibrationViewContract straight into the activity's view field, so that
 * field must remain visible within this package.
 */
package fr.galmezo.apptourism.presentation.activity;

import dagger.MembersInjector;
import fr.galmezo.apptourism.presentation.mvp.arcalibration.ARCalibrationViewContract;

public final class ARCalibrationActivityMembersInjector {
    public static void injectPresenter(ARCalibrationActivity arCalibrationActivity, ARCalibrationViewContract aRCalibrationViewContract) {
        arCalibrationActivity.view = aRCalibrationViewContract;
    }
}
