package app.core.util;

import java.util.Iterator;
import java.util.List;

import kotlin.jvm.functions.Function1;

public final class ListKt {

    // Moves the first element that matches the predicate to the front; the list itself comes back when nothing moves
    @SuppressWarnings("unchecked")
    public static final <T> List<T> moveToFirst(List<? extends T> lottieConfig, Function1<? super T, Boolean> lottieAnimationFile) {
        if (lottieConfig.size() <= 1) {
            return (List<T>) lottieConfig;
        }
        Iterator<? extends T> iterator = lottieConfig.iterator();
        int itemIndex = 0;
        while (true) {
            if (!iterator.hasNext()) {
                itemIndex = -1;
                break;
            }
            if (lottieAnimationFile.invoke(iterator.next()).booleanValue()) {
                break;
            }
            ++itemIndex;
        }
        // Index 0 is already first and -1 means no match; in both cases the original list is
        // returned.
        boolean needsMove = itemIndex > 0;
        if (needsMove) {
            // The move works on a copy, so the caller's list is never changed.
            List<T> list = kotlin.collections.CollectionsKt.toMutableList(lottieConfig);
            list.add(0, list.remove(itemIndex));
            return list;
        }
        return (List<T>) lottieConfig;
    }

    @SuppressWarnings("unchecked")
    public static final <T> List<T> plusNullable(List<? extends T> plusNullable, T t) {
        if (t == null) {
            return (List<T>) plusNullable;
        }
        return kotlin.collections.CollectionsKt.plus(plusNullable, t);
    }

}
