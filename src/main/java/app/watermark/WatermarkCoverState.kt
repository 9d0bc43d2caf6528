/*
 * Cover mode edit state; carries only the shared EditState fields.
 */
package app.watermark

class WatermarkCoverState(parentState: WatermarkMenuState) : EditState(parentState)
