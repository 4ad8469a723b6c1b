/*
 * Animation listener that acts only when an animation ends. Mode 0 sets the target to GONE. Any
 * other mode treats the target as a SaveToggleView, makes its state text fully transparent and
 * clears its transient state.
 */
package co.zenrivel.zenrivel.utils;

import android.view.View;
import android.view.animation.Animation;
import android.widget.TextView;

import co.zenrivel.zenrivel.views.widgets.buttons.SaveToggleView;

public final class VisibilityAnimationListener implements Animation.AnimationListener {

	@Override
	public final void onAnimationEnd(Animation animation) {
		switch (mode) {
			case 0: {
				target.setVisibility(View.GONE);
				break;
			}
			default: {
				// Non-zero modes require the target to be a SaveToggleView, or this cast throws
				// ClassCastException.
				SaveToggleView view = (SaveToggleView) target;
				((TextView) view.getBinding().getState()).setAlpha(0.0F);
				// The view counts transient-state calls, so this must balance an earlier
				// setHasTransientState(true).
				view.setHasTransientState(false);
				break;
			}
		}
	}

	@Override
	public final void onAnimationRepeat(Animation animation) {

	}


	@Override
	public final void onAnimationStart(Animation animation) {

	}

	public VisibilityAnimationListener(int mode, View target) {
		this.mode = mode;
		this.target = target;
	}

	public final int mode;

	public final View target;
}
