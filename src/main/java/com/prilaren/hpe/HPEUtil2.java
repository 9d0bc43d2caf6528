/*
 * Tracks people across frames by giving each detected pose an id that carries over from frame to
 * frame. genNewId hands out ids from a shared static counter. Both reorder methods fill a distance
 * matrix with dis_pose and repeatedly pair the closest previous and current poses, so the current
 * pose inherits the previous pose's id. Poses left without an id get new ones, and the poses are
 * sorted by id. reOrderPoses also returns the flattened scaled coordinate array, while
 * reOrderPoses2 only rewrites ids and sorts the given array in place.
 */
package com.prilaren.hpe;

import android.util.Pair;

import com.prilaren.hpe.model.BoxPose;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

public class HPEUtil2 {
    /**
     * Holds the last id handed out. It starts at 0, so 0 never names a tracked pose, and the
     * reorder methods treat 0 as "no id yet".
     */
    private static int curId = 0;
    /**
     * Orders poses by ascending id. compareByIdV2 performs the same comparison.
     */
    public static int compareById(BoxPose a,BoxPose b){
        return a.id - b.id;
    }

    public static int compareByIdV2(BoxPose a,BoxPose b){
        return a.id - b.id;
    }

    /**
     * Same calculation as HPEUtil.dis_pose. It returns 1 for invalid input or a box IoU of 0.1 or
     * less; otherwise it returns the weighted mean of keypoint offsets, each capped at 1 by a
     * scale taken from the box sizes.
     */
    public static float dis_pose(float[] pose1, float[] pose2, float ratio) {
        if (pose1 == null || pose2 == null || pose1.length != 51 || pose2.length != 51) {
            return 1f;
        }
        float[] bb1 = getBoundBox(pose1);
        float[] bb2 = getBoundBox(pose2);
        float iou = iou(
                new float[]{bb1[0], bb1[1], bb1[0] + bb1[2], bb1[1] + bb1[3]},
                new float[]{bb2[0], bb2[1], bb2[0] + bb2[2], bb2[1] + bb2[3]}
        );
        if (iou <= 0.1) {
            return 1f;
        }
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
        // Example: two equal 0.2 by 0.4 boxes at ratio 1 give sqrt(0.16) = 0.4, so a keypoint 0.1
        // away scores 0.25.
        double dis2 = Math.sqrt((area1 + area2) * iou / (1 + iou) * 2f);
        float totalDis = 0;
        float totalWeight = 0;
        for (int k = 0; k < 17; k++) {
            double dis = Math.sqrt((pose1[k * 3] - pose2[k * 3]) * (pose1[k * 3] - pose2[k * 3]) +
                    (pose1[k * 3 + 1] - pose2[k * 3 + 1]) * (pose1[k * 3 + 1] - pose2[k * 3 + 1]));
            float normDis = (float) (Math.min(dis, dis2) / dis2);
            float curWeight = pose1[k * 3 + 2] + pose2[k * 3 + 2];
            totalDis += curWeight * normDis;
            totalWeight += curWeight;
        }
        if (totalWeight <= 0) {
            return 0;
        } else {
            return totalDis / totalWeight;
        }
    }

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
     * Boxes are corners {left, top, right, bottom}, and the result is the intersection area over
     * the union area.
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
     * Counts up from 1 and wraps back to 1 after Integer.MAX_VALUE, so it never returns 0.
     */
    public static int genNewId() {
        if (curId < Integer.MAX_VALUE) {
            curId += 1;
        } else {
            curId = 1;
        }
        return curId;
    }

