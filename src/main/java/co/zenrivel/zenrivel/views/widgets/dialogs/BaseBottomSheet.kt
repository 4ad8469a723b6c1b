/*
 * Base for bottom sheets that reports the lifecycle steps it overrides to the shared Analytics.
 * Steps that bring the sheet up (attach, create, view created, start, resume) report before
 * calling super. Steps that take it down (pause, stop, destroy view, destroy) report after super.
 * Attach, start, pause, stop and destroy are final. A subclass that overrides onCreate,
 * onViewCreated, onResume or onDestroyView must call super to keep that report.
 */
package co.zenrivel.zenrivel.views.widgets.dialogs

import analytics.Analytics
import analytics.Analytics2
import android.content.Context
import android.os.Bundle
import android.view.View
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

abstract class BaseBottomSheet : BottomSheetDialogFragment() {

  // the shared Analytics, which can be used by subclasses as if it was injected
  @JvmField
  val analytics: Analytics = Analytics2.analytics

  final override fun onAttach(context: Context) {
    analytics.onAttach(this, context)
    super.onAttach(context)
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    // The flag tells Analytics whether the sheet is being recreated from saved state.
    analytics.onCreate(this, savedInstanceState != null)
    super.onCreate(savedInstanceState)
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

  override fun onResume() {
    analytics.onResume(this)
    super.onResume()
  }

  final override fun onStart() {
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
