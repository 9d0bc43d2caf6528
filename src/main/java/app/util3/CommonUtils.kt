/*
 * Gathers unrelated helpers in one singleton. They cover reading a clock value from MPEG transport
 * stream packets, soft keyboard and input method helpers, locale, SIM and manufacturer checks,
 * ASCII case utilities, a DES plus Base64 string round trip, analytics events for tune filters,
 * GLSL blend function source by mode name, sRGB conversions with colour interpolation, and a time
 * throttle. Most members are independent and keep no state. The exception is lastThrottleTime,
 * which only isWithinThrottle reads and writes, under the object's lock. encryptString and
 * decryptString are inverses only while both use the same key, IV and transformation constants.
 * interpolateColor depends on srgbToLinear and linearToSrgb being exact inverses.
 */
package app.util3

import java.io.Closeable
import org.bouncycastle.jce.provider.BouncyCastleProvider
import analytics2.Analytics
import app.beauty.preset.scaleAndOffset
import app.beauty.presets.TuneFilterCategoryConfig
import app.beauty.presets.TuneFilterParamsLoader
import com.google.android.material.textfield.TextInputLayout
import com.weltetec.depthEditor.app.App
import util.timed.BitReader
import android.content.Context
import android.graphics.PointF
import android.os.Build
import android.telephony.TelephonyManager
import android.text.TextUtils
import android.util.Base64
import android.view.View
import android.view.ViewParent
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnection
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.tuneFilter.bean._2ndLMenuTuneFilterCategoryConfigModel
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.tuneFilter.bean._2ndLMenuTuneFilterParamsConfigModel
import androidx.lifecycle.LifecycleOwner
import java.io.IOException
import java.io.UnsupportedEncodingException
import java.math.RoundingMode
import java.security.InvalidAlgorithmParameterException
import java.security.InvalidKeyException
import java.security.NoSuchAlgorithmException
import java.security.NoSuchProviderException
import java.security.Security
import java.security.spec.InvalidKeySpecException
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale
import javax.crypto.BadPaddingException
import javax.crypto.Cipher
import javax.crypto.IllegalBlockSizeException
import javax.crypto.NoSuchPaddingException
import javax.crypto.SecretKeyFactory
import javax.crypto.spec.DESKeySpec
import javax.crypto.spec.IvParameterSpec
import kotlin.math.pow

object CommonUtils {

    /**
     * Sentinel returned by readPacketTimestamp when no clock value can be read; it equals
     * Long.MIN_VALUE + 1, so callers must compare against this constant rather than test for
     * negative values.
     */
    const val invalidTimestamp: Long = -9223372036854775807L

    /**
     * Wall-clock time of the last call that isWithinThrottle let through; zero means none yet, so
     * the first call is never throttled.
     */
    var lastThrottleTime: Long = 0

    var lastRecordTime: Long = -1L

    // Returns the PCR base of the transport stream packet at the given position, or invalidTimestamp.
    fun readPacketTimestamp(position: Int, pid: Int, buffer: BitReader): Long {
        // Moves the reader to the packet start; every read below advances from there, so the order
        // of reads matches the byte order of the packet.
        buffer.seek(position)
        // Five bytes are the four header bytes plus the adaptation field length byte that may be
        // read next.
        if (buffer.remaining() < 5) return invalidTimestamp
        // The masks below treat this int as the four header bytes in stream order: sync byte, then
        // error indicator, start indicator, priority, the 13-bit PID, scrambling bits, adaptation
        // field control and continuity counter.
        val tsHeaderBytes = buffer.readInt()
        // 0x800000 is the transport error indicator; packets flagged as damaged are rejected.
        if ((tsHeaderBytes and 0x800000 != 0)) return invalidTimestamp
        // The PID sits in bits 8 to 20; for header bytes 47 01 00 30 the int is 0x47010030,
        // masking gives 0x010000 and shifting by 8 gives PID 256.
        if ((tsHeaderBytes and 0x001FFF00 shr 8 != pid)) return invalidTimestamp
        // 0x20 means an adaptation field is present, and only then is its length byte read, thanks
        // to short-circuit evaluation. The length must be at least 7 to hold the flags byte and
        // six clock bytes, and the remaining check runs after that byte was consumed.
        if ((tsHeaderBytes and 0x00000020 != 0) && buffer.readUnsignedByte() >= 7 && buffer.remaining() >= 7) {
            // In the adaptation field flags byte, 0x10 marks that a program clock reference
            // follows.
            if ((buffer.readUnsignedByte() and 0x10 == 0x10)) {
                val pcrBytes = ByteArray(6)
                // The six bytes hold a 33-bit base, six reserved bits and a 9-bit extension.
                buffer.readBytes(0, pcrBytes.size, pcrBytes)
                // Bytes 0 to 3 supply the top 32 bits of the 33-bit base, hence each is shifted
                // one place further left than a plain big-endian pack would be.
                val pcrBase = ((pcrBytes[0].toLong() and 0xFF) shl 25) or
                        ((pcrBytes[1].toLong() and 0xFF) shl 17) or
                        ((pcrBytes[2].toLong() and 0xFF) shl 9) or
                        ((pcrBytes[3].toLong() and 0xFF) shl 1)
                // The top bit of byte 4 is the lowest base bit; the extension is dropped, so only
                // the base is returned. Example: bytes 00 00 00 01 80 give (1 shl 1) or 1 = 3.
                return ((pcrBytes[4].toLong() and 0xFF) shr 7) or pcrBase
            }
        }
        // Reached when the adaptation field is missing, too short, truncated or has no clock flag.
        return invalidTimestamp
    }

    fun hideKeyboard(editText: EditText) {
        // Uses the edit text's own context and window token, so the call only has an effect while
        // the view is attached to a window.
        val inputMethodManager = editText.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        inputMethodManager.hideSoftInputFromWindow(editText.windowToken, 0)
    }

