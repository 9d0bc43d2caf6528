package app.album

import com.weltetec.ccd.model.CameraMediaBean

/** Picks the media whose VIP resources are still only on trial. */
object MediaFilter {
    /** The media still marked vipRemain, the one taken first at index 0. */
    @JvmStatic
    fun filterVipBeans(list: List<CameraMediaBean>): ArrayList<CameraMediaBean> =
        ArrayList(list.filter { it.isVipRemain }.sortedBy { it.time })
}
