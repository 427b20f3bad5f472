/*
 * Puts the given element in place of the first element equal to it and returns the same list;
 * without a match the list is left unchanged.
 */
package app.monitoring.events;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public final class ListUtilsKt {
    @NotNull
    public static final <T> List<T> refreshElement(@NotNull List<T> $this$update, T element) {
        int index = $this$update.indexOf(element);
        if (index != -1) {
            $this$update.set(index, element);
        }
        return $this$update;
    }
}
