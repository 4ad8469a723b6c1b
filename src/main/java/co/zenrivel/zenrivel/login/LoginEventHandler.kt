/*
 * Handles two kinds of login event, chosen by the kind given at construction. Kind 0 shows a
 * custom success snackbar built from a result Bundle. Any other kind reports a login failure to
 * analytics. The arguments to invoke are cast without checks, so callers must pass the types each
 * branch expects. The return value is always Unit.
 */
package co.zenrivel.zenrivel.login

import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import co.zenrivel.zenrivel.R
import com.google.android.material.snackbar.Snackbar
import functions.EventHandler

class LoginEventHandler(val owner: LifecycleOwner, val kind: Int) : EventHandler {
  override fun invoke(first: Any?, second: Any?): Any? {
    when (kind) {
      0 -> {
        val result = second as Bundle
        // Nothing is shown when the bundle has no SUCCESS_MESSAGE string.
        result.getString("SUCCESS_MESSAGE")?.let { message ->
          val fragment = owner as LoginFragment
          LayoutInflater.from(fragment.context)
              .inflate(R.layout.support_snackbar, (fragment.view as ViewGroup?), false)
              .apply content@{
                // A one-entry ColorStateList tints the inflated layout with secondary_500.
                rootView.backgroundTintList =
                    ColorStateList(arrayOf(intArrayOf(0)), listOf(ContextCompat.getColor(context, R.color.secondary_500)).toIntArray())

                findViewById<TextView>(R.id.snackbar_text).text = message
                findViewById<ImageView>(R.id.snackbar_icon)!!.apply {
                  visibility = View.VISIBLE
                  setImageResource(R.drawable.ic_checkmark)
                }

                // The snackbar's own background is made transparent and the inflated layout is
                // inserted as its first child, so the custom layout is what appears. It stays up
                // for 4000 ms.
                Snackbar.make(fragment.view!!, "", 4000).apply {
                  view.setBackgroundColor(Color.TRANSPARENT)
                  (view as ViewGroup).addView(this@content, 0)
                }.also {
                  it.show()
                }
              }
        }
      }
      else -> {
        val throwable = first as Throwable
        // In the failure branch, first must be a Throwable and second an ErrorState. Null messages
        // are sent as the string "null" because toString() is called on them.
        val error = second as ErrorState
        (owner as LoginViewModel).analytics.trackEventWithProperties(
            "LoginFailure",
            mutableMapOf<String?, Any?>(
                "loginError" to error.loginError,
                "loginErrorMessage" to error.errorMessage.toString(),
                "exceptionMessage" to throwable.message.toString(),
            ),
        )
      }
    }
    return Unit
  }
}
