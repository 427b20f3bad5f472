/*
 * A text block that starts collapsed to the layout's own maxLines. It shows a "see more" control,
 * a gradient fade and a backing view over the cut. Tapping see more notifies every listener, then
 * expands the text for good. Assigning text, accentColor or gradientColor goes through an
 * observable delegate that pushes the value to the child views. Delegate initial values are not
 * applied, because afterChange runs only on assignment. Text placed after expansion therefore
 * stays fully shown.
 */
package fr.galmezo.apptourism.presentation.widget

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.graphics.ColorUtils
import app.core.util.hide
import app.core.util.show
import fr.galmezo.apptourism.R
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

class ShrinkableTextView(context: Context, attrs: AttributeSet?) : RelativeLayout(context, attrs) {

    interface ExpandListener {
        fun onSeeMore()
    }

    /**
     * A set, so adding the same listener twice registers it once; the notification order is
     * unspecified.
     */
    private val listeners = hashSetOf<ExpandListener>()
    private lateinit var contentTextView: TextView
    private lateinit var seeMoreTextView: TextView
    private lateinit var gradientView: View
    private lateinit var backgroundView: View
    private var collapsedMaxLines = 0
    private var expanded = false

    var text: String? by TextProperty(null)

    var accentColor: Int by AccentColorProperty(Color.TRANSPARENT)

    var gradientColor: Int by GradientColorProperty(Color.WHITE)

    init {
        val layoutInflater = LayoutInflater.from(context)
        layoutInflater.inflate(R.layout.widget_shrinkable_textview, this, true)
        contentTextView = findViewById(R.id.shrinkable_content_tv)
        seeMoreTextView = findViewById(R.id.shrinkable_see_more_tv)
        gradientView = findViewById(R.id.shrinkable_gradient)
        backgroundView = findViewById(R.id.shrinkable_background)
        // Captured from the inflated layout and reapplied to each new text while the view is still
        // collapsed.
        collapsedMaxLines = contentTextView.maxLines
        // Listeners are notified before the text expands.
        seeMoreTextView.setOnClickListener {
            for (listener in listeners) {
                listener.onSeeMore()
            }
            // Nothing resets this flag, so once expanded the view stays expanded for all later
            // text.
            expanded = true
            contentTextView.maxLines = Int.MAX_VALUE
            hideSeeMoreControls()
        }
    }

    fun addListener(listener: ExpandListener) {
        listeners.add(listener)
    }

    fun removeListener(listener: ExpandListener) {
        listeners.remove(listener)
    }

    private fun hideSeeMoreControls() {
        seeMoreTextView.hide()
        gradientView.hide()
        backgroundView.hide()
    }

    private fun showSeeMoreControls() {
        seeMoreTextView.show()
        gradientView.show()
        backgroundView.show()
    }

    private fun applyContentText(contentText: String?) {
        contentTextView.text = contentText
        if (!expanded) {
            contentTextView.maxLines = collapsedMaxLines
            showSeeMoreControls()
        }
        // Posted so that lineCount is read after the new text has been laid out. With
        // MAX_LINE_COUNT 7, text of 6 lines is shown in full with the controls hidden, and text of
        // 7 or more lines stays collapsed.
        contentTextView.post {
            if (contentTextView.lineCount < MAX_LINE_COUNT) {
                contentTextView.maxLines = Int.MAX_VALUE
                hideSeeMoreControls()
            }
        }
    }

    private inner class TextProperty(initialValue: String?) : ObservableProperty<String?>(initialValue) {
        override fun afterChange(property: KProperty<*>, oldValue: String?, newValue: String?) {
            applyContentText(newValue)
        }
    }

    private inner class AccentColorProperty(initialColor: Int) : ObservableProperty<Int>(initialColor) {
        override fun afterChange(property: KProperty<*>, oldValue: Int, newValue: Int) {
            val view = this@ShrinkableTextView
            view.seeMoreTextView.setTextColor(newValue)
        }
    }

    private inner class GradientColorProperty(initialValue: Int) : ObservableProperty<Int>(initialValue) {
        override fun afterChange(property: KProperty<*>, oldValue: Int, newValue: Int) {
            val view = this@ShrinkableTextView
            view.backgroundView.setBackgroundColor(newValue)
            // The gradient runs from a fully transparent copy of the colour at the top to the
            // opaque colour at the bottom. For example, 0xFFFFFFFF gives 0x00FFFFFF to 0xFFFFFFFF,
            // so the text fades into the backing view.
            val gradientColors = intArrayOf(
                ColorUtils.setAlphaComponent(newValue, 0),
                newValue
            )
            view.gradientView.background = GradientDrawable(
                GradientDrawable.Orientation.TOP_BOTTOM,
                gradientColors
            )
        }
    }

    companion object {
        /**
         * Line count below which the text is shown in full with no see-more controls.
         */
        private const val MAX_LINE_COUNT = 7
    }
}
