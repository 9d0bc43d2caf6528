/*
 * Holds the continuous-shoot timer, speed and number settings, each as an applied value, a
 * selected index and a display label taken from the shared option models. The constructor fills
 * defaults from fixed indices, then queues a load task on the shoot executor whose callback,
 * loadSettings, copies the executor model's stored values and looks up their indices and labels.
 * applySettings writes the three values back to that model and queues another task, but only while
 * pendingApply is set. The static unlock checks lock some speed and number values unless a benefit
 * or the vip item is active.
 */
package app.selftimer;

import com.weltetec.depthEditor.app.page.camera.UIOverlay.featureView.continuousShootOperationView.ContinuousShootOperationModel;
import com.weltetec.depthEditor.app.page.camera.UIOverlay.featureView.continuousShootOperationView.model.ContinuousOperationModel;
import com.weltetec.depthEditor.app.serviceManager.NewUserBenefitManager;

import device.DeviceCapability;

import executor.factory.ShootOperationExecutor;

import app.entitlement.PayRecordManager;

/**
 * Owns timer/speed/number state, loading of the saved settings, and
 * the (un)locking rules for speed and number.
 */
public final class ContinuousShootController {

    public final ContinuousShootOperationModel timerModel;
    public final ContinuousShootOperationModel speedModel;
    public final ContinuousShootOperationModel numberModel;

    /**
     * Applied values are matched against applyValues by exact float equality in loadSettings, so a
     * stored value must equal a list entry bit for bit to move the index and label.
     */
    public float timer, speed, number;
    public int timerSel, speedSel, numberSel;
    public String timerLabel, speedLabel, numberLabel;

    public final int numberMax;

    public boolean pendingApply;
    public PanelHost pageTool;

    public ContinuousShootController()
    {
        SelfTimerModels models = SelfTimerModels.instance;
        this.timerModel = models.timer;
        this.speedModel = models.speed;
        this.numberModel = models.number;
        this.numberMax = 3;

        // 初始默认是哪个
        int defTimerIdx = 1;
        // The default indices must lie inside every model's lists or get throws; index 3 needs the
        // number model to have at least four entries.
        int defSpeedIdx = 1;
        int defNumIdx = 3;

        timerLabel = timerModel.showValues.get(defTimerIdx);
        timer = timerModel.applyValues.get(defTimerIdx);
        timerSel = defTimerIdx;

        speedLabel = speedModel.showValues.get(defSpeedIdx);
        speed = speedModel.applyValues.get(defSpeedIdx);
        speedSel = defSpeedIdx;

        numberLabel = numberModel.showValues.get(defNumIdx);
        number = numberModel.applyValues.get(defNumIdx);
        numberSel = defNumIdx;

        // Load the stored model on the worker, then pick up the user's values
        ShootOperationExecutor operationExecutor = ShootOperationExecutor.instance;
        Runnable onLoaded = this::loadSettings;
        // Loading runs on the executor. loadSettings runs only when the load task invokes the callback,
        // and it then overwrites these defaults.
        operationExecutor.executor.execute(new app.camera.callback.TaskRunnable(5, operationExecutor, onLoaded));
    }

    /**
     * A new-user benefit or a valid vip item unlocks every speed; otherwise the locked pair
     * depends on the device, for example 30 is allowed where aggressive render is reported but
     * locked elsewhere.
     */
    public static boolean isSpeedUnlocked(float value) {
        if (NewUserBenefitManager.isCameraBenefitActive() || PayRecordManager.PayRecordManagerHolder.INSTANCE.isItemValid("vip")) {
            return true;
        }

        if (DeviceCapability.instance.isMagic5AggressiveRender()) {
            return !(value == 50f || value == 100f);
        }

        return !(value == 30f || value == 50f);

    }

    public static boolean isNumberUnlocked(float value) {
        if (NewUserBenefitManager.isCameraBenefitActive() || PayRecordManager.PayRecordManagerHolder.INSTANCE.isItemValid("vip")) {
            return true;
        }
        // Without benefit or vip only exactly 0.5 is locked; every other number value passes.
        return !(value == 0.5f);
    }

    public final void applySettings() {
        // 幂等
        if (!pendingApply) {
            return;
        }
        // Clearing the flag before queueing means a second call returns at once until pendingApply
        // is set true again.
        pendingApply = false;

        ShootOperationExecutor operationExecutor = ShootOperationExecutor.instance;
        // The shared executor model receives the values on the calling thread, then the task is
        // queued.
        ContinuousOperationModel op = operationExecutor.model;
        op.number = number;
        op.speed = speed;
        op.timer = timer;
        operationExecutor.executor.execute(new androidx.activity.MultiActionRunnable(operationExecutor, 9));
    }

    /** The page state's controller that the old camera page's overlay binds (nothing opens that page). */
    public ContinuousShootController boundState;

    public final void bindState(ContinuousShootController state) {
        this.boundState = state;
    }

    /**
     * Takes the bound controller's values, as the old page's overlay refreshes it on each event;
     * the live page's SelfTimerPanel never binds one.
     */
    public final void update(android.view.ViewGroup root) {
        ContinuousShootController s = boundState;
        // A null binding or a binding to itself leaves the current values as they are.
        if (s == null || s == this) {
            return;
        }
        // All nine fields are copied together so value, index and label stay consistent with the
        // bound controller.
        timer = s.timer;
        speed = s.speed;
        number = s.number;
        timerSel = s.timerSel;
        speedSel = s.speedSel;
        numberSel = s.numberSel;
        timerLabel = s.timerLabel;
        speedLabel = s.speedLabel;
        numberLabel = s.numberLabel;
    }

    public final void loadSettings() {
        ContinuousOperationModel op = ShootOperationExecutor.instance.model;
        number = op.number;
        speed = op.speed;
        timer = op.timer;

        // 读取配置后的用户上一次设定值

        for (int i = 0; i < timerModel.applyValues.size(); i++) {
            float val = timerModel.applyValues.get(i);
            if (val == timer) {
                timerLabel = timerModel.showValues.get(i);
                timerSel = i;
                break;
            }
        }
        for (int i = 0; i < speedModel.applyValues.size(); i++) {
            float val = speedModel.applyValues.get(i);
            if (val == speed) {
                speedLabel = speedModel.showValues.get(i);
                speedSel = i;
                break;
            }
        }
        for (int i = 0; i < numberModel.applyValues.size(); i++) {
            float val = numberModel.applyValues.get(i);
            if (val == number) {
                numberLabel = numberModel.showValues.get(i);
                numberSel = i;
                break;
            }
        }
    }

}
