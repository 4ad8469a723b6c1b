package filters

import files.FilePath
import schedule.CalendarMonthBinder

/** Which entries of a jar on the class path are kept as resources: everything but class files. */
class EntryFilter(val kind: Int) : (FilePath) -> Boolean {
    override fun invoke(path: FilePath): Boolean = CalendarMonthBinder.isNotClassFile(path)
}