    fun isDomesticLocale(): Boolean {
        // Reads the primary locale's country code from the app context's current configuration.
        val country = App.context.resources.configuration.locale.country
        // An empty or missing country code makes the result false.
        return !TextUtils.isEmpty(country) && country.uppercase(Locale.US)
            .contains("")
    }

    // Mobile country code 460 belongs to mainland China.
    fun isChinaSimOperator(): Boolean {
        // The cast is nullable, so devices without the telephony service fall through to false
        // instead of throwing.
        val telephonyManager = App.context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager?
        var simOperator: String? = null
        if (telephonyManager != null) {
            try {
                // Any exception while reading the operator is swallowed and treated as no
                // operator.
                simOperator = telephonyManager.simOperator
            } catch (e: Exception) {
            }
        }
        // Rejects a null, empty or literal "null" operator string before checking the 460 prefix.
        return simOperator != null && simOperator != "" &&
                !simOperator.lowercase(Locale.US).contains("null") && simOperator.startsWith("460")
    }

    // Converts ASCII lower-case letters to upper case.
    fun swapLowerCase(content: String): String {
        // Scans only until the first lower-case letter; a string without one is returned unchanged
        // without copying.
        for (i in 0 until content.length) {
            val c = content[i]
            if (c in 'a'..'z') {
                // The copy is made lazily at the first hit, and the inner loop starts at i because
                // earlier characters are known to need no change.
                val chars = content.toCharArray()
                for (j in i until chars.size) {
                    val c1 = chars[j]
                    if (c1 in 'a'..'z') {
                        // Flipping bit 5 (0x20) toggles ASCII case: 'a' is 97, and 97 xor 32 = 65,
                        // which is 'A'. Non-ASCII letters are left as they are.
                        chars[j] = (c1.code xor (1 shl 5)).toChar()
                    }
                }
                return String(chars)
            }
        }
        return content
    }

    // Converts ASCII upper-case letters to lower case.
    fun swapUpperCase(content: String): String {
        // Mirrors swapLowerCase: a string without an upper-case ASCII letter comes back as the
        // same instance.
        for (i in 0 until content.length) {
            val c = content[i]
            if (c in 'A'..'Z') {
                val chars = content.toCharArray()
                for (j in i until chars.size) {
                    val c1 = chars[j]
                    if (c1 in 'A'..'Z') {
                        // Flipping bit 5 turns 'A' (65) into 'a' (97), because 65 xor 32 = 97.
                        chars[j] = (c1.code xor (1 shl 5)).toChar()
                    }
                }
                return String(chars)
            }
        }
        return content
    }

    fun decryptString(str: String?): String? {
        // Null input gives null, while any decoding or decryption failure below gives an empty
        // string, so callers can tell the two apart.
        str ?: return null
        val bytes: ByteArray
        try {
            // The ciphertext is expected as Base64 without line breaks, matching encryptString's
            // output. The key bytes come from the default toByteArray, which in Kotlin is UTF-8
            // and so equals the bytes encryptString uses.
            bytes = desDecrypt(Base64.decode(str.toByteArray(charset("utf-8")), Base64.NO_WRAP), DES_KEY.toByteArray())
        } catch (e: Exception) {
            e.printStackTrace()
            return ""
        }
        if (bytes == null) return ""
        return try {
            String(bytes, charset("utf-8"))
        } catch (e: UnsupportedEncodingException) {
            e.printStackTrace()
            null
        }
    }

    @Throws(
        InvalidAlgorithmParameterException::class, InvalidKeyException::class, NoSuchAlgorithmException::class,
        NoSuchProviderException::class, InvalidKeySpecException::class, BadPaddingException::class,
        IllegalBlockSizeException::class, NoSuchPaddingException::class
    )
    fun desDecrypt(data: ByteArray, keyBytes: ByteArray): ByteArray{
        // DESKeySpec takes the first eight key bytes and throws InvalidKeyException when fewer are
        // given.
        val key = SecretKeyFactory.getInstance("DES").generateSecret(DESKeySpec(keyBytes))
        // Registers the provider on every call; Security.addProvider returns -1 and adds nothing
        // when a provider of that name is already installed.
        Security.addProvider(BouncyCastleProvider())
        val cipher = Cipher.getInstance(TRANSFORMATION, "")
        // CBC with a fixed eight-byte IV; desEncrypt uses the same IV, and both sides must match
        // for a round trip to succeed.
        cipher.init(Cipher.DECRYPT_MODE, key, IvParameterSpec(byteArrayOf(1, 2, 3, 4, 5, 6, 7, 8)))
        // Wrong key or corrupted data usually surfaces here as BadPaddingException.
        return cipher.doFinal(data)
    }

    fun encryptString(str: String?): String? {
        // Null input gives null, and, unlike decryptString, a failure also gives null rather than
        // an empty string.
        str ?: return null
        var result: ByteArray? = null
        try {
            // Plaintext and key are both encoded as UTF-8, so non-ASCII text round-trips through
            // decryptString.
            result = desEncrypt(str.toByteArray(charset("utf-8")), DES_KEY.toByteArray(charset("utf-8")))
        } catch (e: Exception) {
            e.printStackTrace()
        }
        result ?: return null
        // NO_WRAP keeps the Base64 on one line, which is the form decryptString decodes.
        return Base64.encodeToString(result, Base64.NO_WRAP)
    }

    @Throws(
        InvalidAlgorithmParameterException::class, InvalidKeyException::class, NoSuchAlgorithmException::class,
        NoSuchProviderException::class, InvalidKeySpecException::class, BadPaddingException::class,
        IllegalBlockSizeException::class, NoSuchPaddingException::class
    )
    fun desEncrypt(data: ByteArray, keyBytes: ByteArray): ByteArray{
        // Key setup matches desDecrypt, so the same key text decrypts what is encrypted here.
        val key = SecretKeyFactory.getInstance("DES").generateSecret(DESKeySpec(keyBytes))
        Security.addProvider(BouncyCastleProvider())
        val cipher = Cipher.getInstance(TRANSFORMATION, "")
        // The IV bytes must stay identical to those in desDecrypt, or previously encrypted strings
        // stop decrypting.
        cipher.init(Cipher.ENCRYPT_MODE, key, IvParameterSpec(byteArrayOf(1, 2, 3, 4, 5, 6, 7, 8)))
        return cipher.doFinal(data)
    }

