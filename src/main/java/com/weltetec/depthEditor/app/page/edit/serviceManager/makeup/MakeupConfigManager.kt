/*
 * Holds the makeup configuration and a fixed list of material names to fetch. On first use, the
 * object initializer fills `makeupSet` from the constants. `init()` starts `loadData`, which reads
 * and parses the cosmetic config on an IO coroutine. It then replaces `cosmeticGroups` on the main
 * thread and calls `downloadMakeup` for every listed name found in those groups. Lookups by name
 * search `cosmeticGroups`, so they return null until a load has filled it. A recursive asset
 * copier writes the bundled `makeup` asset folder into app storage.
 */
package com.weltetec.depthEditor.app.page.edit.serviceManager.makeup

import android.content.Context
import android.util.Log
import com.weltetec.depthEditor.app.App
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.portrait.makeup.MakeupCatalog
import com.prilaren.utils.EncryptShaderUtil
import dispatch.DeviceUtils
import kotlinx.coroutines.Dispatchers
import scope.PrjFileHelper
import util2.FileUtils2
import util2.JsonUtils
import coroutine.CoroutineLauncher
import java.io.File
import java.io.FileOutputStream

object MakeupConfigManager {
    /**
     * Hash set, so `downloadMakeup` does not visit names in declaration order, and constants with
     * the same value are stored once.
     */
    private val makeupSet = hashSetOf<String>()
    /**
     * Coroutines launched here run on `Dispatchers.IO`.
     */
    private val scope = PrjFileHelper.newCoroutineScope(DeviceUtils.createJob() + Dispatchers.IO)
    /**
     * Written only on the main thread inside `loadData`; every getter and lookup reads it
     * directly.
     */
    private val cosmeticGroups: ArrayList<CosmeticGroup> = arrayListOf()
    /**
     * Root for copied and downloaded makeup resources inside the app's private files directory.
     */
    private val SD_RES_DIR = File(App.context.filesDir, "makeup")
    /**
     * Asset path that is read through `EncryptShaderUtil`, not through plain asset access.
     */
    const val CONFIG_NAME = "config/image_cosmetic_config_v3.json"

    // 和下列素材名对应
    const val eyebrow_abg = "eyebrow_abg"
    const val 腮红_腮紫 = "blush_08"
    const val 口红_初恋粉 = "lipstick_plain"
    const val 修容_自然 = "shading_plain"
    const val 卧蚕_圆眼2 = "eyemazing_17"

    const val 高光_轻熟 = "highlight_08"
    const val 眼线_圆眼 = "eyesliner_jing"
    const val 眼影_清冷灰调 = "eyeshadow_water"
    const val 眉毛_野生眉2 = "eyebrow_diamond"

    const val 腮红_纯欲 = "blush_01"
    const val 口红_玫瑰茶 = "lipstick_bronze"
    const val 修容_盒型鼻3 = "shading_10"
    const val 卧蚕_无辜 = "eyemazing_11"

    const val 高光_提拉 = "highlight_27"
    const val 眼线_狗狗眼 = "eyesliner_plain"
    const val 眼影_豆沙粉 = "eyeshadow_01"
    const val 口红_樱桃奶芋 = "lipstick_diamond"

    const val 腮红_肉桂 = "blush_cinnamon"
    const val 口红_欧美裸粉 = "lipstick_nude"
    const val 修容_亚裔 = "shading_17"
    const val 卧蚕_洋娃娃 = "eyemazing_16"

    const val 高光_苹果肌 = "highlight_01"
    const val 眼线_轻欧美 = "eyesliner_vintage"
    const val 腮红_微醺 = "blush_diamond"
    const val 腮红_粉嫩 = "blush_09"

    const val 口红_蔷薇灰粉 = "lipstick_ai"
    const val 眼影_欧式立体 = "eyeshadow_maple"
    const val 高光_水光肌 = "highlight_02"
    const val 卧蚕_减龄 = "eyemazing_14"

    const val 腮红_日系 = "blush_02"
    const val 高光_菱形脸 = "highlight_25"
    const val 腮红_奶茶 = "blush_cateye"
    const val 口红材质_哑光 = "lipstick_texture_matte"

