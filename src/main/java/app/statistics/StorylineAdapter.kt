/*
 * A RecyclerView adapter that shows the stories of a Storyline as rows: the selected story gets an
 * expanded layout with action buttons, every other story gets a compact timeline row, and an
 * optional text footer can follow the last story. submitStoryline diffs the old story list against
 * the new one, replaces it and drops the footer. setFooterText adds the footer back, and
 * selectStory and clearSelection change selectedStory and notify the affected rows so
 * getItemViewType picks the other layout. onBindViewHolder dispatches on the holder class to one
 * of three bind paths, and every button or row click is forwarded to the StorylineListener, if one
 * is set.
 */
package app.statistics

import android.content.Context
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.alerts.DeviceInfoProvider
import app.alerts.MarkerImageLoader
import app.binding.SelectedStoryItemBinding
import app.binding.StoryItemUnselectedBinding
import app.binding.StorylineFooterBinding
import app.util.DateRangeFormats.isDateOlderThanThreeWeeks
import app.util.DateTimeUtils.formatDurationBetween
import app.util.DateTimeUtils.formatTimeString
import app.util.DistanceFormats.formatKilometers
import com.gfk.mobilitytracker.R
import de.solvaren.solvaren.network.models.commons.Label
import de.solvaren.solvaren.network.models.storyline.Story
import storyline.Storyline
import storyline.StorylineDiffCallback

/**
 * Needs the Context for inflation, strings, dimensions and theme lookups, the image loader for
 * label icons, and the device provider for the car-info and line-number feature switches.
 */
