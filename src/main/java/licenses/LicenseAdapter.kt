/*
 * Binds a fixed list of LicenseItem rows into a RecyclerView. onCreateViewHolder inflates
 * v_license_item and keeps its two text views in the holder, and onBindViewHolder copies the item
 * at that position into them. The row count is always the size of the list that was passed in.
 */
package licenses

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.gfk.mobilitytracker.R

/** Shows the info screen's items, one row with title and value each. */
class LicenseAdapter(
    context: Context,
    private val items: List<LicenseItem>
) : RecyclerView.Adapter<LicenseAdapter.LicenseViewHolder>() {

    private val inflater = LayoutInflater.from(context)

    class LicenseViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        // The !! makes a row layout without license_title or license_value fail when the holder is
        // built, not when a row is bound.
        val title: TextView = view.findViewById(R.id.license_title)!!
        val value: TextView = view.findViewById(R.id.license_value)!!
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        LicenseViewHolder(inflater.inflate(R.layout.v_license_item, parent, false))

    override fun onBindViewHolder(holder: LicenseViewHolder, position: Int) {
        holder.title.text = items[position].title
        holder.value.text = items[position].value
    }

    override fun getItemCount() = items.size
}