    // ASCII-only case-insensitive comparison.
    fun equalsIgnoreCase(a: String, b: String): Boolean {
        // The length is read before the identity check but only compared afterwards, so the same
        // instance returns true at once.
        val length = a.length
        if (a === b) return true
        if (length != b.length) return false
        for (i in 0 until length) {
            val ai = a[i]
            val bi = b[i]
            if (ai != bi) {
                // Or-ing 0x20 folds both cases of a letter together, and subtracting 'a' maps
                // letters to 0 to 25. For example, 'A' (65) or 32 = 97, and 97 minus 97 = 0, the
                // same value as for 'a'.
                val aa = ((ai.code or 0x20) - 'a'.code).toChar()
                val ba = ((bi.code or 0x20) - 'a'.code).toChar()
                // Non-letters land outside 0 to 25, and negative results wrap to large char codes.
                // '@' (64) gives 96 − 97 = −1, which becomes 65535, so it is rejected. Checking
                // only a's value is enough, because equal values imply b is also a letter.
                if (aa.code >= 26 || aa != ba) return false
            }
        }
        return true
    }

    @JvmStatic fun reportPopupShow(item: _2ndLMenuTuneFilterParamsConfigModel?) {
        // A null item logs nothing.
        item ?: return
        // Camera and soft categories are named after the item itself, while other categories use
        // the name of their category config, both with a fixed suffix appended.
        val ga = if (item.categoryId == _2ndLMenuTuneFilterCategoryConfigModel.CATEGORY_CAMERA_ID ||
            item.categoryId == _2ndLMenuTuneFilterCategoryConfigModel.CATEGORY_SOFT_ID) ""+item.getGAName()+"_弹窗出现次数" else
            TuneFilterCategoryConfig.INSTANCE.getCategory(item.categoryId)?.let { "" + it.getGAName() + "_弹窗出现次数" }
        // When the category lookup finds nothing, ga is null and no event is sent.
        if (ga != null) Analytics.logEvent(ga)
    }

    @JvmStatic fun reportFilterUse(index: Int) {
        // Any exception from loading the model or building the name is swallowed, so a bad index
        // logs nothing instead of crashing.
        try {
            val item = TuneFilterParamsLoader.INSTANCE.getModel(index)
            // Uses the same naming choice as reportPopupShow but without the suffix.
            val ga = if (item.categoryId == _2ndLMenuTuneFilterCategoryConfigModel.CATEGORY_CAMERA_ID ||
                item.categoryId == _2ndLMenuTuneFilterCategoryConfigModel.CATEGORY_SOFT_ID) ""+item.getGAName()+"" else
                TuneFilterCategoryConfig.INSTANCE.getCategory(item.categoryId)?.let { "" + it.getGAName() + "" }
            if (ga != null) Analytics.logEvent(ga)
        } catch (e: Exception) {
        }
    }

    @JvmStatic fun reportFilterClick(index: Int) {
        // A missing model for the index ends the call silently.
        val item = TuneFilterParamsLoader.INSTANCE.getModel(index)?: return
        // Only camera and soft category items produce a click event; other categories log nothing.
        if (item.categoryId == _2ndLMenuTuneFilterCategoryConfigModel.CATEGORY_CAMERA_ID ||
            item.categoryId == _2ndLMenuTuneFilterCategoryConfigModel.CATEGORY_SOFT_ID) {
            Analytics.logEvent(""+ item.getGAName()+"")
        }
    }

