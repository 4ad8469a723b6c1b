package com.braze.ui.contentcards.adapters

/** The content card adapter whose changed item h_2 kind 8 reports. */
typealias c_2 = ContentCardAdapter
