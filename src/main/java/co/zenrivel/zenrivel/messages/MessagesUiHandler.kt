/*
 * Applies one kind of screen update to the messages fragment, with the kind fixed at construction,
 * each time it is invoked with a value. invoke casts the argument to the type that kind expects
 * and hands it to one private method. The nested whens act as one switch over kinds 0 to 12, and
 * every other kind is treated as an error message string. The methods write to the fragment's
 * FormBinding, the list fragment's binding and the list adapter, and some pass work to the view
 * model. They touch views, so they must run on the main thread while those views exist.
 */
package co.zenrivel.zenrivel.messages

import adapters.MessagesDiffCallback
import android.animation.ObjectAnimator
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.DiffUtil
import co.zenrivel.zenrivel.R
import co.zenrivel.zenrivel.models.ChatMessage
import co.zenrivel.zenrivel.ui.dialogs.GenericDialog
import co.zenrivel.zenrivel.utils.external.EmojiMetadataReader
import co.zenrivel.zenrivel.utils.external.ExternalLauncher
import co.zenrivel.zenrivel.views.widgets.NoMessagesView
import co.zenrivel.zenrivel.views.widgets.ProgressView
import co.zenrivel.zenrivel.views.widgets.toolbar.BuToolbar
import coil3.SingletonImageLoader
import coil3.request.ImageRequest
import coil3.request.target
import com.google.android.gms.internal.mlkit_vision_face_bundled.AppGlobals
import com.google.android.gms.internal.mlkit_vision_face_bundled.h6_2
import app.ui.binding.FormBinding
import kotlinx.coroutines.launch
import app.contact.FragmentTextWatcher

