/*
 * Shows one coaching message whose ArtifactViewData comes from the fragment arguments under
 * "ARGS_KEY" and is handed to the view model. System bars are hidden while the view exists and
 * shown again in onDestroy. The model's contentLiveData switches the screen between a loading
 * indicator, a pager of question pages, a child text fragment, or an external app for an
 * attachment. Its scrollLiveData moves the pager, opens the reply screen, or pops back. A reply
 * opens the recording destination with the conversation id and slide animations.
 */
package co.zenrivel.zenrivel.ixvetor.message

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.os.bundleOf
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.commit
import androidx.navigation.fragment.findNavController
import androidx.navigation.navOptions
import co.zenrivel.zenrivel.R
import co.zenrivel.zenrivel.ac.player.IxveTorTextFragment
import co.zenrivel.zenrivel.analytics.events.PageName
import co.zenrivel.zenrivel.ui.mvvm.LifecycleViewModel
import co.zenrivel.zenrivel.ui.mvvm.LoadingFragment
import co.zenrivel.zenrivel.utils.external.EmojiMetadataReader
import co.zenrivel.zenrivel.utils.external.ExternalLauncher
import co.zenrivel.zenrivel.utils.getArgumentsOrEmpty
import databinding.AsyncCoachingMessageBinding
import kotlin.math.abs
import app.assessment.models.QuestionPagerAdapter
import views.setClickAction

class IxveTorMessageFragment : LoadingFragment<AsyncCoachingMessageBinding, IxveTorMessageViewModel>() {

