/*
 * Maps a cached scored theme to a domain theme whose content list mixes pois and tours, ordered by
 * score. map copies the theme fields and converts the optional partner and photo through injected
 * mappers. It hands the scored pois and tours to mergeScored. mergeScored maps each item and pairs
 * it with its score. It sorts the pairs with ScoreComparator and then drops the scores.
 */
package app.data.mapper;

import fr.galmezo.apptourism.data.cache.model.MediaDB;
import fr.galmezo.apptourism.data.cache.model.PartnerDB;
import fr.galmezo.apptourism.data.cache.model.PoiDB;
import fr.galmezo.apptourism.data.cache.model.ScoredPoiDB;
import fr.galmezo.apptourism.data.cache.model.ScoredThemeDB;
import fr.galmezo.apptourism.data.cache.model.ScoredTourDB;
import fr.galmezo.apptourism.data.cache.model.tour.TourDB;
import fr.galmezo.apptourism.domain.model.MediaEntity;
import fr.galmezo.apptourism.domain.model.PartnerEntity;
import fr.galmezo.apptourism.domain.model.PoiResume;
import fr.galmezo.apptourism.domain.model.ThemeEntity;
import fr.galmezo.apptourism.domain.model.tour.TourResumeEntity;
import app.core.resource.Optional;
import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Objects;

public final class ScoredThemeMapper implements Mapper<ScoredThemeDB, ThemeEntity> {
	private final Mapper<PartnerDB, PartnerEntity> partnerMapper;
	private final Mapper<MediaDB, MediaEntity> mediaMapper;
	private final Mapper<PoiDB, PoiResume> poiMapper;
	private final Mapper<TourDB, TourResumeEntity> tourMapper;

	public ScoredThemeMapper(
			Mapper<PartnerDB, PartnerEntity> partnerMapper,
			Mapper<MediaDB, MediaEntity> mediaMapper,
			Mapper<PoiDB, PoiResume> poiMapper,
			Mapper<TourDB, TourResumeEntity> tourMapper
	) {
		this.partnerMapper = partnerMapper;
		this.mediaMapper = mediaMapper;
		this.poiMapper = poiMapper;
		this.tourMapper = tourMapper;
	}

	// Merges the listed pois and the tours, highest score first
	private List<Object> mergeScored(
			List<? extends ScoredPoiDB> scoredPois,
			List<? extends ScoredTourDB> scoredTours
	) {
		// Entries with no poi record, or with a poi flagged hidden in listing, are dropped before
		// mapping; tours get no such filter.
		List<ScoredPoiDB> visiblePois = new ArrayList<>();
		for (ScoredPoiDB scoredPoi : scoredPois) {
			PoiDB poiDB = scoredPoi.getPoi();
			if (poiDB != null && !poiDB.getHiddenInListing()) {
				visiblePois.add(scoredPoi);
			}
		}
		Collection<Object> poiPairs = new ArrayList<>();
		for (ScoredPoiDB scoredPoi : visiblePois) {
			// Each score must be non-null, here and for tours, or requireNonNull throws
			// NullPointerException.
			poiPairs.add(kotlin.TuplesKt.to(
					Objects.requireNonNull(scoredPoi.getScore()),
					this.poiMapper.map(Objects.requireNonNull(scoredPoi.getPoi()))
			));
		}
		Collection<Object> tourPairs = new ArrayList<>();
		for (ScoredTourDB scoredTour : scoredTours) {
			tourPairs.add(kotlin.TuplesKt.to(
					Objects.requireNonNull(scoredTour.getScore()),
					this.tourMapper.map(Objects.requireNonNull(scoredTour.getTour()))
			));
		}
		// Pois are placed ahead of tours before the sort, and sortedWith is stable, so on equal
		// scores pois come first and each group keeps its input order. For example, poi scores 5
		// and 2 with a tour at 5 give poi(5), tour(5), poi(2).
		Iterable sortedPairs = kotlin.collections.CollectionsKt.sortedWith(kotlin.collections.CollectionsKt.plus(poiPairs, tourPairs), new ScoreComparator<>());
		List<Object> contents = new ArrayList<>();
		for (Object pair : sortedPairs) {
			// Only the mapped items are kept, so the list holds PoiResume and TourResumeEntity
			// values typed as Object.
			contents.add(((kotlin.Pair) pair).getSecond());
		}
		return contents;
	}

	@Override
	public List<ThemeEntity> mapList(@NotNull List<? extends ScoredThemeDB> objects) {
		return Mapper.MapperDefaults.mapList(this, objects);
	}

	@Override
	public Optional<ThemeEntity> mapOptional(@NotNull Optional<ScoredThemeDB> optional) {
		return Mapper.MapperDefaults.mapOptional(this, optional);
	}

	@NotNull
	@Override
	public ThemeEntity map(@NotNull ScoredThemeDB o) {
		// The theme record and its id are required. Title, description and highlighted are copied
		// as they are. Partner and photo become null when absent instead of going through their
		// mappers.
		return new ThemeEntity(
				Objects.requireNonNull(Objects.requireNonNull(o.getTheme()).getId()),
				Objects.requireNonNull(o.getTheme()).getTitle(),
				Objects.requireNonNull(o.getTheme()).getDescription(),
				Objects.requireNonNull(o.getTheme()).getHighlighted(),
				Objects.requireNonNull(o.getTheme()).getPartner() != null ? this.partnerMapper.map(Objects.requireNonNull(Objects.requireNonNull(Objects.requireNonNull(o.getTheme()).getPartner()))) : null,
				Objects.requireNonNull(o.getTheme()).getPhoto() != null ? this.mediaMapper.map(Objects.requireNonNull(Objects.requireNonNull(Objects.requireNonNull(o.getTheme()).getPhoto()))) : null,
				this.mergeScored(o.getScoredPois(), o.getScoredTours())
		);
	}
}
