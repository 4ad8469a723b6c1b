/*
 * Toolbar text pair that the consumer builds from the screen data's title and subtitle.
 */
package co.zenrivel.zenrivel.messages

import co.zenrivel.zenrivel.utils.DisplayText
import co.zenrivel.zenrivel.utils.DisplayTextString

data class ToolbarData(val title: DisplayTextString, val subtitle: DisplayText?)
