/*
 * Screen for filling in and submitting a refund request: a reason, detail text, an order number,
 * an amount, an ID, and up to three images in each of two picture groups. Every edit re-runs
 * validateForm(false), whose result becomes the submit button's selected state. validateForm(true)
 * instead shows the errors and scrolls to the first one. An image pick goes through
 * requestImagePick, the system picker and onActivityResult, then ImagePickTask on its own thread,
 * then AddImageRunnable back on the UI thread, which calls addDealPic or addOtherPic for the group
 * named by pendingPickView. submit() serializes the fields to JSON, passes them through
 * CommonUtils.encryptString and posts them, and SubmitCallback posts the outcome through
 * runIfAlive.
 */
package com.prilaren.feedback;

import android.animation.ValueAnimator;
import android.app.ActivityManager;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.HandlerThread;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.prilaren.feedback.http.request.UserDeviceInfoDTO;
import com.prilaren.feedback.http.request.WechatRefundApplyRequest;
import com.prilaren.feedback.http.response.WechatRefundReasonResponse;
import com.prilaren.feedback.refund.model.WechatRefund;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.Semaphore;

import appcontext.ContextHolder;
import depth.util.DepthUtils;
import geometry.PointMapCache;
import app.imageutils.CommonUtils;
import app.net.HttpClient;
import app.net.HttpException;
import app.net.LoggingResponseCallback;
import androidx.core.content.PermissionChecker;
import androidx.core.app.ActivityCompat;
import refund.ui.IgnoreClickListener;
import refund.ui.LoadingSpinnerController;
import refund.ui.RemoveItemClickListener;
import refund.ui.PreviewHolder;
import refund.ui.RoundedImageCard;
import app.feedback.FeedbackHelper;
import feedback.keyboard.KeyboardVisibilityObserver;
import app.ui2.FullscreenActivity;
import app.util.ViewUtils;
import util2.DeviceMemory;
import util2.FileUtils2;
import util2.JsonUtils;
import app.util3.AnalyticsState;

import feedback.ui.PreviewRemoveCallback;
import feedback.ui.RefundInputWatcher;
import feedback.ui.RefundPicSizeRunnable;
import feedback.ui.RefundPicSizeRunnableAlt;
import feedback.ui.RefundReasonDialogClick;
import feedback.ui.RefundReasonDialogClickAlt;
import feedback.ui.RefundReasonCallback;
import feedback.ui.ShowSubmitErrorRunnable;
import feedback.ui.UploadImagesRunnable;

import okhttp3.MultipartBody;
import okhttp3.Request;

