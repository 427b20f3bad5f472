/*
 * Builds branding colours from a cached partner record, falling back to the default branding. All
 * four colour strings are parsed, and the partner's branding is used only if every one of them
 * parses. Its text theme is then derived from the primary highlight colour.
 */
package app.data.mapper;

import app.branding.DefaultBranding;
import app.util.Colors;
import app.data.model.ThemeColor;
import app.core.resource.Optional;
import fr.galmezo.apptourism.data.cache.model.PartnerDB;
import fr.galmezo.apptourism.domain.model.BrandingEntity;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class PartnerMapper implements Mapper<PartnerDB, BrandingEntity> {

    @Override
    public List<BrandingEntity> mapList(List<? extends PartnerDB> objects) {
        Intrinsics.checkNotNullParameter(objects, "objects");
        return Mapper.MapperDefaults.mapList(this, objects);
    }

    @Override
    public Optional<BrandingEntity> mapOptional(Optional<PartnerDB> optional) {
        Intrinsics.checkNotNullParameter(optional, "optional");
        return Mapper.MapperDefaults.mapOptional(this, optional);
    }

    @Override
    public BrandingEntity map(PartnerDB o) {
        Intrinsics.checkNotNullParameter(o, "o");
        Integer accentColor = Colors.COLOR_UTILS.parseColorOrNull(o.getColorAccent());
        Integer primaryColor = Colors.COLOR_UTILS.parseColorOrNull(o.getColorPrimary());
        Integer gradientColor = Colors.COLOR_UTILS.parseColorOrNull(o.getColorGradient());
        Integer primaryHighlightColor = Colors.COLOR_UTILS.parseColorOrNull(o.getColorPrimaryHighlight());
        // This is all-or-nothing. One missing or unparsable colour, such as a bad accent value,
        // discards the other three and returns the default branding, so a theme never mixes
        // partner and default colours.
        if (accentColor != null && primaryColor != null && gradientColor != null && primaryHighlightColor != null) {
            // The text colour theme depends only on the primary highlight colour; the other three
            // colours play no part in it.
            ThemeColor themeColor = Colors.COLOR_UTILS.textColorFor(primaryHighlightColor);
            return new BrandingEntity(accentColor, primaryColor, gradientColor, primaryHighlightColor, themeColor);
        }
        return DefaultBranding.INSTANCE.getDefaultBranding();
    }
}
