package com.prilaren.deviceinfo.config;

/** The device config's version header; the copy with the higher version is the one used. */
public class Config {
    public int version;

    public int getVersion() {
        return version;
    }
}
