package camera.presetshop

import com.weltetec.depthEditor.app.page.camera.model.BraviNorShopBean
import com.weltetec.depthEditor.app.serviceManager.NewUserBenefitManager
import billing.PurchaseManager
import app.camera.page.CameraOverlayToggle
import app.camera.page.CameraPageState

/**
 * These tab values are read by PresetShopPage.updatePage.
 */
const val TAB_ALL = 0
const val TAB_PRO = 1

class PresetFilterState(
    host: CameraPageState
) : CameraOverlayToggle(host) {

    var tabIndex: Int = TAB_ALL
    /**
     * Both lateinit fields must be set before filteredBeans runs, or it throws.
     */
    lateinit var beans: ArrayList<BraviNorShopBean>
    lateinit var expandStates: LinkedHashMap<Int, Boolean>

    /** The shop page's back button: the page shows only while this toggle is enabled. */
    fun closeView() = disable()

    /** A tap on one of a preset's sample pictures; nothing in the program shows what it opens. */
    fun onPictureClick(bean: BraviNorShopBean?, position: Int) {
    }
    /**
     * Returns new beans with the view flags set. The flags go on deepCopy results, not on the
     * entries of beans.
     */
    fun filteredBeans(): ArrayList<BraviNorShopBean> {
        val newBeans = arrayListOf<BraviNorShopBean>()
        beans.forEach { origin ->
            val bean = origin.deepCopy()
            // An id absent from expandStates shows as expanded.
            bean.showExpandPicture = expandStates[bean.id] ?: true
            // The pro badge shows only for pro beans when neither the new-user camera benefit nor
            // a "vip" purchase applies.
            bean.showProBtn = if (bean.pro &&
                !NewUserBenefitManager.isCameraBenefitActive() &&
                !PurchaseManager.Holder.instance.isPurchased("vip")
            ) {
                true
            } else {
                false
            }
            // TAB_PRO keeps pro beans only, and any other tabIndex returns an empty list.
            when (tabIndex) {
                TAB_ALL -> {
                    newBeans.add(bean)
                }

                TAB_PRO -> {
                    if (bean.pro) {
                        newBeans.add(bean)
                    }
                }
            }
        }
        return newBeans
    }
}
