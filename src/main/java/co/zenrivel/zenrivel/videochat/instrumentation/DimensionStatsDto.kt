/*
 * Width and height pair used as the video dimensions stat.
 */
package co.zenrivel.zenrivel.videochat.instrumentation

import java.io.Serializable

data class DimensionStatsDto(val width: Int, val height: Int) : Serializable {
    companion object
}
