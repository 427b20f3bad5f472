/*
 * Connects the profile tab's list field and error text field to views found by id under a given
 * root, and clears those fields again on unbind. The constructor throws when either view is
 * missing or has the wrong type.
 */
package fr.galmezo.apptourism.presentation.mvp.criteria.tabprofile;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import fr.galmezo.apptourism.R;

/**
 * [CriteriaTabProfileView] bindings.
 */
public final class CriteriaTabProfileView_ViewBinding implements Unbinder {
    private CriteriaTabProfileView target;

    public CriteriaTabProfileView_ViewBinding(CriteriaTabProfileView target, View source) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.criteria_tab_profile_rv, "field 'recyclerView'", RecyclerView.class);
        target.errorView = Utils.findRequiredViewAsType(source, R.id.criteria_tab_profile_error, "field 'errorView'", TextView.class);
    }

    @Override
    public void unbind() {
        CriteriaTabProfileView target = this.target;
        // A second unbind finds target already null and throws, so each binding must be unbound
        // exactly once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.errorView = null;
    }
}
