/*
 * Converts a cached quiz into the domain Quiz. It requires a title and a description and converts
 * the questions through the injected question mapper.
 */
package app.data.mapper;

import app.core.resource.Optional;
import fr.galmezo.apptourism.data.cache.model.QuestionDB;
import fr.galmezo.apptourism.data.cache.model.QuizDB;
import fr.galmezo.apptourism.domain.model.quiz.Question;
import fr.galmezo.apptourism.domain.model.quiz.Quiz;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class QuizMapper implements Mapper<QuizDB, Quiz> {

    /**
     * Converts the questions, receiving the whole question list at once through mapList.
     */
    private final Mapper<QuestionDB, Question> questionMapper;

    public QuizMapper(Mapper<QuestionDB, Question> questionMapper) {
        Intrinsics.checkNotNullParameter(questionMapper, "questionMapper");
        this.questionMapper = questionMapper;
    }

    @Override
    public List<Quiz> mapList(List<? extends QuizDB> objects) {
        Intrinsics.checkNotNullParameter(objects, "objects");
        return Mapper.MapperDefaults.mapList(this, objects);
    }

    @Override
    public Optional<Quiz> mapOptional(Optional<QuizDB> optional) {
        Intrinsics.checkNotNullParameter(optional, "optional");
        return Mapper.MapperDefaults.mapOptional(this, optional);
    }

    @Override
    public Quiz map(QuizDB o) {
        Intrinsics.checkNotNullParameter(o, "o");

        String title = o.getTitle();
        // Title and description must both be present. A null in either throws before any question
        // is converted.
        Intrinsics.checkNotNull(title);
        String description = o.getDescription();
        Intrinsics.checkNotNull(description);
        // The timer value is optional and passed on unchecked, so a quiz may have no value in that
        // slot.
        Integer questionLimit = o.getTimerValue();
        List<Question> questions = questionMapper.mapList(o.getQuestions());

        return new Quiz(title, description, questionLimit, questions);
    }
}
