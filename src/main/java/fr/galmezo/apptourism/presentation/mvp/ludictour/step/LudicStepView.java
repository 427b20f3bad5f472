package fr.galmezo.apptourism.presentation.mvp.ludictour.step;

import android.os.Bundle;

import app.ui.mvp.BrandedView;
import fr.galmezo.apptourism.domain.model.BrandingEntity;
import fr.galmezo.apptourism.domain.model.challenge.Challenge;

import kotlin.jvm.internal.Intrinsics;

/**
 * Representation of the view of a ludic step.
 * @param S the step type handled by this view.
 */
public interface LudicStepView<S extends Challenge> extends BrandedView, LudicStepController {
    /**
     * Set the controller for this view.
     */
    void setController(LudicStepController controller);
    /**
     * Set the new [LudicStepParameters] for this view.
     * @param params the parameters of this view
     */
    void setParams(LudicStepParameters<S> params);
    /**
     * Set if this step was already completed.
     */
    void setCompleted(boolean completed);
    @Override
    default void showBranding(BrandingEntity branding) {
        ViewHelper.setBranding(this, branding);
    }
    /**
     * The lifecycle helpers forward to BrandedView.BaseViewDefaults. The branding helper only checks that
     * its argument is not null and applies nothing.
     */
    final class ViewHelper {
        public static<S extends Challenge> void onCreate(LudicStepView<S> ludicStepView, Bundle bundle) {
            BrandedView.BaseViewDefaults.onCreate(ludicStepView, bundle);
        }

        public static<S extends Challenge> void onSaveInstanceState(LudicStepView<S> ludicStepView, Bundle bundle) {
            BrandedView.BaseViewDefaults.onSaveInstanceState(ludicStepView, bundle);
        }

        public static<S extends Challenge> void onStart(LudicStepView<S> ludicStepView) {
            BrandedView.BaseViewDefaults.onResume(ludicStepView);
        }

        public static<S extends Challenge> void onStop(LudicStepView<S> ludicStepView) {
            BrandedView.BaseViewDefaults.onPause(ludicStepView);
        }

        public static<S extends Challenge> void setBranding(LudicStepView<S> ludicStepView, BrandingEntity branding) {
            // Only the non-null check runs. No branding is applied to the view at this level.
            Intrinsics.checkNotNullParameter(branding, "branding");
        }
    }
}
