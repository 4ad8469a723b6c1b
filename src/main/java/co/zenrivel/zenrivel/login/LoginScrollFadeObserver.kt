/*
 * On any change, makes the login scroll view visible. It fades the view in over 200 ms only when
 * the view was not already visible, so repeated emissions do not restart the fade.
 */
package co.zenrivel.zenrivel.login

import android.view.View
import android.view.animation.AlphaAnimation
import androidx.lifecycle.Observer

class LoginScrollFadeObserver(val fragment: LoginFragment) : Observer<Any?> {
  override fun onChanged(it: Any?) {
    fragment.binding!!.loginScrollView.apply {
      if (visibility != View.VISIBLE) {
        clearAnimation()
        startAnimation(AlphaAnimation(0f, 1f).apply { duration = 200 })
      }
      visibility = View.VISIBLE
    }
  }

}
