package com.braze.push;

import androidx.core.app.NotificationCompat;

/**
 * NotificationCompat.Style subclass that adds nothing and keeps the base behaviour.
 */
public final class d_2 extends NotificationCompat.Style {
}
