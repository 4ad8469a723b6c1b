/*
 * Turns view pre-draw callbacks into a one-shot coroutine result. Each pass asks the owner for a
 * size, and once one is available the listener detaches itself and resumes the continuation with
 * that size.
 */
package app.image.size;

import android.view.ViewTreeObserver;

import kotlin.Result;

import kotlinx.coroutines.CancellableContinuationImpl;

public final class ContinuationPreDrawListener
implements ViewTreeObserver.OnPreDrawListener {
  public boolean resumed;
  public final RealViewSizeResolver owner;
  public final ViewTreeObserver observer;
  public final CancellableContinuationImpl continuation;

  public ContinuationPreDrawListener(RealViewSizeResolver owner, ViewTreeObserver viewTreeObserver, CancellableContinuationImpl cancellableContinuationImpl) {
    this.owner = owner;
    this.observer = viewTreeObserver;
    this.continuation = cancellableContinuationImpl;
  }

  @Override
  public final boolean onPreDraw() {
    RealViewSizeResolver owner = this.owner;
    Size size = owner.getSize();
    if (size != null) {
      ViewTreeObserver viewTreeObserver = this.observer;
      // A ViewTreeObserver that is no longer alive throws when used, so the listener is removed
      // from the view's current observer instead.
      if (viewTreeObserver.isAlive()) {
        viewTreeObserver.removeOnPreDrawListener(this);
      } else {
        owner.view.getViewTreeObserver().removeOnPreDrawListener(this);
      }
      // Resume only once even if several pre-draw passes report a size.
      if (!this.resumed) {
        this.resumed = true;
        this.continuation.resumeWith(Result.constructor_impl(size));
      }
    }
    // Returning true lets every frame draw, whether or not a size was found.
    return true;
  }
}
