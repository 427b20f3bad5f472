/*
 * Renders each Profile as a row whose icon and label come from profile.toProfile(). The adapter
 * keeps no selection of its own. Each bind asks the listener for selectedProfile to decide
 * highlight and tint, and a tap reports back through onProfileSelected before everything is
 * redrawn. Row layout alternates by position parity through ConstraintSet edits on the recycled
 * container. The owner must assign branding before the first bind and must notify after replacing
 * items.
 */
package fr.galmezo.apptourism.presentation.mvp.criteria.tabprofile

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.recyclerview.widget.RecyclerView
import app.data.model.Profile
import app.model.type.profile.toProfile
import app.core.util.getSimpleDrawable
import app.core.util.setColor
import butterknife.BindView
import butterknife.ButterKnife
import fr.galmezo.apptourism.R
import fr.galmezo.apptourism.domain.model.BrandingEntity

/**
 * Criteria tab profile's list adapter.
 */
class ProfileCriteriaTypeAdapter(private val context: Context,
                                 private val listener: SelectionListener
) : RecyclerView.Adapter<ProfileCriteriaTypeAdapter.ProfileViewHolder>() {

    private val inflater = LayoutInflater.from(context)

    /**
     * Replaced wholesale by the owner; nothing here notifies on assignment.
     */
    var items: List<Profile> = listOf()
    /**
     * Reading it before assignment throws UninitializedPropertyAccessException.
     */
    lateinit var branding: BrandingEntity

    override fun onBindViewHolder(holder: ProfileViewHolder, position: Int) {
        val profile = items[position]
        // The selection is read from the listener on every bind, so a change there appears only
        // after a redraw.
        val isSelectedItem = profile == listener.selectedProfile
        // For example, positions 0 and 2 give true and positions 1 and 3 give false.
        val isEvenPos = (position % 2) == 0
        holder.bind(profile, isSelectedItem, isEvenPos, branding)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProfileViewHolder {
        // attachToRoot is false because RecyclerView adds the row view itself.
        val view = inflater.inflate(R.layout.item_criteria_profile,
                parent, false)

        return ProfileViewHolder(view)
    }

    override fun getItemCount(): Int = items.size

    inner class ProfileViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        @BindView(R.id.criteria_profile_container)
        lateinit var container: ConstraintLayout
        @BindView(R.id.criteria_profile_image)
        lateinit var imageView: ImageView
        @BindView(R.id.criteria_profile_title)
        lateinit var titleTextView: TextView

        /**
         * Remembers which profile this recycled holder currently shows, for onItemTap.
         */
        private lateinit var profile: Profile

        init {
            ButterKnife.bind(this, itemView)
        }

        fun bind(profile: Profile, isSelectedItem: Boolean, isEvenPos: Boolean, branding: BrandingEntity) {
            this.profile = profile

            // The activated state lets state-dependent drawables in the row reflect the selection.
            container.isActivated = isSelectedItem

            val internProfile = profile.toProfile()
            imageView.setImageDrawable(context.getSimpleDrawable(internProfile.iconRes))
            titleTextView.setText(context.getString(internProfile.labelRes))

            applyBackgroundTint(isSelectedItem, branding)
            applyImagePosition(isEvenPos)

            // Re-set on every bind, replacing the listener from the row's previous use.
            itemView.setOnClickListener { onItemTap() }
        }

        private fun applyImagePosition(isEvenPos: Boolean) {
            // clone copies the container's current constraints, including those from an earlier
            // bind, so the opposite image edge is cleared before connecting. For example, at
            // position 1 the image is tied END to parent END, and the title runs from parent START
            // to the image's START.
            ConstraintSet().let { set ->
                set.clone(container)

                if (isEvenPos) {
                    set.clear(R.id.criteria_profile_image, ConstraintSet.END)
                    set.connect(R.id.criteria_profile_image, ConstraintSet.START,
                            ConstraintSet.PARENT_ID, ConstraintSet.START)
                } else {
                    set.clear(R.id.criteria_profile_image, ConstraintSet.START)
                    set.connect(R.id.criteria_profile_image, ConstraintSet.END,
                            ConstraintSet.PARENT_ID, ConstraintSet.END)
                }

                if (isEvenPos) {
                    set.connect(R.id.criteria_profile_title, ConstraintSet.START,
                            R.id.criteria_profile_image, ConstraintSet.END)
                    set.connect(R.id.criteria_profile_title, ConstraintSet.END,
                            ConstraintSet.PARENT_ID, ConstraintSet.END)
                } else {
                    set.connect(R.id.criteria_profile_title, ConstraintSet.END,
                            R.id.criteria_profile_image, ConstraintSet.START)
                    set.connect(R.id.criteria_profile_title, ConstraintSet.START,
                            ConstraintSet.PARENT_ID, ConstraintSet.START)
                }

                set.applyTo(container)
            }
        }

        private fun applyBackgroundTint(isSelectedItem: Boolean, branding: BrandingEntity) {
            // mutate keeps the tint from spreading to other rows whose backgrounds share the same
            // drawable state.
            container.background.mutate()
            container.background.setColor(if (isSelectedItem) {
                branding.colorAccent
            } else {
                branding.colorPrimary
            })
        }

        fun onItemTap() {
            // Tapping the already selected profile does nothing. With no selection (null), any tap
            // is reported and triggers a redraw.
            if (profile != listener.selectedProfile) {
                listener.onProfileSelected(profile)
                // Redraws all rows, because both the previously selected row and the newly
                // selected row change tint and activation.
                this@ProfileCriteriaTypeAdapter.notifyDataSetChanged()
            }
        }
    }

    /**
     * Implemented by the owning view, which holds the selection the adapter reads.
     */
    interface SelectionListener {
        val selectedProfile: Profile?
        fun onProfileSelected(profile: Profile)
    }
}
