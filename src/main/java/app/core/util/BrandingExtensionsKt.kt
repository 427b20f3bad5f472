/*
 * Applies a branding entity's accent color to standard widgets: progress bars, check boxes and
 * switches. Switch colors are built by one private helper into a SwitchColors holder, which both
 * the single-switch and the list functions apply, so the thumb and track rules live in one place.
 * Unchecked colors come from app color resources, and checked colors derive from the accent.
 */
@file:JvmName("BrandingExtensionsKt")

package app.core.util

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.LayerDrawable
import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.appcompat.widget.SwitchCompat
import androidx.core.widget.CompoundButtonCompat
import app.util.Colors
import fr.galmezo.apptourism.R
import fr.galmezo.apptourism.domain.model.BrandingEntity

/**
 * Tints only the progress layer with the accent color; if the drawable is not a LayerDrawable,
 * or it has no such layer, nothing changes.
 */
fun ProgressBar.applyBrandingToProgressBar(branding: BrandingEntity) {
    val layer = progressDrawable as? LayerDrawable
    if (layer != null) {
        // 16908301 is the value of android.R.id.progress, so the background and secondary layers
        // keep their own colors.
        val progress = layer.findDrawableByLayerId(16908301)
        if (progress != null) {
            // SRC_IN keeps the layer's shape and alpha and replaces its color.
            progress.colorFilter = PorterDuffColorFilter(branding.colorAccent, PorterDuff.Mode.SRC_IN)
        }
    }
}

fun AppCompatCheckBox.applyBrandingToCheckBox(branding: BrandingEntity) {
    // Sets the accent color as the button tint for every state.
    CompoundButtonCompat.setButtonTintList(this, ColorStateList.valueOf(branding.colorAccent))
}

/**
 * Takes a Context because the unchecked thumb and track colors are resolved from resources.
 */
fun SwitchCompat.applyBrandingToSwitch(context: Context, branding: BrandingEntity) {
    // Builds a fresh color set on each call; applyBrandingToSwitches builds one set for many
    // switches.
    createSwitchColors(context, branding).applyTo(this)
}

/**
 * The color set is built once and shared by every switch in the list; an empty list does
 * nothing.
 */
fun applyBrandingToSwitches(switches: List<SwitchCompat>, context: Context, branding: BrandingEntity) {
    val switchColors = createSwitchColors(context, branding)
    for (s in switches) {
        switchColors.applyTo(s)
    }
}

/**
 * Builds the colors for two states, first unchecked and then checked. Index i of each color
 * array belongs to states[i].
 */
private fun createSwitchColors(context: Context, branding: BrandingEntity): SwitchColors {
    // -16842912 is the negated android.R.attr.state_checked, so it matches the unchecked state.
    val states = arrayOf(intArrayOf(-16842912), intArrayOf(16842912))
    // Index 0 is the unchecked thumb from resources and index 1 the accent, matching the
    // unchecked-then-checked order of states.
    val thumbColors = intArrayOf(context.getColorCompat(R.color.criteria_tab_other_default_switch_tumb), branding.colorAccent)
    // The checked track is the accent color at 0.7 alpha, so it looks lighter than the thumb.
    val trackColors = intArrayOf(context.getColorCompat(R.color.criteria_tab_other_default_switch_track), Colors.COLOR_UTILS.withAlpha(branding.colorAccent, 0.7f))
    return SwitchColors(states, thumbColors, trackColors)
}