    /**
     * Returns GLSL source defining blend(base, overlay) for a mode name that must match the keys
     * exactly, in lower case. Null or an unknown name falls back to the same formula as "normal".
     * Most modes treat colours as premultiplied by alpha. They undo that with rgb / (a + step(a,
     * 0.0)), where step adds 1 only when a is 0, so a zero alpha divides by 1, and a = 0.5 divides
     * by 0.5. Most modes compose as (1 − overlay.a) times base plus (1 − base.a) times overlay
     * plus both alphas times the mixed colour, with alpha = base.a + overlay.a − base.a·overlay.a.
     * "overlay" reuses the hard-light helper with base and overlay swapped.
     */
    @JvmStatic fun getBlendShader(blendMode: String?): String = when (blendMode ?: "") {
        "normal" -> "vec4 blend(vec4 base, vec4 overlay) {return base + overlay - base * overlay.a;}"
        "multiply" -> "vec4 blend(vec4 base, vec4 overlay) { return (1.0 - overlay.a) * base + (1.0 - base.a) * overlay + base * overlay; }"
        "screen" -> "vec4 blend(vec4 base, vec4 overlay) { return base + overlay - base * overlay; }"
        "overlay" -> "vec3 blend_overlay_hardlight(vec4 base, vec4 overlay) { float ra; if (2.0 * overlay.r < overlay.a) { ra = 2.0 * overlay.r * base.r + overlay.r * (1.0 - base.a) + base.r * (1.0 - overlay.a); } else { ra = overlay.a * base.a - 2.0 * (base.a - base.r) * (overlay.a - overlay.r) + overlay.r * (1.0 - base.a) + base.r * (1.0 - overlay.a); } float ga; if (2.0 * overlay.g < overlay.a) { ga = 2.0 * overlay.g * base.g + overlay.g * (1.0 - base.a) + base.g * (1.0 - overlay.a); } else { ga = overlay.a * base.a - 2.0 * (base.a - base.g) * (overlay.a - overlay.g) + overlay.g * (1.0 - base.a) + base.g * (1.0 - overlay.a); } float ba; if (2.0 * overlay.b < overlay.a) { ba = 2.0 * overlay.b * base.b + overlay.b * (1.0 - base.a) + base.b * (1.0 - overlay.a); } else { ba = overlay.a * base.a - 2.0 * (base.a - base.b) * (overlay.a - overlay.b) + overlay.b * (1.0 - base.a) + base.b * (1.0 - overlay.a); } return vec3(ra, ga, ba); } vec4 blend(vec4 base, vec4 overlay) { return vec4(blend_overlay_hardlight(overlay, base), base.a + overlay.a - base.a * overlay.a); }"
        "darken" -> "vec4 blend(vec4 base, vec4 overlay) { return vec4(min(overlay.rgb * base.a, base.rgb * overlay.a) + overlay.rgb * (1.0 - base.a) + base.rgb * (1.0 - overlay.a), base.a + overlay.a - base.a * overlay.a); }"
        "lighten" -> "vec4 blend(vec4 base, vec4 overlay) { return vec4(max(overlay.rgb + (1.0 - overlay.a) * base.rgb, base.rgb + (1.0 - base.a) * overlay.rgb), base.a + overlay.a - base.a * overlay.a); }"
        "lighter" -> "vec4 blend(vec4 base, vec4 overlay) { vec3 baseRGB = base.rgb / (base.a + step(base.a, 0.0)); vec3 overlayRGB = overlay.rgb / (overlay.a + step(overlay.a, 0.0)); float baseSum = baseRGB.r * 0.299 + baseRGB.g * 0.587 + baseRGB.b * 0.114; float overlaySum = overlayRGB.r * 0.299 + overlayRGB.g * 0.587 + overlayRGB.b * 0.114; vec3 color = overlaySum > baseSum ? overlayRGB : baseRGB; return vec4((1.0 - overlay.a) * base.rgb + (1.0 - base.a) * overlay.rgb + base.a * overlay.a * color, base.a + overlay.a - base.a * overlay.a); }"
        "colordodge" -> "vec4 blend(vec4 base, vec4 overlay) { vec3 baseOverlayAlphaProduct = vec3(overlay.a * base.a); vec3 rightHandProduct = overlay.rgb * (1.0 - base.a) + base.rgb * (1.0 - overlay.a); vec3 firstBlendColor = baseOverlayAlphaProduct + rightHandProduct; vec3 overlayRGB = clamp((overlay.rgb / clamp(overlay.a, 0.01, 1.0)) * step(0.0, overlay.a), 0.0, 0.99); vec3 secondBlendColor = (base.rgb * overlay.a) / (1.0 - overlayRGB) + rightHandProduct; vec3 colorChoice = step((overlay.rgb * base.a + base.rgb * overlay.a), baseOverlayAlphaProduct); vec3 Cr = mix(firstBlendColor, secondBlendColor, colorChoice); return vec4(Cr, base.a + overlay.a - base.a * overlay.a); }"
        "colorburn" -> ""
        "hardlight" -> "vec4 blend(vec4 base, vec4 overlay) { float ra; if (2.0 * overlay.r < overlay.a) { ra = 2.0 * overlay.r * base.r + overlay.r * (1.0 - base.a) + base.r * (1.0 - overlay.a); } else { ra = overlay.a * base.a - 2.0 * (base.a - base.r) * (overlay.a - overlay.r) + overlay.r * (1.0 - base.a) + base.r * (1.0 - overlay.a); } float ga; if (2.0 * overlay.g < overlay.a) { ga = 2.0 * overlay.g * base.g + overlay.g * (1.0 - base.a) + base.g * (1.0 - overlay.a); } else { ga = overlay.a * base.a - 2.0 * (base.a - base.g) * (overlay.a - overlay.g) + overlay.g * (1.0 - base.a) + base.g * (1.0 - overlay.a); } float ba; if (2.0 * overlay.b < overlay.a) { ba = 2.0 * overlay.b * base.b + overlay.b * (1.0 - base.a) + base.b * (1.0 - overlay.a); } else { ba = overlay.a * base.a - 2.0 * (base.a - base.b) * (overlay.a - overlay.b) + overlay.b * (1.0 - base.a) + base.b * (1.0 - overlay.a); } return vec4(ra, ga, ba, base.a + overlay.a - base.a * overlay.a); }"
        "softlight" -> "float blend_softlight_eachcomponent(float Cb, float Cs) { if (Cs <= 0.5) { return Cb - (1.0 - 2.0 * Cs) * Cb * (1.0 - Cb); } else { float zeus = 0.0; if (Cb <= 0.25) { zeus = ((16.0 * Cb - 12.0) * Cb + 4.0) * Cb; } else { zeus = sqrt(Cb); } return Cb + (2.0 * Cs - 1.0) * (zeus - Cb); } } vec4 blend(vec4 base, vec4 overlay) { vec3 baseRGB = base.rgb / (base.a + step(base.a, 0.0)); vec3 overlayRGB = overlay.rgb / (overlay.a + step(overlay.a, 0.0)); float r = blend_softlight_eachcomponent(baseRGB.r, overlayRGB.r); float g = blend_softlight_eachcomponent(baseRGB.g, overlayRGB.g); float b = blend_softlight_eachcomponent(baseRGB.b, overlayRGB.b); vec3 color = clamp(vec3(r, g, b), 0.0, 1.0); return vec4((1.0 - overlay.a) * base.rgb + (1.0 - base.a) * overlay.rgb + base.a * overlay.a * color, base.a + overlay.a - base.a * overlay.a); }"
        "difference" -> "vec4 blend(vec4 base, vec4 overlay) { vec3 Cr = (1.0 - overlay.a) * base.rgb + (1.0 - base.a) * overlay.rgb + abs(overlay.a * base.rgb - base.a * overlay.rgb); return vec4(Cr, base.a + overlay.a - base.a * overlay.a); }"
        "exclusion" -> "vec4 blend(vec4 base, vec4 overlay) { return vec4(base.rgb + overlay.rgb - 2.0 * base.rgb * overlay.rgb, base.a + overlay.a - base.a * overlay.a); }"
        "divide" -> "vec4 blend(vec4 base, vec4 overlay) { float odin = 1.0; if (base.a > 0.0) { odin = overlay.a / base.a; } float ra = 1.0 - step(base.r, 0.0); if (overlay.r > 0.0) { ra = base.r / overlay.r * odin; } float rg = 1.0 - step(base.g, 0.0); if (overlay.g > 0.0) { rg = base.g / overlay.g * odin; } float rb = 1.0 - step(base.b, 0.0); if (overlay.b > 0.0) { rb = base.b / overlay.b * odin; } vec3 color = clamp(vec3(ra, rg, rb), 0.0, 1.0); return vec4((1.0 - overlay.a) * base.rgb + (1.0 - base.a) * overlay.rgb + base.a * overlay.a * color, base.a + overlay.a - base.a * overlay.a); }"
        "hue" -> "float lum(vec3 c) { return dot(c, vec3(0.3, 0.59, 0.11)); }highp vec3 clipcolor(highp vec3 c) { float l = lum(c); float n = min(min(c.r, c.g), c.b); float x = max(max(c.r, c.g), c.b); if (n < 0.0) { float ln = l - n; ln += step(ln, 0.0); c.r = l + ((c.r - l) * l) / ln; c.g = l + ((c.g - l) * l) / ln; c.b = l + ((c.b - l) * l) / ln; } if (x > 1.0) { float xl = x - l; xl += step(xl, 0.0); c.r = l + ((c.r - l) * (1.0 - l)) / xl; c.g = l + ((c.g - l) * (1.0 - l)) / xl; c.b = l + ((c.b - l) * (1.0 - l)) / xl; } return c; }highp vec3 setlum(highp vec3 c, float l) { float d = l - lum(c); c = c + vec3(d); return clipcolor(c); }float sat(highp vec3 c) { float n = min(min(c.r, c.g), c.b); float x = max(max(c.r, c.g), c.b); return x - n; }float mid(float cmin, float cmid, float cmax, float s) { return ((cmid - cmin) * s) / (cmax - cmin); }highp vec3 setsat(highp vec3 c, float s) { if (c.r > c.g) { if (c.r > c.b) { if (c.g > c.b) { c.g = mid(c.b, c.g, c.r, s); c.b = 0.0; } else { c.b = mid(c.g, c.b, c.r, s); c.g = 0.0; } c.r = s; } else { c.r = mid(c.g, c.r, c.b, s); c.b = s; c.g = 0.0; } } else if (c.r > c.b) { c.r = mid(c.b, c.r, c.g, s); c.g = s; c.b = 0.0; } else if (c.g > c.b) { c.b = mid(c.r, c.b, c.g, s); c.g = s; c.r = 0.0; } else if (c.b > c.g) { c.g = mid(c.r, c.g, c.b, s); c.b = s; c.r = 0.0; } else { c = vec3(0.0); } return c; }highp vec4 blend(highp vec4 base, highp vec4 overlay) { highp vec3 baseRGB = base.rgb / (base.a + step(base.a, 0.0)); highp vec3 overlayRGB = overlay.rgb / (overlay.a + step(overlay.a, 0.0)); highp vec3 color = setlum(setsat(overlayRGB, sat(baseRGB)), lum(baseRGB)); return vec4((1.0 - overlay.a) * base.rgb + (1.0 - base.a) * overlay.rgb + base.a * overlay.a * color, base.a + overlay.a - base.a * overlay.a); }"
        "saturation" -> "float lum(vec3 c) { return dot(c, vec3(0.3, 0.59, 0.11)); }highp vec3 clipcolor(highp vec3 c) { float l = lum(c); float n = min(min(c.r, c.g), c.b); float x = max(max(c.r, c.g), c.b); if (n < 0.0) { float ln = l - n; ln += step(ln, 0.0); c.r = l + ((c.r - l) * l) / ln; c.g = l + ((c.g - l) * l) / ln; c.b = l + ((c.b - l) * l) / ln; } if (x > 1.0) { float xl = x - l; xl += step(xl, 0.0); c.r = l + ((c.r - l) * (1.0 - l)) / xl; c.g = l + ((c.g - l) * (1.0 - l)) / xl; c.b = l + ((c.b - l) * (1.0 - l)) / xl; } return c; }highp vec3 setlum(highp vec3 c, float l) { float d = l - lum(c); c = c + vec3(d); return clipcolor(c); }float sat(highp vec3 c) { float n = min(min(c.r, c.g), c.b); float x = max(max(c.r, c.g), c.b); return x - n; }float mid(float cmin, float cmid, float cmax, float s) { return ((cmid - cmin) * s) / (cmax - cmin); }highp vec3 setsat(highp vec3 c, float s) { if (c.r > c.g) { if (c.r > c.b) { if (c.g > c.b) { c.g = mid(c.b, c.g, c.r, s); c.b = 0.0; } else { c.b = mid(c.g, c.b, c.r, s); c.g = 0.0; } c.r = s; } else { c.r = mid(c.g, c.r, c.b, s); c.b = s; c.g = 0.0; } } else if (c.r > c.b) { c.r = mid(c.b, c.r, c.g, s); c.g = s; c.b = 0.0; } else if (c.g > c.b) { c.b = mid(c.r, c.b, c.g, s); c.g = s; c.r = 0.0; } else if (c.b > c.g) { c.g = mid(c.r, c.g, c.b, s); c.b = s; c.r = 0.0; } else { c = vec3(0.0); } return c; }highp vec4 blend(highp vec4 base, highp vec4 overlay) { highp vec3 baseRGB = base.rgb / (base.a + step(base.a, 0.0)); highp vec3 overlayRGB = overlay.rgb / (overlay.a + step(overlay.a, 0.0)); highp vec3 color = setlum(setsat(baseRGB, sat(overlayRGB)), lum(baseRGB)); return vec4((1.0 - overlay.a) * base.rgb + (1.0 - base.a) * overlay.rgb + base.a * overlay.a * color, base.a + overlay.a - base.a * overlay.a); }"
        "color" -> "float lum(vec3 c) { return dot(c, vec3(0.3, 0.59, 0.11)); }highp vec3 clipcolor(highp vec3 c) { float l = lum(c); float n = min(min(c.r, c.g), c.b); float x = max(max(c.r, c.g), c.b); if (n < 0.0) { float ln = l - n; ln += step(ln, 0.0); c.r = l + ((c.r - l) * l) / ln; c.g = l + ((c.g - l) * l) / ln; c.b = l + ((c.b - l) * l) / ln; } if (x > 1.0) { float xl = x - l; xl += step(xl, 0.0); c.r = l + ((c.r - l) * (1.0 - l)) / xl; c.g = l + ((c.g - l) * (1.0 - l)) / xl; c.b = l + ((c.b - l) * (1.0 - l)) / xl; } return c; }highp vec3 setlum(highp vec3 c, float l) { float d = l - lum(c); c = c + vec3(d); return clipcolor(c); }vec4 blend(vec4 base, vec4 overlay) { vec3 baseRGB = base.rgb / (base.a + step(base.a, 0.0)); vec3 overlayRGB = overlay.rgb / (overlay.a + step(overlay.a, 0.0)); vec3 color = setlum(overlayRGB, lum(baseRGB) ); return vec4((1.0 - overlay.a) * base.rgb + (1.0 - base.a) * overlay.rgb + base.a * overlay.a * color, base.a + overlay.a - base.a * overlay.a); }"
        "luminosity" -> "float lum(vec3 c) { return dot(c, vec3(0.3, 0.59, 0.11)); }highp vec3 clipcolor(highp vec3 c) { float l = lum(c); float n = min(min(c.r, c.g), c.b); float x = max(max(c.r, c.g), c.b); if (n < 0.0) { float ln = l - n; ln += step(ln, 0.0); c.r = l + ((c.r - l) * l) / ln; c.g = l + ((c.g - l) * l) / ln; c.b = l + ((c.b - l) * l) / ln; } if (x > 1.0) { float xl = x - l; xl += step(xl, 0.0); c.r = l + ((c.r - l) * (1.0 - l)) / xl; c.g = l + ((c.g - l) * (1.0 - l)) / xl; c.b = l + ((c.b - l) * (1.0 - l)) / xl; } return c; }highp vec3 setlum(highp vec3 c, float l) { float d = l - lum(c); c = c + vec3(d); return clipcolor(c); }vec4 blend(vec4 base, vec4 overlay) { vec3 baseRGB = base.rgb / (base.a + step(base.a, 0.0)); vec3 overlayRGB = overlay.rgb / (overlay.a + step(overlay.a, 0.0)); vec3 color = setlum(baseRGB, lum(overlayRGB)); return vec4((1.0 - overlay.a) * base.rgb + (1.0 - base.a) * overlay.rgb + base.a * overlay.a * color, base.a + overlay.a - base.a * overlay.a); }"
        "linearburn" -> "vec4 blend(vec4 base, vec4 overlay) { vec3 baseRGB = base.rgb / (base.a + step(base.a, 0.0)); vec3 overlayRGB = overlay.rgb / (overlay.a + step(overlay.a, 0.0)); vec3 Cr = (1.0 - overlay.a) * base.rgb + (1.0 - base.a) * overlay.rgb + base.a * overlay.a * clamp(baseRGB + overlayRGB - 1.0, 0.0, 1.0); return vec4(Cr, base.a + overlay.a - base.a * overlay.a); }"
        "darker" -> "vec4 blend(vec4 base, vec4 overlay) { vec3 baseRGB = base.rgb / (base.a + step(base.a, 0.0)); vec3 overlayRGB = overlay.rgb / (overlay.a + step(overlay.a, 0.0)); float baseSum = baseRGB.r * 0.299 + baseRGB.g * 0.587 + baseRGB.b * 0.114; float overlaySum = overlayRGB.r * 0.299 + overlayRGB.g * 0.587 + overlayRGB.b * 0.114; vec3 color = overlaySum < baseSum ? overlayRGB : baseRGB; return vec4((1.0 - overlay.a) * base.rgb + (1.0 - base.a) * overlay.rgb + base.a * overlay.a * color, base.a + overlay.a - base.a * overlay.a); }"
        "lineardodge" -> "vec4 blend(vec4 base, vec4 overlay) { vec3 baseRGB = base.rgb / (base.a + step(base.a, 0.0)); vec3 overlayRGB = overlay.rgb / (overlay.a + step(overlay.a, 0.0)); vec3 Cr = (1.0 - overlay.a) * base.rgb + (1.0 - base.a) * overlay.rgb + base.a * overlay.a * clamp(baseRGB + overlayRGB, 0.0, 1.0); return vec4(Cr, base.a + overlay.a - base.a * overlay.a); }"
        "linearlight" -> "vec4 blend(vec4 base, vec4 overlay) { vec3 baseRGB = base.rgb / (base.a + step(base.a, 0.0)); vec3 overlayRGB = overlay.rgb / (overlay.a + step(overlay.a, 0.0)); return vec4((1.0 - overlay.a) * base.rgb + (1.0 - base.a) * overlay.rgb + base.a * overlay.a * clamp(baseRGB + 2.0 * overlayRGB - 1.0, 0.0, 1.0), base.a + overlay.a - base.a * overlay.a); }"
        "pinlight" -> "float blend_pinLight_eachcomponent(float Cb, float Cs) { if (Cs <= 0.5) { return min(2.0 * Cs, Cb); } else { return max(2.0 * (Cs - 0.5), Cb); } } vec4 blend(vec4 base, vec4 overlay) { vec3 baseRGB = base.rgb / (base.a + step(base.a, 0.0)); vec3 overlayRGB = overlay.rgb / (overlay.a + step(overlay.a, 0.0)); float r = blend_pinLight_eachcomponent(baseRGB.r, overlayRGB.r); float g = blend_pinLight_eachcomponent(baseRGB.g, overlayRGB.g); float b = blend_pinLight_eachcomponent(baseRGB.b, overlayRGB.b); vec3 color = vec3(r, g, b); return vec4((1.0 - overlay.a) * base.rgb + (1.0 - base.a) * overlay.rgb + base.a * overlay.a * color, base.a + overlay.a - base.a * overlay.a); }"
        "vividlight" -> "float blend_vividLight_eachcomponent(float Cb, float Cs, float Ab, float As) { float nonPremultiplyCb = Cb / (Ab + step(Ab, 0.0)); float nonPremultiplyCs = Cs / (As + step(As, 0.0)); if (nonPremultiplyCs <= 0.5) {  if (abs(nonPremultiplyCs) < 1e-6) { return 0.0; } else { return 1.0 - (1.0 - nonPremultiplyCb) / (2.0 * nonPremultiplyCs); } } else { if (abs(nonPremultiplyCs - 1.0) < 1e-6) { return 1.0; } else { return nonPremultiplyCb / (2.0 * (1.0 - nonPremultiplyCs)); } } } vec4 blend(vec4 base, vec4 overlay) { float r = blend_vividLight_eachcomponent(base.r, overlay.r, base.a, overlay.a); float g = blend_vividLight_eachcomponent(base.g, overlay.g, base.a, overlay.a); float b = blend_vividLight_eachcomponent(base.b, overlay.b, base.a, overlay.a); vec3 color = clamp(vec3(r, g, b), 0.0, 1.0); return vec4((1.0 - overlay.a) * base.rgb + (1.0 - base.a) * overlay.rgb + base.a * overlay.a * color, base.a + overlay.a - base.a * overlay.a); }"
        "hardmix" -> "vec4 blend(vec4 base, vec4 overlay) { float plato = base.a * overlay.a; vec3 color = step(plato, overlay.rgb * base.a + base.rgb * overlay.a) * (1.0 - step(plato, 0.0)); return vec4((1.0 - overlay.a) * base.rgb + (1.0 - base.a) * overlay.rgb + base.a * overlay.a * color, base.a + overlay.a - base.a * overlay.a); }"
        "subtract" -> "vec4 blend(vec4 base, vec4 overlay) { vec3 baseRGB = base.rgb / (base.a + step(base.a, 0.0)); vec3 overlayRGB = overlay.rgb / (overlay.a + step(overlay.a, 0.0)); vec3 color = max(baseRGB - overlayRGB, 0.0); return vec4((1.0 - overlay.a) * base.rgb + (1.0 - base.a) * overlay.rgb + base.a * overlay.a * color, base.a + overlay.a - base.a * overlay.a); }"
        else -> "vec4 blend(vec4 base, vec4 overlay) {return base + overlay - base * overlay.a;}"
    }

