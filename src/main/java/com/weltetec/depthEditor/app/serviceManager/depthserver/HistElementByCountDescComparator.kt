/*
 * Orders histogram elements by pixel share, largest first, by swapping the compared arguments.
 */
package com.weltetec.depthEditor.app.serviceManager.depthserver

import kotlin.comparisons.compareValues

class HistElementByCountDescComparator : Comparator<HistMainElement> {

    override fun compare(o1: HistMainElement, o2: HistMainElement): Int {
        return compareValues(o2.count, o1.count)
    }

}
