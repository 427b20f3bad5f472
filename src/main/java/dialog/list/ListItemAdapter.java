/*
 * Supplies list rows for a dialog from the builder's item strings. Each row is inflated from the
 * given layout, and its title is filled and styled. For single or multi choice lists, its radio
 * button or check box is tinted and checked from the dialog's selection state. Rows are then
 * aligned by the builder's item gravity, and the control is moved to the far side when the gravity
 * and the text direction call for it. Positions double as item ids.
 */
package dialog.list;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

class ListItemAdapter extends BaseAdapter {

  private final ListDialog dialog;
  private final int itemLayout;
  private final ItemGravity gravity;

  public ListItemAdapter(ListDialog dialog, int itemLayout) {
    this.dialog = dialog;
    this.itemLayout = itemLayout;
    this.gravity = dialog.builder.itemGravity;
  }

  @TargetApi(17)
  private boolean isRtl() {
    // Before API 17 there is no layout direction, so left-to-right is assumed.
    if (Build.VERSION.SDK_INT < 17)
      return false;
    return dialog.getBuilder().getContext().getResources().getConfiguration().getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
  }

  @TargetApi(17)
  private void applyGravityLayout(ViewGroup vg) {
    ((LinearLayout)vg).setGravity(gravity.toGravity() | Gravity.CENTER_VERTICAL);

    // Swapping applies only to rows holding exactly one control and one title.
    if (vg.getChildCount() == 2) {
      // For END gravity in a left-to-right layout, a leading control is moved after the title, and
      // the title's left and right padding swap so its spacing follows.
      if (gravity == ItemGravity.END && !isRtl() && vg.getChildAt(0) instanceof CompoundButton) {
        CompoundButton cb = (CompoundButton) vg.getChildAt(0);
        vg.removeView(cb);
        TextView txt = (TextView) vg.getChildAt(0);
        vg.removeView(txt);

        txt.setPadding(txt.getPaddingRight(), txt.getPaddingTop(),
                txt.getPaddingLeft(), txt.getPaddingBottom());

        vg.addView(txt);
        vg.addView(cb);
      } else if (gravity == ItemGravity.START && isRtl() && vg.getChildAt(1) instanceof CompoundButton) {
        CompoundButton cb = (CompoundButton) vg.getChildAt(1);
        vg.removeView(cb);
        TextView txt = (TextView) vg.getChildAt(0);
        vg.removeView(txt);

        txt.setPadding(txt.getPaddingRight(), txt.getPaddingTop(),
                txt.getPaddingRight(), txt.getPaddingBottom());

        vg.addView(cb);
        vg.addView(txt);
      }
    }
  }

  @Override
  public int getCount() {
    return dialog.builder.items != null ? dialog.builder.items.length : 0;
  }

  @Override
  public Object getItem(int index) {
    return dialog.builder.items[index];
  }

  @SuppressLint("WrongViewCast")
  @Override
  public View getView(final int index, View convertView, ViewGroup parent) {
    // Recycled rows are reused as they are, so every field below is set again on each call.
    if (convertView == null) {
      convertView = LayoutInflater.from(dialog.getContext())
        .inflate(itemLayout, parent, false);
    }

    TextView titleView = (TextView) convertView.findViewById(ItemViewIds.title);

    // Init controls
    switch (dialog.listType) {
      case SINGLE:
        RadioButton radioButton = (RadioButton) convertView.findViewById(ItemViewIds.control);
        boolean selectedSingle = dialog.builder.selectedIndex == index;
        com.afollestad.materialdialogs.internal.MDTintHelper.setTint(radioButton, dialog.builder.tintColor);
        radioButton.setChecked(selectedSingle);
        break;
      case MULTI:
        CheckBox checkBox = (CheckBox) convertView.findViewById(ItemViewIds.control);
        boolean selectedMulti = dialog.selectedIndices.contains(index);
        com.afollestad.materialdialogs.internal.MDTintHelper.setTint(checkBox, dialog.builder.tintColor);
        checkBox.setChecked(selectedMulti);
        break;
    }

    // Init title view
    titleView.setText(dialog.builder.items[index]);
    titleView.setTextColor(dialog.builder.itemColor);
    dialog.applyFont(titleView, dialog.builder.itemFont);
    // The tag pairs the position with the text, for example "2:Blue" for the third item.
    convertView.setTag(index + ":" + dialog.builder.items[index]);
    applyGravityLayout((ViewGroup)convertView);

    // When ids are given, any row past the end of that array gets the id -1.
    if (dialog.builder.itemIds != null) {
      if (index < dialog.builder.itemIds.length) {
        convertView.setId(dialog.builder.itemIds[index]);
      } else {
        convertView.setId(-1);
      }
    }

    // Remove unnecessary backgrounds
    if(Build.VERSION.SDK_INT >= 21) {
      ViewGroup vg = (ViewGroup)convertView;
      if (vg.getChildCount() == 2) {
        if (vg.getChildAt(0) instanceof CompoundButton)
          vg.getChildAt(0).setBackground(null);
        else if (vg.getChildAt(1) instanceof CompoundButton)
          vg.getChildAt(1).setBackground(null);
      }
    }

    // Return the inflated list item layout
    return convertView;
  }

  @Override
  public long getItemId(int p1) {
    return p1;
  }

  @Override
  public boolean hasStableIds() {
    return true;
  }

}
