package app.bokeh3

import device.DeviceCapability

/**
 * 景深效果渲染模块容器，持有各阶段的着色器程序与设置
 */
class DofModules {

    /**
     * Properties initialize top to bottom, so PresetKeyO triggers CPU-level detection after
     * presetKeyA's shaders load.
     */
    val presetKeyA = PresetKeyA()
    val presetKeyO = PresetKeyO()
    val settings = DofSettings()
    val shaderProgramKeys = PresetKeyPairB()
    val imageBufferConfig = PresetKeyPairC()
    val hashKeys = DofHashKeys()
    val presetKeyQ = PresetKeyQ()
    val presetKeyH = PresetKeyH()
    val passConfig = PresetKeyPairA()

    val presetKeyG = PresetKeyG()
    val presetKeyB = PresetKeyB()
    val presetKeyC = PresetKeyC()
    val presetKeyF = PresetKeyF()
    val presetKeyD = PresetKeyD()
    val presetKeyJ = PresetKeyJ()
    val presetKeyE = PresetKeyE()
    val presetKeyI = PresetKeyI()
    val presetKeyM = PresetKeyM()
    val presetKeyP = PresetKeyP()

    init {
        // Runs after every property above, so detection follows all shader loads.
        DeviceCapability.cameraAssistMode.detect()
    }
}
