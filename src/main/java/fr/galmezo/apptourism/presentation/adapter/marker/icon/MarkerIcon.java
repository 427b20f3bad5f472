/*
 * Renders the user-location marker bitmap: a stroke-colored disc with a fill-colored disc inset by
 * strokeWidth, sized from the same dimension that UserLocationAdapter hands to PulseIcon for the
 * halo.
 */
package fr.galmezo.apptourism.presentation.adapter.marker.icon;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import app.core.util.ContextHelpersKt;

import fr.galmezo.apptourism.R;

public final class MarkerIcon {
	private final float radius;
	private final float strokeWidth;
	private final int fillColor;
	private final int strokeColor;
	/**
	 * One Paint is reused for both circles and its color is switched between the draws, so each
	 * toBitmap call leaves it set to fillColor.
	 */
	private final Paint paint;

	public Bitmap toBitmap() {
		Bitmap bitmap = Bitmap.createBitmap((int) this.radius, (int) this.radius, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		Paint paint = this.paint;

		paint.setColor(this.strokeColor);
		float f1 = this.radius;
		float f2 = 2F;
		canvas.drawCircle(f1 / f2, f1 / f2, f1 / f2, paint);
		paint.setColor(this.fillColor);
		f1 = this.radius;
		// The inner radius is half the size minus strokeWidth, so the visible ring is exactly
		// strokeWidth thick.
		canvas.drawCircle(f1 / f2, f1 / f2, f1 / f2 - strokeWidth, paint);

		return bitmap;
	}

	public MarkerIcon(Context context) {
		this.fillColor = ContextHelpersKt.getColorCompat(context, R.color.map_userLocation_fill);
		this.strokeColor = ContextHelpersKt.getColorCompat(context, R.color.map_userLocation_stroke);
		this.radius = context.getResources().getDimension(R.dimen.map_userLocation_size);
		this.strokeWidth = context.getResources().getDimension(R.dimen.map_userLocation_stroke_size);

		Paint p = new Paint();
		p.setFlags(Paint.ANTI_ALIAS_FLAG);

		this.paint = p;
	}
}
