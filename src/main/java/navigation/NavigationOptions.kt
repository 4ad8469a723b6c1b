package navigation

/** How a navigator opens a destination; the defaults open it plainly. */
class NavigationOptions
