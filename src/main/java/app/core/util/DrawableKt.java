package app.core.util;

import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.ShapeDrawable;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Applies one color to any of the four supported drawable kinds; other kinds are left unchanged
 * without error.
 */
public final class DrawableKt {
    public static final void setColor(Drawable setColor, int color) {
        if (setColor instanceof ShapeDrawable) {
            Paint paint = ((ShapeDrawable)setColor).getPaint();
            paint.setColor(color);
        }
        else if (setColor instanceof GradientDrawable) {
            ((GradientDrawable)setColor).setColor(color);
        }
        else if (setColor instanceof ColorDrawable) {
            ((ColorDrawable)setColor).setColor(color);
        }
        else if (setColor instanceof LayerDrawable) {
            // Layers are recolored one by one, so nested layer lists are handled through
            // recursion.
            Iterator<Drawable> iterator = getDrawables((LayerDrawable)setColor).iterator();
            while (iterator.hasNext()) {
                setColor(iterator.next(), color);
            }
        }
    }

    /**
     * Returns the layers in index order, bottom layer first, as a new list the caller may change.
     */
    public static final List<Drawable> getDrawables(LayerDrawable iv) {
        int count = iv.getNumberOfLayers();
        List<Drawable> destination = new ArrayList<>(count);
        for (int index = 0; index < count; index++) {
            destination.add(iv.getDrawable(index));
        }
        return destination;
    }
}
