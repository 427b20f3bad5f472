/*
 * Creates an account by passing the sign-up params to ConnectionService.connect and returning its
 * Completable unchanged. SignUpParams holds the email, password, optional first and last names, a
 * subscription flag and an account type, in the order connect takes them.
 */
package app.user.session;

import app.data.model.AccountType;
import app.data.service.ConnectionService;

import io.reactivex.Completable;

import kotlin.jvm.internal.Intrinsics;

public final class SignUp {
    private final ConnectionService authService;

    public SignUp(ConnectionService authService) {
        Intrinsics.checkNotNullParameter(authService, "authService");
        this.authService = authService;
    }

    public Completable execute(SignUpParams params) {
        Intrinsics.checkNotNullParameter(params, "params");
        // Argument order must match connect: email, password, first name, last name, subscription
        // flag, account type.
        return authService.connect(params.getEmail(), params.getPassword(), params.getFirstName(),
                params.getLastName(), params.isSubscribed(), params.getAccountType());
    }

    public static final class SignUpParams {
        private final String email;
        private final String password;
        private final String firstName;
        private final String lastName;
        private final boolean subscribed;
        private final AccountType accountType;

        /**
         * Email, password and account type are null-checked; first and last name may be null and
         * are passed on as they are.
         */
        public SignUpParams(String email, String password, String firstName, String lastName,
                            boolean subscribe, AccountType accountType) {
            Intrinsics.checkNotNullParameter(email, "email");
            Intrinsics.checkNotNullParameter(password, "password");
            Intrinsics.checkNotNullParameter(accountType, "accountType");
            this.email = email;
            this.password = password;
            this.firstName = firstName;
            this.lastName = lastName;
            // The constructor argument subscribe is stored as subscribed and read back through
            // isSubscribed.
            this.subscribed = subscribe;
            this.accountType = accountType;
        }

        public final AccountType getAccountType() {
            return accountType;
        }

        public final String getEmail() {
            return email;
        }

        public final String getFirstName() {
            return firstName;
        }

        public final String getLastName() {
            return lastName;
        }

        public final String getPassword() {
            return password;
        }

        public final boolean isSubscribed() {
            return subscribed;
        }
    }
}
