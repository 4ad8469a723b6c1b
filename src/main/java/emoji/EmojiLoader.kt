package emoji

import androidx.emoji2.text.EmojiCompat

/** The app's access to the shared emoji loader. */
object EmojiLoader {
    @JvmStatic
    fun getInstance(): EmojiCompat = EmojiCompat.get()
}
