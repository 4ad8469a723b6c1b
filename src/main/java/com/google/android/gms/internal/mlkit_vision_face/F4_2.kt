package com.google.android.gms.internal.mlkit_vision_face

import com.google.android.gms.tasks.OnFailureListener
import com.google.common.reflect.v_2
import java.util.concurrent.atomic.AtomicLong

/** When logging fails, records [time] as the owner's last-logged time. */
class F4_2(@JvmField val owner: v_2, @JvmField val time: Long, @JvmField val kind: Int) : OnFailureListener {
    override fun onFailure(e: Exception) {
        (owner.e as AtomicLong).set(time)
    }
}
