/*
 * Switches one container between the favorites list and a user presentation screen. onViewCreated
 * attaches the presenter, injects the container, creates a ScreenHost on it and requests the user
 * profile; showContent and showError then choose which screen the host shows. Lifecycle calls go
 * to both the presenter and the host.
 */
package fr.galmezo.apptourism.presentation.mvp.favoritesroot

import android.view.View
import android.widget.FrameLayout
import app.view.lifecycle.ScreenHost
import butterknife.BindView
import butterknife.ButterKnife
import fr.galmezo.apptourism.R
import fr.galmezo.apptourism.presentation.activity.BaseActivity
import fr.galmezo.apptourism.presentation.mvp.favorites.FavoriteListingViewContract
import fr.galmezo.apptourism.presentation.mvp.userpresentation.UserPresentationView2

class FavoritesRootView(private val activity: BaseActivity,
                        private val presenter: FavoritesRootPresenter,
                        private val favoritesView: FavoriteListingViewContract,
                        private val userPresentationView: UserPresentationView2) : FavoritesRootViewContract {

    @BindView(R.id.favorites_root_container) lateinit var  containerLayout: FrameLayout
    lateinit var viewSwitcher: ScreenHost


    override fun onViewCreated(view: View) {
        presenter.attach(this)
        ButterKnife.bind(this, view)
        // The host must exist before loadUserProfile, since showContent and showError use it.
        setupViewSwitcher()
        presenter.loadUserProfile()
    }

    fun setupViewSwitcher() {
        viewSwitcher = ScreenHost(containerLayout, activity.layoutInflater)
    }

    override fun onResume() {
        super.onResume()
        viewSwitcher.resume()
    }

    override fun onStart() {
        presenter.start()
        viewSwitcher.start()
    }

    override fun showContent() {
        viewSwitcher.show(favoritesView, R.layout.layout_favorite_listing)
    }

    override fun showError() {
        viewSwitcher.show(userPresentationView, R.layout.layout_user_presentation)
    }

    override fun onPause() {
        viewSwitcher.pause()
        super.onPause()
    }

    override fun onStop() {
        // The host is stopped before the presenter, the reverse of the order in onStart; onDestroy
        // resets it before detaching.
        viewSwitcher.stop()
        presenter.stop()
    }

    override fun onDestroy() {
        viewSwitcher.reset()
        presenter.detach()
    }
}
