package app.core.ar.view.listener

/**
 * Listener of the points drawn over the AR camera preview.
 */
interface ArPointListener {
    /**
     * Called when the label of the point with the given id is tapped.
     */
    fun onPointTapped(id: Long)
}
