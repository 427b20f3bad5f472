/*
 * Binds the quiz details screen's toolbar, title and description widgets into the fields of a
 * QuizDetailsView. The constructor looks each one up by id in the source view, and unbind clears
 * them again. The binding can be released only once.
 */
package fr.galmezo.apptourism.presentation.mvp.quizdetails;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import fr.galmezo.apptourism.R;

public final class QuizDetailsView_ViewBinding implements Unbinder {
    private QuizDetailsView target;

    public QuizDetailsView_ViewBinding(QuizDetailsView target, View source) {
        this.target = target;
        // findRequiredViewAsType fails when the id is missing or the view has a different type;
        // the quoted field name appears in that failure message.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.quiz_details_toolbar, "field 'toolbar'", Toolbar.class);
        target.titleTextView = Utils.findRequiredViewAsType(source, R.id.quiz_details_title, "field 'titleTextView'", TextView.class);
        target.descriptionTextView = Utils.findRequiredViewAsType(source, R.id.quiz_details_description, "field 'descriptionTextView'", TextView.class);
    }

    @Override
    public void unbind() {
        QuizDetailsView target = this.target;
        // A second unbind throws, because target was cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the view's references to the widgets.
        target.toolbar = null;
        target.titleTextView = null;
        target.descriptionTextView = null;
    }
}
