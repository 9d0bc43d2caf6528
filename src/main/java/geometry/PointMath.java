package geometry;

import android.graphics.PointF;
import android.graphics.Rect;

import com.weltetec.depthEditor.app.App;

import java.io.File;

/**
 * Point and vector arithmetic of the face and body warps. Angles are in radians.
 */
public final class PointMath {
    private PointMath() {
    }

    // == interpolation ==

    /** start + t * (end - start): t = 0 gives start, 1 gives end, and values outside extrapolate. */
    public static PointF lerp(PointF start, float t, PointF end) {
        return new PointF(start.x + (end.x - start.x) * t, start.y + (end.y - start.y) * t);
    }

    public static PointF lerpPoint(PointF start, float t, PointF end) {
        return lerp(start, t, end);
    }

    public static PointF interpolatePoint(PointF start, float t, PointF end) {
        return lerp(start, t, end);
    }

    public static PointF extendPoint(PointF start, float t, PointF end) {
        return lerp(start, t, end);
    }

    public static PointF interpolate(PointF start, PointF end, float t) {
        return lerp(start, t, end);
    }

    /** from + t * (to - from), for a t in 0..1. */
    public static float remap(float t, float from, float to) {
        return from + (to - from) * t;
    }

    /** Where value lies between min and max, e.g. (0, 4, 1) gives 0.25. */
    public static float progress(float min, float max, float value) {
        return (value - min) / (max - min);
    }

    /** Where the projection of point falls on start..end, 0 at start and 1 at end. */
    public static float segmentProgress(PointF point, PointF start, PointF end) {
        float dx = end.x - start.x;
        float dy = end.y - start.y;
        return ((point.x - start.x) * dx + (point.y - start.y) * dy) / (dx * dx + dy * dy);
    }

    public static float clamp(float value, float min, float max) {
        return Math.max(min, Math.min(max, value));
    }

    public static float clampAngle(float min, float max, float angle) {
        return clamp(angle, min, max);
    }

    /** The point kept inside rect. */
    public static PointF clampToRect(PointF point, Rect rect) {
        return new PointF(clamp(point.x, rect.left, rect.right), clamp(point.y, rect.top, rect.bottom));
    }

    // == moving points ==

    /**
     * start moved distance towards end; a negative distance moves it away. Coincident points give
     * a copy of start.
     */
    public static PointF moveToward(PointF start, float distance, PointF end) {
        float length = distance(start, end);
        if (length == 0f) {
            return new PointF(start.x, start.y);
        }
        return lerp(start, distance / length, end);
    }

    public static PointF moveTowards(PointF start, float distance, PointF end) {
        return moveToward(start, distance, end);
    }

    public static PointF extendToLength(PointF start, float distance, PointF end) {
        return moveToward(start, distance, end);
    }

    /** point moved distance in the direction of angle. */
    public static PointF moveByAngle(PointF point, float angle, float distance) {
        return new PointF((float) (Math.cos(angle) * distance + point.x), (float) (Math.sin(angle) * distance + point.y));
    }

    /** point moved distance along the direction from start to end. */
    public static PointF pushAlongLine(PointF point, PointF start, PointF end, float distance) {
        float angle = angle(start, end);
        return moveByAngle(point, angle, distance);
    }

    /**
     * point moved distance at a right angle to start→end, turned +90°: start (0,0) and end (1,0)
     * move it by +distance in y.
     */
    public static PointF pushAcrossLine(PointF point, PointF start, PointF end, float distance) {
        double angle = Math.atan2(end.y - start.y, end.x - start.x);
        return new PointF(point.x - (float) Math.sin(angle) * distance, point.y + (float) Math.cos(angle) * distance);
    }

    public static PointF offsetFromLine(PointF point, PointF start, PointF end, float distance) {
        return pushAcrossLine(point, start, end, distance);
    }

