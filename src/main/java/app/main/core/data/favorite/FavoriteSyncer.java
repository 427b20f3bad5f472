/*
 * Changes one favorite through the profile repository, then starts the lifecycle service's
 * bindService step, as a single Completable. exportRoute always runs the repository update first.
 * shareRoute first checks the settings repository's session and only then runs the removal. Both
 * methods chain the service step with andThen, so the service step runs only after the repository
 * step completes. An error anywhere in the chain ends it and reaches the subscriber. Nothing runs
 * until the returned Completable is subscribed.
 */
package app.main.core.data.favorite;

import app.main.core.data.error.NotFoundException;
import app.data.repository2.ProfileRepository;
import app.data.repository2.SettingsRepository;
import app.data.service.ExportService;
import app.data.service.LifecycleService;
import app.core.util.RxExtensionsKt;

import io.reactivex.Completable;

import fr.galmezo.apptourism.domain.model.favorite.FavoriteId;

import kotlin.jvm.internal.Intrinsics;

public final class FavoriteSyncer implements ExportService {
    private final ProfileRepository favoriteRepository;
    private final LifecycleService pendingSyncService;
    private final SettingsRepository userRepository;

    public FavoriteSyncer(LifecycleService pendingSyncService, SettingsRepository userRepository, ProfileRepository favoriteRepository) {
        Intrinsics.checkNotNullParameter(pendingSyncService, "pendingSyncService");
        Intrinsics.checkNotNullParameter(userRepository, "userRepository");
        Intrinsics.checkNotNullParameter(favoriteRepository, "favoriteRepository");
        this.pendingSyncService = pendingSyncService;
        this.userRepository = userRepository;
        this.favoriteRepository = favoriteRepository;
    }

    /**
     * Calls updateRoute and then bindService in that order. If updateRoute fails, bindService is
     * never subscribed and the error is passed on.
     */
    @Override
    public Completable exportRoute(FavoriteId favoriteId) {
        Intrinsics.checkNotNullParameter(favoriteId, "favoriteId");
        Completable completable = this.favoriteRepository.updateRoute(favoriteId).andThen(this.pendingSyncService.bindService());
        // Stops with an error right away if the built chain is null.
        Intrinsics.checkNotNullExpressionValue(completable, "favoriteRepository.setFa\u2026ncService.startSynchro())");
        return completable;
    }

    /**
     * A Boolean false gives NotFoundException, which also skips bindService. A true value removes
     * the route and then binds the service.
     */
    @Override
    public Completable shareRoute(FavoriteId favoriteId) {
        Intrinsics.checkNotNullParameter(favoriteId, "favoriteId");
        // without a signed-in user the action fails instead of touching the repository
        Completable completable = RxExtensionsKt.isNotEmpty(this.userRepository.loadSession()).flatMapCompletable((Boolean hasUser) -> hasUser.booleanValue() ? this.favoriteRepository.removeRoute(favoriteId) : Completable.error(new NotFoundException())).andThen(this.pendingSyncService.bindService());
        // Stops with an error right away if the built chain is null.
        Intrinsics.checkNotNullExpressionValue(completable, "userRepository.getCurren\u2026ncService.startSynchro())");
        return completable;
    }
}
