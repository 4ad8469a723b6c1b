/*
 * Stores headers as offsets into a shared character buffer, in an open-addressed hash table that
 * uses linear probing and is keyed on a hash of the ASCII-lowercased name. insert hashes the name,
 * probes to the first empty slot and writes six fields there. It also links the last earlier entry
 * with the same name to the new slot through that entry's next-index field. find probes from the
 * same start slot and returns the value of the first match. The table grows before an insert once
 * it is three-quarters full; clear hands the table back to its pool and resets capacity to zero.
 */
package io.ktor.http.cio

import io.ktor.http.cio.internals.CharArrayBuilder
import io.ktor.http.cio.internals.hashCodeLowerCase
import kotlin.math.abs

// Each entry holds: name hash, name start, name end, value start, value end, index of the next entry with the same name
private const val ENTRY_SIZE = 6

/**
 * Mutable multi-map of headers: allows any quantity of headers with the same name
 * (but comparison is case-insensitive)
 */
class HeadersTable(private val buffer: CharArrayBuilder) {
    /**
     * size counts stored entries; capacity is the number of slots, and it stays zero until the
     * first insert.
     */
    private var size = 0
    private var capacity = 0
    private var table: HeadersData =
        TablePool.borrow()

    fun find(name: String): CharSequence? {
        // This return also avoids a modulo by zero capacity after construction or clear.
        if (size == 0) return null

        // Taking abs of the remainder gives the same start slot as insert's abs(hash) % capacity:
        // hash -130 with capacity 128 gives 2 both ways.
        var index = abs(name.hashCodeLowerCase(0, name.length) % capacity)

        // A hash field of -1 marks an empty slot and ends the probe; the 0.75 load limit leaves
        // empty slots to stop on.
        while (table.get(index * ENTRY_SIZE) != -1) {
            if (matchesAt(index * ENTRY_SIZE, name)) {
                return valueAt(index * ENTRY_SIZE)
            }

            index += 1
            index %= capacity
        }

        return null
    }

    fun matchesAt(start: Int, that: CharSequence): Boolean {
        val nameStart = table.get(start + 1)
        val nameEnd = table.get(start + 2)

        val thisBuffer = this.buffer
        // Names of different length fail before any character is compared.
        if (nameEnd - nameStart != that.length) return false
        for (i in nameStart until nameEnd) {
            var thisCh = thisBuffer[i].toInt()
            // Only ASCII A to Z are folded to lowercase, by adding 0x20; every other character
            // must match exactly.
            if (thisCh in 65..90) thisCh += 0x20

            var thatCh = that[i - nameStart].toInt()
            if (thatCh in 65..90) thatCh += 0x20

            if (thisCh != thatCh) return false
        }

        return true
    }

    fun nameAt(start: Int): CharSequence {
        val b = buffer
        val nameStart = table.get(start + 1)
        val nameEnd = table.get(start + 2)

        return b.subSequence(nameStart, nameEnd)
    }

    fun valueAt(start: Int): CharSequence {
        val b = buffer
        val valueStart = table.get(start + 3)
        val valueEnd = table.get(start + 4)

        return b.subSequence(valueStart, valueEnd)
    }

    fun insert(nameStart: Int, nameEnd: Int, valueStart: Int, valueEnd: Int) {
        val previousSize = size
        // This is also true on the first insert, when size and capacity are both 0.
        if (previousSize >= capacity * 0.75) {
            val oldTable: HeadersData =
                table

            size = 0
            // Because 0x80 is ORed into the doubled value, capacity steps 0, 128, 384, 896.
            capacity = capacity * 2 or 0x80
            val newTable: HeadersData = TablePool.borrow()

            // The array count grows the same way: 0, 1, 3, 7.
            repeat(oldTable.arrays.size * 2 or 1) {
                newTable.arrays.add(
                    EntryPool.borrow()
                )
            }
            table = newTable

            // Entries are re-inserted recursively with size reset to 0, and the larger capacity
            // keeps these calls below the growth threshold. The require then checks that every
            // entry arrived.
            for (i in oldTable.headersStarts()) {
                insert(
                    oldTable.get(i + 1),
                    oldTable.get(i + 2),
                    oldTable.get(i + 3),
                    oldTable.get(i + 4)
                )
            }

            TablePool.recycle(oldTable)
            require(previousSize == size)
        }

        val buffer = buffer
        val code = abs(buffer.hashCodeLowerCase(nameStart, nameEnd))
        val sequence = buffer.subSequence(nameStart, nameEnd)
        var index = abs(code % capacity)
        var duplicate = -1

        // The scan covers the whole cluster instead of stopping at the first match, so duplicate
        // ends up as the last same-named entry, the tail of its chain.
        while (table.get(index * ENTRY_SIZE) != -1) {
            if (matchesAt(index * ENTRY_SIZE, sequence)) {
                duplicate = index
            }

            index += 1
            index %= capacity
        }

        table.set(index * ENTRY_SIZE, code)
        table.set(index * ENTRY_SIZE + 1, nameStart)
        table.set(index * ENTRY_SIZE + 2, nameEnd)
        table.set(index * ENTRY_SIZE + 3, valueStart)
        table.set(index * ENTRY_SIZE + 4, valueEnd)
        table.set(index * ENTRY_SIZE + 5, -1)

        if (duplicate != -1) {
            // The new entry is appended to that chain, and its own next field stays -1.
            table.set(duplicate * ENTRY_SIZE + 5, index)
        }

        size += 1
    }

    fun clear() {
        size = 0
        capacity = 0

        TablePool.recycle(table)
        // Because capacity is now 0, the next insert grows the table to 128 slots.
        table = TablePool.borrow()
    }

    override fun toString(): String {
        return table.headersStarts().joinToString(separator = "") {
            "${nameAt(it)} => ${valueAt(it)}\n"
        }
    }
}
