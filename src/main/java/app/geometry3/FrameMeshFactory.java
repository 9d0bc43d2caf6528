/*
 * Turns tracked points, given in normalized coordinates where -1 and 1 map to the screen edges,
 * into a 33-point triangle mesh that frames them. The mesh has 8 points on or beyond the screen
 * border, an outer ring of 12 points, and an inner ring of 12 points around a center point.
 * buildFrame remaps the input through CurveLookupTable, converts it to pixels and measures its
 * bounding box. Where the frame would run off screen, it shrinks the margins or moves the box, and
 * records each moved side as a bit in edgePlacementFlags. It outputs the undistorted points, then
 * resizes and shifts the inner ring by bias and amount and outputs the distorted points with the
 * shared index table. The static fields hold this placement state, so snapEdges acts on the flags
 * left by the most recent buildFrame call.
 */
package app.geometry3;

import android.graphics.PointF;

import app.prefs.MiscHelper;

import java.util.ArrayList;

public final class FrameMeshFactory {

  // clamped edges: 0x1 top, 0x2 left, 0x4 bottom, 0x8 right
  public static int edgePlacementFlags;

  // scale applied to the final point offset
  public static float scaleFactor;

  /**
   * Bounding box of the 72 pixel points. A side moved during placement replaces the measured
   * value, so after buildFrame returns these fields hold the final box.
   */
  public static float minX;
  public static float maxX;
  public static float minY;
  public static float maxY;

  /**
   * Each consecutive triple names three of the 33 frame points as one triangle. Border points 0 to
   * 7 join the outer ring 21 to 32, the outer ring joins the inner ring 8 to 19, and the last
   * triples fan the inner ring around center point 20. Reordering points in buildFrame requires
   * changing this table.
   */
  public static final short[] triangleIndices = new short[] { 0, 21, 22,  0, 1, 22,  1, 22, 2,  2, 22, 23,  2, 23, 24,  2, 24, 25,  4, 2, 25,  4, 7, 25,  7, 25, 26,  7,
       26, 27,  7, 27, 28,  6, 7, 28,  6, 28, 5,  5, 28, 29,  5, 29, 30,  5, 30, 31,  5, 31, 3,  3, 31, 0,  0, 31, 32,  0, 32, 21,  21,
       8, 22,  8, 22, 9,  22, 9, 10,  22, 23, 10,  23, 10, 11,  11, 23, 24,  11, 23, 24,  24, 11, 25,  11, 25, 12,  12, 25, 13,  13,
       25, 26,  13, 26, 27,  13, 14, 27,  14, 27, 28,  15, 28, 14,  16, 15, 28,  29, 16, 28,  29, 16, 17,  17, 30, 29,  31, 30, 17,  31, 18,
       17,  31, 18, 19,  31, 32, 19,  32, 19, 21,  19, 21, 8,  8, 9, 20,  9, 10, 20,  10, 11, 20,  11, 12, 20,  12, 13, 20,  13, 14, 20,
       14, 15, 20,  15, 16, 20,  16, 17, 20,  17, 18, 20,  18, 19, 20,  19, 8, 20 };

