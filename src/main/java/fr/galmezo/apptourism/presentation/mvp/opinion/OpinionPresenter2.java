/*
 * Describes the view side of the opinion screen, which receives the item arguments and the
 * opinions to display and is branded through BrandedView. ViewDefaults forwards Android lifecycle
 * callbacks to BrandedView.BaseViewDefaults, passing the saved-state Bundle where there is one.
 */
package fr.galmezo.apptourism.presentation.mvp.opinion;

import app.data.model.ItemType;

import app.ui.mvp.BrandedView;

import fr.galmezo.apptourism.domain.model.opinion.OpinionEntity;

import java.util.List;

public interface OpinionPresenter2 extends BrandedView {
	void setOpinionArguments(long opinionId, ItemType opinionType);

	/**
	 * Receives the list loaded in the presenter's start; OpinionPresenterImpl calls it only when a
	 * view is set.
	 */
	void showOpinions(final List<OpinionEntity> opinions);

	/**
	 * Called when the view is detached from its screen.
	 */
	default void onDetach() {}

	final class ViewDefaults {
		public static void onCreate(final OpinionPresenter2 view, final android.os.Bundle savedInstanceState) {
			BrandedView.BaseViewDefaults.onCreate(view, savedInstanceState);
		}
		public static void onSaveInstanceState(final OpinionPresenter2 view, final android.os.Bundle outState) {
			BrandedView.BaseViewDefaults.onSaveInstanceState(view, outState);
		}
		public static void onResume(final OpinionPresenter2 view) {
			BrandedView.BaseViewDefaults.onResume(view);
		}
		public static void onPause(final OpinionPresenter2 view) {
			BrandedView.BaseViewDefaults.onPause(view);
		}
	}
}