    /**
     * Registered as a field initializer so it exists before the fragment starts. Its result is
     * ignored, and it is only passed to the attachment launcher.
     */
    private val recordingLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { }
    /**
     * A no-op listener, returned from getInsetsListener, so inset changes cause no layout work
     * here.
     */
    private val eventHandler: (WindowInsetsCompat) -> Unit = { }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The callback is tied to this fragment's lifecycle and is enabled from the start. Back
        // therefore pops this fragment's nav back stack instead of running the activity's default
        // handling.
        requireActivity().onBackPressedDispatcher.addCallback(
            this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    this@IxveTorMessageFragment.findNavController().popBackStack()
                }
            }
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = AsyncCoachingMessageBinding.inflate(inflater, container, false)
        initializeViewModel<IxveTorMessageViewModel>()
        return binding!!.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // Undoes the hide done in onViewCreated. It calls requireActivity, so it relies on the
        // fragment still being attached at onDestroy.
        WindowCompat.getInsetsController(requireActivity().window, requireActivity().window.decorView).show(
            WindowInsetsCompat.Type.systemBars()
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupDebugDrawer(view)
        val insetsController = WindowCompat.getInsetsController(
            requireActivity().window,
            requireActivity().window.decorView
        ).apply {
            // While the bars are hidden, a swipe from the edge shows them only briefly.
            systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
            hide(WindowInsetsCompat.Type.systemBars())
        }

        binding!!.replyButton.setClickAction(false, ::onReplyToClicked)
        (model as IxveTorMessageViewModel).contentLiveData.observe(viewLifecycleOwner, ::updateUI)
        (model as IxveTorMessageViewModel).scrollLiveData.observe(viewLifecycleOwner, ::onMessageAction)
    }

    override val pageName get() = PageName.ASYNC_COACHING_MESSAGE

    override fun getInsetsListener(): ((WindowInsetsCompat) -> Unit) = eventHandler

    /**
     * API 33 and later use the typed getParcelable. Older versions use the untyped call with a
     * safe cast. In both cases a missing or wrongly typed argument ends in a NullPointerException
     * from !!.
     */
    override fun createModel(): LifecycleViewModel =
        IxveTorMessageViewModel(
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                getArgumentsOrEmpty().getParcelable("ARGS_KEY", ArtifactViewData::class.java)!!
            } else {
                @Suppress("DEPRECATION")
                (getArgumentsOrEmpty().getParcelable<Parcelable>("ARGS_KEY") as? ArtifactViewData)!!
            }
        )

    @Suppress("UNCHECKED_CAST")
    private fun updateUI(messageState: MessageState) {
        when (messageState) {
            is LoadingState -> onMessageLoading()
            is LoadedPagesState -> onPagesReady(messageState.pages as List<MessageNavArgs>)
            is AttachmentLoaded ->
                (EmojiMetadataReader.getInstance() as ExternalLauncher).launchExternalAppForAttachment(
                    this,
                    messageState.attachment.attachmentUrl,
                    messageState.attachment.contentType,
                    recordingLauncher, analytics
                )
        }
    }

    private fun onMessageLoading() {
        binding!!.pager.isGone = true
        binding!!.indicator.isVisible = true
    }

    /**
     * Only the first page decides the layout, and first() throws NoSuchElementException on an
     * empty list.
     */
    private fun onPagesReady(pages: List<MessageNavArgs>) {
        binding!!.pager.isVisible = true
        binding!!.indicator.isGone = true

        if (pages.first() is TextPage) {
            val textPage = pages.first() as TextPage
            binding!!.replyButton.isGone = true
            // The pager made visible above is hidden again, because a text message is shown whole
            // in the child container rather than paged.
            binding!!.pager.isGone = true
            binding!!.fragmentContainer.isVisible = true
            // With allowStateLoss false, the transaction throws IllegalStateException if it runs
            // after the fragment state was saved.
            childFragmentManager.commit(allowStateLoss = false) {
                replace(
                    R.id.fragment_container,
                    IxveTorTextFragment().apply {
                        arguments = Bundle().apply { putParcelable("ASYNC_TEXT_ARGS", textPage) }
                    }
                )
            }
        } else {
            binding!!.replyButton.isVisible = true
            // A non-text first page puts every page into the pager, including any text pages after
            // it.
            binding!!.pager.adapter = QuestionPagerAdapter(ArrayList<Any>(pages), this)
            binding!!.pager.offscreenPageLimit = 2
            // Fades pages by distance from centre: position 0 gives alpha 1, ±0.5 gives 0.5, ±1
            // gives 0.
            binding!!.pager.setPageTransformer { page, position -> page.alpha = 1f - abs(position) }
        }
    }

    private fun onReplyToClicked(v: View) {
        val navController = findNavController()

        val conversationId = (model as IxveTorMessageViewModel).ixveTorViewData.conversationId
        // XrayQuestionCallback sends the same key to the same destination and also adds a
        // referrer.
        val bundle = bundleOf("CONVERSATION_ID_TAG" to conversationId)
        navController.navigate(
            R.id.ixveTorRecordingFragment,
            bundle,
            navOptions {
                // New screens slide in from the right, and going back reverses the motion.
                anim {
                    enter = R.anim.bu_slide_in_right
                    exit = R.anim.bu_slide_out_left
                    popEnter = R.anim.bu_slide_in_left
                    popExit = R.anim.bu_slide_out_right
                }
            },
        )
    }

    /** A page to scroll to, the reply screen to open, or the screen to close. */
    private fun onMessageAction(action: MessageAction) {
        when (action) {
            is ScrollToPageAction -> binding!!.pager.setCurrentItem(action.page, true)
            is ReplyToScreenAction -> onReplyToClicked(binding!!.replyButton)
            // Both sending and closing end the same way, by leaving this screen.
            MessageSendEvent, CloseMessageEvent -> findNavController().popBackStack()
        }
    }

    /**
     * Does nothing on the last page. For example, with 3 pages, item 1 moves to 2 and item 2
     * stays. The true flag re-selects the current item, and false advances by one. It needs the
     * pager adapter, which is set only on the non-text path.
     */
    private fun scrollToNextPage(scrollCurrentPage: Boolean) {
        if (binding!!.pager.currentItem != binding!!.pager.adapter!!.itemCount - 1) {
            binding!!.pager.setCurrentItem(
                if (scrollCurrentPage) {
                    binding!!.pager.currentItem
                } else {
                    binding!!.pager.currentItem + 1
                },
                true
            )
        }
    }
}
