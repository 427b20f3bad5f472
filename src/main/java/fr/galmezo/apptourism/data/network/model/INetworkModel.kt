/*
 * Common contract shared by the network models.
 */
package fr.galmezo.apptourism.data.network.model

interface INetworkModel {

    /**
     * Returns true by default; models that need required fields override it.
     */
    fun validate(): Boolean = true

}
