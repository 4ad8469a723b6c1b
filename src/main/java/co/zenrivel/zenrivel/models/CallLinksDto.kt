/*
 * Pairs a call's self link with its appointment link.
 */
package co.zenrivel.zenrivel.models

import java.io.Serializable

data class CallLinksDto(
    val self: ReqLink,
    val appointment: ReqLink,
) : Serializable {
    companion object
}
