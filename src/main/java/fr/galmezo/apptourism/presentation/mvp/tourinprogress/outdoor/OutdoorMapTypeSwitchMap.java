package fr.galmezo.apptourism.presentation.mvp.tourinprogress.outdoor;

import app.model.type.MapStyle;

/**
 * Switch case index of each map type, by ordinal.
 */
public final class OutdoorMapTypeSwitchMap {
    /**
     * Maps each MapStyle ordinal to a switch case: SATELLITE is 1, STREET is 2, and any other
     * type is 0.
     */
    public static final int[] $SwitchMap$base$app$core$presentation$map$MapTypeEntity = new int[MapStyle.values().length];

    static {
        $SwitchMap$base$app$core$presentation$map$MapTypeEntity[MapStyle.SATELLITE.ordinal()] = 1;
        $SwitchMap$base$app$core$presentation$map$MapTypeEntity[MapStyle.STREET.ordinal()] = 2;
    }
}
