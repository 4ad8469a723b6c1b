package co.zenrivel.zenrivel.settings.subscription

import co.zenrivel.zenrivel.models.User

/** The heading row with the user's subscription state. */
class CurrentUserItem(val user: User) : SubscriptionItemType(0), SubscriptionListItem
