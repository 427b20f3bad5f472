/*
 * Adds one protip row to a paginated list when the profile or desires protip is enabled and the
 * list holds at least three items. The extra row sits at adapter position 3, and every later row
 * shifts down by one. updateWithProtips stores the new items and flags, compares them with the
 * previous call, and on any change restarts paging at page 1. getItemCount, getItemViewType and
 * toDataPosition all read the same flags, so they agree on whether the slot exists.
 */
package fr.galmezo.apptourism.presentation.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.transition.ListenerRegistry;
import app.model.type.SearchStep;

import fr.galmezo.apptourism.R;
import fr.galmezo.apptourism.presentation.viewholder.ProtipViewHolder;

import java.util.List;
import java.util.Objects;

public abstract class ProtipAdapter<T> extends PaginatedAdapter<T> {

    /**
     * Handed unchanged to every protip view holder that onCreateViewHolder builds.
     */
    private final ListenerRegistry proTipsNotifier;

    /**
     * Each current flag has a previous twin that its setter fills with the old value, so
     * needsRefresh can tell whether the latest update changed it.
     */
    private boolean profileProtipShown;
    private boolean previousProfileProtipShown;

    private boolean desiresProtipShown;
    private boolean previousDesiresProtipShown;

    public ProtipAdapter(
        final Context context,
        final ListenerRegistry proTipsNotifier
    ) {
        super(context);
        this.proTipsNotifier = proTipsNotifier;
    }

    /**
     * Only meaningful right after both setters have run in updateWithProtips, since the previous
     * fields hold the values from the call before.
     */
    private boolean needsRefresh() {
        return !Objects.equals(getItems(), getPreviousItems()) ||
            (desiresProtipShown != previousDesiresProtipShown) ||
            (profileProtipShown != previousProfileProtipShown);
    }

    /**
     * Both flags can be true at once; the slot still counts as one row, and getItemViewType then
     * shows the profile protip.
     */
    private boolean hasProtip() {
        return profileProtipShown || desiresProtipShown;
    }

    private void setDesiresProtipShown(final boolean desiresProtipShown) {
        this.previousDesiresProtipShown = this.desiresProtipShown;
        this.desiresProtipShown = desiresProtipShown;
    }

    private void setProfileProtipShown(final boolean profileProtipShown) {
        this.previousProfileProtipShown = this.profileProtipShown;
        this.profileProtipShown = profileProtipShown;
    }

    // Maps an adapter position back to a data position, skipping the inserted protip slot.
    protected final int toDataPosition(final int position) {
        // Example: with 5 data items and a protip there are 6 rows, adapter position 4 maps to
        // data 3, and position 2 stays 2. With 2 data items there is no slot, so positions pass
        // through unchanged.
        return hasProtip() &&
            ((position >= PROTIP_POSITION) && (super.getItemCount() >= PROTIP_POSITION)) ?
            position - 1 :
            position;
    }

    public final boolean updateWithProtips(final List<? extends T> entities, final boolean profileProtip, final boolean desiresProtip) {
        updateItems(entities);
        setDesiresProtipShown(desiresProtip);
        setProfileProtipShown(profileProtip);

        // The setters must run before this check because they move the old flags into the fields
        // it compares against.
        final boolean changes = needsRefresh();
        if (changes) {
            onPageSelected(getPage());
            setPage(1);
            onItemsChanged();
        }
        return changes;
    }

    @Override
    public final int getItemCount() {
        int count = super.getItemCount();
        if (hasProtip()) {
            // Below three items the slot would fall past the end, so no row is added: 2 items give
            // 2 rows, and 3 items give 4 with the protip last.
            if (count < PROTIP_POSITION) {
                return count;
            }
            count++;
        }
        return count;
    }

    @Override
    public final int getItemViewType(final int position) {
        if (hasProtip() && position == PROTIP_POSITION) {
            return profileProtipShown ? VIEW_TYPE_PROFILE : VIEW_TYPE_DESIRES;
        }
        return super.getItemViewType(position);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        // Both protip types share the item_protip layout and differ only in the SearchStep passed.
        // requireNonNull fails fast if getBranding returns null.
        if (viewType == VIEW_TYPE_PROFILE) {
            final View view = getInflater().inflate(R.layout.item_protip, parent, false);
            holder = new ProtipViewHolder(
                view,
                Objects.requireNonNull(getBranding()),
                getContext().getResources(),
                SearchStep.PROFILE,
                proTipsNotifier
            );
        } else if (viewType == VIEW_TYPE_DESIRES) {
            final View view = getInflater().inflate(R.layout.item_protip, parent, false);
            holder = new ProtipViewHolder(
                view,
                Objects.requireNonNull(getBranding()),
                getContext().getResources(),
                SearchStep.DESIRES,
                proTipsNotifier
            );
        } else {
            holder = super.onCreateViewHolder(parent, viewType);
        }
        return holder;
    }

    /**
     * View type ids that getItemViewType returns for the protip row and onCreateViewHolder
     * matches; any other id is left to the superclass.
     */
    private static final int VIEW_TYPE_PROFILE;
    private static final int VIEW_TYPE_DESIRES;
    private static final int PROTIP_POSITION;

    static {
        new Companion();

        VIEW_TYPE_PROFILE = 3;
        VIEW_TYPE_DESIRES = 4;
        PROTIP_POSITION = 3;
    }

    public static final class Companion {
        private Companion() {
        }
    }
}
