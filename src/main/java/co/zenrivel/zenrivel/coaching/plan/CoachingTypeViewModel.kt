/*
 * Loads one session option chosen by the arguments, keeps it in selectedOption, reports a
 * page-load analytics event and spreads its fields over the single-letter LiveData the fragment
 * observes. Optional parts come in pairs, a Boolean for visibility plus its content: o with p, r
 * with s, t with u, and v with w. loadData runs from init on viewModelScope and clears loading
 * after the last field is written.
 */
package co.zenrivel.zenrivel.coaching.plan

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import co.zenrivel.zenrivel.models.SessionOption
import co.zenrivel.zenrivel.models.toDisplayText
import co.zenrivel.zenrivel.navigation.NavigationPathResolver
import co.zenrivel.zenrivel.response.ErrorHandler
import co.zenrivel.zenrivel.response.ResponseDefaults
import co.zenrivel.zenrivel.ui.mvvm.BooleanViewModel
import co.zenrivel.zenrivel.utils.DisplayText
import co.zenrivel.zenrivel.utils.DisplayTextResId
import co.zenrivel.zenrivel.utils.DisplayTextString
import co.zenrivel.zenrivel.utils.date.DateHelper
import co.zenrivel.zenrivel.utils.TrackableCoilUrl
import co.zenrivel.zenrivel.utils.nullIfBlank

import kotlinx.coroutines.launch

import app.lifecycle.SingleLiveEvent
import analytics.Analytics
import analytics.AnalyticsHolder

class CoachingTypeViewModel(
    private val args: CoachingTypeArgs
) : BooleanViewModel() {
    // service
    private val sessionOptionProvider = SessionOptionProvider()
    private val dateTimeDisplayProvider = DateHelper.getHelper()
    val analytics: Analytics = AnalyticsHolder.analytics
    val navigator = NavigationPathResolver()
    val errorHandler: ErrorHandler = ResponseDefaults.defaults

    // saved
    var selectedOption: SessionOption? = null

    // content
    val l = MutableLiveData<DisplayText>()
    val m = MutableLiveData<TrackableCoilUrl>()
    val n = MutableLiveData<DisplayText>()
    val o = MutableLiveData<Boolean>()
    val p = MutableLiveData<DisplayText>()
    val q = MutableLiveData<DisplayText>()
    val r = MutableLiveData<Boolean>()
    val s = MutableLiveData<List<DisplayText>>()
    val t = MutableLiveData<Boolean>()
    val u = MutableLiveData<DisplayText>()
    val v = MutableLiveData<Boolean>()
    val w = MutableLiveData<DisplayText>()
    val x = SingleLiveEvent<CoachingPlanItem>()

    /**
     * A SingleLiveEvent, so a navigation event is delivered once and not replayed to a new
     * observer.
     */
    val pendingEvent = SingleLiveEvent<CoachingPlanBase>()

    init {
        loadData()
    }

    /**
     * Public, so it can be called again, and each call launches a new coroutine that writes the
     * fields again.
     */
    fun loadData() {
        viewModelScope.launch {
            val sessionOption = sessionOptionProvider.findSessionOptionForArgs(args).also {
                selectedOption = it
            }
            // The vertical entries are null when specialistVertical is null, which the nullable
            // map types allow. has_coaching_engagement is always sent as false.
            val properties = mutableMapOf<String?, Any?>(
                "vertical_id" to sessionOption.specialistVertical?.id,
                "vertical_key" to sessionOption.specialistVertical?.key,
                "coaching_type" to sessionOption.coachingType.dtoName,
                "has_coaching_engagement" to false,
            )
            analytics.trackEventWithProperties("CoachingTypePageLoaded", properties)
            l.value = sessionOption.toDisplayText()
            // The last argument is a tracking key built from the option id, so an id of 42 gives
            // "session-option-small:42".
            m.value = TrackableCoilUrl(
                sessionOption.image.small,
                null,
                "session-option-small:${sessionOption.id}"
            )
            n.value = DisplayTextString(sessionOption.label)
            // p is set inside let before o turns true, so the date text is in place when the view
            // is shown. Without endsAt, o is false and p is left untouched.
            o.value = sessionOption.endsAt?.let {
                p.value = dateTimeDisplayProvider.formatDate(it)
                true
            } ?: false
            q.value = DisplayTextString(sessionOption.description)
            // An empty but non-null useCases list still makes r true, with s set to an empty list.
            r.value = sessionOption.useCases?.let { useCases ->
                s.value = useCases.map { DisplayTextString(it) }
                true
            } ?: false
            t.value = sessionOption.disclaimer?.nullIfBlank()?.let {
                u.value = DisplayTextString(it)
                true
            } ?: false
            // Matched by the declaration order of the coaching types
            when (sessionOption.coachingType.ordinal) {
                // Coaching types at ordinals 0 to 3 show the button with a string resource label.
                // Any other type hides it and leaves w unset.
                0, 1, 2, 3 -> {
                    v.value = true
                    w.value = DisplayTextResId(2132017910)
                }

                else -> {
                    v.value = false
                }
            }
            // Set last. If an earlier step throws, the coroutine ends before this line and loading
            // keeps its previous value.
            loading.value = false
        }
    }
}