class MessagesUiHandler(
    private val fragment: MessagesFragment,
    private val kind: Int
) : (Any?) -> Unit {

    /**
     * The argument must match the kind, or the cast throws ClassCastException; for example, kind 3
     * with a String fails. Kind 11 ignores the argument. Kind 6 opens the attachment's link in an
     * external app, using the fragment's launcher and analytics.
     */
    override fun invoke(arg: Any?) {

        when(kind) {
            5 -> manageProgress(arg as MessagesState)
            10 -> manageMessagesDividerState(arg as MessagesEvent)
            8 -> manageIsVisibleFooterProgress(arg as Boolean)
            else -> {

                when(kind) {
                    7 -> manageAttachmentIcon(arg as Boolean)
                    3 -> manageIsInputEnabled(arg as Boolean)
                    9 -> manageIsProgressEnabled(arg as Boolean)
                    1 -> manageSwipeRefreshProgress(arg as Boolean)
                    2 -> manageIsVisibleGroupHint(arg as String?)
                    else -> {

                        when(kind) {
                            0 -> sendMessageMetrics(arg as View)
                            11 -> showFilesDialog()
                            else -> {

                                when(kind) {
                                    4 -> manageToolbar(arg as ToolbarData)
                                    6 -> (EmojiMetadataReader.getInstance() as ExternalLauncher).launchExternalAppForAttachment(
                                        fragment, (arg as ChatMessage.Attachment).links.url.href,
                                        arg.contentType, fragment.attachmentLauncher, fragment.analytics)
                                    12 -> manageListData(arg as List<MessagesListItem>)
                                    else -> manageError(arg as String)
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * VISIBLE or GONE, so the hidden LinearLayout takes no space in the list layout.
     */
    private fun manageIsVisibleFooterProgress(isVisible: Boolean) {
        (fragment.messagesListFragment.binding!!.f as LinearLayout).visibility =
            if (isVisible) View.VISIBLE else View.GONE
    }
    /**
     * The flag is stored on the adapter, and every row is then rebound, because rows already on
     * screen would otherwise not pick up the new value.
     */
    private fun manageIsInputEnabled(isFinished: Boolean) {
        fragment.messagesListFragment.adapter.enabled = isFinished
        fragment.messagesListFragment.adapter.notifyDataSetChanged()
    }
    /**
     * Changes only whether the icon view is enabled; manageAttachmentIcon controls its visibility.
     */
    private fun manageIsProgressEnabled(isEnabled: Boolean) {
        val binding = (fragment.binding as FormBinding).icon
        binding.isEnabled = isEnabled
    }

    /**
     * The argument is the hint text itself. Null hides the divider view, and any non-null string,
     * even an empty one, shows it with that text.
     */
    private fun manageIsVisibleGroupHint(isVisible: String?) {
        val binding = fragment.binding as FormBinding
        binding.divider.visibility = if (isVisible != null) View.VISIBLE else View.GONE
        binding.divider.text = isVisible
    }
    /**
     * Fades the list's ProgressView in (alpha 0 to 1) or out (1 to 0) over 500 ms with no delay.
     * The start value is fixed, so a second fade-in in a row jumps back to alpha 0 first.
     */
    private fun manageSwipeRefreshProgress(isVisible: Boolean) {
        val binding = fragment.messagesListFragment.binding!!
        val animation = if (isVisible) {
            ObjectAnimator.ofFloat(binding.h as ProgressView, "alpha", 0f, 1f)
        } else {
            ObjectAnimator.ofFloat(binding.h as ProgressView, "alpha", 1f, 0f)
        }
        animation?.startDelay = 0
        animation?.duration = 500
        animation?.start()
    }
    /**
     * Shows or hides the image and icon views together. The text watcher is created and attached
     * only on the first true call and kept on the fragment, so later calls add no second listener;
     * hiding does not remove it.
     */
    private fun manageAttachmentIcon(canAddAttachment: Boolean) {
        if (canAddAttachment) {
            if (fragment.textWatcher == null) {
                fragment.textWatcher = FragmentTextWatcher(fragment, 3)
                (fragment.binding as FormBinding).input.addTextChangedListener(fragment.textWatcher)
            }
            (fragment.binding as FormBinding).image.visibility = View.VISIBLE
            (fragment.binding as FormBinding).icon.visibility = View.VISIBLE
        } else {
            (fragment.binding as FormBinding).image.visibility = View.GONE
            (fragment.binding as FormBinding).icon.visibility = View.GONE
        }
    }
    /**
     * NoMessagesEvent hides both the NoMessagesView and the LinearLayout. ShowEmptyActiveView
     * fills in and shows the NoMessagesView. Any other event only shows the LinearLayout and
     * leaves the NoMessagesView as it was.
     */
    private fun manageMessagesDividerState(viewData: MessagesEvent) {
        when (viewData) {
            is NoMessagesEvent -> {
                val binding = fragment.messagesListFragment.binding!!
                (binding.e as NoMessagesView).visibility = View.GONE
                (binding.d as LinearLayout).visibility = View.GONE
            }
            is ShowEmptyActiveView -> {
                val avatarUrl = viewData.coachAvatar
                val binding = fragment.messagesListFragment.binding!!
                (binding.e as NoMessagesView).setAvatarUrl(avatarUrl)

                (binding.e as NoMessagesView).visibility = View.VISIBLE
                val container = (binding.e as NoMessagesView).findViewById<FrameLayout>(R.id.container)
                val icon = (binding.e as NoMessagesView).findViewById<ImageView>(R.id.icon)
                val title = (binding.e as NoMessagesView).findViewById<TextView>(R.id.title)
                val subtitle = (binding.e as NoMessagesView).findViewById<TextView>(R.id.subtitle)
                // The care-guide case hides the container, shows the icon with an illustration
                // loaded through Coil, and returns early so the default texts below are not
                // applied. The other path shows the container and hides the icon, so switching
                // between the cases resets both views.
                if (viewData.isCareGuide) {
                    container.visibility = View.GONE
                    h6_2.e(title!!, R.string.messages_start_health_coach_title)
                    h6_2.e(subtitle!!, R.string.messages_start_health_coach_subtitle)
                    icon.visibility = View.VISIBLE
                    val loader = SingletonImageLoader.get(icon.context)
                    val request = ImageRequest.Builder(icon.context)
                        .data("https://cdn.example/frontend/assets/images/svgs/illustration-map-15ad736c589d9928fa030244aa86ada8.svg")
                        .target(icon)
                        .build()
                    // enqueue loads asynchronously, so the image appears after this method has
                    // returned.
                    loader.enqueue(request)
                    return
                }
                container.visibility = View.VISIBLE
                icon.visibility = View.GONE
                h6_2.e(title!!, R.string.messages_start_coach_title)
                h6_2.e(subtitle!!, R.string.messages_start_coach_subtitle)
            }
            else -> {
                val binding = fragment.messagesListFragment.binding!!
                (binding.d as LinearLayout).visibility = View.VISIBLE
            }
        }
    }
    /**
     * NoProgressState hides the view and plays the exit animation only if it was visible.
     * InProgressState plays the entry animation only when going from hidden to shown, then updates
     * the text and value on every emission, so repeated updates do not restart the animation.
     */
    private fun manageProgress(messagesState: MessagesState) {

            when (messagesState) {
                is NoProgressState -> {
                    if ((fragment.binding as FormBinding).progress.visibility == View.VISIBLE) {
                        (fragment.binding as FormBinding).progress.visibility = View.GONE
                        (fragment.binding as FormBinding).progress
                            .startAnimation(
                                AnimationUtils.loadAnimation(
                                    AppGlobals.context(),
                                    R.anim.activity_navigation_out_bottom
                                )
                            )
                    }
                }
                is InProgressState -> {
                    with(messagesState) {
                        if ((fragment.binding as FormBinding).progress.visibility != View.VISIBLE) {
                            (fragment.binding as FormBinding).progress.visibility = View.VISIBLE
                            (fragment.binding as FormBinding).progress.startAnimation(
                                AnimationUtils.loadAnimation(
                                    AppGlobals.context(),
                                    R.anim.activity_navigation_in_bottom
                                )
                            )
                        }
                        (fragment.binding as FormBinding).progress.setActionText(
                            actionText.getText(fragment.requireContext())
                        )
                        (fragment.binding as FormBinding).progress.setProgress(progress)
                    }
                }
            }

    }
    /**
     * A non-null subtitle is set and shown. Null clears the secondary title and recomputes title
     * visibility, so no earlier subtitle stays on screen.
     */
    private fun manageToolbar(messageScreenData: ToolbarData) {
        val participantName = messageScreenData.title.getText(fragment.requireContext())
        ((fragment.binding as FormBinding).overlay.d as BuToolbar).setTitleString(participantName)
        if (messageScreenData.subtitle != null) {
            val subtitle = messageScreenData.subtitle.getText(fragment.requireContext())
            ((fragment.binding as FormBinding).overlay.d as BuToolbar).setSecondaryTitleAndShow(subtitle)
        } else {
            val toolbar = (fragment.binding as FormBinding).overlay.d as BuToolbar
            toolbar.secondaryTitle = null
            toolbar.updateTitleVisibility()
        }
    }
    private fun manageError(message: String) {
        val titleString = fragment.getString(R.string.error_title)
        val okText = fragment.getString(R.string.btn_ok)
        val genericDialog = GenericDialog.createWithDefaults(title = titleString,
                    text = message, positiveText = okText)
        genericDialog.show(fragment.parentFragmentManager, "ErrorMessageDialog")
    }
    /**
     * The order matters. The diff is computed while adapter.items still holds the old list, then
     * the list is replaced in place, then the updates are dispatched so the adapter's count
     * already matches the new list. For example, old [a,b] and new [a,b,c] give one insert at
     * position 2 if the callback matches a and b.
     */
    private fun manageListData(itemsList: List<MessagesListItem>) {
        val adapter = fragment.messagesListFragment.adapter

        val result = DiffUtil.calculateDiff(MessagesDiffCallback(adapter.items, itemsList))
        adapter.items.clear()
        adapter.items.addAll(itemsList)
        result.dispatchUpdatesTo(adapter)
    }
    /**
     * The click is tracked before the check, so it is counted even when nothing is sent. Only text
     * that passes isNotBlank sets isEnabled, emits a fresh Any() on inputState so observers see a
     * new value, and sends the text. The text is read before launching, so clearing the input
     * afterwards does not change what is sent.
     */
    private fun sendMessageMetrics(listener: View) {
        val analytics = fragment.analytics
        analytics.trackClick(
            "Message-Send-Click",
            "Message Fragment", "Message Sent"
        )
        val model = fragment.model as MessagesViewModel
        with(model) {
            val text = ((fragment.binding as FormBinding).input.text.toString())

            if (MessagesViewModel.isNotBlank(text)) {
                isEnabled.value = true
                inputState.value = Any()
                viewModelScope.launch {
                    sendTextMessage(text)
                }
            }
        }
    }
    /**
     * Restricted conversations emit attachmentEvent, and all others emit navigationEvent. Each
     * emission is a fresh Any(), so it counts as a new value, and the click is tracked with a
     * label matching the branch.
     */
    private fun showFilesDialog() {
        with(fragment.model as MessagesViewModel) {
            if (currentData.messagingRestricted) {
                attachmentEvent.value = Any()
                analytics.trackClick(
                    "Message-Attachment-Click",
                    "Message Fragment",
                    "Attachments Disabled Dialog"
                )
            } else {
                analytics.trackClick(
                    "Message-Attachment-Click",
                    "Message Fragment",
                    "Upload Dialog"
                )
                navigationEvent.value = Any()
            }
        }
    }
}
