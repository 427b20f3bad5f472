/*
 * Looks up the session user's opinion on one item and reports it as one of three outcomes. The
 * session is loaded from the settings repository and handed on as an Optional. If it holds a user,
 * the score repository is queried with the item identifier, item type and user id, and the answer
 * becomes Opinion, or NoOpinion when nothing is found. Without a user the result is NoUser. Each
 * call builds a new chain, and no state is shared between calls.
 */
package e.a.b.d.d.opinion;

import app.core.resource.Optional;

import app.core.util.RxExtensionsKt;

import app.data.model.ItemType;

import app.data.repository2.ScoreRepository;
import app.data.repository2.SettingsRepository;

import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.functions.Function;

import fr.galmezo.apptourism.domain.model.UserEntity;
import fr.galmezo.apptourism.domain.model.opinion.OpinionEntity;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class GetUserOpinion {
    private final ScoreRepository opinionRepository;
    private final SettingsRepository userRepository;

    /**
     * Closed set of outcomes: the no-argument constructor is private, and the nested subclasses
     * reach it through the marker constructor by passing null.
     */
    public static abstract class UserOpinionResult {

        /**
         * Singleton outcome for a session user with no stored opinion on the item.
         */
        public static final class NoOpinion extends UserOpinionResult {
            public static final NoOpinion INSTANCE = new NoOpinion();

            private NoOpinion() {
                super(null);
            }
        }

        /**
         * Singleton outcome for when the session yields no user.
         */
        public static final class NoUser extends UserOpinionResult {
            public static final NoUser INSTANCE = new NoUser();

            private NoUser() {
                super(null);
            }
        }

        /**
         * Outcome carrying the opinion entity loaded for the user.
         */
        public static final class Opinion extends UserOpinionResult {
            private final OpinionEntity opinion;

            public Opinion(OpinionEntity opinion) {
                super(null);
                this.opinion = opinion;
            }

            public final OpinionEntity getOpinion() {
                return this.opinion;
            }
        }

        private UserOpinionResult() {
        }

        public UserOpinionResult(DefaultConstructorMarker marker) {
            this();
        }
    }

    public static final class GetUserOpinionParams {
        private final long identifier;
        private final ItemType type;

        public GetUserOpinionParams(long identifier, ItemType type) {
            this.identifier = identifier;
            this.type = type;
        }

        public final long getIdentifier() {
            return this.identifier;
        }

        public final ItemType getType() {
            return this.type;
        }
    }

    public GetUserOpinion(SettingsRepository userRepository, ScoreRepository opinionRepository) {
        this.userRepository = userRepository;
        this.opinionRepository = opinionRepository;
    }

    public Single<UserOpinionResult> execute(final GetUserOpinionParams params) {
        Single result = RxExtensionsKt.toSingleOptional(this.userRepository.loadSession()).flatMap(new Function<Optional<UserEntity>, SingleSource<? extends UserOpinionResult>>() {
            @Override
            public final SingleSource<? extends UserOpinionResult> apply(Optional<UserEntity> userOptional) {
                // orNull turns an empty Optional into null, which selects the NoUser branch below.
                UserEntity user = userOptional.orNull();
                Single<UserOpinionResult> single;
                if (user != null) {
                    // The loaded opinion is wrapped by OpinionToResult, and toSingle supplies
                    // NoOpinion when the lookup completes empty, so the Single emits exactly one
                    // value unless an error occurs.
                    single = opinionRepository.loadScores(params.getIdentifier(), params.getType(), user.getId()).map(OpinionToResult.INSTANCE).toSingle(UserOpinionResult.NoOpinion.INSTANCE);
                } else {
                    // Without a user there is no opinion to look up
                    single = Single.just(UserOpinionResult.NoUser.INSTANCE);
                }
                return single;
            }
        });
        return result;
    }
}
