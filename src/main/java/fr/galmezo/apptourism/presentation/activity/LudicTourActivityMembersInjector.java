package fr.galmezo.apptourism.presentation.activity;

import dagger.MembersInjector;
import fr.galmezo.apptourism.presentation.mvp.ludictour.LudicTourPresenter2;

public final class LudicTourActivityMembersInjector implements MembersInjector<LudicTourActivity> {
    /**
     * Assigns a LudicTourPresenter2 to the ludicTourView field.
     */
    public static void injectPresenter(LudicTourActivity ludicTourActivity, LudicTourPresenter2 ludicTourPresenter2) {
        ludicTourActivity.ludicTourView = ludicTourPresenter2;
    }
}
