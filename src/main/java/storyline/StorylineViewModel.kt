/*
 * Drives a storyline screen. It loads the list of days and the stories of one selected day from
 * repositories, then publishes them together with navigation, confirmation, loading and error
 * state through LiveData. Day data flows from fetchDays into handleDaysResponse, and story data
 * flows from fetchStories into handleStorylineResponse; both end in publishState, which recomputes
 * canGoNext and canGoPrevious. Edits and confirmations go to the repository and, on success, call
 * reloadData to refetch both. daySelectionState holds the day list and the selected day; the
 * navigation getters below move it.
 */
package storyline

import android.content.res.Resources
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.attributes.ConfigRemoteSource
import app.storyline.StorylineRepository
import events.Event
import calendar.DaySelectionState
import com.gfk.mobilitytracker.R
import de.solvaren.solvaren.exceptions.ApiException
import de.solvaren.solvaren.network.models.commons.ModesResponse
import de.solvaren.solvaren.network.models.commons.PurposesResponse
import de.solvaren.solvaren.network.models.days.Day
import de.solvaren.solvaren.network.models.days.DaysResponse
import de.solvaren.solvaren.network.models.storyline.Story
import de.solvaren.solvaren.network.models.storyline.StorylineResponse
import de.solvaren.solvaren.network.models.updates.ConfirmDay
import de.solvaren.solvaren.network.models.updates.UpdateStations
import de.solvaren.solvaren.network.models.updates.UpdateStay
import de.solvaren.solvaren.network.models.updates.UpdateTrack
import de.solvaren.solvaren.network.models.user.userFentaLia.UserGapAnnotation
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import app.alerts.AlertType
import app.alerts.DeviceInfoProvider
import app.alerts.NotificationHelper
import platform.AppClock
import network.api.ApiError
import network.api.ApiResult
import network.api.ResultExtensionsKt
import session.Session
import app.util.DateRangeFormats
import app.util.DateTimeUtils
import java.time.ZoneId
import java.time.ZonedDateTime

