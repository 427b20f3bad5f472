/*
 * Extension helpers on Activity that hide or show the soft keyboard and set status bar and system
 * UI flags; the version-gated ones do nothing on older platforms.
 */
package app.core.util

import android.app.Activity
import android.content.Context
import android.os.Build
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.annotation.ColorInt

/**
 * Hide soft input
 */
fun Activity.hideIME() {
    val inputView = currentFocus
    // With no focused view there is no window token to hide from, so nothing happens.
    if (inputView != null) {
        val inputMethodManager = this.getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
        inputMethodManager.hideSoftInputFromWindow(inputView.windowToken, 0)
    }
}

/**
 * Request focus on a field and show IME
 */
fun Activity.requestFocusAndShowIME(editText: EditText) {
    // Focus comes first so the input method binds to this field before it is asked to show.
    editText.requestFocus()
    val inputManager = this.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    inputManager.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT)
}

/**
 * Set status bar color
 */
fun Activity.setStatusBarColor(@ColorInt color: Int) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
        val window = this.window
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = color
    }
}

/**
 * Use the entire app space for the layout
 */
fun Activity.transparentSystemUi() {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
        val decorView = window.decorView
        val uiFlags = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        // Assigning replaces any visibility flags already set on the decor view instead of adding
        // to them.
        decorView.systemUiVisibility = uiFlags
    }
}
