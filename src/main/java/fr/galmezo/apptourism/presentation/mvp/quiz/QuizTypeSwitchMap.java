/*
 * Two lookup tables that map each ContentType2 ordinal to a case number, in opposite orders: the
 * first gives TEXT 1 and IMAGE 2, while the second gives IMAGE 1 and TEXT 2. Any other constant
 * maps to 0.
 */
package fr.galmezo.apptourism.presentation.mvp.quiz;

import app.data.model.ContentType2;

/**
 * Ordinal lookup tables for switching on {@link ContentType2}.
 */
public final class QuizTypeSwitchMap {
    public static final int[] $SwitchMap$app$common$core$domain$model$ContentType = new int[ContentType2.values().length];
    public static final int[] $SwitchMap$app$common$core$domain$model$ContentType$;

    static {
        $SwitchMap$app$common$core$domain$model$ContentType[ContentType2.TEXT.ordinal()] = 1;
        $SwitchMap$app$common$core$domain$model$ContentType[ContentType2.IMAGE.ordinal()] = 2;
        // Both arrays are sized by values().length, so every constant has a slot.
        $SwitchMap$app$common$core$domain$model$ContentType$ = new int[ContentType2.values().length];
        $SwitchMap$app$common$core$domain$model$ContentType$[ContentType2.IMAGE.ordinal()] = 1;
        $SwitchMap$app$common$core$domain$model$ContentType$[ContentType2.TEXT.ordinal()] = 2;
    }
}
