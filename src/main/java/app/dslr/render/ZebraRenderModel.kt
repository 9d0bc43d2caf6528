/*
 * Holds zebra overlay settings: a type, three integer levels (70, 95 and 10 by default) and a
 * switch that starts off.
 */
package app.dslr.render

data class ZebraRenderModel(
    var zebraType: Int = 1,
    var zebraCorrect: Int = 70,
    var zebraOver: Int = 95,
    var zebraUnder: Int = 10,
    var useZebra: Boolean = false,
) {

    override fun toString(): String {
        return "ZebraRenderModel(useZebra=$useZebra, zebraType=$zebraType, zebraCorrect=$zebraCorrect, zebraOver=$zebraOver, zebraUnder=$zebraUnder)"
    }
}
