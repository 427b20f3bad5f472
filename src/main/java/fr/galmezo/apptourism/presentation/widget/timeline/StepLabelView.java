/*
 * Draws a speech-bubble label: a rounded rectangle with a left-pointing arrow, filled with the
 * label background colour, outlined in white, and holding one single-line white TextView. The
 * constructor reads sizes and colours and adds the child. onSizeChanged rebuilds the outline path
 * from the new size, and onDraw paints that path before the child is drawn, so the text sits on
 * top. setText forwards to the child, so callers never touch the TextView directly.
 */
package fr.galmezo.apptourism.presentation.widget.timeline;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.core.util.ContextHelpersKt;

import fr.galmezo.apptourism.R;

public final class StepLabelView extends FrameLayout {

    private TextView labelView;
    private final Paint fillPaint = new Paint();
    private final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int padding;
    private final float strokeWidth;
    private final float cornerRadius;
    private final int arrowWidth;
    /**
     * Empty until the first onSizeChanged, so nothing is painted before the view has a size; each
     * resize replaces it with a new Path.
     */
    private Path arrowPath = new Path();

    public StepLabelView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        cornerRadius = (float) ContextHelpersKt.getDimensionPixelSize(context, R.dimen.timeline_stepLabel_corner_radius);
        padding = ContextHelpersKt.getDimensionPixelSize(context, R.dimen.timeline_stepLabel_padding);
        arrowWidth = ContextHelpersKt.getDimensionPixelSize(context, R.dimen.timeline_stepLabel_arrowWidth);
        strokeWidth = (float) ContextHelpersKt.getDimensionPixelSize(context, R.dimen.timeline_stroke_width);
        // The child is built from the same attribute set as the container, so TextView attributes
        // written on this view in layout XML also reach the label.
        labelView = new TextView(context, attrs);
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setColor(ContextHelpersKt.getColorCompat(context, R.color.timeline_stepLabel_background));
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setColor(Color.WHITE);
        strokePaint.setStrokeWidth(strokeWidth);

        // The extra arrowWidth on the left keeps the text clear of the strip occupied by the
        // arrow.
        setPadding(padding + arrowWidth, padding, padding, padding);
        // getDimensionPixelSize already returns pixels, which is why the size is applied with
        // COMPLEX_UNIT_PX rather than sp.
        float textSize =context.getResources().getDimensionPixelSize(R.dimen.timeline_stepLabel_text_size);
        // Single-line label, ellipsized at the end
        labelView.setTextColor(Color.WHITE);
        labelView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        labelView.setLines(1);
        labelView.setEllipsize(TextUtils.TruncateAt.END);

        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER_VERTICAL;
        addView(labelView, params);

        // A ViewGroup skips onDraw by default; without this call the bubble would never be
        // painted.
        setWillNotDraw(false);
    }

    // Rounded label outline whose arrow tip sits at (left, centerY) and points left
    private void buildBubblePath(float left, float centerY, float w, float h) {
        // Traced from the tip: a diagonal down to (left+arrow, centerY+arrow), down the left side
        // to the bottom-left corner, along the bottom, up the right side, along the top and back
        // down to the tip, with quadratic curves at the four corners. The body is w wide and h
        // tall, centred on centerY. Each straight left-side segment is h/2 - cornerRadius - arrow
        // long, so the shape assumes h/2 is at least cornerRadius + arrow.
        float arrow = (float) arrowWidth;

        Path path = new Path();
        path.moveTo(left, centerY);
        path.rLineTo(arrow, arrow);
        path.rLineTo(0, h/2 - cornerRadius - arrow);
        path.rQuadTo(0, cornerRadius, cornerRadius, cornerRadius);
        path.rLineTo(w - 2*cornerRadius, 0);
        path.rQuadTo(cornerRadius, 0, cornerRadius, -cornerRadius);
        path.rLineTo(0, -h + 2 * cornerRadius);
        path.rQuadTo(0, -cornerRadius, -cornerRadius, -cornerRadius);
        path.rLineTo(-w + 2 * cornerRadius, 0);
        path.rQuadTo(-cornerRadius, 0 , -cornerRadius, cornerRadius);
        path.rLineTo(0, h/2 - cornerRadius - arrow);
        path.rLineTo(-arrow, arrow);
        path.close();
        arrowPath = path;
    }

    @Override
    protected void onDraw(@NonNull Canvas canvas) {
        // Fill is drawn first so the white outline stays visible on top of it.
        canvas.drawPath(arrowPath, fillPaint);
        canvas.drawPath(arrowPath, strokePaint);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // This local padding is the stroke inset, not the padding field. The stroke is centred on
        // the path, so shifting and shrinking the path by strokeWidth on each side keeps the whole
        // outline inside the view.
        float padding = 2 * strokeWidth;
        float width = w - padding - arrowWidth;
        float height = h - padding;
        // Example: w=200, h=60, strokeWidth=2, arrowWidth=10 gives width 186 and height 56, with
        // the tip at (2, 30). The body then spans x 12..198 and y 2..58, leaving a 2 px margin on
        // every edge.
        buildBubblePath(strokeWidth, h / 2f, width, height);
    }

    public void setText(String text) {
        // Only the text changes; colour, size, single line and end ellipsis stay as set in the
        // constructor.
        labelView.setText(text);
    }

}
