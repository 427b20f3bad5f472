package app.main.core.data.favorite;

import app.main.core.data.error.NotFoundException;
import app.main.core.domain.repository.FavoriteRepository;
import app.main.core.domain.repository.UserRepository;
import app.main.core.domain.service.FavoriteService;
import app.main.core.domain.service.PendingSyncService;
import app.main.core.util.OptionalKt;

import f.b.b_2;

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
    public b_2 exportRoute(FavoriteId favoriteId) {
        Intrinsics.checkNotNullParameter(favoriteId, "favoriteId");
        // Synchronisation starts only after the repository update completes; if the update fails,
        // no sync starts.
        b_2 completable = this.favoriteRepository.updateRoute(favoriteId).c(this.pendingSyncService.startSynchro());
        Intrinsics.checkNotNullExpressionValue(completable, "favoriteRepository.setFa\u2026ncService.startSynchro())");
        return completable;
    }

    @Override
    public b_2 shareRoute(FavoriteId favoriteId) {
        Intrinsics.checkNotNullParameter(favoriteId, "favoriteId");
        // without a signed-in user the action fails instead of touching the repository
        b_2 completable = OptionalKt.isPresent(this.userRepository.loadSession()).l((Boolean hasUser) -> hasUser.booleanValue() ? this.favoriteRepository.shareRoute(favoriteId) : b_2.q(new NotFoundException())).c(this.pendingSyncService.startSynchro());
        Intrinsics.checkNotNullExpressionValue(completable, "userRepository.getCurren\u2026ncService.startSynchro())");
        return completable;
    }
}
