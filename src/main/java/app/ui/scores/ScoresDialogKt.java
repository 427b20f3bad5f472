package app.ui.scores;

import android.content.Context;

import app.core.util.ContextHelpersKt;

import com.afollestad.materialdialogs.MaterialDialog;

import fr.galmezo.apptourism.R;
import fr.galmezo.apptourism.domain.model.scoring.ItemScores;

import kotlin.text.StringsKt;

public final class ScoresDialogKt {
    /**
     * Builds one line per score with a blank line before the total; the dialog is returned
     * unshown, so the caller decides when to display it.
     */
    public static final MaterialDialog createScoresDialog(Context $this$scoresDialog, ItemScores scores, int accentColor) {
        String formatted = ScoreFormatter.INSTANCE.format(scores.getTransportDistance());
        StringBuilder sb = new StringBuilder();
        sb.append("Transport distance:     " + formatted);
        StringsKt.appendln(sb);
        formatted = ScoreFormatter.INSTANCE.format(scores.getTransportLength());
        sb.append("Transport length:     " + formatted);
        StringsKt.appendln(sb);
        formatted = ScoreFormatter.INSTANCE.format(scores.getProfile());
        sb.append("Profile:     " + formatted);
        StringsKt.appendln(sb);
        formatted = ScoreFormatter.INSTANCE.format(scores.getDesires());
        sb.append("Desires:     " + formatted);
        StringsKt.appendln(sb);
        formatted = ScoreFormatter.INSTANCE.format(scores.getOpen());
        sb.append("Open:     " + formatted);
        StringsKt.appendln(sb);
        formatted = ScoreFormatter.INSTANCE.format(scores.getDuration());
        sb.append("Duration:     " + formatted);
        StringsKt.appendln(sb);
        formatted = ScoreFormatter.INSTANCE.format(scores.getHighlight());
        sb.append("Highlight:     " + formatted);
        StringsKt.appendln(sb);
        formatted = ScoreFormatter.INSTANCE.format(scores.getWeather());
        sb.append("Weather:     " + formatted);
        StringsKt.appendln(sb);
        // The event score is nullable, so its line is left out entirely rather than printed as
        // zero.
        Number event = scores.getEvent();
        if (event != null) {
            float eventValue = event.floatValue();
            formatted = ScoreFormatter.INSTANCE.format(eventValue);
            sb.append("Event:     " + formatted);
            StringsKt.appendln(sb);
        }

        // This extra line break leaves an empty line between the detailed scores and the total.
        StringsKt.appendln(sb);
        formatted = ScoreFormatter.INSTANCE.format(scores.getScore());
        sb.append("Total:     " + formatted);
        // The total line has no trailing break, so the text ends on the total.
        String content = sb.toString();
        MaterialDialog.Builder dialogBuilder = new MaterialDialog.Builder($this$scoresDialog);
        dialogBuilder.content(content);
        dialogBuilder.positiveText(R.string.dialog_action_ok);
        // Applied before build so the accent colour is part of the built dialog.
        ContextHelpersKt.applyAccentColor(dialogBuilder, accentColor);
        MaterialDialog dialog = dialogBuilder.build();
        return dialog;
    }

    /**
     * Shown when score computation fails; the message text is hard-coded rather than taken from
     * resources.
     */
    public static final MaterialDialog createScoresErrorDialog(Context $this$scoresErrorDialog, int accentColor) {
        MaterialDialog.Builder dialogBuilder = new MaterialDialog.Builder($this$scoresErrorDialog);
        dialogBuilder.content("Une erreur est survenue durant le calcul des scores");
        dialogBuilder.positiveText(R.string.dialog_action_ok);
        ContextHelpersKt.applyAccentColor(dialogBuilder, accentColor);
        MaterialDialog dialog = dialogBuilder.build();
        return dialog;
    }
}
