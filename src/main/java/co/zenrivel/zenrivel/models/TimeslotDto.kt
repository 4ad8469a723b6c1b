/*
 * Holds a timeslot's optional start, end and holiday fields, read by Gson from snake_case keys,
 * together with its blocks. It can filter those blocks by calendar day.
 */
package co.zenrivel.zenrivel.models

import co.zenrivel.zenrivel.utils.DateUtils
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.util.Date

data class TimeslotDto(
    var id: Int = 0,
    @SerializedName("starts_at")
    var startsAt: Date? = null,
    @SerializedName("ends_at")
    var endsAt: Date? = null,
    @SerializedName("holiday")
    var holiday: String? = null,
    var blocks: List<BlockDto> = arrayListOf()
) : Serializable{

    /**
     * Builds a new list of the blocks whose startsAt is the same day as date according to
     * DateUtils.isSameDay. It keeps their original order and returns an empty list when none
     * match.
     */
    fun getAvailableBlocksByDate(date: Date): List<BlockDto> {
        val blocks = arrayListOf<BlockDto>()
        this@TimeslotDto.blocks.forEach {
            if (DateUtils.isSameDay(it.startsAt, date)) {
                blocks.add(it)
            }
        }
        return blocks
    }

    companion object
}
