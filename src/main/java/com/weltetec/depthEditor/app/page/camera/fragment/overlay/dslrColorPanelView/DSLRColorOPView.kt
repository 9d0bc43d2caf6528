/*
 * Draws a grid of dots that works as a two-axis picker, and turns touches into a pair of 0..1
 * values. onSizeChanged builds the column-major grid in points and sets the radii from the view
 * width. onDraw, valueToX/valueToY and findNearestCell all read that grid, and each returns zeros
 * while the grid is empty. onDraw snaps valueX/valueY to the nearest dot and marks it either as a
 * crosshair or, when highlight is set, as a fading patch plus a ring. The gesture handler maps
 * touches into the same value space, snaps down and up events to a dot, and reports results only
 * through cb. It never writes valueX or valueY.
 */
package com.weltetec.depthEditor.app.page.camera.fragment.overlay.dslrColorPanelView

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PointF
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import depth.util.DepthUtils
import app.media3.GeometryUtils
import gesture.GestureAdapter
import kotlin.math.abs
import kotlin.math.max

class DSLRColorOPView(
    context: Context,
    attributeSet: AttributeSet
) : AppCompatImageView(context, attributeSet) {

    // region color
    var valueX = 0f
    /**
     * valueY grows upwards. onDraw uses 1f - valueY and the touch handler flips the event y, so on
     * both sides larger values sit higher on screen.
     */
    var valueY = 0f
    /**
     * The three radii scale with the view width, in units of w / 102, and stay 0 until
     * onSizeChanged runs.
     */
    private var selectedRadius = 0f
    private var ringRadius = 0f
    private var dotRadius = 0f

    /**
     * Switches onDraw between the crosshair look and the highlight patch with its ring. It is a
     * plain field, so setting it does not redraw the view.
     */
    var highlight = false

    private val gridPaint = Paint().apply {
        color = Color.parseColor("#4CFFFFFF")
    }

    private val ringPaint = Paint().apply {
        color = Color.parseColor("#4CFFFFFF")
        style = Paint.Style.STROKE
        strokeWidth = DepthUtils.dpToPx(2.5f).toFloat()
    }

    private val dotPaint = Paint().apply {
        color = Color.WHITE
    }

    /**
     * Its colour is rewritten for every highlighted dot in onDraw, because the alpha depends on
     * each dot's distance from the selected cell.
     */
    private val highlightPaint = Paint().apply {}
    // endregion


    private var points: ArrayList<ArrayList<PointF>> = arrayListOf()

    /**
     * Maps a value onto the pixel x span between points[0][0] and the last column.
     * min/max make the order of the two ends irrelevant. Returns 0f
     * until onSizeChanged has built a grid.
     */
    fun valueToX(v: Float): Float {
        if (this.points.isEmpty() || this.points[0].isEmpty()) return 0f

        val minX = GeometryUtils.minFloat(points[0][0].x, points.last()[0].x)
        val maxX = GeometryUtils.maxFloat(points[0][0].x, points.last()[0].x)

        return GeometryUtils.mapValueToRange(v, minX, maxX)
    }

    /**
     * Same mapping as valueToX, but for the vertical axis, using the first and last y of column 0.
     * Every column holds the same row positions, so one column is enough.
     */
    fun valueToY(v: Float): Float {
        if (this.points.isEmpty() || this.points[0].isEmpty()) return 0f

        val minY = GeometryUtils.minFloat(points[0][0].y, points[0][points[0].size - 1].y)
        val maxY = GeometryUtils.maxFloat(points[0][0].y, points[0][points[0].size - 1].y)

        return GeometryUtils.mapValueToRange(v, minY, maxY)
    }

    /**
     * Returns (column, row) of the dot nearest a pixel position, searching each axis on its own.
     * It relies on x growing with the column index and y with the row index. Example with columns
     * at 6, 13.5 and 21: x = 9 gives lower bound 1, and because |6 - 9| = 3 < |13.5 - 9| = 4.5 the
     * result steps back to 0. x = 10 stays at 1.
     */
    fun findNearestCell(x: Float, y: Float): Pair<Int, Int> {
        if (this.points.isEmpty() || this.points[0].isEmpty()) return 0 to 0

        var minX = 0
        var maxX = points.size - 1

        // Lower-bound binary search: it ends on the first column whose x is not below x, or on the
        // last column when x is past them all.
        while (minX < maxX) {
            val mid = (minX + maxX) / 2
            if (this.points[mid][0].x < x) minX = mid + 1
            else maxX = mid
        }

        // The lower bound can overshoot by one, so the left neighbour is taken when it is strictly
        // closer. Ties go to the right.
        if (minX > 0 && abs(this.points[minX - 1][0].x - x) < abs(this.points[minX][0].x - x)) minX -= 1

        // Rows are searched in column 0 only, because all columns share the same row positions.
        val col = this.points[0]

        var minY = 0
        var maxY = col.size - 1

        while (minY < maxY) {
            val mid = (minY + maxY) / 2
            if (col[mid].y < y) minY = mid + 1
            else maxY = mid
        }

        if (minY > 0 && abs(col[minY - 1].y - y) < abs(col[minY].y - y)) minY -= 1

        return GeometryUtils.clampInt(minX, 0, points.size - 1) to GeometryUtils.clampInt(minY, 0, col.size - 1)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // The selection is snapped to a grid dot. valueY is inverted because row 0 is at the top.
        if (!highlight) {
            val selectedCell = findNearestCell(
                valueToX(this.valueX),
                valueToY(1f - this.valueY)
            )

            for (i in points.indices) {
                val col = points[i]

                for (j in col.indices) {
                    val point = col[j]

                    when {
                        // Dots outside both the selected column and the selected row stay faint.
                        // The selected dot is drawn large, and the rest of its row and column as
                        // small white dots, which forms a crosshair.
                        i != selectedCell.first && j != selectedCell.second -> {
                            canvas.drawCircle(point.x, point.y, dotRadius, gridPaint)
                        }
                        i == selectedCell.first && j == selectedCell.second -> {
                            canvas.drawCircle(point.x, point.y, selectedRadius, dotPaint)
                        }
                        else -> {
                            canvas.drawCircle(point.x, point.y, dotRadius, dotPaint)
                        }
                    }
                }
            }
        } else {
            val selectedCell = findNearestCell(
                valueToX(this.valueX),
                valueToY(1f - this.valueY)
            )

            for (i in points.indices) {
                val col = points[i]

                for (j in col.indices) {
                    val point = col[j]

                    // diffX and diffY count grid steps, not pixels. Only the 7x7 block centred on
                    // the selected cell is highlighted.
                    val diffX = abs(i - selectedCell.first)
                    val diffY = abs(j - selectedCell.second)

                    if (diffX <= 3 && diffY <= 3) {
                        // Manhattan distance runs from 0 at the selected cell to 6 at the block's
                        // corners. It is normalized over 0..6 and inverted, so closer dots get the
                        // larger end of both the 1..2 size factor and the 0x66..0xFF alpha range.
                        val mag = diffX + diffY

                        val magNorm = GeometryUtils.normalizeInt(mag, 0, 6)
                        val radius = 1f - magNorm

                        val radiusMul = GeometryUtils.mapValueToRange(radius, 1f, 2f)

                        val alpha = GeometryUtils.lerpIntRange(radius, 0x66, 0xFF)
                        // The alpha goes in the top byte over white RGB.
                        val argb = (alpha shl 24) or 0xFFFFFF
                        highlightPaint.color = argb

                        canvas.drawCircle(point.x, point.y, dotRadius * radiusMul, highlightPaint)
                    } else {
                        canvas.drawCircle(point.x, point.y, dotRadius, gridPaint)
                    }
                }
            }

            // The ring marks the raw, unsnapped value, so it can sit between dots while the patch
            // stays on the nearest one.
            canvas.drawCircle(valueToX(valueX), valueToY(1f - valueY), ringRadius, ringPaint)
        }
    }

    /**
     * Rebuilds the grid on every size change. All lengths are fractions of w, even the vertical
     * ones. Example with w = h = 102: padding is 3, dotRadius 1.25, spacing 7.5 and drawWidth 96.
     * countX = 93.5 / 7.5 + 1 ≈ 13.47, giving 13 dots (already odd), so endX is 12. paddingX = (96
     * - 90) / 2 + 3 = 6, so the dots span x from 6 to 96.
     */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)

        val padding = 3f * w / 102f
        this.selectedRadius = 4f * w / 102f
        this.ringRadius = 8f * w / 102f
        this.dotRadius = 1.25f * w / 102f

        val drawWidth = w - padding * 2f
        val drawHeight = h - padding * 2f

        // distance between neighbouring dots
        val sc = 6f * dotRadius

        // an odd number of dots per axis, so that one dot sits in the middle
        val countX = (drawWidth - dotRadius * 2f) / sc + 1
        // An even count is lowered by one. A count of 0 becomes -1, which max(…, 1) below turns
        // into a single dot.
        val oddX = countX.toInt().let { if (it % 2 == 0) it - 1 else it }

        val countY = (drawHeight - dotRadius * 2f) / sc + 1
        val oddY = countY.toInt().let { if (it % 2 == 0) it - 1 else it }

        val endX = max(oddX, 1) - 1
        val endY = max(oddY, 1) - 1

        // Centres the grid by splitting the leftover space evenly. The grid's y span is therefore
        // symmetric about h / 2, so eventToY can mirror a touch with height - y and still land
        // inside it.
        val paddingX = (drawWidth - endX * sc) / 2f + padding
        val paddingY = (drawHeight - endY * sc) / 2f + padding

        // Column-major layout: points[i] is column i at x = i * sc + paddingX, and points[i][j] is
        // its row j. Both coordinates grow with the index, which the binary search in
        // findNearestCell needs.
        this.points = ArrayList<ArrayList<PointF>>(endX + 1).apply {
            for (i in 0..endX) {
                add(ArrayList<PointF>(endY + 1).apply {
                    for (j in 0..endY) {
                        add((PointF().apply {
                            x = i * sc + paddingX
                            y = j * sc + paddingY
                        }))
                    }
                })
            }
        }
    }

    // region gestures
    private val touchHandler = object : GestureAdapter() {
        // Set by onMove and cleared by onDown and onUp. It is passed to cb as the pressed flag.
        private var dragged = false

        // Clamps a touch x into the grid's x span before normalizing, so touches in the padding
        // report the edge value.
        fun eventToX(x: Float): Float {
            if (this@DSLRColorOPView.points.isEmpty() || this@DSLRColorOPView.points[0].isEmpty()) return 0f

            val minX = GeometryUtils.minFloat(
                this@DSLRColorOPView.points[0][0].x,
                this@DSLRColorOPView.points.last()[0].x
            )
            val maxX = GeometryUtils.maxFloat(
                this@DSLRColorOPView.points[0][0].x,
                this@DSLRColorOPView.points.last()[0].x
            )
            return GeometryUtils.normalizeFloat(GeometryUtils.clampFloat(x, minX, maxX), minX, maxX)
        }

        fun eventToY(y: Float): Float {
            if (this@DSLRColorOPView.points.isEmpty() || this@DSLRColorOPView.points[0].isEmpty()) return 0f

            val minY = GeometryUtils.minFloat(
                this@DSLRColorOPView.points[0][0].y,
                this@DSLRColorOPView.points[0][this@DSLRColorOPView.points[0].size - 1].y
            )
            val maxY = GeometryUtils.maxFloat(
                this@DSLRColorOPView.points[0][0].y,
                this@DSLRColorOPView.points[0][this@DSLRColorOPView.points[0].size - 1].y
            )
            // touch y grows downwards, the value grows upwards
            val realY = GeometryUtils.clampFloat(this@DSLRColorOPView.height - y, minY, maxY)
            return GeometryUtils.normalizeFloat(realY, minY, maxY)
        }

        // Snaps the touch to the nearest dot. The normalized value is mapped back to pixels, the
        // nearest cell is found, and that dot's position is normalized again. tempY is already
        // flipped, so the search lands on the mirrored row, and normalizeY of that row's y gives
        // back a value that still grows upwards.
        override fun onDown(
            x: Float,
            y: Float,
            e: MotionEvent?,
            view: View?
        ) {
            if (e == null || view == null) return

            this.dragged = false

            val tempX = this.eventToX(e.x)
            val tempY = this.eventToY(e.y)

            val selectedCell = findNearestCell(this@DSLRColorOPView.valueToX(tempX), this@DSLRColorOPView.valueToY(tempY))

            var x = tempX
            var y = tempY

            // findNearestCell returns 0 to 0 on an empty grid, so this bound check keeps the
            // lookup from indexing an empty list. In that case the unsnapped values are sent.
            if (this@DSLRColorOPView.points.size > selectedCell.first && this@DSLRColorOPView.points[0].size > selectedCell.second) {
                val point = this@DSLRColorOPView.points[selectedCell.first][selectedCell.second]

                x = GeometryUtils.clampFloat(this.normalizeX(point.x), 0f, 1f)
                y = GeometryUtils.clampFloat(this.normalizeY(point.y), 0f, 1f)
            }

            this@DSLRColorOPView.cb(x, y, this.dragged)
        }

        // Passes distX and distY through eventToX/eventToY with no snapping, so a drag reports
        // continuous values while down and up land on dots.
        override fun onMove(
            view: View?,
            e1: MotionEvent?,
            distX: Float,
            distY: Float,
            dx: Float,
            dy: Float
        ) {
            if (view == null) return

            this.dragged = true

            val x = this.eventToX(distX)
            val y = this.eventToY(distY)

            this@DSLRColorOPView.cb(x, y, this.dragged)
        }

        override fun onUp(
            view: View?,
            e: MotionEvent?,
            x: Float,
            y: Float,
            flag: Boolean
        ) {
            // Does nothing when flag is false. Otherwise it snaps like onDown and reports pressed
            // as false.
            if (e == null || view == null || !flag) return

            this.dragged = false

            val tempX = this.eventToX(e.x)
            val tempY = this.eventToY(e.y)

            val selectedCell = findNearestCell(this@DSLRColorOPView.valueToX(tempX), this@DSLRColorOPView.valueToY(tempY))

            var x = tempX
            var y = tempY

            if (this@DSLRColorOPView.points.size > selectedCell.first && this@DSLRColorOPView.points[0].size > selectedCell.second) {
                val point = this@DSLRColorOPView.points[selectedCell.first][selectedCell.second]

                x = GeometryUtils.clampFloat(this.normalizeX(point.x), 0f, 1f)
                y = GeometryUtils.clampFloat(this.normalizeY(point.y), 0f, 1f)
            }

            this@DSLRColorOPView.cb(x, y, this.dragged)
        }

        override fun onGestureEnd(
            view: View?,
            e: MotionEvent?,
            velX: Float,
            velY: Float,
            click: Boolean
        ) {
            // Reports the unsnapped position together with whatever dragged currently holds.
            if (e == null || view == null) return

            this@DSLRColorOPView.cb(this.eventToX(e.x), this.eventToY(e.y), this.dragged)
        }

        fun normalizeX(x: Float): Float {
            if (this@DSLRColorOPView.points.isEmpty() || this@DSLRColorOPView.points[0].isEmpty()) return 0f

            val minX = GeometryUtils.minFloat(
                this@DSLRColorOPView.points[0][0].x,
                this@DSLRColorOPView.points.last()[0].x
            )
            val maxX = GeometryUtils.maxFloat(
                this@DSLRColorOPView.points[0][0].x,
                this@DSLRColorOPView.points.last()[0].x
            )

            return GeometryUtils.normalizeFloat(GeometryUtils.clampFloat(x, minX, maxX), minX, maxX)
        }

        // Same as eventToY but without the height - y flip, because it is given a dot's y that was
        // already found in the mirrored space.
        fun normalizeY(y: Float): Float {
            if (this@DSLRColorOPView.points.isEmpty() || this@DSLRColorOPView.points[0].isEmpty()) return 0f

            val minY = GeometryUtils.minFloat(
                this@DSLRColorOPView.points[0][0].y,
                this@DSLRColorOPView.points[0][this@DSLRColorOPView.points[0].size - 1].y
            )
            val maxY = GeometryUtils.maxFloat(
                this@DSLRColorOPView.points[0][0].y,
                this@DSLRColorOPView.points[0][this@DSLRColorOPView.points[0].size - 1].y
            )

            return GeometryUtils.normalizeFloat(GeometryUtils.clampFloat(y, minY, maxY), minY, maxY)
        }
    }

    /**
     * Receives every gesture result. The view does not store the result, so the owner must write
     * valueX/valueY and redraw to show it. The default does nothing.
     */
    var cb: (valueX: Float, valueY: Float, pressed: Boolean) -> Unit = { _, _, _, -> }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        return this.touchHandler.onTouch(this@DSLRColorOPView, event)
    }
    // endregion
}
