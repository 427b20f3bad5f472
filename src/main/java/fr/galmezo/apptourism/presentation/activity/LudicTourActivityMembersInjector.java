/*
 * Hands a LudicTourActivity its view object through a static call; the reference is stored
 * unchecked, so a null argument leaves the field null.
 */
package fr.galmezo.apptourism.presentation.activity;

import dagger.MembersInjector;
import fr.galmezo.apptourism.presentation.mvp.ludictour.LudicTourViewContract;

public final class LudicTourActivityMembersInjector {
    /**
     * Assigns a LudicTourViewContract to the view field.
     */
    public static void injectPresenter(LudicTourActivity ludicTourActivity, LudicTourViewContract ludicTourPresenter2) {
        ludicTourActivity.view = ludicTourPresenter2;
    }
}
