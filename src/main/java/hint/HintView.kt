package hint

/**
 * A hint that the shared click listener (app.makeup.ClickHandler kind 13) takes; its tap does
 * nothing.
 */
interface HintView
