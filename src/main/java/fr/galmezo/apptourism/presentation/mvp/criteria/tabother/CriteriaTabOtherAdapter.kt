/*
 * Holds the colours shared by the other-tab option adapters: subclasses inflate items with
 * inflater and read colorStateList and textColor when binding. updateColors replaces both and
 * rebinds every item.
 */
package fr.galmezo.apptourism.presentation.mvp.criteria.tabother

import android.content.Context
import android.content.res.ColorStateList
import android.view.LayoutInflater
import androidx.recyclerview.widget.RecyclerView

/**
 * Base of the other criteria tab's option lists: an activated item takes the active colour as its
 * background, any other item the default colour, and every item the given text colour.
 *
 * @param textColor the text colour of the items.
 */
abstract class CriteriaTabOtherAdapter<VH : RecyclerView.ViewHolder>(
        protected val context: Context,
        private val defaultColor: Int,
        activeColor: Int,
        textColor: Int)
    : RecyclerView.Adapter<VH>() {

    protected val inflater: LayoutInflater = LayoutInflater.from(context)

    /**
     * Item background colours by activated state.
     */
    protected var colorStateList: ColorStateList = backgroundColors(activeColor)
        private set

    /**
     * Item text colour.
     */
    protected var textColor: Int = textColor
        private set

    /**
     * Applies new active and text colours to every item.
     */
    fun updateColors(activeColor: Int, textColor: Int) {
        // A ColorStateList cannot be edited, so a new one is built around the kept default colour.
        colorStateList = backgroundColors(activeColor)
        this.textColor = textColor
        notifyDataSetChanged()
    }

    /**
     * States are matched in order and the empty set matches anything, so the activated entry must
     * come first. An activated item gets activeColor; every other item gets defaultColor.
     */
    private fun backgroundColors(activeColor: Int) = ColorStateList(
            arrayOf(intArrayOf(android.R.attr.state_activated), intArrayOf()),
            intArrayOf(activeColor, defaultColor))
}
