/*
 * Builds vertical slide animations. a creates a TranslateAnimation and passes it to b, which sets
 * the duration and picks one of two shared static interpolators. For example, a(1f, 0f, 300)
 * slides a view up from one own height below into place over 300 ms.
 */
package com.braze.ui.support;

import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;

public abstract class a_2 {
    public static final DecelerateInterpolator b = new DecelerateInterpolator();
    public static final AccelerateInterpolator a = new AccelerateInterpolator();

    
    public static final void b(Animation animation, long durationMs, boolean reverse) {
        animation.setDuration(durationMs);
        // Reverse motion speeds up as it leaves; forward motion slows into rest. a always passes
        // false, so it decelerates.
        if (reverse) {
            animation.setInterpolator(a);
        } else {
            animation.setInterpolator(b);
        }

    }

    public static final TranslateAnimation a(float fromY, float toY, long durationMs) {
        // x stays fixed; y moves relative to the view's own height
        TranslateAnimation animation = new TranslateAnimation(2, 0.0F, 2, 0.0F, 1, fromY, 1, toY);
        b(animation, durationMs, false);
        return animation;
    }

}
