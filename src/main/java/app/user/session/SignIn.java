/*
 * Signs a user in by passing the email and password from the params to
 * ConnectionService.sendMessage and returning its Completable unchanged, so success and errors
 * come straight from that service.
 */
package app.user.session;

import app.data.service.ConnectionService;

import io.reactivex.Completable;

import kotlin.jvm.internal.Intrinsics;

public final class SignIn {
    private final ConnectionService authService;

    public SignIn(ConnectionService authService) {
        Intrinsics.checkNotNullParameter(authService, "authService");
        this.authService = authService;
    }

    public Completable execute(SignInParams params) {
        Intrinsics.checkNotNullParameter(params, "params");
        // Nothing is sent until the caller subscribes to this Completable.
        return authService.sendMessage(params.getEmail(), params.getPassword());
    }

    /**
     * Email and password must be non-null; blank strings are not rejected here.
     */
    public static final class SignInParams {
        private final String email;
        private final String password;

        public SignInParams(String email, String password) {
            Intrinsics.checkNotNullParameter(email, "email");
            Intrinsics.checkNotNullParameter(password, "password");
            this.email = email;
            this.password = password;
        }

        public final String getEmail() {
            return email;
        }

        public final String getPassword() {
            return password;
        }
    }
}
