/*
 * Displays opinions in a RecyclerView and binds each row together with one shared branding.
 * Opinions and branding are both observable properties: setOpinions and setBranding store the
 * value through OpinionsObserver or BrandingObserver, which call notifyDataSetChanged when the new
 * value is not equal to the old one. Opinions start empty and branding starts as the default
 * branding, so a row can be bound before any branding is set.
 */
package fr.galmezo.apptourism.presentation.adapter.rating;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import fr.galmezo.apptourism.R;
import fr.galmezo.apptourism.domain.model.BrandingEntity;
import fr.galmezo.apptourism.domain.model.opinion.OpinionEntity;

import app.branding.DefaultBranding;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.properties.Delegates;
import kotlin.properties.ReadWriteProperty;
import kotlin.reflect.KProperty;

public final class RatingAdapter extends RecyclerView.Adapter<RatingViewHolder> {
    /**
     * Index 0 is the opinions reference and index 1 the branding one; each getter and setter must
     * pass the matching index.
     */
    static final KProperty[] $$delegatedProperties;
    private final Context context;
    private final LayoutInflater inflater;
    private final ReadWriteProperty opinions$delegate;
    private final ReadWriteProperty branding$delegate;

    @Override
    public int getItemCount() {
        // The row count follows the opinions list alone; the branding has no effect on it.
        return this.getOpinions().size();
    }

    @Override
    public RatingViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // attachToRoot is false because RecyclerView adds the row itself.
        View view = this.inflater.inflate(R.layout.item_opinion, parent, false);
        Intrinsics.checkNotNullExpressionValue(view, "view");
        return new RatingViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RatingViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        // Every row gets the same branding object, so a new branding refreshes all rows through
        // the full data-set notify.
        holder.bind(this.getOpinions().get(position), this.getBranding());
    }

    public final List<OpinionEntity> getOpinions() {
        return (List)this.opinions$delegate.getValue(this, $$delegatedProperties[0]);
    }

    /**
     * Only replacing the list notifies; an equal list leaves the rows untouched.
     */
    public final void setOpinions(List<OpinionEntity> opinions) {
        Intrinsics.checkNotNullParameter(opinions, "<set-?>");
        this.opinions$delegate.setValue(this, $$delegatedProperties[0], opinions);
    }

    public final BrandingEntity getBranding() {
        return (BrandingEntity)this.branding$delegate.getValue(this, $$delegatedProperties[1]);
    }

    /**
     * Branding cannot be null; until this is called, rows use the default branding.
     */
    public final void setBranding(BrandingEntity branding) {
        Intrinsics.checkNotNullParameter(branding, "<set-?>");
        this.branding$delegate.setValue(this, $$delegatedProperties[1], branding);
    }

    static {
        KProperty[] properties = new KProperty[2];
        MutablePropertyReference1Impl opinionsProperty = new MutablePropertyReference1Impl(RatingAdapter.class, "opinions", "getOpinions()Ljava/util/List;", 0);
        Reflection.mutableProperty1(opinionsProperty);
        properties[0] = opinionsProperty;
        // The branding reference uses the same delegate mechanism as opinions and is stored
        // second.
        MutablePropertyReference1Impl brandingProperty = new MutablePropertyReference1Impl(RatingAdapter.class, "branding", "getBranding()Lfr/galmezo/apptourism/domain/model/BrandingEntity;", 0);
        Reflection.mutableProperty1(brandingProperty);
        properties[1] = brandingProperty;
        $$delegatedProperties = properties;
    }

    public RatingAdapter(Context context) {
        super();
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
        Delegates delegates = Delegates.INSTANCE;
        List initialValue = CollectionsKt.emptyList();
        // Both the initial value and the start value are the empty list, so getItemCount returns 0
        // at first.
        this.opinions$delegate = new OpinionsObserver(initialValue, initialValue, this);
        delegates = Delegates.INSTANCE;
        BrandingEntity initialValue2 = DefaultBranding.INSTANCE.getDefaultBranding();
        // Starting from the default branding means onBindViewHolder never passes an unset
        // branding.
        this.branding$delegate = new BrandingObserver(initialValue2, initialValue2, this);
        this.inflater = LayoutInflater.from(this.context);
    }
}
