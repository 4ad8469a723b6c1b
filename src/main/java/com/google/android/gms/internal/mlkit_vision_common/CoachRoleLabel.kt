package com.google.android.gms.internal.mlkit_vision_common

import co.zenrivel.zenrivel.models.Role
import co.zenrivel.zenrivel.models.RoleIndexMapping
import co.zenrivel.zenrivel.models.User
import co.zenrivel.zenrivel.utils.DisplayText
import co.zenrivel.zenrivel.utils.DisplayTextResId
import co.zenrivel.zenrivel.utils.DisplayTextResIdWithArgs

/**
 * The label of a coach's [role], as the session details show it: the primary coach reads
 * differently for a direct payer, and a specialist is named by [specialty]. Null for a role without
 * a label, or a specialist without a specialty.
 */
fun o2_2.b(role: Role?, specialty: String?, user: User?): DisplayText? =
    when (if (role == null) -1 else RoleIndexMapping.index[role.ordinal]) {
        1 -> DisplayTextResId(if (user?.directPayer == true) 2132018525 else 2132018521)
        2 -> specialty?.let { DisplayTextResIdWithArgs(2132018538, it) }
        3 -> DisplayTextResId(2132018523)
        4 -> DisplayTextResId(2132018519)
        5 -> DisplayTextResId(2132018532)
        6 -> DisplayTextResId(2132018522)
        else -> null
    }
