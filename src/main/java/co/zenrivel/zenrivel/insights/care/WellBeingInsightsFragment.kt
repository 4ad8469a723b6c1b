/*
 * Shows one WHO-5 well-being result and wires up its screen. onCreate reads a
 * WellBeingInsightsData parcelable from the fragment arguments. If there is none, it logs the
 * problem and navigates up instead of crashing. onCreateView sets up the toolbar, the scroll
 * listener, the history button, the date, the score and the dimension texts. The last four are
 * filled only when that data was set. The view model gets the sorted scores, and its
 * hasMultipleScores LiveData and the back-press callback are both bound to the view lifecycle.
 */
package co.zenrivel.zenrivel.insights.care

import analytics.AnalyticsHolder
import app.activity.BackPressHandler
import bindings.WellBeingInsightsBinding
import app.settings.ui.FunctionObserverWrapper
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.core.view.WindowInsetsCompat
import co.zenrivel.zenrivel.R
import co.zenrivel.zenrivel.analytics.events.PageName
import co.zenrivel.zenrivel.insights.ScrollElevationListener
import co.zenrivel.zenrivel.settings.subscription.CompatibilityUtils
import co.zenrivel.zenrivel.ui.mvvm.LifecycleViewModel
import co.zenrivel.zenrivel.ui.mvvm.MvvmFragment
import co.zenrivel.zenrivel.utils.AppExtensions
import co.zenrivel.zenrivel.views.widgets.ClickActionListener
import com.google.android.gms.internal.mlkit_vision_common.G2_2
import com.google.android.gms.internal.mlkit_vision_common.g3_2
import androidx.navigation.fragment.findNavController
import com.google.android.gms.internal.mlkit_vision_face_bundled.h6_2
import j3.WellBeingInsightsBinder
import j3.WellBeingInsightsData
import j3.WellBeingInsightsViewModel

class WellBeingInsightsFragment : MvvmFragment<WellBeingInsightsBinding, WellBeingInsightsViewModel>() {

    /**
     * Assigned only in onCreate when the arguments hold a result; any read before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var insightsData: WellBeingInsightsData
    /**
     * A getter that reads insightsData on each access, so it has the same precondition as that
     * property.
     */
    val score get() = insightsData.who5Result

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Fails fast when analytics has not been initialized yet.
        val analytics = AnalyticsHolder.analytics
        val pageName = PageName.WHO_5_INSIGHTS
        ArrayList<Any>()
        val args = AppExtensions.argumentsBundle(this)
        // On API 33 and above the lookup goes through CompatibilityUtils; below it, the deprecated
        // keyed getParcelable is used with a safe cast, so a parcelable of another type gives
        // null.
        val result = (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            CompatibilityUtils.getWellBeingInsights(args) as Parcelable?
        } else {
            @Suppress("DEPRECATION")
            args.getParcelable<Parcelable>("WellBeingInsights") as? WellBeingInsightsData
        }) as WellBeingInsightsData?
        if (result != null) {
            insightsData = result
        } else {
            // Logging does not throw, so the lifecycle goes on with insightsData unset after
            // navigateUp is requested.
            errorLogger.error("WellBeingInsightsFragment", "No WHO5 result found", false)
            findNavController().navigateUp()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        initializeViewModel<WellBeingInsightsViewModel>()
        binding = WellBeingInsightsBinding.inflate(inflater, container, false)
        // The toolbar back arrow goes through the activity's back dispatcher, so it reaches the
        // same callbacks as system back, including the one added below.
        binding!!.toolbar.configureDefaults(AppExtensions.getBaseActivity(this), true) { requireActivity().onBackPressedDispatcher.onBackPressed() }
        val title = getString(R.string.who5_results_title)
        binding!!.toolbar.setTitleString(title)

        binding!!.nsv.setOnScrollChangeListener(ScrollElevationListener(this, 4))

        // The insights data stays unset when onCreate found no result in the arguments.
        if (::insightsData.isInitialized) {
            binding!!.historyButton.setOnClickListener(ClickActionListener(this, 9))

            val date = score.submittedAt
            // A null submittedAt shows the "saved just now" text; otherwise the value from g3_2.e
            // is inserted into the who5_result_date format.
            val dateString = date?.let { submittedAt ->
                val localDate = g3_2.g(submittedAt)
                val formatted = g3_2.e(localDate)
                getString(R.string.who5_result_date, formatted)
            } ?: getString(R.string.who5_saved_just_now)
            binding!!.date.text = dateString

            // A null result is only logged; the score text is still shown, and the dimension views
            // keep their layout defaults.
            val dimension = G2_2.b(score.wellBeingType.label, insightsData.alumniMode)
            if (dimension == null) {
                val error = "invalid well being type: ${score.wellBeingType.label}"
                errorLogger.error("WellBeingInsightsFragment", error, false)
            }

            val textsBinding = binding!!.texts
            textsBinding.root.visibility = View.VISIBLE

            textsBinding.seeMore.isVisible = false
            h6_2.g(textsBinding.scoreText, score.score.toString())
            dimension?.let { dimension ->
                h6_2.e(textsBinding.dimensionName, dimension.name)
                h6_2.e(textsBinding.copyText, dimension.text)
                h6_2.a(dimension.imageId, textsBinding.image)

                // The private-chat row becomes visible only here, so it stays in its layout state
                // when no dimension was found.
                textsBinding.privateWellbeingManagerChat.isVisible = true
                // The dimension's chatThreshold fills the placeholder in the chat prompt string.
                val chatText = getString(R.string.who5_start_a_private_chat_to_improve_your_wellbeing_score, dimension.chatThreshold)
                h6_2.g(textsBinding.privateWellbeingManagerChat, chatText)
            }
        }

        // Bound to viewLifecycleOwner, so the observer is dropped when the view is destroyed and
        // is not added twice when the view is recreated.
        model.hasMultipleScores.observe(viewLifecycleOwner, FunctionObserverWrapper(WellBeingInsightsBinder(this, 1), 18))

        // Tied to the view lifecycle, so each recreated view registers one callback and the old
        // one is removed automatically.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, BackPressHandler(this, 20))
        return binding!!.root
    }

    override fun getInsetsListener(): (WindowInsetsCompat) -> Unit = { WellBeingInsightsBinder(this, 0)(it) }

    /**
     * Reads insightsData, so calling it while that property is unset throws.
     */
    override fun createModel(): LifecycleViewModel = WellBeingInsightsViewModel(insightsData.sortedWho5Scores)
}
