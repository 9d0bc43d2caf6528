/*
 * Holds the guide's shared state and page data: the front page index, the running-turn flag and
 * time, whether the guide is shown, and which items are marked folded. pauseGuide and resumeGuide
 * flip paused, send the current page a SCALE event and pause or resume the camera preview when
 * that page is a CameraPageContext. Selections are stored under page_item keys and applied only to
 * copies built by getPagesWithSelection, so this class leaves pages unchanged after init.
 */
package app.camera.guide

import app.base.PageNavigator
import app.context.AppInfo
import app.responseimage.RealTimeResponseImageSequence
import com.weltetec.depthEditor.app.page.BasePageContext
import com.weltetec.depthEditor.app.page.Event
import com.weltetec.depthEditor.app.page.camera.CameraPageContext

class GuideState(context: BasePageContext<*>) {
    /**
     * Index into the controller's pageViews, with 0 the cover; reset to 0 when the guide resumes.
     */
    var pageIndex: Int = 0
    var animating: Boolean = false
    /**
     * Time into the current page turn, advanced by 33333 per animation step.
     */
    var elapsedTime: Long = 0L
    /**
     * True while the guide is shown and the camera preview is paused.
     */
    var paused: Boolean = false
    /**
     * May be null; each method that needs it first looks the page up through PageNavigator.
     */
    var context: BasePageContext<*>? = context
    val pages: ArrayList<GuidePageData> = arrayListOf()
    val turnPrefForward = RealTimeResponseImageSequence("guide_turn_page", false)
    val turnPrefBackward = RealTimeResponseImageSequence("guide_turn_page", true)
    /**
     * Keys are dataIndex_itemId; a false value is kept but read like an absent one.
     */
    val selections: MutableMap<String, Boolean> = mutableMapOf()

    init {
        AppInfo.isChinese()
        // Six entries with index 1 to 6; the first two carry only a thumbnail and no items, and
        // the controller shows list position k at view k + 2.
        pages.add(GuidePageData(1, null, null, 2131234243))
        pages.add(GuidePageData(2, null, null, 2131234237))
        val page4Items = arrayListOf(
            GuidePageItem(1, 2131886971, 2131886972),
            GuidePageItem(2, 2131886973, 2131886974),
            GuidePageItem(3, 2131886975, 2131886976),
            GuidePageItem(4, 2131886978, 2131886979),
        )
        pages.add(GuidePageData(3, 2131886977, page4Items, null))
        val page5Items = arrayListOf(
            GuidePageItem(1, 2131886982, 2131886983, 2131234247),
            GuidePageItem(2, 2131886984, 2131886985, 2131234233),
            GuidePageItem(3, 2131886980, 2131886981, 2131234241),
        )
        pages.add(GuidePageData(4, 2131886986, page5Items, null))

        val page6Items = arrayListOf(
            GuidePageItem(1, 2131886987, 2131886988, 2131234245),
            GuidePageItem(2, 2131886992, 2131886993, 2131234239),
            GuidePageItem(3, 2131886989, 2131886990, 2131234235),
        )
        pages.add(GuidePageData(5, 2131886991, page6Items, null))
        val page7Items = arrayListOf(
            GuidePageItem(1, 2131886996, 2131886997, 2131234251),
            GuidePageItem(2, 2131886998, 2131886999, 2131234253),
            GuidePageItem(3, 2131886994, 2131886995, 2131234249),
            GuidePageItem(4, 2131887001, 2131887002, 2131234255),
        )
        pages.add(GuidePageData(6, 2131887000, page7Items, null))
    }

    /**
     * Builds fresh copies of every page and item, so needFold can be set per selection without
     * touching pages; with 3_2 true, item id 2 of the page whose index is 3 comes back folded.
     */
    fun getPagesWithSelection(): ArrayList<GuidePageData> {
        val result = arrayListOf<GuidePageData>()
        pages.forEach { page ->
            val copiedItems: ArrayList<GuidePageItem>? = (page.itemList?.map { item ->
                GuidePageItem(item.id, item.subTitleResId, item.describeResId, item.thumbnailResId, item.needFold)
            }?.toCollection(arrayListOf()))
            val pageCopy = GuidePageData(page.index, page.titleResId, copiedItems, page.introduceThumbResId)
            copiedItems?.let { items ->
                selections.forEach { entry ->
                    if (entry.value) {
                        // toggleSelection builds every key as two ints joined by _, which this
                        // parse relies on.
                        val parts = entry.key.split("_")
                        val pageIndex = parts[0].toInt()
                        if (pageCopy.index == pageIndex) {
                            items.forEach { item ->
                                val itemId = parts[1].toInt()
                                if (item.id == itemId) {
                                    item.needFold = true
                                }
                            }
                        }
                    }
                }
            }
            result.add(pageCopy)
        }
        return result
    }

