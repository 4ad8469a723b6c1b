/*
 * Maps Appointment.ConnectAppointmentType ordinals to switch labels: INSIGHTS_DEBRIEF_APPOINTMENT
 * gives 1, RECURRING gives 2, and every other type reads 0.
 */
package co.zenrivel.zenrivel.videochat;

import co.zenrivel.zenrivel.models.Appointment;

/**
 * Ordinal lookup table for switches over {@link Appointment.ConnectAppointmentType}.
 */
public abstract class AppointmentTypeMap
{
    public static final int[] $SwitchMap$co$zenrivel$zenrivel$models$Appointment$ConnectAppointmentType;

    static {
        int[] ordinals = new int[Appointment.ConnectAppointmentType.values().length];
        // If this constant is absent at run time, NoSuchFieldError is caught and its slot stays 0
        // instead of failing class initialisation.
        try {
            ordinals[Appointment.ConnectAppointmentType.INSIGHTS_DEBRIEF_APPOINTMENT.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[Appointment.ConnectAppointmentType.RECURRING.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$co$zenrivel$zenrivel$models$Appointment$ConnectAppointmentType = ordinals;
    }
}
