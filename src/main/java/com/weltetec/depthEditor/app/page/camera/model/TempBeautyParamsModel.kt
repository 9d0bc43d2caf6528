/*
 * Holds one mutable set of camera beauty, face-shape and image-adjustment values as floats, plus
 * two integer settings named beautyMode and beautyLevel. The fields are read and written directly,
 * and reset() puts them back to their declared defaults. Because the fields are mutated in place,
 * every holder of the same instance sees each change; callers that need a snapshot can use the
 * data-class copy(). equals() and hashCode() cover every constructor field.
 */
package com.weltetec.depthEditor.app.page.camera.model

/**
 * 相机美颜参数模型
 */
data class TempBeautyParamsModel(
    var faceSmooth: Float = 0f,
    var faceSkin: Float = 0f,
    var faceEven: Float = 0f,
    var faceSkinTexture: Float = 0f,
    var faceLipsBrighten: Float = 0f,
    var faceHighLight: Float = 0f,

    var faceCheek: Float = 0.5f, //瘦颊/拉皮
    var faceLower: Float = 0.5f, //收下颌

    var eyesBrighten: Float = 0f,
    var eyesWhiten: Float = 0f,

    var headShrink: Float = 0f,
    var stereo: Float = 0f,


    var shapeNoseWidth: Float = 0.5f,
    var shapeNoseNarrow: Float = 0.5f,
    var shapeLipsSize: Float = 0.5f,

    var eyesPupil: Float = 0.5f,
    var faceAcne: Float = 0f,

    var faceEyeBag: Float = 0f,
    var faceNasolabial: Float = 0f,

    /**
     * 调节
     */
    var adjustBrightness: Float = 0.5f,         //亮度
    var adjustExposure: Float = 0.5f,           //曝光
    var adjustContrast: Float = 0.5f,           //对比度
    var adjustHighLight: Float = 0.5f,          //高光
    var adjustShadow: Float = 0.5f,             //阴影
    var adjustTemp: Float = 0.5f,               //温度
    var adjustTint: Float = 0.5f,               //色调
    var adjustRedH: Float = 0.5f,               //红HSL
    var adjustRedS: Float = 0.5f,
    var adjustRedL: Float = 0.5f,
    var adjustOrangeH: Float = 0.5f,            //橙HSL
    var adjustOrangeS: Float = 0.5f,
    var adjustOrangeL : Float = 0.5f,
    var adjustSharpen: Float = 0f,              //锐化
    var adjustStructure: Float = 0.5f,          //结构
    var adjustBlur: Float = 0f,                 //虚化
    var adjustGrain: Float = 0f,                //颗粒
    var adjustGrainHighLight: Float = 0.25f,    //颗粒-高光
    var adjustGrainSize: Float = 0.25f,         //颗粒-大小
    var adjustRoughness: Float = 0.5f,          //纹理
    var adjustVignette: Float = 0.5f,           //暗角
    var adjustGlow: Float = 0f,                 //Y光


    var beautyMode: Int = 0,
    var beautyLevel: Int = 1
) {

    // Assigns every constructor field the same value as its declared default, so after this call
    // the instance equals a freshly built TempBeautyParamsModel(). Any new constructor field must
    // also be added here, or reset() will leave its old value in place.
    fun reset() {
        faceSmooth = 0f
        faceSkin = 0f
        faceLipsBrighten = 0f
        faceHighLight = 0f

        // Some fields default to 0.5f rather than 0f, and reset() must use each field's own
        // default. For example, faceCheek goes back to 0.5f, not 0f.
        faceCheek = 0.5f //瘦颊/拉皮
        faceLower = 0.5f //收下颌

        eyesBrighten = 0f
        eyesWhiten = 0f

        headShrink = 0f
        stereo = 0f


        shapeNoseWidth = 0.5f
        shapeNoseNarrow = 0.5f
        shapeLipsSize = 0.5f

        eyesPupil = 0.5f

        faceAcne = 0f


        faceEyeBag = 0f
        faceNasolabial = 0f
        adjustBrightness = 0.5f         //亮度
        adjustExposure = 0.5f           //曝光
        adjustContrast = 0.5f           //对比度
        adjustHighLight = 0.5f          //高光
        adjustShadow = 0.5f             //阴影
        adjustTemp = 0.5f               //温度
        adjustTint = 0.5f               //色调
        adjustRedH = 0.5f               //红HSL
        adjustRedS = 0.5f
        adjustRedL = 0.5f
        adjustOrangeH = 0.5f            //橙HSL
        adjustOrangeS = 0.5f
        adjustOrangeL  = 0.5f
        adjustSharpen = 0f              //锐化
        adjustStructure = 0.5f          //结构
        adjustBlur = 0f                //虚化
        adjustGrain = 0f                //颗粒
        // Both grain sub-settings default to 0.25f, unlike the other adjust fields, which default
        // to 0f or 0.5f.
        adjustGrainHighLight = 0.25f    //颗粒-高光
        adjustGrainSize = 0.25f         //颗粒-大小
        adjustRoughness = 0.5f          //纹理
        adjustVignette = 0.5f           //暗角
        adjustGlow = 0f                 //Y光

        beautyMode = 0
        // beautyLevel's default is 1, not 0, so reset() restores 1.
        beautyLevel = 1

        // These two fields are assigned last rather than beside the other face fields. The
        // position has no effect, because each assignment is independent of the others.
        faceEven = 0f
        faceSkinTexture = 0f
    }
}
