/*
 * Converts a cached sound-stream record into a SoundStream that holds its URL and its SSID.
 */
package app.data.mapper;

import fr.galmezo.apptourism.data.cache.model.SoundStreamingDB;
import fr.galmezo.apptourism.domain.model.SoundStream;
import app.core.resource.Optional;

import java.util.List;
import java.util.Objects;

public final class SoundStreamingMapper implements Mapper<SoundStreamingDB, SoundStream> {

    @Override
    public List<SoundStream> mapList(List<? extends SoundStreamingDB> objects) {
        return Mapper.MapperDefaults.mapList(this, objects);
    }

    @Override
    public Optional<SoundStream> mapOptional(Optional<SoundStreamingDB> optional) {
        return Mapper.MapperDefaults.mapOptional(this, optional);
    }

    @Override
    public SoundStream map(final SoundStreamingDB o) {
        String url = o.getUrl();
        // Both the URL and the SSID must be present, so a stream is never built half-filled.
        // requireNonNull is called without a message, so the NullPointerException does not say
        // which field was missing.
        Objects.requireNonNull(url);
        String ssid = o.getSsid();
        Objects.requireNonNull(ssid);
        return new SoundStream(url, ssid);
    }

}
