/*
 * Map step of GetPoiQuizUseCase: apply returns the entity's quiz, or throws NoSuchElementException
 * naming the poi id when the quiz is null, such as "No quiz for poi 42". Rx map turns that throw
 * into an onError of the Single.
 */
package app.tour.usecase;

import fr.galmezo.apptourism.domain.model.PoiEntity;
import fr.galmezo.apptourism.domain.model.quiz.Quiz;
import io.reactivex.functions.Function;
import java.util.NoSuchElementException;

final class QuizExtractor<T, R> implements Function<PoiEntity, Quiz> {
    final GetPoiQuizUseCase.PoiQuizParams params;

    @org.jetbrains.annotations.NotNull
    @Override
    public final Quiz apply(@org.jetbrains.annotations.NotNull PoiEntity it) {
        Quiz quiz = it.getQuiz();
        if (quiz != null) {
            return quiz;
        } else {
            throw new NoSuchElementException("No quiz for poi " + this.params.getPoiId());
        }
    }

    QuizExtractor(GetPoiQuizUseCase.PoiQuizParams params) {
        this.params = params;
    }
}
