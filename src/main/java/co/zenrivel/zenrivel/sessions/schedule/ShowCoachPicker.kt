/*
 * Defines an event that carries CoachPickerData as a ScheduleEvent.
 */
package co.zenrivel.zenrivel.sessions.schedule

import co.zenrivel.zenrivel.coaching.sessions.coachingpicker.CoachPickerData

data class ShowCoachPicker(val coachPickerData: CoachPickerData) : ScheduleEvent
