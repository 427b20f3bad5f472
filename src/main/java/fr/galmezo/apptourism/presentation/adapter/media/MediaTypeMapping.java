package fr.galmezo.apptourism.presentation.adapter.media;

import app.data.model.MediaType;

// Maps each media type to its switch case index
public final class MediaTypeMapping {
    /**
     * Indexed by ordinal. AUDIO maps to 1, VIDEO to 2, and every other type stays 0, which a
     * switch on this table treats as the default case.
     */
    public static final int[] $SwitchMap$app$shared$core$media$model$MediaType = new int[MediaType.values().length];

    static {
        $SwitchMap$app$shared$core$media$model$MediaType[MediaType.AUDIO.ordinal()] = 1;
        $SwitchMap$app$shared$core$media$model$MediaType[MediaType.VIDEO.ordinal()] = 2;
    }
}
