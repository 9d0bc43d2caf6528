/*
 * Groups every preset, settings and key object the depth-of-field renderer uses, and creates all
 * of them eagerly when one instance is built. Fields initialize in declaration order, so each
 * preset's shader sources are loaded before the init block runs device capability detection.
 */
package app.bokeh3

import device.DeviceCapability

/**
 * 景深效果渲染模块容器，持有各阶段的着色器程序与设置
 */
class DofModules {

    @JvmField val presetKeyA = PresetKeyA()
    @JvmField val presetKeyO = PresetKeyO()
    @JvmField val settings = DofSettings()
    @JvmField val shaderProgramKeys = PresetKeyPairB()
    @JvmField val imageBufferConfig = PresetKeyPairC()
    @JvmField val hashKeys = DofHashKeys()
    @JvmField val presetKeyQ = PresetKeyQ()
    @JvmField val presetKeyH = PresetKeyH()
    @JvmField val passConfig = PresetKeyPairA()

    @JvmField val presetKeyG = PresetKeyG()
    @JvmField val presetKeyB = PresetKeyB()
    @JvmField val presetKeyC = PresetKeyC()
    @JvmField val presetKeyF = PresetKeyF()
    @JvmField val presetKeyD = PresetKeyD()
    @JvmField val presetKeyJ = PresetKeyJ()
    @JvmField val presetKeyE = PresetKeyE()
    @JvmField val presetKeyI = PresetKeyI()
    @JvmField val presetKeyM = PresetKeyM()
    @JvmField val presetKeyP = PresetKeyP()

    init {
        // Runs only after every field above exists. It is called for its effect, and nothing here
        // keeps a result.
        DeviceCapability.cameraAssistMode.detect()
    }
}
