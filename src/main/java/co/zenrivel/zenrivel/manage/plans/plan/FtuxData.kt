package co.zenrivel.zenrivel.manage.plans.plan

import co.zenrivel.zenrivel.models.Appointment
import co.zenrivel.zenrivel.models.ManageFtux

/**
 * Both values are nullable. The loader leaves ftuxAppointment null whenever a plan exists.
 */
data class FtuxData(
    val ftux: ManageFtux?,
    val ftuxAppointment: Appointment?
)
