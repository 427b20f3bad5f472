/*
 * Stores the given ParallaxPresenter2 in the activity's parallaxView field; the reference is kept
 * as passed, null included.
 */
package fr.galmezo.apptourism.presentation.activity;

import dagger.MembersInjector;
import fr.galmezo.apptourism.presentation.mvp.parallax.ParallaxPresenter2;

public final class ParallaxActivityMembersInjector {
    public static void injectPresenter(ParallaxActivity parallaxActivity, ParallaxPresenter2 parallaxPresenter2) {
        parallaxActivity.parallaxView = parallaxPresenter2;
    }
}
