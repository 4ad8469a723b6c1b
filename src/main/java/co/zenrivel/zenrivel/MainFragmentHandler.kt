/*
 * Sets up MainFragment's bottom tab bar and sends navigation events to their destinations.
 * setupTabs builds one BottomBarButton per TabType and selects the remembered tab or the first
 * one. It then observes NavigationViewModel: selectedTab swaps tab fragments in
 * childFragmentManager by the tag "TabTypeFragment:<name>", contentState shows or hides the nudge
 * bar, and videoLaunchEvent is passed to navigate. navigate branches on the event's type and opens
 * a NavController destination with an argument bundle, a bottom sheet, a dialog or an external
 * launcher. currentTab is the shared state: the selection observer reads it to decide what to
 * rebuild and writes it after each committed transaction.
 */
package co.zenrivel.zenrivel

import android.os.Bundle
import android.view.View
import androidx.compose.material3.UiHelpers
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.commitNow
import androidx.navigation.navOptions
import co.zenrivel.zenrivel.ac.create.CreateBottomSheet
import co.zenrivel.zenrivel.ixvetor.message.ArtifactViewData
import co.zenrivel.zenrivel.ixvetor.recording.IxveTorRecordingFragment
import co.zenrivel.zenrivel.analytics.events.PageName
import co.zenrivel.zenrivel.assessments.micro.MicroAssessmentArgs
import co.zenrivel.zenrivel.assessments.micro.MicroAssessmentBottomSheet
import co.zenrivel.zenrivel.coaching.plan.CoachingPlanArgs
import co.zenrivel.zenrivel.coaching.plan.CoachingTypeArgs
import co.zenrivel.zenrivel.coaching.selection.CoachSelectionArgs
import co.zenrivel.zenrivel.messages.CoachMessagesArgs
import co.zenrivel.zenrivel.messages.ConverationMessagesArgs
import co.zenrivel.zenrivel.models.ActivityKey
import co.zenrivel.zenrivel.models.Role
import co.zenrivel.zenrivel.navigation.NavigationPath
import co.zenrivel.zenrivel.network.services.ServiceHolder
import co.zenrivel.zenrivel.permissions.DeniedBeforePermissionRequested
import co.zenrivel.zenrivel.permissions.FirstTimePermissionsRequested
import co.zenrivel.zenrivel.permissions.PermissionRequestManager
import co.zenrivel.zenrivel.sessions.schedule.buildUserScheduleArgs
import co.zenrivel.zenrivel.ui.dialogs.GenericDialogFactory
import co.zenrivel.zenrivel.ui.dialogs.setActions
import co.zenrivel.zenrivel.utils.DisplayTextResId
import co.zenrivel.zenrivel.utils.ErrorLogger
import co.zenrivel.zenrivel.utils.UnexpectedNullObjectException
import co.zenrivel.zenrivel.views.widgets.buttons.BottomBarButton
import co.zenrivel.zenrivel.views.widgets.dialogs.NotificationPermissionBottomSheet
import co.zenrivel.zenrivel.webview.WebFragment
import co.zenrivel.zenrivel.webview.createUrlBundle
import app.dispatch.DispatchRunnable
import com.google.android.gms.internal.mlkit_vision_common.l2_2
import androidx.navigation.fragment.findNavController
import com.google.android.gms.internal.mlkit_vision_face_bundled.VideoChatIntents
import app.ui.binding.MainBinding
import extensions.bindClick
import app.features.FeatureGate
import app.features.FeatureProviders

/** What the create sheet runs with the conversation picked in it. */
typealias MainFragmentHandler = (Long) -> Unit

/**
 * Preconditions: binding must be set, because binding!! throws otherwise. When currentTab is null,
 * tabs must hold at least one entry, because tabs[0] is read. Tabs are added in list order. With a
 * single tab the bar is hidden (size 1 gives isVisible false), but that tab is still selected and
 * its fragment shown.
 */
