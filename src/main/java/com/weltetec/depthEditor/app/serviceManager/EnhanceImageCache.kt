/*
 * Holds process-wide state for enhanced images: MMKV stores that link image paths to enhanced
 * copies, an in-memory map of per-image points with a set of changed paths, and cleanup of project
 * folders. getUltraFile and getPortraitFile look up a path plus a suffix in renvoVoCache and
 * return a file only if it exists on disk. deleteUnusedOriginals uses them to decide which files
 * next to a project survive. submitProjectFiles passes a project's original and init files to
 * util.MainThread.post inside a TaskRunnable.
 */
package com.weltetec.depthEditor.app.serviceManager

import android.graphics.PointF
import android.util.Log
import util2.JsonUtils
import app.dispatch7.TaskRunnable
import app.edit.opHistory.OpManager
import app.edit.ops.FileLocationOp
import com.fasterxml.jackson.core.JsonProcessingException
import com.fasterxml.jackson.databind.DeserializationFeature
import com.weltetec.depthEditor.app.serviceManager.projectFile.PrjFileModel
import com.prilaren.vavcomposition.utils.file.FileLocation
import com.tencent.mmkv.MMKV
import app.dispatch6.CommonUtils
import storage.GalnoDex
import geometry.PointMath
import java.io.File
import java.util.ArrayList
import java.util.HashMap
import java.util.HashSet
import java.util.LinkedList
import util.MessageHelper

object EnhanceImageCache {

    // 超清 MMKVID
    val ultraEnhanceCache = MMKV.mmkvWithID("ULTRA_ENHANCE_MMKV_ID")

    // 人像 MMKVID
    val portraitEnhanceCache = MMKV.mmkvWithID("PORTRAIT_ENHANCE_MMKV_ID")

    /** key: imagePath */
    var imagePoints = HashMap<String, PointF>()

    /**
     * Null means the stored list has not been read yet. After the first deleteUnusedOriginals call
     * it is non-null: an empty list when nothing was stored or parsing failed.
     */
    var imagePathsToDelete: ArrayList<String>? = null

    /**
     * Receives each path that putImagePoint stores a point for.
     */
    var dirtyImagePaths = HashSet<String>()

    var pendingIndex: Int = 0

    var activeEditor: OpManager? = null

    const val maxQueueSize = 50
    val taskQueue = LinkedList<FileLocationOp>()

    const val ultraSuffix = "_ultra"
    const val portraitSuffix = "_portrait"

    val renvoVoCache = MMKV.mmkvWithID("EDIT_RENVOVO")

