/*
 * Hosts the injected opinion view and hands it the item id and the ItemType read from the intent.
 * It relays the lifecycle with start and resume after super, and pause, stop and destroy before
 * super, and the action bar shows an up arrow.
 */
package fr.galmezo.apptourism.presentation.activity

import android.os.Bundle
import androidx.appcompat.app.ActionBar
import app.core.util.requireExtras
import app.data.model.ItemType
import app.di.AppComponent
import app.di.presentation.OpinionModule
import fr.galmezo.apptourism.R
import fr.galmezo.apptourism.presentation.mvp.opinion.OpinionPresenter2
import javax.inject.Inject

/**
 * Lists the opinions on one item: EXTRA_OBJECT_ID is its id and EXTRA_OPINION_TYPE the code of its
 * ItemType.
 */
class OpinionActivity : BaseActivity() {
    /**
     * Private keys, so only this class reads or writes these extras.
     */
    companion object {
        private const val EXTRA_OBJECT_ID = "EXTRA_OBJECT_ID"
        private const val EXTRA_OPINION_TYPE = "EXTRA_OPINION_TYPE"
    }

    @Inject
    internal lateinit var opinionView: OpinionPresenter2

    /**
     * Fills opinionView from the opinion subcomponent; the lateinit field throws if read before
     * this.
     */
    override fun injectDependencies(component: AppComponent) {
        component.createOpinionSubcomponent(OpinionModule(this)).inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_opinion)

        // Bundle.getLong and getInt return 0 when a key is absent, so a missing id reaches the
        // view as 0 and a missing type goes to fromValue as 0.
        val extras = requireExtras(intent)
        // The arguments must be set before onViewCreated, which hands them to the presenter; an
        // unknown type code throws.
        opinionView.setOpinionArguments(extras.getLong(EXTRA_OBJECT_ID), ItemType.fromValue(extras.getInt(EXTRA_OPINION_TYPE)))
        opinionView.onViewCreated(window.decorView)
    }

    override fun onStart() {
        super.onStart()
        opinionView.onStart()
    }

    override fun onResume() {
        super.onResume()
        opinionView.onResume()
    }

    override fun onPause() {
        opinionView.onPause()
        super.onPause()
    }

    override fun onStop() {
        opinionView.onStop()
        super.onStop()
    }

    override fun onDestroy() {
        opinionView.onDestroy()
        super.onDestroy()
    }

    override fun setupActionBar(actionBar: ActionBar?) {
        super.setupActionBar(actionBar)
        actionBar?.setDisplayHomeAsUpEnabled(true)
    }
}
