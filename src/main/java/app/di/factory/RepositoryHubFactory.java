/*
 * Produces an AnalyticsService by calling AppModule.provideNotificationService with a Context and
 * nine notification objects: three enabled-queries, three date queries and three date setters. The
 * ten dependencies are held as providers. get() forwards them to provideRepositoryHubProxy, which
 * resolves each one and passes the values, in the same fixed order, to provideRepositoryHub, where
 * the module call is made and a null result is rejected. Nothing is cached, so each get() resolves
 * all ten providers and calls the module again.
 */
package app.di.factory;

import android.content.Context;

import app.data.service.AnalyticsService;
import app.notification.CityNotificationDateQuery;
import app.notification.CityNotificationDateSetter;
import app.notification.NotificationsEnabledQuery;
import app.notification.PoiNotificationDateQuery;
import app.notification.PoiNotificationDateSetter;
import app.notification.PoiNotificationsEnabledQuery;
import app.notification.RegionNotificationsEnabledQuery;
import app.notification.TourNotificationDateQuery;
import app.notification.TourNotificationDateSetter;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoryHubFactory implements Provider<AnalyticsService> {
  /**
   * The module is only invoked inside provideRepositoryHub; holding it here lets get() supply it
   * to the static path.
   */
  private final AppModule module;

  /**
   * The Context comes through a provider like the rest, so it is resolved at each get() alongside
   * the nine notification dependencies.
   */
  private final Provider<Context> contextProvider;

  /**
   * The three enabled-query providers come right after the Context in every parameter list, ahead
   * of the date queries and setters.
   */
  private final Provider<RegionNotificationsEnabledQuery> regionNotificationsEnabledQueryProvider;

  private final Provider<PoiNotificationsEnabledQuery> poiNotificationsEnabledQueryProvider;

  private final Provider<NotificationsEnabledQuery> notificationsEnabledQueryProvider;

  /**
   * Tour, POI and city each have a date query and a date setter, but they are not listed in
   * matching pairs: the tour query, then the tour setter, then the POI query, then the city setter
   * before the city query, and the POI setter last.
   */
  private final Provider<TourNotificationDateQuery> tourNotificationDateQueryProvider;

  private final Provider<TourNotificationDateSetter> tourNotificationDateSetterProvider;

  private final Provider<PoiNotificationDateQuery> poiNotificationDateQueryProvider;

  private final Provider<CityNotificationDateSetter> cityNotificationDateSetterProvider;

  private final Provider<CityNotificationDateQuery> cityNotificationDateQueryProvider;

  private final Provider<PoiNotificationDateSetter> poiNotificationDateSetterProvider;

  /**
   * The constructor only stores the providers and calls none of them, so no dependency has to be
   * ready to build the factory.
   */
  public RepositoryHubFactory(AppModule module,
      Provider<Context> contextProvider,
      Provider<RegionNotificationsEnabledQuery> regionNotificationsEnabledQueryProvider,
      Provider<PoiNotificationsEnabledQuery> poiNotificationsEnabledQueryProvider,
      Provider<NotificationsEnabledQuery> notificationsEnabledQueryProvider,
      Provider<TourNotificationDateQuery> tourNotificationDateQueryProvider,
      Provider<TourNotificationDateSetter> tourNotificationDateSetterProvider,
      Provider<PoiNotificationDateQuery> poiNotificationDateQueryProvider,
      Provider<CityNotificationDateSetter> cityNotificationDateSetterProvider,
      Provider<CityNotificationDateQuery> cityNotificationDateQueryProvider,
      Provider<PoiNotificationDateSetter> poiNotificationDateSetterProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.regionNotificationsEnabledQueryProvider = regionNotificationsEnabledQueryProvider;
    this.poiNotificationsEnabledQueryProvider = poiNotificationsEnabledQueryProvider;
    this.notificationsEnabledQueryProvider = notificationsEnabledQueryProvider;
    this.tourNotificationDateQueryProvider = tourNotificationDateQueryProvider;
    this.tourNotificationDateSetterProvider = tourNotificationDateSetterProvider;
    this.poiNotificationDateQueryProvider = poiNotificationDateQueryProvider;
    this.cityNotificationDateSetterProvider = cityNotificationDateSetterProvider;
    this.cityNotificationDateQueryProvider = cityNotificationDateQueryProvider;
    this.poiNotificationDateSetterProvider = poiNotificationDateSetterProvider;
  }

  @Override
  public AnalyticsService get() {
    // All ten providers are handed over unresolved; resolution happens in the proxy.
    return provideRepositoryHubProxy(module, contextProvider, regionNotificationsEnabledQueryProvider, poiNotificationsEnabledQueryProvider, notificationsEnabledQueryProvider, tourNotificationDateQueryProvider, tourNotificationDateSetterProvider, poiNotificationDateQueryProvider, cityNotificationDateSetterProvider, cityNotificationDateQueryProvider, poiNotificationDateSetterProvider);
  }

  /**
   * Takes the same arguments in the same order as the constructor and forwards them to it
   * unchanged.
   */
  public static RepositoryHubFactory create(AppModule module, Provider<Context> contextProvider,
      Provider<RegionNotificationsEnabledQuery> regionNotificationsEnabledQueryProvider,
      Provider<PoiNotificationsEnabledQuery> poiNotificationsEnabledQueryProvider,
      Provider<NotificationsEnabledQuery> notificationsEnabledQueryProvider,
      Provider<TourNotificationDateQuery> tourNotificationDateQueryProvider,
      Provider<TourNotificationDateSetter> tourNotificationDateSetterProvider,
      Provider<PoiNotificationDateQuery> poiNotificationDateQueryProvider,
      Provider<CityNotificationDateSetter> cityNotificationDateSetterProvider,
      Provider<CityNotificationDateQuery> cityNotificationDateQueryProvider,
      Provider<PoiNotificationDateSetter> poiNotificationDateSetterProvider) {
    return new RepositoryHubFactory(module, contextProvider, regionNotificationsEnabledQueryProvider, poiNotificationsEnabledQueryProvider, notificationsEnabledQueryProvider, tourNotificationDateQueryProvider, tourNotificationDateSetterProvider, poiNotificationDateQueryProvider, cityNotificationDateSetterProvider, cityNotificationDateQueryProvider, poiNotificationDateSetterProvider);
  }

  public static AnalyticsService provideRepositoryHubProxy(AppModule instance, Provider<Context> contextProvider,
      Provider<RegionNotificationsEnabledQuery> regionNotificationsEnabledQueryProvider,
      Provider<PoiNotificationsEnabledQuery> poiNotificationsEnabledQueryProvider,
      Provider<NotificationsEnabledQuery> notificationsEnabledQueryProvider,
      Provider<TourNotificationDateQuery> tourNotificationDateQueryProvider,
      Provider<TourNotificationDateSetter> tourNotificationDateSetterProvider,
      Provider<PoiNotificationDateQuery> poiNotificationDateQueryProvider,
      Provider<CityNotificationDateSetter> cityNotificationDateSetterProvider,
      Provider<CityNotificationDateQuery> cityNotificationDateQueryProvider,
      Provider<PoiNotificationDateSetter> poiNotificationDateSetterProvider) {
    // Arguments are evaluated left to right, so the providers are resolved in parameter order,
    // with the Context first and the POI date setter last. If a provider throws, the providers
    // after it are not resolved and the module is not called.
    return provideRepositoryHub(instance, contextProvider.get(), regionNotificationsEnabledQueryProvider.get(), poiNotificationsEnabledQueryProvider.get(), notificationsEnabledQueryProvider.get(), tourNotificationDateQueryProvider.get(), tourNotificationDateSetterProvider.get(), poiNotificationDateQueryProvider.get(), cityNotificationDateSetterProvider.get(), cityNotificationDateQueryProvider.get(), poiNotificationDateSetterProvider.get());
  }

  /**
   * Takes values that are already resolved, so code holding the instances can build the service
   * without providers; it forwards them unchanged in the same order.
   */
  public static AnalyticsService provideRepositoryHub(AppModule instance, Context context,
      RegionNotificationsEnabledQuery regionNotificationsEnabledQuery,
      PoiNotificationsEnabledQuery poiNotificationsEnabledQuery,
      NotificationsEnabledQuery notificationsEnabledQuery,
      TourNotificationDateQuery tourNotificationDateQuery,
      TourNotificationDateSetter tourNotificationDateSetter,
      PoiNotificationDateQuery poiNotificationDateQuery,
      CityNotificationDateSetter cityNotificationDateSetter,
      CityNotificationDateQuery cityNotificationDateQuery,
      PoiNotificationDateSetter poiNotificationDateSetter) {
    // A null from provideNotificationService makes checkNotNull throw NullPointerException with
    // this message, so the method either returns a non-null service or throws.
    return Preconditions.checkNotNull(instance.provideNotificationService(context, regionNotificationsEnabledQuery, poiNotificationsEnabledQuery, notificationsEnabledQuery, tourNotificationDateQuery, tourNotificationDateSetter, poiNotificationDateQuery, cityNotificationDateSetter, cityNotificationDateQuery, poiNotificationDateSetter), "Cannot return null from a non-@Nullable @Provides method");
  }
}
