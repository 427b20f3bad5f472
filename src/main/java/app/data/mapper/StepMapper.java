/*
 * Converts a cached tour step into a StepEntity. Besides the profile-based texts, linked POIs and
 * media lists go through injected mappers. The step's parallax entries are split into two lists by
 * their 360 web-view flag, and each list is converted by its own mapper.
 */
package app.data.mapper;

import fr.galmezo.apptourism.data.cache.model.MediaDB;
import fr.galmezo.apptourism.data.cache.model.ParallaxDB;
import fr.galmezo.apptourism.data.cache.model.PoiDB;
import fr.galmezo.apptourism.data.cache.model.tour.classic.StepDB;
import fr.galmezo.apptourism.domain.model.MediaEntity;
import fr.galmezo.apptourism.domain.model.ParallaxEntity;
import fr.galmezo.apptourism.domain.model.PoiResume;
import fr.galmezo.apptourism.domain.model.WebView360Entity;
import fr.galmezo.apptourism.domain.model.tour.step.StepEntity;
import app.data.service.TrackingService;
import app.core.resource.Optional;

import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;

/**
 * Builds a tour step; description and anecdote are chosen by the current profile id, so the same
 * step reads differently per profile.
 */
public final class StepMapper implements Mapper<StepDB, StepEntity> {
    private final Mapper<PoiDB, PoiResume> poiMapper;
    private final Mapper<MediaDB, MediaEntity> mediaMapper;
    private final Mapper<ParallaxDB, ParallaxEntity> parallaxMapper;
    private final Mapper<ParallaxDB, WebView360Entity> webView360Mapper;
    private final TrackingService configService;

    public StepMapper(Mapper<PoiDB, PoiResume> poiMapper, Mapper<MediaDB, MediaEntity> mediaMapper,
               Mapper<ParallaxDB, ParallaxEntity> parallaxMapper, Mapper<ParallaxDB,
            WebView360Entity> webView360Mapper, TrackingService configService) {
        this.poiMapper = poiMapper;
        this.mediaMapper = mediaMapper;
        this.parallaxMapper = parallaxMapper;
        this.webView360Mapper = webView360Mapper;
        this.configService = configService;
    }

    @Override
    public List<StepEntity> mapList(List<? extends StepDB> objects) {
        return Mapper.MapperDefaults.mapList(this, objects);
    }

    @Override
    public Optional<StepEntity> mapOptional(Optional<StepDB> optional) {
        return Mapper.MapperDefaults.mapOptional(this, optional);
    }

    @Override
    public StepEntity map(final StepDB o) {
        // A null profile id or a profile without an entry leaves description or anecdote null rather
        // than failing.
        Long profileId = configService.getProfileId();
        long id = o.getId();
        double latitude = o.getLatitude();
        double longitude = o.getLongitude();
        String title = o.getTitle();
        Objects.requireNonNull(title);
        String description = null;
        String anecdote = null;
        // Example: with profile id 3 and descriptions {3: "A"}, description becomes "A". A null
        // map skips the lookup entirely, so the map itself never causes a NullPointerException.
        if (o.getDescriptions() != null) {
            description = o.getDescriptions().get(profileId);
        }
        if (o.getAnecdotes() != null) {
            anecdote = o.getAnecdotes().get(profileId);
        }
        // POIs are mapped to short PoiResume summaries, not to full POI entities.
        List<PoiResume> pois = poiMapper.mapList(o.getPois());
        boolean consumed = o.isConsumed();
        int index = o.getIndex();
        // Photos, videos and audios share one media mapper, so all three come out as MediaEntity
        // lists.
        List<MediaEntity> photos = mediaMapper.mapList(o.getPhotos());
        List<MediaEntity> videos = mediaMapper.mapList(o.getVideos());
        List<MediaEntity> audios = mediaMapper.mapList(o.getAudios());
        // The flag is a Boolean compared against Boolean.FALSE and Boolean.TRUE, so an entry whose
        // flag is null matches neither filter. Example: flags FALSE, TRUE and null give one
        // parallax entry, one 360 view, and the null one in neither list. The list is streamed
        // twice, so it must not be null.
        List<ParallaxEntity> parallaxList = o.getParallaxList().stream().filter
                (it -> Boolean.FALSE.equals(it.isWebView360())).map(it -> parallaxMapper
                .map(it)).collect(Collectors.toList());
        List<WebView360Entity> webView360List = o.getParallaxList().stream().filter
                (it -> Boolean.TRUE.equals(it.isWebView360())).map(it -> webView360Mapper
                .map(it)).collect(Collectors.toList());
        // index and consumed are passed in the constructor's order, after the audios, not in the
        // order they were read.
        return new StepEntity(id, latitude, longitude, title, description, anecdote, pois, photos,
                videos, audios, index, consumed, parallaxList, webView360List);
    }

}
