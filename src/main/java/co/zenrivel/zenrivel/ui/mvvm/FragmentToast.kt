/*
 * Shows text as a long toast; requireContext throws if the fragment is detached.
 */
package co.zenrivel.zenrivel.ui.mvvm

import android.widget.Toast
import androidx.fragment.app.Fragment

internal fun Fragment.toast(text: CharSequence) {
    Toast.makeText(requireContext(), text, Toast.LENGTH_LONG).show()
}
