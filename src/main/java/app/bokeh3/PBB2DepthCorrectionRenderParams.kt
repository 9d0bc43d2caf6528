package app.bokeh3

/**
 * 深度校正参数类
 * @property correctDepth 是否矫正深度
 * @property depthControl0 深度控制参数0
 * @property depthControl1 深度控制参数1
 * @property depthControl2 深度控制参数2
 * @property smoothing 深度平滑
 */
data class PBB2DepthCorrectionRenderParams(
    val correctDepth: Boolean,
    val depthControl0: Float,
    val depthControl1: Float,
    val depthControl2: Float,
    val smoothing: Float
) {
    /**
     * 构造函数，设置correctDepth为false，smoothing为0
     * @param depthControl0 深度控制参数0
     * @param depthControl1 深度控制参数1
     * @param depthControl2 深度控制参数2
     */
    @JvmOverloads
    constructor(
        depthControl0: Float = 0.3f,
        depthControl1: Float = 0.25f,
        depthControl2: Float = 10f,
    ) : this(false, depthControl0, depthControl1, depthControl2, 0f)
}
