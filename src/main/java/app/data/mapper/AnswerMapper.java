/*
 * Converts a cached quiz answer record into the domain Answer, using an injected media mapper for
 * any attached media. The list and optional forms pass this instance to Mapper's shared defaults,
 * so map is the only place where fields are converted.
 */
package app.data.mapper;

import app.core.resource.Optional;
import fr.galmezo.apptourism.data.cache.model.AnswerDB;
import fr.galmezo.apptourism.data.cache.model.MediaDB;
import fr.galmezo.apptourism.domain.model.MediaEntity;
import fr.galmezo.apptourism.domain.model.quiz.Answer;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class AnswerMapper implements Mapper<AnswerDB, Answer> {

    /**
     * Converts the answer's media; it is called only when the record has a media entry.
     */
    private final Mapper<MediaDB, MediaEntity> mediaMapper;

    public AnswerMapper(Mapper<MediaDB, MediaEntity> mediaMapper) {
        Intrinsics.checkNotNullParameter(mediaMapper, "mediaMapper");
        this.mediaMapper = mediaMapper;
    }

    @Override
    public List<Answer> mapList(List<? extends AnswerDB> objects) {
        Intrinsics.checkNotNullParameter(objects, "objects");
        return Mapper.MapperDefaults.mapList(this, objects);
    }

    @Override
    public Optional<Answer> mapOptional(Optional<AnswerDB> optional) {
        Intrinsics.checkNotNullParameter(optional, "optional");
        return Mapper.MapperDefaults.mapOptional(this, optional);
    }

    @Override
    public Answer map(AnswerDB o) {
        Intrinsics.checkNotNullParameter(o, "o");
        String text = o.getText();
        MediaDB media = o.getMedia();
        // A missing media entry stays null and is never handed to mediaMapper.
        MediaEntity mediaEntity = media != null ? mediaMapper.map(media) : null;
        Boolean correct = o.isCorrect();
        // The correct flag is required: if it is null, this call throws instead of treating the
        // answer as wrong.
        Intrinsics.checkNotNull(correct);
        boolean correctValue = correct.booleanValue();
        return new Answer(text, mediaEntity, correctValue);
    }
}
