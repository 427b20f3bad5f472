/*
 * Immutable set of four int colours and a ThemeColor highlight style, compared and hashed as a
 * value. Only highlightStyle is null-checked; the int fields cannot be null, so every getter
 * returns a value.
 */
package fr.galmezo.apptourism.domain.model;

import app.data.model.ThemeColor;
import kotlin.jvm.internal.Intrinsics;

/**
 * Branding colors and highlight style.
 */
public final class BrandingEntity {
    /**
     * The four colours are plain ints; this class neither interprets nor validates their bits.
     */
    private final int colorAccent;
    private final int colorPrimary;
    private final int colorGradient;
    private final int colorPrimaryHighlight;
    private final ThemeColor highlightStyle;

    public BrandingEntity(int colorAccent, int colorPrimary, int colorGradient, int colorPrimaryHighlight, ThemeColor highlightStyle) {
        // Throws before any assignment if highlightStyle is null.
        Intrinsics.checkNotNullParameter(highlightStyle, "highlightStyle");
        this.colorAccent = colorAccent;
        this.colorPrimary = colorPrimary;
        this.colorGradient = colorGradient;
        this.colorPrimaryHighlight = colorPrimaryHighlight;
        this.highlightStyle = highlightStyle;
    }

    public final int getColorAccent() {
        return this.colorAccent;
    }

    public final int getColorGradient() {
        return this.colorGradient;
    }

    public final int getColorPrimary() {
        return this.colorPrimary;
    }

    public final int getColorPrimaryHighlight() {
        return this.colorPrimaryHighlight;
    }

    public final ThemeColor getHighlightStyle() {
        return this.highlightStyle;
    }

    @Override
    public String toString() {
        // Prints the colours as decimal ints and the style through its own toString.
        StringBuilder append = new StringBuilder().append("BrandingEntity(colorAccent=").append(this.colorAccent)
                .append(", colorPrimary=").append(this.colorPrimary).append(", colorGradient=")
                .append(this.colorGradient).append(", colorPrimaryHighlight=")
                .append(this.colorPrimaryHighlight).append(", highlightStyle=")
                .append(this.highlightStyle).append(")");
        return append.toString();
    }

    @Override
    public int hashCode() {
        // This is a standard 31-multiplier chain in field order. With all four colours 0 the
        // prefix is 0 and the result equals highlightStyle.hashCode().
        int i = ((((this.colorAccent * 31) + this.colorPrimary) * 31) + this.colorGradient) * 31;
        int i2 = (i + this.colorPrimaryHighlight) * 31;
        ThemeColor themeColor = this.highlightStyle;
        // The null branch cannot be taken after the constructor check, so this adds
        // highlightStyle's own hash.
        return i2 + (themeColor != null ? themeColor.hashCode() : 0);
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof BrandingEntity) {
                BrandingEntity brandingEntity = (BrandingEntity) obj;
                // Colours compare by exact int value, and highlightStyle uses its own equals
                // through Intrinsics.areEqual.
                if (this.colorAccent != brandingEntity.colorAccent
                        || this.colorPrimary != brandingEntity.colorPrimary
                        || this.colorGradient != brandingEntity.colorGradient
                        || this.colorPrimaryHighlight != brandingEntity.colorPrimaryHighlight
                        || !Intrinsics.areEqual(this.highlightStyle, brandingEntity.highlightStyle)) {
                    return false;
                }
            } else {
                return false;
            }
        }
        return true;
    }
}
