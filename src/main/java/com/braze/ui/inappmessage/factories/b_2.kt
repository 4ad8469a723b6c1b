package com.braze.ui.inappmessage.factories

/** The tap target of an in-app message made by a view factory. */
class b_2