    /**
     * Ends the guide: a no-op unless paused, it then resets the index and clears selections, so
     * the next pause starts at the cover with nothing folded.
     */
    fun resumeGuide() {
        if (!paused) return
        paused = false
        pageIndex = 0
        selections.clear()
        // paused is already false when the event goes out, so anything reading this state in
        // response sees the guide as ended.
        notifyPageChanged()
        if (context == null) {
            context = PageNavigator.Holder.instance.findPage(BasePageContext::class.java)
        }
        context?.let {
            if (it is CameraPageContext) {
                val cameraView = it.cameraAreaController.cameraController
                cameraView?.setPausePreview(false)
            }
        }
    }

    /**
     * Fetches a page through PageNavigator when none is held and sends it SCALE; if no page is
     * found, nothing is sent.
     */
    fun notifyPageChanged() {
        if (context == null) {
            context = PageNavigator.Holder.instance.findPage(BasePageContext::class.java)
        }
        val currentContext = context
        if (currentContext != null) {
            currentContext.dispatchEvent(Event.EventPresets.SCALE)
        }
    }

    /**
     * pair(Int, Int): first = pageIndex, second = itemId
     * */
    fun toggleSelection(info: Pair<Int, Int>) {
        val (pageIndex, itemId) = info
        val key = "${pageIndex}_${itemId}"
        // The first toggle stores true and later toggles flip it, so toggling (3, 2) twice leaves
        // 3_2 false.
        if (selections[key] == null) {
            selections[key] = true
        } else {
            selections[key] = !(selections[key] as Boolean)
        }

        notifyPageChanged()
    }

    /**
     * Starts the guide: a no-op when already paused, it sets paused before notifying, then pauses
     * the camera preview if the page is a camera page.
     */
    fun pauseGuide() {
        if (paused) return
        paused = true
        notifyPageChanged()
        if (context == null) {
            context = PageNavigator.Holder.instance.findPage(BasePageContext::class.java)
        }
        context?.let {
            if (it is CameraPageContext) {
                val cameraView = it.cameraAreaController.cameraController
                cameraView?.setPausePreview(true)
            }
        }
    }

    companion object {
        /**
         * Fourteen rows of four clip values, running from all 1.0 to all 0.0; forward turns read
         * rows 1 to 13 and reverse turns rows 12 down to 0.
         */
        val COLOR_KEYFRAMES = arrayOf(
            floatArrayOf(1.0f, 1.0f, 1.0f, 1.0f),
            floatArrayOf(0.887f, 1.0f, 1.0f, 0.867f),
            floatArrayOf(0.819f, 1.0f, 1.0f, 0.745f),
            floatArrayOf(0.752f, 1.0f, 1.0f, 0.645f),
            floatArrayOf(0.67f, 1.0f, 1.0f, 0.518f),
            floatArrayOf(0.572f, 1.0f, 1.0f, 0.321f),
            floatArrayOf(0.46f, 1.0f, 1.0f, 0.206f),
            floatArrayOf(0.34f, 1.0f, 1.0f, 0.043f),
            floatArrayOf(0.2f, 1.0f, 0.836f, 0.0f),
            floatArrayOf(0.047f, 1.0f, 0.684f, 0.0f),
            floatArrayOf(0.0f, 0.785f, 0.507f, 0.0f),
            floatArrayOf(0.0f, 0.487f, 0.319f, 0.0f),
            floatArrayOf(0.0f, 0.184f, 0.121f, 0.0f),
            floatArrayOf(0.0f, 0.0f, 0.0f, 0.0f)
        )
    }
}
