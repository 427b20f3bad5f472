/*
 * Draws a crown of 36 ten-degree arcs and a white pointer at the current heading, and lights in
 * red each arc the heading passes through. setOrientation is the only input: it turns the azimuth
 * into whole degrees, marks the matching segment once, reports the lit share as a percentage and
 * asks for a redraw. onDraw then reads the segment states and the heading. Lit segments are never
 * cleared, so progress only rises.
 */
package com.pelvemex.libs.calibrator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;

import com.pelvemex.libs.calibrator.util.AngleUtils;
import com.pelvemex.libs.calibrator.util.SparseArrays;

/**
 * A crown of segments around the device heading. Turning the device lights the segment facing the
 * current azimuth; the share of lit segments is the calibration progress.
 */
public class CalibratorView extends View {

    /**
     * Receives the calibration progress each time a new segment is lit.
     */
    public interface OnCalibrationListener {
        void onCalibrationProgress(int percent);
    }

    /**
     * One segment every 10 degrees.
     */
    private static final int SEGMENT_COUNT = 36;
    /**
     * Ten degrees. SEGMENT_COUNT must divide 360 exactly, or the segments would not cover the
     * whole circle.
     */
    private static final int SEGMENT_ANGLE = 360 / SEGMENT_COUNT;

    /**
     * Segments keyed by the degree they start at, 0 to 350.
     */
    private final SparseArray<Segment> segments = new SparseArray<>();
    private final Paint segmentPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint pointerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();
    private OnCalibrationListener listener;
    /**
     * Number of lit segments, 0 to 36. It only grows, because setOrientation sets a segment only
     * when it was unlit.
     */
    private int checkedCount;
    /**
     * Last heading in whole degrees, 0 to 359, used to place the pointer.
     */
    private int heading;

    public CalibratorView(Context context) {
        this(context, null);
    }

    public CalibratorView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CalibratorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        for (int i = 0; i < SEGMENT_COUNT; i++) {
            segments.put(i * SEGMENT_ANGLE, new Segment());
        }
        segmentPaint.setStyle(Paint.Style.STROKE);
        pointerPaint.setStyle(Paint.Style.FILL);
        pointerPaint.setColor(Color.WHITE);
    }

    public void setOnCalibrationListener(OnCalibrationListener listener) {
        this.listener = listener;
    }

    /**
     * Sets the azimuth of the device, in radians, and lights the segment facing it.
     */
    public void setOrientation(float azimuth) {
        // Java's % keeps the sign of the left operand, so an angle converting to -30 stays -30
        // here, and the next line turns it into 330.
        int degrees = AngleUtils.radToDeg(azimuth) % 360;
        if (degrees < 0) degrees += 360;
        heading = degrees;
        // Rounds down to the segment start: 127 degrees gives key 120, which always exists since
        // keys run from 0 to 350 in steps of 10.
        Segment segment = SparseArrays.getNearest(segments, degrees - degrees % SEGMENT_ANGLE);
        if (segment != null && !segment.checked) {
            segment.checked = true;
            checkedCount++;
            if (listener != null) {
                // Integer percent of 36 segments: one lit segment gives 2, 18 give 50, and all 36
                // give 100.
                listener.onCalibrationProgress(checkedCount * 100 / SEGMENT_COUNT);
            }
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Side of the largest square inside the padding. Content of 300 by 200 gives 200, a stroke
        // of 20 and a radius of 90, so the stroke's outer edge meets the content edge.
        float size = Math.min(getWidth() - getPaddingLeft() - getPaddingRight(), getHeight() - getPaddingTop() - getPaddingBottom());
        if (size <= 0) return;
        float stroke = size / 10f;
        float centerX = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f;
        float centerY = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        float radius = (size - stroke) / 2f;
        bounds.set(centerX - radius, centerY - radius, centerX + radius, centerY + radius);
        segmentPaint.setStrokeWidth(stroke);

        // Degree 0 is at the top of the crown, as a heading; canvas angles start on the right.
        for (int i = 0; i < segments.size(); i++) {
            int start = segments.keyAt(i);
            segmentPaint.setColor(segments.valueAt(i).checked ? Color.RED : Color.LTGRAY);
            // A one-degree gap keeps the segments apart.
            canvas.drawArc(bounds, start - 90f, SEGMENT_ANGLE - 1f, false, segmentPaint);
        }

        double pointerAngle = Math.toRadians(heading - 90);
        // The pointer sits on the crown's mid-line, and its radius equals the stroke width, so it
        // overhangs the ring on both sides.
        canvas.drawCircle(centerX + (float) (radius * Math.cos(pointerAngle)),
                centerY + (float) (radius * Math.sin(pointerAngle)),
                stroke, pointerPaint);
    }

    private static final class Segment {
        boolean checked;
    }
}
