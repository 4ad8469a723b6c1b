/*
 * Callback that detaches a ContinuationPreDrawListener from the view tree and returns Unit,
 * ignoring its argument. This stops that listener from receiving further pre-draw passes.
 */
package app.image.size;

import android.view.ViewTreeObserver;

import kotlin.Unit;

import app.functions2.k_2;

public final class RemoveDrawListenerOnCancel
implements k_2 {
  public final RealViewSizeResolver view;
  public final ViewTreeObserver observer;
  public final ContinuationPreDrawListener listener;

  public RemoveDrawListenerOnCancel(RealViewSizeResolver realViewSizeResolver, ViewTreeObserver viewTreeObserver, ContinuationPreDrawListener continuationPreDrawListener) {
    this.view = realViewSizeResolver;
    this.observer = viewTreeObserver;
    this.listener = continuationPreDrawListener;
  }

  @Override
  public final Object invoke(Object object) {
    ContinuationPreDrawListener continuationPreDrawListener = this.listener;
    ViewTreeObserver viewTreeObserver = this.observer;
    RealViewSizeResolver realViewSizeResolver = this.view;
    // Uses the captured observer while it is alive and otherwise the view's current one, because
    // calling a dead ViewTreeObserver throws IllegalStateException.
    if (viewTreeObserver.isAlive()) {
      viewTreeObserver.removeOnPreDrawListener(continuationPreDrawListener);
    } else {
      realViewSizeResolver.view.getViewTreeObserver().removeOnPreDrawListener(continuationPreDrawListener);
    }
    return Unit.INSTANCE;
  }
}