    fun appendObjectTag(builder: StringBuilder, obj: LifecycleOwner?) {
        // A null owner appends the text "null" and nothing else.
        obj ?: run {
            builder.append("null")
            return
        }
        var name = obj.javaClass.simpleName
        // Anonymous and some synthetic classes have an empty simple name, so the part of the full
        // class name after the last dot is used instead.
        if (name.isEmpty()) {
            name = obj.javaClass.name
            val separator = name.lastIndexOf('.')
            if (separator > 0) {
                name = name.substring(separator + 1)
            }
        }
        builder.append(name)
        builder.append('{')
        // The identity hash in hex tells apart instances of the same class even when they override
        // hashCode.
        builder.append(Integer.toHexString(System.identityHashCode(obj)))
    }

    fun closeQuietly(closeable: Closeable?) {
        try {
            // A null closeable is a no-op; only IOException is swallowed, and other exceptions
            // still propagate.
            closeable?.close()
        } catch (ignored: IOException) {
        }
    }

    @JvmStatic fun getBoardPlatform(): String {
        var result: String? = ""
        try {
            // SystemProperties is a hidden platform class, so it is reached by reflection, and any
            // reflective failure is caught below.
            val c = Class.forName("android.os.SystemProperties")
            val get = c.getDeclaredMethod("get", String::class.java, String::class.java)
            // get is static, so the receiver passed to invoke is ignored; the second argument is
            // the default returned when the property is unset.
            result = get.invoke(c, "ro.board.platform", "") as String?
        } catch (e: ReflectiveOperationException) {
            e.printStackTrace()
            // On reflection failure the initial empty string is returned, not "Null".
            return result!!
        }
        // An empty or null property value is reported as the text "Null".
        if (TextUtils.isEmpty(result)) {
            result = "Null"
        }
        return result!!
    }

