package preset

/** The name under which the camera view model knows SizePreset. */
typealias SizeType = SizePreset
