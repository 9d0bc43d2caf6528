package ui.denoise

/**
 * The old camera page's settings that can dismiss the video-save tip (see DenoiseLoadingState.page);
 * nothing on that page dismisses it, so the flag keeps its default.
 */
class VideoSaveTipPage {
    val model = Model()

    class Model {
        val settings = Settings()
    }

    class Settings {
        val videoSaveTip = Tip()
    }

    class Tip {
        var dismissed = false
    }
}
