/*
 * Shows ludic scores in a RecyclerView, one text line per entry with the score in bold. Callers
 * replace the list with setScores, which stores it through a ScoresObserver; that observer calls
 * notifyDataSetChanged on this adapter whenever the new list is not equal to the old one.
 * getItemCount and onBindViewHolder both read the list currently held, and each ScoreHolder
 * formats its entry with the text color and size given to the constructor.
 */
package fr.galmezo.apptourism.presentation.adapter.ludic;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import fr.galmezo.apptourism.R;
import fr.galmezo.apptourism.domain.model.challenge.LudicScoreEntity;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.properties.Delegates;
import kotlin.properties.ReadWriteProperty;
import kotlin.reflect.KProperty;

public final class ScoreAdapter extends RecyclerView.Adapter<ScoreAdapter.ScoreHolder> {
    /**
     * Holds the scores property reference at index 0, which getScores and setScores pass to the
     * delegate together with this adapter.
     */
    static final KProperty[] $$delegatedProperties;
    private final int textColor;
    private final float textSize;
    private final LayoutInflater inflater;
    /**
     * Holds the current list; writes go through ScoresObserver, so a change that is not equal to
     * the old list refreshes every row.
     */
    private final ReadWriteProperty scores$delegate;

    @Override
    public int getItemCount() {
        // The delegate starts with an empty list, so no rows appear until setScores supplies a
        // non-empty one.
        return this.getScores().size();
    }

    @Override
    public ScoreHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // attachToRoot is false because RecyclerView attaches the row itself; ScoreHolder casts
        // the root of this layout to TextView.
        View view = this.inflater.inflate(R.layout.item_ludic_score_16sp, parent, false);
        Intrinsics.checkNotNullExpressionValue(view, "view");
        return new ScoreHolder(view);
    }

    @Override
    public void onBindViewHolder(ScoreHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        // position indexes the list the delegate holds now, which stays in step with the rows
        // because every unequal replacement triggers a notify.
        holder.bindScore(this.getScores().get(position));
    }

    public final List<LudicScoreEntity> getScores() {
        return (List)this.scores$delegate.getValue(this, $$delegatedProperties[0]);
    }

    /**
     * Changing the contents of a list already set, without calling this, triggers no refresh,
     * because only setValue reaches the observer.
     */
    public final void setScores(List<LudicScoreEntity> scores) {
        Intrinsics.checkNotNullParameter(scores, "<set-?>");
        this.scores$delegate.setValue(this, $$delegatedProperties[0], scores);
    }

    public final int getTextColor() {
        return this.textColor;
    }

    public final float getTextSize() {
        return this.textSize;
    }

    static {
        // Describes the scores property by name and getter signature; it is the only entry in
        // $$delegatedProperties.
        MutablePropertyReference1Impl scoresProperty = new MutablePropertyReference1Impl(ScoreAdapter.class, "scores", "getScores()Ljava/util/List;", 0);
        Reflection.mutableProperty1(scoresProperty);
        $$delegatedProperties = new KProperty[]{scoresProperty};
    }

    public final class ScoreHolder extends RecyclerView.ViewHolder {
        /**
         * The inflated row itself is the label, so the layout must have a TextView root or
         * creating the holder throws ClassCastException.
         */
        private final TextView label = (TextView)this.itemView;

        private final Context getContext() {
            Context context = this.itemView.getContext();
            Intrinsics.checkNotNullExpressionValue(context, "itemView.context");
            return context;
        }

        public final void bindScore(LudicScoreEntity score) {
            Intrinsics.checkNotNullParameter(score, "score");
            // The rank and the name come from format strings in the row's context, while the score
            // is plain digits.
            String text = this.getContext().getString(R.string.ludic_score_ranking_line_part1, new Object[]{score.getRank()});
            Intrinsics.checkNotNullExpressionValue(text, "context.getString(R.stri…g_line_part1, score.rank)");
            String rank = text;
            text = String.valueOf(score.getScore());
            String scoreString = text;
            text = this.getContext().getString(R.string.ludic_score_ranking_line_part2, new Object[]{score.getDisplayName()});
            Intrinsics.checkNotNullExpressionValue(text, "context.getString(R.stri…part2, score.displayName)");
            String autorName = text;
            // Single spaces join the pieces, and the span offsets rely on this: with a rank text
            // of "#2" and score 150, the line starts "#2 150 " and the bold range runs from 3 to
            // 6, exactly the digits.
            String line = rank + " " + scoreString + " " + autorName;
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(line);
            // Bold the score between the rank and the name
            spannableStringBuilder.setSpan(new StyleSpan(1), rank.length() + 1, rank.length() + scoreString.length() + 1, 34);
            this.label.setText(spannableStringBuilder);
            // Holders are reused, so color and size are applied on every bind, giving all rows the
            // same style.
            this.label.setTextColor(ScoreAdapter.this.getTextColor());
            this.label.setTextSize(1, ScoreAdapter.this.getTextSize());
        }

        public ScoreHolder(View itemView) {
            super(itemView);
            Intrinsics.checkNotNullParameter(itemView, "itemView");
        }
    }

    /**
     * context serves only to obtain the LayoutInflater; textColor and textSize style every row.
     */
    public ScoreAdapter(Context context, int textColor, float textSize) {
        super();
        Intrinsics.checkNotNullParameter(context, "context");
        this.textColor = textColor;
        this.textSize = textSize;
        Delegates delegates = Delegates.INSTANCE;
        List initialValue = CollectionsKt.emptyList();
        // The empty list is both the observer's initial value and the property's starting value.
        this.scores$delegate = new ScoresObserver(initialValue, initialValue, this);
        this.inflater = LayoutInflater.from(context);
    }
}
