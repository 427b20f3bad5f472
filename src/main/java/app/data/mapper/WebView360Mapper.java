/*
 * Reads a parallax record as a 360 web view, keeping only its webView360Url; list and optional
 * mapping use the shared Mapper defaults.
 */
package app.data.mapper;

import app.core.resource.Optional;
import fr.galmezo.apptourism.data.cache.model.ParallaxDB;
import fr.galmezo.apptourism.domain.model.WebView360Entity;

import java.util.List;

public final class WebView360Mapper implements Mapper<ParallaxDB, WebView360Entity>{
    @Override
    public List<WebView360Entity> mapList(List<? extends ParallaxDB> objects) {
        return Mapper.MapperDefaults.mapList(this, objects);
    }

    @Override
    public Optional<WebView360Entity> mapOptional(Optional<ParallaxDB> optional) {
        return Mapper.MapperDefaults.mapOptional(this, optional);
    }

    @Override
    public WebView360Entity map(ParallaxDB o) {
        // Every other parallax field is ignored, and a null URL is passed on as is.
        return new WebView360Entity(o.getWebView360Url());
    }

}
