/*
 * Sets the activity's opinionView field to the given OpinionPresenter2 through direct
 * package-level field access.
 */
package fr.galmezo.apptourism.presentation.activity;

import dagger.MembersInjector;
import fr.galmezo.apptourism.presentation.mvp.opinion.OpinionPresenter2;

public final class OpinionActivityMembersInjector {
    public static void injectPresenter(OpinionActivity opinionActivity, OpinionPresenter2 opinionPresenter2) {
        opinionActivity.opinionView = opinionPresenter2;
    }
}
