package fr.galmezo.apptourism.domain.model.opening;

import fr.galmezo.apptourism.domain.model.HourMinute;

import kotlin.Pair;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.NotNull;

// Turns a (start, end) pair of raw hour values into an opening entry.
final class ToEntry extends Lambda implements Function1 {
    public static final ToEntry INSTANCE = new ToEntry();

    @NotNull
    public final OpeningEntry invoke(@NotNull Pair<Short, Short> $this$toEntry) {
        // Start and end are converted separately by fromNullableShort, so a slot with only one side
        // set still yields an entry.
        return new OpeningEntry(HourMinute.companion.fromNullableShort($this$toEntry.getFirst()), HourMinute.companion.fromNullableShort($this$toEntry.getSecond()));
    }

    @Override
    @SuppressWarnings("unchecked")
    public Object invoke(Object o) {
        // Untyped bridge for Function1. A non-Pair argument fails here with ClassCastException.
        return invoke((Pair<Short, Short>) o);
    }

    ToEntry() {
        super(1);
    }
}
