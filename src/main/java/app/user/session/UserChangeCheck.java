/*
 * Decides, for UserSwitch, whether the stored session belongs to a different user than the one
 * being switched to. The stored user is mapped through a local filter comparing ids, and an empty
 * Optional counts as no change. The result comes back as an already completed Single, so the check
 * adds no asynchronous work.
 */
package app.user.session;

import app.core.resource.Optional;

import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.functions.Function;

import fr.galmezo.apptourism.domain.model.UserEntity;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class UserChangeCheck<T, R> implements Function<Optional<UserEntity>, SingleSource<? extends Boolean>> {
    final UserSwitch.UserSwitchParams params;

    @Override
    public final SingleSource<? extends Boolean> apply(Optional<UserEntity> currentUser) {
        Intrinsics.checkNotNullParameter(currentUser, "currentUser");
        final class UserIdFilter extends Lambda implements kotlin.jvm.functions.Function1 {
            public final boolean isDifferentUser(UserEntity innerUser) {
                Intrinsics.checkNotNullParameter(innerUser, "it");
                // UserSwitch builds this check only when the params user is non-null, so getUser()
                // here has a value.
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
        // Present user gives true when the ids differ and false when they match; an empty Optional
        // stays empty.
        Optional<Boolean> found = currentUser.map(new UserIdFilter());

        // No stored session yields false, so UserSwitch skips the disconnect.
        return Single.just(found.orElse(Boolean.valueOf(false)));
    }

    UserChangeCheck(UserSwitch.UserSwitchParams user) {
        params = user;
    }
}
