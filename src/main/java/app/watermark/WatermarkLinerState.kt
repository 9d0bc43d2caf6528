/*
 * Liner edit state; adds nothing beyond the shared EditState fields.
 */
package app.watermark

class WatermarkLinerState(parentState: WatermarkMenuState) : EditState(parentState)
