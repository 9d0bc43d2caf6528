package app.page.tutorial

/**
 * The edit page's gesture tutorial overlay; a touch on it deactivates its state
 * (quickguide.GestureTouchListener's last case).
 */
class GestureTutorialOverlay {
    lateinit var state: GestureTutorialState
}
