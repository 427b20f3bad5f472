/*
 * Hosts the injected partner view. onCreate passes it the partner id from the intent before
 * binding it to the decor view. The lifecycle is relayed with start and resume after super and
 * pause, stop and destroy before it, and the view both builds and handles the options menu.
 */
package fr.galmezo.apptourism.presentation.activity

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.appcompat.app.ActionBar
import app.core.util.noValue
import app.core.util.requireExtras
import app.di.AppComponent
import app.di.presentation.PartnerDetailsModule
import fr.galmezo.apptourism.R
import fr.galmezo.apptourism.presentation.mvp.partnerdetails.PartnerDetailsMvpView
import javax.inject.Inject

/**
 * Shows one partner whose id comes from EXTRA_PARTNER_ID.
 */
class PartnerDetailsActivity : BaseActivity() {
    /**
     * Private key, so only this class reads or writes the id extra.
     */
    companion object {
        private const val EXTRA_PARTNER_ID = "EXTRA_PARTNER_ID"
    }

    @Inject
    internal lateinit var partnerDetailsView: PartnerDetailsMvpView

    /**
     * Fills partnerDetailsView from the partner details subcomponent; the lateinit field throws if
     * read before this.
     */
    override fun injectDependencies(component: AppComponent) {
        component.createPartnerDetailsSubcomponent(PartnerDetailsModule(this)).inject(this)
    }

    /**
     * When the extra is absent, the view gets Long.noValue() instead of Bundle's usual 0.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_partner_details)

        // The id must be known before onViewCreated, which loads the partner.
        partnerDetailsView.showPartnerId(requireExtras(intent).getLong(EXTRA_PARTNER_ID, Long.noValue()))
        partnerDetailsView.onViewCreated(window.decorView)
    }

    override fun onStart() {
        super.onStart()
        partnerDetailsView.onStart()
    }

    override fun onResume() {
        super.onResume()
        partnerDetailsView.onResume()
    }

    override fun onPause() {
        partnerDetailsView.onPause()
        super.onPause()
    }

    override fun onStop() {
        partnerDetailsView.onStop()
        super.onStop()
    }

    override fun onDestroy() {
        partnerDetailsView.onDestroy()
        super.onDestroy()
    }

    /**
     * Shows the up arrow; a null action bar is skipped.
     */
    override fun setupActionBar(actionBar: ActionBar?) {
        super.setupActionBar(actionBar)
        actionBar?.setDisplayHomeAsUpEnabled(true)
    }

    /**
     * The view both fills the menu and decides the result, and Android shows the menu only when
     * this returns true.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean = partnerDetailsView.setupMenu(menu)

    // Items the view does not handle fall back to the default handling.
    override fun onOptionsItemSelected(item: MenuItem) =
        partnerDetailsView.handleMenuItem(item) || super.onOptionsItemSelected(item)
}
