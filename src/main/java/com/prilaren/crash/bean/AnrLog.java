package com.prilaren.crash.bean;

import com.fasterxml.jackson.annotation.JsonIgnore;

import java.util.Arrays;

/** An ANR: the process (or activity) that stopped answering, and the main thread's stack then. */
public class AnrLog {
    public String activity;
    public StackTraceElement[] stackTracks;

    public AnrLog() {
    }

    /** Keeps the given stack trace array itself, not a copy. */
    public AnrLog(String activity, StackTraceElement[] stackTrace) {
        this.activity = activity;
        this.stackTracks = stackTrace;
    }

    /** Same activity and the same frames in the same order. */
    @JsonIgnore
    public boolean equalsObj(AnrLog other) {
        if (this.activity == null ? other.activity != null : !this.activity.equals(other.activity)) {
            return false;
        }
        return Arrays.equals(this.stackTracks, other.stackTracks);
    }

    /** One "\tat frame" line a frame; "" without a stack trace. */
    @JsonIgnore
    public String getStackTraceContent() {
        if (this.stackTracks == null) {
            return "";
        }
        StringBuilder result = new StringBuilder();
        for (StackTraceElement element : this.stackTracks) {
            result.append("\tat ").append(element).append('\n');
        }
        return result.toString();
    }
}
