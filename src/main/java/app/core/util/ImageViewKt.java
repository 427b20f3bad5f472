package app.core.util;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.widget.ImageView;

import app.media.files.MediaFiles;

public final class ImageViewKt {

    /**
     * A null url loads only the default resource; otherwise that resource serves as placeholder
     * and error image.
     */
    public static final void loadCenterCropOrDefault(ImageView c, String url, int defUrl) {
        if (url != null) {
            com.bumptech.glide.request.RequestOptions options = ImageViewKt.defaultOptions(Integer.valueOf(defUrl)).centerCrop();
            ImageViewKt.loadUrl(c, url, options);
        }
        else {
            com.bumptech.glide.request.RequestOptions options = new com.bumptech.glide.request.RequestOptions().centerCrop();
            ImageViewKt.loadResource(c, defUrl, options);
        }
    }

    public static final void loadFitCenterOrDefault(ImageView container, String uiModel, int i) {
        if (uiModel != null) {
            com.bumptech.glide.request.RequestOptions hVar = ImageViewKt.defaultOptions(Integer.valueOf(i)).fitCenter();
            ImageViewKt.loadUrl(container, uiModel, hVar);
        }
        else {
            com.bumptech.glide.request.RequestOptions hVar = new com.bumptech.glide.request.RequestOptions().fitCenter();
            ImageViewKt.loadResource(container, i, hVar);
        }
    }

    /**
     * With no url the default drawable is set directly, without going through Glide.
     */
    public static final void loadInRoundedImageOrDefault(ImageView optional, String resourceId, int selector) {
        if (resourceId != null) {
            com.bumptech.glide.request.RequestOptions options = ImageViewKt.defaultOptions(Integer.valueOf(selector)).dontAnimate();
            ImageViewKt.loadUrl(optional, resourceId, options);
        }
        else {
            ImageViewKt.setImageDrawable(optional, selector);
        }
    }

    private static final void loadResource(ImageView imageDrawable, int viewInPosition, com.bumptech.glide.request.RequestOptions resourceId) {
        com.bumptech.glide.Glide.with(imageDrawable.getContext()).load(viewInPosition).apply(resourceId).into(imageDrawable);
    }

    private static final void loadUrl(ImageView view, String selectableItemBackground, com.bumptech.glide.request.RequestOptions isValidIndex) {
        // The url is resolved through MediaFiles, which may map it to a locally stored file before
        // loading.
        com.bumptech.glide.Glide.with(view.getContext()).load(MediaFiles.instance.getUriOrRemote(view.getContext(), selectableItemBackground)).apply(isValidIndex).into(view);
    }

    public static final void setImageDrawable(ImageView setImageDrawable, int drawable) {
        Context context = setImageDrawable.getContext();
        setImageDrawable.setImageDrawable(ContextHelpersKt.getSimpleDrawable(context, drawable));
    }

    public static final void setTintColor(ImageView imageView, int d) {
        // Before API 21 the drawable's current state is tinted instead of the whole drawable.
        if (Build.VERSION.SDK_INT >= 21) {
            Context context = imageView.getContext();
            imageView.setImageDrawable(ContextHelpersKt.tintDrawable(context, imageView.getDrawable(), d));
        }
        else {
            Context context = imageView.getContext();
            Drawable drawable = imageView.getDrawable();
            Drawable d2 = drawable.getCurrent();
            imageView.setImageDrawable(ContextHelpersKt.tintDrawable(context, d2, d));
        }
    }

    public static final void setTintColorStateList(ImageView imageView, ColorStateList o) {
        Context context = imageView.getContext();
        imageView.setImageDrawable(ContextHelpersKt.tintStateListDrawable(context, imageView.getDrawable(), o));
    }

    /**
     * A null argument gives options with no placeholder or error image, only the cache setting.
     */
    private static final com.bumptech.glide.request.RequestOptions defaultOptions(Integer num) {
        com.bumptech.glide.request.RequestOptions hVar = new com.bumptech.glide.request.RequestOptions().diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.DATA);
        Integer placeHolder = num;
        if (placeHolder != null) {
            hVar = hVar.placeholder(num);
            hVar = hVar.error(placeHolder);
        }
        return hVar;
    }

}
