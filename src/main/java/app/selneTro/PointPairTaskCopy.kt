/*
 * Applies one two-point touch, with its intensity, scale and offset, to the owner's mesh program
 * when run, just as PointPairTask does.
 */
package app.selneTro

import android.graphics.PointF

class PointPairTaskCopy(
    private val owner: TuneReshapeRenderNode,
    private val point1: PointF,
    private val point2: PointF,
    private val intensity: Int,
    private val scale: Float,
    private val offset: Float
) : Runnable {
    override fun run() {
        // ensureMeshProgram is called first so that meshProgram is set before the non-null
        // assertion.
        owner.ensureMeshProgram()
        val program = owner.meshProgram!!
        program.handleTouch(point1, point2, intensity, scale, offset)
    }
}
