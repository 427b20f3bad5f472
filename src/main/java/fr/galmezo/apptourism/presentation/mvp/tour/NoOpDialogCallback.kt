/*
 * Supplies a dialog button callback that does nothing, for dialogs whose button only needs to
 * close them.
 */
package fr.galmezo.apptourism.presentation.mvp.tour

import com.afollestad.materialdialogs.DialogAction
import com.afollestad.materialdialogs.MaterialDialog

internal class NoOpDialogCallback : MaterialDialog.SingleButtonCallback {
    override fun onClick(dialog: MaterialDialog, action: DialogAction) {
        // not needed
    }
}