fun MainFragment.setupTabs(tabs: List<TabType>) {
    with(binding!! as MainBinding) {
        tabLayout.isVisible = tabs.size > 1

        tabs.forEach { type ->
            tabLayout.apply {
                addTab(
                    newTab().apply {
                        // Each tab's custom view is a BottomBarButton. setActionButton(true) marks
                        // ButtonNavigation entries, which act as buttons rather than
                        // fragment-owning tabs.
                        customView = BottomBarButton(requireContext()).apply {
                            setActionButton(type.tabAction is TabAction.ButtonNavigation)
                            setImageResource(type.imageResId())
                            setText(type.textRestId)

                            // ButtonNavigation tabs run their own click action (the Create tab opens
                            // the create flow), because the selectedTab observer rejects any tab that
                            // is not BottomNavigation.
                            if (type.tabAction is TabAction.ButtonNavigation) {
                                val clickAction = TabClickAction(this@setupTabs, type)
                                bindClick(false) { clickAction(this) }
                                // The button does not take focus itself. Keyboard activation of a
                                // ButtonNavigation tab goes through the TabKeyListener set on the
                                // tab's own view below.
                                isFocusable = false
                            }
                        }

                        if (type.tabAction is TabAction.ButtonNavigation) {
                            view.setOnKeyListener(TabKeyListener(this@setupTabs, type))
                        }

                        // The tag is the only link from a TabLayout tab back to its TabType. The
                        // selection observer reads it for every index to rebuild the fragment
                        // tags, so each tab must carry its type here.
                        tag = type
                    }
                )
            }
        }

        // When currentTab is already set, for example after the view is recreated, that tab is
        // re-selected directly. When currentTab is null, the view model is asked to select the
        // first tab with no action, which then arrives through the selectedTab observer below.
        currentTab?.let(this@setupTabs::selectTab) ?: run {
            (model as NavigationViewModel).selectTab(tabs[0], null)
        }

        // Added after the initial selection above, so that selection is made before
        // tabSelectedListener is registered.
        tabLayout.addOnTabSelectedListener(tabSelectedListener)

        // Paths emitted by the shared navigation view model are handed to followNavigationPath.
        // Null emissions are ignored.
        navViewModelLazy.value.navigationPaths.observe(viewLifecycleOwner) {
            it?.also { path -> (model as NavigationViewModel).followNavigationPath(path) }
        }

        (model as NavigationViewModel).selectedTab.observe(viewLifecycleOwner) { selection ->
            val tab = selection.tab
            // Only BottomNavigation tabs own a fragment. For any other tab action, the selection
            // is logged as an error and nothing else happens, including its pending action.
            val bottomNavigation = tab.tabAction as? TabAction.BottomNavigation
            val logger = ErrorLogger()
            if (bottomNavigation == null) {
                val error = UnexpectedNullObjectException("Only BottomNavigation selection supported")
                // Drop the current frame so the reported trace starts at the caller
                error.stackTrace = error.stackTrace.copyOfRange(1, error.stackTrace.size)
                logger.logException("Only BottomNavigation selection supported", error, false)
            } else {
                // Selecting the tab that is already current skips the whole fragment transaction.
                // Only the selection's action, further down, still runs.
                if (currentTab != tab) {
                    selectTab(tab)
                    // Builds one BottomNavState per tab in layout order. Each pairs the tab type
                    // with its fragment tag and the fragment already registered under that tag.
                    // That fragment is null if the tab was never shown or was removed earlier.
                    val tabFragments = ArrayList<BottomNavState>()
                    for (index in 0 until tabLayout.tabCount) {
                        // The index stays within 0 until tabCount, so getTabAt returns a tab here.
                        // getTabType reads back the TabType stored in the tab's tag.
                        val tabType = MainFragment.getTabType(tabLayout.getTabAt(index)!!)
                        // For example, a tab type named HOME gets the tag "TabTypeFragment:HOME".
                        // Lookup here and add below use the same string, so the two must stay
                        // identical.
                        val fragmentTag = "TabTypeFragment:" + tabType.name
                        tabFragments.add(
                            BottomNavState(tabType, fragmentTag, childFragmentManager.findFragmentByTag(fragmentTag)),
                        )
                    }
                    // Hiding or removing the other tabs and showing or adding the selected one all
                    // go into a single transaction, applied at once: a selection that follows at
                    // once (a link's tab right after the first tab) then finds this one's fragment
                    // by its tag and hides it.
                    childFragmentManager.commitNow {
                        // Other tabs are hidden, or removed when they reload on navigation
                        tabFragments.filter { it.tab != tab }.forEach { entry ->
                            val fragment = entry.existingFragment
                            // A tab that was never shown has no fragment, so there is nothing to
                            // hide or remove.
                            if (fragment != null) {
                                // Removing a reloadOnNavigation tab's fragment means its next
                                // selection finds no fragment by tag and builds a new one through
                                // fragmentProvider. Hidden fragments keep their state and are
                                // shown again as they were.
                                if (entry.tab.reloadOnNavigation) {
                                    remove(fragment)
                                } else {
                                    hide(fragment)
                                }
                            }
                        }

                        // reselected is true when currentTab already equals the tab at this point.
                        // The selected tab's existing fragment is then replaced by a freshly
                        // provided one instead of simply being shown.
                        val reselected = currentTab == tab
                        val selected = tabFragments.firstOrNull { it.tab == tab }
                        val message = "Unable to find $tab in current bottom nav"
                        val errorLogger = ErrorLogger()
                        // selected is null when the tab is not one of the layout's tabs. The error
                        // is reported and nothing is shown or added, while the hide and remove
                        // steps already queued for the other tabs still apply.
                        if (selected == null) {
                            val error = UnexpectedNullObjectException(message)
                            error.stackTrace = error.stackTrace.copyOfRange(1, error.stackTrace.size)
                            l2_2.b(errorLogger, message, error, 4)
                        } else {
                            val fragment = selected.existingFragment
                            if (fragment != null) {
                                if (reselected) {
                                    // Recreate the tab's fragment from scratch
                                    remove(fragment)
                                    add(
                                        R.id.container_tabs,
                                        (selected.tab.tabAction as TabAction.BottomNavigation).fragmentProvider(),
                                        selected.fragmentTag,
                                    )
                                } else {
                                    show(fragment)
                                }
                            } else {
                                // First visit to a tab: the fragment from fragmentProvider goes
                                // into R.id.container_tabs under its tag, so later selections find
                                // it with findFragmentByTag.
                                add(
                                    R.id.container_tabs,
                                    (selected.tab.tabAction as TabAction.BottomNavigation).fragmentProvider(),
                                    selected.fragmentTag,
                                )
                            }
                        }
                    }
                    // currentTab is updated only after commitNow returns. Inside the transaction
                    // above it therefore still holds the previous tab.
                    currentTab = tab
                }
                // The action runs whether or not the tab changed. It is posted to tabLayout's
                // message queue, so it runs after this observer returns and after the committed
                // transaction has placed the tab's fragment.
                selection.action?.let { action ->
                    tabLayout.post(DispatchRunnable(this@setupTabs, 13, selection, action))
                }
            }
        }
        (model as NavigationViewModel).contentState.observe(viewLifecycleOwner) { content ->
            // Each session-hub state shows its nudge bar; a hidden hub hides it.
            val showNudge: Function0<*>? = when (content) {
                // Object states are matched by equality and pick a MainFragmentDialogAction. The
                // data-carrying states pass their content to MainFragmentQuantityDialog, and each
                // kind gets its own index.
                SessionHubSchedule -> MainFragmentDialogAction(this@setupTabs, 0)
                SessionHubNoSessionsRemaining -> MainFragmentDialogAction(this@setupTabs, 1)
                SessionHubJoinNow -> MainFragmentDialogAction(this@setupTabs, 2)
                SessionHubStartingNow -> MainFragmentDialogAction(this@setupTabs, 3)
                is ScheduleSessionRemainingSessionsNudge -> MainFragmentQuantityDialog(this@setupTabs, content, 0)
                is JoinSessionSoon -> MainFragmentQuantityDialog(this@setupTabs, content, 1)
                is ViewSessionStartsSoon -> MainFragmentQuantityDialog(this@setupTabs, content, 2)
                else -> null
            }
            // Any other state, null included, hides the container with GONE so it takes no layout
            // space.
            if (showNudge == null) {
                nudgeBarContainer.visibility = View.GONE
            } else {
                // The inflated nudge bar is given a callback that invokes the action chosen above.
                inflateNudgeBar { showNudge() }
            }
        }

        (model as NavigationViewModel).videoLaunchEvent.observe(viewLifecycleOwner) { this@setupTabs.navigate(it) }
    }
}

