/*
 * Frame background color edit state; inherits everything from EditState unchanged.
 */
package app.watermark

class FrameBgColorState(parentState: WatermarkMenuState) : EditState(parentState)
