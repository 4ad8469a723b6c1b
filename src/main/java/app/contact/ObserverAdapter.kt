/*
 * Handles LiveData changes with one of five behaviours chosen by kind, each casting target to the
 * object it acts on. Kind 0 focuses the preference input and passes it with the fragment's context
 * to a helper. Kind 1 forwards each value into a producer channel. Kind 2 records a page view and
 * shows a yes/no new-version dialog. Kind 3 plays a notification ringtone. Other kinds set an
 * attachment count. Only kind 1 and the last branch read the changed value, and the others react
 * to the change alone.
 */
package app.contact

import androidx.lifecycle.Observer
import app.analytics.track
import co.zenrivel.zenrivel.MainFragment
import co.zenrivel.zenrivel.DialogClickHandler
import co.zenrivel.zenrivel.R
import co.zenrivel.zenrivel.activities.rating.RatingDialogClickListener
import co.zenrivel.zenrivel.analytics.events.PageDetail
import co.zenrivel.zenrivel.analytics.events.PageName
import co.zenrivel.zenrivel.analytics.events.PageViewed
import co.zenrivel.zenrivel.settings.contact.VideoCallPreferenceFragment
import co.zenrivel.zenrivel.videochat.VideoChatFragment
import androidx.appcompat.app.AlertDialog
import android.media.RingtoneManager
import com.google.android.gms.internal.mlkit_vision_common.i2
import kotlinx.coroutines.channels.ProducerScope
import zendesk.classic.messaging.ui.InputBox

/** LiveData observer bodies for several screens, chosen by [kind]. */
class ObserverAdapter(
  val target: Any,
  val kind: Int,
) : Observer<Any?> {
  @Suppress("UNCHECKED_CAST")
  override fun onChanged(p1: Any?) {
    when (kind) {
      0 -> {
        val contactFragment = target as VideoCallPreferenceFragment
        // The binding is force-unwrapped, so this throws if the change arrives after the
        // fragment's view is gone.
        contactFragment.binding!!.inputData.requestFocus()
        i2.H(contactFragment.requireContext(), contactFragment.binding!!.inputData)
      }
      1 -> {
        @Suppress("UNCHECKED_CAST")
        (target as ProducerScope<Any?>).trySend(p1)
      }
      2 -> {
        val mainFragment = target as MainFragment
        // The page view is recorded before the dialog is built.
        mainFragment.analytics.track(
          PageViewed(PageName.NEW_VERSION_AVAILABLE, PageDetail.FULL_SCREEN_DIALOG))
          mainFragment.requireActivity().apply {
              val builder = AlertDialog.Builder(this)
              builder.setTitle(mainFragment.getString(R.string.home_rating_dialog_title))
                      .setMessage(mainFragment.getString(R.string.home_new_version_text))
                      .setNegativeButton(
                              this.getString(R.string.common_no),
                              RatingDialogClickListener(1)
                      )
                      .setPositiveButton(this.getString(R.string.common_yes), DialogClickHandler(mainFragment, 0))
                      .show()
          }
      }
      3 -> {
        val videoChatFragment = target as VideoChatFragment
        // The ringtone is looked up once and cached on the fragment, so later changes replay the
        // same instance.
        if (videoChatFragment.ringtone == null) {
          val notification = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
          // With no default notification sound, ringtone stays null, the safe call below plays
          // nothing, and the lookup repeats on the next change.
          videoChatFragment.ringtone = if (notification != null) {
            RingtoneManager.getRingtone(
                videoChatFragment.requireContext().applicationContext, notification)
          } else {
            null
          }
        }
        videoChatFragment.ringtone?.play()
      }
      else -> {
        val inputBox = target as InputBox
        // Any value that is not an Int, null included, throws here.
        inputBox.setAttachmentsCount(p1 as Int)
      }
    }
  }
}
