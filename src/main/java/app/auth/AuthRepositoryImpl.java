/*
 * Signs up, signs in and disconnects through Completables that do nothing until they are
 * subscribed. Sign-up creates the account and then signs in with the same credentials. Sign-in
 * uses the returned token to fetch the user. Each path validates the last network model and then
 * calls persistSession, which converts both models, stores the auth info, saves the session and
 * finally chains the playback service's stop call. Disconnect clears the routes, the stored auth
 * info and the favorites dates.
 */
package app.auth;

import app.core.util.NetworkModelKt;
import app.data.model.AccountType;
import app.data.repository2.ProfileRepository;
import app.data.repository2.SettingsRepository;
import app.data.service.ConnectionService;
import app.data.service.PlaybackService;
import app.data.service.TrackingService;
import app.network.converter.SignInConverter;
import app.network.converter.UserConverter;

import io.reactivex.Completable;
import io.reactivex.CompletableSource;
import io.reactivex.SingleSource;
import io.reactivex.functions.Action;
import io.reactivex.functions.Function;

import fr.galmezo.apptourism.data.network.model.SignInModel;
import fr.galmezo.apptourism.data.network.model.UserModel;
import fr.galmezo.apptourism.data.network.requestbody.SignUpRequestBody;
import fr.galmezo.apptourism.data.network.service.IdVizitService;
import fr.galmezo.apptourism.data.network.service.IdVizitServiceAuthent;
import fr.galmezo.apptourism.domain.model.AuthInfoEntity;
import fr.galmezo.apptourism.domain.model.UserEntity;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

/**
 * Librairie fournissant l'ensemble des actions de connexion/déconnexion
 */
public final class AuthRepositoryImpl implements ConnectionService {
    /**
     * Client for the sign-up and sign-in endpoints, while netService serves the
     * token-authenticated user lookup.
     */
    private final IdVizitServiceAuthent netServiceAuthent;
    private final IdVizitService netService;
    /**
     * Despite its type, this service holds the auth info and the favorites update date and server
     * timestamp that this class sets and clears.
     */
    private final TrackingService configService;
    /**
     * Used only for the stopPlayback call that ends persistSession.
     */
    private final PlaybackService syncService;
    /**
     * Saves the converted user in persistSession.
     */
    private final SettingsRepository userRepository;
    /**
     * Only its routes are used here; they are cleared on disconnect.
     */
    private final ProfileRepository favoriteRepository;

    /**
     * Constructor to inject dependencies
     *
     * @param netServiceAuthent : Authentification service (signin/signup)
     */
    public AuthRepositoryImpl(IdVizitServiceAuthent netServiceAuthent,
                              IdVizitService netService,
                              TrackingService configService,
                              PlaybackService syncService,
                              SettingsRepository userRepository,
                              ProfileRepository favoriteRepository) {
        // Each check throws at once, naming the parameter, if a dependency is null, so no later
        // call meets a null field.
        Intrinsics.checkNotNullParameter(netServiceAuthent, "netServiceAuthent");
        Intrinsics.checkNotNullParameter(netService, "netService");
        Intrinsics.checkNotNullParameter(configService, "configService");
        Intrinsics.checkNotNullParameter(syncService, "syncService");
        Intrinsics.checkNotNullParameter(userRepository, "userRepository");
        Intrinsics.checkNotNullParameter(favoriteRepository, "favoriteRepository");
        this.netServiceAuthent = netServiceAuthent;
        this.netService = netService;
        this.configService = configService;
        this.syncService = syncService;
        this.userRepository = userRepository;
        this.favoriteRepository = favoriteRepository;
    }

    /**
     * Persist session first by saving the auth info,
     * second by saving the user, then synchronises the favorites if needed
     */
    private Completable persistSession(final SignInModel signInModel, final UserModel userModel) {
        // Both conversions run when this method is called, not when the returned Completable is
        // subscribed.
        final UserEntity user = (UserEntity) new UserConverter().convertOrNull(userModel);
        final AuthInfoEntity authInfo = new SignInConverter().convert(signInModel);
        // The auth info is stored first, before the user session is saved and favourites are
        // synced.
        return Completable.fromAction(new Action() {
            @Override
            public final void run() {
                // Deferred until subscription; mergeWith completes only once this action and
                // saveSession both complete, and only then does andThen subscribe to stopPlayback,
                // so an error in either skips it.
                getConfigService().setAuthInfo(authInfo);
            }
        }).mergeWith(userRepository.saveSession(user)).andThen(syncService.stopPlayback());
    }

    /**
     * These accessors let the anonymous callbacks below reach the injected services.
     */
    public final TrackingService getConfigService() {
        return configService;
    }

    public final IdVizitService getNetService() {
        return netService;
    }

    public final IdVizitServiceAuthent getNetServiceAuthent() {
        return netServiceAuthent;
    }

