/*
 * Switch lookup that maps broadcast-type ordinals to case numbers: OPENED 1, RECEIVED 2, DELETED
 * 3. Any other ordinal stays 0. No NoSuchFieldError guard is used, so a missing constant fails
 * class initialization.
 */
package com.braze.push;

public abstract class f_2 {
    public static final int[] $SwitchMap$com$braze$push$BrazeNotificationUtils$BrazeNotificationBroadcastType;

    static {
        int[] is = new int[BrazeNotificationUtils$BrazeNotificationBroadcastType.values().length];
        is[BrazeNotificationUtils$BrazeNotificationBroadcastType.OPENED.ordinal()] = 1;
        is[BrazeNotificationUtils$BrazeNotificationBroadcastType.RECEIVED.ordinal()] = 2;
        is[BrazeNotificationUtils$BrazeNotificationBroadcastType.DELETED.ordinal()] = 3;
        $SwitchMap$com$braze$push$BrazeNotificationUtils$BrazeNotificationBroadcastType = is;
    }
}
