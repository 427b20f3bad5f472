package app.user.session;

import app.core.util.RxExtensionsKt;
import app.data.repository2.SettingsRepository;
import app.data.service.ConnectionService;
import app.data.service.LifecycleService;

import f.b.a0;
import f.b.b_2;
import f.b.f_2;
import f.b.i0.a;
import f.b.i0.o;

import fr.galmezo.apptourism.domain.model.UserEntity;

import kotlin.jvm.internal.Intrinsics;

/**
 * Switches the active profile, disconnecting first when the user really changes.
 */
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

    private final b_2 disconnectIfNeeded(UserSwitchParams params) {
        b_2 i2 = isUserChanging(params).l(
                new o<Boolean, f_2>() {
                    @Override
                    public final f_2 apply(Boolean it) {
                        Intrinsics.checkNotNullParameter(it, "it");
                        // Disconnection errors are swallowed by the final step, so the profile is
                        // still saved even when logout fails.
                        if (it.booleanValue()) {
                            return authService.disconnect().c(
                                    b_2.r(
                                            new a() {
                                                @Override
                                                public final void run() {
                                                    // Pending sync work is reset only after disconnect
                                                    // ends, so nothing queued for the old user carries
                                                    // over.
                                                    pendingSyncService.reset();
                                                }
                                            }
                                    )
                            ).w();
                        } else {
                            return b_2.h();
                        }
                    }
                }
        );

        Intrinsics.checkNotNullExpressionValue(i2, "isUserChanging(params)\n \u2026          }\n            }");
        return i2;
    }

    private final a0<Boolean> isUserChanging(UserSwitchParams params) {
        a0<Boolean> result;
        // A null user always counts as a change, so clearing the profile always disconnects.
        if(params.getUser() == null) {
            result = a0.r(Boolean.valueOf(true));
            Intrinsics.checkNotNullExpressionValue(result, "Single.just(true)");
        } else {
            result = RxExtensionsKt.toOptional(userRepository.getCurrentSession()).k(
                    new UserChangeCheck<>(params)
            );
            Intrinsics.checkNotNullExpressionValue(result, "userRepository.getCurren\u2026false))\n                }");
        }
        return result;
    }

    public b_2 execute(UserSwitchParams params) {
        Intrinsics.checkNotNullParameter(params, "params");
        // The profile is written only after the disconnect step completes.
        b_2 c2 = disconnectIfNeeded(params).c(
                userRepository.setUserProfile(params.getUser()));
        Intrinsics.checkNotNullExpressionValue(c2, "disconnectIfNeeded(param\u2026UserProfile(params.user))");
        return c2;
    }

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