    @Override
    public Completable disconnect() {
        // Routes are cleared before the auth info and the favorites dates are cleared; if clearing
        // the routes fails, the auth info and the dates are kept.
        Completable completable = favoriteRepository.clearRoutes().mergeWith(Completable.fromAction(new Action() {
            @Override
            public final void run() {
                // The three clears run in this order inside one action; if one throws, the later
                // ones are skipped and the Completable ends in error.
                getConfigService().clearAuthInfo();
                getConfigService().clearFavoritesUpdateDate();
                getConfigService().clearFavoritesServerTimestamp();
            }
        }));
        // Guards that the combined Completable is non-null before it is returned.
        Intrinsics.checkNotNullExpressionValue(completable, "favoriteRepository.clear\u2026imestamp()\n            })");
        return completable;
    }

    @Override
    public Completable connect(String email, String password, String firstname, String lastname, boolean cgu, AccountType accountType) {
        // firstname and lastname are not checked and may reach the request body as null.
        Intrinsics.checkNotNullParameter(email, "email");
        Intrinsics.checkNotNullParameter(password, "password");
        Intrinsics.checkNotNullParameter(accountType, "accountType");
        // Carries the signed-up user model to the last stage, because the sign-in stage only emits
        // the sign-in model; it stays null until signUp emits.
        final Ref.ObjectRef<UserModel> ref = new Ref.ObjectRef<>();
        ref.element = null;
        // signUp emits the created user, flatMap signs in, and flatMapCompletable validates and
        // persists; an error at any stage ends the chain with that error and skips the rest.
        Completable completable = netServiceAuthent.signUp(new SignUpRequestBody(email, password, firstname, lastname, cgu, accountType)).flatMap(new Function<UserModel, SingleSource<? extends SignInModel>>() {
            @Override
            public final SingleSource<? extends SignInModel> apply(UserModel userModel) {
                Intrinsics.checkNotNullParameter(userModel, "it");
                ref.element = userModel;
                // Signs in right after sign-up with the same credentials, so the new account gets
                // a session straight away.
                // scope, grant_type, client_id and client_secret: the default values of IdVizitServiceAuthent.signIn
                return getNetServiceAuthent().signIn(email, password, "read write", "password", "YOUR_CLIENT_ID", "YOUR_CLIENT_SECRET");
            }
        }).flatMapCompletable(new Function<SignInModel, CompletableSource>() {
            @Override
            public final CompletableSource apply(SignInModel signInModel) {
                Intrinsics.checkNotNullParameter(signInModel, "it");
                // An exception thrown inside an RxJava mapper becomes an error of the returned
                // Completable, so an invalid sign-in response fails connect before anything is
                // persisted.
                boolean valid = NetworkModelKt.isValidModel(signInModel);
                if (!valid) {
                    throw new IllegalArgumentException();
                } else {
                    return persistSessionFor(AuthRepositoryImpl.this, signInModel, ref.element);
                }
            }
        });
        Intrinsics.checkNotNullExpressionValue(completable, "netServiceAuthent.signUp\u2026egalArgumentException() }");
        return completable;
    }

    @Override
    public Completable sendMessage(String email, String password) {
        Intrinsics.checkNotNullParameter(email, "email");
        Intrinsics.checkNotNullParameter(password, "password");
        // Holds the sign-in model for the last stage, which only receives the user model.
        final Ref.ObjectRef<SignInModel> ref = new Ref.ObjectRef<>();
        ref.element = null;
        // scope, grant_type, client_id and client_secret: the default values of IdVizitServiceAuthent.signIn
        Completable completable = netServiceAuthent.signIn(email, password, "read write", "password", "YOUR_CLIENT_ID", "YOUR_CLIENT_SECRET").flatMap(new Function<SignInModel, SingleSource<? extends UserModel>>() {
            @Override
            public final SingleSource<? extends UserModel> apply(SignInModel signInModel) {
                Intrinsics.checkNotNullParameter(signInModel, "it");
                ref.element = signInModel;
                // The authorization value is the token type, a space, then the access token; type
                // "Bearer" with token "abc" gives "Bearer abc".
                final AuthInfoEntity authInfo = new SignInConverter().convert(signInModel);
                return getNetService().getUser(authInfo.getTokenType() + " " + authInfo.getAccessToken());
            }
        }).flatMapCompletable(new Function<UserModel, CompletableSource>() {
            @Override
            public final CompletableSource apply(UserModel userModel) {
                Intrinsics.checkNotNullParameter(userModel, "it");
                // Only the fetched user is validated on this path; an invalid user fails the
                // Completable through the thrown exception, and nothing is persisted.
                boolean valid = NetworkModelKt.isValidModel(userModel);
                if (!valid) {
                    throw new IllegalArgumentException();
                } else {
                    return persistSessionFor(AuthRepositoryImpl.this, ref.element, userModel);
                }
            }
        });
        Intrinsics.checkNotNullExpressionValue(completable, "netServiceAuthent.signIn\u2026egalArgumentException() }");
        return completable;
    }

    /**
     * Forwards to the private persistSession of the given instance so that the callbacks above can
     * call it.
     */
    public static final /* synthetic */ Completable persistSessionFor(AuthRepositoryImpl $this, SignInModel signInModel, UserModel userModel) {
        return $this.persistSession(signInModel, userModel);
    }
}
