/*
 * Holds the makeup catalogue and the resource state of each item for the portrait makeup menu.
 * loadGroups parses the encrypted asset config once on a background coroutine, stores the groups,
 * and delivers them on the main thread to every callback that queued meanwhile; the find methods
 * search only that stored list, so they return null before loading ends. getDownloadState and
 * downloadMakeup share stateMap, keyed by bean name plus resource file name, and treat a resource
 * as ready once its zip is extracted into a folder under the app files directory. Download and
 * unzip outcomes go into stateMap and are then posted on eventBus as a bare DownloadState, so
 * subscribers must look up which bean changed.
 */
package com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.portrait.makeup

import org.greenrobot.eventbus.EventBus
import android.text.TextUtils
import cdn.dispatch.CdnManager
import com.weltetec.depthEditor.app.App
import com.weltetec.depthEditor.app.page.edit.serviceManager.makeup.MakeupBean
import com.weltetec.depthEditor.app.serviceManager.config.ResultCallback
import com.prilaren.utils.EncryptShaderUtil
import download2.DownloadHelper
import download2.DownloadState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import util2.FileUtils2
import util2.JsonUtils
import java.io.File

object MakeupCatalog {

    val LIPSTICK_TEXTURE = "lipstick_texture" //口红色号
    val LIPSTICK = "lipstick"
    val BLUSH = "blush"
    val SHADING = "shading"
    val EYEMAZING = "eyemazing"
    val HIGHLIGHT = "highlight"
    val EYEBROW = "eyebrow"
    val EYESHADOW = "eyeshadow"
    val EYELINER = "eyesliner"
    val LIPSTICK_TEXTURE_MATTE = "lipstick_texture_matte" //哑光口红色号
    val EYELASH = "eyelash" //睫毛
    val MEITONG = "meitong" //美瞳
    val EYELIGHT = "eyelight" //眼睛亮片
    val NONE = "None"