/**
 * Dispatches on the runtime type of event. null and unmatched types fall to else and do nothing.
 * Most branches use findNavController, so the fragment must be inside a NavHost. Those passing
 * null navOptions get no animations, and the rest apply UiHelpers.applyNavAnimations. Every branch
 * that reads ServiceHolder.instance.currentClusterConfig!! throws when no cluster config is set.
 */
fun MainFragment.navigate(event: Any?) {
    when (event) {
        is LaunchSessionDetails -> navigateToAppointment(event.sessionId, null, null)
        is LaunchSessionDetailsAction -> navigateToAppointment(event.sessionId, event.sessionAction, event.additionalParams)

        is LaunchVideoChat -> {
            // The feature flag chooses the in-app video destination. Otherwise the session is
            // opened through videoChatLauncher with an intent from
            // VideoChatIntents.forAppointment.
            if ((FeatureProviders.current() as FeatureGate).flags.isFeatureEnabled("webview_video_sessions_test")) {
                findNavController().navigate(
                    R.id.daily_video,
                    Bundle().apply {
                        // callId, links.startCall and its href are all force-unwrapped. If any of
                        // them is missing, an exception is thrown before navigation starts.
                        putInt("CALL_ID_KEY", event.session.callId!!)
                        putString("CALL_URL_KEY", event.session.links.startCall!!.href!!)
                    },
                    navOptions {
                        UiHelpers.applyNavAnimations(this)
                    },
                )
            } else {
                videoChatLauncher.launch(
                    VideoChatIntents.forAppointment(
                        event.session,
                        false,
                        requireActivity(),
                    ),
                )
            }
        }
        is LaunchVideoChatInExternalApp -> {
            // External app URLs and custom tabs are opened through appUtils rather than the
            // NavController.
            appUtils.openAppUrl(this, event.externalAppUrl)
        }
        is LaunchGenericWebView -> {
            findNavController().navigate(
                R.id.generic_web_view,
                createUrlBundle(event.url),
                navOptions { UiHelpers.applyNavAnimations(this) },
            )
        }
        is LaunchExternalWebBrowser -> appUtils.openCustomTab(requireContext(), event.url)
        is LaunchMessages -> findNavController().navigate(
            R.id.web_view_messages_fragment,
            bundleOf("ARGS_KEY" to CoachMessagesArgs(ServiceHolder.instance.currentClusterConfig!!.webAppUrl + "/users/" + event.coachId)),
            navOptions { UiHelpers.applyNavAnimations(this) },
        )
        is LaunchConversationMessages -> findNavController().navigate(
            R.id.web_view_messages_fragment,
            bundleOf("ARGS_KEY" to ConverationMessagesArgs(event.conversation)),
            navOptions { UiHelpers.applyNavAnimations(this) },
        )
        is LaunchLighthouseMessages -> findNavController().navigate(
            R.id.web_view_fragment,
            Bundle().apply {
                // The full URL is built from the current cluster's webAppUrl. The two flags open
                // the web view without a toolbar and not as the root web view.
                putString(
                    "URL_KEY",
                    ServiceHolder.instance.currentClusterConfig!!.webAppUrl + "/frontend/grow/messages/lighthouse?subflow=true",
                )
                putBoolean("SHOW_TOOLBAR_KEY", false)
                putBoolean("IS_ROOT_WEB_VIEW_KEY", false)
            },
            navOptions { UiHelpers.applyNavAnimations(this) },
        )

        is LaunchExtendedNetworkCoachingType ->
            findNavController().navigate(
                R.id.tab_coaching_plan,
                Bundle().apply {
                    // The specialist-vertical and on-demand branches reach the same destination
                    // and differ only in the CoachingTypeArgs stored under "ARGS_KEY". Both pass
                    // null navOptions.
                    putSerializable("ARGS_KEY", CoachingTypeArgs.SpecialistVertical(event.specialistVerticalId))
                },
                null,
            )

        is LaunchOnDemandCoaching ->
            findNavController().navigate(
                R.id.tab_coaching_plan,
                Bundle().apply {
                    putSerializable(
                        "ARGS_KEY",
                        CoachingTypeArgs.OnDemand,
                    )
                },
                null,
            )

        is LaunchMpNativeAssessment -> findNavController().navigate(
            R.id.mp_native_fragment,
            Bundle().apply {
                putString(
                    "ASSESSMENT_NAME_KEY",
                    event.assessmentName,
                )
            },
            null,
        )
        is LaunchWebAssessment -> {
            // The assessment bundle combines the event's name and additional params, with null for
            // the third argument.
            findNavController().navigate(
                R.id.assessment_fragment,
                WebFragment.createAssessmentBundle(event.assessmentName, event.additionalParams, null),
                null,
            )
        }
        is LaunchAssessmentUrl -> {
            findNavController().navigate(
                R.id.assessment_fragment,
                WebFragment.buildBundle(event.assessmentUrl),
                null,
            )
        }
        is LaunchMicroAssessment -> MicroAssessmentBottomSheet().apply {
            arguments = Bundle().apply {
                putSerializable("ARGS_KEY", MicroAssessmentArgs.UrlMicroAssessmentArgs(event.assessmentUrl))
            }
        }.show(childFragmentManager, "MICRO_ASSESSMENT")

        is LaunchPmFitMicroAssessment -> MicroAssessmentBottomSheet().apply {
            arguments = Bundle().apply {
                putSerializable("ARGS_KEY", MicroAssessmentArgs.PMFitMicroAssessmentArgs)
            }
        }.show(childFragmentManager, "MICRO_ASSESSMENT_PM_FIT")

        is LaunchWorkshopPostSessionAssessment -> findNavController().navigate(
            R.id.assessment_fragment,
            WebFragment.buildBundle(WebFragment.apiBaseUrl + "/member/workshop_post_session_assessment"),
            null,
        )

        is LaunchGroupCoachingDetails -> {
            findNavController().navigate(
                R.id.group_coaching_details_fragment,
                Bundle().apply { putString("SERIES_URL_KEY", event.groupCoachingSeriesUrl) },
                null,
            )
        }
        is LaunchGroupCoachingDetailsBySeriesId -> findNavController().navigate(
            2131363351,
            Bundle().apply {
                putString(
                    "SERIES_URL_KEY",
                    ServiceHolder.instance.currentClusterConfig!!.webAppUrl + "/group_coaching_series/" + event.seriesId,
                )
            },
            navOptions { UiHelpers.applyNavAnimations(this) },
        )
        is LaunchGoals -> findNavController().navigate(R.id.web_view_goals_fragment, null, navOptions { UiHelpers.applyNavAnimations(this) })
        is LaunchProfile -> findNavController().navigate(R.id.settings_fragment, null, navOptions { UiHelpers.applyNavAnimations(this) })
        is LaunchSubscription -> findNavController().navigate(R.id.subscription_fragment, null, navOptions { UiHelpers.applyNavAnimations(this) })
        is WorkshopJoinDialogEvent -> {
            val dialog = GenericDialogFactory.createWithDefaults(
                getString(R.string.workshop_coming_soon_title),
                getString(R.string.workshop_coming_soon_body),
                getString(R.string.workshop_coming_soon_button),
                null,
                getString(2132017300),
            )
            // Joining runs the launch the view model held back for this confirmation.
            dialog.setActions({ MainFragmentDialogAction(this, 4).invoke() })
            // Shown in parentFragmentManager under "WorkshopJoinDialog", whereas the bottom sheets
            // in this method use childFragmentManager.
            dialog.show(parentFragmentManager, "WorkshopJoinDialog")
        }

        is LaunchFullScreenWebView -> {
            findNavController().navigate(
                2131362262,
                Bundle().apply {
                    // Only the full-screen flag is passed; no URL goes into this bundle.
                    putBoolean("FULL_SCREEN_KEY", true)
                },
                navOptions { UiHelpers.applyNavAnimations(this) },
            )
        }

        is LaunchCoachRole -> {
            findNavController().navigate(
                R.id.drill_coach_detail_fragment,
                Bundle().apply {
                    // The role is always Role.PRIMARY, whatever the event holds.
                    putParcelable("COACH_ROLE_KEY", Role.PRIMARY)
                },
                null,
            )
        }
        is LaunchCoachingType -> {
            // No navigation happens here; the event's sessionOptionId is passed to showError.
            showError(event.sessionOptionId)
        }
        is LaunchCoachSelection -> {
            // A null recommendationSetId selects the user's own recommendations. Otherwise the id
            // is converted with toInt() and wrapped in CoachRecommendationSetIdArgs.
            val recommendationSetId = event.recommendationSetId
            findNavController().navigate(
                R.id.coach_search_fragment,
                Bundle().apply {
                    putSerializable(
                        "ARGS_KEY",
                        if (recommendationSetId != null) {
                            CoachSelectionArgs.CoachRecommendationSetIdArgs(recommendationSetId.toInt())
                        } else {
                            CoachSelectionArgs.UserCoachRecommendationsArgs
                        },
                    )
                },
                navOptions { UiHelpers.applyNavAnimations(this) },
            )
        }

        is LaunchActivity -> findNavController().navigate(
            R.id.activity_fragment,
            bundleOf(
                "ACTIVITY_KEY" to ActivityKey(
                    ServiceHolder.instance.currentClusterConfig!!.webAppUrl + "/activities/" + event.activityId,
                ),
            ),
            navOptions { UiHelpers.applyNavAnimations(this) },
        )
        is LaunchResourceResolver -> findNavController().navigate(
            R.id.web_view_resource_resolver,
            Bundle().apply {
                putString("RESOURCE_URL_KEY", event.resourceUrl)
            },
            navOptions { UiHelpers.applyNavAnimations(this) },
        )
        is LaunchScheduleWithCoach -> findNavController().navigate(R.id.user_schedule_fragment, buildUserScheduleArgs(event.coachId, event.coachRole, requireContext()), navOptions { UiHelpers.applyNavAnimations(this) })
        is LaunchScheduleWithManageCoach -> findNavController().navigate(
            R.id.web_view_fragment,
            Bundle().apply {
                putString("URL_KEY", event.url)
                putBoolean("SHOW_TOOLBAR_KEY", false)
                putBoolean("IS_ROOT_WEB_VIEW_KEY", false)
            },
            navOptions { UiHelpers.applyNavAnimations(this) },
        )
        is LaunchCoachMatch -> findNavController().navigate(
            R.id.support_survey_fragment,
            Bundle().apply {
                // isCare chooses CoachingTypeArgs.Care, otherwise CoachingTypeArgs.Primary.
                putSerializable(
                    "ARGS_KEY",
                    if (event.isCare) CoachingTypeArgs.Care else CoachingTypeArgs.Primary,
                )
            },
            navOptions { UiHelpers.applyNavAnimations(this) },
        )

        is LaunchCoachingCirclesCohortRegistration -> {
            // Two destinations are navigated to in order: the series page with the series URL,
            // then cohort registration with the raw series id.
            findNavController().navigate(
                2131363351,
                Bundle().apply { putString("SERIES_URL_KEY", ServiceHolder.instance.currentClusterConfig!!.webAppUrl + "/group_coaching_series/" + event.seriesId) },
                null,
            )
            findNavController().navigate(
                R.id.cohort_registration,
                Bundle().apply {
                    putSerializable("COACHING_CIRCLE_SERIES_ID_KEY", event.seriesId)
                },
                navOptions { UiHelpers.applyNavAnimations(this) },
            )
        }
        is LaunchCoachingPlanPage ->
            findNavController().navigate(
                2131362682,
                Bundle().apply {
                    // This branch and the one-on-one branch use the same destination and differ
                    // only in the Mode stored under "MODE_KEY".
                    putSerializable(
                        "MODE_KEY",
                        CoachingPlanArgs.Mode.ONLY_GROUP_COACHING,
                    )
                },
                navOptions { UiHelpers.applyNavAnimations(this) },
            )
        is LaunchCareOnboarding -> findNavController().navigate(
            R.id.webview_onboarding_fragment,
            WebFragment.buildBundle(WebFragment.apiBaseUrl + "/member/care_onboarding"),
            navOptions {
                UiHelpers.applyNavAnimations(this)
            },
        )
        is LaunchAccountCreation -> findNavController().navigate(
            R.id.webview_onboarding_fragment,
            WebFragment.buildBundle(WebFragment.apiBaseUrl + "/member/account_creation"),
            navOptions {
                UiHelpers.applyNavAnimations(this)
            },
        )
        is LaunchReport -> findNavController().navigate(
            R.id.web_view_pdf_fragment,
            bundleOf(
                "LINK_KEY" to ServiceHolder.instance.currentClusterConfig!!.webAppUrl + "/assessments/" + event.reportId,
                "TITLE_KEY" to null,
            ),
            navOptions { UiHelpers.applyNavAnimations(this) },
        )
        is LaunchWpa -> {
            findNavController().navigate(
                2131364018,
                Bundle(),
                navOptions { UiHelpers.applyNavAnimations(this) },
            )
        }
        is LaunchStoryCoachingDetailsPage -> {
            findNavController().navigate(
                R.id.story_coaching_details_fragment,
                Bundle().apply { putInt("STORY_COACHING_ID_KEY", event.storyCoachingId) },
                navOptions { UiHelpers.applyNavAnimations(this) },
            )
        }
        is LaunchOneOnOneCoaching ->
            findNavController().navigate(
                2131362682,
                Bundle().apply {
                    putSerializable(
                        "MODE_KEY",
                        CoachingPlanArgs.Mode.ONLY_ONE_ON_ONE,
                    )
                },
                navOptions { UiHelpers.applyNavAnimations(this) },
            )
        is LaunchCoachingPlanEmpty ->
            findNavController().navigate(
                R.id.tab_coaching_none,
                Bundle(),
                navOptions { UiHelpers.applyNavAnimations(this) },
            )

        is LaunchNotificationPermission -> {
            // The sheet created here is used only by the first branch. The classification of the
            // request's permissions decides the path. A first request, or a denial made before any
            // request, shows the sheet at once unless one already exists under
            // "NOTIFICATION_PERMISSION_TAG".
            val permissionBottomSheet: DialogFragment = NotificationPermissionBottomSheet()
            val permissionManager = permissionRequester as PermissionRequestManager
            val permissionClassification =
                permissionManager.classifyPermissions(permissionManager.request.permissions)
            when (permissionClassification) {
                is FirstTimePermissionsRequested, is DeniedBeforePermissionRequested -> {
                    if (childFragmentManager.findFragmentByTag("NOTIFICATION_PERMISSION_TAG") == null) {
                        permissionBottomSheet.show(
                            childFragmentManager,
                            "NOTIFICATION_PERMISSION_TAG",
                        )
                    }
                }
                else -> FeatureProviders.featureManager.notificationPermissionFlag.observe(viewLifecycleOwner) { enabled ->
                    if (enabled == true &&
                        childFragmentManager.findFragmentByTag("NOTIFICATION_PERMISSION_TAG") == null
                    ) {
                        NotificationPermissionBottomSheet().show(
                            childFragmentManager,
                            "NOTIFICATION_PERMISSION_TAG",
                        )
                    }
                }
            }
        }
        is LaunchNotificationPermissionRequest ->
            FeatureProviders.featureManager.notificationPermissionFlag.observe(viewLifecycleOwner) { enabled ->
                if (enabled == true &&
                    childFragmentManager.findFragmentByTag("NOTIFICATION_PERMISSION_TAG") == null
                ) {
                    NotificationPermissionBottomSheet().show(
                        childFragmentManager,
                        "NOTIFICATION_PERMISSION_TAG",
                    )
                }
            }

        is LaunchSetupUrl -> findNavController().navigate(
            R.id.webview_onboarding_fragment,
            Bundle().apply {
                // The arguments go under "ARG_KEY" as one WebViewArgs carrying the setup URL, the
                // page name, an exit to the sessions list path and the toolbar title.
                putSerializable(
                    "ARG_KEY",
                    WebFragment.WebViewArgs(
                        webUrl = event.setupUrl,
                        pageName = PageName.ASSESSMENT,
                        exitNavigation = NavigationPath.SessionsListPath,
                        toolbarTitle = DisplayTextResId(R.string.your_video_od),
                    ),
                )
            },
            navOptions { UiHelpers.applyNavAnimations(this) },
        )
        is LaunchIxveTorConversation -> {
            findNavController().navigate(
                R.id.async_coaching_conversation,
                Bundle().apply {
                    // The conversation id is passed as a Long under its own key.
                    putLong("ASYNC_COACH_CONVERSATION_ID_KEY", event.conversationId)
                },
                navOptions { UiHelpers.applyNavAnimations(this) },
            )
        }
        is LaunchCoachingTypeSelection -> {
            findNavController().navigate(
                R.id.tab_coaching_plan_type_selection,
                Bundle(),
                navOptions { UiHelpers.applyNavAnimations(this) },
            )
        }

        is LaunchInsightsPage -> findNavController().navigate(
            R.id.insights_fragment,
            Bundle(),
            navOptions { UiHelpers.applyNavAnimations(this) },
        )

        is LaunchIxveTorRecording -> event.conversationId?.also { conversationId ->
            findNavController().navigate(
                2131363626,
                IxveTorRecordingFragment.createArgs(conversationId.toLong()),
                navOptions {
                    anim {
                        enter = R.anim.nav_enter
                        exit = R.anim.nav_exit
                        popEnter = R.anim.nav_pop_enter
                        popExit = R.anim.nav_pop_exit
                    }
                },
            )
        } ?: run {
            val sheet = CreateBottomSheet()
            sheet.show(childFragmentManager, "CREATE_BOTTOM_SHEET_TAG")
            // The assigned lambda has the (Long) -> Unit shape of MainFragmentHandler and receives
            // the id chosen in the sheet.
            sheet.viewModel = { conversationId: Long ->
                findNavController().navigate(
                    2131363626,
                    IxveTorRecordingFragment.createArgs(conversationId),
                    navOptions {
                        anim {
                            enter = R.anim.nav_enter
                            exit = R.anim.nav_exit
                            popEnter = R.anim.nav_pop_enter
                            popExit = R.anim.nav_pop_exit
                        }
                    },
                )
            }
        }

        is LaunchAsyncMessageFragment -> {
            findNavController().navigate(
                R.id.async_coaching_audio_bottom_sheet,
                Bundle().apply {
                    // ArtifactViewData takes null first, then the conversation and message ids,
                    // the source's rawValue and viewXrays.
                    putParcelable(
                        "ARGS_KEY",
                        ArtifactViewData(
                            null,
                            event.conversationId,
                            event.messageId,
                            event.source.rawValue,
                            event.viewXrays,
                        ),
                    )
                },
                navOptions { UiHelpers.applyNavAnimations(this) },
            )
        }

        is LaunchComingSoon -> {
            findNavController().navigate(
                R.id.tab_coming_soon,
                null,
                navOptions { UiHelpers.applyNavAnimations(this) },
            )
        }

        is LaunchSessionPreparationChat -> {
            findNavController().navigate(
                R.id.web_view_fragment,
                Bundle().apply {
                    // The query string marks the chat as a subflow with the session_preparation
                    // behavior. The flags hide the toolbar and keep this from being the root web
                    // view.
                    putString(
                        "URL_KEY",
                        ServiceHolder.instance.currentClusterConfig!!.webAppUrl +
                            "/member/lighthouse_chat?subflow=true&behavior=session_preparation",
                    )
                    putBoolean("SHOW_TOOLBAR_KEY", false)
                    putBoolean("IS_ROOT_WEB_VIEW_KEY", false)
                },
                navOptions { UiHelpers.applyNavAnimations(this) },
            )
        }
        is LaunchLighthouseConversation -> {
            findNavController().navigate(
                R.id.web_view_fragment,
                Bundle().apply {
                    // For example, conversationId 5 gives webAppUrl +
                    // "/frontend/grow/lighthouse/conversations/5?subflow=true".
                    putString(
                        "URL_KEY",
                        ServiceHolder.instance.currentClusterConfig!!.webAppUrl + "/frontend/grow/lighthouse/conversations/" +
                            event.conversationId + "?subflow=true",
                    )
                    putBoolean("SHOW_TOOLBAR_KEY", false)
                    putBoolean("IS_ROOT_WEB_VIEW_KEY", false)
                },
                navOptions { UiHelpers.applyNavAnimations(this) },
            )
        }
        is LaunchManageFtuxLinks -> {
            findNavController().navigate(
                R.id.manage_ftux_links_fragment,
                Bundle(),
                navOptions { UiHelpers.applyNavAnimations(this) },
            )
        }
        else -> Unit
    }
}
