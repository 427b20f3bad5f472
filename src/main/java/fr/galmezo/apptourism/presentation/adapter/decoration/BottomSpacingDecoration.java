/*
 * Adds a fixed bottom gap under each RecyclerView item except the last. The public constructor
 * turns a dimension resource into whole pixels once.
 */
package fr.galmezo.apptourism.presentation.adapter.decoration;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.DimenRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class BottomSpacingDecoration extends RecyclerView.ItemDecoration {
    private int spacing;
    private boolean applyToLast = false;

    private BottomSpacingDecoration(int spacing) {
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);

        // With 5 items, positions 0 to 3 get the gap and position 4 does not. A view being removed
        // reports position -1, so it still gets the gap unless the list is empty.
        if (applyToLast || parent.getChildAdapterPosition(view) != parent.getAdapter().getItemCount() - 1) {
            outRect.bottom = spacing;
        }
    }

    public BottomSpacingDecoration(@NonNull Context context, @DimenRes int dimensionRes) {
        this(context.getResources().getDimensionPixelSize(dimensionRes));
    }
}
