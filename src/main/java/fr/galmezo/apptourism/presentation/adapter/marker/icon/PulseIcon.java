/*
 * Renders a single disc in the current fill color, with its diameter taken from the given
 * dimension resource. The fill color is an observable property: setFillColor stores it through
 * properties[0], and ColorObserver.afterChange copies the new value into the shared Paint, so the
 * next toBitmap uses it.
 */
package fr.galmezo.apptourism.presentation.adapter.marker.icon;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.properties.ObservableProperty;
import kotlin.properties.ReadWriteProperty;
import kotlin.reflect.KProperty;

public final class PulseIcon {
	private final float radius;

	private final Paint paint;
	/**
	 * Static accessor that lets ColorObserver reach the private paint.
	 */
	public static final Paint paint(PulseIcon icon) {
		return icon.paint;
	}

	private final ReadWriteProperty fillColor;
	public final void setFillColor(int color) {
		fillColor.setValue(this, properties[0], Integer.valueOf(color));
	}

	public Bitmap toBitmap() {
		Bitmap bitmap = Bitmap.createBitmap((int) this.radius, (int) this.radius, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		float f1 = this.radius;
		float f2 = 2F;
		canvas.drawCircle(f1 / f2, f1 / f2, f1 / f2, paint);

		return bitmap;
	}

	// Keeps the paint color in sync with the observed fill color
	public static final class ColorObserver extends ObservableProperty {
		final Object capturedFillColor;
		final PulseIcon _this;

		@Override
		protected void afterChange(KProperty property, Object oldValue, Object newValue) {
			// The new value arrives boxed as an Integer.
			int fillColor = ((Number)newValue).intValue();

			PulseIcon.paint(this._this).setColor(fillColor);
		}

		public ColorObserver(Object capturedValue, Object initialValue, PulseIcon icon) {
			super(initialValue);
			this.capturedFillColor = capturedValue;
			this._this = icon;
		}
	}

	public PulseIcon(Context context, int fillColor, int radiusRes) {
		this.radius = context.getResources().getDimension(radiusRes);

		this.fillColor = new ColorObserver(Integer.valueOf(fillColor), Integer.valueOf(fillColor), this);

		Paint p = new Paint();
		p.setFlags(Paint.ANTI_ALIAS_FLAG);
		// The color is set here directly because the observer's afterChange runs on later sets and
		// not for the initial value.
		p.setColor(fillColor);

		this.paint = p;
	}

	/**
	 * The property reference that setFillColor passes to the delegate's setValue as metadata.
	 */
	static final KProperty[] properties = new KProperty[] {
			(KProperty) Reflection.mutableProperty1(new MutablePropertyReference1Impl(PulseIcon.class, "fillColor", "getFillColor()I", 0))
	};
}
