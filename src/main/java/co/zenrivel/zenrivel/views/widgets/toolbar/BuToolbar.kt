/*
 * Custom toolbar that draws its own title area. On construction, initLayout reads styled
 * attributes, builds a container sized to the action bar height and stacks three inflated layouts
 * in it: a single-title layout, a two-line title layout and an icon layout, all starting
 * invisible. updateTitleVisibility then picks one of them to show based on secondaryTitle and
 * titleText, and the setters call it only when a value really changes. configureDefaults installs
 * the toolbar as an activity's support action bar, and updateContentInsets keeps the start and end
 * insets equal.
 */
package co.zenrivel.zenrivel.views.widgets.toolbar

import app.ui.binding.ToolbarBinding

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import co.zenrivel.zenrivel.GeneralUtils
import co.zenrivel.zenrivel.R
import co.zenrivel.zenrivel.ui.activities.BaseActivity
import co.zenrivel.zenrivel.utils.ErrorLogger
import co.zenrivel.zenrivel.utils.fadeInVisibleSlow
import co.zenrivel.zenrivel.utils.fadeOutInvisibleSlow

import io.ktor.client.plugins.api.c_2

import kotlin.math.roundToInt

import styleable.StyleableAttrs

import androidx.core.view.updatePadding

class BuToolbar : Toolbar {
    /**
     * Kotlin runs the property initializers, which inflate the three bindings, before this body,
     * so initLayout can use them.
     */
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        initLayout(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initLayout(context, attrs)
    }

    companion object {
        private const val DEFAULT_INSET = 0
    }

    private var titleText: CharSequence? = null
    var secondaryTitle: String? = null
    private lateinit var toolbarContainer: FrameLayout

    private var showHomeAsUp = false
    private var showIcon = false
    /**
     * Minimum content inset in pixels, read from a styled dimension; updateContentInsets uses it
     * when it is larger than the navigation inset.
     */
    private var minContentInset = 0f

    private val primaryTitleBinding = ToolbarBinding.inflate(LayoutInflater.from(context), this)
    private val primaryTitleLayout = primaryTitleBinding.root

    private val secondaryTitleBinding = c_2.z(LayoutInflater.from(context), this)
    private val secondaryTitleLayout = secondaryTitleBinding.c as ConstraintLayout

    private val iconBinding = androidx.work.impl.model.c_2.y(LayoutInflater.from(context), this)
    private val iconView: ImageView = iconBinding.d as ImageView

    /**
     * Defaults fall back to the current field values, so a call with only an activity keeps the
     * settings read from attrs; passing the same title leaves the title views alone because
     * setTitleString checks for a change.
     */
    fun configureDefaults(
        activity: BaseActivity,
        showHomeAsUp: Boolean = this.showHomeAsUp,
        showBackIcon: Boolean = false,
        title: CharSequence? = this.titleText,
        onNavigationClick: () -> Unit = {}
    ) {
        this.showHomeAsUp = showHomeAsUp
        activity.setSupportActionBar(this)
        activity.supportActionBar?.setDisplayHomeAsUpEnabled(showHomeAsUp)
        // The built-in title is turned off because the text is shown through the inflated title
        // layouts instead.
        activity.supportActionBar?.setDisplayShowTitleEnabled(false)
        // The back drawable and its content description are set only when the up button is also
        // enabled; otherwise the theme's indicator stays.
        if (showHomeAsUp && showBackIcon) {
            activity.supportActionBar?.setHomeAsUpIndicator(ContextCompat.getDrawable(activity, R.drawable.ic_nav_back))
            activity.supportActionBar?.setHomeActionContentDescription(R.string.toolbar_back)
        }
        setTitleString(title)
        setNavigationOnClickListener { onNavigationClick.invoke() }
        // Runs again because showHomeAsUp may have just changed, and that changes the start inset.
        updateContentInsets()
    }

