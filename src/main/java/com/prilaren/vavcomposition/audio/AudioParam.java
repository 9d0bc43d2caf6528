/*
 * Plain holder for one sound's settings: id and path, source and global begin times, source
 * duration, volume, speed, optional keyframe arrays and the pitch flag, with a readable toString.
 */
package com.prilaren.vavcomposition.audio;

import java.util.Arrays;

public class AudioParam {

    public int soundId;
    public String soundPath;
    public long srcBeginTime;
    public long globalBeginTime;
    public long srcDuration;
    public float volume;
    public float speed;
    public double[] keyframeSrcTimes;
    public float[] keyframeVolumes;
    public boolean changePitchWhenAudioSpeedChanged;

    /**
     * Stores every argument as given, with no checks; the two arrays are kept by reference, so
     * later changes the caller makes to them show up here.
     */
    public AudioParam(int soundId,
                      String soundPath, long srcBeginTime, long globalBeginTime, long srcDuration,
                      float volume, float speed,
                      double[] keyframeSrcTimes, float[] keyframeVolumes,
                      boolean changePitchWhenAudioSpeedChanged) {
        this.soundId = soundId;
        this.soundPath = soundPath;
        this.srcBeginTime = srcBeginTime;
        this.globalBeginTime = globalBeginTime;
        this.srcDuration = srcDuration;
        this.volume = volume;
        this.speed = speed;
        this.keyframeSrcTimes = keyframeSrcTimes;
        this.keyframeVolumes = keyframeVolumes;
        this.changePitchWhenAudioSpeedChanged = changePitchWhenAudioSpeedChanged;
    }

    @Override
    public String toString() {
        // Arrays.toString prints each array's elements, or "null" for a missing array, instead of
        // the array's identity hash.
        return "AudioParam{" +
                "soundId=" + soundId +
                ", soundPath='" + soundPath + '\'' +
                ", srcBeginTime=" + srcBeginTime +
                ", globalBeginTime=" + globalBeginTime +
                ", srcDuration=" + srcDuration +
                ", volume=" + volume +
                ", speed=" + speed +
                ", keyframeSrcTimes=" + Arrays.toString(keyframeSrcTimes) +
                ", keyframeVolumes=" + Arrays.toString(keyframeVolumes) +
                ", changePitchWhenAudioSpeedChanged=" + changePitchWhenAudioSpeedChanged +
                '}';
    }
}