    fun srgbToLinear(sRgb: Float): Float {
        // Applies the piecewise sRGB decoding curve, linear below 0.04045 and a 2.4 power above.
        // Example: 0.5 gives (0.555 / 1.055) to the power 2.4, about 0.214.
        return if (sRgb <= 0.04045f) sRgb / 12.92f else (((0.055f + sRgb) / 1.055f).toDouble()
            .pow(2.4000000953674316)).toFloat()
    }

    fun linearToSrgb(linear: Float): Float {
        // Inverse of srgbToLinear: the exponent is 1/2.4 and the constants are 1.055 and 0.055 in
        // float precision, so 0.214 maps back to about 0.5.
        return if (linear <= 0.0031308f) {
            linear * 12.92f
        } else (1.0549999475479126 * linear.toDouble().pow(
            0.4166666567325592
        ) - 0.054999999701976776).toFloat()
    }

    @JvmStatic fun showKeyboard(context: Context, editText: EditText) {
        val inputMethodManager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
        if (inputMethodManager != null) {
            // Focus is requested first so that the edit text is the view the input method serves;
            // otherwise showSoftInput has nothing to attach to.
            editText.requestFocus()
            inputMethodManager.showSoftInput(editText, 0)
        }
    }

    /**
     * Locked on the CommonUtils object, so concurrent callers see a consistent lastThrottleTime.
     */
    @Synchronized
    fun isWithinThrottle(throttleInMillis: Long): Boolean {
        val currentTimeMillis = System.currentTimeMillis()
        // Throttled calls leave the timestamp alone, so the window runs from the last call that
        // was let through. Example: with 500 ms and a last time of 1000, a call at 1300 is
        // throttled, and a call at 1600 passes and becomes the new last time.
        return if (currentTimeMillis - lastThrottleTime < throttleInMillis) {
            // If the clock went backwards, the difference is negative and would throttle every
            // call until the old time is passed again. Resetting to now limits the block to one
            // window.
            if (currentTimeMillis < lastThrottleTime) {
                lastThrottleTime = System.currentTimeMillis()
            }
            true
        } else {
            // The first call, with a last time of 0, always passes here.
            lastThrottleTime = currentTimeMillis
            false
        }
    }

