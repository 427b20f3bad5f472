/*
 * Shows a fixed "My Location" row followed by the search results, and forwards taps on either kind
 * of row to the Listener. Assigning searchResults redraws the list only when the new list differs
 * from the old one. Each row's holder is chosen by its position. The holder then binds its data
 * and separator visibility, and calls back into the adapter through a function reference that the
 * adapter relays to the listener.
 */
package fr.galmezo.apptourism.presentation.mvp.criteria.tabwhere

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.core.util.setVisible
import butterknife.BindView
import butterknife.ButterKnife
import fr.galmezo.apptourism.R
import kotlin.properties.Delegates

class SearchAdapter(
    context: Context,
    private val listener: Listener
): RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Lists are compared by equality, so assigning an equal list causes no redraw. Any change
     * refreshes the whole list rather than individual rows.
     */
    var searchResults by Delegates.observable(listOf<TabWhereViewState.SearchResult>()) { _, oldValue, newValue ->
        if (oldValue != newValue) notifyDataSetChanged()
    }

    private val inflater = LayoutInflater.from(context)

    override fun getItemCount(): Int {
        return searchResults.size + 1 // Additional view is for My Location
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Results sit one row below their index because row 0 is My Location. With 3 results, rows
        // 1 to 3 show indices 0 to 2, and row 3 is flagged as last so its separator is hidden.
        when (holder) {
            is MyLocationViewHolder -> holder.bind(searchResults.isEmpty())
            is SearchViewHolder -> holder.bind(searchResults[position - 1], position == searchResults.size)
            else -> throw IllegalArgumentException("Unknown view holder: $holder")
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        when (viewType) {
            VIEW_MY_LOCATION -> {
                val view = inflater.inflate(R.layout.item_tab_where_search_my_location, parent, false)
                MyLocationViewHolder(view, ::onMyLocationSelected)
            }
            VIEW_SEARCH_RESULT -> {
                val view = inflater.inflate(R.layout.item_tab_where_search, parent, false)
                SearchViewHolder(view, ::onSearchResultSelected)
            }
            else -> throw IllegalArgumentException("Unknown view type: $viewType")
        }

    /**
     * Only position 0 is My Location; every other position is a result row, which matches the
     * one-row offset used in onBindViewHolder.
     */
    override fun getItemViewType(position: Int): Int =
        when (position) {
            0 -> VIEW_MY_LOCATION
            else -> VIEW_SEARCH_RESULT
        }

    private fun onSearchResultSelected(searchResult: TabWhereViewState.SearchResult) {
        listener.onSearchResult(searchResult)
    }

    private fun onMyLocationSelected() {
        listener.onMyLocation()
    }

    class SearchViewHolder(itemView: View, private val onTap: (TabWhereViewState.SearchResult) -> Unit): RecyclerView.ViewHolder(itemView) {
        @BindView(R.id.item_tab_where_title)
        lateinit var titleTextView: TextView

        @BindView(R.id.item_tab_where_separator)
        lateinit var separatorView: View

        /**
         * This field is set only by bind, and the click listener reads it, so a tap before the
         * first bind would throw.
         */
        private lateinit var searchResult: TabWhereViewState.SearchResult

        fun bind(searchResult: TabWhereViewState.SearchResult, isLast: Boolean) {
            this.searchResult = searchResult
            titleTextView.text = searchResult.name
            separatorView.setVisible(!isLast)
        }

        init {
            ButterKnife.bind(this, itemView)
            // The click reads searchResult at tap time, so a recycled holder reports whatever
            // result it was last bound to.
            itemView.setOnClickListener { onTap(searchResult) }
        }
    }

    class MyLocationViewHolder(itemView: View, private val onTap: () -> Unit): RecyclerView.ViewHolder(itemView) {
        @BindView(R.id.item_tab_where_my_location_separator)
        lateinit var separatorView: View

        fun bind(isEmpty: Boolean) {
            // The separator below My Location shows only when at least one result row follows it.
            separatorView.setVisible(!isEmpty)
        }

        init {
            ButterKnife.bind(this, itemView)
            itemView.setOnClickListener { onTap() }
        }
    }

    interface Listener {
        fun onMyLocation()
        fun onSearchResult(searchResult: TabWhereViewState.SearchResult)
    }

    companion object {
        private const val VIEW_MY_LOCATION = 1
        private const val VIEW_SEARCH_RESULT = 2
    }
}
