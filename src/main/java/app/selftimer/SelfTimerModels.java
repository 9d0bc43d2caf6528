/*
 * Builds the three option models of the self-timer panel: delay, interval between shots and shot
 * count. Each model pairs numeric applyValues with display labels of the same length, which
 * adapters read together by position. One shared instance is built in the static initializer when
 * the class first loads.
 */
package app.selftimer;

import com.weltetec.depthEditor.R;
import com.weltetec.depthEditor.app.page.camera.UIOverlay.featureView.continuousShootOperationView.ContinuousShootOperationModel;

import java.util.Arrays;

import com.weltetec.depthEditor.app.App;
import device.DeviceCapability;

public final class SelfTimerModels {

    public static final SelfTimerModels instance;

    public final ContinuousShootOperationModel timer;
    public final ContinuousShootOperationModel speed;
    public final ContinuousShootOperationModel number;

    /**
     * Reads strings from App.context, so this class must not load before that context is
     * set.
     */
    public SelfTimerModels() {
        {
            this.timer = new ContinuousShootOperationModel();
            // Delays in seconds; labels match applyValues one for one, so both lists must change
            // together.
            this.timer.applyValues = Arrays.asList(0F, 3F, 5F, 10F, 15F, 30F);
            this.timer.showValues = Arrays.asList("0s", "3s", "5s", "10s", "15s", "30s");
            this.timer.id = "timer";
            this.timer.Title = App.context.getString(R.string.opp_timer_title);
            this.timer.describe = App.context.getString(R.string.opp_timer_detail);
            this.timer.tip = App.context.getString(R.string.opp_timer_detail);
        }
        {
            this.speed = new ContinuousShootOperationModel();
            this.speed.id = "speed";
            this.speed.Title = App.context.getString(R.string.opp_speed_title);
            // Speed and number get their value lists below, since both depend on the device mode.
            this.speed.describe = "";
            this.speed.tip = App.context.getString(R.string.opp_speed_detail);
        }
        {
            this.number = new ContinuousShootOperationModel();
            this.number.id = "number";
            this.number.Title = App.context.getString(R.string.opp_numbers_title);
            this.number.describe = "";
            this.number.tip = App.context.getString(R.string.opp_numbers_detail);
            // With assist mode on, speed offers half-second to 5-second steps and count goes up to
            // 100 shots; otherwise speed is 1 to 5 seconds and count goes up to 50.
            if (DeviceCapability.CameraAssistMode.isEnabled()) {
                this.speed.applyValues = Arrays.asList(0.5F, 1F, 2F, 3F, 4F, 5F);
                this.speed.showValues = Arrays.asList("0.5s", "1s", "2s", "3s", "4s", "5s");
                this.number.applyValues = Arrays.asList(3F, 5F, 8F, 10F, 15F, 20F, 50F, 100F);
                this.number.showValues = Arrays.asList("3", "5", "8", "10", "15", "20", "50", "100");
            } else {
                this.speed.applyValues = Arrays.asList(1F,2F,3F,5F);
                this.speed.showValues = Arrays.asList("1s","2s","3s","5s");
                this.number.applyValues = Arrays.asList(3F, 5F, 8F, 10F, 15F, 20F, 30F, 50F);
                this.number.showValues = Arrays.asList("3", "5", "8", "10", "15", "20", "30", "50");
            }
        }
    }

    static {
        // Created once when the class initializes; every caller shares this instance and its
        // lists.
        instance = new SelfTimerModels();
    }

}
