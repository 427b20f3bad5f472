/*
 * Supplies a mapper from AnswerDB to Answer by calling CacheModule.provideAnswerMapper. It first
 * pulls the MediaDB-to-MediaEntity mapper that method needs from its provider. Calls run get() to
 * provideInstance to provide, and nothing is cached, so every get() builds through the module
 * again.
 */
package app.di.factory;

import fr.galmezo.apptourism.data.cache.model.AnswerDB;
import fr.galmezo.apptourism.data.cache.model.MediaDB;
import fr.galmezo.apptourism.domain.model.MediaEntity;
import fr.galmezo.apptourism.domain.model.quiz.Answer;
import app.data.mapper.Mapper;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AnswerProviderFactory implements Provider<Mapper<AnswerDB, Answer>> {
  private final CacheModule module;

  private final Provider<Mapper<MediaDB, MediaEntity>> appProvider;

  public AnswerProviderFactory(CacheModule module, Provider<Mapper<MediaDB, MediaEntity>> appProvider) {
    this.module = module;
    this.appProvider = appProvider;
  }

  @Override
  public Mapper<AnswerDB, Answer> get() {
    return provideInstance(module, appProvider);
  }

  public static AnswerProviderFactory create(CacheModule module,
      Provider<Mapper<MediaDB, MediaEntity>> appProvider) {
    return new AnswerProviderFactory(module, appProvider);
  }

  public static Mapper<AnswerDB, Answer> provideInstance(CacheModule instance,
      Provider<Mapper<MediaDB, MediaEntity>> appProvider) {
    return provide(instance, appProvider.get());
  }

  public static Mapper<AnswerDB, Answer> provide(CacheModule instance,
      Mapper<MediaDB, MediaEntity> app) {
    // checkNotNull hands back the module's result unchanged, or throws NullPointerException with
    // this message if the module returned null.
    return Preconditions.checkNotNull(instance.provideAnswerMapper(app), "Cannot return null from a non-@Nullable @Provides method");
  }
}
