/*
 * Shows the details of one coaching circle: a collapsing header with title, subtitle, facilitator
 * and session dates above a two-page pager of overview and sessions. onCreateView inflates the
 * binding and takes the view model from the navigation graph's scope, building it from the series
 * URL argument. onViewCreated then reattaches callbacks to restored dialogs, wires the toolbar,
 * pager and tabs, and subscribes to the model's LiveData. Text values fill or hide header views,
 * tab events move the pager, the end of loading reveals the content, and share events open the
 * system share sheet.
 */
package co.zenrivel.zenrivel.coaching.plan.group.details.coachingcircle

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModel
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.navGraphViewModels
import co.zenrivel.zenrivel.R
import co.zenrivel.zenrivel.ixvetor.recording.RecordingPagerAdapter
import co.zenrivel.zenrivel.analytics.events.PageName
import co.zenrivel.zenrivel.coaching.plan.group.details.coachingcircle.CoachingCircleDetailsPagerAdapter.CoachingCircleDetailsTabTypes
import co.zenrivel.zenrivel.ui.dialogs.GenericDialog
import co.zenrivel.zenrivel.ui.mvvm.LoadingFragment
import co.zenrivel.zenrivel.utils.AppExtensions
import co.zenrivel.zenrivel.utils.ScrollFractionListener
import co.zenrivel.zenrivel.utils.TabUtils
import co.zenrivel.zenrivel.utils.baseActivity
import co.zenrivel.zenrivel.utils.gone
import co.zenrivel.zenrivel.utils.requireArgs
import co.zenrivel.zenrivel.utils.setFragmentResultListener
import co.zenrivel.zenrivel.utils.visible
import com.google.android.material.tabs.TabLayoutMediator
import app.ui.binding.CoachingCircleDetailsBinding
import animation.OffsetInterpolator

/**
 * binding and model are assigned in onCreateView, and everything in onViewCreated reads them, so
 * that order of the fragment lifecycle is relied on.
 */
