/*
 * Compares and orders multi-person pose results between frames. Each pose is 51 floats: 17
 * keypoints, each stored as x, y and a third value that is used as a weight. getBoundBox and iou
 * measure how much two poses' boxes overlap, and dis_pose turns that overlap and the keypoint
 * offsets into a distance. reOrderPoses uses this distance to line up the current frame's poses
 * with the previous frame's order, then flattens them into a scaled coordinate array.
 */
package com.prilaren.hpe;

import android.util.Log;
import android.util.Pair;

import com.prilaren.hpe.model.BoxPose;

import java.util.ArrayList;

public class HPEUtil {

    /**
     * Returns a distance in 0..1, computed as the weighted mean of the per-keypoint offsets. Each
     * offset is capped by a scale taken from the box sizes, and each weight is the sum of the two
     * poses' third values for that keypoint. Invalid input returns 1.
     */
    public static float dis_pose(float[] pose1, float[] pose2, float ratio) {
        if (pose1 == null || pose2 == null || pose1.length != 51 || pose2.length != 51) {
            return 1f;
        }
        float[] bb1 = getBoundBox(pose1);
        float[] bb2 = getBoundBox(pose2);
        // getBoundBox gives {x, y, width, height}, while iou expects corners, so each box is
        // converted to {left, top, right, bottom} here.
        float iou = iou(
                new float[]{bb1[0], bb1[1], bb1[0] + bb1[2], bb1[1] + bb1[3]},
                new float[]{bb2[0], bb2[1], bb2[0] + bb2[2], bb2[1] + bb2[3]}
        );
        // Boxes that overlap with an IoU of 0.1 or less are treated as unrelated and get the
        // maximum distance of 1.
        if (iou <= 0.1) {
            return 1f;
        }
        // ratio is width over height, and the factor for the longer side stretches only the box
        // areas. For example, 16/9 multiplies widths by about 1.78. The keypoint offsets below are
        // not stretched.
        float wRatio, hRatio;
        if (ratio > 1) {
            wRatio = ratio;
            hRatio = 1f;
        } else {
            wRatio = 1f;
            hRatio = 1f / ratio;
        }
        float area1 = bb1[2] * wRatio * bb1[3] * hRatio;
        float area2 = bb2[2] * wRatio * bb2[3] * hRatio;
        // Example: two equal 0.2 by 0.4 boxes at ratio 1 have IoU 1 and areas 0.08 each, giving
        // sqrt(0.16 * 1 / 2 * 2) = 0.4.
        double dis2 = Math.sqrt((area1 + area2) * iou / (1 + iou) * 2f);
        float totalDis = 0;
        float totalWeight = 0;
        for (int k = 0; k < 17; k++) {
            double dis = Math.sqrt((pose1[k * 3] - pose2[k * 3]) * (pose1[k * 3] - pose2[k * 3]) +
                    (pose1[k * 3 + 1] - pose2[k * 3 + 1]) * (pose1[k * 3 + 1] - pose2[k * 3 + 1]));
            // Offsets are capped at dis2, so each term lies between 0 and 1. With dis2 = 0.4, a
            // keypoint 0.1 away scores 0.25.
            float normDis = (float) (Math.min(dis, dis2) / dis2);
            float curWeight = pose1[k * 3 + 2] + pose2[k * 3 + 2];
            totalDis += curWeight * normDis;
            totalWeight += curWeight;
        }
        // If all weights are zero or negative, the poses count as identical.
        if (totalWeight <= 0) {
            return 0;
        } else {
            return totalDis / totalWeight;
        }
    }

    /**
     * Returns {minX, minY, width, height} over the 17 keypoints. Invalid input gives all zeros.
     */
    public static float[] getBoundBox(float[] pose) {
        if (pose == null || pose.length != 51) {
            return new float[]{0, 0, 0, 0};
        }
        float minX = pose[0];
        float minY = pose[1];
        float maxX = pose[0];
        float maxY = pose[1];
        for (int k = 0; k < 17; k++) {
            minX = Math.min(minX, pose[k * 3]);
            minY = Math.min(minY, pose[k * 3 + 1]);
            maxX = Math.max(maxX, pose[k * 3]);
            maxY = Math.max(maxY, pose[k * 3 + 1]);
        }
        return new float[]{minX, minY, maxX - minX, maxY - minY};
    }

