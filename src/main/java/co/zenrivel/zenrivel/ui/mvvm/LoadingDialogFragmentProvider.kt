/*
 * Wraps one fragment as a no-argument function that returns the same fragment every time.
 */
package co.zenrivel.zenrivel.ui.mvvm

import androidx.fragment.app.Fragment

internal class LoadingDialogFragmentProvider(private val fragment: Fragment) : Function0<Fragment> {

    override fun invoke(): Fragment {
        return fragment
    }

}
