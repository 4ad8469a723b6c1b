/*
 * Routes the plan screen's UI callbacks through one function object: each instance holds a
 * PlanFragment and an integer kind, and invoke casts its single argument and runs the matching
 * branch against that fragment. Branches navigate to fixed destinations, hand the plan list to the
 * adapter, show onboarding balloons anchored to tabs in MainFragment, render plan events as
 * navigation, dialogs or bottom sheets, and load the plan cover image. The default branch turns a
 * clicked plan entry into work on the fragment's model, mostly by setting navigationEvent to
 * LaunchVideo, LaunchWebView, LaunchNavPath or LaunchSessionDetails, all of which the kind 4
 * branch knows how to render. A private helper sends unexpected-null reports to an ErrorHandler
 * whenever data a click needs is absent.
 */
package co.zenrivel.zenrivel.manage.plans.plan

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.compose.material3.UiHelpers
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import androidx.navigation.navOptions

import co.zenrivel.zenrivel.MainFragment
import co.zenrivel.zenrivel.MainNavGraphActivity
import co.zenrivel.zenrivel.R
import co.zenrivel.zenrivel.TabType
import co.zenrivel.zenrivel.analytics.events.AdvertisementCTAClicked
import co.zenrivel.zenrivel.manage.ManageInsightsTab
import co.zenrivel.zenrivel.models.FtuxItem
import co.zenrivel.zenrivel.navigation.NavigationPath
import co.zenrivel.zenrivel.response.ErrorHandler
import co.zenrivel.zenrivel.response.ResponseDefaults
import co.zenrivel.zenrivel.sessions.details.SessionDetailsMapper
import co.zenrivel.zenrivel.ui.dialogs.GenericDialog
import co.zenrivel.zenrivel.utils.TrackableCoilUrl
import co.zenrivel.zenrivel.utils.UnexpectedNullObjectException
import co.zenrivel.zenrivel.utils.external.EmojiMetadataReader
import co.zenrivel.zenrivel.utils.TabUtils.findTabCustomView
import co.zenrivel.zenrivel.utils.loadImageRequest
import co.zenrivel.zenrivel.utils.AppExtensions
import co.zenrivel.zenrivel.views.widgets.BalloonLayoutBinder.createBalloon
import analytics.track

import com.google.android.gms.internal.mlkit_vision_common.J2_2
import com.google.android.gms.internal.mlkit_vision_common.e3_2
import com.google.android.gms.internal.mlkit_vision_face_bundled.MainNavGraph
import com.google.android.material.button.MaterialButton
import com.google.android.material.tabs.TabLayout
import com.skydoves.balloon.ArrowOrientation
import com.skydoves.balloon.Balloon
import com.skydoves.balloon.BalloonAnimation
import com.skydoves.balloon.BalloonSizeSpec
import com.skydoves.balloon.overlay.BalloonOverlayRect

import de.hdodenhof.circleimageview.CircleImageView

import okhttp3.HttpUrl.Companion.toHttpUrlOrNull

import app.cache.AssessmentAdapter

// Reports an unexpected null, with the first stack frame trimmed off the reported trace.
private inline fun reportUnexpectedNull(handler: ErrorHandler) {
    // Building the exception here is what captures the stack trace that is trimmed and logged
    // below.
    val exception = UnexpectedNullObjectException("Unexpected Null Object")
    val stackTrace = exception.stackTrace
    // copyOfRange(1, size) keeps frames 1 through size-1, so a 6-frame trace is reported as 5
    // frames; with an empty trace, from 1 exceeds to 0 and copyOfRange throws.
    exception.stackTrace = stackTrace.copyOfRange(1, exception.stackTrace.size)
    handler.log("Unexpected Null Object", exception)
}

/**
 * One callback type serves several listeners, and kind picks the branch. The arg must match what
 * that branch casts to, or a ClassCastException is thrown: View for 0 and 5, List<PlanEntry>
 * for 1, Unit for 2 and 3, PlanEvent for 4, TrackableCoilUrl? for 6, and PlanEntry for any
 * other kind.
 */
