/*
 * Formats a float with two decimals in the default locale, so 3.14159f gives "3.14" or "3,14";
 * invoke casts its argument to Number and throws ClassCastException on anything else.
 */
package app.ui.scores;

import java.util.Arrays;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class ScoreFormatter extends Lambda implements Function1 {
    public static final ScoreFormatter INSTANCE = new ScoreFormatter();

    public final String format(float $this$format) {
        String result = String.format("%.02f", Arrays.copyOf(new Object[]{$this$format}, 1));
        return result;
    }

    ScoreFormatter() {
        super(1);
    }

    @Override
    public Object invoke(Object value) {
        return format(((Number) value).floatValue());
    }
}
