/*
 * Lists the absolute entries of one StatisticAttribute. Each row shows its mode's name and the
 * formatted value, colored in that mode's color, with a fixed share of the available width.
 * setData supplies the attribute and the modes used for lookup, and setItemWidth supplies the
 * width. Neither call notifies the adapter, so both take effect only for rows bound afterwards.
 * Until setData runs, getItemCount returns 0 and binding does nothing.
 */
package app.statistics;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.gfk.mobilitytracker.R;

import de.solvaren.solvaren.network.models.commons.Mode;
import de.solvaren.solvaren.network.models.statistics.StatisticAttribute;

import app.util.ModeLookup;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class StatisticsRecordAdapter extends RecyclerView.Adapter<StatisticsRecordAdapter.RecordViewHolder> {

    public static final Companion Companion = new Companion((DefaultConstructorMarker) null);
    public static final int DEFAULT_COLUMNS = 8;
    private final Context context;
    private final LayoutInflater inflater;
    /**
     * Starts as an empty list, so the lookup in onBindViewHolder never receives null.
     */
    private List<Mode> modes;
    /**
     * Null until setData is called. Both getItemCount and onBindViewHolder treat null as having no
     * rows.
     */
    private StatisticAttribute statisticAttribute;
    /**
     * Total width in pixels, which createItemLayoutParams splits among the rows.
     */
    private int itemWidth;

    public static final class RecordViewHolder extends RecyclerView.ViewHolder {

        private final View layoutView;
        private final TextView nameView;
        private final TextView valueView;

        public RecordViewHolder(View view) {
            super(view);
            Intrinsics.checkNotNullParameter(view, "itemView");
            View nameTextView = view.findViewById(R.id.statisticsRecordItemName);
            Intrinsics.checkNotNullExpressionValue(nameTextView, "findViewById(...)");
            this.nameView = (TextView) nameTextView;
            View valueTextView = view.findViewById(R.id.statisticsRecordItemValue);
            Intrinsics.checkNotNullExpressionValue(valueTextView, "findViewById(...)");
            this.valueView = (TextView) valueTextView;
            View itemLayout = view.findViewById(R.id.statisticsRecordItemLayout);
            Intrinsics.checkNotNullExpressionValue(itemLayout, "findViewById(...)");
            this.layoutView = itemLayout;
        }

        public final View getLayoutView() {
            return this.layoutView;
        }

        public final TextView getNameView() {
            return this.nameView;
        }

        public final TextView getValueView() {
            return this.valueView;
        }
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    public StatisticsRecordAdapter(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        Intrinsics.checkNotNullExpressionValue(layoutInflater, "from(...)");
        this.inflater = layoutInflater;
        this.modes = CollectionsKt.emptyList();
    }

    @Override
    public void onBindViewHolder(RecordViewHolder recordViewHolder, int position) {
        Intrinsics.checkNotNullParameter(recordViewHolder, "holder");
        StatisticAttribute attribute = this.statisticAttribute;
        // Reading the field once into a local means the check and the use below see the same
        // attribute.
        if (attribute != null) {
            // The position indexes the same absolutes list that getItemCount sizes. It stays in
            // range as long as setData does not swap the attribute between counting and binding.
            StatisticAttribute.Entry entry = attribute.getAbsolutes().get(position);
            // ModeLookup.findMode resolves the entry's mode against the supplied modes using the
            // context. The returned mode supplies both the row's name and its value color.
            Mode foundMode = ModeLookup.findMode(entry.getMode(), this.context, this.modes);
            recordViewHolder.getNameView().setText(foundMode.getName());
            String formattedValue = entry.getFormattedValue();
            recordViewHolder.getValueView().setText(formattedValue);
            recordViewHolder.getValueView().setTextColor(foundMode.getColor().getValue());
            // New layout params are built on every bind, so a changed item width reaches rows as
            // they are rebound.
            recordViewHolder.getLayoutView().setLayoutParams(createItemLayoutParams());
        }
    }

    @Override
    public RecordViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        Intrinsics.checkNotNullParameter(viewGroup, "viewGroup");
        // attachToRoot is false, so the RecyclerView adds the row itself and the parent still
        // shapes its layout params.
        View itemView = this.inflater.inflate(R.layout.v_statistics_record_item, viewGroup, false);
        Intrinsics.checkNotNull(itemView);
        return new RecordViewHolder(itemView);
    }

    // Each item takes a quarter of the available width
    private final LinearLayout.LayoutParams createItemLayoutParams() {
        // Integer division drops the remainder: an item width of 803 gives 200 px per item. The
        // width is 0 until setItemWidth is called.
        return new LinearLayout.LayoutParams(this.itemWidth / 4, LinearLayout.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public int getItemCount() {
        List<StatisticAttribute.Entry> list;
        StatisticAttribute attribute = this.statisticAttribute;
        // Returns 0 when the attribute is missing or its absolutes list is null. An empty list
        // also gives 0.
        if (attribute == null || (list = attribute.getAbsolutes()) == null) {
            return 0;
        }
        return list.size();
    }

    public final void setItemWidth(int width) {
        this.itemWidth = width;
    }

    public final void setData(StatisticAttribute statisticAttribute, List<Mode> modes) {
        Intrinsics.checkNotNullParameter(statisticAttribute, "statisticAttribute");
        Intrinsics.checkNotNullParameter(modes, "modes");
        this.statisticAttribute = statisticAttribute;
        this.modes = modes;
    }
}
