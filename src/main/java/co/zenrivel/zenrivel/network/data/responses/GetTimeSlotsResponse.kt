/*
 * Holds TimeslotDto entries, defaulting to empty, and a nullable Meta that defaults to null.
 */
package co.zenrivel.zenrivel.network.data.responses

import co.zenrivel.zenrivel.models.TimeslotDto

import java.io.Serializable

class GetTimeSlotsResponse(var timeslots: List<TimeslotDto> = ArrayList(), var meta: Meta? = null) :
    Serializable
