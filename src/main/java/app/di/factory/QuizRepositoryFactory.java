/*
 * Supplies the mapper from QuizDB to Quiz, which CacheModule builds around a question mapper from
 * QuestionDB to Question. get() passes the module and the question mapper's provider to
 * provideInstance. provideInstance resolves that provider and calls proxyProvideQuizRepository.
 */
package app.di.factory;

import app.data.mapper.Mapper;
import dagger.internal.Preconditions;
import fr.galmezo.apptourism.data.cache.model.QuestionDB;
import fr.galmezo.apptourism.data.cache.model.QuizDB;
import fr.galmezo.apptourism.domain.model.quiz.Question;
import fr.galmezo.apptourism.domain.model.quiz.Quiz;

import javax.inject.Provider;

public final class QuizRepositoryFactory implements Provider {
  private final CacheModule module;

  /**
   * Resolved only inside provideInstance, so the question mapper binding is consulted once per
   * get() and not at construction.
   */
  private final Provider<Mapper<QuestionDB, Question>> questionRepositoryProvider;

  public QuizRepositoryFactory(CacheModule module,
      Provider<Mapper<QuestionDB, Question>> questionRepositoryProvider) {
    this.module = module;
    this.questionRepositoryProvider = questionRepositoryProvider;
  }

  public static QuizRepositoryFactory create(CacheModule module,
      Provider<Mapper<QuestionDB, Question>> questionRepositoryProvider) {
    return new QuizRepositoryFactory(module, questionRepositoryProvider);
  }

  public static Mapper<QuizDB, Quiz> provideInstance(CacheModule module,
      Provider<Mapper<QuestionDB, Question>> questionRepositoryProvider) {
    return proxyProvideQuizRepository(module, questionRepositoryProvider.get());
  }

  public static Mapper<QuizDB, Quiz> proxyProvideQuizRepository(CacheModule module,
      Mapper<QuestionDB, Question> questionRepository) {
    // A null from provideQuizMapper throws NullPointerException with this message.
    return Preconditions.checkNotNull(module.provideQuizMapper(questionRepository), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public Mapper<QuizDB, Quiz> get() {
    return provideInstance(module, questionRepositoryProvider);
  }
}
