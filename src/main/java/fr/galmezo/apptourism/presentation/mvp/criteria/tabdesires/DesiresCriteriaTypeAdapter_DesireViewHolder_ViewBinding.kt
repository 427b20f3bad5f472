/*
 * Binds and clears the DesireViewHolder's four view fields for ButterKnife. The constructor looks
 * up each view by id in the given item view and assigns it; unbind sets them back to null.
 */
package fr.galmezo.apptourism.presentation.mvp.criteria.tabdesires

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import butterknife.Unbinder
import butterknife.internal.Utils

import fr.galmezo.apptourism.R

// ButterKnife resolves this binding by the holder's JVM class name followed by "_ViewBinding"
class `DesiresCriteriaTypeAdapter$DesireViewHolder_ViewBinding`(
    target: DesiresCriteriaTypeAdapter.DesireViewHolder,
    source: View
) : Unbinder {

    private var target: DesiresCriteriaTypeAdapter.DesireViewHolder? = null

    init {
        this.target = target

        // Each required lookup throws if the id is missing from the layout or has the wrong type,
        // naming the field in the message.
        target.containerView = Utils.findRequiredViewAsType(source, R.id.criteria_desire_container, "field 'containerView'", ViewGroup::class.java)
        target.imageView = Utils.findRequiredViewAsType(source, R.id.criteria_desire_image, "field 'imageView'", ImageView::class.java)
        target.imageBackground = Utils.findRequiredView(source, R.id.criteria_desire_image_bg, "field 'imageBackground'")
        target.titleTextView = Utils.findRequiredViewAsType(source, R.id.criteria_desire_title, "field 'titleTextView'", TextView::class.java)
    }

    override fun unbind() {
        // A second unbind throws, because the first one already cleared target.
        val target: DesiresCriteriaTypeAdapter.DesireViewHolder = this.target ?: throw IllegalStateException("Bindings already cleared.")
        this.target = null

        target.containerView = null
        target.imageView = null
        target.imageBackground = null
        target.titleTextView = null
    }
}
