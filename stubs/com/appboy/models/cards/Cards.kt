// Stand-in for the legacy Appboy News Feed cards (not served by any registry here): news feed
// cards on top of the served Braze card model.
package com.appboy.models.cards

import com.braze.enums.CardKey
import org.json.JSONObject

open class Card(json: JSONObject) : com.braze.models.cards.Card(json, CardKey.Provider(false))

class BannerImageCard(json: JSONObject) : Card(json)

class CaptionedImageCard(json: JSONObject) : Card(json)

class ShortNewsCard(json: JSONObject) : Card(json)

class TextAnnouncementCard(json: JSONObject) : Card(json)

interface ICardListener
