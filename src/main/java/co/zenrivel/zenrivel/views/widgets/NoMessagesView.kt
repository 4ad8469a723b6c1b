/*
 * A vertical, white, horizontally centred panel with top padding whose content is inflated from a
 * layout and attached in the constructor, and whose avatar image is loaded from a URL.
 */
package co.zenrivel.zenrivel.views.widgets

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import co.zenrivel.zenrivel.R
import co.zenrivel.zenrivel.utils.loadImage
import views.ViewUtils2

class NoMessagesView : LinearLayout {

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        this.orientation = VERTICAL
        background = ColorDrawable(getContext().getColor(R.color.white))
        ViewUtils2.updatePadding(this, top = resources.getDimensionPixelSize(R.dimen.x20))
        gravity = Gravity.CENTER_HORIZONTAL

        LayoutInflater.from(getContext()).inflate(R.layout.view_no_messages, this, true)
    }

    fun setAvatarUrl(url: String?) {
        // Looks the image up by ID on every call instead of keeping a reference; the URL is passed
        // to loadImage as given, null included.
        findViewById<ImageView>(2131363882).loadImage(url)
    }
}
