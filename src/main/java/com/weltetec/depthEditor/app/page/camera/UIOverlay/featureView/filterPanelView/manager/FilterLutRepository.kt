/*
 * Keeps the camera's imported LUTs. importLut copies a picked file into app storage, parses it
 * into a bitmap, saves that as a PNG and renders a thumbnail, then posts LutImportTask on the main
 * thread with the results. The list itself is filled by ImportedLutLoader, which is launched on
 * the import dispatcher at the first read or on refresh, and saveImportedLutsConfig writes the
 * list back as JSON. Ids come from a counter kept in MMKV, and every file path is built under the
 * app's files directory.
 */
package com.weltetec.depthEditor.app.page.camera.UIOverlay.featureView.filterPanelView.manager

import android.net.Uri
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.tuneFilter.bean._2ndLMenuTuneImportedLutModel
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.tuneFilter.manager.ImportedLutManager
import com.tencent.mmkv.MMKV
import lut.LutParser
import app.media3.FileCopier
import scope.PrjFileHelper
import image.BitmapUtils
import java.io.File
import util2.JsonUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import util.CommonUtils
import app.task4.LutApplyTask
import app.context.ThreadUtil

object FilterLutRepository {
    private const val MMKV_KEY_LAST_CAMERA_IMPORTED_LUT_ID = "MMKV_KEY_LAST_CAMERA_IMPORTED_LUT_ID"
    private const val ORIGINAL_LUT_DIR = "camera_imported_lut/original/"
    private const val CONVERTED_LUT_DIR = "camera_imported_lut/converted_lut/"
    private const val THUMBNAIL_DIR = "camera_imported_lut/thumbnail/"
    private const val CAMERA_IMPORTED_LUT_CONFIG_PATH = "config/camera/camera_imported_lut.json"

    /**
     * Opened on first use; only importLut reads and writes the id counter in it.
     */
    private val mmkv by lazy { MMKV.mmkvWithID("IMPORTED_LUT_DATA") }
    private val mainScope = PrjFileHelper.newMainScope()

    /** The main scope and the lazy import dispatcher, which the start-up reads to launch the first load. */
    val scope get() = mainScope
    val lazyDispatcher = lazy { ImportedLutManager.dispatcher }
    private val dispatcher by lazyDispatcher
    private val thumbnailContext by lazy { ImportedLutManager.lutCache }

    // 导入的 lut 配置
    val lutList by lazy {
        // The list is returned at once, while the load is launched on the import dispatcher and
        // not awaited, so an early read can still see it empty.
        ArrayList<_2ndLMenuTuneImportedLutModel>().apply {
            mainScope.launch(dispatcher) { ImportedLutLoader().load(null) }
        }
    }

    @JvmStatic
    fun getImportedLuts() = lutList

    /** Reloads the imported list from its config file, as the first read of lutList does. */
    fun refresh() {
        mainScope.launch(dispatcher) { ImportedLutLoader().load(null) }
    }

    fun findImportedLutById(id: Int): _2ndLMenuTuneImportedLutModel? {
        return getImportedLuts().firstOrNull { it.id == id }
    }

    @JvmStatic
    fun importLut(uri: Uri, onFinished: ((success: Boolean) -> Unit)?) {
        // With no stored id the counter starts at 10000000, so the first import gets 10000001. The
        // new value is stored before the copy, so an import that later fails still uses up its id.
        val id = mmkv.getInt(MMKV_KEY_LAST_CAMERA_IMPORTED_LUT_ID, 10000000) + 1
        mmkv.putInt(MMKV_KEY_LAST_CAMERA_IMPORTED_LUT_ID, id).apply()

        // 保存原始数据

        val path = ImportedLutManager.sourceName(uri)
        // Only the last path segment names the copy: "luts/warm.cube/" splits to [luts, warm.cube]
        // after the trailing empty part is dropped, giving warm.cube. A path with no segments ends
        // the import with false.
        val names = path
            .split("/".toRegex())
            .dropLastWhile { it.isEmpty() }
            .toTypedArray()
        if (names.isEmpty()) {
            mainScope.launch(Dispatchers.Main) { onFinished?.invoke(false) }
            return
        }
        mainScope.launch(dispatcher) {
            val name = names.last()
            val file = File("${CommonUtils.appContext.filesDir}${File.separator}$ORIGINAL_LUT_DIR$name")
            if (!file.exists()) {
                FileCopier.ensureFileExists(file)
            }
            if (FileCopier.copyUriToFile(CommonUtils.appContext, uri, file)) {
                // The file name picks the parser, and a parse failure gives a null bitmap, which
                // reports false.
                val bitmap = if (ImportedLutManager.isImageLut(name)) {
                    LutParser.parseImageLut(file)?.toBitmap(64)
                } else {
                    LutParser.parseTextLut(file)?.toBitmap(64)
                }
                if (bitmap == null) {
                    mainScope.launch(Dispatchers.Main) { onFinished?.invoke(false) }
                    return@launch
                }

                // 获取 lut 数据
                val lut1d3dPath = "${CommonUtils.appContext.filesDir}${File.separator}$CONVERTED_LUT_DIR$id.png"
                BitmapUtils.saveAsPng(bitmap, lut1d3dPath)

                // Every report to onFinished, and the posting of the thumbnail task, runs on the
                // main dispatcher. The converted PNG and the thumbnail share the id as their file
                // name, e.g. 10000001.png.
                mainScope.launch(Dispatchers.Main) {
                    thumbnailContext.postTask(0, LutApplyTask(thumbnailContext, bitmap, getThumbnailPath("${id}.png")) { success ->
                        ThreadUtil.postOnMain(LutImportTask(bitmap, success, name, id, file, lut1d3dPath, onFinished))
                    }, false)
                }
            } else {
                mainScope.launch(Dispatchers.Main) { onFinished?.invoke(false) }
            }
        }
    }

    fun saveImportedLutsConfig() {
        mainScope.launch(dispatcher) {
            try {
                val json = "${CommonUtils.appContext.filesDir.absolutePath}${File.separator}$CAMERA_IMPORTED_LUT_CONFIG_PATH"
                CommonUtils.writeStringAtomically(json, JsonUtils.mapper.writeValueAsString(getImportedLuts()))
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    fun getThumbnailPath(filename: String): String {
        return "${CommonUtils.appContext.filesDir}${File.separator}$THUMBNAIL_DIR$filename"
    }
}
