/*
 * Wires a ProtipViewHolder to its layout. The icon, title and message views are only looked up and
 * stored. The action button is stored as buttonView and also forwards taps to onActionButtonTap.
 * unbind nulls the four target fields and then detaches the button's listener through the
 * binding's own reference.
 */
package fr.galmezo.apptourism.presentation.viewholder;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import fr.galmezo.apptourism.R;

/**
 * Binds ProtipViewHolder's 4 views to their layout ids and routes taps to its handlers; unbind()
 * undoes this once.
 */
public final class ProtipViewHolder_ViewBinding implements Unbinder {
  private ProtipViewHolder target;

  /**
   * The same view as target.buttonView, held here so the listener can still be removed once unbind
   * has nulled the target's field.
   */
  private View protipProfileActionButtonView;

  public ProtipViewHolder_ViewBinding(final ProtipViewHolder target, View source) {
    this.target = target;

    View view;
    target.iconImageView = Utils.findRequiredViewAsType(source, R.id.protip_profile_icon_iv, "field 'iconImageView'", ImageView.class);
    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.protip_profile_title_tv, "field 'titleTextView'", TextView.class);
    target.messageTextView = Utils.findRequiredViewAsType(source, R.id.protip_profile_title_msg, "field 'messageTextView'", TextView.class);
    // findRequiredView throws if the id is missing, and castView then throws if the view found is
    // not a Button.
    view = Utils.findRequiredView(source, R.id.protip_profile_action_button, "field 'buttonView' and method 'onActionButtonTap'");
    target.buttonView = Utils.castView(view, R.id.protip_profile_action_button, "field 'buttonView'", Button.class);
    protipProfileActionButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onActionButtonTap();
      }
    });
  }

  @Override
  public void unbind() {
    ProtipViewHolder target = this.target;
    // target doubles as the bound flag: it is non-null only until the first unbind, so a second
    // call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iconImageView = null;
    target.titleTextView = null;
    target.messageTextView = null;
    target.buttonView = null;

    protipProfileActionButtonView.setOnClickListener(null);
    protipProfileActionButtonView = null;
  }
}