    private fun initLayout(context: Context, attrs: AttributeSet?) {
        // Without attrs, the fields keep their initializer defaults.
        attrs?.let {
            val typedArray = context.obtainStyledAttributes(attrs, StyleableAttrs.buToolbar)
            try {
                showHomeAsUp = typedArray.getBoolean(0, showHomeAsUp)
                showIcon = typedArray.getBoolean(3, showIcon)
                minContentInset = typedArray.getDimension(2, 0f)
                titleText = typedArray.getString(4)
                if (typedArray.hasValue(1)) {
                    typedArray.getDrawable(1)
                }
            } finally {
                // Calling recycle in finally releases the TypedArray even if a read throws.
                typedArray.recycle()
            }
        }

        toolbarContainer = FrameLayout(context).also { container ->
            val tv = TypedValue()
            // The height comes from the theme's actionBarSize; if the theme does not define it, 56
            // dp converted to pixels is used and a warning is logged.
            val toolbarHeight = if (context.theme.resolveAttribute(android.R.attr.actionBarSize, tv, true)) {
                TypedValue.complexToDimensionPixelSize(tv.data, context.resources.displayMetrics)
            } else {
                val fallbackSize = GeneralUtils.toPixels(56f, TypedValue.COMPLEX_UNIT_DIP).toInt()
                ErrorLogger().warn("UndefinedActionBarSize", "Using fallback size of $fallbackSize px", false)
                fallbackSize
            }
            addView(container, LayoutParams.MATCH_PARENT, toolbarHeight)
        }

        primaryTitleLayout.also {
            it.visibility = View.INVISIBLE
            toolbarContainer.addView(it, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
        }

        secondaryTitleLayout.also {
            it.visibility = View.INVISIBLE
            toolbarContainer.addView(it, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
        }

        if (showIcon) {
            iconView.setImageResource(R.drawable.bu_logo_white)
        }
        // The icon starts hidden even when showIcon loaded the logo; updateTitleVisibility shows
        // it only when neither title is set.
        iconView.visibility = View.INVISIBLE
        toolbarContainer.addView(iconBinding.c as ConstraintLayout, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
        // Applies the title read from attrs so the matching layout becomes visible.
        updateTitleVisibility()
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        updateContentInsets()
    }

    private fun updateContentInsets() {
        val homeUpInset = if (showHomeAsUp) contentInsetStartWithNavigation else 0
        val minInsetMeasure = minContentInset
        // Example: with the up button shown, a contentInsetStartWithNavigation of 72 px and a
        // minContentInset of 16.4f, 72 wins; without the up button homeUpInset is 0, so 16.4
        // rounds to 16.
        val inset = if (homeUpInset > minInsetMeasure) homeUpInset else minInsetMeasure.roundToInt()
        // Returns early when both insets already match, which skips a redundant
        // setContentInsetsRelative call.
        if (currentContentInsetStart == inset && currentContentInsetEnd == inset) {
            return
        }
        setContentInsetsRelative(inset, inset)
    }

    val toolbarTitleView: View
        get() = toolbarContainer

    fun setSecondaryTitleAndShow(secondaryText: String) {
        // The equality check keeps repeated calls with the same text from restarting the fade
        // animations.
        if (secondaryTitle != secondaryText) {
            secondaryTitle = secondaryText
            updateTitleVisibility()
        }
    }

    fun setTitleString(title: CharSequence?) {
        if (this.titleText != title) {
            this.titleText = title
            updateTitleVisibility()
        }
    }

    fun setTopStatusBarHeight(height: Int) {
        // Only the top padding changes; the other sides keep their values.
        updatePadding(top = height)
    }

    fun updateTitleVisibility() {
        val secondaryTitleText = secondaryTitle
        val primaryTitle = this.primaryTitleLayout
        val secondaryTitle = this.secondaryTitleLayout
        val uffToolbarIcon = iconView

        // A secondary title takes priority: the two-line layout gets both titleText and the
        // secondary text, even when titleText is null.
        if (secondaryTitleText != null) {
            (secondaryTitleBinding.e as TextView).text = titleText
            (secondaryTitleBinding.d as TextView).text = secondaryTitleText

            primaryTitle.fadeOutInvisibleSlow()
            secondaryTitle.fadeInVisibleSlow()
            uffToolbarIcon.visibility = View.INVISIBLE
        } else {
            val primaryTitleText = titleText
            if (primaryTitleText != null) {
                primaryTitleBinding.title.text = primaryTitleText

                secondaryTitle.fadeOutInvisibleSlow()
                primaryTitle.fadeInVisibleSlow()
                uffToolbarIcon.visibility = View.INVISIBLE
            } else {
                primaryTitle.visibility = View.INVISIBLE
                secondaryTitle.visibility = View.INVISIBLE
                uffToolbarIcon.visibility = View.VISIBLE
            }
        }
    }
}
