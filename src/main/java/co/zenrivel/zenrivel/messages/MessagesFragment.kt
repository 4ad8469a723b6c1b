/*
 * Hosts the messages screen: it reads MessagesArgs from the fragment arguments to build the view
 * model and pick the analytics page name, binds its views, and wires a child MessagesListFragment
 * to the same view model. The child's adapter writes attachments into that shared model, and this
 * fragment observes the model's LiveData through numbered handlers tied to the view lifecycle.
 * Read-marking follows visibility: onResume and onPause flip canMarkRead and then ask the model to
 * mark the newest unread message. Upload results arrive as event-bus events on the main thread and
 * are sent as attachment messages.
 */
package co.zenrivel.zenrivel.messages

import app.ui.binding.FormBinding

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.Barrier
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.RecyclerView

import app.contact.FragmentTextWatcher
import app.upload.UploadDialogDismissEvent
import views.ViewUtils2

import co.zenrivel.zenrivel.R
import co.zenrivel.zenrivel.analytics.events.PageName
import co.zenrivel.zenrivel.assessments.micro.BundleArgsExtractor
import co.zenrivel.zenrivel.insights.ObserverFunctionAdapter
import co.zenrivel.zenrivel.models.Conversation
import co.zenrivel.zenrivel.ui.mvvm.LoadingFragment
import co.zenrivel.zenrivel.utils.getArgumentsOrEmpty
import co.zenrivel.zenrivel.utils.getBaseActivity
import co.zenrivel.zenrivel.views.adapters.recyclerview.WrapContentLinearLayoutManager
import co.zenrivel.zenrivel.views.widgets.ProgressedView
import co.zenrivel.zenrivel.views.widgets.toolbar.BuToolbar

import com.datadog.android.rum.tracking.a_2
import com.google.android.gms.internal.mlkit_vision_common.J2_2

import decorations.ItemSpacingDecoration

