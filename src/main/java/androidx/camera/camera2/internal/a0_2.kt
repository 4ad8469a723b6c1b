package androidx.camera.camera2.internal

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import co.zenrivel.zenrivel.R

/**
 * The app's binding of six views ([c] is the root) used by several small layouts; [b] tells which
 * layout built it. [i] binds the screen header, [v] inflates one goal card, [u] one chat channel
 * row, [w] one cohort card, [t] a slider question.
 */
class a0_2 : ViewBinding {
    @JvmField val b: Int
    @JvmField var c: Any?
    @JvmField var d: Any?
    @JvmField var e: Any?
    @JvmField var f: Any?
    @JvmField var g: Any?
    @JvmField var h: Any?

    constructor(c: Any?, d: Any?, e: Any?, f: Any?, g: Any?, h: Any?, b: Int) {
        this.b = b
        this.c = c
        this.d = d
        this.e = e
        this.f = f
        this.g = g
        this.h = h
    }

    constructor(b: Int) : this(null, null, null, null, null, null, b)

    constructor() : this(0)

    override fun getRoot(): View = c as View

    /** Read as a component container: the held instance of [type], if any. */
    fun a(type: Class<*>): Any? = listOf(c, d, e, f, g, h).firstOrNull { type.isInstance(it) }

    /** The provider of [type]: gives [a]'s instance when asked. */
    fun c(type: Class<*>): () -> Any? = { a(type) }

    companion object {
        private fun views(root: View, vararg ids: Int): List<View> = ids.map { id ->
            root.findViewById<View>(id)
                ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))
        }

        /** Binds the header: start button, avatar, avatar container, badge and end button. */
        @JvmStatic
        fun i(view: View): a0_2 {
            val v = views(view, R.id.header_start_button, R.id.header_avatar, R.id.header_avatar_container,
                R.id.header_badge, R.id.header_end_button)
            return a0_2(view, v[0], v[1], v[2], v[3], v[4], 0)
        }

        /** Inflates a goal card: content, image, metadata, menu button and title. */
        @JvmStatic
        fun v(inflater: LayoutInflater, parent: ViewGroup): a0_2 {
            val view = inflater.inflate(R.layout.list_item_goal, parent, false)
            val v = views(view, R.id.goal_item_content, R.id.goal_item_image, R.id.goal_item_metadata,
                R.id.goal_item_menu, R.id.goal_item_title)
            return a0_2(view, v[0], v[1], v[2], v[3], v[4], 1)
        }

        /** Inflates a chat channel row: content, avatar, subtitle, name and unread mark. */
        @JvmStatic
        fun u(inflater: LayoutInflater, parent: ViewGroup): a0_2 {
            val view = inflater.inflate(R.layout.list_item_chat_channel, parent, false)
            val v = views(view, R.id.chat_channel_content, R.id.chat_channel_avatar, R.id.chat_channel_subtitle,
                R.id.chat_channel_name, R.id.chat_channel_unread)
            return a0_2(view, v[0], v[1], v[2], v[3], v[4], 2)
        }

        /** Inflates a cohort card: message, title, warning icon, full label and banner. */
        @JvmStatic
        fun w(inflater: LayoutInflater, parent: ViewGroup): a0_2 {
            val view = inflater.inflate(R.layout.list_item_cohort, parent, false)
            val v = views(view, R.id.cohort_item_message, R.id.cohort_item_title, R.id.cohort_item_warning_icon,
                R.id.cohort_item_full, R.id.cohort_item_banner)
            return a0_2(view, v[0], v[1], v[2], v[3], v[4], 3)
        }

        /**
         * Inflates a slider question into [parent] (c): right label d, footer e, prompt f, seek bar g
         * and left label h.
         */
        @JvmStatic
        fun t(inflater: LayoutInflater, parent: ViewGroup): a0_2 {
            inflater.inflate(R.layout.view_slider_question, parent)
            val v = views(parent, R.id.slider_question_right_label, R.id.slider_question_footer,
                R.id.slider_question_prompt, R.id.slider_question_seek_bar, R.id.slider_question_left_label)
            return a0_2(parent, v[0], v[1], v[2], v[3], v[4], 4)
        }

        /** Inflates the AI preferences info dialog (c): message f and markdown text h. */
        @JvmStatic
        fun s(inflater: LayoutInflater, parent: ViewGroup?): a0_2 {
            val view = inflater.inflate(R.layout.ai_preferences_info_dialog, parent, false)
            val v = views(view, R.id.ai_preferences_info_message, R.id.ai_preferences_info_markdown)
            return a0_2(view, null, null, v[0], null, v[1], 5)
        }
    }
}
