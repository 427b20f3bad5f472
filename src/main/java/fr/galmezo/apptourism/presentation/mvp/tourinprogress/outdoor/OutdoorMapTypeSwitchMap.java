package fr.galmezo.apptourism.presentation.mvp.tourinprogress.outdoor;

import base.app.core.presentation.map.MapTypeEntity;

/**
 * Switch case index of each map type, by ordinal.
 */
public final class OutdoorMapTypeSwitchMap {
    /**
     * Maps each MapTypeEntity ordinal to a switch case: SATELLITE is 1, STREET is 2, and any other
     * type is 0.
     */
    public static final int[] $SwitchMap$base$app$core$presentation$map$MapTypeEntity = new int[MapTypeEntity.values().length];

    static {
        $SwitchMap$base$app$core$presentation$map$MapTypeEntity[MapTypeEntity.SATELLITE.ordinal()] = 1;
        $SwitchMap$base$app$core$presentation$map$MapTypeEntity[MapTypeEntity.STREET.ordinal()] = 2;
    }
}
