package fr.galmezo.apptourism.presentation.mvp.userpresentation;

import app.ui.mvp.BrandedView;

/**
 * View contract of the user presentation screen, shown in place of content that needs a signed-in
 * user.
 */
public interface UserPresentationView2 extends BrandedView {
}
