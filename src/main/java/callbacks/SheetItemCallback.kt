package callbacks

import com.courier.android.ui.preferences.CourierSheetItem

/** Hears a tap on a row of the notification preferences sheet. */
interface SheetItemCallback : (CourierSheetItem) -> Unit
