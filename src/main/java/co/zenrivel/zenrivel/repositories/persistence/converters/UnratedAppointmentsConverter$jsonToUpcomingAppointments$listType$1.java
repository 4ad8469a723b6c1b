/*
 * Anonymous Gson TypeToken subclass that keeps the generic type List<? extends Appointment> at
 * runtime, so Gson can read a JSON array into that list despite erasure.
 */
package co.zenrivel.zenrivel.repositories.persistence.converters;

import co.zenrivel.zenrivel.models.Appointment;

import com.google.gson.reflect.TypeToken;

import java.util.List;

public final class UnratedAppointmentsConverter$jsonToUpcomingAppointments$listType$1 extends TypeToken<List<? extends Appointment>> {
}
