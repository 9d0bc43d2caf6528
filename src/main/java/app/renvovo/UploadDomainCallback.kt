/*
 * One consumer class whose type field selects one of three callback roles, with first and second
 * read differently in each role. Type 0 stores a received switch config on the notice manager and
 * releases a latch. Type 1 takes a resolved domain and posts a task-result query for a list of
 * tasks. Any other type takes an upload-domain response, forwards the chosen domain and caches it.
 */
package app.renvovo

import app.enhance.remote.EnhanceApiPaths
import app.enhance.remote.TaskResultCallback
import app.serviceapi.DepthDetectCache
import android.text.TextUtils
import com.weltetec.depthEditor.app.page.renvovo.bean.ApiSwitchConfig
import com.weltetec.depthEditor.app.page.renvovo.bean.BelleDor
import com.weltetec.depthEditor.app.page.renvovo.bean.ImageTaskResultRequest
import com.weltetec.depthEditor.app.page.renvovo.bean.UploadDomainResponse
import com.s.EncodeUtil
import com.tencent.mmkv.MMKV
import network.ApiClient
import util2.JsonUtils
import java.util.concurrent.CountDownLatch

class UploadDomainCallback(@JvmField val type: Int, @JvmField val first: Any?, @JvmField val second: Any?) : pool.Consumer<Any?> {

    override fun accept(data: Any?) {
        when(type){
            0 -> {
                val manager = first as EnhanceNoticeManager
                val latch = second as CountDownLatch
                // The config is stored before countDown, so a thread waiting on the latch sees it;
                // a null result is stored as null too.
                manager.switchConfig = data as ApiSwitchConfig?
                latch.countDown()
            }

            1 -> {
                val consumer = first as pool.Consumer<Any?>
                val tasks = second as List<*>
                val domain = data as String?
                if (TextUtils.isEmpty(domain)) {
                    consumer.accept(null)
                } else {
                    // 以逗号拼接所有任务的 serverId
                    val ids = StringBuilder()
                    var i = 0
                    // For tasks with serverIds 7, 9 and 12 this builds "7,9,12"; an empty list
                    // gives an empty string.
                    while (i < tasks.size) {
                        if (i == 0) {
                            ids.append((tasks[i] as BelleDor).serverId)
                        } else {
                            ids.append(",")
                            ids.append((tasks[i] as BelleDor).serverId)
                        }
                        i++
                    }
                    val request = ImageTaskResultRequest()
                    request.taskIds = ids.toString()
                    val body: String = EncodeUtil.encode(JsonUtils.toJson(request))
                    val key: String = EncodeUtil.encode(domain)
                    // The response goes to a TaskResultCallback that receives the same consumer
                    // and task list.
                    ApiClient.SingletonHolder.INSTANCE.postWithToken(
                        EnhanceApiPaths.RESULT_PATH,
                        body,
                        key,
                        TaskResultCallback(consumer, tasks))
                }
            }

            else -> {
                var domain = first as String?
                val consumer = second as pool.Consumer<Any?>
                val response = data as UploadDomainResponse?
                if (response != null) {
                    val cn = response.cn
                    // A null or empty cn list keeps the fallback domain passed in as first.
                    if (cn != null && !cn.isEmpty()) {
                        domain = response.cn[0]
                    }
                    // The consumer is notified before the domain and its millisecond timestamp are
                    // cached; a null response only forwards the fallback and caches nothing.
                    consumer.accept(domain)
                    // 缓存上传域名及其获取时间
                    val sp: MMKV = DepthDetectCache.sp
                    sp.putString("spKeyUploadDomain", domain)
                    sp.apply()
                    val timestamp = System.currentTimeMillis()
                    sp.putLong("spKeyUploadDomainTimestamp", timestamp)
                    sp.apply()
                } else {
                    consumer.accept(domain)
                }
            }
        }
    }
}
