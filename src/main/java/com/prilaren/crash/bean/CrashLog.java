package com.prilaren.crash.bean;

/**
 * One recorded crash (type 0, with exception) or ANR (type 1, with anr): how often it happened,
 * when last, and whether it is marked resolved.
 */
public class CrashLog {
    public int type;
    public long lastCrashTime;
    public int crashCount;
    public boolean resolved;
    public ExceptionLog exception;
    public AnrLog anr;
}
