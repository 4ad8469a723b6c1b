// Stand-in for compose-markdown (not served by any registry here): the text view that shows the
// rendered markdown as text.
package dev.jeziellago.compose.markdowntext

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

class CustomTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : AppCompatTextView(context, attrs)
