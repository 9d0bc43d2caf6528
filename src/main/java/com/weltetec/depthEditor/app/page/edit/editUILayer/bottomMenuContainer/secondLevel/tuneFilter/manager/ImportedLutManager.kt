/*
 * Keeps the user's imported LUTs: a saved list of LUT models, a counter that gives each import an
 * id, and the files each import writes. importLut copies the chosen content URI into app storage
 * and parses it as an image or text LUT. It then writes the parsed bitmap as <id>.png and queues a
 * thumbnail task on lutCache, whose callback posts an ImportedLutSaveTask on the main thread. The
 * list is loaded lazily from a JSON config on first access, saved from a snapshot by
 * saveImportedLutsConfig, and read back by refresh after any pending save. File and parsing work
 * runs on a pool of three threads, and the loaded entries are added on the main thread.
 */
package com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.tuneFilter.manager

import android.net.Uri
import com.weltetec.depthEditor.app.App
import util.CommonUtils
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.tuneFilter.bean._2ndLMenuTuneImportedLutModel
import com.tencent.mmkv.MMKV
import app.media3.FileCopier
import image.BitmapUtils
import java.io.File
import java.util.concurrent.Executors
import util2.JsonUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.launch
import lut.LutParser
import app.ixvatec.ImportedLutThumbnailContext
import scope.PrjFileHelper
import app.task4.LutApplyTask
import app.context.ThreadUtil

object ImportedLutManager {

