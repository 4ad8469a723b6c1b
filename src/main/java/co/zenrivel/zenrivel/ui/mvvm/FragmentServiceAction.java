package co.zenrivel.zenrivel.ui.mvvm;

import androidx.fragment.app.Fragment;

import com.google.android.gms.internal.mlkit_vision_face_bundled.L_2;

import kotlin.jvm.functions.Function0;

public final class FragmentServiceAction implements Function0 {

	@Override
	public final Object invoke() {
		// Nothing is cached here; each invocation looks the entry up again by index.
		return L_2.a(fragment).b.e(index);
	}

	public FragmentServiceAction(Fragment fragment, int index) {
		this.fragment = fragment;
		this.index = index;
	}

	public final Fragment fragment;

	public final int index;
}
