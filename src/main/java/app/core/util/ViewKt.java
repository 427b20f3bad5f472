package app.core.util;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.View;
import android.view.ViewTreeObserver;

public final class ViewKt {

    public static final void activate(View viewDecor) {
        viewDecor.setActivated(true);
    }

    public static final void deactivate(View viewDecor) {
        viewDecor.setActivated(false);
    }

    public static final void disable(View viewDecor) {
        viewDecor.setEnabled(false);
    }

    public static final void enable(View view) {
        view.setEnabled(true);
    }

    public static final void hide(View view) {
        view.setVisibility(View.GONE);
    }

    public static final void invisible(View view) {
        view.setVisibility(View.INVISIBLE);
    }

    public static final boolean isGone(View view) {
        return view.getVisibility() == View.GONE;
    }

    public static final boolean isVisible(View view) {
        return view.getVisibility() == View.VISIBLE;
    }

    @SuppressWarnings("deprecation")
    public static final void removeGlobalOnLayoutListener(View view, ViewTreeObserver.OnGlobalLayoutListener group) {
        if (Build.VERSION.SDK_INT < 16) {
            view.getViewTreeObserver().removeGlobalOnLayoutListener(group);
        }
        else {
            view.getViewTreeObserver().removeOnGlobalLayoutListener(group);
        }
    }

    public static final void scale(View view, float line) {
        view.setScaleX(line);
        view.setScaleY(line);
    }

    /**
     * Replaces the background with a copy tinted by the state list, so colors follow the view
     * state.
     */
    public static final void setBackgroundColor(View textView, ColorStateList ev) {
        Context context = textView.getContext();
        Drawable d = textView.getBackground();
        textView.setBackground(ContextHelpersKt.tintStateListDrawable(context, d, ev));
    }

    public static final void setElevationCompat(View setElevation, float llm) {
        androidx.core.view.ViewCompat.setElevation(setElevation, llm);
    }

    /**
     * 0 is View.VISIBLE and 8 is View.GONE, so hidden views take no layout space.
     */
    public static final void setVisible(View view, boolean fileName) {
        view.setVisibility(fileName ? 0 : 8);
    }

    public static final void show(View view) {
        view.setVisibility(View.VISIBLE);
    }

    /**
     * Recolors the existing background in place; a null background is left as it is.
     */
    public static final void updateBackgroundColor(View itemCountInRange, int i) {
        Drawable d = itemCountInRange.getBackground();
        DrawableKt.setColor(d, i);
    }

    /**
     * A null argument keeps that side's current padding. Start and end are relative, so they swap
     * in right-to-left layouts.
     */
    public static final void updatePadding(View f, Integer hasContentInRange, Integer basePoint, Integer this_webview, Integer num) {
        int start = hasContentInRange != null ? hasContentInRange : f.getPaddingStart();
        int top = basePoint != null ? basePoint : f.getPaddingTop();
        int end = this_webview != null ? this_webview : f.getPaddingEnd();
        int bottom = num != null ? num : f.getPaddingBottom();
        f.setPaddingRelative(start, top, end, bottom);
    }

    // Bits of i select the paddings that keep their current value
    public static void updatePadding(View f, Integer hasContentInRange, Integer basePoint, Integer this_webview, Integer num, int i, Object obj) {
        if ((i & 1) != 0) {
            hasContentInRange = null;
        }
        if ((i & 2) != 0) {
            basePoint = null;
        }
        if ((i & 4) != 0) {
            this_webview = null;
        }
        if ((i & 8) != 0) {
            num = null;
        }
        ViewKt.updatePadding(f, hasContentInRange, basePoint, this_webview, num);
    }
}
