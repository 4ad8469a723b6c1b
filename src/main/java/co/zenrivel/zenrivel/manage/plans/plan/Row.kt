/*
 * Pairs a number text view with a text view for one row.
 */
package co.zenrivel.zenrivel.manage.plans.plan

import android.widget.TextView

data class Row(val number: TextView, val text: TextView)