class StorylineViewModel(
    private val attributesRepository: ConfigRemoteSource,
    private val storylineRepository: StorylineRepository,
    private val daySelectionState: DaySelectionState,
    private val buildManager: DeviceInfoProvider,
    private val notificationServiceManager: NotificationHelper,
    private val session: Session,
    private val appClock: AppClock,
    private val resources: Resources
) : ViewModel() {

    /**
     * Each request kind keeps its latest coroutine here and cancels the old one before launching,
     * so repeated taps of one action leave only the newest running. confirmJob is shared by
     * confirmStory and confirmStoryline, so either one cancels the other.
     */
    private var updateTrackJob: Job? = null
    private var updateStationsJob: Job? = null
    private var updateStayJob: Job? = null
    private var addGapAnnotationJob: Job? = null
    private var updateGapAnnotationJob: Job? = null
    private var deleteGapAnnotationJob: Job? = null
    private var fetchDaysJob: Job? = null
    private var fetchStoriesJob: Job? = null
    private var confirmJob: Job? = null

    val days = MutableLiveData<List<Day>>()
    val selectedDate = MutableLiveData<ZonedDateTime?>()
    val selectedStory = MutableLiveData<Story?>()

    val storyline = MutableLiveData<Storyline?>()
    val canConfirm = MutableLiveData<Boolean>()
    val loading = MutableLiveData<Boolean>()
    val canGoPrevious = MutableLiveData<Boolean>()
    val canGoNext = MutableLiveData<Boolean>()

    /**
     * errorMessageId drives the empty-state text, while errorEvent carries a string resource,
     * wrapped in Event, for each failed request.
     */
    val errorMessageId = MutableLiveData<Int?>()
    val unconfirmedCount = MutableLiveData<Int>()
    val errorEvent = MutableLiveData<Event<Int>>()
    val footerText = MutableLiveData<String?>()

    /**
     * Reads the millis stored by storeLastDayWithTracks. When nothing is stored, it falls back to
     * now, so isLastDayOfTracks holds for today.
     */
    val lastDayWithTracks: ZonedDateTime
        get() {
            val millis = DateTimeUtils.toMillis(now)
            return DateTimeUtils.fromMillis(
                session.getLong(
                    R.string.pref_last_day_with_tracks,
                    millis
                )
            )
        }

    /**
     * Each read moves the day selection to the next newer day before returning it, so read this
     * once per navigation.
     */
    private val nextDay: ZonedDateTime?
        get() {
            daySelectionState.selectNextDay()
            return daySelectionState.selectedDay?.dateTime
        }

    /**
     * Mirrors nextDay: each read steps the selection back once before returning it.
     */
    private val previousDay: ZonedDateTime?
        get() {
            daySelectionState.selectPreviousDay()
            return daySelectionState.selectedDay?.dateTime
        }

    /**
     * While a story is selected, availability is measured among that day's stories; otherwise it
     * is measured among days.
     */
    private val hasNext: Boolean
        get() = if (selectedStory.value != null) hasNextStory() else hasNextDay()

    private val hasPrevious: Boolean
        get() = if (selectedStory.value != null) hasPreviousStory() else hasPreviousDay()

    /**
     * True only when a storyline is loaded, not all its stories are confirmed, and a date is
     * selected that is not older than three weeks. With no date, selectedDayConfirmed is null, so
     * this is false.
     */
    private val hasPendingConfirmation: Boolean
        get() {
            val current = storyline.value ?: return false
            return !current.isAllConfirmed && selectedDayConfirmed == false
        }

    /**
     * indexOf gives -1 when no story is selected or the story is absent, so nextStory becomes the
     * first story and previousStory looks up -2, which is null. With stories [A, B, C] and B
     * selected, next is C and previous is A. With C selected, getOrNull(3) is null.
     */
    private val nextStory: Story?
        get() = storyline.value?.stories?.let { stories ->
            stories.getOrNull(stories.indexOf(selectedStory.value) + 1)
        }

    private val previousStory: Story?
        get() = storyline.value?.stories?.let { stories ->
            stories.getOrNull(stories.indexOf(selectedStory.value) - 1)
        }

    /**
     * An empty storyline while daySelectionState still has a selected day gets the deleted-content
     * text. Otherwise an empty storyline gets the today text or the generic text, depending on
     * whether the selected date is today.
     */
    private fun computeEmptyMessageId(storyline: Storyline): Int? {
        return if (storyline.hasContent()) {
            null
        } else if (daySelectionState.selectedDay != null) {
            R.string.storyline_screen_deleted_content
        } else if (DateRangeFormats.isSameDay(now, selectedDate.value)) {
            R.string.storyline_screen_empty_content_today
        } else {
            R.string.storyline_screen_empty_content
        }
    }

    private fun isLastDayOfTracks(): Boolean {
        return DateRangeFormats.isSameDay(selectedDate.value, lastDayWithTracks)
    }

    /**
     * Only applies when the device-level lock flag is on. In that case, updateStory and
     * updateStations refuse stories that are completely misdetected or belong to the previous day.
     */
    private fun isEditLocked(story: Story): Boolean =
        buildManager.isEditLockEnabled && (story.misdetectedCompletely || story.belongsToPrevious)

    fun showBluetoothOffNotification() {
        notificationServiceManager.showBluetoothOffNotification()
    }

    /**
     * Cancels by the same numeric code that AlertType assigns to the Bluetooth-off alert.
     */
    fun cancelBluetoothOffNotification() {
        notificationServiceManager.getNotificationManager().cancel(
            AlertType.BLUETOOTH_OFF.getCode()
        )
    }

    /**
     * A date older than three weeks counts as confirmed. When no date is selected this is null:
     * selectStory treats null as unconfirmed (!= true), while selectNext, selectPrevious and
     * setSelectedStory treat it as not unconfirmed (== false).
     */
    val selectedDayConfirmed: Boolean?
        get() {
            val date = selectedDate.value
            return date?.let { DateRangeFormats.isOlderThanThreeWeeks(it) }
        }

    private fun hasPreviousStory(): Boolean = previousStory != null

    private fun hasNextStory(): Boolean = nextStory != null

    private fun hasNextDay(): Boolean = daySelectionState.hasNext()

    private fun hasPreviousDay(): Boolean = daySelectionState.hasPrevious()

    val now: ZonedDateTime
        get() = appClock.now()

    /**
     * Persists the count to the session as well as to LiveData. It runs after
     * markPastDaysConfirmed, so days older than three weeks are never counted.
     */
    private fun updateUnconfirmedCount(days: List<Day>) {
        val unconfirmedCount = days.count { it.hasUnconfirmedStorylineItems }
        session.putInt(R.string.pref_unconfirmed_days_count, unconfirmedCount)
        this.unconfirmedCount.value = unconfirmedCount
    }

    /**
     * Confirms only this one story for the selected day. Without a selected date it returns
     * silently; on success, handleStoryUpdated selects the story and reloads.
     */
    private fun confirmStory(story: Story) {
        val date = selectedDate.value ?: return
        val confirmDay = buildConfirmDay(listOf(story))
        confirmJob?.cancel()
        confirmJob = viewModelScope.launch {
            loading.value = true
            when (val result = storylineRepository.confirmDay(
                confirmDay,
                DateTimeUtils.formatIsoDateOf(date)
            )) {
                is ApiResult.Success -> handleStoryUpdated(story)
                is ApiResult.Error -> handleError(result.apiException)
            }
            loading.value = false
        }
    }

    private fun selectDateIfUnset(date: ZonedDateTime) {
        if (selectedDate.value == null) {
            selectDate(date)
        }
    }

    private fun storeDays(days: List<Day>) {
        daySelectionState.setDays(days)
        this.days.value = days
    }

    /**
     * The first day of the response becomes both the stored last day with tracks and the default
     * selection; an empty list falls back to now. storeDays runs before selectDateIfUnset so that
     * daySelectionState already holds the list when the date is set.
     */
    private fun handleDaysResponse(response: DaysResponse) {
        val days = markPastDaysConfirmed(response.days)
        val date = days.firstOrNull()?.dateTime ?: now
        storeDays(days)
        updateUnconfirmedCount(days)
        storeLastDayWithTracks(date)
        selectDateIfUnset(date)
        publishState()
    }

    private fun handleError(apiException: ApiException) {
        val apiError = ApiError.companion.fromApiException(apiException)
        errorEvent.value = Event(apiError.getErrorStringRes())
    }

    private fun handleStoryUpdated(story: Story) {
        setSelectedStory(story)
        reloadData()
    }

    /**
     * Mutates the Day objects in place and returns the same list.
     */
    private fun markPastDaysConfirmed(
        days: List<Day>
    ): List<Day> {
        days.forEach { day ->
            if (DateRangeFormats.isOlderThanThreeWeeks(day.dateTime)) {
                day.setHasUnconfirmedStorylineItems(false)
            }
        }
        return days
    }

    /**
     * Collects the IDs in story order; an empty story list yields an empty array.
     */
    private fun buildConfirmDay(
        stories: List<Story>
    ): ConfirmDay {
        val storyIds = stories.map { it.id }.toLongArray()
        return ConfirmDay(storyIds, true)
    }

    private fun storeLastDayWithTracks(value: ZonedDateTime) {
        session.putLong(
            R.string.pref_last_day_with_tracks,
            DateTimeUtils.toMillis(value)
        )
    }

    /**
     * Both daySelectionState and the LiveData are updated before publishState, because hasNext and
     * hasPrevious read them.
     */
    private fun setSelectedDate(date: ZonedDateTime) {
        daySelectionState.setSelectedDate(date)
        selectedDate.value = date
        publishState()
    }

    /**
     * Navigation flags are republished only when the day is known to be unconfirmed. For old days
     * or no date, canGoNext and canGoPrevious keep their earlier values.
     */
    private fun setSelectedStory(story: Story?) {
        selectedStory.value = story
        if (selectedDayConfirmed == false) {
            publishState()
        }
    }

    private fun fetchDays() {
        fetchDaysJob?.cancel()
        fetchDaysJob = viewModelScope.launch {
            loading.value = true
            when (val result = storylineRepository.getDays()) {
                is ApiResult.Success -> handleDaysResponse(result.value)
                is ApiResult.Error -> handleError(result.apiException)
            }
            loading.value = false
        }
    }

    /**
     * The date falls back to the selected date, and nothing happens if both are null. Modes,
     * purposes and the storyline are fetched one after another; getOrThrow turns an error result
     * into ApiException, so any failure skips handleStorylineResponse and is reported through
     * handleError.
     */
    private fun fetchStories(date: ZonedDateTime? = null) {
        val targetDate = date ?: selectedDate.value ?: return
        fetchStoriesJob?.cancel()
        fetchStoriesJob = viewModelScope.launch {
            loading.value = true
            try {
                val modes = ResultExtensionsKt.getOrThrow(attributesRepository.getModes())
                val purposes = ResultExtensionsKt.getOrThrow(attributesRepository.getPurposes())
                val response = ResultExtensionsKt.getOrThrow(storylineRepository.getStoryline(
                    DateTimeUtils.formatIsoDateOf(targetDate)
                ))
                handleStorylineResponse(modes, purposes, response)
            } catch (e: ApiException) {
                handleError(e)
            }
            loading.value = false
        }
    }

    /**
     * updateTrack and updateStay both reload days and stories after success, so the confirmation
     * counts and the storyline reflect the edit.
     */
    private fun updateTrack(story: Story) {
        updateTrackJob?.cancel()
        updateTrackJob = viewModelScope.launch {
            loading.value = true
            val result = storylineRepository.updateTrack(
                UpdateTrack(story),
                story.id
            )
            when (result) {
                is ApiResult.Success -> reloadData()
                is ApiResult.Error -> handleError(result.apiException)
            }
            loading.value = false
        }
    }

    private fun updateStay(story: Story) {
        updateStayJob?.cancel()
        updateStayJob = viewModelScope.launch {
            loading.value = true
            val result = storylineRepository.updateStay(
                UpdateStay(story),
                story.id
            )
            when (result) {
                is ApiResult.Success -> reloadData()
                is ApiResult.Error -> handleError(result.apiException)
            }
            loading.value = false
        }
    }

    fun updateStations(story: Story) {
        if (isEditLocked(story)) return
        updateStationsJob?.cancel()
        updateStationsJob = viewModelScope.launch {
            loading.value = true
            val result = storylineRepository.updateStations(
                UpdateStations(story),
                story.id
            )
            // On success nothing is reloaded, unlike the other edits.
            when (result) {
                is ApiResult.Success -> Unit
                is ApiResult.Error -> handleError(result.apiException)
            }
            loading.value = false
        }
    }

    /**
     * No edit-lock check applies here, unlike updateStory and updateStations.
     */
    fun updateUserGapAnnotation(uuid: String, userGapAnnotation: UserGapAnnotation) {
        updateGapAnnotationJob?.cancel()
        updateGapAnnotationJob = viewModelScope.launch {
            loading.value = true
            val result = storylineRepository.updateUserGapAnnotation(uuid, userGapAnnotation)
            when (result) {
                is ApiResult.Success -> reloadData()
                is ApiResult.Error -> handleError(result.apiException)
            }
            loading.value = false
        }
    }

    private fun deleteUserGapAnnotation(story: Story) {
        deleteGapAnnotationJob?.cancel()
        deleteGapAnnotationJob = viewModelScope.launch {
            loading.value = true
            val result = storylineRepository.deleteUserGapAnnotation(story.uuid)
            when (result) {
                is ApiResult.Success -> reloadData()
                is ApiResult.Error -> handleError(result.apiException)
            }
            loading.value = false
        }
    }

    /**
     * Steps between stories only when a story is selected and the day is known to be unconfirmed.
     * Otherwise it moves to another day, and selectDate then clears the story.
     */
    fun selectNext() {
        if (selectedStory.value != null && selectedDayConfirmed == false) {
            selectNextStory()
        } else {
            selectNextDay()
        }
    }

    /**
     * Goes through selectStory, so an unconfirmed neighbour is confirmed first and is only
     * selected once that request succeeds.
     */
    private fun selectNextStory() {
        val story = nextStory ?: return
        selectStory(story)
    }

    private fun selectNextDay() {
        val date = nextDay ?: return
        selectDate(date)
    }

    fun selectPrevious() {
        if (selectedStory.value != null && selectedDayConfirmed == false) {
            selectPreviousStory()
        } else {
            selectPreviousDay()
        }
    }

    private fun selectPreviousStory() {
        val story = previousStory ?: return
        selectStory(story)
    }

    private fun selectPreviousDay() {
        val date = previousDay ?: return
        selectDate(date)
    }

    fun addUserGapAnnotation(userGapAnnotation: UserGapAnnotation) {
        addGapAnnotationJob?.cancel()
        addGapAnnotationJob = viewModelScope.launch {
            loading.value = true
            val result = storylineRepository.addUserGapAnnotation(userGapAnnotation)
            when (result) {
                is ApiResult.Success -> reloadData()
                is ApiResult.Error -> handleError(result.apiException)
            }
            loading.value = false
        }
    }

    /**
     * Tracks and stays are sent as updates. A gap annotation story is instead deleted through its
     * uuid.
     */
    fun updateStory(story: Story) {
        if (isEditLocked(story)) return
        when {
            story.isTrack -> updateTrack(story)
            story.isUserGapAnnotation -> deleteUserGapAnnotation(story)
            else -> updateStay(story)
        }
    }

    /**
     * The two fetches run as separate coroutines at the same time. fetchStories uses whatever date
     * is selected at the moment of this call.
     */
    fun reloadData() {
        fetchDays()
        fetchStories()
    }

    /**
     * Stories not present by uuid in the loaded storyline are ignored. An unconfirmed story on a
     * day that is not older than three weeks is confirmed first, and it becomes selected only
     * after that succeeds; if confirmation fails, the selection is unchanged.
     */
    fun selectStory(story: Story) {
        if (storyline.value?.findStoryByUuid(story.uuid) == null) return
        if (!story.confirmed && selectedDayConfirmed != true) {
            confirmStory(story)
        } else {
            setSelectedStory(story)
        }
    }

    /**
     * Confirms every story of the currently loaded storyline under targetDate. On success it
     * selects that date, which fetches its stories if the date changed, and then reloads days and
     * stories.
     */
    fun confirmStoryline(date: ZonedDateTime? = null) {
        val targetDate = date ?: selectedDate.value ?: return
        val current = storyline.value ?: return
        val confirmDay = buildConfirmDay(current.stories)
        confirmJob?.cancel()
        confirmJob = viewModelScope.launch {
            loading.value = true
            when (val result = storylineRepository.confirmDay(
                confirmDay,
                DateTimeUtils.formatIsoDateOf(targetDate)
            )) {
                is ApiResult.Success -> {
                    selectDate(targetDate)
                    reloadData()
                }
                is ApiResult.Error -> handleError(result.apiException)
            }
            loading.value = false
        }
    }

    /**
     * ZonedDateTime equality compares the date, time and zone, so the same day at a different time
     * still counts as a change and triggers a fetch. When no date was selected before, a fetch
     * always runs.
     */
    fun selectDate(selectedDate: ZonedDateTime) {
        val previousDate = this.selectedDate.value
        if (selectedStory.value != null) selectedStory.value = null
        canConfirm.value = hasPendingConfirmation
        publishState()
        if (selectedDate != previousDate) {
            setSelectedDate(selectedDate)
            fetchStories(selectedDate)
        }
    }

    private fun publishState() {
        canGoNext.value = hasNext
        canGoPrevious.value = hasPrevious
    }

    /**
     * storyline.value must be assigned first, because hasPendingConfirmation, nextStory and
     * previousStory read it. The selected story is looked up again by uuid in the new storyline
     * and becomes null if it is no longer there.
     */
    private fun handleStorylineResponse(
        modesResponse: ModesResponse,
        purposesResponse: PurposesResponse,
        storylineResponse: StorylineResponse
    ) {
        val newStoryline = Storyline(
            storylineResponse.storyline,
            modesResponse.modes,
            purposesResponse.purposes
        )
        storyline.value = newStoryline
        errorMessageId.value = computeEmptyMessageId(newStoryline)
        selectedStory.value?.let { selectedStory.value = newStoryline.findStoryByUuid(it.uuid) }
        canConfirm.value = hasPendingConfirmation
        footerText.value = buildFooter(newStoryline)
        publishState()
    }

    /**
     * The footer appears only when a last transmitted location time is stored (non-zero), the
     * storyline has content, and the selected date is the last day with tracks. The time is
     * formatted in the device's default zone.
     */
    private fun buildFooter(storyline: Storyline): String? {
        val millis = session.getLong(R.string.pref_last_transmitted_location_millis, 0)
        return if (millis == 0L || !storyline.hasContent() || !isLastDayOfTracks()) {
            null
        } else {
            resources.getString(
                R.string.storyline_footer,
                DateTimeUtils.formatDateTime(millis, ZoneId.systemDefault())
            )
        }
    }
}
