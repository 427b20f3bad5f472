/*
 * Loads images into an ImageView with Glide. The url variants route non-null urls through
 * MediaFiles and defaultOptions, and fall back to the placeholder resource when the url is null.
 * The tint helpers replace the current drawable with a tinted one made by context extensions.
 * Every load binds to the view's own context.
 */
@file:JvmName("ImageViewKt")

package app.core.util

import android.content.res.ColorStateList
import android.os.Build
import android.widget.ImageView
import app.media.files.MediaFiles
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions

/**
 * A null url loads only the default resource; otherwise that resource serves as placeholder
 * and error image.
 */
fun ImageView.loadCenterCropOrDefault(url: String?, placeholder: Int) {
    if (url != null) {
        // Here the placeholder also serves as the error image. The null-url branch below loads it
        // with cropping only and no disk cache setting.
        loadUrl(url, defaultOptions(placeholder).centerCrop())
    } else {
        loadResource(placeholder, RequestOptions().centerCrop())
    }
}

fun ImageView.loadFitCenterOrDefault(url: String?, placeholder: Int) {
    if (url != null) {
        loadUrl(url, defaultOptions(placeholder).fitCenter())
    } else {
        loadResource(placeholder, RequestOptions().fitCenter())
    }
}

/**
 * With no url the default drawable is set directly, without going through Glide.
 */
fun ImageView.loadInRoundedImageOrDefault(url: String?, placeholder: Int) {
    if (url != null) {
        // dontAnimate skips Glide's transition, so the image appears without a fade.
        loadUrl(url, defaultOptions(placeholder).dontAnimate())
    } else {
        setImageDrawable(placeholder)
    }
}

private fun ImageView.loadResource(resourceId: Int, options: RequestOptions) {
    Glide.with(context).load(resourceId).apply(options).into(this)
}

private fun ImageView.loadUrl(url: String, options: RequestOptions) {
    // The url is resolved through MediaFiles, which may map it to a locally stored file before
    // loading.
    Glide.with(context).load(MediaFiles.getUriOrRemote(context, url)).apply(options).into(this)
}

/**
 * Resolves the resource through getSimpleDrawable and sets the result directly, without going
 * through Glide.
 */
fun ImageView.setImageDrawable(drawableRes: Int) {
    setImageDrawable(context.getSimpleDrawable(drawableRes))
}

fun ImageView.setTintColor(color: Int) {
    // Before API 21 the drawable's current state is tinted instead of the whole drawable.
    if (Build.VERSION.SDK_INT >= 21) {
        setImageDrawable(context.tintDrawable(drawable, color))
    } else {
        setImageDrawable(context.tintDrawable(drawable.current, color))
    }
}

fun setTintColorStateList(imageView: ImageView, colorStateList: ColorStateList) {
    imageView.setImageDrawable(imageView.context.tintStateListDrawable(imageView.drawable, colorStateList))
}

/**
 * A null argument gives options with no placeholder or error image, only the cache setting.
 */
private fun defaultOptions(placeholder: Int?): RequestOptions {
    // DATA caches the fetched source bytes on disk rather than transformed results, so the same
    // url can be reused with other crop options.
    var options = RequestOptions().diskCacheStrategy(DiskCacheStrategy.DATA)
    if (placeholder != null) {
        options = options.placeholder(placeholder)
        options = options.error(placeholder)
    }
    return options
}
