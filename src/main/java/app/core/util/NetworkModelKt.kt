/*
 * A model counts as valid only when non-null and its validate() returns true.
 */
@file:JvmName("NetworkModelKt")

package app.core.util

import fr.galmezo.apptourism.data.network.model.INetworkModel

fun isValidModel(model: INetworkModel?): Boolean =
    model != null && model.validate()
