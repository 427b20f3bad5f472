/*
 * Renders a numbered step marker bitmap: a stroke-colored disc, then an inner disc inset by
 * strokeWidth in the consumed color or else the branding's accent color, then the step number
 * centered in the text color. The setters only change state that the next toBitmap call reads, and
 * the number starts at 1.
 */
package fr.galmezo.apptourism.presentation.adapter.marker.icon;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import app.core.util.ContextHelpersKt;

import fr.galmezo.apptourism.R;
import fr.galmezo.apptourism.domain.model.BrandingEntity;

public final class StepIcon {
	private final float circleSize;
	private final float strokeWidth;
	private final float textSize;
	private final int strokeColor;
	private final int textColor;
	private final int consumedColor;
	private final Paint paint;
	private final Rect textBounds;
	/**
	 * Printed with String.valueOf, so any int, including multi-digit or negative values, is drawn
	 * as written.
	 */
	private int stepNumber;
	private BrandingEntity branding;
	private boolean consumed;
	public final void setBranding(BrandingEntity newBranding) {
		this.branding = newBranding;
	}

	public final void setConsumed(boolean consumed) {
		this.consumed = consumed;
	}

	public final void setStepNumber(int position) {
		this.stepNumber = position;
	}

	public Bitmap toBitmap() {
		Bitmap bitmap = Bitmap.createBitmap((int)this.circleSize, (int)this.circleSize, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		Paint paint = this.paint;

		paint.setColor(this.strokeColor);
		float f1 = this.circleSize;
		float f2 = 2F;
		canvas.drawCircle(f1 / f2, f1 / f2, f1 / f2, paint);
		paint.setColor(this.consumed ? this.consumedColor : this.branding.getColorAccent());
		f1 = this.circleSize;
		canvas.drawCircle(f1 / f2, f1 / f2, f1 / f2 - strokeWidth, paint);

		String text = String.valueOf(this.stepNumber);

		paint.setColor(this.textColor);
		paint.getTextBounds(text, 0, text.length(), this.textBounds);
		// Centers the step number inside the circle
		float centerX = (float)canvas.getWidth() / f2;
		float centerY = (float)canvas.getHeight() / f2;
		// Offsetting by textBounds.left and bottom centers the glyph ink rather than the pen
		// position. For example, bounds with left 1, width 10, height 14 and bottom 0 in a
		// 48-pixel icon give x 18 and baseline 31, so the ink spans 19 to 29 across and 17 to 31
		// down, centered on 24 both ways.
		canvas.drawText(text, centerX - (float)this.textBounds.width() / f2 - (float)this.textBounds.left, centerY + (float)this.textBounds.height() / f2 - (float)this.textBounds.bottom, paint);

		return bitmap;
	}

	public StepIcon(Context context, BrandingEntity branding) {
		this.branding = branding;

		this.strokeColor = ContextHelpersKt.getColorCompat(context, R.color.map_step_stroke);
		this.textColor = ContextHelpersKt.getColorCompat(context, R.color.map_step_text);
		this.consumedColor = ContextHelpersKt.getColorCompat(context, R.color.map_step_consumed);
		this.circleSize = context.getResources().getDimension(R.dimen.map_step_circle_size);
		this.strokeWidth = context.getResources().getDimension(R.dimen.map_step_stroke_size);
		this.textSize = context.getResources().getDimension(R.dimen.map_step_text_size);

		Paint p = new Paint();
		p.setFlags(Paint.ANTI_ALIAS_FLAG);
		p.setTextSize(this.textSize);

		this.paint = p;
		// Reused by each toBitmap call to receive the text's measured bounds.
		this.textBounds = new Rect();
		this.stepNumber = 1;
	}
}
