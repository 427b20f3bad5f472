/*
 * Clips an image to a rectangle whose chosen corners are rounded, as a shader helper for a shape
 * image view. The radius and corner flags come from the setters or from the
 * RoundedCornersImageView attributes read in init. calculate sets the bounds from the bitmap size
 * and translation, then rebuilds the path at the given scale. draw fills that path with the image
 * paint under the inherited matrix.
 */
package fr.galmezo.apptourism.presentation.widget.image;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import com.github.siyamed.shapeimageview.shader.ShaderHelper;

import app.core.R;
import app.core.util.IntKt;

public final class RoundedCornerShapeHelper extends ShaderHelper {

  private final RectF bounds = new RectF();
  private int radius;
  private int cornerType = CornerType.Companion.getAll();
  private Path path;

  public final void setCornerType(int cornerType) {
    this.cornerType = cornerType;
  }

  public final void setRadius(int radius) {
    this.radius = radius;
  }

  @Override public void calculate(int bitmapWidth, int bitmapHeight, float width, float height,
      float scale, float translateX, float translateY) {
    // Moves each side of the bitmap rectangle by the translation; e.g. a 100-pixel-wide bitmap
    // with translateX -10 gives left 10, right 90 and width 80.
    bounds.set(-translateX, -translateY, bitmapWidth + translateX, bitmapHeight + translateY);
    path = buildPath(scale);
  }

  @Override
  public void draw(Canvas canvas, Paint imagePaint, Paint borderPaint) {
    canvas.save();
    canvas.concat(matrix);
    canvas.drawPath(getOrBuildPath(), imagePaint);
    canvas.restore();
  }

  @Override protected Bitmap getBitmap() {
    final Drawable drawable = this.drawable;
    final Bitmap bitmap;

    if (drawable instanceof BitmapDrawable) {
      Bitmap tmp = ((BitmapDrawable) drawable).getBitmap();
      // Uses the superclass bitmap when the drawable is not a BitmapDrawable or holds no bitmap.
      bitmap = tmp != null ? tmp : super.getBitmap();
    } else bitmap = super.getBitmap();

    return bitmap;
  }

  @Override public void init(Context context, AttributeSet attrs, int defStyleAttr) {
    super.init(context, attrs, defStyleAttr);

    if (attrs != null) {
      final TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RoundedCornersImageView, defStyleAttr, 0);
      // Styleable indices 1 and 0 hold the radius and corner type; when an attribute is absent,
      // the value set before init is kept.
      radius = a.getDimensionPixelSize(1, radius);
      cornerType = a.getInteger(0, cornerType);
      a.recycle();
    }
  }

  @Override public void reset() {
    bounds.set(0, 0, 0, 0);
  }

  private Path getOrBuildPath() {
    final Path currentPath = path;
    // Before calculate has run, path is null, so a scale-1 path is built from the current bounds
    // on every draw without being stored.
    return currentPath == null ? buildPath(1) : currentPath;
  }

  // Traces the bounds counter-clockwise from the top-right corner, rounding only the corners set in cornerType.
  private Path buildPath(float matrixScale) {
    final float mBoundsW = bounds.width();
    final float mBoundsH = bounds.height();
    // The path is drawn under the matrix, so the radius is divided by the scale; e.g. radius 20 at
    // scale 2 becomes 10.
    float mRadius = radius / matrixScale;

    // Caps the radius at half of each side so the straight runs never go negative; e.g. 80 by 30
    // bounds with radius 20 give 15 and a lineHeight of 0.
    if (mRadius > mBoundsW / 2) mRadius = mBoundsW / 2;
    if (mRadius > mBoundsH / 2) mRadius = mBoundsH / 2;

    final float lineWidth = mBoundsW - 2 * mRadius;
    final float lineHeight = mBoundsH - 2 * mRadius;

    final Path mPath = new Path();
    mPath.moveTo(bounds.right, bounds.top + mRadius);

    if (IntKt.hasFlag(cornerType, CornerType.Companion.getTopRight())) {
      mPath.rQuadTo(0, -mRadius, -mRadius, -mRadius);
    } else {
      mPath.rLineTo(0, -mRadius);
      mPath.rLineTo(-mRadius, 0);
    }
    mPath.rLineTo(-lineWidth, 0);
    if (IntKt.hasFlag(cornerType, CornerType.Companion.getTopLeft())) {
      mPath.rQuadTo(-mRadius, 0, -mRadius, mRadius);
    } else {
      mPath.rLineTo(-mRadius, 0);
      mPath.rLineTo(0, mRadius);
    }
    mPath.rLineTo(0, lineHeight);
    if (IntKt.hasFlag(cornerType, CornerType.Companion.getBottomLeft())) {
      mPath.rQuadTo(0, mRadius, mRadius, mRadius);
    } else {
      mPath.rLineTo(0, mRadius);
      mPath.rLineTo(mRadius, 0);
    }
    mPath.rLineTo(lineWidth, 0);
    if (IntKt.hasFlag(cornerType, CornerType.Companion.getBottomRight())) {
      mPath.rQuadTo(mRadius, 0, mRadius, -mRadius);
    } else {
      mPath.rLineTo(mRadius, 0);
      mPath.rLineTo(0, -mRadius);
    }
    mPath.rLineTo(0, -lineHeight);
    mPath.close();
    return mPath;
  }
}
