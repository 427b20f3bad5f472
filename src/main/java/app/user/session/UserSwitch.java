/*
 * Replaces the stored user session, disconnecting first when the session belongs to someone else.
 * execute runs disconnectIfNeeded and then saves params.user. isUserChanging treats a null target
 * user as a change and otherwise asks UserChangeCheck to compare ids with the stored session. When
 * a disconnect is needed, the lifecycle service's onResume runs only after it succeeds, and a
 * failure there is ignored so the save still happens.
 */
package app.user.session;

import app.core.util.RxExtensionsKt;
import app.data.repository2.SettingsRepository;
import app.data.service.ConnectionService;
import app.data.service.LifecycleService;

import io.reactivex.Single;
import io.reactivex.Completable;
import io.reactivex.CompletableSource;
import io.reactivex.functions.Action;
import io.reactivex.functions.Function;

import fr.galmezo.apptourism.domain.model.UserEntity;

import kotlin.jvm.internal.Intrinsics;

public final class UserSwitch {
    private final SettingsRepository userRepository;
    private final ConnectionService authService;
    private final LifecycleService pendingSyncService;

    public UserSwitch(SettingsRepository repository, ConnectionService authService,
                      LifecycleService pendingSyncService) {
        Intrinsics.checkNotNullParameter(repository, "userRepository");
        Intrinsics.checkNotNullParameter(authService, "authService");
        Intrinsics.checkNotNullParameter(pendingSyncService, "pendingSyncService");
        userRepository = repository;
        this.authService = authService;
        this.pendingSyncService = pendingSyncService;
    }

    /**
     * Only true from isUserChanging triggers a disconnect; false completes at once.
     */
    private final Completable disconnectIfNeeded(UserSwitchParams params) {
        Completable i2 = isUserChanging(params).flatMapCompletable(
                new Function<Boolean, CompletableSource>() {
                    @Override
                    public final CompletableSource apply(Boolean it) {
                        Intrinsics.checkNotNullParameter(it, "it");
                        if (it.booleanValue()) {
                            // onResume is chained after disconnect, so a failed disconnect skips
                            // it. onErrorComplete turns that failure, or one from onResume, into
                            // completion, so execute still saves the user.
                            return authService.disconnect().andThen(
                                    Completable.fromAction(
                                            new Action() {
                                                @Override
                                                public final void run() {
                                                    pendingSyncService.onResume();
                                                }
                                            }
                                    )
                            ).onErrorComplete();
                        } else {
                            return Completable.complete();
                        }
                    }
                }
        );

        Intrinsics.checkNotNullExpressionValue(i2, "isUserChanging(params)\n \u2026          }\n            }");
        return i2;
    }

    private final Single<Boolean> isUserChanging(UserSwitchParams params) {
        Single<Boolean> result;
        // A null target user counts as a change, so the current connection is dropped.
        if(params.getUser() == null) {
            result = Single.just(Boolean.valueOf(true));
            Intrinsics.checkNotNullExpressionValue(result, "Single.just(true)");
        } else {
            // The stored session is read as an Optional so an empty session reaches
            // UserChangeCheck, which answers false for it.
            result = RxExtensionsKt.toSingleOptional(userRepository.loadSession()).flatMap(
                    new UserChangeCheck<>(params)
            );
            Intrinsics.checkNotNullExpressionValue(result, "userRepository.getCurren\u2026false))\n                }");
        }
        return result;
    }

    public Completable execute(UserSwitchParams params) {
        Intrinsics.checkNotNullParameter(params, "params");
        // The save starts only after disconnectIfNeeded completes, and it runs whether or not a
        // disconnect took place.
        Completable c2 = disconnectIfNeeded(params).andThen(
                userRepository.saveSession(params.getUser()));
        Intrinsics.checkNotNullExpressionValue(c2, "disconnectIfNeeded(param\u2026UserProfile(params.user))");
        return c2;
    }

    /**
     * The user to store; it may be null, which isUserChanging treats as a user change.
     */
    public static final class UserSwitchParams {
        private final UserEntity user;

        public UserSwitchParams(UserEntity user) {
            this.user = user;
        }

        public final UserEntity getUser() {
            return user;
        }
    }
}
