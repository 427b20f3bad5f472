/*
 * Renders a place marker bitmap: a disc in the stroke color with a smaller disc in the branding's
 * accent color on top, leaving a ring as wide as strokeWidth around it.
 */
package fr.galmezo.apptourism.presentation.adapter.marker.icon;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import app.core.util.ContextHelpersKt;

import fr.galmezo.apptourism.R;
import fr.galmezo.apptourism.domain.model.BrandingEntity;

public final class BrandedPlaceIcon {
	public BrandedPlaceIcon(Context context, BrandingEntity branding) {
		this.branding = branding;

		this.strokeColor = ContextHelpersKt.getColorCompat(context, R.color.map_place_stroke);
		this.radius = context.getResources().getDimension(R.dimen.map_place_size);
		this.strokeWidth = context.getResources().getDimension(R.dimen.map_place_stroke_size);

		Paint p = new Paint();
		p.setFlags(Paint.ANTI_ALIAS_FLAG);

		this.paint = p;
	}

	private final int strokeColor;
	/**
	 * Used as the bitmap's full width and height, so the drawn circle's radius is half of this
	 * value.
	 */
	private final float radius;
	private final float strokeWidth;

	private final Paint paint;

	private BrandingEntity branding;
	/**
	 * Changes only the bitmaps made by later toBitmap calls.
	 */
	public final void setBranding(BrandingEntity brandingEntity) {
		this.branding = brandingEntity;
	}

	public Bitmap toBitmap() {
		Bitmap bitmap = Bitmap.createBitmap((int) this.radius, (int) this.radius, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		Paint paint = this.paint;

		paint.setColor(this.strokeColor);
		float f1 = this.radius;
		float f2 = 2F;
		// For example, radius 40 and strokeWidth 4 give a 40×40 bitmap with an outer circle of
		// radius 20 at (20, 20) and an inner circle of radius 16.
		canvas.drawCircle(f1 / f2, f1 / f2, f1 / f2, paint);
		paint.setColor(this.branding.getColorAccent());
		f1 = this.radius;
		canvas.drawCircle(f1 / f2, f1 / f2, f1 / f2 - strokeWidth, paint);

		return bitmap;
	}
}
