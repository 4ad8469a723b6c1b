/*
 * Display values for one progress entry; ProgramProgressData holds one of these plus a list of
 * them.
 */
package co.zenrivel.zenrivel.manage.plans.plan

import co.zenrivel.zenrivel.utils.DisplayTextString

data class ProgramProgressItem(
    val header: DisplayTextString,
    val description: DisplayTextString,
    val avatar: String?,
    val icon: Int,
    val alpha: Float
)
