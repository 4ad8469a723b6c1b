// Stand-in for the legacy Appboy UI's R class (not served by any registry here): the ids the app
// uses, which the served Braze UI declares.
package com.appboy.ui

object R {
    object id {
        @JvmField val com_braze_content_cards_banner_image_card_image = com.braze.ui.R.id.com_braze_content_cards_banner_image_card_image
        @JvmField val com_braze_content_cards_captioned_image_title = com.braze.ui.R.id.com_braze_content_cards_captioned_image_title
        @JvmField val com_braze_content_cards_captioned_image_description = com.braze.ui.R.id.com_braze_content_cards_captioned_image_description
        @JvmField val com_braze_content_cards_captioned_image_card_image = com.braze.ui.R.id.com_braze_content_cards_captioned_image_card_image
        @JvmField val com_braze_content_cards_short_news_card_title = com.braze.ui.R.id.com_braze_content_cards_short_news_card_title
        @JvmField val com_braze_content_cards_short_news_card_description = com.braze.ui.R.id.com_braze_content_cards_short_news_card_description
        @JvmField val com_braze_content_cards_short_news_card_image = com.braze.ui.R.id.com_braze_content_cards_short_news_card_image
        @JvmField val com_braze_content_cards_text_announcement_card_title = com.braze.ui.R.id.com_braze_content_cards_text_announcement_card_title
        @JvmField val com_braze_content_cards_text_announcement_card_description = com.braze.ui.R.id.com_braze_content_cards_text_announcement_card_description
    }
}
