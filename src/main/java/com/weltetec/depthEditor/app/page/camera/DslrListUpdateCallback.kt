/*
 * Applies a freshly loaded DSLR camera list to the camera activity's view model. First it rebuilds
 * DslrFreeTryManager's per-camera half-price VIP counts from shared preferences. Then it replaces
 * the camera lists, chooses which camera to select and pushes the list into selectionState. The
 * chosen camera is only clicked if the view model is already initialized.
 */
package com.weltetec.depthEditor.app.page.camera

import android.text.TextUtils
import app.context.DateUtils2
import com.weltetec.depthEditor.app.page.camera.manager.DslrFreeTryManager
import com.weltetec.depthEditor.app.page.camera.model.DSLRCameraBean
import com.weltetec.depthEditor.app.page.camera.mvi.dslr.CameraEvent2
import com.weltetec.depthEditor.app.serviceManager.SpHelper
import com.weltetec.depthEditor.app.serviceManager.config.ServerTimeSync
import kotlinx.coroutines.flow.update
import java.util.Date

/**
 * @Description: DSLR 相机列表数据的回调
 */
class DslrListUpdateCallback(
    private val activity: NewCameraActivity
) : (List<DSLRCameraBean>) -> Unit {
    override fun invoke(it: List<DSLRCameraBean>) {
        val viewModel = activity.dslrViewModel

        // 读取仍在有效期内的各相机半价会员次数
        val countMap = HashMap<Int, Int>()
        val now = Date(ServerTimeSync.getServerTimeMillis())
        for (bean in it) {
            val receiveTimeKey = "SP_KEY_DSLR_HALF_VIP_RECEIVE_TIME_PREFIX_" + bean.cameraId
            val spStore = SpHelper.spStore
            // When no receive time is stored, a fixed past date is parsed instead. The !! throws
            // if parsing returns null.
            val receiveDate = DateUtils2.parseDate(spStore.getString(receiveTimeKey, "1949-10-01"), "yyyy-MM-dd")!!
            // A camera keeps its stored count only when its receive date falls in the same free
            // period as the server time. Other cameras are left out of the map.
            if (DslrFreeTryManager.isSameFreePeriod(receiveDate, now, bean)) {
                val count = spStore.getInt("SP_KEY_DSLR_HALF_VIP_PREFIX_" + bean.cameraId, 0)
                countMap[bean.cameraId] = count
            }
        }
        // The remaining and total counts are both reset to the same map, so an empty camera list
        // clears both.
        DslrFreeTryManager.remainingCounts.clear()
        DslrFreeTryManager.remainingCounts.putAll(countMap)
        DslrFreeTryManager.totalCounts.clear()
        DslrFreeTryManager.totalCounts.putAll(countMap)

        viewModel.cameraBeans.clear()
        viewModel.cameraBeans.addAll(it)
        viewModel.cameraBeanBackup.clear()
        // The backup keeps only beans that have both an intro thumbnail name and an intro picture
        // name.
        viewModel.cameraBeanBackup.addAll(it.filter { bean ->
            !TextUtils.isEmpty(bean.introColorThumbName) && bean.introPicName.isNotEmpty()
        })

        // 优先恢复上次选中的相机，其资源未就绪时改选资源已就绪的相机
        viewModel.cameraIndex = 0
        val lastBean = viewModel.cameraBeans.firstOrNull { bean -> bean.cameraId == viewModel.lastSelectedCameraId }
        if (lastBean != null && lastBean.isResReady()) {
            viewModel.cameraIndex = lastBean.cameraId
        }
        // cameraIndex holds a cameraId, and 0 means nothing has been chosen. The loop has no
        // break, so the last ready camera wins: with ready ids 3 and 7, cameraIndex becomes 7.
        if (viewModel.cameraIndex == 0) {
            for (bean in viewModel.cameraBeans) {
                if (bean.isResReady()) {
                    viewModel.cameraIndex = bean.cameraId
                }
            }
        }

        // The state gets its own list, so later changes to the incoming list do not reach it.
        val cameraListCopy = ArrayList(it)
        viewModel.selectionState.update { state -> state.copy(cameraList = cameraListCopy) }

        if (viewModel.initialized) {
            // After the click is dispatched, cameraIndex goes back to 0. If the view model is not
            // initialized, the chosen id stays set.
            viewModel.handleCameraAction(CameraEvent2.OnUserClickCamera(viewModel.cameraIndex))
            viewModel.cameraIndex = 0
        }
    }

}