public class RefundFormActivity extends FullscreenActivity implements View.OnClickListener {
    /**
     * Chosen once when the class loads. SDK 34 and up gets the two media permissions plus the
     * partial-selection one, SDK 33 gets only the two media permissions, and anything older gets
     * the legacy external storage read and write permissions.
     */
    public static final String[] permissions = Build.VERSION.SDK_INT >= 34
            ? new String[]{"android.permission.READ_MEDIA_IMAGES", "android.permission.READ_MEDIA_VIDEO", "android.permission.READ_MEDIA_VISUAL_USER_SELECTED"}
            : Build.VERSION.SDK_INT == 33
            ? new String[]{"android.permission.READ_MEDIA_IMAGES", "android.permission.READ_MEDIA_VIDEO"}
            : new String[]{"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};

    /**
     * 10001 and 10002 name the picture group and double as permission request codes. Every picker
     * launch uses 10003, so the group travels in pendingPickView instead.
     */
    private static final int REQUEST_CODE_DEAL_PIC = 10001;
    private static final int REQUEST_CODE_OTHER_PIC = 10002;
    private static final int REQUEST_CODE_PICK_IMAGE = 10003;
    public ViewGroup container;
    public ScrollView scrollView;
    public WechatRefund refundModel;
    public RelativeLayout topToggleLayout;
    public RelativeLayout bottomToggleLayout;
    public TextView submitButton;
    /**
     * Last EditText touched, set by touchListener; textWatcher updates the detail counter only
     * while this is detailEdit.
     */
    public EditText focusedEdit;
    public EditText detailEdit;
    public EditText orderNumEdit;
    public EditText amountEdit;
    public EditText wechatIdEdit;
    public TextView reasonText;
    public TextView reasonHintText;
    public TextView reasonError;
    public TextView detailError;
    public TextView detailCountText;
    public TextView orderNumError;
    public TextView amountLabel;
    public TextView amountError;
    public TextView dealPicError;
    public TextView dealPicCountText;
    public TextView wechatIdError;
    public TextView otherPicCountText;
    public TextView uploadHintText;
    public LinearLayout dealPicsLayout;
    public ImageView dealPicAddButton;
    public LinearLayout otherPicsLayout;
    public ImageView otherPicAddButton;
    public FrameLayout overlayMask;
    public LinearLayout panelLayout;
    public LinearLayout addPanel;
    public LinearLayout panelContent;
    public ImageView closeButton;
    /**
     * Created lazily by showLoading and null until then; every place that hides it null-checks it
     * first.
     */
    public LoadingSpinnerController loadingView;
    public View pendingPickView;
    /**
     * Built on the first opening and reused after that; togglePanel ignores calls while it runs.
     */
    public ValueAnimator panelAnimator;
    /**
     * Side length in pixels of each new picture card in the matching group.
     */
    public int dealPicSize;
    public int otherPicSize;
    /**
     * External files dir when media is mounted, otherwise the internal files dir. It stays null if
     * neither resolves, which turns off saveDraft and buildImageUrl.
     */
    public String cacheDir;
    public SharedPreferences prefs;
    public boolean submitting;
    public HandlerThread workerThread;
    public Handler workerHandler;
    /**
     * saveDraft does nothing while this is nonzero.
     */
    public int uploadingCount;
    /**
     * Both map a card's random UUID tag to the local image path. Insertion order is kept, so the
     * draft lists images in the order they were added.
     */
    public final LinkedHashMap<Object, String> otherPicPaths = new LinkedHashMap<>();
    public final LinkedHashMap<Object, String> dealPicPaths = new LinkedHashMap<>();
    /**
     * Raw lists copied into the request by submit(); their contents, not the local paths above,
     * are what gets sent.
     */
    public final ArrayList otherPics = new ArrayList();
    public final ArrayList dealPics = new ArrayList();
    /**
     * Starts true and is cleared in onCreate, so runIfAlive drops tasks both before creation and
     * after onDestroy.
     */
    public boolean destroyed = true;
    public final Semaphore uploadPermits = new Semaphore(2);

    /**
     * Starts the worker thread, resolves cacheDir, binds every view, fills the reason list and
     * wires the listeners. The worker task is posted last, after every field has been assigned.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        int orderMoney;
        super.onCreate(savedInstanceState);
        setContentView(2131558489);
        this.destroyed = false;
        // The HandlerThread's looper backs workerHandler, and onDestroy quits it.
        this.workerThread = new HandlerThread("RefundForm");
        this.workerThread.start();
        this.workerHandler = new Handler(this.workerThread.getLooper());
        File baseDir = null;
        // getExternalFilesDir can return null when storage is unavailable, hence the fallback to
        // internal storage.
        boolean mediaMounted = Environment.getExternalStorageState().equals("mounted");
        if (mediaMounted) {
            baseDir = ContextHolder.baseContext.getExternalFilesDir("");
        }
        if (baseDir == null) {
            baseDir = ContextHolder.baseContext.getFilesDir();
        }
        if (baseDir != null) {
            this.cacheDir = baseDir.getAbsolutePath();
        }
        this.container = findViewById(2131364250);
        this.scrollView = (ScrollView) findViewById(2131364455);
        this.closeButton = (ImageView) findViewById(2131361970);
        this.topToggleLayout = (RelativeLayout) findViewById(2131364172);
        this.bottomToggleLayout = (RelativeLayout) findViewById(2131364173);
        this.detailEdit = (EditText) findViewById(2131362574);
        this.detailCountText = (TextView) findViewById(2131364967);
        this.dealPicCountText = (TextView) findViewById(2131365002);
        this.otherPicCountText = (TextView) findViewById(2131365213);
        this.uploadHintText = (TextView) findViewById(2131365214);
        this.dealPicsLayout = (LinearLayout) findViewById(2131363607);
        this.otherPicsLayout = (LinearLayout) findViewById(2131363652);
        this.dealPicAddButton = (ImageView) findViewById(2131362486);
        this.otherPicAddButton = (ImageView) findViewById(2131362485);
        this.overlayMask = (FrameLayout) findViewById(2131362714);
        this.panelLayout = (LinearLayout) findViewById(2131363685);
        this.panelContent = (LinearLayout) findViewById(2131363686);
        this.reasonText = (TextView) findViewById(2131365339);
        this.reasonHintText = (TextView) findViewById(2131365340);
        this.orderNumEdit = (EditText) findViewById(2131362594);
        this.amountEdit = (EditText) findViewById(2131362596);
        this.amountLabel = (TextView) findViewById(2131365623);
        this.wechatIdEdit = (EditText) findViewById(2131362599);
        this.addPanel = (LinearLayout) findViewById(2131363704);
        this.reasonError = (TextView) findViewById(2131365349);
        this.detailError = (TextView) findViewById(2131365346);
        this.orderNumError = (TextView) findViewById(2131365348);
        this.amountError = (TextView) findViewById(2131365350);
        this.dealPicError = (TextView) findViewById(2131365347);
        this.wechatIdError = (TextView) findViewById(2131365351);
        this.submitButton = (TextView) findViewById(2131365466);

        // populate refund reasons
        WechatRefundReasonResponse reasonResponse = new WechatRefundReasonResponse();
        // Five fixed reasons go to ReasonListRenderer at once, before the server request below is
        // made; the server's reply is handled by RefundReasonCallback.
        reasonResponse.reasons = Arrays.asList(
                new WechatRefundReasonResponse.WechatRefundReasonConfig("\u91cd\u590d\u6263\u6b3e"),
                new WechatRefundReasonResponse.WechatRefundReasonConfig("\u4ed8\u6b3e\u540e\u672a\u80fd\u6210\u529f\u89e3\u9501VIP\u8d44\u6e90"),
                new WechatRefundReasonResponse.WechatRefundReasonConfig("\u5bf9\u5546\u54c1\u6216\u670d\u52a1\u4e0d\u6ee1\u610f"),
                new WechatRefundReasonResponse.WechatRefundReasonConfig("\u5b58\u5728\u5e94\u7528BUG"),
                new WechatRefundReasonResponse.WechatRefundReasonConfig("\u5176\u4ed6\u539f\u56e0"));
        this.runIfAlive(new ReasonListRenderer(this, reasonResponse));

        FeedbackHelper helper = FeedbackHelper.getInstance();
        RefundReasonCallback reasonCallback = new RefundReasonCallback(this);
        HashMap reasonParams = new HashMap<>(1);
        reasonParams.put("appId", helper.extraField);
        // The form body carries only the appId taken from FeedbackHelper.extraField.
        HttpClient.INSTANCE.postForm("https://api.service.example/guest/list/refund/reason",
                reasonParams, new app.feedback.RefundReasonCallback(reasonCallback));

        // orderMoney is assigned 0 inside the call and then reused as the starting zero for both
        // picture counters.
        this.detailCountText.setText(this.getString(2131890456, orderMoney = 0));
        // View.post runs these later on the UI thread, once the layouts are attached, rather than
        // now inside onCreate.
        this.dealPicsLayout.post(new RefundPicSizeRunnable(this));
        this.dealPicCountText.setText(this.getString(2131887804, orderMoney));
        this.otherPicsLayout.post(new RefundPicSizeRunnableAlt(this));
        this.otherPicCountText.setText(this.getString(2131887804, orderMoney));

        // register click listeners
        this.closeButton.setOnClickListener(this);
        this.topToggleLayout.setOnClickListener(this);
        this.bottomToggleLayout.setOnClickListener(this);
        this.overlayMask.setOnClickListener(this);
        this.dealPicAddButton.setOnClickListener(this);
        this.otherPicAddButton.setOnClickListener(this);
        this.addPanel.setOnClickListener(this);
        this.submitButton.setOnClickListener(this);

        // register touch listeners
        this.detailEdit.setOnTouchListener(this.touchListener);
        this.orderNumEdit.setOnTouchListener(this.touchListener);
        this.amountEdit.setOnTouchListener(this.touchListener);
        this.wechatIdEdit.setOnTouchListener(this.touchListener);

        // register text change listeners
        this.detailEdit.addTextChangedListener(this.textWatcher);
        this.orderNumEdit.addTextChangedListener(this.textWatcher);
        // The amount field gets its own watcher because it rewrites the text while the user types;
        // it still re-validates the way textWatcher does.
        this.amountEdit.addTextChangedListener(new AmountWatcher(this.amountEdit));
        this.wechatIdEdit.addTextChangedListener(this.textWatcher);

        View decorView = this.getWindow().getDecorView();

        new KeyboardVisibilityObserver(decorView, new RefundInputWatcher(this));

        // RefundFormInitTask runs on the worker thread, off the UI thread.
        this.workerHandler.post(new RefundFormInitTask(this));
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        this.destroyed = true;
        // destroyed is set before quitting, and quit drops any messages still waiting in the
        // worker's queue.
        this.workerThread.quit();
    }

    /**
     * On each ACTION_DOWN, a touch outside the focused EditText hides the keyboard, clears focus
     * and returns without the panel check. Otherwise the keyboard is hidden when no EditText has
     * focus, and a touch outside panelLayout closes the panel. Bounds are exclusive: for a field
     * at left 40 with width 200, x must satisfy 40 < x < 240 to count as inside. The event always
     * reaches super.
     */
    @Override
    public final boolean dispatchTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            View focusedView = this.getCurrentFocus();
            boolean isEditTextFocused = focusedView instanceof EditText;
            if (isEditTextFocused) {
                int[] location = new int[]{0, 0};
                focusedView.getLocationInWindow(location);
                int left = location[0];
                int top = location[1];
                int bottom = top + focusedView.getHeight();
                int right = left + focusedView.getWidth();
                if (!(event.getX() > (float) left) || !(event.getX() < (float) right) || !(event.getY() > (float) top) || !(event.getY() < (float) bottom)) {
                    this.hideKeyboard();
                    focusedView.clearFocus();
                    return super.dispatchTouchEvent(event);
                }
            }

            if (!isEditTextFocused) {
                this.hideKeyboard();
            }

            int[] location = new int[]{0, 0};
            this.panelLayout.getLocationInWindow(location);
            int left = location[0];
            int top = location[1];
            int bottom = top + this.panelLayout.getHeight();
            int right = left + this.panelLayout.getWidth();
            if (!(event.getX() > (float) left) || !(event.getX() < (float) right) || !(event.getY() > (float) top) || !(event.getY() < (float) bottom)) {
                this.togglePanel(false);
            }
        }

