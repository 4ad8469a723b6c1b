package co.zenrivel.zenrivel.utils

import android.util.LruCache
import co.zenrivel.zenrivel.sessions.schedule.TimeSlot

/** The schedule screen's last loaded time slots, kept by time slots url. */
typealias TimeSlotCache = LruCache<String, List<TimeSlot>>
