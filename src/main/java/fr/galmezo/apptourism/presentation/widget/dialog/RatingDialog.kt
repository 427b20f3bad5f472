/*
 * A dialog fragment that lets the user pick a star rating and an optional comment and passes them
 * to a ResultCallback. onCreateView inflates the layout and binds the views, then initViews
 * applies the branding accent and any initial values. The close button reports onFinished; the
 * send button reports onResult with the whole-star rating and the comment, or null. The
 * no-argument constructor gives the system something to rebuild the dialog from, and onCreate
 * dismisses every such rebuilt instance.
 */
package fr.galmezo.apptourism.presentation.widget.dialog

import android.graphics.PorterDuff
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.RatingBar
import androidx.fragment.app.DialogFragment
import app.branding.DefaultBranding
import app.core.util.setTintColor
import app.core.util.tintRatingBar
import app.ui.transition.ResultCallback
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import fr.galmezo.apptourism.R
import fr.galmezo.apptourism.domain.model.BrandingEntity

/**
 * Listener and branding go through the constructor. A fragment that the system rebuilds, after a
 * rotation or a process restore, has no listener to call back, so it closes as soon as it is made.
 */
class RatingDialog(private val listener: ResultCallback, private val brandingEntity: BrandingEntity,
                   private val initialRating: Int?, private val initialComment: String?) : DialogFragment() {

    /**
     * Both callbacks do nothing, so a rebuilt instance cannot report anything even before it is
     * dismissed.
     */
    constructor() : this(object : ResultCallback {
        override fun onFinished() = Unit
        override fun onResult(i: Int, str: String?) = Unit
    }, DefaultBranding.INSTANCE.defaultBranding, null, null)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A non-null bundle marks a rebuild. dismissAllowingStateLoss does not throw if the host's
        // state has already been saved.
        if (savedInstanceState != null) dismissAllowingStateLoss()
    }

    @BindView(R.id.dialog_rating_bar)
    lateinit var ratingBar: RatingBar
    @BindView(R.id.dialog_rating_send_button)
    lateinit var sendButton: Button
    @BindView(R.id.dialog_rating_edit_text)
    lateinit var editText: EditText
    @BindView(R.id.dialog_rating_close_button)
    lateinit var closeImageView: ImageView

    /**
     * Views must be bound before this runs, since it writes to them.
     */
    fun initViews() {
        // Four stars is the default; a non-null initialRating overrides it, e.g. 2 shows two
        // stars.
        ratingBar.rating = 4f
        ratingBar.tintRatingBar(brandingEntity.colorAccent)
        closeImageView.setTintColor(brandingEntity.colorAccent)
        // SRC_IN keeps the background's shape and alpha but replaces its colour with the accent.
        sendButton.background.setColorFilter(brandingEntity.colorAccent, PorterDuff.Mode.SRC_IN)

        initialRating?.let {
            ratingBar.rating = it.toFloat()
        }
        // Clearing first means a null initialComment leaves the field empty rather than keeping
        // earlier text.
        editText.text.clear()
        initialComment?.let { editText.setText(it) }
    }

    @OnClick(R.id.dialog_rating_close_button)
    fun onBtCloseTap() = listener.onFinished()

    @OnClick(R.id.dialog_rating_send_button)
    fun onSendBtnTap() {
        // toInt truncates toward zero, so 3.5 stars is sent as 3.
        val rating = ratingBar.rating.toInt()
        // An empty field is reported as null, never as an empty string.
        val comment = if (editText.text.toString() != "") editText.text.toString() else null

        listener.onResult(rating, comment)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.layout_dialog_rating, container, false)
        ButterKnife.bind(this, view)

        initViews()

        return view
    }
}