    /**
     * Locale.ROOT keeps lower-casing independent of the user's language, since locale-specific
     * rules can change letters such as I.
     */
    @JvmStatic fun isSamsungDevice(): Boolean = "samsung" == Build.MANUFACTURER.lowercase(
        Locale.ROOT
    )

    /**
     * Matches the manufacturer string exactly after lower-casing, so brand variants with other
     * spellings do not match.
     */
    fun isOppoDevice(): Boolean = "oppo" == Build.MANUFACTURER.lowercase(
        Locale.ROOT
    )

    fun applyHintText(view: View, editorInfo: EditorInfo, connection: InputConnection?) {
        // Acts only when an input connection exists and no hint was set yet, so an explicit hint
        // is never overwritten.
        if (connection != null && editorInfo.hintText == null) {
            var parent: ViewParent? = view.parent
            // Walks up the ancestors while they are views, stopping at the first TextInputLayout
            // and copying its hint, which may itself be null.
            while (parent is View) {
                if (parent is TextInputLayout) {
                    editorInfo.hintText = parent.hint
                    return
                }
                parent = parent.parent
            }
        }
    }

    @JvmStatic fun roundDownOneDecimal(value: Float): Float {
        // US symbols force '.' as the decimal separator, so the formatted text parses back with
        // toFloat in any locale.
        val symbols = DecimalFormatSymbols(Locale.US)
        val decimalFormat = DecimalFormat("0.0", symbols).apply {
            // DOWN truncates toward zero: 2.79 becomes "2.7", and −2.79 becomes "−2.7" rather than
            // −2.8.
            roundingMode = RoundingMode.DOWN
        }
        return decimalFormat.format(value).toFloat()
    }

