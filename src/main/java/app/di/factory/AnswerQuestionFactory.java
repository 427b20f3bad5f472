/*
 * Supplies a Mapper<QuestionDB, Question> by asking CacheModule.provideQuestionMapper for one, and
 * feeds it the answer mapper taken from the injected provider. get() goes through
 * proxyProvideQuestion, which resolves the answer provider, and then through provideQuestion,
 * which calls the module and turns a null result into a NullPointerException. This class keeps no
 * result, so each get() builds again from the module and the provider.
 */
package app.di.factory;

import app.data.mapper.Mapper;
import dagger.internal.Preconditions;
import fr.galmezo.apptourism.data.cache.model.AnswerDB;
import fr.galmezo.apptourism.data.cache.model.QuestionDB;
import fr.galmezo.apptourism.domain.model.quiz.Answer;
import fr.galmezo.apptourism.domain.model.quiz.Question;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AnswerQuestionFactory implements Provider<Mapper<QuestionDB, Question>> {
  private final CacheModule module;

  // Resolved only inside get(), not at construction, so the answer mapper is fetched each time a
  // question mapper is requested.
  private final Provider<Mapper<AnswerDB, Answer>> answerProvider;

  public AnswerQuestionFactory(CacheModule module,
      Provider<Mapper<AnswerDB, Answer>> answerProvider) {
    this.module = module;
    this.answerProvider = answerProvider;
  }

  @Override
  public Mapper<QuestionDB, Question> get() {
    return proxyProvideQuestion(module, answerProvider);
  }

  public static AnswerQuestionFactory create(CacheModule module,
      Provider<Mapper<AnswerDB, Answer>> answerProvider) {
    return new AnswerQuestionFactory(module, answerProvider);
  }

  public static Mapper<QuestionDB, Question> proxyProvideQuestion(CacheModule instance,
      Provider<Mapper<AnswerDB, Answer>> answerProvider) {
    return provideQuestion(instance, answerProvider.get());
  }

  public static Mapper<QuestionDB, Question> provideQuestion(CacheModule instance,
      Mapper<AnswerDB, Answer> answerMapper) {
    return Preconditions.checkNotNull(instance.provideQuestionMapper(answerMapper), "Cannot return null from a non-@Nullable @Provides method");
  }
}
