package com.google.android.gms.internal.mlkit_vision_common

import co.zenrivel.zenrivel.models.SlimUser
import co.zenrivel.zenrivel.models.User

object z3_2 {
    /** The short form of [user] that goals and actions carry as creator. */
    @JvmStatic
    fun b(user: User): SlimUser = SlimUser(user.id, user.firstName, user.avatar)
}