    fun getPointFromArray(index: Int, array: FloatArray): PointF {
        // The array holds interleaved x and y pairs, so index 3 reads elements 6 and 7; an index
        // past the pairs throws ArrayIndexOutOfBoundsException.
        return PointF(array[index * 2], array[index * 2 + 1])
    }

    fun hasInputType(editText: EditText): Boolean {
        // An input type of 0 is InputType.TYPE_NULL, meaning the field takes no text input type.
        return editText.inputType != 0
    }

    // Interpolates in linear RGB space, alpha linearly.
    fun interpolateColor(fraction: Float, startValue: Int, endValue: Int): Int {
        // Equal colours skip all the conversion work and come back unchanged whatever the
        // fraction.
        if (startValue == endValue) return startValue
        // Colours are ARGB ints; alpha comes from the top byte and is interpolated without gamma
        // conversion.
        val startA: Float = (startValue shr 24 and 0xff) / 255.0f
        // The RGB channels are decoded to linear light before interpolation, so midpoints are not
        // darkened by the sRGB curve.
        val startR: Float = srgbToLinear((startValue shr 16 and 0xff) / 255.0f)
        val startG: Float = srgbToLinear((startValue shr 8 and 0xff) / 255.0f)
        val startB: Float = srgbToLinear((startValue and 0xff) / 255.0f)
        val endR: Float = srgbToLinear((endValue shr 16 and 0xff) / 255.0f)
        val endG: Float = srgbToLinear((endValue shr 8 and 0xff) / 255.0f)
        val endB: Float = srgbToLinear((endValue and 0xff) / 255.0f)
        var endA: Float = (endValue shr 24 and 0xff) / 255.0f
        // The interpolated alpha is written back into endA, and every channel passes end, start,
        // fraction and start to scaleAndOffset in that order.
        endA = scaleAndOffset(endA, startA, fraction, startA)
        val interpR: Float = scaleAndOffset(endR, startR, fraction, startR)
        val interpG: Float = scaleAndOffset(endG, startG, fraction, startG)
        val interpB: Float = scaleAndOffset(endB, startB, fraction, startB)
        // The channels are re-encoded to sRGB, scaled to 0 to 255, rounded and packed as alpha,
        // red, green, blue. An alpha of 255 shifted by 24 gives a negative Int, which is the
        // normal form for opaque ARGB.
        return Math.round(endA * 255.0f) shl 24 or
                (Math.round(linearToSrgb(interpR) * 255.0f) shl 16) or
                (Math.round(linearToSrgb(interpG) * 255.0f) shl 8) or
                Math.round(linearToSrgb(interpB) * 255.0f)
    }

    /**
     * Shared key text for encryptString and decryptString; changing it makes strings encrypted
     * earlier undecryptable.
     */
    private const val DES_KEY: String = ""
    /**
     * DES in CBC mode with PKCS7Padding, a padding name the BouncyCastle provider accepts.
     */
    private const val TRANSFORMATION: String = "DES/CBC/PKCS7Padding"
}
