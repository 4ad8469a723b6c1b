package com.google.android.gms.internal.mlkit_vision_face_bundled

import java.text.NumberFormat
import java.util.Currency

/** Price formatting. */
object q6 {
    /** [amount] in [currency] (an ISO code, any case) in the default locale, e.g. "$49.00". */
    @JvmStatic
    fun a(amount: Double, currency: String): String =
        NumberFormat.getCurrencyInstance().apply { this.currency = Currency.getInstance(currency.uppercase()) }
            .format(amount)
}