        return super.dispatchTouchEvent(event);
    }

    @Override
    public final void onBackPressed() {
        // The draft is written before the default handling finishes the activity.
        this.saveDraft();
        super.onBackPressed();
    }

    @Override
    public void onClick(View view) {
        // Clicks are dropped whenever CommonUtils.tryAcquireClick() returns false, before any
        // branch runs.
        if (!CommonUtils.tryAcquireClick()) {
            return;
        }
        if (view == this.closeButton) {
            this.saveDraft();
            this.finish();
        } else if (view == this.topToggleLayout || view == this.bottomToggleLayout) {
            // The mask's visibility holds the panel's open state: if it is visible the click
            // closes the panel, otherwise it opens it.
            this.togglePanel(this.overlayMask.getVisibility() != View.VISIBLE);
        } else if (view == this.dealPicAddButton) {
            this.requestImagePick(REQUEST_CODE_DEAL_PIC);
        } else if (view == this.otherPicAddButton) {
            this.requestImagePick(REQUEST_CODE_OTHER_PIC);
        } else if (view == this.addPanel) {
            // Inflates a layer into container. Clicks on its root go to IgnoreClickListener, and
            // clicks on its image go to RemoveItemClickListener with a PreviewRemoveCallback for
            // this holder.
            ViewGroup parent = this.container;
            PreviewHolder holder = new PreviewHolder();
            View previewView = LayoutInflater.from(this).inflate(2131559381, parent, false);
            holder.rootView = previewView;
            parent.addView(previewView);
            holder.imageView = (ImageView) previewView.findViewById(2131361983);
            ((ImageView) previewView.findViewById(2131363321)).setImageResource(2131232451);
            previewView.setOnClickListener(new IgnoreClickListener());
            PreviewRemoveCallback previewCallback = new PreviewRemoveCallback(this, holder);
            holder.imageView.setOnClickListener(new RemoveItemClickListener(previewCallback));
        } else if (view == this.submitButton) {
            // Submission starts only when the selected state (the last validateForm(false) result)
            // is on and the spinner is not showing. A tap during loading therefore falls to
            // validateForm(true) instead.
            if (this.submitButton.isSelected()
                    && (this.loadingView == null || this.loadingView.container.getVisibility() != View.VISIBLE)) {
                this.showLoading();
                this.submitting = false;
                UploadImagesRunnable task = new UploadImagesRunnable(this);
                // Image upload runs on a fresh thread; showLoading was called first so the spinner
                // covers it.
                new Thread(task).start();
            } else {
                this.validateForm(true);
            }
        }
    }

    /**
     * On SDK 34 and up, a granted partial media permission skips the check entirely. Otherwise
     * every permission in the array must be granted. If any is missing, all are requested and
     * picking resumes in onRequestPermissionsResult.
     */
    public final void requestImagePick(int requestCode) {
        if (Build.VERSION.SDK_INT >= 34) {
            if (PermissionChecker.checkSelfPermission(this, "android.permission.READ_MEDIA_VISUAL_USER_SELECTED") != 0) {
                for (String permission : permissions) {
                    if (PermissionChecker.checkSelfPermission(this, permission) != 0) {
                        ActivityCompat.requestPermissions(this, permissions, requestCode);
                        return;
                    }
                }
            }
        } else {
            for (String permission : permissions) {
                if (PermissionChecker.checkSelfPermission(this, permission) != 0) {
                    ActivityCompat.requestPermissions(this, permissions, requestCode);
                    return;
                }
            }
        }

        // The group is saved in pendingPickView because the picker result only returns
        // REQUEST_CODE_PICK_IMAGE; any other request code does nothing.
        if (requestCode == REQUEST_CODE_DEAL_PIC) {
            this.pendingPickView = this.dealPicAddButton;
            Intent intent = new Intent();
            intent.setType("image/*");
            intent.setAction("android.intent.action.GET_CONTENT");
            this.startActivityForResult(intent, REQUEST_CODE_PICK_IMAGE);
        } else if (requestCode == REQUEST_CODE_OTHER_PIC) {
            this.pendingPickView = this.otherPicAddButton;
            Intent intent = new Intent();
            intent.setType("image/*");
            intent.setAction("android.intent.action.GET_CONTENT");
            this.startActivityForResult(intent, REQUEST_CODE_PICK_IMAGE);
        }
    }

    /**
     * Checks, in order: a reason, detail of at least 10 trimmed characters, an order number, an
     * amount that parses above 0, at least one deal picture, and an ID. Every check runs even
     * after a failure, and a passing field always hides its error. With focusFirst false nothing
     * new is shown, which suits the live re-checks; with true each failing error is shown and only
     * the first failure is scrolled to. Example: detail "too short" (9 chars) shows the second
     * detail message rather than the empty one.
     */
    public final boolean validateForm(boolean focusFirst) {
        boolean valid = true;
        boolean focused = false;
        String reason = this.reasonText.getText().toString();
        if (TextUtils.isEmpty(reason)) {
            if (focusFirst) {
                this.reasonError.setVisibility(View.VISIBLE);
                this.scrollToView(this.reasonError);
                focused = true;
            }
            valid = false;
        } else {
            this.reasonError.setVisibility(View.GONE);
        }

        String detail = this.detailEdit.getText().toString().trim();
        if (TextUtils.isEmpty(detail) || detail.length() < 10) {
            if (TextUtils.isEmpty(detail)) {
                if (focusFirst) {
                    this.detailError.setVisibility(View.VISIBLE);
                    this.detailError.setText(this.getText(2131890474));
                    if (!focused) {
                        this.scrollToView(this.detailError);
                        focused = true;
                    }
                }
            } else if (focusFirst) {
                this.detailError.setVisibility(View.VISIBLE);
                this.detailError.setText(this.getString(2131890475));
                if (!focused) {
                    this.scrollToView(this.detailError);
                    focused = true;
                }
            }
            valid = false;
        } else {
            this.detailError.setVisibility(View.GONE);
        }

        String orderNum = this.orderNumEdit.getText().toString().trim();
        if (TextUtils.isEmpty(orderNum)) {
            if (focusFirst) {
                this.orderNumError.setVisibility(View.VISIBLE);
                if (!focused) {
                    this.scrollToView(this.orderNumError);
                    focused = true;
                }
            }
            valid = false;
        } else {
            this.orderNumError.setVisibility(View.GONE);
        }

        String amountStr = this.amountEdit.getText().toString();
        if (TextUtils.isEmpty(amountStr)) {
            if (focusFirst) {
                this.amountError.setVisibility(View.VISIBLE);
                if (!focused) {
                    this.scrollToView(this.amountError);
                    focused = true;
                }
            }
            valid = false;
        } else {
            // Text that does not parse, such as "-", leaves amount at 0 and so fails like a zero
            // amount.
            float amount = 0.0F;
            try {
                amount = Float.parseFloat(amountStr);
            } catch (Exception e) {
                e.printStackTrace();
            }
            valid = valid && amount > 0.0F;
            if (amount > 0.0F) {
                this.amountError.setVisibility(View.GONE);
            } else if (focusFirst) {
                this.amountError.setVisibility(View.VISIBLE);
                if (!focused) {
                    this.scrollToView(this.amountError);
                    focused = true;
                }
            }
        }

        // Only the deal picture group is required; otherPicPaths is never checked.
        if (this.dealPicPaths.size() > 0) {
            this.dealPicError.setVisibility(View.GONE);
        } else {
            if (focusFirst) {
                this.dealPicError.setVisibility(View.VISIBLE);
                if (!focused) {
                    this.scrollToView(this.submitButton);
                    focused = true;
                }
            }
            valid = false;
        }

        String wechatId = this.wechatIdEdit.getText().toString().trim();
        if (TextUtils.isEmpty(wechatId)) {
            if (focusFirst) {
                this.wechatIdError.setVisibility(View.VISIBLE);
                if (!focused) {
                    this.scrollToView(this.wechatIdError);
                }
            }
            valid = false;
        } else {
            this.wechatIdError.setVisibility(View.GONE);
        }

        return valid;
    }

    /**
     * Writes the current field values as a WechatRefund JSON to cacheDir/adrefund/wxrefund.json
     * and sets REFUND_HISTORY in the "SP_NAME" preferences; SuccessRunnable clears that flag.
     * Nothing happens without a cacheDir or while uploadingCount is nonzero. Text is stored as
     * typed, untrimmed, and pictures are stored as their local paths in insertion order.
     */
    public final void saveDraft() {
        if (!TextUtils.isEmpty(this.cacheDir) && this.uploadingCount == 0) {
            WechatRefund draft = new WechatRefund();

            draft.refundReason = this.reasonText.getText().toString();
            draft.refundReasonDetail = this.detailEdit.getText().toString();

            for (Map.Entry<Object, String> entry : this.otherPicPaths.entrySet()) {
                draft.otherPics.add(entry.getValue());
            }

            draft.wxorderNum = this.orderNumEdit.getText().toString();

            try {
                // Empty or unparsable amount text is stored as 0.
                draft.wxorderMoney = Float.valueOf(this.amountEdit.getText().toString());
            } catch (Exception e) {
                e.printStackTrace();
                draft.wxorderMoney = 0.0F;
            }

            for (Map.Entry<Object, String> entry : this.dealPicPaths.entrySet()) {
                draft.dealPics.add(entry.getValue());
            }

            draft.wxid = this.wechatIdEdit.getText().toString();

            try {
                String json = JsonUtils.objectMapper.writeValueAsString(draft);
                FileUtils2.writeFile(json, this.cacheDir + "/adrefund/wxrefund.json");
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (this.prefs == null) {
                this.prefs = this.getSharedPreferences("SP_NAME", 0);
            }

            // The flag is written even if serialization or the file write failed, since that catch
            // only logs.
            SharedPreferences.Editor editor = this.prefs.edit();
            editor.putBoolean("REFUND_HISTORY", true);
            editor.apply();
        }
    }

    /**
     * Only a successful picker result (resultCode -1 is RESULT_OK) that carries a Uri is handled.
     * The spinner is shown before the copy thread starts, and AddImageRunnable hides it.
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == -1 && data != null) {
            if (requestCode == REQUEST_CODE_PICK_IMAGE && data.getData() != null) {
                this.showLoading();
                ImagePickTask task = new ImagePickTask(this, data);
                (new Thread(task)).start();
            }
        }

    }

    /**
     * Any denied permission shows a toast and stops. When all are granted, the pick resumes just
     * as requestImagePick would have done for the same request code.
     */
    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        for (int grantResult : grantResults) {
            if (grantResult != 0) {
                Toast.makeText(this, 2131890459, Toast.LENGTH_SHORT).show();
                return;
            }
        }

        if (requestCode == REQUEST_CODE_DEAL_PIC) {
            this.pendingPickView = this.dealPicAddButton;
            Intent intent = new Intent();
            intent.setType("image/*");
            intent.setAction("android.intent.action.GET_CONTENT");
            this.startActivityForResult(intent, REQUEST_CODE_PICK_IMAGE);
        } else if (requestCode == REQUEST_CODE_OTHER_PIC) {
            this.pendingPickView = this.otherPicAddButton;
            Intent intent = new Intent();
            intent.setType("image/*");
            intent.setAction("android.intent.action.GET_CONTENT");
            this.startActivityForResult(intent, REQUEST_CODE_PICK_IMAGE);
        }
    }

    /**
     * Calls made while the animation is running are ignored. Opening reads the panel's current
     * height as the target, collapses the panel to bottomToggleLayout's height, shows the mask and
     * animates the height back up over 200 ms; for example, a 600 px panel with a 120 px bar goes
     * from 120 to 600. Closing only hides the mask and does not animate. The animator's start and
     * end values come from the first opening and are reused on later ones.
     */
    public final void togglePanel(boolean show) {
        if (this.panelAnimator == null || !this.panelAnimator.isRunning()) {
            if (show) {
                int targetHeight = this.panelLayout.getHeight();
                this.panelLayout.getLayoutParams().height = this.bottomToggleLayout.getHeight();
                this.panelLayout.requestLayout();
                this.overlayMask.setVisibility(View.VISIBLE);
                if (this.panelAnimator == null) {
                    this.panelAnimator = ValueAnimator.ofInt(this.panelLayout.getLayoutParams().height, targetHeight);
                    this.panelAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                        @Override
                        public final void onAnimationUpdate(ValueAnimator animation) {
                            int value = (int) animation.getAnimatedValue();
                            RefundFormActivity.this.panelLayout.getLayoutParams().height = value;
                            // requestLayout is needed because changing the params alone does not
                            // make the panel measure again.
                            RefundFormActivity.this.panelLayout.requestLayout();
                        }
                    });
                    this.panelAnimator.setDuration(200L);
                }

                this.panelAnimator.start();
            } else {
                this.overlayMask.setVisibility(View.INVISIBLE);
            }
        }
    }

    // Maps the target's top-center point into the scroll content's coordinates and scrolls there.
    public final void scrollToView(TextView target) {
        // Starts from the target's top edge at half its width, in the target's own coordinates.
        PointF point = new PointF((float) target.getWidth() / 2.0F, 0.0F);
        View targetView = target;
        View containerView = this.scrollView.getChildAt(0);

        // The PointMapCache array and matrix are created once and reused across calls.
        if (PointMapCache.floatArray == null) {
            PointMapCache.floatArray = new float[2];
        }
        float[] pts = PointMapCache.floatArray;
        pts[0] = point.x;
        pts[1] = point.y;

        // Each chain lists a view followed by each of its ancestors up to the root.
        ArrayList<View> ancestorsA = new ArrayList<>();
        ancestorsA.add(targetView);

        View parentA;
        for (parentA = targetView; parentA.getParent() != null && parentA.getParent() instanceof View; parentA = (View) parentA.getParent()) {
            View view = (View) parentA.getParent();
            ancestorsA.add(view);
        }

        ArrayList<View> ancestorsB = new ArrayList<>();
        ancestorsB.add(containerView);

        View parentB;
        for (parentB = containerView; parentB.getParent() != null && parentB.getParent() instanceof View; parentB = (View) parentB.getParent()) {
            View view = (View) parentB.getParent();
            ancestorsB.add(view);
        }

        int sizeA = ancestorsA.size();
        int sizeB = ancestorsB.size();
        int minSize = Math.min(sizeA, sizeB);
        int commonCount = 0;

        // Comparing from the root end counts the shared ancestors; the loop stops at the first
        // mismatch.
        for (int i = 0; i < minSize && ancestorsA.get(sizeA - i - 1) == ancestorsB.get(sizeB - i - 1); i++) {
            commonCount++;
        }

        // With no shared root the point stays in target coordinates, so the scroll goes to
        // (width/2, 0).
        if (commonCount == 0) {
            Log.e("TAG", "convertPointFromViewToView: not in a same view tree");
        } else {
            int i = 0;

            // Walks up from the target to the lowest common ancestor. Each step applies the view's
            // transform, then adds its left/top minus the parent's scroll.
            while (i < sizeA - commonCount) {
                View vA = ancestorsA.get(i++);
                View vANext = ancestorsA.get(i);

                Matrix matrix = vA.getMatrix();
                if (!matrix.isIdentity()) {
                    matrix.mapPoints(pts);
                }

                pts[0] -= vANext.getScrollX() - vA.getLeft();
                pts[1] -= vANext.getScrollY() - vA.getTop();
            }

            // Walks down from the common ancestor to the scroll content, undoing each step:
            // subtract the child's offset, add the parent's scroll, then apply the inverse
            // transform, which is skipped if the matrix cannot be inverted. Example: a label at
            // top 40 inside a block at top 300 of the content, with no transforms, ends at y 340.
            for (int i2 = 0; i2 < sizeB - commonCount; ++i2) {
                int index = sizeB - commonCount - i2;
                View vB = ancestorsB.get(index);
                View vBPrev = ancestorsB.get(index - 1);

                pts[0] += vB.getScrollX() - vBPrev.getLeft();
                pts[1] += vB.getScrollY() - vBPrev.getTop();

                Matrix matrix = vBPrev.getMatrix();
                if (!matrix.isIdentity()) {
                    if (PointMapCache.transformMatrix == null) {
                        PointMapCache.transformMatrix = new Matrix();
                    }

                    Matrix inverse = PointMapCache.transformMatrix;
                    if (matrix.invert(inverse)) {
                        inverse.mapPoints(pts);
                    }
                }
            }
        }

        point.set(pts[0], pts[1]);
        this.scrollView.scrollTo((int) point.x, (int) point.y);
    }

    /**
     * Any view's token from this window works; scrollView is the one used.
     */
    public final void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) this.getSystemService("input_method");
        if (imm != null) {
            imm.hideSoftInputFromWindow(this.scrollView.getWindowToken(), 0);
        }
    }

    /**
     * The spinner layout is inflated into container only on the first call and reused after that.
     * Other classes hide it through setLoading(false), and onClick checks its container's
     * visibility.
     */
    public final void showLoading() {
        if (this.loadingView == null) {
            ViewGroup parent = this.container;
            LoadingSpinnerController controller = new LoadingSpinnerController();
            View spinnerRoot = LayoutInflater.from(this).inflate(2131558509, parent, false);
            controller.container = spinnerRoot;
            parent.addView(spinnerRoot);
            controller.spinner = (ImageView) spinnerRoot.findViewById(2131363259);
            this.loadingView = controller;
        }
        this.loadingView.setLoading(true);
    }


    // static helper methods

    public static void addDealPic(RefundFormActivity activity, String imagePath) {
        // The count is childCount minus 2. If the layout holds three non-card children, the first
        // pick gives 1, inserts at index 0 and shows 1, and each later card goes after the earlier
        // ones. At childCount 5 the third card goes in, the counter shows 3 and the add button
        // hides; at 6 nothing is added.
        int dealPicCount = activity.dealPicsLayout.getChildCount() - 2;
        int maxPics = 3;
        if (dealPicCount - 1 >= 0 && dealPicCount - 1 <= maxPics - 1) {
            RoundedImageCard card = new RoundedImageCard(activity);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(activity.dealPicSize, activity.dealPicSize);
            params.rightMargin = DepthUtils.dpToPx(10.0F);
            card.setLayoutParams(params);
            card.setOnClickListener(new RefundReasonDialogClickAlt(activity));
            activity.dealPicsLayout.addView(card, dealPicCount - 1);
            card.setImgPath(imagePath);
            activity.dealPicCountText.setText(activity.getString(2131887804, dealPicCount));
            if (dealPicCount - 1 == maxPics - 1) {
                activity.dealPicAddButton.setVisibility(View.GONE);
            }

            // The random UUID tag is the card's key in dealPicPaths. The submit button state is
            // recomputed because deal pictures are required.
            card.setTag(UUID.randomUUID());
            activity.dealPicPaths.put(card.getTag(), imagePath);
            activity.submitButton.setSelected(activity.validateForm(false));
        }
    }

    /**
     * Same counting and three-card limit as addDealPic, applied to the other group with its own
     * size, click listener and map.
     */
    public static void addOtherPic(RefundFormActivity activity, String imagePath) {
        int otherPicCount = activity.otherPicsLayout.getChildCount() - 2;
        int maxPics = 3;
        if (otherPicCount - 1 >= 0 && otherPicCount - 1 <= maxPics - 1) {
            RoundedImageCard card = new RoundedImageCard(activity);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(activity.otherPicSize, activity.otherPicSize);
            params.rightMargin = DepthUtils.dpToPx(10.0F);
            card.setLayoutParams(params);
            card.setOnClickListener(new RefundReasonDialogClick(activity));
            activity.otherPicsLayout.addView(card, otherPicCount - 1);
            card.setImgPath(imagePath);
            activity.otherPicCountText.setText(activity.getString(2131887804, otherPicCount));
            if (otherPicCount - 1 == maxPics - 1) {
                activity.otherPicAddButton.setVisibility(View.GONE);
            }

            card.setTag(UUID.randomUUID());
            activity.otherPicPaths.put(card.getTag(), imagePath);
            activity.submitButton.setSelected(activity.validateForm(false));
        }
    }

    /**
     * Returns "" when cacheDir is empty or filePath is null. Otherwise the last "/" segment of
     * filePath, e.g. b.png from /a/b.png, is passed with cacheDir and "/adrefund/img/" to
     * ViewUtils.joinStrings.
     */
    public static String buildImageUrl(RefundFormActivity activity, String filePath) {
        String url = "";
        if (!TextUtils.isEmpty(activity.cacheDir) && filePath != null) {
            String[] parts = filePath.split("/");
            // split drops trailing empty strings, so a path made only of slashes yields no parts
            // and returns "".
            if (parts.length > 0) {
                String fileName = parts[parts.length - 1];
                url = ViewUtils.joinStrings(new StringBuilder(), activity.cacheDir, "/adrefund/img/", fileName);
            }
        }
        return url;
    }

    /**
     * Deletes files/feedback/compress, then shows the given error through ShowSubmitErrorRunnable
     * if the activity is still alive. The deletion does not depend on runIfAlive.
     */
    public static void clearCompressCache(RefundFormActivity activity, HttpException exception) {
        File compressDir = new File(activity.getFilesDir().getAbsolutePath() + "/feedback/compress");
        if (compressDir.exists()) {
            FileUtils2.deleteRecursive(compressDir);
        }
        activity.runIfAlive(new ShowSubmitErrorRunnable(activity, exception));
    }


    /**
     * Builds the refund request from the fields plus device details and posts it asynchronously;
     * the result reaches SubmitCallback through LoggingResponseCallback. amountEdit must hold
     * parsable text, since parseFloat throws otherwise.
     */
    public final void submit() {
        WechatRefundApplyRequest request = new WechatRefundApplyRequest();
        request.refundReason = this.reasonText.getText().toString();
        request.refundReasonDetail = this.detailEdit.getText().toString();
        request.wxorderNum = this.orderNumEdit.getText().toString();
        request.wxorderMoney = Float.parseFloat(this.amountEdit.getText().toString().trim());
        request.dealPics.addAll(this.dealPics);
        request.otherPics.addAll(this.otherPics);
        request.wxid = this.wechatIdEdit.getText().toString();

        // "1.0" stays only if the package lookup fails.
        String version = "1.0";
        try {
            PackageManager pm = ContextHolder.baseContext.getPackageManager();
            android.content.pm.PackageInfo pkgInfo = pm.getPackageInfo(
                    ContextHolder.baseContext.getPackageName(), 0);
            version = pkgInfo.versionName;
        } catch (PackageManager.NameNotFoundException ignored) {
        }

        UserDeviceInfoDTO deviceInfo = new UserDeviceInfoDTO();
        deviceInfo.setAppVersion(version);
        deviceInfo.setDeviceModel(Build.MODEL);
        deviceInfo.setOsVersion(Build.VERSION.RELEASE);
        deviceInfo.setOsLan(Locale.getDefault().getLanguage());

        // cpuModel is the text after the first colon of the first /proc/cpuinfo line containing
        // Hardware, leading space included, so "Hardware : X1" gives " X1". It stays null when no
        // such line exists or reading fails.
        String cpuModel = null;
        try {
            FileReader fr = new FileReader("/proc/cpuinfo");
            BufferedReader br = new BufferedReader(fr);
            String line;
            while ((line = br.readLine()) != null) {
                if (line.contains("Hardware")) {
                    String[] parts = line.split(":");
                    cpuModel = parts[1];
                    break;
                }
            }
            br.close();
        } catch (IOException e) {
        }
        deviceInfo.setCpuModel(cpuModel);

        StringBuilder memBuilder = new StringBuilder();
        // Total memory is computed only while the static DeviceMemory.totalGb is not positive,
        // then cached there. It is rounded in decimal gigabytes: 5,800,000,000 bytes gives 5.8,
        // which rounds to 6 and is sent as "6G".
        int memGb = DeviceMemory.totalGb;
        if (memGb <= 0) {
            ActivityManager.MemoryInfo memInfo = new ActivityManager.MemoryInfo();
            ActivityManager am = (ActivityManager) this.getSystemService(ACTIVITY_SERVICE);
            am.getMemoryInfo(memInfo);
            memGb = Math.round((float) memInfo.totalMem * 1.0F / 1000.0F / 1000.0F / 1000.0F);
            DeviceMemory.totalGb = memGb;
        }
        memBuilder.append(memGb).append("G");
        deviceInfo.setMemory(memBuilder.toString());

        request.deviceInfo = deviceInfo;

        FeedbackHelper helper = FeedbackHelper.getInstance();
        SubmitCallback callback = new SubmitCallback(this);
        request.appId = helper.extraField;
        request.token = helper.getDeviceUuid();

        // The body is this explicit map, not the request object, so a new request field is sent
        // only once it is added here.
        Map<String, Object> params = new HashMap<>();
        params.put("appId", request.appId);
        params.put("token", request.token);
        params.put("wxorderNum", request.wxorderNum);
        params.put("wxorderMoney", request.wxorderMoney);
        params.put("refundReason", request.refundReason);
        params.put("refundReasonDetail", request.refundReasonDetail);
        params.put("dealPics", request.dealPics);
        params.put("otherPics", request.otherPics);
        params.put("wxid", request.wxid);
        params.put("deviceInfo", request.deviceInfo);

        HttpClient httpClient = HttpClient.INSTANCE;
        String jsonParams;
        try {
            // A serialization failure reports ParameterConstructError straight to the callback and
            // sends nothing.
            jsonParams = JsonUtils.objectMapper.writeValueAsString(params);
        } catch (JsonProcessingException e) {
            callback.onError(HttpException.ParameterConstructError, "\u53c2\u6570\u6784\u9020\u5931\u8d25");
            return;
        }

        // The JSON goes through CommonUtils.encryptString with AnalyticsState.key and travels as
        // the single "data" form part.
        String compressed = CommonUtils.encryptString(jsonParams, AnalyticsState.key);
        MultipartBody body = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("data", compressed)
                .build();
        Request httpRequest = new Request.Builder()
                .url("https://api.service.example/guest/c/refund/order")
                .post(body)
                .build();
        httpClient.client.newCall(httpRequest).enqueue(new LoggingResponseCallback(callback));
    }

    /**
     * Drops the task once the activity is destroyed or finishing. Otherwise runOnUiThread posts
     * it, or runs it at once when already on the UI thread. Background callers use this so late
     * results never touch a dead screen.
     */
    public final void runIfAlive(Runnable task) {
        if (!this.destroyed && !this.isFinishing()) {
            this.runOnUiThread(task);
        }
    }


    // anonymous class: touch listener
    public final View.OnTouchListener touchListener = new View.OnTouchListener() {
        @Override
        public final boolean onTouch(View v, MotionEvent event) {
            // Only ACTION_DOWN on an EditText updates focusedEdit; returning false lets the field
            // handle the touch as usual.
            if (event.getAction() == MotionEvent.ACTION_DOWN && v instanceof EditText) {
                EditText editText = (EditText) v;
                RefundFormActivity.this.focusedEdit = editText;
            }
            return false;
        }
    };

    // anonymous class: text watcher
    public final TextWatcher textWatcher = new TextWatcher() {
        @Override
        public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public final void onTextChanged(CharSequence s, int start, int before, int count) {
            // The counter follows only the detail field and stops updating past 100 characters.
            if (RefundFormActivity.this.focusedEdit == RefundFormActivity.this.detailEdit
                    && s.length() <= 100) {
                RefundFormActivity.this.detailCountText.setText(
                        RefundFormActivity.this.getString(2131890456, s.length()));
            }
        }

        @Override
        public final void afterTextChanged(Editable s) {
            // Every change in a field that uses this watcher re-runs the silent validation to
            // refresh the submit button.
            RefundFormActivity.this.submitButton.setSelected(
                    RefundFormActivity.this.validateForm(false));
        }
    };

    // inner class: amount input watcher
    public final class AmountWatcher implements TextWatcher {
        public final EditText editText;

        public AmountWatcher(EditText editText) {
            this.editText = editText;
        }

        @Override
        public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public final void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public final void afterTextChanged(Editable editable) {
            EditText et = this.editText;
            if (et != null) {
                try {
                    String input = editable.toString();
                    // Removing the watcher first keeps its own replace calls from re-entering
                    // afterTextChanged; it is added back after the edits.
                    et.removeTextChangedListener(this);
                    // Caps the field at 8 characters; the filter is set again on every change.
                    et.setFilters(new InputFilter[]{new InputFilter.LengthFilter(8)});
                    // Each rule works on the current text. More than two decimals are cut, so
                    // "12.345" becomes "12.34". A lone "." becomes "0.". A leading 0 followed by
                    // anything but a dot collapses to "0", so "05" becomes "0" while "0.5" stays.
                    if (input.contains(".") && input.length() - 1 - input.indexOf(".") > 2) {
                        input = input.substring(0, input.indexOf(".") + 3);
                        editable.replace(0, editable.length(), input.trim());
                    }
                    if (input.trim().equals(".")) {
                        input = "0" + input;
                        editable.replace(0, editable.length(), input.trim());
                    }
                    if (input.startsWith("0") && input.trim().length() > 1
                            && !input.startsWith(".", 1)) {
                        editable.replace(0, editable.length(), "0");
                    }
                    et.addTextChangedListener(this);
                    RefundFormActivity.this.submitButton.setSelected(
                            RefundFormActivity.this.validateForm(false));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
