// Stand-in for the Mapbox Maps SDK for Android 9.x (com.mapbox.mapboxsdk.style.expressions.Expression):
// not the real library; keeps an operator and its arguments as given, never evaluates them. Only the
// factories the app calls.
package com.mapbox.mapboxsdk.style.expressions;

import androidx.annotation.NonNull;

/**
 * A style-spec expression: an operator name followed by its arguments.
 */
public class Expression {

    private final String operator;

    private final Object[] arguments;

    private Expression(String operator, Object... arguments) {
        this.operator = operator;
        this.arguments = arguments;
    }

    public static Expression literal(@NonNull Number number) {
        return new Expression("literal", number);
    }

    /**
     * Reads the feature property named key.
     */
    public static Expression get(@NonNull String key) {
        // The key is stored as a bare string, whereas the library wraps it with literal(key)
        // first.
        return new Expression("get", key);
    }

    /**
     * ["match", input, label1, output1, ..., fallback]: the output of the first stop whose label
     * equals the input, else defaultOutput.
     */
    public static Expression match(@NonNull Expression input, @NonNull Expression defaultOutput, @NonNull Stop... stops) {
        Object[] arguments = new Object[2 + 2 * stops.length];
        arguments[0] = input;
        for (int i = 0; i < stops.length; i++) {
            arguments[1 + 2 * i] = stops[i].input;
            arguments[2 + 2 * i] = stops[i].output;
        }
        arguments[arguments.length - 1] = defaultOutput;
        return new Expression("match", arguments);
    }

    public static Stop stop(@NonNull Object input, @NonNull Object output) {
        return new Stop(input, output);
    }

    /**
     * An input value paired with the output it maps to.
     */
    public static class Stop {

        private final Object input;

        private final Object output;

        Stop(Object input, Object output) {
            this.input = input;
            this.output = output;
        }
    }
}
