package co.zenrivel.zenrivel.sessions.schedule

import co.zenrivel.zenrivel.views.widgets.toolbar.BuToolbar
import io.ktor.client.plugins.api.c_2

/** The screen's toolbar, kept in the overlay beside its progress bar. */
internal val c_2.toolbar: BuToolbar
    get() = d as BuToolbar