    /**
     * Deletes every file next to [projectFile] except the two given images and their enhanced copies,
     * then removes the "origImage" folders of the stored ids and clears that stored list.
     */
    fun deleteUnusedOriginals(projectFile: File, initFile: File) {
        // The stored id list is read from GalnoDex only while imagePathsToDelete is null, so
        // later calls reuse the in-memory list.
        if (imagePathsToDelete == null) {
            // The stored JSON list lives under "PRJ_ID_MMKV_ID"; the end of this method writes the
            // same key back.
            val json = GalnoDex.store.getString("PRJ_ID_MMKV_ID", null)

            if (json != null) {
                // This switches the shared mapper to ignore unknown properties, which also affects
                // every later caller of JsonUtils.mapper.
                JsonUtils.mapper.configure(
                    DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES,
                    false
                )
                // The cast is unchecked, so element types are not verified. A parse failure is
                // logged and yields null, which the next step replaces with an empty list.
                imagePathsToDelete = (try {
                    JsonUtils.mapper.readValue(json, java.util.ArrayList::class.java)
                } catch (e: Exception) {
                    Log.e(" json反序列化错误", "$e\n$json")
                    null
                }) as ArrayList<String>?
            }

            if (imagePathsToDelete == null) {
                imagePathsToDelete = ArrayList()
            }
        }

        val parentFile = projectFile.parentFile
        val listFiles: Array<out File>? = parentFile.listFiles()

        val initFileModel = FileLocation(projectFile.path, 0)
        val pictureFileModel = FileLocation(initFile.path, 0)

        val ultraFile = getUltraFile(initFileModel)
        val portraitFile = getPortraitFile(initFileModel)

        val pictureUltraFile = getUltraFile(pictureFileModel)
        val picturePortraitFile = getPortraitFile(pictureFileModel)

        // Files are kept by name only: the project file, the init file and any existing enhanced
        // copies of either. Any other entry in the folder whose name matches one of these is also
        // kept.
        val strings = ArrayList<String>()
        strings.add(projectFile.name)
        strings.add(initFile.name)
        ultraFile?.let { strings.add(it.name) }
        portraitFile?.let { strings.add(it.name) }
        picturePortraitFile?.let { strings.add(it.name) }
        pictureUltraFile?.let { strings.add(it.name) }
        // The parent folder must be listable; a null listing throws NullPointerException here.
        listFiles!!.forEach { listFile ->
            if (listFile != null && listFile.exists() && !strings.contains(listFile.name)) {
                // For a subfolder, File.delete succeeds only if it is empty.
                listFile.delete()
                Log.d("zmbest", "deleteOriImage: " + listFile.name)
            }
        }
        imagePathsToDelete?.let {
            // Each stored path maps to the "origImage" folder under the project folder that
            // PointMath.getPrjFolderPath gives, and that folder is deleted with its contents.
            it.forEach { imagePath ->
                val oriImagePath = MessageHelper.appendBoth(
                    StringBuilder().append(PointMath.getPrjFolderPath(imagePath)),
                    File.separator,
                    "origImage"
                )
                CommonUtils.deleteRecursively(File(oriImagePath))
                Log.d("zmbest", "deleteOriImage: $imagePath")
            }
            // After clearing, the empty list is written back, so the next read finds an empty
            // list. If serialization fails, json stays null and null is stored.
            it.clear()
            var json: String? = null
            try {
                json = JsonUtils.mapper.writeValueAsString(it)
            } catch (e: JsonProcessingException) {
                Log.e(" json序列化错误", e.toString())
            }
            GalnoDex.putString(json, "PRJ_ID_MMKV_ID")
        }
    }

    @JvmStatic
    public fun submitProjectFiles(prj: PrjFileModel) {
        val origFile = File(prj.origFile.path)
        val initFile = File(prj.initFile.path)

        util.MainThread.post(
            TaskRunnable(
                22,
                origFile,
                initFile,
            )
        )
    }

    @JvmStatic
    fun putImagePoint(imagePath: String, point: PointF?) {
        // A null point is ignored: any earlier point for the path stays, and the path is not added
        // to dirtyImagePaths.
        if (point == null) return
        dirtyImagePaths.add(imagePath)
        imagePoints[imagePath] = point
    }

    @JvmStatic
    fun getImagePoint(imagePath: String): PointF? {
        // Null when no point has been stored for this path.
        return imagePoints[imagePath]
    }

    /**
     * The key is fileLocation.path plus "_portrait", so "/a/b.jpg" looks up "/a/b.jpg_portrait".
     * It returns null when there is no entry or the stored file no longer exists, so a stale entry
     * reads as absent.
     */
    fun getPortraitFile(fileLocation: FileLocation): File? {
        val imagePathMd5 = fileLocation.path
        val portraitPath = renvoVoCache.getString(imagePathMd5 + portraitSuffix, null) ?: return null
        val file = File(portraitPath)
        if (!file.exists()) return null
        return file
    }

    /**
     * The same lookup as getPortraitFile, with the "_ultra" suffix.
     */
    fun getUltraFile(fileLocation: FileLocation): File? {
        val imagePathMd5 = fileLocation.path
        val ultraPath = renvoVoCache.getString(imagePathMd5 + ultraSuffix, null) ?: return null
        val file = File(ultraPath)
        if (!file.exists()) return null
        return file
    }

    /**
     * The key is the bare file path, in a separate store per mode. It takes no suffix, unlike the
     * keys in renvoVoCache.
     */
    fun saveEnhanceValue(filePath: String, value: String?, portrait: Boolean) {
        if (portrait) {
            portraitEnhanceCache.putString(filePath, value)
        } else {
            ultraEnhanceCache.putString(filePath, value)
        }
    }

}
