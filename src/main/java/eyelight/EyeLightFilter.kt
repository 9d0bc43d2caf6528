package eyelight

import irisfilter.WholeEyeFilter

/**
 * Eye-light makeup layer: the whole-eye layer (the item's two images as the left and right eye
 * materials, the updater run before each draw) with the item's blend mode.
 */
class EyeLightFilter : WholeEyeFilter() {
    var blendMode: String?
        get() = lutPath
        set(value) { lutPath = value }
}
