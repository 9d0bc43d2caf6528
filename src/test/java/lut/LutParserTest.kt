/*
 * Writes small text LUT files and parses them with LutParser.parseTextLut. The tests check the
 * parsed table through its size, or through toBitmap(n). toBitmap resamples the table to n levels
 * per channel and lays them out as square tiles, one tile per blue level. The cases cover .cube
 * tables with red fastest and .3dl tables with blue fastest scaled by a 1023 maximum. They also
 * cover .cube DOMAIN header lines, and a short table that parses to null.
 */
package lut

import android.graphics.Color
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LutParserTest {

    /**
     * The name becomes the temp file's suffix, such as .cube or .3dl, and the file is deleted when
     * the JVM exits.
     */
    private fun write(name: String, text: String) =
        File.createTempFile("lut", name).apply { writeText(text); deleteOnExit() }

    private fun assertRgb(r: Int, g: Int, b: Int, pixel: Int) {
        assertEquals(r, Color.red(pixel))
        assertEquals(g, Color.green(pixel))
        assertEquals(b, Color.blue(pixel))
    }

    @Test
    fun cubeTableIsInterpolatedIntoTheLookupImage() {
        // An inverting 2-level table, red fastest.
        val rows = (0 until 8).joinToString("\n") { k ->
            "${1 - k % 2} ${1 - k / 2 % 2} ${1 - k / 4}"
        }
        // Row k inverts the input: k = 0 gives 1 1 1 and k = 1 gives 0 1 1, so red changes on
        // every row.
        val bitmap = LutParser.parseTextLut(write(".cube", "TITLE \"x\"\nLUT_3D_SIZE 2\n$rows\n"))!!.toBitmap(4)
        // 4 levels: 2 x 2 tiles of 4 x 4.
        assertEquals(8, bitmap.width)
        assertEquals(8, bitmap.height)
        // Pixel (0, 0) is red, green and blue 0, which the inverting table maps to white. At (5,
        // 6), inputs of 1/3, 2/3 and 1 invert to 2/3, 1/3 and 0, which is 170, 85, 0 on a 255
        // scale.
        assertRgb(255, 255, 255, bitmap.getPixel(0, 0))
        // Blue step 3 is the bottom-right tile; red 1/3 and green 2/3 there.
        assertRgb(170, 85, 0, bitmap.getPixel(4 + 1, 4 + 2))
    }

    @Test
    fun threeDlTableRunsBlueFastestAndIsScaledByItsBitDepth() {
        val rows = (0 until 8).joinToString("\n") { k ->
            "${k / 4 * 1023} ${k / 2 % 2 * 1023} ${k % 2 * 1023}"
        }
        // Rows run red slowest and blue fastest, each 0 or 1023, with the header giving the 0 to
        // 1023 range.
        val bitmap = LutParser.parseTextLut(write(".3dl", "0 1023\n$rows\n"))!!.toBitmap(4)
        // Identity: red 1, green 0 in the tile of blue 0.
        assertRgb(255, 0, 0, bitmap.getPixel(3, 0))
        // (4, 4) is the first pixel of the bottom-right tile, which holds blue level 1 at red and
        // green 0, so identity gives pure blue.
        assertRgb(0, 0, 255, bitmap.getPixel(4, 4))
    }

    @Test
    fun cubeDomainHeaderLinesAreNotTableEntries() {
        val rows = (0 until 8).joinToString("\n") { k -> "${k % 2} ${k / 2 % 2} ${k / 4}" }
        val text = "LUT_3D_SIZE 2\nDOMAIN_MIN 0.0 0.0 0.0\nDOMAIN_MAX 1.0 1.0 1.0\n$rows\n"
        // Size 2 means the DOMAIN lines were skipped and the eight rows formed one 2-level table.
        assertEquals(2, LutParser.parseTextLut(write(".cube", text))!!.size)
    }

    @Test
    fun aTableWithMissingEntriesIsRejected() {
        // A size-2 table needs 2 x 2 x 2 = 8 entries; two entries make the parse return null.
        assertNull(LutParser.parseTextLut(write(".cube", "LUT_3D_SIZE 2\n0 0 0\n1 1 1\n")))
    }
}
