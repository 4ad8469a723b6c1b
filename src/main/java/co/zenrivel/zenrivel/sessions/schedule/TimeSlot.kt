package co.zenrivel.zenrivel.sessions.schedule

/** A coach's time slot with its bookable blocks, as the schedule screen holds it. */
typealias TimeSlot = co.zenrivel.zenrivel.models.TimeslotDto
