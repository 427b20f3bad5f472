/*
 * Gives every RecyclerView item the same left and right inset. Neighbouring items end up twice the
 * spacing apart, and the outer items sit one spacing from the parent's edges.
 */
package fr.galmezo.apptourism.presentation.adapter.decoration;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.DimenRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class HorizontalSpacingDecoration extends RecyclerView.ItemDecoration {
    private int spacing;

    private HorizontalSpacingDecoration(int spacing) {
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);

        outRect.right = spacing;
        outRect.left = spacing;
    }

    public HorizontalSpacingDecoration(@NonNull Context context, @DimenRes int dimensionRes) {
        // The pixel size is read once, so the inset stays fixed for this decoration's lifetime.
        this(context.getResources().getDimensionPixelSize(dimensionRes));
    }
}
