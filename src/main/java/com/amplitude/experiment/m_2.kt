package com.amplitude.experiment

/** An experiment variant; [d] is its value. */
class m_2(@JvmField val d: String? = null)