    /**
     * The list is returned empty at once, and the saved entries are added later on the main
     * thread, so reads right after first access may see none of them. A missing config leaves it
     * empty, and a read or parse error is printed and also leaves it empty.
     */
    @get:JvmName("importedLutsValue")
    private val importedLuts by lazy {
        ArrayList<_2ndLMenuTuneImportedLutModel>().also {
            scope.launch(dispatcher) {
                // Restores the list written by saveImportedLutsConfig().
                try {
                    val config = File(
                        CommonUtils.appContext.filesDir.absolutePath + File.separator + "config/filter/edit_imported_lut.json"
                    )
                    if (config.exists()) {
                        val luts = JsonUtils.objectMapper.readValue(
                            config.readText(),
                            Array<_2ndLMenuTuneImportedLutModel>::class.java
                        )
                        scope.launch(Dispatchers.Main) {
                            getImportedLuts().addAll(luts)
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * Holds only the last id handed out by importLut.
     */
    private val preferences by lazy {
        MMKV.mmkvWithID("IMPORTED_LUT_DATA")
    }

    val lutCache by lazy {
        ImportedLutThumbnailContext().apply {
            start()
        }
    }

    /**
     * Three worker threads are shared by the config load, imports, saves and refreshes, and are
     * created on first use.
     */
    val dispatcher by lazy {
        Executors.newFixedThreadPool(3).asCoroutineDispatcher()
    }

    private val scope = PrjFileHelper.newMainScope()

    /** The display name the content provider reports for uri, else the URI path. */
    fun sourceName(uri: Uri): String {
        val projection = arrayOf("_display_name")
        val cursor = App.context.contentResolver.query(uri, projection, null, null, null) ?: return uri.path!!
        val displayName: String? = cursor.use {
            val index = it.getColumnIndex(projection[0])
            if (it.moveToFirst() && index >= 0) it.getString(index) else null
        }
        return displayName ?: uri.path!!
    }

    /** A png, jpg or jpeg file (any case) is an image LUT; any other is a text LUT. */
    fun isImageLut(filename: String): Boolean = filename.endsWith("png", ignoreCase = true)
            || filename.endsWith("jpg", ignoreCase = true)
            || filename.endsWith("jpeg", ignoreCase = true)

    fun importLut(uri: Uri, onFinished: ((success: Boolean) -> Unit)?) {
        val MMKV_KEY_LAST_IMPORTED_LUT_ID = "MMKV_KEY_LAST_IMPORTED_LUT_ID"
        // The counter starts from 10000000, so the first import gets 10000001. It is stored before
        // the import runs, so a failed import still uses up its id and ids are not handed out
        // twice.
        val newId = preferences.getInt(MMKV_KEY_LAST_IMPORTED_LUT_ID, 10000000) + 1
        preferences.putInt(MMKV_KEY_LAST_IMPORTED_LUT_ID, newId).apply()

        val origName = sourceName(uri)

        // Takes the last non-empty path segment as the file name, so "/a/b/lut.cube" gives
        // "lut.cube". A name that is empty or only slashes leaves nothing, and the import reports
        // failure.
        val nameSplit = origName.split("/".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
        if (nameSplit.isEmpty()) {
            scope.launch(Dispatchers.Main) {
                onFinished?.invoke(false)
            }
            return
        }

        scope.launch(dispatcher) {
            val filename = nameSplit.last()
            val fileDir = CommonUtils.appContext.filesDir.toString() + File.separator + "imported_lut/original/"
            // The copy keeps the source file name under imported_lut/original/, so two imports
            // with the same name share this path.
            val file = File(fileDir + filename).also {
                if (!it.exists()) {
                    FileCopier.ensureFileExists(it)
                }
            }
            // Each failure path here reports false through onFinished on the main thread and
            // stops, and onFinished may be null.
            if (!FileCopier.copyUriToFile(CommonUtils.appContext, uri, file)) {
                scope.launch(Dispatchers.Main) {
                    onFinished?.invoke(false)
                }
                return@launch
            }

            // The extension alone picks the parser, and a null from either parser or from the
            // bitmap conversion counts as failure.
            val bitmap = if (isImageLut(filename)) {
                LutParser.parseImageLut(file)
            } else {
                LutParser.parseTextLut(file)
            }?.toBitmap(64)
            if (bitmap == null) {
                scope.launch(Dispatchers.Main) {
                    onFinished?.invoke(false)
                }
                return@launch
            }

            // The converted LUT is stored under the new id, so id 10000001 gives 10000001.png, and
            // the thumbnail path reuses that name.
            val fileName = newId.toString() + ".png"
            val configPath = CommonUtils.appContext.filesDir.toString() + File.separator +
                    "imported_lut/converted_lut/" + fileName
            BitmapUtils.saveAsPng(bitmap, configPath)

            // The thumbnail task is built and posted on the main thread. Its result, with the
            // original name, id, copied file and converted path, goes to ImportedLutSaveTask,
            // again on the main thread.
            scope.launch(Dispatchers.Main) {
                val thumbnailPath = getThumbnailPath(fileName)
                val task = LutApplyTask(lutCache, bitmap, thumbnailPath) {
                    ThreadUtil.postOnMain(ImportedLutSaveTask(bitmap, it, filename, newId, file, configPath, onFinished))
                }
                lutCache.postTask(0, task, false)
            }
        }
    }

    @JvmStatic
    fun findImportedLutById(id: Int): _2ndLMenuTuneImportedLutModel? {
        // Searches linearly for the first model with this id and returns null if none matches,
        // including before the asynchronous load has added the saved entries.
        return importedLuts.firstOrNull {
            it.id == id
        }
    }

    @JvmStatic
    fun getImportedLuts(): ArrayList<_2ndLMenuTuneImportedLutModel> {
        return importedLuts
    }

    fun getThumbnailPath(filename: String) =
        CommonUtils.appContext.filesDir.toString() + File.separator + "imported_lut/thumbnail/" + filename

    /** The last config save, which a refresh waits for before reading the file back. */
    private var saveJob: Job? = null

    @JvmStatic
    fun saveImportedLutsConfig() {
        // Copies on the calling thread so changes made after this call do not reach the file being
        // written.
        val luts = ArrayList(getImportedLuts())
        // Only the newest save is kept in saveJob, and write failures are printed and ignored.
        saveJob = scope.launch(dispatcher) {
            try {
                val config = CommonUtils.appContext.filesDir.absolutePath + File.separator + "config/filter/edit_imported_lut.json"
                val importedLutJson = JsonUtils.objectMapper.writeValueAsString(luts)
                CommonUtils.writeStringAtomically(config, importedLutJson)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Reads the saved list back into getImportedLuts() (the LUT import does this once its last file
     * is done), after any pending save has written it.
     */
    @JvmStatic
    fun refresh() {
        // Captured when refresh is called, so only a save started before this call is waited for.
        val pendingSave = saveJob
        scope.launch(dispatcher) {
            pendingSave?.join()
            loadImportedLuts(null)
        }
    }

}
