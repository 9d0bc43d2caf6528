/*
 * Tracks which of four benefit options the user has picked on the splash page, in pick order, and
 * dispatches an event after each change.
 */
package ie

import com.weltetec.depthEditor.app.page.Event
import com.weltetec.depthEditor.app.page.splash.SplashPageContext
import com.weltetec.depthEditor.app.serviceManager.NewUserBenefitManager

/**
 * 选择状态
 */
class SplashSelectionState(val pageContext : SplashPageContext) {
    // 选项
    val firstOptionId = NewUserBenefitManager.OPTION_ONE
    val secondOptionId = NewUserBenefitManager.OPTION_TWO
    val thirdOptionId = NewUserBenefitManager.OPTION_THREE
    val fourthOptionId = NewUserBenefitManager.OPTION_FOUR
    // 已选选项
    val selectedIds = NewUserBenefitManager.cachedIds;
    var pending = false

    /**
     * Returns the 1-based pick order, or -1 for an unknown or unpicked id; with picks [THREE,
     * ONE], ONE gives 2.
     */
    fun getSelectionIndex(id: Int): Int {
        if(id != firstOptionId && id != secondOptionId && id != thirdOptionId && id != fourthOptionId) {
            return -1
        }
        if(!selectedIds.contains(id)) {
            return -1
        }
        return selectedIds.indexOf(id)+1
    }

    /**
     * Unknown ids are ignored without an event; known ones are appended or removed, and a removal
     * moves the order of later picks down by one.
     */
    fun toggleSelection(id: Int) {
        if(id != firstOptionId && id != secondOptionId && id != thirdOptionId && id != fourthOptionId) {
            return
        }
        if(selectedIds.contains(id)) {
            selectedIds.remove(id)
            pageContext.dispatchEvent(Event.EventPresets.SCALE)
        } else {
            selectedIds.add(id)
            pageContext.dispatchEvent(Event.EventPresets.SCALE)
        }
    }

}
