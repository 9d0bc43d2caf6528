/*
 * Orders element groups by total share, largest first; swapping the arguments gives descending
 * order.
 */
package com.weltetec.depthEditor.app.serviceManager.depthserver

import kotlin.comparisons.compareValues

class HistGroupByCountDescComparator : Comparator<HistMainElementGroup> {

    override fun compare(o1: HistMainElementGroup, o2: HistMainElementGroup): Int {
        return compareValues(o2.count, o1.count)
    }

}
