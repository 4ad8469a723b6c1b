package co.zenrivel.zenrivel.views.widgets

import com.braze.ui.inappmessage.BrazeInAppMessageManager
import com.braze.ui.inappmessage.views.InAppMessageFullView
import com.braze.ui.inappmessage.views.InAppMessageModalView
import com.google.android.material.datepicker.MaterialDatePicker

/** The full-screen message's close tap: the message on screen is hidden. */
fun InAppMessageFullView.a() = BrazeInAppMessageManager.getInstance().hideCurrentlyDisplayingInAppMessage(true)

/** The modal message's close tap: the message on screen is hidden. */
fun InAppMessageModalView.a() = BrazeInAppMessageManager.getInstance().hideCurrentlyDisplayingInAppMessage(true)

/** A tap on the picker's dismissing button: the picker closes. */
fun MaterialDatePicker<*>.u() = dismiss()
