/*
 * Runs pose estimation on a bitmap and returns the people found, with keypoints 11 and 12 rebuilt
 * unless both are visible. extract copies the pixels into an RGBA byte buffer, hands them to a
 * PoseInferenceTask on the shared single-thread executor and blocks until it ends. The model's
 * keypoint triples become PersonPose coordinates and scores, and the missing keypoints are then
 * derived from keypoints 5 and 6.
 */
package app.pose;

import android.graphics.Bitmap;
import android.graphics.PointF;

import com.prilaren.hpe.model.BoxPose;

import geometry2.GeometryUtils;

import java.nio.ByteBuffer;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

public final class PoseExtractor {
    public static PoseSet extract(Bitmap bitmap) {
        // A null or recycled bitmap yields an empty set without touching the executor.
        if (bitmap == null || bitmap.isRecycled()) {
            return new PoseSet(0, new PersonPose[]{});
        }

        int w = bitmap.getWidth(), h = bitmap.getHeight();
        ByteBuffer buf = ByteBuffer.allocate(w * h * 4);

        // Other configs are copied to ARGB_8888 first so the four-bytes-per-pixel buffer matches
        // what the task reads; the temporary copy is recycled once read.
        if (bitmap.getConfig() != Bitmap.Config.ARGB_8888) {
            final Bitmap t = bitmap.copy(Bitmap.Config.ARGB_8888, bitmap.isMutable());
            t.copyPixelsToBuffer(buf);
            t.recycle();
        } else {
            bitmap.copyPixelsToBuffer(buf);
        }

        PoseSet dd;

        PoseInferenceTask piTask = new PoseInferenceTask(bitmap.getWidth(), bitmap.getHeight(), buf);
        Future<PoseExecutorHolder.PoseResult> futureRes;
        Object res = null;
        // Creation and submission share the lock, so concurrent callers make only one executor,
        // and its single thread runs one inference at a time.
        synchronized (PoseExecutorHolder.lock) {
            if (PoseExecutorHolder.executor == null) {
                synchronized (PoseExecutorHolder.lock) {
                    if (PoseExecutorHolder.executor == null) {
                        PoseExecutorHolder.executor = Executors.newSingleThreadExecutor(new NamedThreadFactory(0));
                    }
                }
            }
            futureRes = PoseExecutorHolder.executor.submit(piTask);
            res = null;
        }
        try {
            // Blocks until inference ends; a failed or interrupted task leaves res null, which
            // yields an empty set below.
            Object o = futureRes.get();
            res = o;
        } catch (ExecutionException | InterruptedException e) {
        }
        PoseExecutorHolder.PoseResult pr = (PoseExecutorHolder.PoseResult) res;

        if (pr != null) {
            dd = new PoseSet(pr.poses.length, new PersonPose[pr.poses.length]);
            for (int i = 0; i < pr.poses.length; ++i) {
                BoxPose gPose = pr.poses[i];
                // The model gives 17 keypoints as x, y, score triples, split here into 34
                // coordinates and 17 scores.
                float[] pose = new float[17 * 2];
                float[] score = new float[17];
                for (int j = 0; j < 17; ++j) {
                    pose[j * 2] = gPose.pose[j * 3];
                    pose[j * 2 + 1] = gPose.pose[j * 3 + 1];
                    score[j] = gPose.pose[j * 3 + 2];
                }
                PersonPose p = new PersonPose(pose, score);
                dd.people[i] = p;
            }
        } else {
            dd = new PoseSet(0, new PersonPose[]{});
        }

        final float w1 = bitmap.getWidth();
        final float h1 = bitmap.getHeight();
        for (PersonPose p : dd.people) {
            // Keypoints 5 and 6 are forced visible because every branch below builds from them.
            p.scores[5] = p.scores[6] = 1.0f;
            boolean hasRight = p.isVisible(12);
            boolean hasLeft = p.isVisible(11);
            if (hasRight && hasLeft) continue;
            PointF ls = p.pointAt(w1, h1, 6);
            PointF rs = p.pointAt(w1, h1, 5);
            PointF sv = GeometryUtils.subtract(rs, ls);
            // side is a unit vector perpendicular to the line between ls and rs.
            PointF side = GeometryUtils.perpendicular(GeometryUtils.normalize(sv));
            PointF ro, lo;
            if (p.isVisible(12)) {
                final PointF rw = p.pointAt(w1, h1, 12);
                ro = rw;
                // Only keypoint 12 visible: the other point lies 0.58 of the ls-to-rs offset away,
                // 58 px for shoulders 100 px apart.
                lo = GeometryUtils.add(ro, GeometryUtils.scale(GeometryUtils.subtract(rs, ls), 0.58f));
            } else if (p.isVisible(11)) {
                final PointF lw = p.pointAt(w1, h1, 11);
                // Mirror case: keypoint 11 stays and keypoint 12 is placed 0.58 of the offset the
                // other way.
                ro = GeometryUtils.add(lw, GeometryUtils.scale(GeometryUtils.subtract(rs, ls), -0.58f));
                lo = lw;
            } else {
                // Neither visible: both points move along side by 1.5 times the shoulder distance,
                // on the side picked by side.y.
                float sgn = side.y > 0 ? 1 : -1;
                float dist = GeometryUtils.distance(ls, rs) * 1.5f;
                if (p.isVisible(0)) {
                    final PointF nose = p.pointAt(w1, h1, 0);
                    PointF vn = GeometryUtils.subtract(nose, ls);
                    // A visible nose puts the points on the opposite side and raises the distance
                    // to twice the nose's offset along side if larger: shoulders 100 px apart give
                    // 150, a nose 90 px off gives 180.
                    float x = GeometryUtils.dot(vn, side) >= 0 ? 1 : -1;
                    sgn = -x;
                    dist = Math.max(dist, 2 * Math.abs(GeometryUtils.dot(vn, side)));
                }
                PointF s = GeometryUtils.scale(side, dist * sgn);
                ro = GeometryUtils.add(GeometryUtils.extendPoint(ls, 0.21f, rs), s);
                lo = GeometryUtils.add(GeometryUtils.extendPoint(ls, 0.79f, rs), s);
            }
            // Stored back as fractions to match coords, with scores set to 1 so isVisible accepts
            // them.
            p.coords[12 * 2] = ro.x / w1;
            p.coords[12 * 2 + 1] = ro.y / h1;
            p.coords[11 * 2] = lo.x / w1;
            p.coords[11 * 2 + 1] = lo.y / h1;
            p.scores[12] = p.scores[11] = 1;
        }

        return dd;
    }
}
