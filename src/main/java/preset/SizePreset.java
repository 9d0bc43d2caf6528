/*
 * Size presets, each holding a single int, max. Many constants share a value, for instance 4000,
 * 3840 and 2560 each occur in several groups, so max alone cannot tell presets apart.
 */
package preset;

public enum SizePreset {

    SIZE_4K_1_1(4000),
    SIZE_2K_1_1(2000),
    SIZE_1080P_1_1(1088),
    SIZE_720P_1_1(720),

    SIZE_4K(3840),
    SIZE_2K(2560),
    SIZE_1080P(1920),
    SIZE_720P(1280),
    SIZE_480P(854),

    SIZE_4K_3_4(4000),
    SIZE_2K_3_4(2560),
    SIZE_1080P_3_4(1440),
    SIZE_720P_3_4(960),
    SIZE_480P_3_4(640),

    SIZE_4K_2_3(4000),
    SIZE_2K_2_3(2560),
    SIZE_1080P_2_3(1620),
    SIZE_720P_2_3(1080),

    SIZE_4K_235(3840),
    SIZE_2K_235(2560),
    SIZE_1080P_235(1920),
    SIZE_720P_235(1280),

    SIZE_4K_4_3(4000),
    SIZE_2K_4_3(2560),
    SIZE_1080P_4_3(1920),
    SIZE_720P_4_3(1280),
    SIZE_480P_4_3(640),

    SIZE_4K_3_2(3840),
    SIZE_2K_3_2(2560),
    SIZE_1080P_3_2(1620),
    SIZE_720P_3_2(1080),

    SIZE_4K_16_9(3840),
    SIZE_2K_16_9(2560),
    SIZE_1080P_16_9(1920),
    SIZE_720P_16_9(1280);

    /**
     * Set only through the constructor; never changes after the enum is initialised.
     */
    public final int max;

    SizePreset(int max) {
        this.max = max;
    }
}
