package co.zenrivel.zenrivel.sessions.bottomsheets

import android.os.Bundle
import java.util.Date

/** The session start the recurring sheets were opened for, stored under SESSION_DATE_KEY. */
@Suppress("DEPRECATION")
fun getStartTime(arguments: Bundle?): Date = arguments?.getSerializable("SESSION_DATE_KEY") as Date
