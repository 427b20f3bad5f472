/*
 * Converts a cached quiz question and its answers into the domain Question. The label, the
 * resolved content type and the anecdote are all required. The answers are converted through the
 * injected answer mapper.
 */
package app.data.mapper;

import app.data.model.ContentType2;
import app.core.resource.Optional;
import fr.galmezo.apptourism.data.cache.model.AnswerDB;
import fr.galmezo.apptourism.data.cache.model.QuestionDB;
import fr.galmezo.apptourism.domain.model.quiz.Answer;
import fr.galmezo.apptourism.domain.model.quiz.Question;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class QuestionMapper implements Mapper<QuestionDB, Question> {

    private final Mapper<AnswerDB, Answer> answerMapper;

    public QuestionMapper(Mapper<AnswerDB, Answer> answerMapper) {
        Intrinsics.checkNotNullParameter(answerMapper, "answerMapper");
        this.answerMapper = answerMapper;
    }

    @Override
    public List<Question> mapList(List<? extends QuestionDB> objects) {
        Intrinsics.checkNotNullParameter(objects, "objects");
        return Mapper.MapperDefaults.mapList(this, objects);
    }

    @Override
    public Optional<Question> mapOptional(Optional<QuestionDB> optional) {
        Intrinsics.checkNotNullParameter(optional, "optional");
        return Mapper.MapperDefaults.mapOptional(this, optional);
    }

    @Override
    public Question map(QuestionDB o) {
        Intrinsics.checkNotNullParameter(o, "o");
        String label = o.getLabel();
        Intrinsics.checkNotNull(label);
        // The stored type code goes through ContentType2's factory. If that lookup gives null, the
        // mapping throws rather than producing a question without a type.
        ContentType2 type = ContentType2.factory.fromValue(o.getType());
        Intrinsics.checkNotNull(type);
        String anecdote = o.getAnecdote();
        // The anecdote is not optional: a question without one throws before its answers are
        // converted.
        Intrinsics.checkNotNull(anecdote);
        List<Answer> answers = answerMapper.mapList(o.getAnswers());
        return new Question(label, type, anecdote, answers);
    }
}
