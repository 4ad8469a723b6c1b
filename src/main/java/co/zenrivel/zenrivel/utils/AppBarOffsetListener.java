/*
 * Listens to AppBarLayout scrolling and fades a view in once the bar is at least 65% collapsed,
 * and out below that.
 */
package co.zenrivel.zenrivel.utils;

import android.view.View;

import com.google.android.material.appbar.AppBarLayout;

public final class AppBarOffsetListener implements AppBarLayout.OnOffsetChangedListener {

	@Override
	public final void onOffsetChanged(AppBarLayout appBarLayout, int offset) {
		int totalScroll = appBarLayout.getTotalScrollRange();
		// The division is on ints before widening, so the percentage is truncated. For a range of
		// 200, offset -130 gives 65 (shown) and offset -129 gives 64 (hidden). A zero scroll range
		// throws ArithmeticException.
		double percentage = Math.abs(offset) * 100 / totalScroll;
		View view = this.view;
		if (percentage < 65.0) {
			ViewFader.INSTANCE.fadeOutInvisibleQuick(view);
		} else {
			ViewFader.INSTANCE.fadeInVisibleQuick(view);
		}
	}

	public AppBarOffsetListener(View view) {
		super();
		this.view = view;
	}

	public final View view;
}
