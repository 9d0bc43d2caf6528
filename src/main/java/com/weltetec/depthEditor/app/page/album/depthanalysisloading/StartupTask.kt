/*
 * A Runnable in which kind selects a startup job. Kind 2 reads FacePresetConfig.instance, and kind
 * 3 parses the tune-params tab config from a local file or a bundled asset. Kind 4 makes circle
 * bitmaps from three skin drawables, and kind 6 removes preset-shop entries that are newer than
 * the running app. Kinds 3 and 4 hand their results to the main thread through MainThread.post.
 * Any kind outside 0 to 6 opens the start page, and kinds 0, 1 and 5 do nothing.
 */
package com.weltetec.depthEditor.app.page.album.depthanalysisloading

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.text.TextUtils
import android.util.Log
import app.context.AppInfo
import app.media4.AssetLoader
import com.alibaba.fastjson.JSON
import com.weltetec.depthEditor.R
import com.weltetec.depthEditor.app.App
import com.weltetec.depthEditor.app.page.camera.CameraFromFunction
import com.weltetec.depthEditor.app.page.camera.CameraJumpIntent
import com.weltetec.depthEditor.app.page.camera.NewCameraPageContext
import com.weltetec.depthEditor.app.page.camera.manager.FacePresetConfig
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.portrait.makeupPen.MakeupBitmapUtils
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.tuneBase._2ndLMenuTuneBaseParamsTabConfigModel
import com.weltetec.depthEditor.app.page.home.NewHomePageContext
import com.weltetec.depthEditor.app.page.home.presetshopviewholder.PresetShopCategoryConfig
import app.dispatch6.SolvoVexRunnable
import app.edit.frame.TaskRunner
import app.base.PageNavigator
import palette.ColorItemAction
import util.MainThread
import app.prinonex.PrinoNexConfig
import files.FileUtils
import util2.KeyValueStore
import java.io.File

class StartupTask(private val kind: Int) : Runnable {
    override fun run() {

        when (kind) {
            0 -> {
            }
            1 -> {
            }
            2 -> {
                // The value is not used; reading it is the only work this branch does.
                FacePresetConfig.instance
            }
            3 -> {
                PrinoNexConfig.paramModels
                val dir = PageNavigator.Holder.instance.application.filesDir.toString() + File.separator
                val fileName = PrinoNexConfig.configPath
                val path = dir + fileName
                try {
                    // 优先读取本地文件，为空时回退到内置资源
                    var json: String? = if (File(path).exists()) {
                        FileUtils.readFile(path)
                    } else {
                        null
                    }
                    // A missing file and an empty file both fall back to the bundled asset of the
                    // same name.
                    if (TextUtils.isEmpty(json)) {
                        val stream = AssetLoader.INSTANCE.openStream(fileName)
                        json = FileUtils.readStream(stream)
                        stream.close()
                    }
                    // The parsing happens on this thread, and only the resulting list is posted to
                    // the main thread in a TaskRunner with code 1.
                    val list = JSON.parseArray(json, _2ndLMenuTuneBaseParamsTabConfigModel::class.java)
                    MainThread.post(TaskRunner(list, 1))
                } catch (e: Exception) {
                    e.printStackTrace()
                    MainThread.post(SolvoVexRunnable(2))
                }
            }
            4 -> {
                // All three drawables are decoded and cut to circles here, then posted together in
                // one ColorItemAction.
                val smooth: Bitmap = BitmapFactory.decodeResource(App.instance.resources, R.drawable.img_skin_smooth)
                val circleSmooth = MakeupBitmapUtils.toCircleBitmap(smooth)
                val lh: Bitmap = BitmapFactory.decodeResource(App.instance.resources, R.drawable.img_skin_whiten)
                val circleLh = MakeupBitmapUtils.toCircleBitmap(lh)
                val wrinkle: Bitmap = BitmapFactory.decodeResource(App.instance.resources, R.drawable.img_skin_wrinkle)
                val circleWrinkle = MakeupBitmapUtils.toCircleBitmap(wrinkle)
                MainThread.post(ColorItemAction(circleSmooth, 4, circleLh, circleWrinkle))
            }
            5 -> {
            }
            6 -> {
                // If dataList is null, the task ends and nothing is removed.
                val configList = PresetShopCategoryConfig.instance.dataList ?: return

                // 移除高于当前版本的分类与预设
                val configListIterator = configList.iterator()
                // Items are removed through the iterators so the lists can shrink while they are
                // walked. A category whose version is newer than AppInfo.getVersionCode() is
                // dropped whole; otherwise each of its presets is checked the same way. For
                // example, with app version 120, a category at 121 is removed, and a category at
                // 110 keeps only the presets at 120 or below.
                while (configListIterator.hasNext()) {
                    val config = configListIterator.next()
                    if (config.versionCode > AppInfo.getVersionCode()) {
                        configListIterator.remove()
                    } else {
                        val toolIterator = config.presetShopModel.iterator()
                        while (toolIterator.hasNext()) {
                            val tool = toolIterator.next()
                            if (tool.versionCode > AppInfo.getVersionCode()) {
                                toolIterator.remove()
                            } else {
                                PresetShopCategoryConfig.waterCategoryNames.contains(tool.presetId)
                            }
                        }
                    }
                }
            }
            else -> {
                val pageNavigator = PageNavigator.Holder.instance
                try {
                    val sp = KeyValueStore.getInstance().getPreferences("SP_NAME_START_PAGE")
                    // A stored mode of 1 opens the camera page; a missing store or any other
                    // value, including the default 0, opens the home page.
                    if (sp != null && sp.getInt("SP_KEY_START_PAGE_MODE", 0) == 1) {
                        pageNavigator.openPage(NewCameraPageContext(pageNavigator, CameraJumpIntent.DefaultJumpIntent, CameraFromFunction.FromFunctionM), true)
                    } else {
                        pageNavigator.openPage(NewHomePageContext(pageNavigator), true)
                    }
                } catch (e: Exception) {
                    Log.e("SplashPageContext", "closeSelfAndGotoHomePageSecondsLater: ", e)
                    App.killSelf()
                }
            }
        }
    }
}
