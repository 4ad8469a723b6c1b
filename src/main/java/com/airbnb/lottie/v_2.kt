package com.airbnb.lottie

/** A parsed animation, or the error that stopped its parsing. */
typealias v_2 = LottieResult<LottieComposition>
