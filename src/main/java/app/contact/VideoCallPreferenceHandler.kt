/*
 * Holds the observer and click-listener logic of the video call preference screen as one function
 * whose behaviour is chosen by kind. Each branch casts its argument to the value it expects and
 * updates the fragment's binding, its adapter or its ContactPreferenceViewModel, and the call
 * always returns Unit. The branches force-unwrap the binding, so they must only run while the
 * fragment's view exists. Saves run through the view model on its io scheduler and are observed on
 * its main scheduler, and failures go to onSaveFailed.
 */
package app.contact

import android.view.View
import android.widget.Toast
import androidx.core.view.WindowInsetsCompat
import views.ViewUtils2
import co.zenrivel.zenrivel.R
import co.zenrivel.zenrivel.settings.contact.VideoCallPreferenceFragment
import co.zenrivel.zenrivel.utils.DisplayText
import co.zenrivel.zenrivel.utils.AppExtensions

/** Observer and click-listener bodies of VideoCallPreferenceFragment, chosen by [kind]. */
class VideoCallPreferenceHandler(
  val fragment: VideoCallPreferenceFragment,
  val kind: Int,
) : Function1<Any?, Any?> {
  @Suppress("UNCHECKED_CAST")
  override operator fun invoke(p1: Any?): Any? {
    when (kind) {
      0 -> {
        val insets = p1 as WindowInsetsCompat
        val statusBarsInsets = insets.getInsetsIgnoringVisibility(WindowInsetsCompat.Type.systemBars())
        // The larger of the display cutout's safe top inset and the system bar inset is used, and
        // no cutout counts as 0. For example, 24 and 32 give 32 px of top padding.
        val notchCutoutInsetTop = maxOf(statusBarsInsets.top, insets.displayCutout?.safeInsetTop ?: 0)
        ViewUtils2.updatePadding(fragment.binding!!.vcpRoot, top = notchCutoutInsetTop)
      }
      1 -> {
        val preferenceEnabled = p1 as Boolean
        if (preferenceEnabled) {
          fragment.binding!!.inputData.visibility = View.VISIBLE
          fragment.binding!!.imageType.visibility = View.VISIBLE
        } else {
          // Hiding the editor first means a disabled preference leaves no open editing state
          // behind the hidden input.
          fragment.hideEditor()
          fragment.binding!!.inputData.visibility = View.GONE
          fragment.binding!!.imageType.visibility = View.GONE
        }
      }
      2 -> {
        val saveReadyStatus = p1 as Boolean
        // The add icon is dimmed to half alpha and made unclickable until the input is ready to
        // save.
        if (saveReadyStatus) {
          fragment.binding!!.imageAddIcon.alpha = 1.0F
          fragment.binding!!.imageAddIcon.isClickable = true
        } else {
          fragment.binding!!.imageAddIcon.alpha = 0.5F
          fragment.binding!!.imageAddIcon.isClickable = false
        }
      }
      3 -> {
        val isVisible = p1 as Boolean
        if (isVisible) {
          fragment.binding!!.textHeader.visibility = View.VISIBLE
          fragment.binding!!.imageAddIcon.visibility = View.VISIBLE
          fragment.binding!!.bannerVideoCall.visibility = View.VISIBLE

          // The up arrow is turned off while the list header shows, and a null support action bar
          // throws here.
          AppExtensions.getBaseActivity(fragment).supportActionBar!!.setDisplayHomeAsUpEnabled(false)
        } else {
          fragment.hideEditor()
        }
      }
      4 -> {
        val status = p1 as PreferenceSaveResult
        when(status) {
          is PreferenceSaveSuccess -> {
            Toast.makeText(fragment.context, R.string.settingsSaveSuccessMessage, Toast.LENGTH_SHORT).show()
          }
          is PreferenceSaveFailure -> {
            Toast.makeText(fragment.context, R.string.errorPleaseTryAgain, Toast.LENGTH_SHORT).show()
          }
        }
      }
      5 -> {
        val contactPreferenceValue = p1 as ContactPreferenceValue
        val vm = fragment.model as ContactPreferenceViewModel
        val dtoName = contactPreferenceValue.contactPreference.dtoName
        // The entry is looked up in the current list by dtoName, not taken from p1, so the stored
        // value and supportsValue decide the branch. preferenceList must already hold a value.
        val existing = vm.preferenceList.value!!.firstOrNull {
          it.contactPreference.dtoName == dtoName
        }
        // A preference that needs a value but has none opens the editor instead of saving right away
        if (existing?.supportsValue == true && existing.value.isBlank()) {
          // The previous selection is kept as pending before the tapped entry replaces it.
          vm.pendingPreference = vm.currentlySelectedPreference
          vm.currentlySelectedPreference = existing

          // The list is rebuilt from all preferences minus the one now edited. For example, three
          // options with one selected leave two.
          vm.preferenceList.value = vm.allContactPreferences.filter {
            it.contactPreference.dtoName != vm.currentlySelectedPreference.contactPreference.dtoName
          }
          vm.setCustomValue(existing.value)
          vm.isSelected.value = true

          // A fresh object is assigned so observers see a new event, though it carries no data.
          vm.resultEvents.value = Any()
        } else {
          // On success nothing is done here, and only a failure is handled.
          vm.repository.updateContactPreference(dtoName)
            .subscribeOn(vm.ioScheduler)
            .observeOn(vm.mainScheduler)
            .subscribe({}, {
              vm.onSaveFailed(it)
            })
        }
      }
      6 -> {
        val vm = fragment.model as ContactPreferenceViewModel
        // The value is read straight from the input field, not from view model state.
        val data = fragment.binding!!.inputData.text.toString()
        vm.selectAndUpdateContactMethod(vm.currentlySelectedPreference.contactPreference.dtoName, data)
          .subscribeOn(vm.ioScheduler)
          .observeOn(vm.mainScheduler)
          .subscribe({
            // A successful save re-queries the preferences so the list shows the new selection.
            vm.queryContactPreferences()
          }, {
            vm.onSaveFailed(it)
          })
      }
      7 -> {
        val vm = fragment.model as ContactPreferenceViewModel
        vm.showEditing()
      }
      8 -> {
        val vm = fragment.model as ContactPreferenceViewModel
        vm.applyPendingSelection()
      }
      9 -> {
        val vm = fragment.model as ContactPreferenceViewModel
        // Clearing goes through the view model so that the selected value and the input stay in
        // step.
        vm.setCustomValue("")
      }
      10 -> {
        val preferenceList = p1 as List<ContactPreferenceValue>
        // The adapter's own item list is replaced in place and then fully redrawn, with no
        // diffing.
        fragment.adapter.items.run {
          clear()
          addAll(preferenceList)
        }
        fragment.adapter.notifyDataSetChanged()
      }
      11 -> {
        val titleText = p1 as DisplayText
        fragment.binding!!.textTitle.text = titleText.getText(fragment.requireContext())
      }
      else -> {
        val selectedPreferenceValue = p1 as SelectedPreferenceValue
        val valueInput = selectedPreferenceValue.currentValue
        // The text is set only when it differs, and the watcher is detached meanwhile, so a
        // programmatic update is not handled as user typing.
        if (valueInput != fragment.binding!!.inputData.text.toString()) {
          fragment.binding!!.inputData.removeTextChangedListener(fragment.textWatcher)
          fragment.binding!!.inputData.setText(valueInput)
          fragment.binding!!.inputData.addTextChangedListener(fragment.textWatcher)
        }
        // The hint is refreshed on every emission, even when the text is unchanged.
        fragment.binding!!.inputData.hint = selectedPreferenceValue.hint.getText(fragment.requireContext())
      }
    }
    return Unit
  }
}
