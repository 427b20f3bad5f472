package app.user.session;

import app.core.resource.Optional;

import f.b.a0;
import f.b.e0;
import f.b.i0.o;

import fr.galmezo.apptourism.domain.model.UserEntity;

import kotlin.jvm.internal.Intrinsics;
import kotlin.e0.d.l;

/**
 * Emits true only when a session exists and its id differs from the requested user; no session
 * gives false.
 */
final class UserChangeCheck<T, R> implements o<Optional<UserEntity>, e0<? extends Boolean>> {
    final UserSwitch.UserSwitchParams params;

    @Override
    public final e0<? extends Boolean> apply(Optional<UserEntity> currentUser) {
        Intrinsics.checkNotNullParameter(currentUser, "currentUser");
        final class UserIdFilter extends l implements kotlin.e0.c.l {
            public final boolean isDifferentUser(UserEntity innerUser) {
                Intrinsics.checkNotNullParameter(innerUser, "it");
                // Ids are compared with !=, and params.getUser() is expected non-null here because
                // the null case is handled earlier.
                return innerUser.getId() != params.getUser().getId();
            }

            @Override
            public Object invoke(Object p1) {
                UserEntity p = (UserEntity) p1;
                return isDifferentUser(p);
            }

            UserIdFilter() {
                super(1);
            }
        }
        Optional<Boolean> found = currentUser.map(new UserIdFilter());

        return a0.r(found.orElse(Boolean.valueOf(false)));
    }

    UserChangeCheck(UserSwitch.UserSwitchParams user) {
        params = user;
    }
}
