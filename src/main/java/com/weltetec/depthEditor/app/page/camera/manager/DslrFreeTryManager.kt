/*
 * Tracks limited free uses of VIP DSLR cameras, keyed by camera id. isFreeTryAvailable decides
 * whether a camera may be granted uses now. grantFreeTry then sets the remaining and total counts
 * in memory, saves the count and the grant day through SpHelper, and logs an analytics event. Each
 * consumeFreeTry lowers the remaining count by one and saves it, logging once it reaches zero.
 * getRemainingFreeTries and hasUsedAllFreeTries read only the in-memory maps.
 */
package com.weltetec.depthEditor.app.page.camera.manager

import android.text.TextUtils
import analytics2.Analytics
import app.entitlement.PayRecordManager
import com.weltetec.depthEditor.app.page.camera.model.DSLRCameraBean
import com.weltetec.depthEditor.app.serviceManager.NewUserBenefitManager
import com.weltetec.depthEditor.app.serviceManager.SpHelper
import com.weltetec.depthEditor.app.serviceManager.config.DslrCameraConfig
import com.weltetec.depthEditor.app.serviceManager.config.ServerTimeSync
import app.context.DateUtils2
import java.util.Calendar
import java.util.Date

/**
 * 单反微单相机试用次数管理器
 * 统一处理试用次数的检查、消耗和状态管理
 */
object DslrFreeTryManager {
    
    // 试用次数记录
    val remainingCounts = HashMap<Int, Int>()
    /**
     * Holds the count granted, which lets hasUsedAllFreeTries tell a camera that was never granted
     * apart from one that has used up its tries.
     */
    val totalCounts = HashMap<Int, Int>()
    
    /**
     * 检查相机是否可以使用试用次数
     */
    fun isFreeTryAvailable(cameraBean: DSLRCameraBean): Boolean {
        if (!cameraBean.isFreeTryActive) {
            return false
        }
        
        // 检查VIP状态
        if (NewUserBenefitManager.isCameraBenefitActive() || 
            PayRecordManager.PayRecordManagerHolder.INSTANCE.isItemValid("vip")) {
            return false
        }
        
        // 检查试用次数
        val permanentCounts = SpHelper.spStore.getInt("SP_KEY_DSLR_FREE_TRY_COUNTS", 0)
        if (permanentCounts > 0) {
            return false
        }
        
        // 检查单个相机试用次数
        if (remainingCounts[cameraBean.cameraId] != null) {
            // Any entry for the camera, even 0, makes the check fail, so a second grant needs the
            // entry to be absent.
            return false
        }
        
        // 检查是否为VIP相机
        if (!cameraBean.isVip) {
            return false
        }
        
        // 检查同一周期内是否已领取过
        val now = Date(ServerTimeSync.getServerTimeMillis())
        // A missing key falls back to a fixed early default date, which can never share a period
        // with the current time.
        val lastReceiveTimeStr = SpHelper.spStore.getString(
            "SP_KEY_DSLR_HALF_VIP_RECEIVE_TIME_PREFIX_${cameraBean.cameraId}", 
            "1949-10-01"
        )
        // This parse sits outside the try below. If parseDate returns null here, the !! throws to
        // the caller.
        val lastReceiveTime = DateUtils2.parseDate(lastReceiveTimeStr, "yyyy-MM-dd")!!
        if (isSameFreePeriod(lastReceiveTime, now, cameraBean)) {
            return false
        }
        
        // 检查时间范围
        return try {
            val startTime = DateUtils2.parseDate(cameraBean.freeTryStartDate, "yyyy-MM-dd")
            val endTime = DateUtils2.parseDate(cameraBean.freeTryEndDate, "yyyy-MM-dd")
            // Both bounds are inclusive. If either date fails to parse, whether parseDate throws
            // or returns null (making before or after throw), the catch returns false.
            !now.before(startTime) && !now.after(endTime)
        } catch (e: Exception) {
            false
        }
    }
    
