package pager

import androidx.viewpager2.widget.ViewPager2

/** Animates a pager's pages as they scroll. */
typealias PageAnimator = ViewPager2.PageTransformer