    const val 修容_立体 = "shading_diamond"
    const val 腮红_兔系 = "blush_18"
    const val 眼线_甜丧 = "eyesliner_hongkong"
    const val 眼影_下眼影 = "eyeshadow_02"

    const val 卧蚕_自然 = "eyemazing_02"
    const val 眉毛_欧美挑眉 = "eyebrow_nude"
    const val 美瞳_金属灰 = "lens_ai"
    const val 眼线_自然 = "eyesliner_water"

    const val 眼影_大地色 = "eyeshadow_plain"
    const val 卧蚕_狐狸眼 = "eyemazing_13"
    const val 修容_原生 = "shading_02"
    const val 口红_山楂红 = "lipstick_whiteline"

    const val 眼神光_元气 = "eyelight_01"

    const val 腮红_杏仁糖 = "blush_nude"

    /**
     * Runs once, when the object is first touched, before any call to `init()` or `loadData`.
     */
    init {
        makeupSet.add(eyebrow_abg)
        makeupSet.add(腮红_腮紫)
        makeupSet.add(口红_初恋粉)
        makeupSet.add(修容_自然)
        makeupSet.add(卧蚕_圆眼2)
        makeupSet.add(高光_轻熟)
        makeupSet.add(眼线_圆眼)
        makeupSet.add(眼影_清冷灰调)
        makeupSet.add(眉毛_野生眉2)
        makeupSet.add(腮红_纯欲)
        makeupSet.add(口红_玫瑰茶)
        makeupSet.add(修容_盒型鼻3)
        makeupSet.add(卧蚕_无辜)
        makeupSet.add(高光_提拉)
        makeupSet.add(眼线_狗狗眼)
        makeupSet.add(眼影_豆沙粉)
        makeupSet.add(口红_樱桃奶芋)
        makeupSet.add(腮红_肉桂)
        makeupSet.add(口红_欧美裸粉)
        makeupSet.add(修容_亚裔)
        makeupSet.add(卧蚕_洋娃娃)
        makeupSet.add(高光_苹果肌)
        makeupSet.add(眼线_轻欧美)
        makeupSet.add(腮红_微醺)
        makeupSet.add(腮红_粉嫩)
        makeupSet.add(口红_蔷薇灰粉)
        makeupSet.add(眼影_欧式立体)
        makeupSet.add(高光_水光肌)
        makeupSet.add(卧蚕_减龄)
        makeupSet.add(腮红_日系)
        makeupSet.add(高光_菱形脸)
        makeupSet.add(腮红_奶茶)
        makeupSet.add(口红材质_哑光)
        makeupSet.add(修容_立体)
        makeupSet.add(腮红_兔系)
        makeupSet.add(眼线_甜丧)
        makeupSet.add(眼影_下眼影)
        makeupSet.add(卧蚕_自然)
        makeupSet.add(眉毛_欧美挑眉)
        makeupSet.add(美瞳_金属灰)
        makeupSet.add(眼线_自然)
        makeupSet.add(眼影_大地色)
        makeupSet.add(卧蚕_狐狸眼)
        makeupSet.add(修容_原生)
        makeupSet.add(口红_山楂红)
        makeupSet.add(眼神光_元气)
        makeupSet.add(腮红_杏仁糖)
    }

    fun init() {
        loadData()
    }

    fun loadData() {
        // Reading and parsing happen on the IO scope, and only the list swap moves to the main
        // thread.
        CoroutineLauncher.launch(scope, null, {
            val str = EncryptShaderUtil.instance.getShaderStringFromAsset(CONFIG_NAME)
            // Unchecked cast. A null result, for example from bad JSON, leaves the previous groups
            // in place.
            val list = JsonUtils.fromJsonParametric(ArrayList::class.java, str, CosmeticGroup::class.java) as List<CosmeticGroup>?
            CoroutineLauncher.withContext(Dispatchers.Main) {
                if (list != null) {
                    cosmeticGroups.clear()
                    cosmeticGroups.addAll(list)
                }
                // Runs after the swap, so `getMakeupBeanByName` sees the newly loaded groups. If
                // no list was ever loaded, every name is skipped.
                downloadMakeup()
            }
        }, 3)
    }