    /** point rotated by angle about center. */
    public static PointF rotatePoint(PointF point, float angle, PointF center) {
        double cos = Math.cos(angle);
        double sin = Math.sin(angle);
        float dx = point.x - center.x;
        float dy = point.y - center.y;
        return new PointF((float) (dx * cos - dy * sin + center.x), (float) (dx * sin + dy * cos + center.y));
    }

    /** point moved away from center by factor, e.g. factor 2 doubles its distance. */
    public static PointF scalePoint(PointF center, float factor, PointF point) {
        return new PointF(center.x + (point.x - center.x) * factor, center.y + (point.y - center.y) * factor);
    }

    public static PointF scaleAround(PointF center, float factor, PointF point) {
        return scalePoint(center, factor, point);
    }

    // == vectors ==

    public static PointF add(PointF a, PointF b) {
        return new PointF(a.x + b.x, a.y + b.y);
    }

    public static PointF subtract(PointF a, PointF b) {
        return new PointF(a.x - b.x, a.y - b.y);
    }

    public static PointF subtractPoints(PointF a, PointF b) {
        return subtract(a, b);
    }

    public static PointF scale(PointF vector, float factor) {
        return new PointF(vector.x * factor, vector.y * factor);
    }

    public static PointF multiply(PointF vector, float factor) {
        return scale(vector, factor);
    }

    /** The vector turned by angle. */
    public static PointF rotate(PointF vector, float angle) {
        return rotatePoint(vector, angle, new PointF(0f, 0f));
    }

    /** The vector at length 1; the zero vector stays zero. */
    public static PointF normalize(PointF vector) {
        float length = (float) Math.hypot(vector.x, vector.y);
        return length == 0f ? new PointF(0f, 0f) : new PointF(vector.x / length, vector.y / length);
    }

    /** The unit vector from from to to. */
    public static PointF direction(PointF to, PointF from) {
        return normalize(subtract(to, from));
    }

    public static boolean isNonZero(float value) {
        return value != 0f;
    }

    // == distances and angles ==

    public static float distance(PointF a, PointF b) {
        return (float) Math.hypot(a.x - b.x, a.y - b.y);
    }

    /** Distance of point from the line through a and b; NaN when a and b coincide. */
    public static float distanceToLine(PointF point, PointF a, PointF b) {
        return (float) (Math.abs((b.y - point.y) * (a.x - point.x) - (a.y - point.y) * (b.x - point.x))
                / Math.hypot(a.x - b.x, a.y - b.y));
    }

    /** The height of point over the line through a and b. */
    public static float spanOf(PointF point, PointF a, PointF b) {
        return distanceToLine(point, a, b);
    }

    /**
     * distanceToLine with a sign: negative on the side that a→b turns left to, positive on the
     * other, 0 on the line.
     */
    public static float signedDistanceToLine(PointF point, PointF a, PointF b) {
        float distance = distanceToLine(point, a, b);
        float cross = (b.x - a.x) * (point.y - a.y) - (point.x - a.x) * (b.y - a.y);
        int side = cross > 0f ? 1 : cross < 0f ? -1 : 0;
        return distance * -side;
    }

    /** The angle of the direction from a to b. */
    public static float angle(PointF a, PointF b) {
        return (float) Math.atan2(b.y - a.y, b.x - a.x);
    }

    public static float angleRadians(PointF a, PointF b) {
        return angle(a, b);
    }

    /** The angle between two vectors, 0..π. */
    public static float angleBetween(PointF v1, PointF v2) {
        double dot = v1.x * v2.x + v1.y * v2.y;
        double lengths = Math.hypot(v1.x, v1.y) * Math.hypot(v2.x, v2.y);
        return lengths == 0 ? 0f : (float) Math.acos(Math.max(-1.0, Math.min(1.0, dot / lengths)));
    }

    // == project files ==

    /** The app's cache folder, in which a new project is built before it moves to its own folder. */
    public static String getCacheRoot() {
        return App.context.getCacheDir().getAbsolutePath();
    }