class CoachingCircleDetailsFragment :
    LoadingFragment<CoachingCircleDetailsBinding, CoachingCircleDetailsViewModel>() {

    override val pageName: PageName
        get() = PageName.GROUP_COACHING_SERIES_DETAILS

    /**
     * Set to null in onDestroyView along with the pager's adapter, so initViewPager builds a new
     * adapter for each new view.
     */
    var pagerAdapter: RecordingPagerAdapter? = null

    /**
     * Page order of the pager: index 0 is overview and 1 is sessions. selectPage and the tab
     * titles both index this list, so reordering it keeps them consistent.
     */
    val tabTypes = listOf(
        CoachingCircleDetailsTabTypes.OVERVIEW,
        CoachingCircleDetailsTabTypes.SESSIONS,
    )

    /**
     * The argument is ignored; every insets dispatch asks the model to load its content again.
     */
    private val insetsListener: (Any?) -> Unit = { model.loadContent() }

    override fun getInsetsListener(): (androidx.core.view.WindowInsetsCompat) -> Unit = insetsListener

    // Navigation graph whose back stack entry scopes the view model.
    val navGraphId = 2131362980

    @SuppressWarnings("detekt.LongMethod")
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = CoachingCircleDetailsBinding.inflate(inflater, container, false)

        // The factory runs only when the graph's scope holds no instance yet, so createModel is
        // called once per graph entry, and fragments in that graph share the same model.
        model = navGraphViewModels<CoachingCircleDetailsViewModel>(navGraphId) {
            object : ViewModelProvider.Factory {
                /**
                 * The factory ignores modelClass and always returns a
                 * CoachingCircleDetailsViewModel, hence the unchecked cast.
                 */
                @Suppress("UNCHECKED_CAST")
                override fun <T : ViewModel> create(modelClass: Class<T>): T = createModel() as T
            }
        }.value

        return binding.root
    }

    override fun onDestroyView() {
        // The adapter is detached before super runs and the field dropped, so no adapter outlives
        // this view.
        binding.viewPager.adapter = null
        pagerAdapter = null
        super.onDestroyView()
    }

    @SuppressWarnings("detekt.LongMethod", "detekt.ComplexMethod")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Results posted under the key SCHEDULE_REQUEST go to ScheduledResultHandler, which holds
        // this fragment.
        setFragmentResultListener("SCHEDULE_REQUEST", ScheduledResultHandler(this))

        // A dialog restored under this tag, for example after rotation, gets a new callback here.
        // If no fragment has the tag nothing happens, and the cast throws if a non-GenericDialog
        // holds it.
        childFragmentManager.findFragmentByTag("CANCEL_REGISTRATION_SUPPORT_DIALOG_TAG")?.let { sessionReservationDialog ->
            (sessionReservationDialog as GenericDialog)
                .setCallbacks(CoachingCircleDialogCallback(this, 1))
        }

        // This dialog takes two callbacks, with codes 0 and 2, while the one above takes a single
        // callback with code 1.
        childFragmentManager.findFragmentByTag("CANCEL_REGISTRATION_CONFIRMATION_DIALOG_TAG")?.let { sessionCancelReservationConfirmationDialog ->
            (sessionCancelReservationConfirmationDialog as GenericDialog)
                .setCallbacks(
                    CoachingCircleDialogCallback(this, 0),
                    CoachingCircleDialogCallback(this, 2),
                )
        }

        setupDebugDrawer(binding.debugIcon)

        binding.actionButton.setOnClickListener(CoachingCircleClickListener(this, 2))

        // The toolbar title's alpha follows the fraction reported for the app bar offset, shaped
        // by OffsetInterpolator.
        binding.appBar.addOnOffsetChangedListener(
            ScrollFractionListener(
                { fraction: Float -> binding.toolbarTitle.alpha = fraction },
                OffsetInterpolator(),
            ),
        )

        // selectPage sets the pager's current item, so the adapter must be attached before any
        // tab-selection observer below can fire.
        initToolBar()
        initViewPager()

        // The screen's actions: registration, the facilitator's bio, the cancel dialogs, resources and the group chat.
        val actions = CoachingCircleDetailsUiHandler(this, 9)
        // Null events are skipped, and each non-null event goes to the shared handler.
        model.refreshEvents.observe(viewLifecycleOwner) { event -> event?.let(actions) }
        model.joinButtonVisible.observe(viewLifecycleOwner, Observer(CoachingCircleDetailsUiHandler(this, 1)))
        model.actionButtonText.observe(viewLifecycleOwner, Observer(CoachingCircleDetailsUiHandler(this, 2)))
        // A null subtitle leaves the view as it is, because let is skipped. An empty one hides it,
        // and any other text is shown.
        model.subtitle.observe(viewLifecycleOwner) { event ->
            (event as CharSequence?)?.let { subtitle ->
                if (subtitle.isNullOrEmpty()) {
                    binding.subtitle.gone()
                } else {
                    binding.subtitle.text = subtitle
                    binding.subtitle.visible()
                }
            }
        }
        // The description goes into the title view, with the same null and empty rules as the
        // subtitle.
        model.description.observe(viewLifecycleOwner) { event ->
            (event as CharSequence?)?.let { description ->
                if (description.isNullOrEmpty()) {
                    binding.title.gone()
                } else {
                    binding.title.text = description
                    binding.title.visible()
                }
            }
        }
        // Only false acts. True changes nothing here, so this observer never shows the indicator
        // again.
        model.isLoading.observe(viewLifecycleOwner) { event ->
            (event as Boolean?)?.let { isLoading ->

                if (!isLoading) onLoadingFinished()
            }
        }
        // False values are ignored, and true moves the pager to the sessions page.
        model.scheduleTabSelected.observe(viewLifecycleOwner) { event ->
            if (event) {
                processScheduleTabSelected()
            }
        }
        model.facilitatorName.observe(viewLifecycleOwner) { event ->
            (event as CharSequence?)?.let { name ->
                if (name.isNullOrEmpty()) {
                    binding.facilitator.gone()
                } else {
                    binding.facilitator.text = name
                    binding.facilitator.visible()
                }
            }
        }
        // Resources share the sessions page with the schedule.
        model.resourcesTabSelected.observe(viewLifecycleOwner) { event ->
            if (event) {
                processResourcesTabSelected()
            }
        }
        model.overviewTabSelected.observe(viewLifecycleOwner) { event ->
            if (event) {
                processOverviewTabSelected()
            }
        }
        // Members share the overview page.
        model.membersTabSelected.observe(viewLifecycleOwner) { event ->
            if (event) {
                processMembersTabSelected()
            }
        }
        // An empty string hides the whole pill, while other text goes into scheduledText inside
        // it.
        model.sessionDates.observe(viewLifecycleOwner) { event ->
            (event as CharSequence?)?.let { dateString ->
                if (dateString.isNullOrEmpty()) {
                    binding.scheduledPill.gone()
                } else {
                    binding.scheduledText.text = dateString
                    binding.scheduledPill.visible()
                }
            }
        }

        model.shareEvent.observe(viewLifecycleOwner) { event ->
            (event as CoachingCircleShareData?)?.let { buData ->
                if (buData != null) {
                    // With no payload, the invite text is shared with the link URL appended after
                    // a space when there is one, e.g. "invite" and "u" give "invite u".
                    if (buData.payloadData == null) {
                        shareTextMessage(
                            getString(R.string.app_share_group_coaching_invite),
                            buData.branchUrlObject
                        )
                    } else if (buData.branchUrlObject?.url != null) {
                        // With a payload, sharing happens only when the link has a URL, otherwise
                        // the event does nothing. Lines are topic, then title (or preview title),
                        // then the payload URL (or the link URL), skipping nulls.
                        shareGroupTopic(
                            getString(R.string.app_share_group_coaching_topic),
                            buData.branchUrlObject.url,
                            buData.payloadData?.url,
                            buData.payloadData?.title,
                            buData.payloadData?.previewTitle,
                            buData.payloadData?.imageUrl
                        )
                    }
                }
            }
        }
    }

    // Only the overview and sessions pages exist: members are shown on the overview, resources
    // with the sessions.
    private fun selectPage(tabType: CoachingCircleDetailsTabTypes) {
        // For this two-item list, OVERVIEW maps to index 0 and SESSIONS to index 1.
        binding.viewPager.currentItem = tabTypes.indexOf(tabType)
    }

    private fun processOverviewTabSelected() = selectPage(CoachingCircleDetailsTabTypes.OVERVIEW)

    private fun processMembersTabSelected() = selectPage(CoachingCircleDetailsTabTypes.OVERVIEW)

    private fun processScheduleTabSelected() = selectPage(CoachingCircleDetailsTabTypes.SESSIONS)

    private fun processResourcesTabSelected() = selectPage(CoachingCircleDetailsTabTypes.SESSIONS)

    /** Offers the invite text followed by the link, when there is one, to the share sheet. */
    private fun shareTextMessage(message: String, link: CoachingCircleShareData.ShareLink?) =
        baseActivity.launchSystemShare(listOfNotNull(message, link?.url).joinToString(" "))

    /** Offers the topic, its title and its link to the share sheet; the image is not shared. */
    private fun shareGroupTopic(
        topic: String,
        url: String,
        payloadUrl: String?,
        title: String?,
        previewTitle: String?,
        imageUrl: String?,
    ) = baseActivity.launchSystemShare(listOfNotNull(topic, title ?: previewTitle, payloadUrl ?: url).joinToString("\n"))

    /**
     * Called from the isLoading observer once loading reports false, swapping the initial
     * indicator for the content container.
     */
    override fun onLoadingFinished() {
        binding.gcdInitialLoadingIndicator.gone()
        binding.gcdContentContainer.visible()
    }

    /**
     * Set up the tool bar to handle nav back.
     */
    private fun initToolBar() {
        // The up arrow only acts while the fragment still has a view; it hides the keyboard first
        // so it does not stay open after navigating back.
        binding.toolbar.configureDefaults(baseActivity, showHomeAsUp = true) {
            view?.also {
                AppExtensions.hideKeyboard(this@CoachingCircleDetailsFragment)
                baseActivity.onBackPressedDispatcher.onBackPressed()
            }
        }
    }

    /**
     * Set up the view pager and its tabs.
     */
    private fun initViewPager() {
        // Reuses an adapter if one exists, but onDestroyView clears it, so in practice each view
        // gets a new one.
        if (pagerAdapter == null)
            pagerAdapter = RecordingPagerAdapter(this)

        binding.viewPager.adapter = pagerAdapter
        // Tab titles come from tabTypes by position, so tabs and pages stay in the same order.
        TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position ->
            tab.text = when (tabTypes[position]) {
                CoachingCircleDetailsTabTypes.SESSIONS -> getString(R.string.gcd_sessions)
                CoachingCircleDetailsTabTypes.OVERVIEW -> getString(R.string.gcd_overview)
            }
        }.attach()

        // A new listener is added on every call, which runs once per view creation.
        val tabListener = CoachingCircleTabListener(this)
        binding.tabLayout.addOnTabSelectedListener(tabListener)

        // Custom tab views must exist before styleTabs styles them around the currently selected
        // position.
        TabUtils.ensureCustomTabViews(binding.tabLayout)
        TabUtils.styleTabs(binding.tabLayout.selectedTabPosition, binding.tabLayout)
    }

    /**
     * Requires the SERIES_URL_KEY argument; if it is missing the !! throws, and the screen cannot
     * be built.
     */
    override fun createModel() = CoachingCircleDetailsViewModel(
        requireArgs().getString("SERIES_URL_KEY")!!
    )
}
