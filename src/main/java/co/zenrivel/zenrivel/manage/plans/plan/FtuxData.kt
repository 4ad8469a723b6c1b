package co.zenrivel.zenrivel.manage.plans.plan

import co.zenrivel.zenrivel.models.Appointment
import co.zenrivel.zenrivel.models.ManageFtux

/**
 * Both values are nullable and may be missing independently of each other.
 */
data class FtuxData(
    val ftux: ManageFtux?,
    val ftuxAppointment: Appointment?
)
