package co.zenrivel.zenrivel

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentContainerView
import androidx.fragment.app.FragmentManager

/** Shows the fragment [create] makes in this container, in place of the one shown before. */
fun FragmentContainerView.setFragment(create: () -> Fragment?) {
    val fragment = create() ?: return
    FragmentManager.findFragmentManager(this).beginTransaction().replace(id, fragment).commit()
}
