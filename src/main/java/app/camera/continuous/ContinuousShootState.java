/*
 * Holds the continuous-shoot settings, timer, speed and shot count, each as an option list from
 * SelfTimerModels.instance plus a selected index and an applied value. The constructor picks
 * defaults by index. loadSettings replaces the values with those in ShootOperationExecutor's model
 * and looks up the matching indices. Guide views and click listeners read and write these public
 * fields directly.
 */
package app.camera.continuous;

import com.weltetec.depthEditor.app.page.camera.UIOverlay.featureView.continuousShootOperationView.ContinuousShootOperationModel;
import com.weltetec.depthEditor.app.page.camera.UIOverlay.featureView.continuousShootOperationView.model.ContinuousOperationModel;

import app.selftimer.SelfTimerModels;
import executor.factory.ShootOperationExecutor;

public final class
ContinuousShootState {
    public boolean enabled;
    public final ContinuousShootOperationModel timerOptions;
    public int timerIndex;
    public float timer;
    public final ContinuousShootOperationModel speedOptions;
    public int speedIndex;
    /**
     * These initial values are replaced in the constructor by entries from the option lists.
     */
    public float speed = 0.5F;
    public final ContinuousShootOperationModel numberOptions;
    public int numberIndex;
    public float number = 3.0F;
    public BottomMenuUiState listener;

    public ContinuousShootState() {
        SelfTimerModels models = SelfTimerModels.instance;
        this.timerOptions = models.timer;
        this.speedOptions = models.speed;
        this.numberOptions = models.number;

        // Default selections
        String timerValue = this.timerOptions.showValues.get(1);
        // Defaults use index 1 for timer and speed and index 3 for number, so those lists need at
        // least two and four entries.
        this.timer = this.timerOptions.applyValues.get(1);
        this.timerIndex = 1;
        String speedValue = this.speedOptions.showValues.get(1);
        this.speed = this.speedOptions.applyValues.get(1);
        this.speedIndex = 1;
        String numberValue = this.numberOptions.showValues.get(3);
        this.number = this.numberOptions.applyValues.get(3);
        this.numberIndex = 3;
    }

    public final void loadSettings() {
        // Values are copied first; an index changes only when an exactly equal float is found in
        // applyValues, so a value missing from the list keeps the old index.
        ContinuousOperationModel model = ShootOperationExecutor.instance.model;
        this.number = model.number;
        this.speed = model.speed;
        this.timer = model.timer;

        int i;
        for (i = 0; i < this.timerOptions.applyValues.size(); ++i) {
            if (this.timerOptions.applyValues.get(i) == this.timer) {
                String value = this.timerOptions.showValues.get(i);
                this.timerIndex = i;
                break;
            }
        }

        for (i = 0; i < this.speedOptions.applyValues.size(); ++i) {
            if (this.speedOptions.applyValues.get(i) == this.speed) {
                String value = this.speedOptions.showValues.get(i);
                this.speedIndex = i;
                break;
            }
        }

        for (i = 0; i < this.numberOptions.applyValues.size(); ++i) {
            if (this.numberOptions.applyValues.get(i) == this.number) {
                String value = this.numberOptions.showValues.get(i);
                this.numberIndex = i;
                break;
            }
        }

    }
}
