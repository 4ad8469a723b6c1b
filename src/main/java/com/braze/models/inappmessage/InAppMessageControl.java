/*
 * Control-group in-app message that reports type CONTROL and only logs an impression.
 * logImpression uses the AtomicBoolean z as a send-once flag. It returns false when z is already
 * set, when w() gives no id, or when the x1_2 handle is null. Otherwise it builds an event from
 * w() and passes it to that handle.
 */
package com.braze.models.inappmessage;

import app.dispatch3.t1_2;
import app.dispatch3.x1_2;

import com.braze.enums.inappmessage.MessageType;
import com.braze.support.BrazeLogger$Priority;

import data.JsonPayload;

import java.util.concurrent.atomic.AtomicBoolean;

public final class InAppMessageControl extends g_2 {
    /**
     * Starts false and is set to true only after an event has been handed to the x1_2 handle.
     */
    public final AtomicBoolean z = new AtomicBoolean(false);

    public InAppMessageControl(JsonPayload json, x1_2 braze) {
        super(json, braze);
    }

    @Override
    public final MessageType B() {
        return MessageType.CONTROL;
    }

    @Override
    public final boolean logImpression() {
        if (this.z.get()) {
            com.braze.support.d_2.c(com.braze.support.d_2.a_3, this, BrazeLogger$Priority.I, null, InAppMessageControl$a.b, 6);
            return false;
        } else {
            String value = this.w();
            // A null string and an empty string both count as a missing id.
            if (value == null || value.length() == 0) {
                com.braze.support.d_2.c(com.braze.support.d_2.a_3, this, BrazeLogger$Priority.W, null, InAppMessageControl$b.b, 6);
                return false;
            }

            x1_2 braze = this.x;

            if (braze == null) {
                com.braze.support.d_2.c(com.braze.support.d_2.a_3, this, BrazeLogger$Priority.W, null, InAppMessageControl$c.b, 6);
                return false;
            }

            com.braze.support.d_2.c(com.braze.support.d_2.a_3, this, BrazeLogger$Priority.V, null, InAppMessageControl$d.b, 6);
            String current = this.w();
            // w() is read again here; a null value gives no event.
            t1_2 event = current == null ? null : bo.app.j_2.h.h(current);

            // the impression counts as logged only once an event was handed over
            if (event != null) {
                braze.a(event);
                this.z.set(true);
            }

            // Returns true even when no event was built; z then stays false, so a later call can
            // try again.
            return true;
        }
    }
}
