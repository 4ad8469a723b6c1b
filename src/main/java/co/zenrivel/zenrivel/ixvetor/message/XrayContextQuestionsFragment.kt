/*
 * Shows an Xray's context questions in a view pager, backed by a ContextQuestionsViewModel built
 * from two parcelables in the fragment arguments. instanceFrom writes those arguments and
 * createModel reads them back under the same keys. When the view is created, the pager gets its
 * transformer, page callback and adapter, and the sizing button is filled with the longest
 * question. On the first resume the fragment marks the Xray as viewed for members and sends an
 * analytics event. The model's hasLoaded flag keeps that from happening again.
 */
package co.zenrivel.zenrivel.ixvetor.message

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import co.zenrivel.zenrivel.ixvetor.model.IxveTorViewData
import co.zenrivel.zenrivel.analytics.events.XRayViewed
import co.zenrivel.zenrivel.analytics.events.XrayType
import co.zenrivel.zenrivel.models.Participant
import co.zenrivel.zenrivel.network.data.responses.Xray
import co.zenrivel.zenrivel.ui.mvvm.LifecycleViewModel
import co.zenrivel.zenrivel.ui.mvvm.LoadingFragment
import co.zenrivel.zenrivel.utils.argumentsBundle
import app.config.adapter.ConfigAdapter
import app.ui.binding.ViewPagerBinding

class XrayContextQuestionsFragment : LoadingFragment<ViewPagerBinding, ContextQuestionsViewModel>() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = ViewPagerBinding.inflate(inflater, container, false)
        initializeViewModel<ContextQuestionsViewModel>()
        return binding!!.root
    }

    override fun onResume() {
        super.onResume()

        model.apply {
            // The flag is kept on the model, so later resumes repeat neither the mark nor the
            // event.
            if (!hasLoaded) {
                val data = viewData
                val contextQuestions = contextQuestions
                // Only members mark the Xray as viewed, but the XRayViewed event is tracked for
                // every role.
                if (data.role == Participant.Role.MEMBER) {
                    repository.markXrayAsViewed(contextQuestions)
                }

                analytics.track(
                    XRayViewed(
                        XrayType.CONTEXT_QUESTION,
                        data.conversationId.toInt(),
                        data.id.toInt(),
                        contextQuestions.id
                    )
                )
                hasLoaded = true
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding!!.pager.setPageTransformer(ConfigAdapter(0))
        // Keeps up to three pages on each side of the current one attached.
        binding!!.pager.offscreenPageLimit = 3
        binding!!.pager.registerOnPageChangeCallback(
            PageChangeDispatcher(this, 0)
        )
        // The adapter's callback takes question clicks (type 1); the subscriptions observer below
        // takes the reply events they post (type 0).
        binding!!.pager.adapter = ContextQuestionAdapter(
            model.questions,
            model.isMember,
            XrayQuestionCallback(this, 1)
        )
        // Lays out with the longest question so the height fits every page.
        binding.button.textView2.text = model.questions.maxBy { it.length }
        // A global layout listener fires on each layout pass, after the button has been measured
        // with the longest question.
        binding.button.root.viewTreeObserver.addOnGlobalLayoutListener(LayoutHeightSyncListener(this))
        // Bound to viewLifecycleOwner, so a recreated view does not keep a second, stale observer.
        model.subscriptions.observe(
            viewLifecycleOwner,
            XrayQuestionCallback(this, 0)
        )
    }

    override fun createModel(): ContextQuestionsViewModel {
        val bundle = argumentsBundle()
        val viewData = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            bundle.getParcelable(ASYNC_COACHING_VIEW_DATA_KEY, IxveTorViewData::class.java)
        } else {
            @Suppress("DEPRECATION")
            bundle.getParcelable<Parcelable>(ASYNC_COACHING_VIEW_DATA_KEY) as? IxveTorViewData
        }!!
        // Both parcelables come from the same arguments bundle that instanceFrom filled.
        val questionsBundle = argumentsBundle()
        val contextQuestions = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            questionsBundle.getParcelable(CONTEXT_QUESTIONS_KEY, Xray.ContextQuestions::class.java)
        } else {
            @Suppress("DEPRECATION")
            questionsBundle.getParcelable<Parcelable>(CONTEXT_QUESTIONS_KEY) as? Xray.ContextQuestions
        }!!
        return ContextQuestionsViewModel(viewData, contextQuestions)
    }

    companion object {
        private const val CONTEXT_QUESTIONS_KEY = "CONTEXT_QUESTIONS_KEY"
        private const val ASYNC_COACHING_VIEW_DATA_KEY = "ASYNC_COACHING_VIEW_DATA_KEY"

        /**
         * The keys here must match the ones createModel reads, or its !! throws.
         */
        fun instanceFrom(
            ixveTorViewData: IxveTorViewData,
            xray: Xray.ContextQuestions,
        ): XrayContextQuestionsFragment = XrayContextQuestionsFragment().apply {
            arguments = bundleOf(
                CONTEXT_QUESTIONS_KEY to xray,
                ASYNC_COACHING_VIEW_DATA_KEY to ixveTorViewData,
            )
        }
    }
}
