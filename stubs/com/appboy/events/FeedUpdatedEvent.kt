// Stand-in for the legacy Appboy News Feed (not served by any registry here): the cards of one
// feed update.
package com.appboy.events

import com.appboy.models.cards.Card

class FeedUpdatedEvent(val feedCards: List<Card>)
