/*
 * Static helpers exposed to Java through @JvmStatic. They cover vibration feedback, 2D point math
 * and interpolation, direct FloatBuffers for GL coordinates, argument checks, CPU probing, a
 * blocking image-review HTTP request, coroutine start and resume, and analytics events. CPU data
 * comes from /sys and /proc: readFileViaShell reads the files through a cat process,
 * getCpuCoreCount and getCpuMaxFreq parse the text, and getMaxCpuFreq combines them. chipTier maps
 * a chip name to a vendor number. Most probing helpers swallow their exceptions and return 0, an
 * empty string or null, while sendCensorRequest and the coroutine helpers let exceptions
 * propagate.
 */
package dispatch

import analytics2.Analytics
import android.app.Activity
import android.content.Context
import android.graphics.Matrix
import android.graphics.PointF
import android.media.AudioManager
import android.os.Vibrator
import android.text.TextUtils
import android.util.Log
import androidx.lifecycle.ViewModel
import app.beauty.preset.scaleAndOffset
import androidx.lifecycle.viewModelScope
import java.io.BufferedReader
import java.io.DataOutputStream
import java.io.FileReader
import java.io.IOException
import java.io.InputStream
import java.net.HttpURLConnection
import java.net.URL
import java.nio.ByteBuffer
import java.nio.FloatBuffer
import java.util.Locale
import java.util.regex.Pattern
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.createCoroutineUnintercepted
import kotlin.coroutines.intrinsics.intercepted
import kotlin.math.asin
import kotlin.math.sqrt
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import util.FileHelper

