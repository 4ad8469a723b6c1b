/*
 * Base for dialog fragments that reports lifecycle steps to the shared Analytics in the same way
 * as BaseBottomSheet: bring-up steps before super, teardown steps after. It also sets the dialog's
 * look. onCreateDialog removes the title bar and sets a rounded background, and onStart sets the
 * window animation. Here onResume is final and onStart is open, so an override of onStart must
 * call super to keep both the animation and the report.
 */
package co.zenrivel.zenrivel.views.widgets.dialogs

import analytics.Analytics
import analytics.Analytics2
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.Window
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import co.zenrivel.zenrivel.R

abstract class BaseDialog : DialogFragment() {

  // the shared Analytics, which can be used by subclasses as if it was injected
  @JvmField
  val analytics: Analytics = Analytics2.analytics

  final override fun onAttach(context: Context) {
    analytics.onAttach(this, context)
    super.onAttach(context)
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    analytics.onCreate(this, savedInstanceState != null)
    super.onCreate(savedInstanceState)
  }

  final override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
    val dialog = super.onCreateDialog(savedInstanceState)
    // requestFeature only works before the window has content, so it runs on the newly built
    // dialog, before the fragment's view is put into it.
    dialog.window?.requestFeature(Window.FEATURE_NO_TITLE)
    dialog.window?.setBackgroundDrawable(ContextCompat.getDrawable(dialog.context, R.drawable.background_rounded_default))
    return dialog
  }

  final override fun onDestroy() {
    super.onDestroy()
    analytics.onDestroy(this)
  }

  override fun onDestroyView() {
    super.onDestroyView()
    analytics.onViewDestroy(this)
  }

  final override fun onPause() {
    super.onPause()
    analytics.onPause(this)
  }

  final override fun onResume() {
    analytics.onResume(this)
    super.onResume()
  }

  override fun onStart() {
    // Set before super.onStart, which shows the dialog, so this animation applies when it appears.
    // The null checks skip it when there is no dialog or window.
    dialog?.window?.attributes?.windowAnimations = R.style.ProfileAnimation
    analytics.onStart(this)
    super.onStart()
  }

  final override fun onStop() {
    super.onStop()
    analytics.onStop(this)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    analytics.onViewCreated(this, savedInstanceState != null)
    super.onViewCreated(view, savedInstanceState)
  }
}