  // builds a 33 point frame mesh around the tracked points
  public static MeshData buildFrame(float[] shakeData, float screenWidth, float screenHeight, float bias, float amount) {
    // Only arrays shorter than 10 are rejected here. The loop below reads shakeData at twice each
    // table entry plus one, so shakeData must hold a pair for every index the table names, or an
    // index exception is thrown.
    if (shakeData.length < 10)
      return null;

    MeshData dataObj = new MeshData();

    float[] specialCoords = new float[72 * 2];

    // Point i of the 72 gathered pairs is input point CurveLookupTable.table[i]; the angle
    // computed later uses points 0 and 12 of this order.
    for (int i = 0; i < specialCoords.length; i += 2) {
      int specIndex = CurveLookupTable.table[i / 2];
      specialCoords[i] = shakeData[specIndex * 2];
      specialCoords[i + 1] = shakeData[specIndex * 2 + 1];
    }

    // midpoints
    specialCoords[48 * 2] = (specialCoords[47 * 2] + specialCoords[49 * 2]) / 2.0f;
    specialCoords[48 * 2 + 1] = (specialCoords[47 * 2 + 1] + specialCoords[49 * 2 + 1]) / 2.0f;
    // Point 55 is replaced by the average of points 54 and 56, as point 48 is by 47 and 49, so the
    // looked-up values at 48 and 55 are discarded.
    specialCoords[55 * 2] = (specialCoords[54 * 2] + specialCoords[56 * 2]) / 2.0f;
    specialCoords[55 * 2 + 1] = (specialCoords[54 * 2 + 1] + specialCoords[56 * 2 + 1]) / 2.0f;

    // map from [-1, 1] into screen space
    float[] screenCoords = new float[72 * 2];
    // x maps to W*(1+x)/2 and y is flipped to H*(1-y)/2. With W=1080 and H=1920, input (-1, 1)
    // lands at pixel (0, 0) and (1, -1) at (1080, 1920).
    for (int i = 0; i < 72; i++) {
      int xIndex = i * 2;
      screenCoords[xIndex] = screenWidth - (1.0f - specialCoords[xIndex]) * 0.5f * screenWidth;
      int yIndex = xIndex + 1;
      screenCoords[yIndex] = (1.0f - specialCoords[yIndex]) * 0.5f * screenHeight;
    }

    // Starting the minimum at the screen size and the maximum at 0 caps minX and minY at the
    // screen size and keeps maxX and maxY at or above 0, even when every point is off screen. The
    // flags and scale are reset here on each call.
    minX = screenWidth;
    minY = screenHeight;
    maxX = 0.0f;
    maxY = 0.0f;
    edgePlacementFlags = 0;
    scaleFactor = 1.0f;

    for (int i = 0; i < screenCoords.length; i += 2) {
      float x = screenCoords[i];
      if (x < minX) {
        minX = x;
      }
      if (x > maxX) {
        maxX = x;
      }
      float y = screenCoords[i + 1];
      if (y < minY) {
        minY = y;
      }
      if (y > maxY) {
        maxY = y;
      }
    }

    // vertical placement
    float top = minY;
    float bottom = maxY;
    scaleFactor = 1.0f;
    float verticalDifference = bottom - top;

    // The margin is a tenth of the box height, capped at a fifteenth of the screen height and
    // truncated. A 600 px box on a 1920 px screen gives min(60, 128) = 60, so the frame needs 7
    // margins (420 px) above the box and 4 margins (240 px) below it.
    int margin = (int) Math.min((int) (Math.abs(verticalDifference) / 10.0f), screenHeight / 15.0f);
    float marginOffset = margin * 3;

    boolean outsideLimitY = top - margin * 4 - marginOffset < 0.0f;
    float initialMargin = margin;
    boolean outsideLimitY2 = bottom + initialMargin + marginOffset > screenHeight;

    if (outsideLimitY2 || outsideLimitY) {
      // A side that does not clip keeps the current margin as its candidate, so only the clipping
      // side's room, divided by 7 above or by 4 below, can lower the margin.
      int marginCorrX = outsideLimitY ? (int) (top / 7.0) : margin;
      int marginCorrY = outsideLimitY2 ? (int) ((screenHeight - bottom) / 4.0) : margin;

      // clipping can be overcome by resizing ...
      if (marginCorrX >= 20 && marginCorrY >= 20) {
        // The smaller candidate wins and scaleFactor becomes 0.3 times new over old margin. With
        // top = 300 and margin 60, the top candidate is 42, giving scale 42 * 0.3 / 60 = 0.21.
        // minY and maxY stay unmoved in this case.
        int newMargin = Math.min(marginCorrX, marginCorrY);

        scaleFactor = (float) (newMargin * 0.3 / margin);
        margin = newMargin;
      } else {
        if (outsideLimitY2 && !outsideLimitY) { // if only one is clipping then move
          // Clipping only at the bottom halves the margin and pulls the box up so its bottom sits
          // 3.5 margins above the screen edge. The height is kept unless the top would pass 0.
          // With margin 60 on a 1920 px screen, the bottom lands at 1920 - 105 = 1815.
          margin = (int) (margin / 2.0);
          bottom = screenHeight - margin * 3 - margin * 0.5f;
          top = (float) Math.max(bottom - verticalDifference, 0.0);
          edgePlacementFlags |= 0x4;
        } else if (!outsideLimitY2) {
          // Clipping only at the top halves the margin and moves the box down so its top sits 7
          // margins below the screen top, keeping its height unless the bottom would pass the
          // screen height.
          margin = (int) (margin / 2.0);
          top = margin * 4 + margin * 3;
          bottom = Math.min(verticalDifference + top, screenHeight);
          edgePlacementFlags |= 0x1;
        } else {
          // both sides would be clipping
          edgePlacementFlags |= 0x4 | 0x1;
          // The box stays where it is and only the margin drops to a third of its starting value.
          margin = (int) (initialMargin / 3.0f);
        }
        // In each moved case scaleFactor is 0.3 times final over starting margin, so a halved
        // margin gives 0.15. The moved box replaces minY and maxY for the frame built below.
        scaleFactor = margin * 0.3f / initialMargin;
        maxY = bottom;
        minY = top;
      }
    }

    // horizontal placement
    float left = minX;
    float right = maxX;
    float horizontalDifference = right - left;

    // The horizontal pass mirrors the vertical one with a width-based margin: 4 margins are needed
    // left of the box and 3 right of it. The resize candidates are the room divided by 4 or 3,
    // against a threshold of 10. This pass never changes scaleFactor.
    int xMargin = (int) Math.min((int) (Math.abs(horizontalDifference) / 10.0f), screenWidth / 15.0f);
    float xOffsetMargin = xMargin * 2;

    boolean outsideLimitX = left - xOffsetMargin - xOffsetMargin < 0.0f;
    float initialXMargin = xMargin;
    boolean outsideLimitX2 = right + initialXMargin + xOffsetMargin > screenWidth;

    if (outsideLimitX2 || outsideLimitX) {
      int clampW = outsideLimitX ? (int) (left / 4.0) : xMargin;
      int clampW2 = outsideLimitX2 ? (int) ((screenWidth - right) / 3.0) : xMargin;

      if (clampW >= 10 && clampW2 >= 10) {
        // Resizing here only narrows xMargin; minX and maxX keep the measured box.
        xMargin = Math.min(clampW, clampW2);
      } else {
        if (outsideLimitX2 && !outsideLimitX) {
          // Clipping only at the right halves the margin and moves the box left so its right side
          // sits 2.1 margins from the screen edge.
          xMargin = (int) (xMargin / 2.0);
          right = screenWidth - xMargin * 2 - xMargin * 0.1f;
          left = (float) Math.max(right - horizontalDifference, 0.0);
          edgePlacementFlags |= 0x8; //right
        } else if (!outsideLimitX2) {
          xMargin = (int) (xMargin / 2.0);
          // Clipping only at the left halves the margin and places the left side 3 margins from
          // the screen edge.
          left = xMargin * 2 + xMargin;
          right = Math.min(horizontalDifference + left, screenWidth);
          edgePlacementFlags |= 0x2; //left
        } else {
          // 0xA sets both the left (0x2) and right (0x8) bits; the box stays in place and the
          // margin drops to a third.
          edgePlacementFlags |= 0xA;
          xMargin = (int) (initialXMargin / 3.0f);
        }
        maxX = right;
        minX = left;
      }
    }

    // Horizontal ring offsets come from the vertical margin and vertical offsets from the
    // horizontal margin. The inner ring sits one vertical margin left and right of the box, 4
    // horizontal margins above it and 1 below it.
    float outerMarginX = margin * 2;
    float outerMarginY = xMargin * 3;
    float yMargin = margin;
    float xMarginF = xMargin;

    ArrayList<PointF> distortedFrame = new ArrayList<>();

    float innerLeft = minX - yMargin;
    float outerLeft = innerLeft - outerMarginX;
    // Each border coordinate lies at or beyond the screen edge and at least 1 px outside the outer
    // ring, so the border stays outside the rings even when they run off screen.
    float frameLeft = Math.min(0.0f, outerLeft - 1.0f);

    float innerTop = minY - 4.0f * xMarginF;
    float outerTop = innerTop - outerMarginY;
    float frameTop = Math.min(0.0f, outerTop - 1.0f);

    float innerRight = maxX + yMargin;
    float outerRight = outerMarginX + innerRight;
    float frameRight = Math.max(screenWidth, outerRight + 1.0f);

    float innerBottom = maxY + xMarginF;
    float outerBottom = innerBottom + outerMarginY;
    float frameBottom = Math.max(screenHeight, outerBottom + 1.0f);

    // screen border points (0 - 7)
    distortedFrame.add(new PointF(frameLeft, frameTop));
    // The top and left border points use frameTop and frameLeft.
    float frameCenterX = frameRight / 2.0f;
    // Border points run row by row: 0 to 2 along the top, 3 and 4 at mid height on the left and
    // right, and 5 to 7 along the bottom.
    distortedFrame.add(new PointF(frameCenterX, frameTop));
    distortedFrame.add(new PointF(frameRight, frameTop));
    float frameCenterY = frameBottom / 2.0f;
    distortedFrame.add(new PointF(frameLeft, frameCenterY));
    distortedFrame.add(new PointF(frameRight, frameCenterY));
    distortedFrame.add(new PointF(frameLeft, frameBottom));
    distortedFrame.add(new PointF(frameCenterX, frameBottom));
    distortedFrame.add(new PointF(frameRight, frameBottom));

    // inner rectangle (8 - 20)
    PointF innerTopLeft = new PointF(innerLeft, innerTop);
    float innerCenterX = (innerLeft + innerRight) / 2.0f;
    PointF innerTopCenter = new PointF(innerCenterX, innerTop);
    PointF innerTopRight = new PointF(innerRight, innerTop);
    float innerCenterY = (innerTop + innerBottom) / 2.0f;
    PointF innerMidLeft = new PointF(innerLeft, innerCenterY);
    PointF innerCenter = new PointF(innerTopCenter.x, innerMidLeft.y);
    PointF innerMidRight = new PointF(innerRight, innerCenterY);
    PointF innerBottomLeft = new PointF(innerLeft, innerBottom);
    PointF innerBottomCenter = new PointF(innerCenterX, innerBottom);
    PointF innerBottomRight = new PointF(innerRight, innerBottom);

    // The ring starts left of the top center and runs clockwise on screen (top, right side,
    // bottom, left side), ending with the center at index 20. Corners are never added. The point
    // between a corner and an edge center uses either half the distance from that center or
    // MiscHelper.normalizeValue.
    distortedFrame.add(new PointF(innerTopCenter.x - (innerTopCenter.x - innerTopLeft.x) / 2.0f, innerTopCenter.y));
    // The edge-center and center objects are stored themselves, so later changes through f1, f4,
    // f7, f10 and f12 act on these same entries.
    distortedFrame.add(innerTopCenter);
    distortedFrame.add(new PointF(MiscHelper.normalizeValue(innerTopRight.x, innerTopCenter.x, 2.0f, innerTopCenter.x), innerTopCenter.y));
    distortedFrame.add(new PointF(innerMidRight.x, innerMidRight.y - (innerMidRight.y - innerTopRight.y) / 2.0f));
    distortedFrame.add(innerMidRight);
    distortedFrame.add(new PointF(innerMidRight.x, MiscHelper.normalizeValue(innerBottomRight.y, innerMidRight.y, 2.0f, innerMidRight.y)));
    distortedFrame.add(new PointF(MiscHelper.normalizeValue(innerBottomRight.x, innerBottomCenter.x, 2.0f, innerBottomCenter.x), innerBottomCenter.y));
    distortedFrame.add(innerBottomCenter);
    distortedFrame.add(new PointF(innerBottomCenter.x - (innerBottomCenter.x - innerBottomLeft.x) / 2.0f, innerBottomCenter.y));
    distortedFrame.add(new PointF(innerMidLeft.x, MiscHelper.normalizeValue(innerBottomLeft.y, innerMidLeft.y, 2.0f, innerMidLeft.y)));
    distortedFrame.add(innerMidLeft);
    distortedFrame.add(new PointF(innerMidLeft.x, innerMidLeft.y - (innerMidLeft.y - innerTopLeft.y) / 2.0f));
    distortedFrame.add(innerCenter);

    // outer rectangle (21 - 32)
    PointF outerTopLeft = new PointF(outerLeft, outerTop);
    float outerCenterX = (outerLeft + outerRight) / 2.0f;
    PointF outerTopCenter = new PointF(outerCenterX, outerTop);
    PointF outerTopRight = new PointF(outerRight, outerTop);
    float outerCenterY = (outerTop + outerBottom) / 2.0f;
    PointF outerMidLeft = new PointF(outerLeft, outerCenterY);
    PointF outerMidRight = new PointF(outerRight, outerCenterY);
    PointF outerBottomLeft = new PointF(outerLeft, outerBottom);
    PointF outerBottomCenter = new PointF(outerCenterX, outerBottom);
    PointF outerBottomRight = new PointF(outerRight, outerBottom);

    // The outer ring repeats the inner ring's order at indices 21 to 32, without a center point.
    distortedFrame.add(new PointF(outerTopCenter.x - (outerTopCenter.x - outerTopLeft.x) / 2.0f, outerTopCenter.y));
    distortedFrame.add(outerTopCenter);
    distortedFrame.add(new PointF(MiscHelper.normalizeValue(outerTopRight.x, outerTopCenter.x, 2.0f, outerTopCenter.x), outerTopCenter.y));
    distortedFrame.add(new PointF(outerMidRight.x, outerMidRight.y - (outerMidRight.y - outerTopRight.y) / 2.0f));
    distortedFrame.add(outerMidRight);
    distortedFrame.add(new PointF(outerMidRight.x, MiscHelper.normalizeValue(outerBottomRight.y, outerMidRight.y, 2.0f, outerMidRight.y)));
    distortedFrame.add(new PointF(MiscHelper.normalizeValue(outerBottomRight.x, outerBottomCenter.x, 2.0f, outerBottomCenter.x), outerBottomCenter.y));
    distortedFrame.add(outerBottomCenter);
    distortedFrame.add(new PointF(outerBottomCenter.x - (outerBottomCenter.x - outerBottomLeft.x) / 2.0f, outerBottomCenter.y));
    distortedFrame.add(new PointF(outerMidLeft.x, MiscHelper.normalizeValue(outerBottomLeft.y, outerMidLeft.y, 2.0f, outerMidLeft.y)));
    distortedFrame.add(outerMidLeft);
    distortedFrame.add(new PointF(outerMidLeft.x, outerMidLeft.y - (outerMidLeft.y - outerTopLeft.y) / 2.0f));

    // Aligns the points beside corners with the sides moved during placement before the
    // undistorted output is taken.
    snapEdges(distortedFrame);

    // output (normalized coordinates)
    float[] pointsAck = new float[distortedFrame.size() * 2];

    // Pixels are divided by the screen size, so on-screen points fall in [0, 1] and border points
    // beyond the screen fall outside that range. Pairs are interleaved x then y.
    for (int i = 0; i < distortedFrame.size(); i++) {
      pointsAck[i * 2] = distortedFrame.get(i).x / screenWidth;
      pointsAck[i * 2 + 1] = distortedFrame.get(i).y / screenHeight;
    }

    // xCoords keeps the undistorted frame; the edits below change the PointF objects, not this
    // filled array.
    dataObj.xCoords = pointsAck;

    // f0 to f12 alias list entries 8 to 20. f1, f4, f7 and f10 are the top, right, bottom and left
    // edge centers, and f12 is the center.
    PointF f0 = distortedFrame.get(8);
    PointF f1 = distortedFrame.get(9);
    PointF f2 = distortedFrame.get(10);
    PointF f3 = distortedFrame.get(11);
    PointF f4 = distortedFrame.get(12);
    PointF f5 = distortedFrame.get(13);
    PointF f6 = distortedFrame.get(14);

    PointF f7 = distortedFrame.get(15);
    PointF f8 = distortedFrame.get(16);
    PointF f9 = distortedFrame.get(17);
    PointF f10 = distortedFrame.get(18);
    PointF f11 = distortedFrame.get(19);
    PointF f12 = distortedFrame.get(20);

    // widen the inner frame by the bias, keeping its aspect ratio
    float targetRatio = Math.abs(f4.x - f10.x) / Math.abs(f7.y - f1.y);
    // The per-side shift is a tenth of the inner width, capped at an eighth of outerMarginX, then
    // scaled by 1.5 times a positive bias or by a negative bias as is.
    float horizontalBiasRatio = Math.min(Math.abs(f4.x - f10.x) * 0.1f, outerMarginX / 8.0f);

    if (bias >= 0) {
      horizontalBiasRatio *= (bias * 1.5f);
    } else {
      horizontalBiasRatio *= bias;
    }

    // sizeDiffY works out to shift * height / width, so both dimensions change in proportion.
    // Width 400, height 500 and shift 10 give 12.5, so the ring becomes 380 by 475 and keeps its
    // 0.8 ratio.
    float sizeDiffY = ((Math.abs(f4.x - f10.x) + horizontalBiasRatio * 2.0f) / targetRatio - Math.abs(f7.y - f1.y)) / 2.0f;

    // A positive shift moves all four edge centers inward and shrinks the ring; a negative one
    // enlarges it. The center f12 does not move.
    f1.y += sizeDiffY;
    f7.y -= sizeDiffY;
    f4.x -= horizontalBiasRatio;
    f10.x += horizontalBiasRatio;

    // update dependents

    f0.x = f12.x - (f12.x - f10.x) / 2.0f;
    // The eight points beside the corners are rebuilt from the moved edge centers and the center
    // with the same formulas used when the ring was built, so they follow the new sides.
    f0.y = f1.y;

    f2.x = MiscHelper.normalizeValue(f4.x, f12.x, 2.0f, f12.x);
    f2.y = f1.y;

    f3.x = f4.x;
    f3.y = f12.y - (f12.y - f1.y) / 2.0f;

    f5.x = f4.x;
    f5.y = MiscHelper.normalizeValue(f7.y, f12.y, 2.0f, f12.y);

    f6.x = MiscHelper.normalizeValue(f4.x, f7.x, 2.0f, f7.x);
    f6.y = f7.y;

    f8.x = f7.x - (f7.x - f10.x) / 2.0f;
    f8.y = f7.y;

    f9.x = f10.x;
    f9.y = MiscHelper.normalizeValue(f7.y, f10.y, 2.0f, f10.y);

    f11.x = f10.x;
    f11.y = f10.y - (f10.y - f1.y) / 2.0f;

    // Spacings are one twenty-fifth of the resized inner width and height.
    float spacingX = Math.abs(f4.x - f10.x) / 25f;
    float spacingY = Math.abs(f7.y - f1.y) / 25f;

    // The angle is that of the vector from remapped point 0 to remapped point 12 in pixel space,
    // taken before any placement move.
    float angleDiff = screenCoords[25] - screenCoords[1];
    float angleDiffX = screenCoords[24] - screenCoords[0];
    float angle = (float) Math.atan2(angleDiff, angleDiffX);

    float offsetBaseX = Math.min(Math.min(spacingY, spacingX), outerMarginY * 0.8f);
    float offsetBaseY = Math.min(Math.min(spacingY, spacingX), outerMarginX * 0.8f);

    // A negative amount is amplified by 2.5 and a positive one by 2. scaleFactor shrinks the shift
    // when the vertical pass reduced the margin.
    float amplifierX = amount < 0 ? 2.5f : 2.0f;

    float axisX = amplifierX * scaleFactor * offsetBaseX * amount;
    // Multiplying by 0 makes axisY zero for finite inputs, so the cos(angle) and sin(angle) terms
    // add nothing and the shift runs only along angle minus 90 degrees.
    float axisY = scaleFactor * offsetBaseY * 0.0f;

    // shift perpendicular to the angle of the tracked points
    float shiftX = (float) (Math.cos(angle - (Math.PI / 2.0f)) * axisX + Math.cos(angle) * axisY);
    // For angle 0 (point 12 straight right of point 0), the shift is (0, -axisX). With offset base
    // 16, scaleFactor 1 and amount 0.5, axisX is 2 * 16 * 0.5 = 16, moving the ring 16 px up the
    // screen.
    float shiftY = (float) (Math.sin(angle - (Math.PI / 2.0f)) * axisX + Math.sin(angle) * axisY);

    // Only the 13 inner points move; the border and outer ring keep their positions.
    f0.offset(shiftX, shiftY);
    f1.offset(shiftX, shiftY);
    f2.offset(shiftX, shiftY);
    f3.offset(shiftX, shiftY);
    f4.offset(shiftX, shiftY);
    f5.offset(shiftX, shiftY);
    f6.offset(shiftX, shiftY);
    f7.offset(shiftX, shiftY);
    f8.offset(shiftX, shiftY);
    f9.offset(shiftX, shiftY);
    f10.offset(shiftX, shiftY);
    f11.offset(shiftX, shiftY);
    f12.offset(shiftX, shiftY);

    // re-align points on clamped edges
    snapEdges(distortedFrame);

    // The second snapEdges pass re-aligns the shifted inner points; the outer ring, already
    // aligned, is unchanged by it.
    float[] pointsBuffer = new float[distortedFrame.size() * 2];
    int indexTwo = 0;

    // output (coordinates in [-1, 1])
    for (int i = 0; i < distortedFrame.size(); i++) {
      // y is not flipped back, so a pixel at the screen top gives -1 even though an input y of 1
      // was mapped to the top.
      pointsBuffer[indexTwo++] = ((distortedFrame.get(i).x / screenWidth) * 2.0f) - 1.0f;
      pointsBuffer[indexTwo++] = ((distortedFrame.get(i).y / screenHeight) * 2.0f) - 1.0f;
    }

    // yCoords receives the distorted frame, and indices receives the shared static table.
    dataObj.yCoords = pointsBuffer;
    dataObj.indices = triangleIndices;

    return dataObj;
  }