    /**
     * 消耗一次试用机会
     */
    fun consumeFreeTry(cameraId: Int) {
        // A camera with no entry or with 0 left is a no-op. For example, a grant of 3 reaches 0 on
        // the third call, which logs the event once, and a fourth call returns early.
        val remaining = remainingCounts[cameraId] ?: 0
        if (remaining == 0) {
            return
        }
        remainingCounts[cameraId] = remainingCounts[cameraId]!! - 1
        SpHelper.putValue(remainingCounts[cameraId]!!, "SP_KEY_DSLR_HALF_VIP_PREFIX_${cameraId}")

        val newRemaining = remainingCounts[cameraId]!!
        if (newRemaining <= 0) {
            // send event
            val camera = DslrCameraConfig.instance.dataList?.find { it.cameraId == cameraId }
            camera?.cameraName?.get("zh")?.let {
                Analytics.sendEvent("相机_微单模式_半付费相机_${it}_权益消耗完毕")
            }
        }
    }
    
    /**
     * 获取剩余试用次数
     */
    fun getRemainingFreeTries(cameraId: Int): Int? {
        return remainingCounts[cameraId]
    }
    
    /**
     * 检查是否已使用完所有试用机会
     */
    fun hasUsedAllFreeTries(cameraId: Int): Boolean {
        // For example, total 3 with remaining 0 gives true. A camera never granted gives false,
        // because its total reads as 0.
        return (totalCounts[cameraId] ?: 0) > 0 && (remainingCounts[cameraId] ?: 0) <= 0
    }
    
    /**
     * 授予试用权益
     */
    fun grantFreeTry(cameraBean: DSLRCameraBean) {
        // Overwrites any earlier counts for this camera. The stored receive day makes
        // isFreeTryAvailable refuse another grant within the same period.
        val count = cameraBean.freeTryCounts
        remainingCounts[cameraBean.cameraId] = count
        totalCounts[cameraBean.cameraId] = count

        SpHelper.putValue(count, "SP_KEY_DSLR_HALF_VIP_PREFIX_${cameraBean.cameraId}")
        SpHelper.putValue(DateUtils2.formatDate("yyyy-MM-dd", Date(ServerTimeSync.getServerTimeMillis())), 
            "SP_KEY_DSLR_HALF_VIP_RECEIVE_TIME_PREFIX_${cameraBean.cameraId}")
        
        cameraBean.cameraName["zh"]?.let {
            Analytics.sendEvent("相机_微单模式_半付费相机_${it}_权益生效")
        }
    }


    /**
     * published must be strictly before now, otherwise this returns false. "month" compares year
     * and month, "day" uses DateUtils2.isSameDay, and any other value, including null, compares
     * year and week of year.
     */
    fun isSameFreePeriod(
        published: Date,
        now: Date,
        camera: DSLRCameraBean,
    ): Boolean {
        return if (TextUtils.equals(camera.freeTryFrequency, "month")) {
            if (!published.before(now)) {
                false
            } else {
                val cal = Calendar.getInstance().apply { time = published }
                val nowCal = Calendar.getInstance().apply { time = now }
                cal.get(Calendar.YEAR) == nowCal.get(Calendar.YEAR) && cal.get(Calendar.MONTH) == nowCal.get(Calendar.MONTH)
            }
        } else if (TextUtils.equals(camera.freeTryFrequency, "day")) {
            if (!published.before(now)) {
                false
            } else {
                DateUtils2.isSameDay(published, now)
            }
        } else {
            if (!published.before(now)) {
                false
            } else {
                val cal = Calendar.getInstance().apply {
                    // Weeks start on Monday, so a Sunday and the following Monday fall in
                    // different periods.
                    firstDayOfWeek = Calendar.MONDAY
                    time = published
                }
                val nowCal = Calendar.getInstance().apply {
                    firstDayOfWeek = Calendar.MONDAY
                    time = now
                }
                cal.get(Calendar.YEAR) == nowCal.get(Calendar.YEAR) && cal.get(Calendar.WEEK_OF_YEAR) == nowCal.get(Calendar.WEEK_OF_YEAR)
            }

        }
    }
}
