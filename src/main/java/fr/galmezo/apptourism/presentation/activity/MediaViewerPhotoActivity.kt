/*
 * Shows a set of photos passed in the intent, opening at a given position. onCreate hands the
 * injected view the photo list, then the start page, then the window's root view. Saved instance
 * state is routed to the view in both directions. Lifecycle callbacks are relayed with onStart and
 * onResume crossed, as on the other screens.
 */
package fr.galmezo.apptourism.presentation.activity

import android.os.Bundle
import android.os.Parcelable
import androidx.appcompat.app.ActionBar
import app.di.AppComponent
import app.di.presentation.MediaViewerPhotoModule
import app.core.util.requireExtras
import fr.galmezo.apptourism.R
import fr.galmezo.apptourism.presentation.mvp.mediaviewerphoto.MediaViewerPhotoMvpView
import fr.galmezo.apptourism.presentation.viewmodel.model.MediaViewModel
import javax.inject.Inject

class MediaViewerPhotoActivity : BaseActivity() {
    companion object {
        // region Constants
        private const val EXTRA_POSITION = "EXTRA_POSITION"
        private const val EXTRA_PHOTOS = "EXTRA_PHOTOS"
        // endregion
    }

    @Inject
    internal lateinit var mediaViewerPhotoView: MediaViewerPhotoMvpView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_media_viewer_photo)
        val extras = requireExtras(intent)
        // A missing EXTRA_PHOTOS list makes requireNotNull throw IllegalArgumentException, so this
        // activity cannot open without photos.
        val photos = requireNotNull(extras.getParcelableArrayList<MediaViewModel>(EXTRA_PHOTOS))
        mediaViewerPhotoView.showMedia(photos)
        // getInt yields 0 when EXTRA_POSITION is absent, so the page shown is then 0.
        mediaViewerPhotoView.showCurrentPage(extras.getInt(EXTRA_POSITION))
        mediaViewerPhotoView.onViewCreated(window.decorView)
    }

    override fun injectDependencies(component: AppComponent) {
        component.createMediaViewerPhotoSubcomponent(
            MediaViewerPhotoModule(
                this
            )
        ).inject(this)
    }

    override fun onDestroy() {
        mediaViewerPhotoView.onDestroy()
        super.onDestroy()
    }

    override fun onPause() {
        mediaViewerPhotoView.onStop()
        super.onPause()
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        // Android calls onRestoreInstanceState after onStart, so on recreation the view sees
        // onViewCreated, then onResume, and only then onCreate with the saved bundle.
        mediaViewerPhotoView.onCreate(savedInstanceState)
    }

    override fun onResume() {
        super.onResume()
        mediaViewerPhotoView.onStart()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // super writes first, then the view adds its state to the same bundle that
        // onRestoreInstanceState later hands back.
        mediaViewerPhotoView.onSaveInstanceState(outState)
    }

    override fun onStart() {
        super.onStart()
        mediaViewerPhotoView.onResume()
    }

    override fun onStop() {
        mediaViewerPhotoView.onPause()
        super.onStop()
    }

    override fun setupActionBar(actionBar: ActionBar?) {
        super.setupActionBar(actionBar)
        actionBar?.setDisplayHomeAsUpEnabled(true)
        actionBar?.setDisplayShowTitleEnabled(false)
    }
}
