/*
 * Turns a tour entity into the view model for its itinerary screen. Only classic content carries
 * steps; other content, or no steps, yields an empty model with zero progress. Otherwise the same
 * step list is read several times: counted for progress, mapped by the injected step mapper into
 * the timeline, scanned for the first unconsumed step, numbered by TimelineStepsMapper and reduced
 * to the extra pois.
 */
package app.presentation.mapper;

import app.core.resource.Optional;
import app.data.mapper.Mapper;

import fr.galmezo.apptourism.domain.model.PoiResume;
import fr.galmezo.apptourism.domain.model.tour.TourContent;
import fr.galmezo.apptourism.domain.model.tour.TourEntity;
import fr.galmezo.apptourism.domain.model.tour.step.StepEntity;
import fr.galmezo.apptourism.presentation.viewmodel.model.TimelineStep;
import fr.galmezo.apptourism.presentation.viewmodel.model.TourViewModel;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.sequences.Sequence;
import kotlin.sequences.SequencesKt;

public final class ItineraryMapper implements Mapper<TourEntity, TourViewModel> {
    private final Mapper<StepEntity, TimelineStep> stepMapper;

    public ItineraryMapper(Mapper<StepEntity, TimelineStep> timelineStepMapper) {
        this.stepMapper = timelineStepMapper;
    }

    /**
     * Returns null when the tour is not in progress, the list is null or every step is consumed.
     * Example: consumed flags true, true, false, false give 2.
     */
    private final Integer findFirstPendingIndex(boolean inProgress, List<StepEntity> list) {
        if (!inProgress) {
            return null;
        }
        if (list == null) {
            return null;
        }
        int index = 0;
        for (StepEntity stepEntity : list) {
            if (!stepEntity.isConsumed()) {
                return Integer.valueOf(index);
            }
            index++;
        }
        return null;
    }

    // Keeps the pois that follow the first one of each step, minus any poi that opens a step
    private final List<PoiResume> collectUniqueItems(List<StepEntity> list) {
        Sequence<PoiResume> sequence;
        LinkedHashSet linkedHashSet = new LinkedHashSet();
        ArrayList arrayList = new ArrayList();
        for (StepEntity stepEntity : list) {
            List<PoiResume> pois = stepEntity.getPois();
            // A null poi list counts as empty, so that step adds nothing.
            if (pois == null || (sequence = CollectionsKt.asSequence(pois)) == null) {
                sequence = SequencesKt.emptySequence();
            }
            PoiResume firstPoi = (PoiResume) SequencesKt.firstOrNull(sequence);
            if (firstPoi != null) {
                linkedHashSet.add(firstPoi.getId());
            }
            CollectionsKt.addAll(arrayList, SequencesKt.drop(sequence, 1));
        }
        // Every step's first id is gathered before filtering, so a poi that opens a later step is
        // also dropped from earlier steps. Example: steps [p1, p2, p3] and [p2, p4] give ids {p1,
        // p2}, followers p2, p3, p4 and result p3, p4. A follower found in two steps stays twice.
        ArrayList filteredList = new ArrayList();
        for (Object item : arrayList) {
            if (!linkedHashSet.contains(((PoiResume) item).getId())) {
                filteredList.add(item);
            }
        }
        return filteredList;
    }

    @Override
    public List mapList(List list) {
        // Both bulk helpers delegate to the Mapper interface's shared defaults, passing this
        // mapper.
        return Mapper.MapperDefaults.mapList(this, list);
    }

    @Override
    public Optional mapOptional(Optional optional) {
        return Mapper.MapperDefaults.mapOptional(this, optional);
    }

    @Override
    public TourViewModel map(TourEntity tourEntity) {
        TourContent content = tourEntity.getContent();
        // Non-classic content becomes null here and takes the empty branch below.
        TourContent.ClassicContent classicContent = (TourContent.ClassicContent) (!(content instanceof TourContent.ClassicContent) ? null : content);
        List<StepEntity> steps = classicContent != null ? classicContent.getSteps() : null;
        if (steps == null || steps.isEmpty()) {
            // Empty model: progress 0, no timeline, no pending index, and empty numbered steps and
            // pois.
            return new TourViewModel(tourEntity, 0, null, null, CollectionsKt.emptyList(), CollectionsKt.emptyList());
        }
        // Steps is non-empty here, so the division below cannot be by zero. The int cast
        // truncates: 1 of 3 consumed gives 33.33 and then 33, 3 of 4 gives 75.
        ArrayList arrayList = new ArrayList();
        Iterator<StepEntity> iterator = steps.iterator();
        while (iterator.hasNext()) {
            StepEntity step = iterator.next();
            if (step.isConsumed()) {
                arrayList.add(step);
            }
        }
        // share of consumed steps, in percent
        int progress = (int) (((float) arrayList.size()) / ((float) steps.size()) * ((float) 100));
        List<TimelineStep> mapList = this.stepMapper.mapList(steps);
        // A new TimelineStepsMapper is built on each call.
        return new TourViewModel(tourEntity, progress, mapList, findFirstPendingIndex(tourEntity.getInProgress(), steps), new TimelineStepsMapper().toStepViewModels(steps), collectUniqueItems(steps));
    }
}
