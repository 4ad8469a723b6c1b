package com.braze.configuration

/** The messaging SDK's settings, as [builder] set them. */
class b_2(@JvmField val builder: a_2)
