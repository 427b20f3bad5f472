/*
 * Supplies the Mapper from HourPeriodDB to HourPeriod by delegating to
 * CacheModule.provideHourPeriodMapper, which needs no inputs. get() forwards through
 * provideFromProviders to provideChecked on each call, with no caching, and a null mapper from the
 * module ends in a NullPointerException.
 */
package app.di.factory;

import fr.galmezo.apptourism.data.cache.model.HourPeriodDB;
import fr.galmezo.apptourism.domain.model.HourPeriod;

import app.data.mapper.Mapper;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class HourPeriodMapperFactory implements Provider<Mapper<HourPeriodDB, HourPeriod>> {
  private final CacheModule dataModule;

  public HourPeriodMapperFactory(CacheModule dataModule) {
    this.dataModule = dataModule;
  }

  @Override
  public Mapper<HourPeriodDB, HourPeriod> get() {
    return provideFromProviders(dataModule);
  }

  public static HourPeriodMapperFactory create(CacheModule dataModule) {
    return new HourPeriodMapperFactory(dataModule);
  }

  /** Proxies {@link CacheModule#provideHourPeriodMapper()}. */
  public static Mapper<HourPeriodDB, HourPeriod> provideFromProviders(CacheModule dataModule) {
    return provideChecked(dataModule);
  }

  /**
   * The null check means callers never receive a null Mapper; a null from the module fails here
   * with the fixed message.
   */
  public static Mapper<HourPeriodDB, HourPeriod> provideChecked(CacheModule amodule) {
    Mapper<HourPeriodDB, HourPeriod> hourPeriodMapper = amodule.provideHourPeriodMapper();
    return Preconditions.checkNotNull(hourPeriodMapper, "Cannot return null from a non-@Nullable @Provides method");
  }
}
