package com.prilaren.hpe.model;

/**
 * One person's pose from the pose model: 17 key points as (x, y, score) triples, x and y relative
 * to the frame. id is 0 until the frame-to-frame tracking gives the person one.
 */
public class BoxPose {
    public int id;
    public float[] pose;
}