  /**
   * For each placement bit, copies the moved side's coordinate onto the two points on the
   * neighbouring edges next to that side's corners, in both rings, so those points sit on the side
   * line. The list must hold at least 33 points in buildFrame's order.
   */
  public static void snapEdges(ArrayList<PointF> points) {

    // Left (0x2) sets x of 8 and 16 from 18 and of 21 and 29 from 31. Right (0x8) uses 12 and 25,
    // top (0x1) sets y of 19 and 11 from 9 and of 32 and 24 from 22, and bottom (0x4) uses 15 and
    // 28.
    if ((edgePlacementFlags & 0x2) != 0) {
      PointF newRef = points.get(18);
      PointF before = points.get(8);
      PointF after = points.get(16);
      before.x = newRef.x;
      after.x = newRef.x;
      newRef = points.get(31);
      before = points.get(21);
      after = points.get(29);
      before.x = newRef.x;
      after.x = newRef.x;
    }

    if ((edgePlacementFlags & 0x8) != 0) {
      PointF newRef = points.get(12);
      PointF before = points.get(10);
      PointF after = points.get(14);
      before.x = newRef.x;
      after.x = newRef.x;
      newRef = points.get(25);
      before = points.get(23);
      after = points.get(27);
      before.x = newRef.x;
      after.x = newRef.x;
    }

    if ((edgePlacementFlags & 0x1) != 0) {
      PointF newRef = points.get(9);
      PointF before = points.get(19);
      PointF after = points.get(11);
      before.y = newRef.y;
      after.y = newRef.y;
      newRef = points.get(22);
      before = points.get(32);
      after = points.get(24);
      before.y = newRef.y;
      after.y = newRef.y;
    }

    if ((edgePlacementFlags & 0x4) != 0) {
      PointF newRef = points.get(15);
      PointF before = points.get(17);
      PointF after = points.get(13);
      before.y = newRef.y;
      after.y = newRef.y;
      newRef = points.get(28);
      before = points.get(30);
      after = points.get(26);
      before.y = newRef.y;
      after.y = newRef.y;
    }
  }

}
