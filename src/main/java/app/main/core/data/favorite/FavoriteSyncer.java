package app.main.core.data.favorite;

import app.main.core.data.error.NotFoundException;
import app.main.core.domain.repository.FavoriteRepository;
import app.main.core.domain.repository.UserRepository;
import app.main.core.domain.service.FavoriteService;
import app.main.core.domain.service.PendingSyncService;
import app.main.core.util.OptionalKt;

import io.reactivex.Completable;

import fr.galmezo.apptourism.domain.model.favorite.FavoriteId;

import kotlin.jvm.internal.Intrinsics;

/**
 * Changes favorites through the repository, then starts pending synchronisation, chained as one
 * completable.
 */
public final class FavoriteSyncer implements FavoriteService {
    private final FavoriteRepository favoriteRepository;
    private final PendingSyncService pendingSyncService;
    private final UserRepository userRepository;

    public FavoriteSyncer(PendingSyncService pendingSyncService, UserRepository userRepository, FavoriteRepository favoriteRepository) {
        Intrinsics.checkNotNullParameter(pendingSyncService, "pendingSyncService");
        Intrinsics.checkNotNullParameter(userRepository, "userRepository");
        Intrinsics.checkNotNullParameter(favoriteRepository, "favoriteRepository");
        this.pendingSyncService = pendingSyncService;
        this.userRepository = userRepository;
        this.favoriteRepository = favoriteRepository;
    }

    @Override
    public Completable exportRoute(FavoriteId favoriteId) {
        Intrinsics.checkNotNullParameter(favoriteId, "favoriteId");
        // Synchronisation starts only after the repository update completes; if the update fails,
        // no sync starts.
        Completable completable = this.favoriteRepository.updateRoute(favoriteId).andThen(this.pendingSyncService.startSynchro());
        Intrinsics.checkNotNullExpressionValue(completable, "favoriteRepository.setFa\u2026ncService.startSynchro())");
        return completable;
    }

    @Override
    public Completable shareRoute(FavoriteId favoriteId) {
        Intrinsics.checkNotNullParameter(favoriteId, "favoriteId");
        // without a signed-in user the action fails instead of touching the repository
        Completable completable = OptionalKt.isPresent(this.userRepository.loadSession()).flatMapCompletable((Boolean hasUser) -> hasUser.booleanValue() ? this.favoriteRepository.shareRoute(favoriteId) : Completable.error(new NotFoundException())).andThen(this.pendingSyncService.startSynchro());
        Intrinsics.checkNotNullExpressionValue(completable, "userRepository.getCurren\u2026ncService.startSynchro())");
        return completable;
    }
}
