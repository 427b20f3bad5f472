/*
 * Supplies the mapper from UserDB to UserEntity by calling CacheModule.provideUserMapper with no
 * arguments. get() forwards to provideInstance and then to proxyProvideUserRepository.
 */
package app.di.factory;

import app.data.mapper.Mapper;
import dagger.internal.Preconditions;
import fr.galmezo.apptourism.data.cache.model.UserDB;
import fr.galmezo.apptourism.domain.model.UserEntity;

import javax.inject.Provider;

public final class UserRepositoryFactory implements Provider {
  private final CacheModule module;

  public UserRepositoryFactory(CacheModule module) {
    this.module = module;
  }

  public static UserRepositoryFactory create(CacheModule module) {
    return new UserRepositoryFactory(module);
  }

  public static Mapper<UserDB, UserEntity> provideInstance(CacheModule module) {
    return proxyProvideUserRepository(module);
  }

  public static Mapper<UserDB, UserEntity> proxyProvideUserRepository(CacheModule module) {
    // A null mapper from the module throws NullPointerException with this message.
    return Preconditions.checkNotNull(module.provideUserMapper(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public Mapper<UserDB, UserEntity> get() {
    return provideInstance(module);
  }
}