    /**
     * Returns null only for a null or empty current array. Ids are written into the current poses
     * in place.
     */
    public static Pair<float[], BoxPose[]> reOrderPoses(BoxPose[] lastFramePose, BoxPose[] boxPoses, float width, float height) {
        if (boxPoses == null || boxPoses.length <= 0) {
            return null;
        }
        float[] posesArr = new float[1 + 17 * 2 * boxPoses.length];
        posesArr[0] = boxPoses.length;
        BoxPose[] newBoxPoses = new BoxPose[boxPoses.length];
        // With no previous frame, each pose gets a fresh id and the input order is kept.
        if (lastFramePose == null || lastFramePose.length <= 0) {
            for (int i = 0; i < boxPoses.length; i++) {
                BoxPose curBoxPose = boxPoses[i];
                curBoxPose.id = genNewId();
                newBoxPoses[i] = curBoxPose;
                for (int j = 0; j < 17; j++) {
                    posesArr[1 + i * 17 * 2 + j * 2] = curBoxPose.pose[j * 3] * width;
                    posesArr[1 + i * 17 * 2 + j * 2 + 1] = curBoxPose.pose[j * 3 + 1] * height;
                }
            }
        } else {
            int fromCnt = lastFramePose.length;
            int toCnt = boxPoses.length;
            // disArr[i][j] is the distance from previous pose i to current pose j.
            float[][] disArr = new float[fromCnt][toCnt];
            for (int i = 0; i < fromCnt; i++) {
                for (int j = 0; j < toCnt; j++) {
                    disArr[i][j] = dis_pose(lastFramePose[i].pose, boxPoses[j].pose, width / height);
                }
            }
            // Repeatedly take the globally closest pair, inherit its id, and exclude its row and column.
            for (int i = 0; i < Math.min(fromCnt, toCnt); i++) {
                int curFrom = -1;
                int curTo = -1;
                // Starting at 1 with strict less-than means a pair at distance 1 never matches.
                // Ties go to the first pair in row-major order, and entries set to -1 are skipped.
                float minDis = 1f;
                for (int j = 0; j < disArr.length; j++) {
                    for (int k = 0; k < disArr[j].length; k++) {
                        float curDis = disArr[j][k];
                        if (curDis >= 0f && curDis < minDis) {
                            curFrom = j;
                            curTo = k;
                            minDis = curDis;
                        }
                    }
                }
                // A round that finds no pair below 1 changes nothing, so fewer than min(fromCnt,
                // toCnt) pairs may be made.
                if(curFrom >= 0 && curTo >= 0  && minDis >= 0f && minDis < 1f){
                    // Example: previous ids are 5 and 7. If current A is closest to 7 and B is
                    // closest to 5, A takes 7 and B takes 5.
                    boxPoses[curTo].id = lastFramePose[curFrom].id;
                    for(int j = 0; j < disArr.length; j++){
                        disArr[j][curTo] = -1f;
                    }
                    for(int k = 0; k < disArr[curFrom].length; k++){
                        disArr[curFrom][k] = -1f;
                    }
                }
            }
            // Poses still at id 0 get new ids. This covers unmatched poses and poses matched to a
            // previous pose whose id was 0. A pose that arrived with a nonzero id and found no
            // match keeps that id.
            for (BoxPose boxPose : boxPoses) {
                if (boxPose.id == 0) {
                    boxPose.id = genNewId();
                }
            }
            ArrayList<BoxPose> newOrderBoxPoses = new ArrayList<>();
            for (BoxPose boxPos : boxPoses) {
                newOrderBoxPoses.add(boxPos);
            }
            // Sorting by id keeps each person in the same slot across frames. Continuing the
            // example, an unmatched C gets the next counter value, say 9, and the order becomes B,
            // A, C.
            Collections.sort(newOrderBoxPoses, HPEUtil2::compareByIdV2);

            if (newOrderBoxPoses.size() != toCnt) {
                return null;
            }
            for (int i = 0; i < newOrderBoxPoses.size(); i++) {
                BoxPose newBoxPose = newOrderBoxPoses.get(i);
                newBoxPoses[i] = newBoxPose;
                for (int j = 0; j < 17; j++) {
                    posesArr[1 + i * 17 * 2 + j * 2] = newBoxPose.pose[j * 3] * width;
                    posesArr[1 + i * 17 * 2 + j * 2 + 1] = newBoxPose.pose[j * 3 + 1] * height;
                }
            }
        }

        return new Pair<>(posesArr, newBoxPoses);
    }

    /**
     * Performs the same matching as reOrderPoses but builds no coordinate array. The caller's
     * poses are relabelled and, when a previous frame exists, sorted by id in place.
     */
    public static void reOrderPoses2(BoxPose[] lastFramePose, BoxPose[] boxPoses, float width, float height) {
        if (boxPoses == null || boxPoses.length <= 0) {
            return;
        }
        // Without a previous frame the array is not sorted, but the fresh ids rise with position
        // unless the counter wraps.
        if (lastFramePose == null || lastFramePose.length <= 0) {
            for (int i = 0; i < boxPoses.length; i++) {
                BoxPose curBoxPose = boxPoses[i];
                curBoxPose.id = genNewId();
            }
        } else {
            int fromCnt = lastFramePose.length;
            int toCnt = boxPoses.length;
            float[][] disArr = new float[fromCnt][toCnt];
            for (int i = 0; i < fromCnt; i++) {
                for (int j = 0; j < toCnt; j++) {
                    disArr[i][j] = dis_pose(lastFramePose[i].pose, boxPoses[j].pose, width / height);
                }
            }
            for (int i = 0; i < Math.min(fromCnt, toCnt); i++) {
                int curFrom = -1;
                int curTo = -1;
                float minDis = 1f;
                for (int j = 0; j < disArr.length; j++) {
                    for (int k = 0; k < disArr[j].length; k++) {
                        float curDis = disArr[j][k];
                        if (curDis >= 0f && curDis < minDis) {
                            curFrom = j;
                            curTo = k;
                            minDis = curDis;
                        }
                    }
                }
                if(curFrom >= 0 && curTo >= 0  && minDis >= 0f && minDis < 1f){
                    boxPoses[curTo].id = lastFramePose[curFrom].id;
                    for(int j = 0; j < disArr.length; j++){
                        disArr[j][curTo] = -1f;
                    }
                    for(int k = 0; k < disArr[curFrom].length; k++){
                        disArr[curFrom][k] = -1f;
                    }
                }
            }
            for (BoxPose boxPose : boxPoses) {
                if (boxPose.id == 0) {
                    boxPose.id = genNewId();
                }
            }

            // Sorting in place changes the order of the caller's array, so indexes taken before
            // the call no longer point to the same poses.
            Arrays.sort(boxPoses, HPEUtil2::compareById);
        }
    }
}
