package detection

import app.pose2.PoseDetector

/** The one pose detector of the process; the splash closes the old one and sets a new one. */
object PoseDetectorHolder {
    @JvmField
    var detector: PoseDetector? = null
}
