package fr.galmezo.apptourism.presentation.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.branding.DefaultBranding
import app.core.util.updateBackgroundColor
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import fr.galmezo.apptourism.R
import fr.galmezo.apptourism.domain.model.BrandingEntity
import kotlin.properties.Delegates

/**
 * An adapter that shows its items page by page, followed by a 'more' item that shows the next page.
 */
abstract class PaginatedAdapter<T>(val context: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The default 'more' item view holder implementation.
     *
     * @param itemView The item view.
     * @param onTap    The callback to call when the item was tapped.
     */
    internal class MoreItemViewHolder(itemView: View, private val onTap: () -> Unit) : RecyclerView.ViewHolder(itemView) {

        @BindView(R.id.item_more_tv)
        lateinit var textView: TextView

        init {
            // Binding must happen before the text colour is applied, since textView is a lateinit
            // set here.
            ButterKnife.bind(this, itemView)
            applyTextColor()
        }

        private fun applyTextColor() {
            val color = DefaultBranding.INSTANCE.defaultTheme.argbValue
            textView.setTextColor(color)
        }

        /**
         * Binds the branding to the view holder.
         */
        fun bindBranding(branding: BrandingEntity?) {
            // A null branding keeps the current background.
            branding?.let { textView.updateBackgroundColor(it.colorAccent) }
        }

        @OnClick(R.id.item_more_tv)
        fun onItemTap() {
            onTap()
        }
    }

    companion object {
        private const val VIEW_TYPE_ITEM = 1
        private const val VIEW_TYPE_MORE = 2
        private const val PAGE_SIZE = 10
    }

    protected var page = 1
    protected var previousItems: List<T> = listOf()
        private set
    var items: List<T> = listOf()
        private set
    protected val inflater: LayoutInflater by lazy { LayoutInflater.from(context) }

    var branding: BrandingEntity? by Delegates.observable<BrandingEntity?>(null) { _, old, new ->
        if (new != old) {
            onBrandingChanged(new)
        }
    }

    /**
     * Indicates whether more items are present.
     */
    private val hasMoreItems: Boolean
        get() = items.size > page * PAGE_SIZE

    /**
     * Shows the next page of items.
     */
    private fun onMoreItemTap() {
        // Count is read before the page grows, so the range starts just after where the 'more' row
        // used to be.
        val oldCount = itemCount
        page += 1
        // With 25 items on page 1, the old count is 11 and the new count 21, so 10 rows are
        // reported from position 11. The old 'more' row now holds an item, so it is reported as
        // changed.
        notifyItemChanged(oldCount - 1)
        notifyItemRangeInserted(oldCount, itemCount - oldCount)
    }

    /**
     * Creates a view holder for the specified type.
     */
    abstract fun createItemViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder

    /**
     * Binds the data to the view holder.
     *
     * @param holder   The view holder to bind.
     * @param position The position of the item.
     */
    abstract fun bindItem(holder: RecyclerView.ViewHolder, position: Int)

    protected fun onPageSelected(position: Int) {}

    /**
     * Retrieves the item view type of the specified position.
     */
    open fun viewTypeOf(position: Int): Int {
        return VIEW_TYPE_ITEM
    }

    /**
     * Updates the items.
     */
    protected fun updateItems(value: List<T>) {
        previousItems = items
        items = value
    }

    /**
     * Invoked when the items changed.
     */
    protected open fun onItemsChanged() {
        notifyDataSetChanged()
    }

    /**
     * Submits a new set of items.
     */
    fun submitItems(entities: List<T>): Boolean {
        // Submit the items.
        updateItems(entities)
        // previousItems was just set by updateItems, so this compares the new list with the one it
        // replaced.
        val changed = entities != previousItems
        if (changed) {
            // A changed list always starts again from the first page; an equal list keeps the
            // current page.
            page = 1
            onItemsChanged()
        }
        return changed
    }

    /**
     * Returns the total number of items in the data set held by the adapter.
     *
     * @return The total number of items in this adapter.
     */
    override fun getItemCount(): Int {
        return if (hasMoreItems) {
            // The extra row is the 'more' item; with 25 items on page 2 this gives 21 rows.
            page * PAGE_SIZE + 1
        } else {
            // Once the last page is reached every item is shown and no 'more' row is added.
            items.size
        }
    }

    override fun getItemViewType(position: Int): Int {
        // The 'more' row is only ever the last position, and only while a further page exists.
        return if (hasMoreItems && position == itemCount - 1) {
            VIEW_TYPE_MORE
        }
        else {
            viewTypeOf(position)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The 'more' row is bound only with branding; subclasses never see its position in
        // bindItem.
        if (holder is MoreItemViewHolder) {
            holder.bindBranding(branding)
        }
        else {
            bindItem(holder, position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == VIEW_TYPE_MORE) {
            val root = inflater.inflate(R.layout.item_more_items, parent, false)
            // The 'more' row always gets this holder, whatever the subclass creates for other
            // types.
            MoreItemViewHolder(root, ::onMoreItemTap)
        }
        else {
            createItemViewHolder(parent, viewType)
        }
    }

    /**
     * Invoked when the branding changed.
     */
    internal open fun onBrandingChanged(branding: BrandingEntity?) {
        // Only the 'more' row shows branding here, so nothing is refreshed when it is not
        // displayed.
        if (hasMoreItems) {
            notifyItemChanged(itemCount - 1)
        }
    }
}
