/*
 * Supplies, through one shared instance, a fresh comparator for OpeningEntity values that orders
 * first by isWellFormed and, on a tie, by getStart.
 */
package fr.galmezo.apptourism.domain.model.opening;

import java.util.Comparator;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class ComparatorSupplier extends Lambda<Comparator<OpeningEntity>> implements Function0<Comparator<OpeningEntity>>
{
    public static final ComparatorSupplier INSTANCE;
    
    static {
        INSTANCE = new ComparatorSupplier();
    }
    
    ComparatorSupplier() {
        super(0);
    }
    
    @Override
    public final Comparator<OpeningEntity> invoke() {
        // A new comparator pair is built on each call; neither class holds state.
        return new FallbackComparator<OpeningEntity>(new StatusComparator<OpeningEntity>());
    }
}
