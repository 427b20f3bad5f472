package fr.galmezo.apptourism.presentation.mvp.tour

import d.a.a.b_2
import d.a.a.f_2

/**
 * Dialog callback that ignores every action, for dialogs that only need to be dismissed.
 */
internal class NoOpDialogCallback : f_2.m {
    override fun a(dialog: f_2, action: b_2) {
        // not needed
    }
}
