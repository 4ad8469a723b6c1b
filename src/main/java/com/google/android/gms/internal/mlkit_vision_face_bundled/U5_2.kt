/*
 * Binds async coaching rows by writing each argument straight into a view binding, keeping nothing
 * between calls. a, b and d all fill the sender line through f and a time-ago text from the date
 * provider, and a and d convert seconds to milliseconds before formatDuration. c and d both work
 * on a ProgressItemBinding: c shows its progress group and d hides it, so whichever ran last on a
 * binding decides whether that group shows.
 */
package com.google.android.gms.internal.mlkit_vision_face_bundled

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import app.ui.binding.CardItemBinding
import app.ui.binding.ProgressItemBinding
import co.zenrivel.zenrivel.R
import co.zenrivel.zenrivel.utils.AppExtensions
import co.zenrivel.zenrivel.utils.date.DateDisplayTextProvider
import functions.Invokable
import itembinding.AsyncCoachingTextItemBinding
import java.util.Date

/**
 * The app's own binder of async coaching artifact rows: [a] an audio card, [b] a text row, [c] an
 * upload in progress or failed, [d] a video or activity row, [f] the sender line. Durations are in
 * seconds; a row the recipient has read shows the read mark, an unread one the unread mark.
 */
object U5_2 {
    /**
     * In the audio card, expanded only decides whether the duration badge may show; read hides the
     * unread mark and readByRecipient shows the read mark.
     */
    @JvmStatic
    fun a(
        dates: DateDisplayTextProvider,
        binding: CardItemBinding,
        onClick: () -> Unit,
        expanded: Boolean,
        title: String?,
        senderName: String?,
        isMine: Boolean,
        createdAt: Date,
        durationSeconds: Number?,
        hasXrays: Boolean,
        imageUrl: String?,
        read: Boolean,
        readByRecipient: Boolean
    ) {
        // DisplayText values need a context to resolve, so the root view's context is used for
        // every text below.
        val context = binding.getRoot().context
        (binding.card as CardView).setOnClickListener { onClick() }
        (binding.title as TextView).text = title
        f(binding.subtitle as TextView, senderName, isMine)
        (binding.label as TextView).text = dates.formatTimeAgo(createdAt).getText(context)
        (binding.badge as TextView).apply {
            // With expanded true and 95 seconds the badge shows; when collapsed, or when there is
            // no duration, it is hidden.
            visibility = if (expanded && durationSeconds != null) View.VISIBLE else View.GONE
            // 95 seconds becomes 95000 ms; toLong drops any fraction, so 95.7 also gives 95000,
            // and a null duration leaves the text null.
            text = durationSeconds?.let { dates.formatDuration(it.toLong() * 1000).getText(context) }
        }
        // The image URL is loaded into the view bound as divider.
        AppExtensions.loadImage(binding.divider as ImageView, imageUrl)
        (binding.icon as ImageView).visibility = if (hasXrays) View.VISIBLE else View.GONE
        (binding.thumbnail as ImageView).visibility = if (read) View.GONE else View.VISIBLE
        (binding.actionImage as TextView).visibility = if (readByRecipient) View.VISIBLE else View.GONE
    }

    /**
     * A text row has only one toggle, expanded, which shows or hides the body.
     */
    @JvmStatic
    fun b(
        dates: DateDisplayTextProvider,
        binding: AsyncCoachingTextItemBinding,
        onClick: () -> Unit,
        expanded: Boolean,
        bodyText: String?,
        title: String?,
        senderName: String?,
        isMine: Boolean,
        createdAt: Date,
        hasXrays: Boolean,
        read: Boolean,
        readByRecipient: Boolean
    ) {
        val context = binding.root.context
        binding.root.setOnClickListener { onClick() }
        binding.titleText.text = title
        binding.body.text = bodyText
        binding.body.visibility = if (expanded) View.VISIBLE else View.GONE
        f(binding.caption, senderName, isMine)
        // f must run before this line because it sets the caption's text; append then adds " · "
        // and the time-ago text after the sender.
        binding.caption.append(" · " + dates.formatTimeAgo(createdAt).getText(context))
    }

    /**
     * Binds an upload row. When failed, the spinner is hidden, the failure caption is shown and a
     * tap on the row retries.
     */
    @JvmStatic
    fun c(binding: ProgressItemBinding, failed: Boolean, onRetry: Invokable) {
        binding.progressGroup.visibility = View.VISIBLE
        binding.progressBar.visibility = if (failed) View.GONE else View.VISIBLE
        binding.caption.setText(if (failed) R.string.ac_upload_failed else R.string.messages_uploading)
        // Passing null while uploading clears any retry listener left from an earlier failed bind,
        // so taps do nothing.
        binding.getRoot().setOnClickListener(if (failed) View.OnClickListener { onRetry.invoke() } else null)
    }

    /**
     * Binds a video or activity row into the same ProgressItemBinding that c uses.
     */
    @JvmStatic
    fun d(
        dates: DateDisplayTextProvider,
        binding: ProgressItemBinding,
        onClick: Invokable,
        compact: Boolean,
        title: String?,
        senderName: String?,
        isMine: Boolean,
        createdAt: Date,
        durationSeconds: Number?,
        isActivity: Boolean,
        hasXrays: Boolean,
        imageUrl: String?,
        read: Boolean,
        readByRecipient: Boolean
    ) {
        val context = binding.getRoot().context
        // Hides the progress group that c may have shown earlier on this binding.
        binding.progressGroup.visibility = View.GONE
        binding.getRoot().setOnClickListener { onClick.invoke() }
        binding.title.text = title
        f(binding.name, senderName, isMine)
        binding.subtitle.text = dates.formatTimeAgo(createdAt).getText(context)
        // The duration shows only on a full-size video row that has one; a compact row, an
        // activity or null seconds hide it.
        binding.description.visibility =
            if (compact || isActivity || durationSeconds == null) View.GONE else View.VISIBLE
        // The text is set even while hidden; null seconds clear it.
        binding.description.text = durationSeconds?.let { dates.formatDuration(it.toLong() * 1000).getText(context) }
        AppExtensions.loadImage(binding.avatar, imageUrl)
        binding.badge.visibility = if (hasXrays) View.VISIBLE else View.GONE
        binding.icon.visibility = if (read) View.GONE else View.VISIBLE
        binding.action.visibility = if (readByRecipient) View.VISIBLE else View.GONE
    }

    /** The sender line: "You" on the user's own messages, else the sender's name. */
    @JvmStatic
    fun f(view: TextView, senderName: String?, isMine: Boolean) {
        // isMine takes precedence, so the user's own message shows the "you" string even when
        // senderName is null.
        view.text = if (isMine) view.context.getString(R.string.ac_sender_you) else senderName
    }
}