import com.google.common.reflect.v_2

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class MessagesFragment :
    LoadingFragment<FormBinding, MessagesViewModel>() {
    lateinit var messagesListFragment: MessagesListFragment
    internal var textWatcher: FragmentTextWatcher? = null
    val rumTracker = a_2.E()

    /**
     * Registered as a property so registration happens at construction, which the Activity Result
     * API requires before the fragment is created.
     */
    val attachmentLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {
        // The viewer's result carries nothing for this screen.
    }

    override fun createModel(): MessagesViewModel {
        val bundle1 = getArgumentsOrEmpty()
        // API 33 and above read the args through BundleArgsExtractor, older versions through
        // getSerializable under "ARGS_KEY".
        val messagesArgs: MessagesArgs? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            BundleArgsExtractor.getMessagesArgs(bundle1) as MessagesArgs?
        } else {
            bundle1.getSerializable(
                "ARGS_KEY"
            ) as? MessagesArgs
        }

        // Missing arguments fail here: a null value makes !! throw NullPointerException, as does a
        // value of another type on older APIs because as? yields null; on API 33 and above a
        // non-MessagesArgs value throws ClassCastException from the cast instead.
        return MessagesViewModel(messagesArgs!!)
    }

    /**
     * Repeats createModel's argument lookup, but unlike createModel it tolerates missing
     * arguments, which fall through to MESSAGES.
     */
    override val pageName: PageName?
        get() {
            val bundle1 = getArgumentsOrEmpty()
            val messagesArgs: MessagesArgs? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                BundleArgsExtractor.getMessagesArgs(bundle1) as MessagesArgs?
            } else {
                bundle1.getSerializable(
                    "ARGS_KEY"
                ) as? MessagesArgs
            }

            // For example, ConverationMessagesArgs of type CARE_GUIDE gives MESSAGES_CARE_GUIDE
            // and any other type GROUP_MESSAGES; CoachMessagesArgs gives MESSAGES_COACH; null or
            // any other args give MESSAGES.
            return if (messagesArgs is ConverationMessagesArgs) {
                when ((messagesArgs as ConverationMessagesArgs).conversation.type) {
                    Conversation.Type.CARE_GUIDE ->  PageName.MESSAGES_CARE_GUIDE

                    else ->  PageName.GROUP_MESSAGES
                }
            } else {
                if (messagesArgs is CoachMessagesArgs) PageName.MESSAGES_COACH else PageName.MESSAGES
            }
        }

    override fun onCreate(bundle1: Bundle?) {
        super.onCreate(bundle1)
        // Runs right after super.onCreate and is paired with the a_2.N call in onDestroy, which
        // runs before super.onDestroy.
        a_2.M(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val inflate = inflater.inflate(2131558611, container, false)
        // Tracks the view being looked up so a missing one can be reported
        var id = R.id.mvvmClose
        // Each required view is looked up in turn and null-checked; the first null skips the rest
        // and falls through to the throw below. mvvmTitleBarrier, itemBack, circleGuideline and
        // titleBarrier are only checked for presence and are not kept in the binding.
        val close = J2_2.a(id, inflate) as ImageView?
        if (close != null) {
            id = R.id.mvvmTitle
            val title = J2_2.a(id, inflate) as TextView?
            if (title != null) {
                id = R.id.mvvmTitleBarrier
                if ((J2_2.a(id, inflate) as Barrier?) != null) {
                    id = R.id.itemBack
                    if ((J2_2.a(id, inflate) as ImageView?) != null) {
                        id = R.id.mvvmDescription
                        val description = J2_2.a(id, inflate) as TextView?
                        if (description != null) {
                            id = R.id.txMessage
                            val input = J2_2.a(id, inflate) as EditText?
                            if (input != null) {
                                // The root is cast to ConstraintLayout only once the earlier views
                                // are found; it is both the binding's root and the view returned.
                                val root = inflate as ConstraintLayout
                                id = R.id.progress
                                val progress = J2_2.a(id, inflate) as ProgressedView?
                                if (progress != null) {
                                    id = R.id.ivUploadImage
                                    val ivUploadImage = J2_2.a(id, inflate) as ImageView?
                                    if (ivUploadImage != null) {
                                        id = R.id.circleGuideline
                                        if ((J2_2.a(id, inflate) as Guideline?) != null) {
                                            id = R.id.titleBarrier
                                            if ((J2_2.a(id, inflate) as Barrier?) != null) {
                                                id = R.id.mvvmOverlaySecondary
                                                val overlay = J2_2.a(id, inflate) as ConstraintLayout?
                                                if (overlay != null) {
                                                    id = 2131364143
                                                    val toolbarView = J2_2.a(id, inflate)
                                                    if (toolbarView != null) {
                                                        val layoutBinding = FormBinding(
                                                            root,
                                                            close,
                                                            title,
                                                            description,
                                                            input,
                                                            progress,
                                                            ivUploadImage,
                                                            overlay,
                                                            v_2.d(toolbarView)
                                                        )
                                                        // binding is assigned before the view model is
                                                        // initialized and before root is returned, so
                                                        // onViewCreated can dereference binding with !!.
                                                        binding = layoutBinding
                                                        // Resolve the view model from the owner's store, keyed by its class name
                                                        initializeViewModel<MessagesViewModel>()
                                                        return root
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // id still holds the last ID looked up, so the message names the first missing view; if
        // txMessage is absent, for example, the name resolved is that of R.id.txMessage.
        val resourceName = inflate.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onDestroy() {
        a_2.N(this)
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        val messagesViewModel = model
        // canMarkRead is cleared before the mark call, so that call already sees false.
        messagesViewModel.canMarkRead = false
        messagesViewModel.markMostRecentUnreadMessageAsRead()
    }

    override fun onResume() {
        super.onResume()
        val messagesViewModel = model
        // canMarkRead is set before the call, so the call sees true on every resume.
        messagesViewModel.canMarkRead = true
        messagesViewModel.markMostRecentUnreadMessageAsRead()
    }

    /**
     * EventBus delivers UploadDialogDismissEvent here on the main thread, and only while this
     * object is registered with the bus; the payload is passed unchanged to sendAttachmentMsg.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUploadDialogDismiss(uploadDialogDismissEvent: UploadDialogDismissEvent) {
        model.sendAttachmentMsg(uploadDialogDismissEvent.uploadPayload)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupDebugDrawer(view)
        // overlay.d must be a BuToolbar or the cast throws; configureDefaults receives a null
        // title and the string title is set right after it.
        val toolbar: BuToolbar = binding!!.overlay.d as BuToolbar
        toolbar.configureDefaults(
            getBaseActivity(),
            title = null,
            onNavigationClick = MessagesAction(this, 0),
        )
        (binding!!.overlay.d as BuToolbar).setTitleString(getString(2132017945))
        // The child MessagesListFragment must already be attached in messagesContainer; if it is
        // absent or of another type, the non-null cast throws.
        val frag = childFragmentManager.findFragmentById(R.id.messagesContainer) as MessagesListFragment
        messagesListFragment = frag
        // Sharing this model lets the child adapter's MessagesCallback write dismissEvent, which
        // the dismissEvent observer below receives; the child's model is lateinit, so nothing may
        // read it before this line.
        frag.model = model
        // frag.binding is non-null only between the child's onCreateView and onDestroyView, so the
        // !! dereferences below rely on the child view already existing.
        val linearLayoutManager = WrapContentLinearLayoutManager(frag.activity)
        // stackFromEnd lays the list out from the bottom, so a conversation shorter than the
        // screen sits at the bottom edge.
        linearLayoutManager.stackFromEnd = true
        (frag.binding!!.g as RecyclerView).layoutManager = linearLayoutManager
        (frag.binding!!.g as RecyclerView).itemAnimator = DefaultItemAnimator()
        // getDimension returns pixels as a float and toInt truncates, so 10.5 becomes 10.
        val spacing = frag.resources.getDimension(2131165434).toInt()
        (frag.binding!!.g as RecyclerView).addItemDecoration(ItemSpacingDecoration(frag.requireContext(), 0, spacing, 0))
        (frag.binding!!.g as RecyclerView).adapter = frag.adapter
        (frag.binding!!.g as RecyclerView).addOnScrollListener(
            MessagesScrollListener(linearLayoutManager, frag)
        )
        // MessagesAction indices 0 and 1 are both used in this method: 0 for the toolbar's
        // navigation click, 1 for cancelling progress.
        binding!!.progress.setCancelListener(MessagesAction(this, 1))
        // Across the click handlers and observers in this method, MessagesUiHandler indices 0 to
        // 13 each appear exactly once, as do MessagesObserver indices 0 to 4; reusing an index
        // would route two sources to one handler.
        ViewUtils2.setOnClick(
            binding!!.image, false, MessagesUiHandler(this, 11)
        )
        ViewUtils2.setOnClick(
            binding!!.icon, false, MessagesUiHandler(this, 0)
        )
        // Observing with viewLifecycleOwner removes these observers when the view is destroyed, so
        // a re-created view registers fresh ones instead of stacking duplicates.
        val viewLifecycleOwner: LifecycleOwner = viewLifecycleOwner
        // The integer in MessagesUiHandler or MessagesAction selects the handler; changing it
        // changes which handler a LiveData reaches.
        model.listItems.observe(viewLifecycleOwner, ObserverFunctionAdapter(MessagesUiHandler(this, 12), 5))
        model.coachAvatarState.observe(viewLifecycleOwner, ObserverFunctionAdapter(MessagesUiHandler(this, 3), 5))
        model.toolbarData.observe(viewLifecycleOwner, ObserverFunctionAdapter(MessagesUiHandler(this, 4), 5))
        model.progressState.observe(viewLifecycleOwner, ObserverFunctionAdapter(MessagesUiHandler(this, 5), 5))
        // This dismissEvent is the same LiveData the child adapter's MessagesCallback writes when
        // it is invoked with an attachment.
        model.dismissEvent.observe(viewLifecycleOwner, ObserverFunctionAdapter(MessagesUiHandler(this, 6), 5))
        model.isLoading.observe(viewLifecycleOwner, ObserverFunctionAdapter(MessagesUiHandler(this, 7), 5))
        model.toolbarState.observe(viewLifecycleOwner, ObserverFunctionAdapter(MessagesUiHandler(this, 8), 5))
        model.showError.observe(viewLifecycleOwner, ObserverFunctionAdapter(MessagesUiHandler(this, 9), 5))
        model.emptyViewState.observe(viewLifecycleOwner, ObserverFunctionAdapter(MessagesUiHandler(this, 10), 5))
        // These observers use MessagesObserver directly instead of going through
        // ObserverFunctionAdapter.
        model.inputState.observe(viewLifecycleOwner, MessagesObserver(this, 2))
        model.newMessageEvent.observe(viewLifecycleOwner, MessagesObserver(this, 3))
        model.genericErrorEvent.observe(viewLifecycleOwner, MessagesObserver(this, 4))
        model.errorMessageEvent.observe(viewLifecycleOwner, ObserverFunctionAdapter(MessagesUiHandler(this, 13), 5))
        model.isEnabled.observe(viewLifecycleOwner, ObserverFunctionAdapter(MessagesUiHandler(this, 1), 5))
        model.navigationEvent.observe(viewLifecycleOwner, MessagesObserver(this, 0))
        model.attachmentEvent.observe(viewLifecycleOwner, MessagesObserver(this, 1))
        // Each observer receives its LiveData's latest value once the view lifecycle is at least
        // STARTED, so the order of registration here does not cause the current values to be
        // missed.
        model.titleState.observe(viewLifecycleOwner, ObserverFunctionAdapter(MessagesUiHandler(this, 2), 5))
    }
}
