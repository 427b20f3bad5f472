/*
 * Builds the text of a score-detail dialog from an ItemScores, formatting each component with the
 * shared ScoreFormatter. It wraps that text, or a fixed error message, in a MaterialDialog with an
 * OK button and the given accent colour.
 */
@file:JvmName("ScoresDialogKt")

package app.ui.scores

import android.content.Context
import app.core.util.accentColor
import com.afollestad.materialdialogs.MaterialDialog
import fr.galmezo.apptourism.R
import fr.galmezo.apptourism.domain.model.scoring.ItemScores

/**
 * Builds one line per score with a blank line before the total; the dialog is returned
 * unshown, so the caller decides when to display it.
 */
fun createScoresDialog(context: Context, scores: ItemScores, accentColor: Int): MaterialDialog {
    // Labels are literal English text padded with spaces, not resources, so only the numbers go
    // through ScoreFormatter. The lines keep this fixed order, and the optional event line comes
    // just before the blank line.
    val content = StringBuilder().apply {
        append("Transport distance:     " + ScoreFormatter.INSTANCE.format(scores.transportDistance))
        // appendln adds the line separator after each label, so every detail line ends with a
        // break.
        appendln()
        append("Transport length:     " + ScoreFormatter.INSTANCE.format(scores.transportLength))
        appendln()
        append("Profile:     " + ScoreFormatter.INSTANCE.format(scores.profile))
        appendln()
        append("Desires:     " + ScoreFormatter.INSTANCE.format(scores.desires))
        appendln()
        append("Open:     " + ScoreFormatter.INSTANCE.format(scores.open))
        appendln()
        append("Duration:     " + ScoreFormatter.INSTANCE.format(scores.duration))
        appendln()
        append("Highlight:     " + ScoreFormatter.INSTANCE.format(scores.highlight))
        appendln()
        append("Weather:     " + ScoreFormatter.INSTANCE.format(scores.weather))
        appendln()
        // The event score is nullable, so its line is left out entirely rather than printed as
        // zero.
        scores.event?.let { eventValue ->
            append("Event:     " + ScoreFormatter.INSTANCE.format(eventValue))
            appendln()
        }

        // This extra line break leaves an empty line between the detailed scores and the total.
        appendln()
        append("Total:     " + ScoreFormatter.INSTANCE.format(scores.score))
        // The total line has no trailing break, so the text ends on the total.
    }.toString()
    // The builder is filled step by step, and build() only creates the dialog. positiveText takes
    // a string resource id rather than text.
    val dialogBuilder = MaterialDialog.Builder(context)
    dialogBuilder.content(content)
    dialogBuilder.positiveText(R.string.dialog_action_ok)
    // Applied before build so the accent colour is part of the built dialog.
    dialogBuilder.accentColor(accentColor)
    return dialogBuilder.build()
}

/**
 * Shown when score computation fails; the message text is hard-coded rather than taken from
 * resources.
 */
fun createScoresErrorDialog(context: Context, accentColor: Int): MaterialDialog {
    val dialogBuilder = MaterialDialog.Builder(context)
    // Unlike the score dialog, this one has no details, just the fixed message and the OK action.
    dialogBuilder.content("Une erreur est survenue durant le calcul des scores")
    dialogBuilder.positiveText(R.string.dialog_action_ok)
    dialogBuilder.accentColor(accentColor)
    return dialogBuilder.build()
}
