package co.zenrivel.zenrivel.home.reset

import androidx.annotation.StringRes
import co.zenrivel.zenrivel.R

/** Which reset form the screen shows, with its title and the caption of its submit button. */
enum class ResetScreen(@StringRes val screenName: Int, @StringRes val actionButtonText: Int) {
    Password(R.string.reset_password_title, R.string.reset_password_action),
    Unlock(R.string.reset_unlock_title, R.string.reset_unlock_action),
    Confirmation(R.string.reset_confirmation_title, R.string.reset_confirmation_action)
}
