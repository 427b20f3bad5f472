/*
 * Gets the quiz of one point of interest: execute takes only the first value of the repository's
 * loadCategory stream via firstOrError, then QuizExtractor returns its quiz. The Single fails with
 * NoSuchElementException if that stream completes empty or if the entity has no quiz.
 */
package app.tour.usecase;

import app.data.repository2.ReportRepository;
import fr.galmezo.apptourism.domain.model.quiz.Quiz;
import io.reactivex.Single;
import org.jetbrains.annotations.NotNull;

public final class GetPoiQuizUseCase{

    private final ReportRepository repository;

    public GetPoiQuizUseCase(@NotNull ReportRepository repository){
        this.repository = repository;
    }

    @NotNull
    public Single<Quiz> execute(@org.jetbrains.annotations.NotNull final PoiQuizParams params) {
        Single quizSingle = repository.loadCategory(params.getPoiId()).firstOrError().map(new QuizExtractor<>(params));
        return quizSingle;
    }

    public static final class PoiQuizParams{

        private final long poiId;

        public final long getPoiId(){
            return this.poiId;
        }

        public PoiQuizParams(long poiId){
            this.poiId = poiId;
        }
    }
}