    private fun copyAssets() {
        CoroutineLauncher.launch(scope, null, {
            // Copies the whole `makeup` asset tree to `SD_RES_DIR`. The result is only logged.
            val copyAssets = copyAssets(App.context, "makeup", SD_RES_DIR.path)
            Log.e("MakeupConfigManager", "copyAssets: $copyAssets")
        }, 3)
    }

    suspend fun downloadMakeup() {
        // A name missing from every group is skipped silently. Each found bean is passed to
        // `MakeupCatalog.downloadMakeup` in turn, so one download is handed off before the next.
        for (makeup in makeupSet) {
            val makeupBean = getMakeupBeanByName(makeup) ?: continue
            MakeupCatalog.downloadMakeup(makeupBean)
        }
    }

    /**
     * Returns true only if every file under `assetPath` already exists or was copied. A non-empty
     * `list` result is treated as a directory and recursed into. An empty result is treated as a
     * single file. For example, `makeup/x` listing `[a.png]` recurses to `makeup/x/a.png` with
     * `sdPath/a.png`.
     */
    private fun copyAssets(context: Context, assetPath: String, sdPath: String): Boolean {
        try {
            val fileNames = context.assets.list(assetPath)
            if (fileNames == null) {
                return false
            } else if (fileNames.isNotEmpty()) {
                //如果是目录

                // 目录下文件或目录转存成功，才返回true
                var result = true
                val file = File(sdPath)
                file.mkdirs()
                for (fileName in fileNames) {
                    // A failed child does not stop the loop. The remaining entries are still
                    // copied, and the flag reports the failure at the end.
                    if (!copyAssets(context, "$assetPath/$fileName", "$sdPath/$fileName")) {
                        result = false
                    }
                }
                return result
            } else {   //如果是文件
                val file = File(sdPath)
                //如果文件已经存在
                if (file.exists()) {
                    return true
                }
                var isSuccess = false
                val inputStream = context.assets.open(assetPath)
                val fos = FileOutputStream(FileUtils2.createFile(sdPath))
                Log.e("MakeupConfigManager", "copyAssets: ")
                // Copies in 1024-byte chunks until `read` returns -1.
                val buffer = ByteArray(1024)
                var byteCount = 0
                try {
                    byteCount = inputStream.read(buffer)
                    while (byteCount != -1) {     //循环从输入流读取 buffer字节
                        fos.write(buffer, 0, byteCount)    //将读取的输入流写入到输出流
                        byteCount = inputStream.read(buffer)
                    }
                    isSuccess = true
                } catch (e1: Exception) {
                    isSuccess = false
                    e1.printStackTrace()
                } finally {
                    // Streams are closed even when the copy throws; a partly written file is then
                    // removed so the next run copies it again.
                    fos.flush()                    //刷新缓冲区
                    inputStream.close()
                    fos.close()
                    if (!isSuccess) {
                        file.delete()
                    }
                }
                return isSuccess
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return false
    }

    fun getCosmeticGroups(): ArrayList<CosmeticGroup> {
        // Returns the live list itself. `loadData` later clears and refills this same object.
        return cosmeticGroups
    }

    fun getMakeupResDir(resDir: String): String {
        // For example, `blush_01` gives `<filesDir>/makeup/blush_01/`, always with a trailing
        // separator.
        return "$SD_RES_DIR${File.separator}$resDir${File.separator}"
    }

    fun getMakeupSet(): Set<String> {
        // The backing set, typed as read-only.
        return makeupSet
    }

    fun getMakeupBeanByName(name: String): MakeupBean? {
        // Rebuilds the flattened bean list on every call, so the cost grows with the total number
        // of beans.
        val makeupBeanList = arrayListOf<MakeupBean>()
        for (cosmeticGroup in cosmeticGroups) {
            makeupBeanList.addAll(cosmeticGroup.makeupBeans)
        }
        // Takes the first match in group order and returns its `instanceCopy()`. Returns null if
        // there is no match, including before any load.
        return makeupBeanList.find { it.name == name }?.instanceCopy()
    }

    fun getMakeupBeanGroup(name: String): String? {
        // Returns the name of the first group containing a bean with this name, or null.
        return cosmeticGroups.find {
            it.makeupBeans.any { makeupBean -> makeupBean.name == name }
        }?.name
    }
}
