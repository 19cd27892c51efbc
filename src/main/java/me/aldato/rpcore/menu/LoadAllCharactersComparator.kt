/*
 * Orders files by name alone, using String's case-sensitive lexicographic comparison.
 */
package me.aldato.rpcore.menu

import java.io.File

import kotlin.comparisons.compareValues

class LoadAllCharactersComparator : Comparator<File> {
    override fun compare(o1: File, o2: File): Int {
        return compareValues(o1.name, o2.name)
    }
}
