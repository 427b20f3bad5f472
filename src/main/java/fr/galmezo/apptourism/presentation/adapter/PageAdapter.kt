package fr.galmezo.apptourism.presentation.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import app.ui.mvp.LifecycleView

/**
 * An adapter used to hold views designed for different purposes.
 */
internal class PageAdapter(context: Context) : PagerAdapter() {

    /**
     * Represents a page view.
     */
    internal class PageView(private val content: LifecycleView, val position: Int, val title: String? = null, private val preloadable: Boolean = false) {

        var view: View? = null
        private var viewAttached: Boolean = false
        private var started: Boolean = false
        private var resumed: Boolean = false

        val isPreloadable: Boolean
            get() = preloadable

        val isAttached: Boolean
            get() = viewAttached

        val isStarted: Boolean
            get() = started

        val isResumed: Boolean
            get() = resumed

        val hasView: Boolean
            get() = view != null

        /**
         * Attaches the view.
         */
        internal fun attach() {
            // A page without a view stays detached, so start and resume then do nothing.
            if (view != null) {
                viewAttached = true
                content.onViewCreated(view!!)
            }
        }

        /**
         * Detaches the view.
         */
        internal fun detach() {
            viewAttached = false
            view = null
            // Called even when the view was never attached.
            content.onDestroy()
        }

        /**
         * Pauses the view.
         */
        internal fun pause() {
            // Guards make repeated calls harmless; each content callback fires once per change of
            // state.
            if (!resumed) {
                return
            }
            resumed = false
            content.onStop()
        }

        /**
         * Resumes the view.
         */
        internal fun resume() {
            // A page must be started before it can be resumed.
            if (!started) {
                return
            }
            resumed = true
            content.onStart()
        }

        /**
         * Starts the view.
         */
        fun start() {
            // A page must be attached before it can be started.
            if (!viewAttached) {
                return
            }
            started = true
            // Starting calls onResume and resuming calls onStart; the state flags, not these
            // names, decide the order.
            content.onResume()
        }

        /**
         * Stops the view.
         */
        internal fun stop() {
            if (!started) {
                return
            }
            started = false
            content.onPause()
        }
    }

    private val inflater = LayoutInflater.from(context)
    private val pages = mutableListOf<PageView>()
    // Index of the current page; -2 while no page is selected.
    var currentIndex = -2
        private set
    // Whether the current page may be resumed.
    private var activeEnabled = false
    // Whether the current page may be started.
    private var preloadEnabled = false

    /**
     * Gets the current page.
     *
     * @return The view that represents the current page or `null`.
     */
    private val currentPage: PageView?
        get() = if (currentIndex in 0 until pages.size) pages[currentIndex] else null

    /**
     * Pauses the current page.
     */
    private fun pauseCurrent() {
        val page = currentPage
        if (page != null && page.hasView) {
            if (page.isResumed) {
                page.pause()
            }
        }
    }

    /**
     * Activates the current page.
     */
    private fun activateCurrent() {
        val page = currentPage
        // Pages without an inflated view are skipped; they are handled in instantiateItem once
        // created.
        if (page != null && page.hasView) {
            if (!page.isAttached) {
                page.attach()
            }
            // Each step needs the one before it: start requires attachment and resume requires a
            // start.
            if (preloadEnabled && !page.isStarted) {
                page.start()
            }
            if (activeEnabled && !page.isResumed) {
                page.resume()
            }
        }
    }

    /**
     * Attaches and starts the current page.
     */
    private fun preloadCurrent() {
        val page = currentPage
        if (page != null && page.hasView) {
            if (!page.isAttached) {
                page.attach()
            }
            if (preloadEnabled && !page.isStarted) {
                page.start()
            }
        }
    }

    private fun stopCurrent() {
        val page = currentPage
        if (page != null && page.hasView) {
            // Pausing first keeps resumed from staying true after the page is stopped.
            if (page.isResumed) {
                page.pause()
            }
            if (page.isStarted) {
                page.stop()
            }
        }
    }

    /**
     * Pauses the current page and keeps pages from being resumed.
     */
    fun pauseAll() {
        activeEnabled = false
        pauseCurrent()
    }

    /**
     * Allows pages to be resumed and activates the current page.
     */
    fun resumeAll() {
        activeEnabled = true
        activateCurrent()
    }

    /**
     * Allows pages to be started and starts the current page.
     */
    fun enableAdjacent() {
        preloadEnabled = true
        preloadCurrent()
    }

    /**
     * Stops the current page and keeps pages from being started.
     */
    fun disableAdjacent() {
        preloadEnabled = false
        stopCurrent()
    }

    /**
     * Sets the active page.
     */
    fun setCurrentItem(index: Int) {
        if (currentIndex != index) {
            // The old page is only paused, not stopped, so it stays started while adjacent.
            pauseCurrent()
            // An index outside the page list leaves no current page, and the calls around it do
            // nothing.
            currentIndex = index
            activateCurrent()
        }
    }

    /**
     * Destroys the specified page.
     */
    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        // Stop the page.
        pages[position].apply {
            if (isResumed) {
                pause()
            }
            if (isStarted) {
                stop()
            }
            if (isAttached) {
                detach()
            }
            // Cleared even for pages that were never attached, so hasView turns false.
            view = null
        }
        container.removeView(obj as View)
    }

    override fun getCount(): Int = pages.size

    /**
     * Gets the index of the page whose identifier matches the tag of the specified view.
     */
    override fun getItemPosition(view: Any): Int {
        // Manage page changes.
        val position = (view as View).tag as Int
        // The tag holds the adapter index set in instantiateItem, matched here against each page's
        // position value.
        val index = pages.indexOfFirst { it.position == position }
        if (index < 0) {
            // Tells the pager to destroy a view whose page no longer exists.
            return POSITION_NONE
        }
        return index
    }

    override fun getPageTitle(position: Int): CharSequence? {
        return pages[position].title
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val page = pages[position]
        // The page's position value is used as the layout resource to inflate.
        val root = inflater.inflate(page.position, container, false)
        container.addView(root)
        page.view = root
        // Only preloadable pages are attached on creation; other pages are attached when they
        // become current.
        if (!page.isAttached) {
            if (page.isPreloadable) {
                page.attach()
            }
        }
        // A page created while already current is activated as a page selected later would be.
        if (position == currentIndex) {
            activateCurrent()
        }
        // Read back by getItemPosition to find the page after the list changes.
        root.tag = position
        return root
    }

    override fun isViewFromObject(view: View, obj: Any): Boolean {
        return view === obj
    }

    /**
     * Appends a new page.
     */
    fun addPage(pageView: PageView) {
        pages.add(pageView)
    }

    internal fun insertPage(pageView: PageView, index: Int) {
        pages.add(index, pageView)
    }

    /**
     * Destroys all loaded pages.
     */
    fun destroyLoadedPages() {
        // Pages without a view are left alone; the page list itself is kept.
        pages.filter { it.hasView }.forEach {
            if (it.isResumed) {
                it.pause()
            }
            if (it.isStarted) {
                it.stop()
            }
            if (it.isAttached) {
                it.detach()
            }
        }
    }
}
