package app.bokeh3

/**
 * Bokeh原始CoC曲线参数数据类
 *
 * @property bokehA 第一组bokeh参数A
 * @property bokehK1 第一组bokeh参数K1
 * @property maxIntensity 第一组最大强度
 * @property intensityCurveT 第一组强度曲线T参数
 * @property intensity 第一组强度
 * @property maxRatioOfBackFrontDOF 第一组最大背景前景DOF比率
 * @property ratioOfBackFrontDOFCurveT 第一组背景前景DOF比率曲线T参数
 * @property maxCOCWithFocus 第一组最大对焦处CoC
 * @property COCWithFocusCurveT 第一组对焦处CoC曲线T参数
 * @property bokehA2 第二组bokeh参数A
 * @property bokehK12 第二组bokeh参数K1
 * @property maxIntensity2 第二组最大强度
 * @property intensityCurveT2 第二组强度曲线T参数
 * @property intensity2 第二组强度
 * @property maxRatioOfBackFrontDOF2 第二组最大背景前景DOF比率
 * @property ratioOfBackFrontDOFCurveT2 第二组背景前景DOF比率曲线T参数
 * @property maxCOCWithFocus2 第二组最大对焦处CoC
 * @property COCWithFocusCurveT2 第二组对焦处CoC曲线T参数
 */
data class PBBOriginCocCurveParams @JvmOverloads constructor(
    val bokehA: Float = 0.2f,
    val bokehK1: Float = 1.6f,
    val maxIntensity: Float = 1.0f,
    val intensityCurveT: Float = 3.62f,
    val intensity: Float = 0.0f,
    val maxRatioOfBackFrontDOF: Float = 1.0f,
    val ratioOfBackFrontDOFCurveT: Float = 1.5f,
    val maxCOCWithFocus: Float = 1.0f,
    val COCWithFocusCurveT: Float = 1.5f,

    val bokehA2: Float = 0.5f,
    val bokehK12: Float = 1.3f,
    val maxIntensity2: Float = 0.80f,
    val intensityCurveT2: Float = 3.62f,
    val intensity2: Float = 0.0f,
    val maxRatioOfBackFrontDOF2: Float = 1.0f,
    val ratioOfBackFrontDOFCurveT2: Float = 1.5f,
    val maxCOCWithFocus2: Float = 1.0f,
    val COCWithFocusCurveT2: Float = 1.5f,
)
