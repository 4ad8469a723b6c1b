package co.zenrivel.zenrivel.utils

import android.os.Bundle
import androidx.fragment.app.Fragment

/** The fragment's arguments, or an empty bundle when it has none. */
fun Fragment.argumentsBundle(): Bundle = getArgumentsOrEmpty()
