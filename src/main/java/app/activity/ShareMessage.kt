/*
 * Detail event holding a recipient string plus optional display text, subject and body.
 */
package app.activity

import co.zenrivel.zenrivel.utils.DisplayTextResId

class ShareMessage(
    val displayText: DisplayTextResId?,
    val recipient: String,
    val subject: String?,
    val body: String?,
) : ResourceDetailEvent()