class DeviceUtils {
    companion object {

        var transformMatrix: Matrix? = null
        var floatArray: FloatArray? = null

        /**
         * 非静音模式下振动50毫秒
         *
         * @param activity 上下文
         */
        @JvmStatic
        fun vibrate(activity: Activity) {
            // Vibrates in normal and vibrate-only ringer modes but not in silent mode; any
            // exception from the system services is printed and swallowed.
            try {
                val vibrator = activity
                    .getSystemService(Context.VIBRATOR_SERVICE) as Vibrator

                //  检测响铃模式
                val audio = activity.getSystemService(Context.AUDIO_SERVICE) as AudioManager
                if (audio.ringerMode != AudioManager.RINGER_MODE_SILENT) {
                    vibrator.vibrate(50)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        /**
         * The result comes from scaleAndOffset called as (stop, start, alpha, start); lerpPoint
         * uses the same argument order for each axis.
         */
        @JvmStatic
        fun lerp(start: Float, stop: Float, alpha: Float): Float {
            return scaleAndOffset(stop, start, alpha, start)
        }

        /**
         * Euclidean distance, so (0,0) and (3,4) give 5.
         */
        @JvmStatic
        fun pointDistance(pointA: PointF, pointB: PointF) =
            sqrt((pointA.x - pointB.x) * (pointA.x - pointB.x) + (pointA.y - pointB.y) * (pointA.y - pointB.y))

        /**
         * asin of deltaY/distance only covers -90° to 90°, so a negative deltaX is mirrored with
         * 180 minus the angle, and every result is then shifted by 90. Against the origin, (1,0)
         * gives 90, (-1,0) gives 270 and (0,1) gives 180. Identical points divide 0 by 0 and give
         * NaN.
         */
        @JvmStatic
        fun angleDegrees(x1: Float, y1: Float, x2: Float, y2: Float): Float {
            val deltaX = x1 - x2
            val deltaY = y1 - y2
            val distance: Float = Math.hypot(deltaX.toDouble(), deltaY.toDouble()).toFloat()
            val sin = deltaY / distance
            var angleDegrees = Math.toDegrees(
                asin(sin.toDouble())
            ).toFloat()
            if (deltaX < 0) {
                angleDegrees = 180.0f - angleDegrees
            }
            return angleDegrees + 90.0f
        }

        /**
         * Gives the same value as pointDistance, but computed in double precision from raw
         * coordinates.
         */
        @JvmStatic
        fun distance(x1: Float, y1: Float, x2: Float, y2: Float): Float {
            val deltaX = x1 - x2
            val deltaY = y1 - y2
            return sqrt(
                (deltaX * deltaX + deltaY * deltaY).toDouble()
            ).toFloat()
        }

        @JvmStatic
        fun toNormalizedBuffer(
            points: List<PointF>,
            width: Float,
            height: Float,
            flipY: Boolean
        ): FloatBuffer {
            // Allocates two 4-byte floats per point. Writes use absolute put, so the buffer's
            // position stays at 0 for reading.
            val buffer = BufferUtil.toFloatBuffer(ByteBuffer.allocateDirect(points.size * 8))
            for (i in points.indices) {
                val point: PointF = points[i]
                buffer.put(i * 2, point.x / width)
                // With flipY the y axis is inverted, so y 25 of height 100 gives 0.75 instead of
                // 0.25. A zero width or height produces infinite or NaN entries.
                buffer.put(i * 2 + 1, if (flipY) 1.0f - point.y / height else point.y / height)
            }
            return buffer
        }

        @JvmStatic
        fun checkNotNullWithMessage(reference: Any?, errorMessage: String?) {
            if (reference == null) {
                throw NullPointerException(errorMessage)
            }
        }

        @JvmStatic
        fun checkNotNull(reference: Any?) {
            checkNotNullWithMessage(reference, "Argument must not be null")
        }

        /**
         * The message is the first parameter and the condition the second; a false condition
         * throws IllegalArgumentException.
         */
        @JvmStatic
        fun checkArgument(errorMessage: String?, condition: Boolean) {
            if (!condition) {
                throw IllegalArgumentException(errorMessage)
            }
        }

        /**
         * 通过命令行 获取文本内容
         *
         * @param strFilePath 文件路径
         */
        @JvmStatic
        fun readFileViaShell(strFilePath: String): String {
            var content: StringBuilder? = null
            // Runs cat as a child process and reads only its standard output, so an unreadable
            // path gives an empty result because cat writes its error to stderr.
            val cmd = arrayOf("/system/bin/cat", strFilePath)
            val pb = ProcessBuilder(*cmd)
            try {
                content = StringBuilder()
                val p = pb.start()
                val input: InputStream = p.inputStream
                // Reads up to 24 bytes per call and decodes each chunk with the default charset
                // before appending it.
                val buffer = ByteArray(24)
                var readCount: Int
                while (input.read(buffer).also { readCount = it } != -1) {
                    content.append(String(buffer, 0, readCount))
                }
                input.close()
                p.destroy()
            } catch (e: IOException) {
                e.printStackTrace()
                // An IOException while starting or reading the process yields an empty string.
                content = StringBuilder("")
            }
            // Strips every character at or below space, which removes cat's trailing newline:
            // "0-7\n" becomes "0-7".
            return content.toString().trim { it <= ' ' }
        }


        /**
         * 通过cpu型号，判断cpu芯片厂商
         */
        @JvmStatic
        fun chipTier(chip: String?): Int {
            // Null, empty and unmatched names give 0, while -1 marks a known prefix whose model
            // digits don't fit the expected pattern.
            if (chip.isNullOrEmpty()) {
                return 0
            }
            val lowerChip: String = chip.lowercase(Locale.getDefault())
            // Branches are tried in order and the first match wins, so this sc7/sp7 test must stay
            // ahead of the general sc/sp prefix below. For example, "sp7731" contains sp7 and
            // matches s[cp][78]\d{2,}, giving 4.
            if (lowerChip.contains("sc7") || lowerChip.contains("sp7")) {
                if (Pattern.compile("s[cp][78]\\d{2,}").matcher(lowerChip)
                        .find()
                ) {
                    return 4
                }
                return -1
            } else if (lowerChip.startsWith("ud7")) {
                if (Pattern.compile("ud7\\d{2,}").matcher(lowerChip).find()) {
                    return 4
                }
                return -1
            } else if (lowerChip.startsWith("mt") || lowerChip.startsWith("mediatek")) {
                // Matches by prefix, so "mt6765" gives 1.
                return 1
            } else if (lowerChip.startsWith("rk")) {
                return 2
            } else if (lowerChip.startsWith("qcom") || lowerChip.startsWith("msm")
                || lowerChip.startsWith("apq") || lowerChip.startsWith("lahaina")
                || lowerChip.contains("qualcomm")
            ) {
                return 3
            } else if (lowerChip.startsWith("sc") || lowerChip.startsWith("sp")) {
                if (Pattern.compile("s[cp]\\d{2,}|scx\\d+").matcher(lowerChip).find()) {
                    return 4
                }
                return -1
            } else if (lowerChip.startsWith("ums")) {
                if (Pattern.compile("ums\\d{2,}").matcher(lowerChip).find()) {
                    return 4
                }
                return -1
            } else if (lowerChip.contains("exynos") || lowerChip.contains("smdk")
                || lowerChip.contains("samsung")
            ) {
                return 5
            } else if (lowerChip.startsWith("s5e")) {
                return 5
            } else if (lowerChip.startsWith("hi")) {
                // "hi3650" gives 6, but a name like "hisilicon" with no digits after hi gives -1.
                if (Pattern.compile("hi\\d+").matcher(lowerChip).find()) {
                    return 6
                }
                return -1
            } else if (lowerChip.startsWith("kirin")) {
                return 6
            } else if (lowerChip.startsWith("pxa")) {
                return 7
            } else if (lowerChip.startsWith("amlogic")) {
                return 9
            } else if (lowerChip.startsWith("sun")) {
                if (Pattern.compile("sun\\d+").matcher(lowerChip).find()) {
                    return 10
                }
                return -1
            } else if (lowerChip.startsWith("omap4")) {
                return 11
            } else if (lowerChip.startsWith("song") || lowerChip == "meri") {
                return 12
            } else if (lowerChip.startsWith("gs")) {
                // Only gs101 and gs201 count; any other name starting with gs returns -1.
                if (Pattern.compile("gs[12]01").matcher(lowerChip).find()) {
                    return 15
                }
                return -1
            } else if (lowerChip.startsWith("rtd28")) {
                return 16
            }

            return 0
        }

        /**
         * 获取cpu最高主频
         */
        @JvmStatic
        fun getMaxCpuFreq(): Int {
            // A count of 0, such as when the present file is unreadable or lists a single core
            // without a dash, makes the result 0.
            val cpuCount: Int = getCpuCoreCount()
            if (cpuCount <= 0) {
                return 0
            }
            var maxFreq = 0
            for (i in 0 until cpuCount) {
                // Cores are assumed to be numbered 0 to count-1; an unreadable core contributes 0
                // and never lowers the maximum.
                maxFreq = Math.max(maxFreq, getCpuMaxFreq(i))
            }
            return maxFreq
        }

        /**
         * CPU核数
         */
        @JvmStatic
        fun getCpuCoreCount(): Int {
            var ret = 0
            val cpuInfo = readFileViaShell("/sys/devices/system/cpu/present")
            // example: 0-3
            if (!TextUtils.isEmpty(cpuInfo) && cpuInfo.contains("-")) {
                // "0-7" splits into ["0","7"] and gives 8 cores. A single-core "0" has no dash and
                // leaves 0, and "0-3,5" fails toInt on "3,5", is logged and also leaves 0.
                val ary = cpuInfo.split("-")
                try {
                    ret = ary[1].toInt() + 1
                } catch (e: Exception) {
                    Log.e("CpuInfoUtil", "getCpuCoreCount: ", e)
                }
            }
            return ret
        }

        /**
         * 获取cpu最高频率
         */
        @JvmStatic
        fun getCpuMaxFreq(cpuIndex: Int): Int {
            val strFreq = readFileViaShell(
                String.format(
                    Locale.getDefault(),
                    "/sys/devices/system/cpu/cpu%d/cpufreq/cpuinfo_max_freq",
                    cpuIndex
                )
            )
            var freq = 0
            try {
                // An empty or non-numeric read makes toInt throw, which is printed and leaves 0. A
                // reading such as 2016000 is divided once and becomes 2016.
                freq = strFreq.toInt()
                // 大于10000时按1000逐级缩小
                while (freq > 10000) {
                    freq /= 1000
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return freq
        }

        /** 获取cpu硬件型号 */
        @JvmStatic
        fun readHardwareName(): String? {
            var cpuHardwareName: String? = null
            try {
                val fr = FileReader("/proc/cpuinfo")
                val br = BufferedReader(fr)
                while (true) {
                    // Takes the first line whose lowercased text contains "hardware" and ": ", and
                    // returns everything after the first ": ", so "Hardware\t: ABC123" gives
                    // "ABC123". Without such a line the result is null, the same as on an
                    // IOException.
                    val line = br.readLine() ?: break
                    if (line.lowercase(Locale.getDefault()).contains("hardware") && line.contains(": ")) {
                        cpuHardwareName = line.substring(line.indexOf(": ") + 2)
                        break
                    }
                }
                br.close()
                fr.close()
            } catch (e: IOException) {
                e.printStackTrace()
                return null
            }

            return cpuHardwareName
        }

        @JvmStatic
        fun lerpPoint(start: PointF, percent: Float, end: PointF): PointF {
            val result = PointF()
            result.x = scaleAndOffset(end.x, start.x, percent, start.x)
            result.y = scaleAndOffset(end.y, start.y, percent, start.y)
            return result
        }

        @JvmStatic
        fun toTexCoordBuffer(coords: FloatArray): FloatBuffer {
            // Allocates one 4-byte float per input value. coords must hold x,y pairs, because with
            // an odd length coords[i + 1] runs past the end on the last step.
            val texCoopByte = ByteBuffer.allocateDirect(coords.size * 4)
            val buffer = BufferUtil.toFloatBuffer(texCoopByte)
            for (i in coords.indices step 2) {
                val noRotateX = coords[i] / 1f
                val noRotateY = coords[i + 1] / 1f
                buffer.put(i, noRotateX)
                // x passes through unchanged and y is flipped to 1 - y, so (0.2, 0.3) becomes
                // (0.2, 0.7).
                buffer.put(i + 1, 1f - noRotateY)
            }
            return buffer
        }

        /**
         * @param accessToken 百度api access_token
         * @param param 待審核的請求參數
         */
        @JvmStatic
        fun sendCensorRequest(accessToken: String, param: String): String {
            var result = ""
            val url = "https://aip.baidubce.com/rest/2.0/solution/v1/img_censor/v2/user_defined"
           // The token is sent as a query parameter; param is written as the raw form body, so the
           // caller must supply it already form-encoded.
           val absUrl = "$url?access_token=$accessToken"
            val conn = URL(absUrl)
                .openConnection() as HttpURLConnection
            // Nothing is caught: network and HTTP errors propagate to the caller, while the outer
            // finally still disconnects. The call blocks on network I/O, so it must run off the
            // main thread.
            try {
            conn.requestMethod = "POST"
            conn.setRequestProperty(
                "Content-Type",
                "application/x-www-form-urlencoded"
            )
            conn.setRequestProperty("Connection", "Keep-Alive")
            conn.useCaches = false
            conn.doOutput = true
            conn.doInput = true
            val out =  DataOutputStream(conn.outputStream)
            out.write(param.toByteArray(charset("UTF-8")))
            out.flush()
            out.close()
            conn.connect()
            // Every response header is written to stderr before the body is read.
            val headers: Map<String, List<String>> = conn.headerFields
            for (key in headers.keys) {
                System.err.println("$key--->" + headers[key])
            }
            // Reads the body as UTF-8; readLine strips line terminators before each line is
            // combined into result through concatStrings.
            val `in` = BufferedReader(  java.io.InputStreamReader(conn.inputStream, "UTF-8"))
            try {
                while (true) {
                    val line = `in`.readLine() ?: break
                    result = util.MessageHelper.concatStrings(result,line)
                }
            } finally {
                `in`.close()
            }
            System.err.println("result:$result")
            return result
            } finally {
                conn.disconnect()
            }
        }

        @JvmStatic
        fun viewModelScope(viewModel: ViewModel): CoroutineScope {
            // Gives Java callers the ViewModel's lifecycle-bound scope, whose work is cancelled
            // when the ViewModel is cleared.
            return viewModel.viewModelScope
        }

        @JvmStatic
        fun createJob(): CompletableJob {
            // In a SupervisorJob a failing child cancels neither its siblings nor the job itself.
            return SupervisorJob()
        }

        @JvmStatic
        fun resumeCoroutine(completion: Continuation<Any?>, it: Continuation<Any?>) {
            try {
                // Intercepting sends the resumption through completion's dispatcher. If resuming
                // throws, the failure is reported to it and then rethrown, so the caller sees it
                // as well.
                val intercepted = completion.intercepted()
                intercepted.resumeWith(Result.success(Unit))
            } catch (e: Throwable) {
                it.resumeWith(Result.failure(e))
                throw e
            }

        }

        @JvmStatic
        fun startCoroutine(
            block: suspend  Any?.() -> Any?,
            receiver: Any?,
            completion: Continuation<Any?>
        ) {
            try {
                // Creates the coroutine for block with receiver without starting it, then starts
                // it by resuming through the interceptor. A throw while starting completes
                // completion with the failure and is also rethrown.
                val intercepted = block.createCoroutineUnintercepted(receiver, completion).intercepted()
                intercepted.resumeWith(Result.success(Unit))
            } catch (e: Throwable) {
                completion.resumeWith(Result.failure(e))
                throw e
            }
        }

        /** 未激励性弹窗 评分  */
        @JvmStatic
        fun logUnactivatedDialogScore(star: Int) {
            // The event name embeds the rating, so star 5 logs 非激励性弹窗_评分_5.
            Analytics.logEvent("非激励性弹窗_评分_$star")
        }

        /** 未激励性弹窗 发送反馈  */
        @JvmStatic
        fun logUnactivatedDialogFeedback(star: Int) {
            // Uses the same name with a _反馈 suffix, so star 5 logs 非激励性弹窗_评分_5_反馈.
            Analytics.logEvent("非激励性弹窗_评分_" + star + "_反馈")
        }

    }


}
