/*
 * Reduces a stored CriteriaDB to two completion flags: whether a profile is set and whether at
 * least one desire exists.
 */
package app.data.repository;

import fr.galmezo.apptourism.data.cache.model.CriteriaDB;
import fr.galmezo.apptourism.domain.model.CriteriaCompletionEntity;

import io.reactivex.functions.Function;

import kotlin.jvm.internal.Intrinsics;

final class CriteriaFlagsMapper<T, R> implements Function<CriteriaDB, CriteriaCompletionEntity> {
    public static final CriteriaFlagsMapper INSTANCE = new CriteriaFlagsMapper<>();

    @Override
    public final CriteriaCompletionEntity apply(CriteriaDB it) {
        Intrinsics.checkNotNullParameter(it, "it");
        // XOR with true negates isEmpty; for example a null profile with one desire yields (false,
        // true), and a set profile with no desires yields (true, false).
        return new CriteriaCompletionEntity(it.getProfile() != null, it.getDesires().isEmpty() ^ true);
    }
}
