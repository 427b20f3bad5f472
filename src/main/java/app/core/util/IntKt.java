package app.core.util;

public final class IntKt {

    public static final boolean hasFlag(int select, int selected) {
        int inputPosition = select & selected;
        // Every bit of selected must be set in select, so 6 with 2 gives true and a selected of 0
        // always gives true.
        return inputPosition == selected;
    }
}