    /**
     * Both boxes are corners {left, top, right, bottom}. For example, {0,0,2,2} and {1,1,3,3}
     * overlap by 1 over a union of 4 + 4 - 1 = 7, giving about 0.143.
     */
    public static float iou(float[] posePre_dt, float[] pose_dt) {
        if (posePre_dt == null || pose_dt == null || posePre_dt.length != 4 || pose_dt.length != 4) {
            return 0f;
        }
        float AArea = (posePre_dt[2] - posePre_dt[0]) * (posePre_dt[3] - posePre_dt[1]);
        float BArea = (pose_dt[2] - pose_dt[0]) * (pose_dt[3] - pose_dt[1]);
        float ABIntersectionLeft = Math.max(posePre_dt[0], pose_dt[0]);
        float ABIntersectionRight = Math.min(posePre_dt[2], pose_dt[2]);
        float ABIntersectionTop = Math.max(posePre_dt[1], pose_dt[1]);
        float ABIntersectionBottom = Math.min(posePre_dt[3], pose_dt[3]);
        float ABIntersectionArea = Math.max(0, ABIntersectionRight - ABIntersectionLeft) * Math.max(0, ABIntersectionBottom - ABIntersectionTop);
        return ABIntersectionArea / (AArea + BArea - ABIntersectionArea);
    }

    /**
     * Returns null when either array is null, or when both hold at most one pose.
     */
    public static Pair<float[], BoxPose[]> reOrderPoses(BoxPose[] lastFramePose, BoxPose[] boxPoses, float width, float height) {
        if (boxPoses == null || lastFramePose == null || (lastFramePose.length <= 1 && boxPoses.length <= 1)) {
            return null;
        }
        // Layout: the pose count, then 34 values per pose, which are x and y for each of the 17
        // keypoints in output order.
        float[] posesArr = new float[1 + 17 * 2 * boxPoses.length];
        posesArr[0] = boxPoses.length;
        BoxPose[] newBoxPoses = new BoxPose[boxPoses.length];
        int fromCnt = lastFramePose.length;
        int toCnt = boxPoses.length;
        ArrayList<BoxPose> newOrderBoxPoses = new ArrayList<>();
        ArrayList<Integer> notUsedToIds = new ArrayList<>();
        for (int i = 0; i < toCnt; i++) {
            notUsedToIds.add(i);
        }
        // Greedily match each previous pose to the closest remaining current pose.
        for (int i = 0; i < fromCnt && !notUsedToIds.isEmpty(); i++) {
            BoxPose curFromBoxPose = lastFramePose[i];
            ArrayList<Float> curDisToAllCandidate = new ArrayList<>();
            for (Integer curTo : notUsedToIds) {
                curDisToAllCandidate.add(dis_pose(curFromBoxPose.pose, boxPoses[curTo].pose, width / height));
            }
            if (i == 0) {
                Log.e("TAG", "reOrderPoses1: " + curDisToAllCandidate.toString());
            }
            // Strict less-than keeps the earliest remaining candidate when distances tie.
            float curMinDis = curDisToAllCandidate.get(0);
            int curIdx = 0;
            for (int j = 1; j < curDisToAllCandidate.size(); j++) {
                float curDis = curDisToAllCandidate.get(j);
                if (curDis < curMinDis) {
                    curIdx = j;
                    curMinDis = curDis;
                }
            }
            BoxPose curToBoxPose = boxPoses[notUsedToIds.remove(curIdx)];
            newOrderBoxPoses.add(curToBoxPose);
        }
        // Current poses left unmatched keep their original relative order at the end. For example,
        // 2 previous and 3 current poses give two matched slots followed by the leftover one.
        if (!notUsedToIds.isEmpty()) {
            for (Integer toId : notUsedToIds) {
                newOrderBoxPoses.add(boxPoses[toId]);
            }
        }
        if (newOrderBoxPoses.size() != toCnt) {
            return null;
        }
        for (int i = 0; i < newOrderBoxPoses.size(); i++) {
            BoxPose newBoxPose = newOrderBoxPoses.get(i);
            newBoxPoses[i] = newBoxPose;
            for (int j = 0; j < 17; j++) {
                // x is multiplied by width and y by height.
                posesArr[1 + i * 17 * 2 + j * 2] = newBoxPose.pose[j * 3] * width;
                posesArr[1 + i * 17 * 2 + j * 2 + 1] = newBoxPose.pose[j * 3 + 1] * height;
            }
        }
        return new Pair<>(posesArr, newBoxPoses);
    }
}
