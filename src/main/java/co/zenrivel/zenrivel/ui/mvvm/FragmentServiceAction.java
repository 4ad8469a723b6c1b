/*
 * Deferred lookup that, when invoked, finds the fragment's navigation controller and returns its
 * back stack entry for the id held in index.
 */
package co.zenrivel.zenrivel.ui.mvvm;

import androidx.fragment.app.Fragment;

import androidx.navigation.fragment.NavHostFragment;

import kotlin.jvm.functions.Function0;

public final class FragmentServiceAction implements Function0 {

	@Override
	public final Object invoke() {
		// findNavController throws if the fragment is not inside a NavHostFragment, and
		// getBackStackEntry throws if that destination is not on the back stack.
		return NavHostFragment.findNavController(fragment).getBackStackEntry(index);
	}

	public FragmentServiceAction(Fragment fragment, int index) {
		this.fragment = fragment;
		this.index = index;
	}

	public final Fragment fragment;

	public final int index;
}