    /**
     * SupervisorJob keeps one failed load, unzip or download coroutine from cancelling the others
     * in this scope.
     */
    @JvmField val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)

    /**
     * Filled only by loadGroups; empty means the config has not been parsed yet.
     */
    private val groups: MutableList<EditMakeupGroup> = mutableListOf()
    /**
     * Callbacks that arrived while the first load ran; all are answered and the list cleared once
     * the groups arrive.
     */
    private val pendingCallbacks: MutableList<ResultCallback<List<EditMakeupGroup>>> = mutableListOf()

    private val CONFIG_PATH = "config/edit_cosmetic_config_v3.json"
    private val makeupDir: File
    val eventBus: EventBus = EventBus.builder().build()

    /**
     * Lets repeated loadGroups calls during a load start only one parse.
     */
    private var isLoading = false
    /**
     * Key is the bean name followed by its resource, e.g. name "rose" and resource "rose.zip" give
     * "roserose.zip".
     */
    val stateMap = HashMap<String, DownloadState>()

    fun loadGroups(cb: ResultCallback<List<EditMakeupGroup>>) {
        // Already loaded: the callback runs at once on the caller's thread.
        if (groups.isNotEmpty()) {
            cb.onResult(groups)
        } else {
            pendingCallbacks.add(cb)
            if (isLoading) return
            isLoading = true
            scope.launch {
                val json = EncryptShaderUtil.instance.getShaderStringFromAsset(CONFIG_PATH)
                (JsonUtils.fromJsonParametric(ArrayList::class.java, json, EditMakeupGroup::class.java) as List<EditMakeupGroup>?)?.run {
                    // The groups, the loading flag and the pending list are changed, and callbacks
                    // run, on the main thread.
                    withContext(Dispatchers.Main) {
                        groups.clear()
                        groups.addAll(this@run)
                        isLoading = false
                        pendingCallbacks.forEach {
                            it.onResult(groups)
                        }
                        pendingCallbacks.clear()
                    }
                }
            }
        }
    }

    fun findGroupByName(name: String): EditMakeupGroup? {
        return groups.find { it.name == name }
    }

    fun findGroupByBeanName(beanName: String): EditMakeupGroup? {
        return groups.find {  group ->
            group.makeupBeans.any { bean -> TextUtils.equals(bean.name, beanName) }
        }
    }

    fun findBeanByName(name: String): MakeupBean? {
        // Beans are flattened in group order, so the first bean with a matching name is the one
        // copied and returned.
        val list = mutableListOf<MakeupBean>()
        groups.forEach { list += it.makeupBeans }
        for (item in list) {
            if (item.name == name) return item.instanceCopy()
        }

        return null
    }

    fun getDownloadState(makeupBean: MakeupBean): DownloadState {
        // A cached state is returned without checking the disk again.
        val downloadState = stateMap[makeupBean.name + makeupBean.resource]
        // A bean with no resource file has nothing to fetch, so it counts as ready.
        return downloadState ?: if (TextUtils.isEmpty(makeupBean.resource)) {
            stateMap[makeupBean.name + makeupBean.resource] = DownloadState.SUCCESS
            DownloadState.SUCCESS
        } else {
            // The extracted folder is the zip path minus ".zip", e.g. resource "rose.zip" checks
            // the "rose" folder inside makeupDir.
            val path = (makeupDir.path + "/" + makeupBean.resource).replace(".zip", "")
            if (FileUtils2.isPathUsable(path)) {
                stateMap[makeupBean.name + makeupBean.resource] = DownloadState.SUCCESS
                DownloadState.SUCCESS
            } else {
                stateMap[makeupBean.name + makeupBean.resource] = DownloadState.FAIL
                DownloadState.FAIL
            }
        }
    }

    fun downloadMakeup(makeupBean: MakeupBean) {
        // Checks run cheapest first: cached success, no resource, folder already extracted; each
        // posts SUCCESS without starting work.
        if (stateMap[makeupBean.name + makeupBean.resource] == DownloadState.SUCCESS) {
            eventBus.post(DownloadState.SUCCESS)
            return
        }

        if (TextUtils.isEmpty(makeupBean.resource)) {
            stateMap[makeupBean.name + makeupBean.resource] = DownloadState.SUCCESS
            eventBus.post(DownloadState.SUCCESS)
            return
        }

        val url = CdnManager.getInstance().getResourceUrl("makeup/${makeupBean.resource}")
        val parentPath = makeupDir.path
        val zipPath = parentPath + "/" + makeupBean.resource
        if (FileUtils2.isPathUsable(zipPath.replace(".zip", ""))) {
            stateMap[makeupBean.name + makeupBean.resource] = DownloadState.SUCCESS
            eventBus.post(DownloadState.SUCCESS)

            return
        }
        // Marked ING before the coroutine starts, so getDownloadState reports it as in progress
        // meanwhile.
        stateMap[makeupBean.name + makeupBean.resource] = DownloadState.ING
        scope.launch {
            // The zip unpacks into makeupDir itself, producing the folder the earlier check looks
            // for.
            val unZipOutPath = File(zipPath).parent
            // A zip already on disk is unzipped instead of being fetched again.
            if (FileUtils2.isPathUsable(zipPath)) {
                val res = FileUtils2.unzipFile(zipPath, unZipOutPath)
                withContext(Dispatchers.Main) {
                    if (res) {
                        stateMap[makeupBean.name + makeupBean.resource] = DownloadState.SUCCESS
                        eventBus.post(DownloadState.SUCCESS)
                    } else {
                        stateMap[makeupBean.name + makeupBean.resource] = DownloadState.FAIL
                        eventBus.post(DownloadState.FAIL)
                    }
                }
            } else {
                withContext(Dispatchers.Main) {
                    // When the helper already holds a listener for this URL, this request is
                    // recorded as FAIL instead of starting a second download.
                    if (DownloadHelper.getInstance().listeners.containsKey(url)) {
                        stateMap[makeupBean.name + makeupBean.resource] = DownloadState.FAIL
                        eventBus.post(DownloadState.FAIL)
                    } else {
                        DownloadHelper.getInstance().download(
                            "", //如果文件名有问题可以自己定义
                            url, //下载地址
                            zipPath,
                            object : DownloadListenerAdapter() {
                                // Unzipping runs in a new coroutine on the catalogue scope; the
                                // task itself writes the state on Main.
                                override fun handleMessageDownloadSuccess(path: String?) {
                                    scope.launch {
                                        ResourceUnzipTask(
                                            resZipPath = zipPath,
                                            unZipOutPath = unZipOutPath,
                                            makeupBean = makeupBean
                                        ).invoke()
                                    }
                                }

                                // The error code is not inspected; any error marks the bean FAIL.
                                override fun handleMessageDownloadError(errorCode: Int) {
                                    stateMap[makeupBean.name + makeupBean.resource] = DownloadState.FAIL
                                    eventBus.post(DownloadState.FAIL)
                                }
                            })
                    }

                }
            }
        }
    }

    /**
     * Runs after the property initializers above, so App.instance must exist when the object is
     * first touched.
     */
    init {
        makeupDir = File(App.instance.filesDir, "makeup")
    }
}
