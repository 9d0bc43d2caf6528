/*
 * Downloads two body-model data files into the app's files folder when either is missing, and
 * reports when both are usable. downloadBodyModelIfNeeded returns early if isBodyModelReady
 * already holds or the unlocked feature flag is set. Otherwise it creates the folder and starts
 * one download per missing file, each with its own listener. On success each listener checks
 * isBodyModelReady again and posts BodyModelReadyEvent on this object's eventBus. Subscribers
 * therefore hear from whichever success leaves both files usable.
 */
package com.weltetec.depthEditor.app.serviceManager

import android.util.Log
import app.context.UrlResolver
import app.preference.PreferenceStore
import com.weltetec.depthEditor.app.App
import download2.DownloadHelper
import util.MessageHelper
import util2.FileUtils2
import java.io.File

object BodyModelDownloader {
    val bodyModelDir = File(App.instance.filesDir, "model/bodyModel/")

    /**
     * True only when both files pass FileUtils2.isPathUsable; one usable file still counts as not
     * ready.
     */
    fun isBodyModelReady(): Boolean {
        val bodyModelDir = bodyModelDir
        return FileUtils2.isPathUsable(bodyModelDir.path + "/5b83d4869250b4f8.dat") &&
                FileUtils2.isPathUsable(bodyModelDir.path + "/edb6e7ba9215272f.dat")
    }

    fun downloadBodyModelIfNeeded() {
        if (isBodyModelReady()) return
        if (PreferenceStore.InstanceHolder.FeatureFlags.isUnlocked()) return

        Log.e("ServerBodyModelDM", "startDownloadIfNeeded: ", )

        val bodyModelDir = bodyModelDir
        val filesDir = File(bodyModelDir.path)
        // The folder must exist before the downloads write their target paths inside it.
        if (!filesDir.exists()) {
            filesDir.mkdirs()
        }

        // Each file is checked on its own, so a call after a partial download fetches only the
        // file still missing.
        if (!FileUtils2.isPathUsable(bodyModelDir.path + "/5b83d4869250b4f8.dat")) {
            val url = UrlResolver.decryptString("model/bodyModel//5b83d4869250b4f8.dat")
            val path = MessageHelper.concatStrings(bodyModelDir.path, "/5b83d4869250b4f8.dat")
            DownloadHelper.getInstance().download(
                "5b83d4869250b4f8.dat",
                url,
                path,
                BodyModelFirstDownloadListener()
            )
        }

        if (!FileUtils2.isPathUsable(bodyModelDir.path + "/edb6e7ba9215272f.dat")) {
            val url = UrlResolver.decryptString("model/bodyModel//edb6e7ba9215272f.dat")
            val path = MessageHelper.concatStrings(bodyModelDir.path, "/edb6e7ba9215272f.dat")
            DownloadHelper.getInstance().download(
                "edb6e7ba9215272f.dat",
                url,
                path,
                BodyModelSecondDownloadListener()
            )
        }

    }

    class BodyModelReadyEvent()

    val eventBus = org.greenrobot.eventbus.EventBus.builder().build()

}
