/*
 * Maps each MediaType constant, by ordinal, to a case number: IMAGE to 1, VIDEO to 2, AUDIO to 3.
 * Any other constant keeps the array default, 0.
 */
package fr.galmezo.apptourism.presentation.mvp.partnerdetails;

import app.data.model.MediaType;

public final class MediaTypeSwitchMap {
  public static final int[] $SwitchMap$app$core$lib$domain$model$MediaType = new int[MediaType.values().length];

  static {
    $SwitchMap$app$core$lib$domain$model$MediaType[MediaType.IMAGE.ordinal()] = 1;
    $SwitchMap$app$core$lib$domain$model$MediaType[MediaType.VIDEO.ordinal()] = 2;
    $SwitchMap$app$core$lib$domain$model$MediaType[MediaType.AUDIO.ordinal()] = 3;
  }
}