    /** The edit project's folder: <files>/prjFiles/<prjId>. */
    public static String getPrjFolderPath(String prjId) {
        return App.context.getFilesDir() + File.separator + "prjFiles" + File.separator + prjId;
    }

    /**
     * The project's model file: <project>/prjFileModel.json, the file a new project is built with
     * before its build folder is moved in.
     */
    public static String prjFilePath(String prjId) {
        return getPrjFolderPath(prjId) + File.separator + "prjFileModel.json";
    }

    /**
     * The project's copy of its source image: <project>/origImage/<image file name>, where a new
     * project's build copies it (NewPrjFileBuilder.copyOrigImage) and a moved project keeps it.
     */
    public static String getPrjOrigImagePath(String prjId, String imagePath) {
        return getPrjFolderPath(prjId) + File.separator + "origImage" + File.separator + new File(imagePath).getName();
    }

    /**
     * Where the depth map of format 1 or 2 for the image in use is kept, so each image and format
     * has its own map: <project>/depthDetectResult/<image name without extension>_depth_<format>.png,
     * the copy a new project's save makes of its depth detection result under the image's name.
     */
    public static String buildDepthPath(int format, String prjId, String imagePath) {
        String name = new File(imagePath).getName();
        int dot = name.lastIndexOf('.');
        return getPrjFolderPath(prjId) + File.separator + "depthDetectResult" + File.separator
                + (dot > 0 ? name.substring(0, dot) : name) + "_" + getDepthResultFileName(format);
    }

    /** The project's own copy of its source image: <project>/orig.jpg (projects before version 19 name it so). */
    public static String getOrigFilePath(String prjId) {
        return getPrjFolderPath(prjId) + File.separator + "orig.jpg";
    }

    /** The sky mask an older project keeps: <project>/skyMask.png. */
    public static String getSkyMaskPath(String prjId) {
        return getPrjFolderPath(prjId) + File.separator + "skyMask.png";
    }

    /** The background mask an older project keeps: <project>/backMask.png. */
    public static String getBackMaskPath(String prjId) {
        return getPrjFolderPath(prjId) + File.separator + "backMask.png";
    }

    /** The skin mask the beauty node builds once per source image: <files>/beautyMask/<key>_skin.png. */
    public static String skinMaskPath(String sourcePath) {
        return beautyMaskPath(sourcePath, "_skin.png");
    }

    /** The mole mask the mole detector writes for a source image. */
    public static String moleMaskPath(String sourcePath) {
        return beautyMaskPath(sourcePath, "_moleMask.png");
    }

    /** The saved mole segment of a source image. */
    public static String moleSegmentPath(String sourcePath) {
        return beautyMaskPath(sourcePath, "_moleSegment");
    }

    /** One file per source path and suffix, in a folder that is created when missing. */
    private static String beautyMaskPath(String sourcePath, String suffix) {
        File dir = new File(App.context.getFilesDir(), "beautyMask");
        dir.mkdirs();
        return dir.getPath() + File.separator + Integer.toHexString(String.valueOf(sourcePath).hashCode()) + suffix;
    }

    /**
     * The depth map of format 1 or 2 a version-19 project keeps for the whole project, before
     * maps were kept per image (buildDepthPath): <project>/depth/depth_<format>.png.
     */
    public static String getDepthPath(int format, String prjId) {
        return getPrjFolderPath(prjId) + File.separator + "depth" + File.separator + "depth_" + format + ".png";
    }

    /**
     * The name of the depth detection result of one level in a new project's depthDetectResult
     * folder, as the build writes it and the project save copies it.
     */
    public static String getDepthResultFileName(int level) {
        return "depth_" + level + ".png";
    }

    /** Whether a depth map of format 2 or 1 is kept for the image in use. */
    public static boolean isDepthReady(String prjId, String imagePath) {
        return new File(buildDepthPath(2, prjId, imagePath)).exists()
                || new File(buildDepthPath(1, prjId, imagePath)).exists();
    }
}