class PlanFragmentAction(
    val fragment: PlanFragment,
    val kind: Int,
) : (Any?) -> Unit {

    /**
     * Every branch wraps its work in a local function, casts arg to that function's parameter type
     * and returns its Unit result. Since fragment is declared as a non-null PlanFragment, each
     * safe cast to PlanFragment succeeds and each let block runs.
     */
    override fun invoke(
        arg: Any?,
    ) {

        // Kinds 0 to 6 are matched by value; any other integer, negative ones included, falls to
        // the final branch and is treated as a clicked PlanEntry.
        when (kind) {

            0 -> (fragment as? PlanFragment)
                ?.let {
                    fun onUpdateNavHost(
                        v: View,
                    ): Unit {
                        with(fragment) {
                            // Navigates to a fixed destination id with an empty Bundle, letting
                            // UiHelpers.applyNavAnimations fill in the navOptions builder, the
                            // same pattern kinds 4 and 5 use.
                            findNavController()
                                .navigate(
                                    2131363890,
                                    Bundle(),
                                    navOptions { UiHelpers.applyNavAnimations(this) },
                                )
                        }
                    }

                    return onUpdateNavHost(
                        arg as View,
                    )
                }

            1 -> (fragment as? PlanFragment)
                ?.let {
                    fun onBindPlan(
                        item: List<PlanEntry>,
                    ): Unit {
                        with(fragment) {
                            // Replaces the list the plan adapter displays with the given entries.
                            planAdapter.submitList(item)
                        }
                    }

                    // The element type is not checked at runtime. A list holding something other
                    // than PlanEntry fails later, inside the adapter.
                    return onBindPlan(
                        arg as List<PlanEntry>,
                    )
                }

            2 -> (fragment as? PlanFragment)
                ?.let {
                    fun onBindPlan(
                        data: Unit,
                    ): Unit {
                        with(fragment) {

                            // Both tab views start null and remain null when no tab carries the
                            // matching tag; scheduleTab is read only later, inside the dismiss
                            // listener.
                            var scheduleTab: TabLayout.TabView? = null
                            var completeTab: TabLayout.TabView? = null

                            // Takes the activity's first top-level fragment and searches its child
                            // fragments for a MainFragment. The cast is non-null, so this branch
                            // requires that fragment to exist, and an empty top-level fragment
                            // list throws IndexOutOfBoundsException at index 0.
                            val mainFragment = requireActivity().supportFragmentManager.fragments[0]
                                .childFragmentManager.fragments
                                .firstOrNull { it is MainFragment } as MainFragment

                            // Visits every tab and records the views for the SCHEDULE and
                            // MANAGE_INSIGHTS tags; if two tabs share a tag, the one at the higher
                            // index wins because each match overwrites the variable.
                            for (i in 0 until mainFragment.binding!!.tabLayout.tabCount) {
                                when (mainFragment.binding!!.tabLayout.getTabAt(i)?.tag) {

                                    TabType.SCHEDULE -> {
                                        scheduleTab = mainFragment.binding!!.tabLayout.getTabAt(i)?.view
                                    }

                                    TabType.MANAGE_INSIGHTS -> completeTab =
                                        mainFragment.binding!!.tabLayout.getTabAt(i)?.view

                                    else -> {
                                    }
                                }
                            }

                            // The balloon appears only when a MANAGE_INSIGHTS tab was found; with
                            // none, nothing is shown and the schedule tab is never highlighted.
                            completeTab?.let { anchor ->
                                val balloon = createBalloon(
                                    requireContext(),
                                    1,
                                    2132018223,
                                    2132017497,
                                    ArrowOrientation.TOP,
                                    0.5f,
                                    2132018044,
                                    viewLifecycleOwner,
                                )
                                // Displays the balloon above the insights tab view it is anchored
                                // to.
                                balloon.showAlignTop(anchor)
                                // Chains the next onboarding step: once the insights balloon is
                                // dismissed, the schedule tab is highlighted, if one was found.
                                balloon?.setOnBalloonDismissListener {
                                    scheduleTab?.let { highlightView(it) }
                                }
                            }
                        }
                    }

                    return onBindPlan(
                        arg as Unit,
                    )
                }

            3 -> (fragment as? PlanFragment)
                ?.let {
                    fun onBindPlan(
                        data: Unit,
                    ): Unit {
                        with(fragment) {

                            // When no custom view is found for the AI_COACHING tab, the branch
                            // does nothing and throws nothing.
                            val quickStartButton = findTabCustomView(TabType.AI_COACHING, requireActivity())
                            if (quickStartButton != null) {
                                // Captured by both the button listener and the dismiss listener,
                                // so the dismiss callback can tell a dismissal caused by the
                                // button from any other dismissal.
                                var tryNowClicked = false
                                // lateinit because the button's click listener is attached before
                                // the balloon is built; that listener reads balloon only when
                                // clicked, after the assignment below.
                                lateinit var balloon: Balloon

                                // Inflated with no parent and without attaching, so the view is
                                // free to be passed to the balloon as its content.
                                val rawLayout =
                                    layoutInflater.inflate(R.layout.tooltip_ai_coaching_quick_start, null, false)

                                // Every child view of the tooltip layout is required.
                                var missingId = R.id.tooltip_description
                                // Each required child is checked in turn, and missingId is
                                // advanced just before each lookup, so on the first failure it
                                // holds the id that came back null. For example, if the
                                // description and image are found but the title is not, missingId
                                // is tooltip_title when the throw is reached.
                                if ((J2_2.a(R.id.tooltip_description, rawLayout) as TextView?) != null) {
                                    missingId = R.id.tooltip_image
                                    if ((J2_2.a(R.id.tooltip_image, rawLayout) as ImageView?) != null) {
                                        missingId = R.id.tooltip_title
                                        if ((J2_2.a(R.id.tooltip_title, rawLayout) as TextView?) != null) {
                                            missingId = R.id.tooltip_try_now_button
                                            val tooltipTryNowButton =
                                                J2_2.a(R.id.tooltip_try_now_button, rawLayout) as MaterialButton?
                                            if (tooltipTryNowButton != null) {
                                                // The cast requires the tooltip layout's root to be
                                                // a LinearLayout.
                                                val root = rawLayout as LinearLayout
                                                // Combines the root and the button into the object
                                                // passed to setLayout, which becomes the balloon's
                                                // content.
                                                val views = AssessmentAdapter(root, tooltipTryNowButton)

                                                // The flag has to be set before dismiss, because
                                                // dismiss fires the dismiss listener, which reads it
                                                // immediately.
                                                tooltipTryNowButton.setOnClickListener {
                                                    tryNowClicked = true
                                                    balloon.dismiss()
                                                }

                                                // Builds a white balloon at 85% of screen width and
                                                // wrapped height, with a centered top arrow, an
                                                // overshoot animation and a rectangular overlay in
                                                // the resource grey; it follows the view lifecycle.
                                                balloon = Balloon.Builder(requireContext())
                                                    .setArrowSize(10)
                                                    .setWidthRatio(0.85f)
                                                    .setHeight(BalloonSizeSpec.WRAP)
                                                    .setArrowOrientation(ArrowOrientation.TOP)
                                                    .setArrowPosition(0.5f)
                                                    .setCornerRadius(8f)
                                                    .setBackgroundColor(Color.WHITE)
                                                    .setBalloonAnimation(BalloonAnimation.OVERSHOOT)
                                                    .setIsVisibleOverlay(true)
                                                    .setOverlayColor(
                                                        ContextCompat.getColor(
                                                            requireContext(),
                                                            R.color.liberty_grey_50_60,
                                                        ),
                                                    )
                                                    .setOverlayShape(BalloonOverlayRect)
                                                    .setLayout(views)
                                                    .setLifecycleOwner(viewLifecycleOwner)
                                                    .build()

                                                balloon.setOnBalloonDismissListener {
                                                    // Passes true only when Try now caused the
                                                    // dismissal, and false for any other way the balloon
                                                    // closes.
                                                    onAiCoachingTooltipDismissed(tryNowClicked)
                                                }
                                                // The return here skips the throw below, which is
                                                // reached only when one of the child lookups
                                                // returned null.
                                                balloon.showAlignTop(quickStartButton)
                                                return
                                            }
                                        }
                                    }
                                }
                                // getResourceName expands the id into its package:type/name form,
                                // which names the absent view in the message.
                                throw NullPointerException(
                                    "Missing required view with ID: " +
                                        rawLayout.resources.getResourceName(missingId),
                                )
                            }
                        }
                    }

                    return onBindPlan(
                        arg as Unit,
                    )
                }

            4 -> (fragment as? PlanFragment)
                ?.let {
                    fun onBindPlan(
                        event: PlanEvent,
                    ): Unit {
                        with(fragment) {

                            // A PlanEvent of any type not listed here matches no case and does
                            // nothing.
                            when (event) {
                                is LaunchWebView -> {
                                    val url = event.url
                                    findNavController()
                                        .navigate(
                                            2131363180,
                                            Bundle().apply {
                                                // The web view destination receives the URL with its
                                                // toolbar hidden and is not marked as a root web
                                                // view.
                                                putString("URL_KEY", url)
                                                putBoolean("SHOW_TOOLBAR_KEY", false)
                                                putBoolean("IS_ROOT_WEB_VIEW_KEY", false)
                                            },
                                            navOptions { UiHelpers.applyNavAnimations(this) },
                                        )
                                }

                                is LaunchVideo -> {
                                    // Videos open through openCustomTab on the instance returned
                                    // by EmojiMetadataReader.getInstance(), rather than through
                                    // the navigation graph.
                                    EmojiMetadataReader.getInstance().openCustomTab(
                                        requireContext(),
                                        event.url,
                                    )
                                }

                                is ShowSectionCompletedCelebration -> {
                                    // The sheet reads its data from the DATA_TAG argument and is
                                    // shown on the child fragment manager, so its lifecycle is
                                    // tied to this fragment.
                                    SectionCompletedBottomSheet().apply {
                                        arguments = Bundle().apply {
                                            putParcelable("DATA_TAG", event.sectionCompletedData)
                                        }
                                    }.show(childFragmentManager, "SectionCompletedBottomSheet")
                                }

                                is LaunchPlanCompletionCelebration -> {
                                    with(event) {
                                        // with(event) makes planId and completionSummary read the
                                        // event's own fields when the arguments bundle is built.
                                        PlanCompletionDialog()
                                            .apply {
                                                arguments = Bundle().apply {
                                                    putLong("PLAN_ID_KEY", planId)
                                                    putParcelable("COMPLETION_SUMMARY_KEY", completionSummary)
                                                }
                                            }.show(childFragmentManager, "PlanCompletionFragment")
                                    }
                                }

                                is ShowPlanIntroDialog -> {
                                    // The anim block is empty, so unlike the other navigations
                                    // here this destination opens without the shared nav
                                    // animations.
                                    findNavController()
                                        .navigate(
                                            2131363511,
                                            bundleOf("DATA_TAG" to event.data),
                                            navOptions { anim { } },
                                        )
                                }

                                is ShowMustScheduleSessionDialog -> {
                                    // Shows the dialog only when no fragment with this tag is
                                    // already attached, so repeated events do not stack copies of
                                    // it.
                                    if (childFragmentManager.findFragmentByTag("MUST_SCHEDULE_SESSION_DIALOG_TAG") == null) {
                                        val dialog = GenericDialog
                                            .createFromResources(
                                                context = requireContext(),
                                                titleResId = 2132017857,
                                                bodyResId = 2132017855,
                                                positiveTextResId = 2132017856,
                                            )
                                        // The lambda passed to setCallbacks scrolls the plan list
                                        // to its schedule section.
                                        dialog.setCallbacks(
                                            {
                                                scrollToSchedule()
                                            },
                                        )
                                        dialog.show(childFragmentManager, "MUST_SCHEDULE_SESSION_DIALOG_TAG")
                                    }
                                }

                                is ShowCalendarInviteSentDialog -> {
                                    // The body text comes from the event's message, resolved
                                    // against the context; title and button text are fixed
                                    // strings. Unlike the must-schedule dialog, no tag check
                                    // guards against showing it twice.
                                    val dialog = GenericDialog.createWithDefaults(
                                        title = getString(R.string.calendar_invite_sent_title),
                                        text = event.message.getText(requireContext()),
                                        positiveText = getString(R.string.calendar_invite_sent_btn_txt),
                                    )
                                    dialog.show(childFragmentManager, "CalendarInviteSentDialog")
                                }

                                is LaunchSessionDetails -> {
                                    // SessionDetailsMapper builds the destination's argument
                                    // bundle from the session id.
                                    findNavController()
                                        .navigate(
                                            2131363880,
                                            SessionDetailsMapper.bundleForAppointmentId(event.sessionId),
                                            navOptions { UiHelpers.applyNavAnimations(this) },
                                        )
                                }

                                is LaunchNavPath -> {
                                    val path = event.navPath
                                    val activity = requireActivity()
                                    // Inside MainNavGraphActivity, the path goes to that
                                    // activity's navigation view model and
                                    // AppExtensions.popToHomeOrFinish is called on it; from any
                                    // other activity, the path travels in an Intent instead.
                                    if (activity is MainNavGraphActivity) {
                                        MainNavGraph.viewModel(activity).navigateTo(path)
                                        AppExtensions.popToHomeOrFinish(e3_2.a(activity), activity)
                                    } else {
                                        with(Intent(activity, MainNavGraphActivity::class.java)) {
                                            putExtra("NAVIGATION_PATH_KEY", path)
                                            // CLEAR_TOP with SINGLE_TOP means that when
                                            // MainNavGraphActivity is already in the task, the
                                            // activities above it are finished and the existing
                                            // instance receives the intent rather than a new
                                            // instance being created.
                                            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
                                            activity.startActivity(this)
                                        }
                                    }
                                }
                            }
                        }
                    }

                    return onBindPlan(
                        arg as PlanEvent,
                    )
                }

            5 -> (fragment as? PlanFragment)
                ?.let {
                    fun onBindPlan(
                        v: View,
                    ): Unit {
                        with(fragment) {
                            // Opens a fixed destination with FULL_SCREEN_KEY set to true.
                            findNavController()
                                .navigate(
                                    2131362262,
                                    Bundle().apply { putBoolean("FULL_SCREEN_KEY", true) },
                                    navOptions { UiHelpers.applyNavAnimations(this) },
                                )
                        }
                    }

                    return onBindPlan(
                        arg as View,
                    )
                }

            6 -> (fragment as? PlanFragment)
                ?.let {
                    fun onBindPlan(
                        trackUrl: TrackableCoilUrl?,
                    ): Unit {
                        with(fragment) {
                            // A null URL returns early and leaves whatever image the cover avatar
                            // already shows.
                            if (trackUrl == null) return
                            (binding.planCover.mAvatar as CircleImageView)
                                .loadImageRequest(trackUrl) { }
                        }
                    }

                    return onBindPlan(
                        arg as TrackableCoilUrl?,
                    )
                }

            else -> (fragment as? PlanFragment)
                ?.let {
                    fun onBindPlan(
                        clickedItem: PlanEntry,
                    ): Unit {
                        // with(fragment.model) makes emitLink, navigationEvent, manageService,
                        // currentManageData and the other names below resolve on the plan's model.
                        with(fragment.model) {

                            // Dispatches on the runtime type of the clicked entry; each case
                            // either emits a link, sets navigationEvent, or reports missing data.
                            when (clickedItem) {

                                is PlanItem2 -> {
                                    // The two fixed ids are checked before isFtux, so an item
                                    // carrying either id takes that path even when it is also
                                    // flagged FTUX.
                                    val id = clickedItem.planItemId
                                    if (id == "ANDROID:POST_PLAN_SESSION_PREP") {
                                        // The path is concatenated to webAppUrl as-is, so a
                                        // trailing slash on webAppUrl would produce a double slash
                                        // in the link.
                                        emitLink(manageService.webAppUrl + "/frontend/connect/modules/prepare-for-session")
                                    } else if (id == "ANDROID:REVIEW_INSIGHTS") {
                                        // Opens the Insights tab of the insights screen through a
                                        // LaunchNavPath event, which kind 4 renders.
                                        navigationEvent.value =
                                            LaunchNavPath(
                                                NavigationPath.MeInsightsViewPath(
                                                    ManageInsightsTab.Insights,
                                                ),
                                            )
                                    } else if (clickedItem.isFtux) {
                                        // Missing FTUX data is reported, and nothing is emitted
                                        // for the click.
                                        val manageFtux = currentManageData.ftuxData.ftux
                                        if (manageFtux != null) {
                                            val item = manageFtux.items.firstOrNull {
                                                // The FTUX item id is compared in string form, since
                                                // clickedItem.planItemId is a string. For example, an item
                                                // id of 42 matches "42".
                                                it.id.toString() == clickedItem.planItemId
                                            }
                                            // No FTUX item with a matching id: the click is
                                            // reported and produces no event.
                                            if (item == null) {
                                                reportUnexpectedNull(ResponseDefaults.errorHandler)
                                            } else {
                                                when (item.type) {
                                                    FtuxItem.ItemType.WHAT_TO_EXPECT_VIDEO -> {
                                                        // Only a complete link chain with links, videoUrl
                                                        // and href all present posts LaunchVideo and marks
                                                        // the item complete; if any part is missing, neither
                                                        // happens.
                                                        item.links?.videoUrl?.href?.let { link ->
                                                            navigationEvent.value = LaunchVideo(link)
                                                            userRepository.markFtuxItemComplete(item.id)
                                                        }
                                                    }

                                                    else -> {
                                                        // Every other FTUX item type opens its
                                                        // call-to-action in a web view with subflow=true
                                                        // appended, so a link ending in ?a=1 becomes one
                                                        // ending in ?a=1&subflow=true.
                                                        item.links?.callToActionUrl?.href?.let { link ->
                                                            val url = link.toHttpUrlOrNull()
                                                                ?.newBuilder()
                                                                ?.addQueryParameter("subflow", "true")
                                                                ?.build()
                                                            // toHttpUrlOrNull returns null for a string that is
                                                            // not a valid http or https URL, and that case is
                                                            // reported instead of opening anything.
                                                            if (url == null) {
                                                                reportUnexpectedNull(ResponseDefaults.errorHandler)
                                                            } else {
                                                                navigationEvent.value =
                                                                    LaunchWebView(
                                                                        url.toString(),
                                                                    )
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        } else {
                                            reportUnexpectedNull(ResponseDefaults.errorHandler)
                                        }
                                    } else {
                                        val plan = currentManageData.plan
                                        if (plan != null) {
                                            // Searches the subsections of every section in order
                                            // and takes the first whose id equals the clicked item
                                            // id.
                                            val subsection = plan.sections
                                                .flatMap { section -> section.subsections }
                                                .firstOrNull { it.id == clickedItem.planItemId }
                                            if (subsection == null) {
                                                reportUnexpectedNull(ResponseDefaults.errorHandler)
                                            } else {
                                                // A matched subsection without a call-to-action href
                                                // does nothing and reports nothing.
                                                subsection.links
                                                    ?.callToActionUrl
                                                    ?.href
                                                    ?.let(::emitLink)
                                            }
                                        } else {
                                            reportUnexpectedNull(ResponseDefaults.errorHandler)
                                        }
                                    }
                                }

                                is SessionItem -> {

                                    // FTUX sessions try the appointment deeplink first and fall
                                    // back to the appointment URL; any other session type opens
                                    // its session details.
                                    if (clickedItem.type ==
                                        SessionItem.SessionType.FTUX
                                    ) {
                                        val links = currentManageData.ftuxData.ftux?.links
                                        if (links == null) {
                                            reportUnexpectedNull(ResponseDefaults.errorHandler)
                                        } else {
                                            links.appointmentCallToActionDeeplink
                                                ?.href
                                                ?.let { href ->
                                                    val path = navigator.resolveUri(href)
                                                    // handled is Unit only when the deeplink resolved
                                                    // and LaunchNavPath was posted, and only then does
                                                    // the click end here. An unresolved deeplink is
                                                    // reported and then also falls through to the URL
                                                    // fallback below.
                                                    val handled = if (path == null) {
                                                        reportUnexpectedNull(errorHandler)
                                                        null
                                                    } else {
                                                        navigationEvent.value =
                                                            LaunchNavPath(
                                                                path,
                                                            )
                                                        Unit
                                                    }
                                                    if (handled != null) {
                                                        return
                                                    }
                                                }

                                            // Reached when there is no deeplink href or it could
                                            // not be resolved; a missing URL href is reported as
                                            // well.
                                            val href = links.appointmentCallToActionUrl?.href
                                            if (href == null) {
                                                reportUnexpectedNull(ResponseDefaults.errorHandler)
                                            } else {
                                                emitLink(href)
                                            }
                                        }
                                    } else {
                                        // Non-FTUX sessions open their details screen by
                                        // appointment id.
                                        navigationEvent.value =
                                            LaunchSessionDetails(
                                                clickedItem.appointmentId,
                                            )
                                    }
                                }

                                is ConnectWithOthersItem -> {
                                    val type = clickedItem.type
                                    // Only coaching circles and 360 feedback open a page from the
                                    // card; any other card (the belonging card) opens nothing.
                                    val link = when (type) {
                                        is CoachingCircle -> {
                                            // The analytics event records whether the user is
                                            // already registered for the circle.
                                            analytics.track(
                                                AdvertisementCTAClicked(
                                                    "Coaching Circles",
                                                    type.registered,
                                                ),
                                            )
                                            "/frontend/connect/coaching-circles/" + type.groupCoachingSeriesId
                                        }

                                        is ThreeSixtyFeedbackItem -> {
                                            analytics.track(
                                                AdvertisementCTAClicked(
                                                    "360 Feedback",
                                                ),
                                            )
                                            "/frontend/assessments/three-sixty/intro"
                                        }

                                        else -> return
                                    }
                                    // Opens the chosen path on the web app; for a coaching circle
                                    // with groupCoachingSeriesId 7, the link is webAppUrl followed
                                    // by /frontend/connect/coaching-circles/7.
                                    emitLink(manageService.webAppUrl + link)
                                }

                                else -> {
                                    // Any PlanEntry subtype that no case above handles is reported
                                    // by its simple class name, and nothing else happens.
                                    errorReporter.error(
                                        "InvalidPlanViewItemClicked",
                                        "Unexpected plan type " + clickedItem.javaClass.simpleName,
                                        false,
                                    )
                                }
                            }
                        }
                    }

                    // A non-PlanEntry arg, including null, throws a ClassCastException or
                    // NullPointerException at this cast.
                    return onBindPlan(arg as PlanEntry)
                }
        }
    }
}
