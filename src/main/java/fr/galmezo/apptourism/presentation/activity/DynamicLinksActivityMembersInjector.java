/*
 * Assigns the given DeepLinkView to the activity's dynamicLinksView field by direct, unchecked
 * package-level access.
 */
package fr.galmezo.apptourism.presentation.activity;

import app.ui.deeplink.DeepLinkView;
import dagger.MembersInjector;

public final class DynamicLinksActivityMembersInjector {
    public static void injectPresenter(DynamicLinksActivity dynamicLinksActivity, DeepLinkView deepLinkView) {
        dynamicLinksActivity.dynamicLinksView = deepLinkView;
    }
}
