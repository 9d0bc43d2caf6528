/*
 * Models one editable curve as a list of touch points plus a cached table of 256 sampled points
 * whose x runs from 0 to 1. Each edit (addPoint, changePoint, delPoint, reset, init) rebuilds that
 * table through getCurvePointsByTouchPoints. That method samples two points through
 * ShapeUtilKt.scaleAndOffset and three or more through a SAMCubicSpline, which it keeps in spline.
 * The static clamp helpers keep a dragged point a minimum x gap from its neighbours. init or a
 * touch-point list must be in place before any method that reads touchPoints.
 */
package com.prilaren.kolorofilter.entity;

import app.beauty.preset.ShapeUtilKt;

import app.context.ListUtil;

import util.DrmHelper;

import android.graphics.PointF;

import analytics2.Analytics;

import app.config.FragmentUtils;

import com.prilaren.kolorofilter.view.CurveView;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class CurveValue {
    /**
     * Cached samples; each recompute replaces the list rather than editing it, but clear empties
     * it in place.
     */
    private List<PointF> allPoints;
    /**
     * Written by edits but not read by isChanged(), which goes by the point count; equals and
     * hashCode do read it.
     */
    private boolean isChanged;
    /**
     * Null while the curve has two touch points; set whenever three or more are sampled.
     */
    private SAMCubicSpline spline;
    private List<PointF> touchPoints;

    public CurveValue() {
    }

    /**
     * Deep-copies both point lists and the spline; the source must have non-null touchPoints and
     * allPoints, since both sizes are read.
     */
    public CurveValue(CurveValue value) {
        int i;
        List<PointF> touchPoints = value.getTouchPoints();
        this.touchPoints = new ArrayList(touchPoints.size());
        for (i = 0; i < touchPoints.size(); i++) {
            PointF point = touchPoints.get(i);
            this.touchPoints.add(new PointF(point.x, point.y));
        }
        List<PointF> allPoints = value.getAllPoints(false);
        this.allPoints = new ArrayList(allPoints.size());
        for (i = 0; i < allPoints.size(); i++) {
            PointF point2 = allPoints.get(i);
            this.allPoints.add(new PointF(point2.x, point2.y));
        }
        this.isChanged = value.isChanged();
        if (value.getSpline() != null) {
            this.spline = new SAMCubicSpline(value.getSpline());
        }
    }

    public static void copyPoint(PointF pointA, PointF pointB) {
        copyPointBody(pointA, pointB);
    }

    public static void clampFromLeft(PointF pointA, float rangeValue, PointF pointB) {
        clampFromLeftBody(pointA, rangeValue, pointB);
    }

    public static void clampFromRight(PointF pointA, float rangeValue, PointF pointB) {
        clampFromRightBody(pointA, rangeValue, pointB);
    }

    private static void copyPointBody(PointF pointA, PointF pointB) {
        pointB.set(pointA.x, pointA.y);
    }

    /**
     * Moves pointA right until it sits at least rangeValue right of pointB: with pointB.x 0.2 and
     * a gap of 0.05, a pointA.x of 0.1 becomes 0.25; an x already far enough is left alone.
     */
    private static void clampFromLeftBody(PointF pointA, float rangeValue, PointF pointB) {
        if (pointA.x - rangeValue < pointB.x) {
            pointA.x = pointB.x + rangeValue;
        }
    }

    /**
     * Mirror of the left clamp: with pointB.x 0.6 and a gap of 0.05, a pointA.x of 0.58 becomes
     * 0.55.
     */
    private static void clampFromRightBody(PointF pointA, float rangeValue, PointF pointB) {
        if (pointA.x + rangeValue > pointB.x) {
            pointA.x = pointB.x - rangeValue;
        }
    }


    /**
     * Inserts touchPoint where it keeps the list sorted by x and returns its index, or returns -1
     * with no change when it lands within minPointXDelta of a neighbour. With x values 0 and 1 and
     * a gap of 0.05: x 0.5 goes in at index 1; x 0.97 fails since 1.02 > 1; x 0 fails against the
     * point at 0. The caller's PointF itself is stored.
     */
    public int addPoint(PointF touchPoint, float minPointXDelta) {
        Analytics.track(touchPoint);

        for (int i = 0; i < this.touchPoints.size(); i++) {
            if (this.touchPoints.get(i).x > touchPoint.x) {
                if (touchPoint.x + minPointXDelta > this.touchPoints.get(i).x) {
                    return -1;
                }
                int lastIndex = i - 1;
                if (lastIndex >= 0) {
                    PointF lastPoint = this.touchPoints.get(lastIndex);
                    if (touchPoint.x - minPointXDelta < lastPoint.x) {
                        return -1;
                    }
                }
                this.touchPoints.add(i, touchPoint);
                this.allPoints = getCurvePointsByTouchPoints(this.touchPoints);
                this.isChanged = true;
                return i;
            }
        }
        // No stored point lies right of touchPoint, so it can only be appended, and it still needs
        // the gap from the point fetched here.
        PointF lastPoint1 = (PointF) DrmHelper.elementFromEnd(this.touchPoints, 1);
        if (touchPoint.x - minPointXDelta < lastPoint1.x) {
            return -1;
        }
        this.touchPoints.add(touchPoint);
        this.allPoints = getCurvePointsByTouchPoints(this.touchPoints);
        this.isChanged = true;
        return this.touchPoints.size() - 1;
    }

    /**
     * Clamps touchPoint between its neighbours, which alters the argument, then copies it into the
     * stored PointF at i. The right clamp runs last, so it wins when the neighbours are closer
     * than twice the gap: with neighbours at 0.5 and 0.55, a gap of 0.05 and x 0.52, the point
     * ends at 0.5.
     */
    public void changePoint(int i, PointF touchPoint, float touchPointXDelta) {
        Analytics.track(touchPoint);
        if (i - 1 >= 0) {
            PointF lastPoint = (PointF) ListUtil.getOptionalAt(i - 1, this.touchPoints).value;
            if (lastPoint != null) {
                clampFromLeft(touchPoint, touchPointXDelta, lastPoint);
            }
        }
        if (i + 1 <= this.touchPoints.size() - 1) {
            PointF nextPoint = (PointF) ListUtil.getOptionalAt(i + 1, this.touchPoints).value;
            if (nextPoint != null) {
                clampFromRight(touchPoint, touchPointXDelta, nextPoint);
            }
        }
        // When no point is found at i nothing is copied, yet the curve is still marked changed and
        // resampled.
        PointF point = (PointF) ListUtil.getOptionalAt(i, this.touchPoints).value;
        if (point != null) {
            copyPoint(touchPoint, point);
        }
        this.isChanged = true;
        this.allPoints = getCurvePointsByTouchPoints(this.touchPoints);
    }


    /**
     * Empties the lists in place and leaves spline set; lists handed out earlier by getTouchPoints
     * or getAllPoints become empty too.
     */
    public void clear() {
        if (this.touchPoints != null) {
            this.touchPoints.clear();
        }
        if (this.allPoints != null) {
            this.allPoints.clear();
        }
    }

    public List<PointF> cloneTouchPoints() {
        if (this.touchPoints == null) {
            return null;
        }
        List<PointF> touchPoints = new ArrayList(this.touchPoints.size());
        for (int i = 0; i < this.touchPoints.size(); i++) {
            PointF touchPoint = this.touchPoints.get(i);
            touchPoints.add(new PointF(touchPoint.x, touchPoint.y));
        }
        return touchPoints;
    }


    /**
     * Refuses to go below two points, the fewest getCurvePointsByTouchPoints can sample; index 0
     * or the last index can still be removed while more points remain.
     */
    public void delPoint(int i) {
        if (this.touchPoints.size() <= 2) {
            return;
        }
        this.touchPoints.remove(i);
        this.isChanged = true;
        this.allPoints = getCurvePointsByTouchPoints(this.touchPoints);
    }

    public boolean equals(Object o) {
        if (this == o) return true;

        if (o == null || getClass() != o.getClass()) return false;

        CurveValue that = (CurveValue) o;

        if (isChanged != that.isChanged || !Objects.equals(touchPoints, that.touchPoints) || !Objects.equals(spline, that.spline) || !Objects.equals(allPoints, that.allPoints))
            return false;
        return true;
    }


    /**
     * With false, returns the cached list as is, which is null before init.
     */
    public List<PointF> getAllPoints(boolean recalculate) {
        if (recalculate) {
            this.allPoints = getCurvePointsByTouchPoints(this.touchPoints);
        }
        return this.allPoints;
    }

    /**
     * Resamples only when the cache is null or empty; an empty touchPoints list then fails on its
     * first element.
     */
    public List<PointF> getAllPoints() {
        if (this.allPoints == null || this.allPoints.size() <= 0) {
            return getAllPoints(true);
        }
        return this.allPoints;
    }

    /**
     * Builds 256 samples: x = 0, then i × 0.003921569 for i from 1 to 254 (i = 127 gives about
     * 0.498), then x = 1. Left of the first touch point y keeps the first point's y, and right of
     * the last it keeps the last point's y. Expects at least two touch points sorted by x; the
     * argument list is copied, not changed.
     */
    public List<PointF> getCurvePointsByTouchPoints(List<PointF> touchPoints) {
        List<PointF> allPoints = new ArrayList(256);
        ArrayList<PointF> newTouchPoints = new ArrayList(touchPoints);
        PointF firstPoint = newTouchPoints.get(0);
        PointF lastPoint = (PointF) FragmentUtils.getFromEnd(newTouchPoints, 1);
        int PIXEL_COUNT = CurveView.ZERO;
        // With two points, samples between them take y from ShapeUtilKt.scaleAndOffset with t = (x
        // − first.x) / (last.x − first.x), so points at 0 and 1 give t 0.5 at x 0.5; this branch
        // does not clamp y and clears spline.
        if (touchPoints.size() == 2) {
            allPoints.add(new PointF(0.0f, firstPoint.y));
            for (int i = 1; i <= 254; i++) {
                float xVal = ((float) i) * 0.003921569f;
                if (xVal <= firstPoint.x) {
                    allPoints.add(new PointF(xVal, firstPoint.y));
                } else if (xVal > lastPoint.x) {
                    allPoints.add(new PointF(xVal, lastPoint.y));
                } else {
                    allPoints.add(new PointF(xVal, ShapeUtilKt.scaleAndOffset(lastPoint.y, firstPoint.y, (xVal - firstPoint.x) / (lastPoint.x - firstPoint.x), firstPoint.y)));
                }
            }
            this.spline = null;
            allPoints.add(new PointF(1.0f, lastPoint.y));
        } else {
            float yVal;
            if (touchPoints.size() == 3) {
                // Three points get a fourth at last.x + 10 with y = 2 × last.y − 0.5, so (1, 1)
                // adds (11, 1.5); samples never read the spline past last.x, so this point only
                // shapes the spline.
                newTouchPoints.add(new PointF(lastPoint.x + 10.0f, (lastPoint.y * 2.0f) - 0.5f));
            }
            this.spline = new SAMCubicSpline(newTouchPoints);
            yVal = firstPoint.y;
            // In this branch every sampled y, both ends included, is clamped to the range 0 to 1.
            if (yVal < 0.0f) {
                yVal = 0.0f;
            }
            if (yVal > 1.0f) {
                yVal = 1.0f;
            }
            allPoints.add(new PointF(0.0f, yVal));
            for (int i2 = 1; i2 <= 254; i2++) {
                float xVal2 = ((float) i2) * 0.003921569f;
                if (xVal2 <= firstPoint.x) {
                    yVal = firstPoint.y;
                } else if (xVal2 >= lastPoint.x) {
                    yVal = lastPoint.y;
                } else {
                    yVal = this.spline.interpolate(xVal2);
                }
                if (yVal < 0.0f) {
                    yVal = 0.0f;
                }
                if (yVal > 1.0f) {
                    yVal = 1.0f;
                }
                allPoints.add(new PointF(xVal2, yVal));
            }
            float yVal2 = lastPoint.y;
            if (yVal2 < 0.0f) {
                yVal2 = 0.0f;
            }
            if (yVal2 > 1.0f) {
                yVal2 = 1.0f;
            }
            allPoints.add(new PointF(1.0f, yVal2));
        }
        return allPoints;
    }

    public SAMCubicSpline getSpline() {
        return this.spline;
    }

    public List<PointF> getTouchPoints() {
        return this.touchPoints;
    }

    public int hashCode() {
        return Objects.hash(touchPoints, spline, allPoints, isChanged);
    }

    public void init() {
        this.touchPoints = new ArrayList();
        this.touchPoints.add(new PointF(0.0f, 0.0f));
        this.touchPoints.add(new PointF(1.0f, 1.0f));
        this.allPoints = getCurvePointsByTouchPoints(this.touchPoints);
        this.isChanged = false;
    }

    /**
     * True only when more than two touch points exist; moved endpoints on a two-point curve still
     * count as unchanged.
     */
    public boolean isChanged() {
        if (this.touchPoints == null) {
            return false;
        }
        return (this.touchPoints == null || this.touchPoints.size() <= 2) ? false : true;
    }

    /**
     * True when every touch point lies on y = x, as with the identity pair (0, 0), (1, 1); an
     * empty list also counts as default.
     */
    public boolean isDefaultValue() {
        for (int i = 0; i < this.touchPoints.size(); i++) {
            PointF point = this.touchPoints.get(i);
            if (point.x != point.y) {
                return false;
            }
        }
        return true;
    }

    /**
     * Keeps the same touchPoints list object but refills it with the identity pair; touchPoints
     * must not be null, so init or setTouchPoints must have run.
     */
    public void reset() {
        clear();
        this.touchPoints.add(new PointF(0.0f, 0.0f));
        this.touchPoints.add(new PointF(1.0f, 1.0f));
        this.allPoints = getCurvePointsByTouchPoints(this.touchPoints);
        this.isChanged = false;
    }

    public void setAllPoints(List<PointF> allPoints) {
        this.allPoints = allPoints;
    }


    public void setChanged(boolean changed) {
        this.isChanged = changed;
    }

    public void setSpline(SAMCubicSpline spline) {
        this.spline = spline;
    }

    /**
     * Stores the list as given without resampling; allPoints keeps its old samples until
     * getAllPoints(true) or an edit.
     */
    public void setTouchPoints(List<PointF> touchPoints) {
        this.touchPoints = touchPoints;
    }


    /**
     * Resamples at once, but only when ListUtil.isNotEmpty accepts the list; otherwise the current
     * points stay. The caller's list is kept, not copied.
     */
    public void setTouchPointsAndCalculateAllPoints(List<PointF> touchPoints) {
        if (ListUtil.isNotEmpty(touchPoints)) {
            this.touchPoints = touchPoints;
            getAllPoints(true);
        }
    }


}
