/*
 * Declares the Room database type with three abstract getters, each returning one DAO that a
 * concrete subclass must supply.
 */
package fr.galmezo.proxima.cache.database

import androidx.room.RoomDatabase
import app.cache.dao.EventTimeDao
import app.cache.dao.RegionDao
import app.cache.dao.SettingsDao

abstract class ProximaDB: RoomDatabase() {
    abstract fun getRegionDao() : EventTimeDao
    abstract fun getBeaconDao() : RegionDao
    abstract fun getEventDao() : SettingsDao
    companion object {

    }
}
