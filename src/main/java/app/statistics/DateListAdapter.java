/*
 * Shows date strings in a RecyclerView and highlights one of them. The selected index is the
 * shared state. setDates resets it to the last position, and setSelectedIndex moves it and asks
 * for the old and new rows to rebind. onBindViewHolder compares each position with it to pick the
 * color, text size and typeface.
 */
package app.statistics;

import android.content.Context;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.gfk.mobilitytracker.R;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class DateListAdapter extends RecyclerView.Adapter<DateListAdapter.DateViewHolder> {

    public static final Companion Companion = new Companion(null);
    public static final int VISIBLE_DATE_COUNT = 8;
    private final Context context;
    private final LayoutInflater inflater;
    /**
     * Position of the highlighted row. It is -1 when the array is empty, so then no row matches.
     */
    private int selectedIndex;
    /**
     * Backs both getItemCount and binding, so its length bounds every position the RecyclerView
     * passes in.
     */
    private String[] dates;

    public static final class DateViewHolder extends RecyclerView.ViewHolder {

        private TextView dateText;

        public DateViewHolder(View view) {
            super(view);
            Intrinsics.checkNotNullParameter(view, "itemView");
            View textView = view.findViewById(R.id.statisticsDateText);
            Intrinsics.checkNotNullExpressionValue(textView, "findViewById(...)");
            this.dateText = (TextView) textView;
        }

        public final TextView getDateText() {
            return this.dateText;
        }
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    public DateListAdapter(Context context, String[] dates) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(dates, "dates");
        this.context = context;
        this.dates = dates;
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        Intrinsics.checkNotNullExpressionValue(layoutInflater, "from(...)");
        this.inflater = layoutInflater;
        // Calling setDates after the field is assigned also initialises selectedIndex; with 5
        // dates it becomes 4.
        setDates(dates);
    }

    @Override
    public void onBindViewHolder(DateViewHolder dateViewHolder, int position) {
        Intrinsics.checkNotNullParameter(dateViewHolder, "holder");
        // With 5 dates, position 4 binds with palette_primary, size 16 and bold. Positions 0 to 3
        // bind with palette_gray_3, size 14 and the default typeface.
        boolean selected = this.selectedIndex == position;
        int colorRes = selected ? R.color.palette_primary : R.color.palette_gray_3;
        int textSize = selected ? 16 : 14;
        Typeface typeface = selected ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT;
        dateViewHolder.getDateText().setText(this.dates[position]);
        dateViewHolder.getDateText().setTextColor(ContextCompat.getColor(this.context, colorRes));
        // The unit is sp, so the size follows the user's font scale.
        dateViewHolder.getDateText().setTextSize(TypedValue.COMPLEX_UNIT_SP, (float) textSize);
        dateViewHolder.getDateText().setTypeface(typeface);
    }

    @Override
    public DateViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        Intrinsics.checkNotNullParameter(viewGroup, "viewGroup");
        // attachToRoot is false, so the RecyclerView adds the row itself while the parent still
        // shapes its layout params.
        View itemView = this.inflater.inflate(R.layout.v_statistics_date_item, viewGroup, false);
        Intrinsics.checkNotNull(itemView);
        return new DateViewHolder(itemView);
    }

    @Override
    public int getItemCount() {
        return this.dates.length;
    }

    // Selects the last date by default
    public final void setDates(String[] dates) {
        Intrinsics.checkNotNullParameter(dates, "dates");
        this.selectedIndex = dates.length - 1;
        this.dates = dates;
    }

    public final void setSelectedIndex(int index) {
        // Both calls only schedule rebinds, and those run later and read the new index. So the old
        // row goes back to the plain style and the new one is highlighted. Passing the current
        // index notifies that one position twice.
        notifyItemChanged(this.selectedIndex);
        this.selectedIndex = index;
        notifyItemChanged(index);
    }
}
