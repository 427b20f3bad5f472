/*
 * Holds one step of a classic tour as a Realm object, with title, coordinates, an index, POIs,
 * profile texts, a region, photo, video and audio media, parallax items and a notification. The
 * init block gives every list field an empty RealmList and index the value -1, because these
 * fields are declared non-null without initializers. Getters and setters pass values through
 * unchanged. deleteOnCascade removes the linked objects and then the step itself, and
 * validateRelationships reports whether at least one POI is attached.
 */
package fr.galmezo.apptourism.data.cache.model.tour.classic

import fr.galmezo.apptourism.data.cache.model.MediaDB
import fr.galmezo.apptourism.data.cache.model.NotificationDB
import fr.galmezo.apptourism.data.cache.model.ParallaxDB
import fr.galmezo.apptourism.data.cache.model.PoiDB
import fr.galmezo.apptourism.data.cache.model.ProfileTextDB
import fr.galmezo.apptourism.data.cache.model.RegionDB
import io.realm.RealmList
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

open class StepDB : RealmObject() {

    @PrimaryKey
    private var id: Long? = null

    private var title: String? = null
    private var latitude: Double? = null
    private var longitude: Double? = null
    private var pois: RealmList<PoiDB>
    /**
     * Set to -1 in init, so a step whose index was never set can be told apart from any index of 0
     * or more.
     */
    private var index: Int
    private var descriptions: ProfileTextDB? = null
    private var region: RegionDB? = null
    /**
     * Defaults to false and changes only through setConsumed.
     */
    private var isConsumed: Boolean = false
    private var anecdotes: ProfileTextDB? = null
    private var photos: RealmList<MediaDB>
    private var videos: RealmList<MediaDB>
    private var audios: RealmList<MediaDB>
    private var parallaxList: RealmList<ParallaxDB>
    private var notification: NotificationDB? = null


    open fun getId(): Long? {
        return id
    }

    open fun getTitle(): String? {
        return title
    }

    open fun getLatitude(): Double? {
        return latitude
    }

    open fun getLongitude(): Double? {
        return longitude
    }

    open fun getPois(): RealmList<PoiDB> {
        return pois
    }

    open fun getIndex(): Int {
        return index
    }

    open fun getDescriptions(): ProfileTextDB? {
        return descriptions
    }

    open fun getRegion(): RegionDB? {
        return region
    }

    open fun isConsumed(): Boolean {
        return isConsumed
    }

    open fun getAnecdotes(): ProfileTextDB? {
        return anecdotes
    }

    open fun getPhotos(): RealmList<MediaDB> {
        return photos
    }

    open fun getVideos(): RealmList<MediaDB> {
        return videos
    }

    open fun getAudios(): RealmList<MediaDB> {
        return audios
    }

    open fun getParallaxList(): RealmList<ParallaxDB> {
        return parallaxList
    }

    open fun getNotification(): NotificationDB? {
        return notification
    }

    open fun setId(id: Long?) {
        this.id = id
    }

    open fun setTitle(title: String?) {
        this.title = title
    }

    open fun setLatitude(latitude: Double?) {
        this.latitude = latitude
    }

    open fun setLongitude(longitude: Double?) {
        this.longitude = longitude
    }

    open fun setPois(pois: RealmList<PoiDB>) {
        this.pois = pois
    }

    open fun setIndex(index: Int) {
        this.index = index
    }

    open fun setDescriptions(descriptions: ProfileTextDB?) {
        this.descriptions = descriptions
    }

    open fun setRegion(region: RegionDB?) {
        this.region = region
    }

    open fun setConsumed(consumed: Boolean) {
        isConsumed = consumed
    }

    open fun setAnecdotes(anecdotes: ProfileTextDB?) {
        this.anecdotes = anecdotes
    }

    open fun setPhotos(photos: RealmList<MediaDB>) {
        this.photos = photos
    }

    open fun setVideos(videos: RealmList<MediaDB>) {
        this.videos = videos
    }

    open fun setAudios(audios: RealmList<MediaDB>) {
        this.audios = audios
    }

    open fun setParallaxList(parallaxList: RealmList<ParallaxDB>) {
        this.parallaxList = parallaxList
    }

    open fun setNotification(notification: NotificationDB?) {
        this.notification = notification
    }

    /**
     * Runs for every new instance and is required to give the non-null lists and index their first
     * values, since Kotlin rejects a non-null property left without one.
     */
    init {
        this.pois = RealmList()
        this.photos = RealmList()
        this.videos = RealmList()
        this.audios = RealmList()
        this.index = -1
        this.parallaxList = RealmList()
    }

    /**
     * Realm only allows deletions inside a write transaction, so this must be called within one.
     * The linked POIs are not deleted here, only the other relations.
     */
    fun deleteOnCascade(){

        // Anecdotes, descriptions and the notification delegate to their own deleteOnCascade,
        // while the region and the media and parallax lists are deleted directly. Null links are
        // skipped by the safe calls.
        getAnecdotes()?.deleteOnCascade()
        getAudios().deleteAllFromRealm()
        getDescriptions()?.deleteOnCascade()
        getPhotos().deleteAllFromRealm()
        getVideos().deleteAllFromRealm()
        getNotification()?.deleteOnCascade()
        getRegion()?.deleteFromRealm()
        getParallaxList().deleteAllFromRealm()

        // Deleting the step must come last: after deleteFromRealm the object is no longer valid,
        // so reading its links afterwards would throw.
        this.deleteFromRealm()
    }

    /**
     * Returns true only when the first POI exists and is non-null; an empty POI list gives false.
     */
    fun validateRelationships() : Boolean{
        return getPois().firstOrNull() != null
    }
}
