package fr.galmezo.apptourism.presentation.activity

import android.os.Bundle
import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import app.di.AppComponent
import com.greysonparrelli.permiso.Permiso
import fr.galmezo.apptourism.app.MyAppDelegate

/**
 * Base Activity: injects the screen dependencies and dispatches back presses to registered listeners.
 */
abstract class BaseActivity : AppCompatActivity() {
    /**
     * Kept in registration order; onBackPressed walks it from the end, so the latest listener gets
     * the first chance.
     */
    private val backPressListeners = mutableListOf<BackPressListener>()

    interface BackPressListener {
        /**
         * @return true if the back press event is consumed.
         */
        fun handleBackPress(): Boolean
    }

    /**
     * Access method to super.onBackPressed.
     */
    private fun callSuperOnBackPressed() {
        super.onBackPressed()
    }

    /**
     * Inject the screen dependencies when it's created.
     */
    protected abstract fun injectDependencies(component: AppComponent)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Runs right after super.onCreate and before subclasses call setContentView, so their
        // @Inject fields are set before use. The application must be a MyAppDelegate, or this cast
        // throws.
        injectDependencies((application as MyAppDelegate).appComponent)

        // Attached again in onResume so Permiso asks through whichever activity is in the foreground.
        Permiso.getInstance().setActivity(this)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Forwards every permission result, whatever its request code, so Permiso sees requests it
        // made through this activity.
        Permiso.getInstance().onRequestPermissionResult(requestCode, permissions, grantResults)
    }

    override fun onResume() {
        super.onResume()

        Permiso.getInstance().setActivity(this)
    }

    /**
     * Overrides [setSupportActionBar] so the toolbar's navigation button acts as the back button.
     */
    override fun setSupportActionBar(toolbar: Toolbar?) {
        super.setSupportActionBar(toolbar)
        toolbar?.setNavigationOnClickListener {
            // Same behaviour as the device back button.
            onBackPressed()
        }
        // Subclasses customise the bar through setupActionBar, which runs each time a toolbar is
        // set.
        setupActionBar(supportActionBar)
    }

    /**
     * Use this method to init the action bar.
     */
    open fun setupActionBar(actionBar: ActionBar?) {
    }

    /**
     * Adding the same listener twice makes it run twice; remove drops only the first match.
     */
    fun addBackPressListener(listener: BackPressListener) {
        backPressListeners.add(listener)
    }

    fun removeBackPressListener(listener: BackPressListener) {
        backPressListeners.remove(listener)
    }

    /**
     * The first listener that returns true consumes the press; if none does, the default back
     * handling runs.
     */
    override fun onBackPressed() {
        // Notify the most recently added listener first.
        for (i in backPressListeners.size - 1 downTo 0) {
            if (backPressListeners[i].handleBackPress()) {
                return
            }
        }
        callSuperOnBackPressed()
    }
}
