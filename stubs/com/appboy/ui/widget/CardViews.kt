// Stand-in for the legacy Appboy News Feed card views (not served by any registry here): a click
// on a card marks it clicked in the served Braze card model.
package com.appboy.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import com.appboy.models.cards.BannerImageCard
import com.appboy.models.cards.CaptionedImageCard
import com.appboy.models.cards.ShortNewsCard
import com.appboy.models.cards.TextAnnouncementCard

/**
 * These views are empty FrameLayouts, and a click only logs it on the card. Appboy's card views
 * inflate a card layout and open the card's link when one is set.
 */
class BannerImageCardView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    companion object {
        @JvmStatic
        fun c(view: BannerImageCardView, card: BannerImageCard, clicked: View?) { card.logClick() }
    }
}

class CaptionedImageCardView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    companion object {
        @JvmStatic
        fun c(view: CaptionedImageCardView, card: CaptionedImageCard, clicked: View?) { card.logClick() }
    }
}

class ShortNewsCardView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    companion object {
        @JvmStatic
        fun c(view: ShortNewsCardView, card: ShortNewsCard, clicked: View?) { card.logClick() }
    }
}

class TextAnnouncementCardView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    companion object {
        @JvmStatic
        fun c(view: TextAnnouncementCardView, card: TextAnnouncementCard, clicked: View?) { card.logClick() }
    }
}
