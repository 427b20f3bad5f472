/*
 * Sets whether the stored user can be reached for commercial messages. It loads the session, does
 * nothing when the flag already equals the requested value, and otherwise saves a copy with that
 * flag and the sync flag both inverted. After the save it calls the lifecycle service's onPause
 * when the saved user is marked for sync.
 */
package app.user.session;

import app.data.repository2.SettingsRepository;
import app.data.service.LifecycleService;

import io.reactivex.Completable;
import io.reactivex.CompletableSource;
import io.reactivex.functions.Action;
import io.reactivex.functions.Function;

import fr.galmezo.apptourism.domain.model.UserEntity;

import kotlin.jvm.internal.Intrinsics;

public final class UserFlagsToggle {
    private final SettingsRepository userRepository;
    private final LifecycleService pendingSyncService;

    public UserFlagsToggle(SettingsRepository repository, LifecycleService lifecycleService) {
        Intrinsics.checkNotNullParameter(repository, "userRepository");
        Intrinsics.checkNotNullParameter(lifecycleService, "pendingSyncService");
        userRepository = repository;
        pendingSyncService = lifecycleService;
    }

    public Completable execute(UserFlagsParams params) {
        Intrinsics.checkNotNullParameter(params, "params");
        Completable i2 = userRepository.loadSession().flatMapCompletable(
                new Function<UserEntity, CompletableSource>() {
                    @Override
                    public final CompletableSource apply(UserEntity user) {
                        Intrinsics.checkNotNullParameter(user, "user");
                        Completable resultCompletable;
                        // Example: stored reachable false and toSync false, request true. The copy
                        // has reachable true and toSync true, and after the save onPause runs. Had
                        // toSync been true, it becomes false and onPause is skipped. Mask 15 keeps
                        // the first four user fields.
                        if(user.isReachableForCommercial() == params.isEnabled()) {
                            resultCompletable = Completable.complete();
                        } else {
                            // the int before the marker is the bit mask of arguments left at their defaults
                            UserEntity updatedUser = UserEntity.copy$default(user,
                                    0L, null, null, null,
                                    !user.isReachableForCommercial(),
                                    !user.isToSync(), 15, null);
                            // onPause runs only after the save completes; a failed save ends the
                            // chain before it.
                            resultCompletable = userRepository.saveSession(updatedUser).andThen(
                                    Completable.fromAction(
                                            new Action() {
                                                @Override
                                                public final void run() {
                                                    // The check reads the copy just saved, not the user
                                                    // as loaded.
                                                    if(updatedUser.isToSync()) {
                                                        pendingSyncService.onPause();
                                                    }
                                                }
                                            }
                                    )
                            );
                        }

                        return resultCompletable;
                    }
                }
        );

        Intrinsics.checkNotNullExpressionValue(i2, "userRepository.getCurren\u2026          }\n            }");
        return i2;
    }

    /**
     * The requested value for the commercial contact flag; the constructor takes it as acceptAll.
     */
    public static final class UserFlagsParams {
        private final boolean enabled;

        public UserFlagsParams(boolean acceptAll) {
            enabled = acceptAll;
        }

        public final boolean isEnabled() {
            return enabled;
        }
    }
}
