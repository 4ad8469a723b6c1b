/*
 * Wraps a FocusAreaItem as a list entry of the FOCUS_AREA view type.
 */
package co.zenrivel.zenrivel.settings.focusareas

data class FocusAreaType(val focusAreaItem: FocusAreaItem):
    FocusAreaItemType(FocusAreasAdapter.FocusAreaViewTypes.FOCUS_AREA.ordinal)
