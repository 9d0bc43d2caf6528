/*
 * Checks PNG bytes for a text chunk that marks a cube LUT. After the signature it reads chunks in
 * order and stops at the first IDAT chunk, a bad length or a CRC mismatch. Only a tEXt chunk
 * before that point can make it return true.
 */
package util2

import java.io.ByteArrayInputStream
import java.io.DataInputStream
import java.util.zip.CRC32
import kotlin.text.Charsets

/**
 * 检查 PNG 数据是否为 CubeLUT 风格的图片
 */
object CubeLutPngChecker {

    /**
     * 判断字节数据是否为 cube lut png
     */
    @JvmStatic
    fun isCubeLutPng(byteArr: ByteArray): Boolean {
        // 检查是否为 PNG 文件 (签名)
        return try {
            ByteArrayInputStream(byteArr).use { inStream ->
                DataInputStream(inStream).use { dataIn ->
                    // PNG 文件签名 (8字节)
                    val signature = dataIn.readLong()
                    if (signature != -8552249625308161526L) return false

                    // 逐个解析 PNG 数据块
                    while (dataIn.available() > 0) {
                        val length = dataIn.readInt()
                        // available also counts the type and CRC bytes, so a length can pass this
                        // check and still overrun. readFully then throws, and the catch returns
                        // false.
                        if (length < 0 || length > dataIn.available()) break
                        val typeBytes = ByteArray(4)
                        dataIn.readFully(typeBytes)
                        val type = String(typeBytes, Charsets.UTF_8)
                        if ("IDAT" == type) break
                        val data = ByteArray(length)
                        dataIn.readFully(data)
                        // The mask keeps the stored CRC unsigned, so it can match CRC32.value.
                        val crc = dataIn.readInt().toLong() and 0xFFFFFFFF

                        // 验证 CRC 校验
                        val crc32 = CRC32()
                        crc32.update(typeBytes)
                        crc32.update(data)
                        if (crc32.value != crc) break
                        if ("tEXt" == type) {
                            val content = String(data, Charsets.UTF_8)
                            // The marker must start the text, and the tag may appear anywhere in
                            // it.
                            if (content.startsWith("cvc_lut_version") && content.contains("cube_v1_2024")) {
                                return true
                            }
                        }
                    }
                    false
                }
            }
        } catch (ignore: Exception) {
            // Empty, short or truncated input ends here as false.
            false
        }
    }
}
