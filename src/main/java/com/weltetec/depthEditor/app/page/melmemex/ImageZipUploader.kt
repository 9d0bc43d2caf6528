/*
 * Packs one image into a new zip under the app's files directory, asks TokenManager for an upload
 * domain, and posts the zip there as a multipart upload. The consumer gets null if the image is
 * missing, the zip write or close fails, the domain is empty, the call fails, or the reply is
 * unsuccessful or unparseable. Otherwise it gets the parsed IllegalPictureResponse. ZipSendTask
 * links the domain lookup to the HTTP call, and IllegalPictureCallback turns the reply into the
 * consumer's value.
 */
package com.weltetec.depthEditor.app.page.melmemex

import android.util.Log
import com.weltetec.depthEditor.app.App
import com.weltetec.depthEditor.app.page.melmemex.entity.IllegalPictureResponse
import network.ApiClient
import okhttp3.Call
import okhttp3.Callback
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.Request
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.Response
import pool.Consumer
import tracking.ByteBufferEncoder
import util2.FileUtils2
import app.enhance.remote.TokenManager
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.util.zip.ZipOutputStream

object ImageZipUploader {

    @JvmStatic
    fun zipImageAndSend(imagePath: String, consumer: Consumer<IllegalPictureResponse?>) {
        val imgFile = File(imagePath)
        // A missing image answers the consumer at once and creates no zip.
        if (!imgFile.exists()) {
            consumer.accept(null)
            return
        }

        val baseMetricsPath =
            App.instance.filesDir.absolutePath + File.separator + "relens" + File.separator + "zip"
        // Each call names its zip after the current time in milliseconds, inside the relens/zip
        // folder under filesDir.
        val zipFile = FileUtils2.createFile(
            baseMetricsPath + File.separator + System.currentTimeMillis() + ".zip"
        )
        val outputPath = zipFile.absolutePath

        var zipOut: ZipOutputStream? = null
        // This is set inside finally and checked after it, so a failed close stops the flow before
        // any domain is requested.
        var closeFailed = false
        try {
            // Opening the stream inside the try means a failure here also ends in a null answer.
            zipOut = ZipOutputStream(FileOutputStream(outputPath))


            FileUtils2.addFileToZip(imgFile, "", zipOut)
        } catch (e: IOException) {
            e.printStackTrace()
            // Nothing is sent when the zip could not be written.
            consumer.accept(null)
            return
        } finally {
            // Closing writes the zip's central directory. A failed close answers the consumer with
            // null, and nothing is sent.
            try {
                zipOut?.close()
            } catch (e: IOException) {
                e.printStackTrace()
                closeFailed = true
            }
        }
        if (closeFailed) {
            consumer.accept(null)
            return
        }

        // The finished zip is handed off with kind 0. From here on, ZipSendTask or
        // IllegalPictureCallback answers the consumer asynchronously.
        TokenManager.fetchAssetsDomain(ZipSendTask(0, zipFile, consumer))
    }

    /**
     * Uploads the zip once the upload domain arrives (kind 0, the only kind created): a multipart
     * "file" part, as the enhance upload sends its file, posted to the domain that
     * TokenManager.fetchAssetsDomain answers; the reply goes to IllegalPictureCallback. An empty
     * domain or a missing zip answers the consumer with null and sends nothing.
     */
    class ZipSendTask(
        val kind: Int,
        val zipFile: File,
        val consumer: Consumer<IllegalPictureResponse?>
    ) : Consumer<String?> {
        override fun accept(t: String?) {
            if (t.isNullOrEmpty() || !zipFile.exists()) {
                consumer.accept(null)
                return
            }
            val body = MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart(
                    "file",
                    zipFile.name,
                    zipFile.asRequestBody("application/octet-stream".toMediaTypeOrNull())
                )
                .build()
            // The domain answer is used as the full request URL, so OkHttp's url() throws
            // IllegalArgumentException if it is not a valid HTTP or HTTPS URL.
            val request = Request.Builder().url(t).post(body).build()
            // enqueue runs the call on OkHttp's dispatcher threads, so the consumer is answered
            // off the calling thread.
            ApiClient.Holder.INSTANCE.client.newCall(request).enqueue(IllegalPictureCallback(consumer))
        }
    }

    /**
     * Maps the upload reply to the consumer: null on a transport failure, a non-2xx status or no
     * body, and the parsed data otherwise.
     */
    class IllegalPictureCallback(val consumer: Consumer<IllegalPictureResponse?>) : Callback {
        override fun onFailure(call: Call, e: IOException) {
            consumer.accept(null)
        }

        override fun onResponse(call: Call, response: Response) {

            // The body is never read on this path, so closing the response releases its
            // connection; string() below closes it on the reading path.
            if (!response.isSuccessful || response.body == null) {
                response.close()
                consumer.accept(null)
                return
            }
            try {
                // The body is read once as text and parsed into the envelope for
                // IllegalPictureResponse; any exception from reading or parsing ends in a null
                // answer.
                val apiResponse = ByteBufferEncoder.parseResponseByType(
                    response.body!!.string(),
                    IllegalPictureResponse::class.java,
                    null,
                    0
                )
                // Only a non-null, successful envelope that carries data is delivered; every other
                // outcome answers null.
                if (apiResponse !== null && apiResponse.isSuccess() && apiResponse.data != null) {
                    consumer.accept(apiResponse.data as IllegalPictureResponse?)
                    Log.e("TAG", "onResponse: " + (apiResponse.data as IllegalPictureResponse).fileUrls.toString() )
                } else {
                    consumer.accept(null)

                }
            } catch (e: Exception) {
                e.printStackTrace()
                consumer.accept(null)

            }
        }
    }
}
