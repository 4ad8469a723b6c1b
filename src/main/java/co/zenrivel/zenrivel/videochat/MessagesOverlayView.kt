/*
 * A card that hosts a coach message list. The constructor inflates the overlay layout into the
 * card, builds a ScreenBinding and styles the card. setMessages appends one chat bubble per
 * message not yet shown, using each bubble's tag as the message id. slideIn animates the card in
 * from half its parent's width. dismissCallback is read only when the close block runs, so it can
 * be set at any time after construction.
 */
package co.zenrivel.zenrivel.videochat

import android.content.Context
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.children
import androidx.transition.J_2
import androidx.transition.a_2
import androidx.transition.q_2
import app.settings.ScreenBinding
import co.zenrivel.zenrivel.R
import co.zenrivel.zenrivel.toPixels
import com.google.android.gms.internal.mlkit_vision_common.J2_2
import com.google.android.gms.internal.mlkit_vision_face_bundled.AppGlobals
import com.google.android.material.card.MaterialCardView
import de.hdodenhof.circleimageview.CircleImageView
import views.show

class MessagesOverlayView(context: Context) : MaterialCardView(context) {

    @Suppress("MemberVisibilityCanBePrivate")
    var dismissCallback: (() -> Unit)? = null
    val binding: ScreenBinding
    private val closeButton: ImageView

    companion object {
        const val ZERO_VALUE = 0
    }

    init {
        // The layout is inflated without attaching and then added, so it becomes this card's only
        // inflated child.
        val v = LayoutInflater.from(this.context).inflate(R.layout.view_messages_overlay, this, false)
        addView(v)
        fun missingView(id: Int) =
            NullPointerException("Missing required view with ID: " + v.resources.getResourceName(id))
        // Each null lookup result throws NullPointerException naming the missing resource, so the
        // overlay layout must contain all five views.
        val avatarView = J2_2.a(2131363263, v) as CircleImageView? ?: throw missingView(2131363263)
        val closeButton = J2_2.a(2131363264, v) as ImageView? ?: throw missingView(2131363264)
        val root = v as LinearLayout
        val titleView = J2_2.a(2131363266, v) as TextView? ?: throw missingView(2131363266)
        val messagesContainer = J2_2.a(2131363267, v) as LinearLayout? ?: throw missingView(2131363267)
        val scrollView = J2_2.a(2131363268, v) as ScrollView? ?: throw missingView(2131363268)
        binding = ScreenBinding(root, avatarView, closeButton, titleView, messagesContainer, scrollView, 20)
        this.closeButton = closeButton

        setCardBackgroundColor(ContextCompat.getColor(this.context, R.color.backgroundSecondary))
        setStrokeColor(ContextCompat.getColor(this.context, R.color.borderPrimary))
        // The stroke is 1.toPixels() wide. The 6dp corner radius uses the display metrics from
        // AppGlobals.context() rather than this view's own context.
        strokeWidth = 1.toPixels().toInt()
        radius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6f, AppGlobals.context().resources.displayMetrics)

        isClickable = true
        isFocusable = true

        setup()
    }

    private fun setup() {
        closeButton.show(false) {
            dismissCallback?.invoke()
        }
    }

    private fun getViewGroupParent() = parent as ViewGroup

    /**
     * Needs a parent: getViewGroupParent throws if the view is not attached to a ViewGroup. With a
     * 1080px-wide parent, the card starts transparent and 540px to the right, then animates to 0
     * offset and full alpha. A parent not yet measured has width 0, which gives only a fade.
     */
    fun slideIn() {
        alpha = ZERO_VALUE.toFloat()
        var translation = getViewGroupParent().width.toFloat()
        translation /= 2
        translationX = translation

        animate().translationX(ZERO_VALUE.toFloat()).alpha(1f)
    }

    fun setMessages(messages: List<CoachMessage>) {
        val scene = q_2()
        scene.a = this
        val transition = a_2().f(ScrollToEndTransitionListener(this))
        J_2.c(scene, transition)

        // Every child's tag must be a Long, as set below from message ids; a child with another
        // tag, or none, makes the cast throw.
        val viewIdMap: List<View> = (binding.state as LinearLayout).children.toList()
        val existingIds = viewIdMap.map { it.tag as Long }

        // existingIds is built once, before the loop. Messages already shown are skipped, but two
        // entries with the same id in one call both get bubbles. Bubbles are never removed, and
        // new ones are appended in list order.
        messages.filter { !existingIds.contains(it.id) }.forEach {
            val v = LayoutInflater.from(context).inflate(R.layout.widget_chat_bubble, binding.state as LinearLayout, false)
            with(v as TextView) {
                text = it.message.getText(this@MessagesOverlayView.context)
                tag = it.id
                (binding.state as LinearLayout).addView(this)
            }
        }
    }
}
