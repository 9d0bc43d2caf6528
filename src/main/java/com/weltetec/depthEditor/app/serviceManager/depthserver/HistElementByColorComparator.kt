/*
 * Orders histogram elements by ascending gray level, so that adjacent levels sit next to each
 * other for grouping.
 */
package com.weltetec.depthEditor.app.serviceManager.depthserver

import kotlin.comparisons.compareValues

class HistElementByColorComparator : Comparator<HistMainElement> {

    override fun compare(o1: HistMainElement, o2: HistMainElement): Int {
        return compareValues(o1.color, o2.color)
    }

}