class StorylineAdapter(
    private val context: Context,
    private val imageManager: MarkerImageLoader,
    private val buildManager: DeviceInfoProvider
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val inflater: LayoutInflater = LayoutInflater.from(context)
    /**
     * Held only between attach and detach, so selectStory can scroll to the row it selects.
     */
    private var recyclerView: RecyclerView? = null
    private var storyline: Storyline = Storyline.empty()
    /**
     * Stories are matched against this by uuid when choosing a layout, but located by list
     * equality (indexOf) when notifying rows.
     */
    private var selectedStory: Story? = null
    private var readOnly = false
    /**
     * A null value means there is no footer row; any non-null text adds exactly one row after the
     * stories.
     */
    private var footerText: String? = null

    /**
     * Every click handler calls this through ?., so clicks do nothing while no listener is set.
     */
    private var listener: StorylineListener? = null

    /**
     * The view type numbers come from getItemViewType; any other value throws.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            VIEW_TYPE_SELECTED -> StoryViewHolder(SelectedStoryItemBinding.inflate(inflater, parent, false))
            VIEW_TYPE_UNSELECTED -> ModeViewHolder(StoryItemUnselectedBinding.inflate(inflater, parent, false))
            VIEW_TYPE_FOOTER -> FooterViewHolder(StorylineFooterBinding.inflate(inflater, parent, false).also {
                // The footer gets explicit params so it spans the full list width and wraps its
                // text height.
                it.root.layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
            })
            else -> throw IllegalStateException("Invalid view type")
        }
    }

    /**
     * The holder class, not the position, chooses the bind path; the footer bind ignores the
     * position.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is StoryViewHolder -> bindStoryHolder(holder, position)
            is ModeViewHolder -> bindModeHolder(holder, position)
            is FooterViewHolder -> bindFooter(holder)
        }
    }

    // Rows past the last story are the footer; the selected story is expanded unless it is older than three weeks.
    override fun getItemViewType(position: Int): Int = when {
        // Example: with 5 stories, lastIndex is 4, so position 5 (the sixth row, present only with
        // footer text) is the footer.
        position > storyline.stories.lastIndex -> VIEW_TYPE_FOOTER
        storyline.stories[position].uuid == selectedStory?.uuid &&
                !isDateOlderThanThreeWeeks(storyline.stories[position].startedAt) -> VIEW_TYPE_SELECTED
        else -> VIEW_TYPE_UNSELECTED
    }

    /**
     * Example: 5 stories plus footer text gives 6 rows; with a null footer it gives 5.
     */
    override fun getItemCount(): Int = storyline.stories.size + if (footerText != null) 1 else 0

    private fun bindStoryHolder(holder: StoryViewHolder, position: Int) {
        val story = storyline.stories[position]
        // Both bind paths build the Label the same way, from the story and the whole storyline.
        val label = story.toLabel(context, storyline)
        bindFeedback(holder, story, label)
        bindButtons(holder)
        bindStoryClicks(holder, story)
    }

    private fun bindModeHolder(holder: ModeViewHolder, position: Int) {
        val story = storyline.stories[position]
        val label = story.toLabel(context, storyline)
        bindModeInfo(holder, story, label)
        bindCommentAndIndicators(holder, story, label)
        bindCommentClick(holder, story)
    }

    private fun bindCommentClick(holder: ModeViewHolder, story: Story) {
        // In the compact row, the whole row is the click target; it reports the story so the
        // listener can select it.
        holder.root.setOnClickListener { listener?.onStoryClick(story) }
    }

    private fun bindStoryClicks(holder: StoryViewHolder, story: Story) {
        // Merge is offered only where the storyline reports this story's uuid as a track start;
        // elsewhere the button loses its ripple and listener and is dimmed.
        if (!storyline.isTrackStart(story.uuid)) holder.mergeButtonContainer.disableItem() else {
            holder.mergeButtonContainer.enableItem { listener?.onMerge(story) }
        }
        // These listeners are reset on every bind, so a recycled holder always reports the story
        // it now shows.
        holder.editButtonContainer.setOnClickListener { listener?.onEdit(story) }
        holder.removeButtonContainer.setOnClickListener { listener?.onRemove(story) }
        holder.feedbackButtonContainer.setOnClickListener { listener?.onComment(story) }
        holder.closeButtonContainer.setOnClickListener { listener?.onClose() }
    }

    /**
     * The gap branch reads selectedStory, not the bound story, and each branch sets every
     * visibility it touches because the holder may be recycled from the other case.
     */
    private fun bindButtons(holder: StoryViewHolder) {
        with(holder) {
            // The edit container's layout must contain a view with this id, or the !! throws.
            val editText = editButtonContainer.findViewById<TextView>(R.id.edit_button_text)!!
            when {
                // A gap offers only the edit button, relabelled as "add", with the
                // no-public-transport text shown.
                selectedStory?.isGap == true -> {
                    mergeButtonContainer.visibility = View.GONE
                    removeButtonContainer.visibility = View.GONE
                    feedbackButtonContainer.visibility = View.GONE
                    editModeName.text = context.getText(R.string.no_public_transport_track)
                    editModeName.visibility = View.VISIBLE
                    editText.text = context.getString(R.string.add)
                }
                else -> {
                    mergeButtonContainer.visibility = View.VISIBLE
                    removeButtonContainer.visibility = View.VISIBLE
                    feedbackButtonContainer.visibility = View.VISIBLE
                    editModeName.visibility = View.GONE
                    editText.text = context.getString(R.string.edit)
                    // User gap annotations keep the feedback button visible but disabled and at
                    // half opacity.
                    if (selectedStory?.isUserGapAnnotation == true) {
                        feedbackButtonContainer.isEnabled = false
                        feedbackButtonContainer.alpha = 0.5F
                    } else {
                        feedbackButtonContainer.isEnabled = true
                        feedbackButtonContainer.alpha = 1F
                    }
                }
            }
        }
    }

    private fun bindFeedback(holder: StoryViewHolder, story: Story, label: Label) {
        with(holder) {
            // A story with a comment gets the filled icon, so the expanded row shows whether
            // feedback exists.
            val feedbackIcon = if (story.hasComment()) R.drawable.ic_feedback_filled else R.drawable.ic_feedback
            val color = label.color.value
            this.feedbackIcon.setImageResource(feedbackIcon)

            // && binds tighter than ||, so the e-car mode shows car_info whatever isCarInfoEnabled
            // is. The car mode needs isCarInfoEnabled as well.
            feedbackButtonText.setText(
                if (buildManager.isCarInfoEnabled && story.mode == context.getString(R.string.car_mode) ||
                    story.mode == context.getString(R.string.e_car_mode)
                ) R.string.car_info else R.string.feedback
            )
            // The expanded row is tinted with the label colour.
            root.setBackgroundColor(color)
            // Gaps show the fixed add-track icon instead of loading a label icon.
            if (!story.isGap) {
                imageManager.loadLabelIcon(label, modeIcon)
            } else {
                modeIcon.setImageResource(R.drawable.ic_add_track)
            }
        }

    }

    private fun bindCommentAndIndicators(holder: ModeViewHolder, story: Story, label: Label) {
        with(holder) {
            // INVISIBLE rather than GONE keeps the indicator's space, so rows line up whether or
            // not they carry a comment.
            commentIndicator.visibility = if (story.comment.isNullOrEmpty()) View.INVISIBLE else View.VISIBLE
            // The new-track marker appears only for unconfirmed real tracks started within the
            // last three weeks; gaps and user gap annotations never show it.
            newTrackIndicator.visibility = if (!story.confirmed && !story.isGap && !story.isUserGapAnnotation && !isDateOlderThanThreeWeeks(story.startedAt)) View.VISIBLE else View.INVISIBLE
            val color = label.color.value
            // The timeline segment, the icon tint and the mode name (in bindModeInfo) all use the
            // same label colour.
            timelineSegment.setBackgroundColor(color)
            modeIcon.setColorFilter(color)
            modeIcon.layout(0, 0, 0, 0)
            imageManager.loadLabelIcon(label, modeIcon)
        }
    }

    private fun bindModeInfo(holder: ModeViewHolder, story: Story, label: Label) {
        with(holder) {
            // The line number replaces the label name only when the feature is on, the story is a
            // track and the number is neither null nor empty.
            val lineNumberAvailable =
                buildManager.isLineNumberEnabled && story.isTrack && !story.lineNumber.isNullOrEmpty()
            when (lineNumberAvailable) {
                true -> modeName.text = story.lineNumber
                false -> modeName.text = label.name
            }

            modeName.setTextColor(label.color.value)
            time.text = formatTimeString(story.startedAt)
            // The cast assumes the container's parent is a RelativeLayout; the params are changed
            // in place and reassigned at the end to apply them.
            val params = modeStartTimeContainer.layoutParams as RelativeLayout.LayoutParams

            when {
                // Public transport with stations shows start and end station names in place of
                // duration and distance.
                story.publicTransport && story.hasStations() -> {
                    // User gap annotations take the stored name strings; otherwise the names come
                    // from the station objects and are null when a station is missing.
                    when (story.isUserGapAnnotation) {
                        true -> {
                            startStation.text = story.startStationName
                            endStation.text = story.endStationName
                        }
                        false -> {
                            startStation.text = story.startStation?.name
                            endStation.text = story.endStation?.name
                        }
                    }
                    duration.visibility = View.GONE
                    distance.visibility = View.GONE
                    stationContainer.visibility = View.VISIBLE
                    // The fixed width leaves room beside the container for the station names,
                    // while the other branch fills the parent.
                    params.width =
                        context.resources.getDimension(R.dimen.story_unselected_mode_layout_width)
                            .toInt()
                }

                else -> {
                    duration.visibility = View.VISIBLE
                    duration.text = formatDurationBetween(story.startedAt, story.finishedAt)
                    distance.text = formatKilometers(story.length)
                    // Duration is always shown here, but distance only for tracks.
                    distance.visibility = if (story.isTrack) View.VISIBLE else View.GONE
                    stationContainer.visibility = View.GONE
                    params.width = ViewGroup.LayoutParams.MATCH_PARENT
                }
            }
            modeStartTimeContainer.layoutParams = params

        }

    }

    /**
     * The previous selection is cleared first, so its row is rebound in the compact layout.
     */
    fun selectStory(story: Story) {
        clearSelection()
        val index: Int = storyline.stories.indexOf(story)
        // A story not found in the current list leaves nothing selected, because clearSelection
        // has already run.
        if (index >= 0) {
            // notifyItemChanged only schedules the rebind, so setting selectedStory on the next
            // line still reaches getItemViewType in time.
            notifyItemChanged(index)
            selectedStory = story
            // No scroll happens while the adapter is detached.
            recyclerView?.smoothScrollToPosition(index)
        }
    }

    fun clearSelection() {
        // The stored story is cleared even when it is no longer in the list; only the row
        // notification is skipped then.
        selectedStory?.let {
            val index = storyline.stories.indexOf(it)
            if (index >= 0) {
                notifyItemChanged(index)
            }
            selectedStory = null
        }
    }

    fun setFooterText(text: String?) {
        footerText = text
        // A full refresh covers the footer row appearing, disappearing or changing its text.
        notifyDataSetChanged()
    }

    fun setListener(listener: StorylineListener?) {
        this.listener = listener
    }

    /**
     * Keeping the RecyclerView lets selectStory scroll; the reference is released on detach.
     */
    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        this.recyclerView = recyclerView
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        this.recyclerView = null
        super.onDetachedFromRecyclerView(recyclerView)
    }

    fun submitStoryline(storyline: Storyline) {
        // The diff compares the old and new story lists, so it must run before this.storyline is
        // replaced.
        val diff = DiffUtil.calculateDiff(StorylineDiffCallback(this.storyline.stories, storyline.stories))
        diff.dispatchUpdatesTo(this)
        this.storyline = storyline
        // readOnly is true when every story in the new storyline is confirmed.
        readOnly = storyline.isAllConfirmed
        // Each submission drops the footer row, after the stories. setFooterText has to be called
        // again after submitting for the footer to come back.
        if (footerText != null) notifyItemRemoved(storyline.stories.size)
        footerText = null
    }

    companion object {
        /**
         * These values are returned by getItemViewType and decoded in onCreateViewHolder, so they
         * must stay distinct.
         */
        private const val VIEW_TYPE_SELECTED = 0
        private const val VIEW_TYPE_UNSELECTED = 1
        private const val VIEW_TYPE_FOOTER = 2
    }

    /**
     * Receives every user action: the five buttons of the expanded row and clicks on compact rows.
     */
    interface StorylineListener {
        fun onComment(story: Story)
        fun onEdit(story: Story)
        fun onRemove(story: Story)
        fun onMerge(story: Story)
        fun onClose()
        fun onStoryClick(story: Story)
    }

    /**
     * Background resource 0 removes the ripple, and the null listener makes the view ignore taps.
     */
    private fun View.disableItem() {
        setBackgroundResource(0)
        setOnClickListener(null)
        alpha = 0.5f
    }

    /**
     * Resolves the theme's borderless ripple so an enabled button gets touch feedback again after
     * being disabled.
     */
    private fun View.enableItem(action: (View) -> Unit) {
        val outValue = TypedValue()
        context.theme.resolveAttribute(android.R.attr.selectableItemBackgroundBorderless, outValue, true)
        setBackgroundResource(outValue.resourceId)
        setOnClickListener { view -> action(view) }
        alpha = 1.0f
    }

    /**
     * Caches the expanded layout's views so binding does not look them up on every bind.
     */
    inner class StoryViewHolder(binding: SelectedStoryItemBinding) : RecyclerView.ViewHolder(binding.root) {
        val root: ViewGroup = binding.root
        val modeIcon: ImageView = binding.modeIcon
        val editModeName: TextView = binding.editModeName
        val editButtonContainer: View = binding.editButtonContainer
        val feedbackButtonContainer: View = binding.feedbackButtonContainer
        val feedbackButtonText: TextView = binding.feedbackButtonText
        val feedbackIcon: ImageView = binding.feedbackIcon
        val mergeButtonContainer: View = binding.mergeButtonContainer
        val removeButtonContainer: View = binding.removeButtonContainer
        val closeButtonContainer: View = binding.closeButtonContainer
    }

    /**
     * Caches the compact row's views, most of them from the nested textual layout.
     */
    inner class ModeViewHolder(binding: StoryItemUnselectedBinding) : RecyclerView.ViewHolder(binding.root) {
        val root: ViewGroup = binding.root
        val timelineSegment: View = binding.timelineSegment
        val modeStartTimeContainer: LinearLayout = binding.storyTextualLayout.modeStartTimeContainer
        val modeIcon: ImageView = binding.modeIcon
        val modeName: TextView = binding.storyTextualLayout.modeName
        val time: TextView = binding.storyTextualLayout.time
        val stationContainer: LinearLayout = binding.storyTextualLayout.stationContainer
        val startStation: TextView = binding.storyTextualLayout.startStation
        val endStation: TextView = binding.storyTextualLayout.endStation
        val duration: TextView = binding.storyTextualLayout.duration
        val distance: TextView = binding.storyTextualLayout.distance
        val commentIndicator: ImageView = binding.commentIndicator
        val newTrackIndicator: ImageView = binding.newTrackIndicator
    }

    /**
     * Holds the single text view of the footer row.
     */
    inner class FooterViewHolder(binding: StorylineFooterBinding) : RecyclerView.ViewHolder(binding.root) {
        val footerText: TextView = binding.footerText
    }

    private fun bindFooter(holder: FooterViewHolder) {
        // Shows the current footerText, which is non-null whenever this row exists because
        // getItemCount counts it only then.
        holder.footerText.text = footerText
    }
}
