/*
 * Binds the photo viewer layout's toolbar, page view and page indicator onto
 * MediaViewerPhotoView's fields, and clears them again on unbind. The constructor needs an
 * inflated layout that contains all three ids, since each lookup throws when its id is absent.
 * unbind can run once per binding.
 */
package fr.galmezo.apptourism.presentation.mvp.mediaviewerphoto;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import fr.galmezo.apptourism.R;

import me.relex.circleindicator.CircleIndicator;

public final class MediaViewerPhotoView_ViewBinding implements Unbinder {
  private MediaViewerPhotoView target;

  public MediaViewerPhotoView_ViewBinding(MediaViewerPhotoView target, View source) {
    this.target = target;

    // The quoted description names the field in the exception thrown when the id is missing or the
    // view is not of the given class.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.media_viewer_photo_toolbar, "field 'toolbar'", Toolbar.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.media_viewer_photo_pager, "field 'viewPager'", ViewPager.class);
    target.viewPagerIndicator = Utils.findRequiredViewAsType(source, R.id.media_viewer_photo_pager_indicator, "field 'viewPagerIndicator'", CircleIndicator.class);
  }

  @Override
  public void unbind() {
    MediaViewerPhotoView target = this.target;
    // A second unbind fails here because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.viewPager = null;
    target.viewPagerIndicator = null;
  }
}
