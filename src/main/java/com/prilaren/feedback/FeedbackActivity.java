/*
 * Hosts the customer-support chat screen. onCreate binds views and wires click, keyboard and
 * refresh listeners to helper objects that hold this activity. It then gives the shared
 * TalkManager singleton a fresh worker thread and starts three loads: the keyword list,
 * fetchMessage(0) and the auto-reply list. onResume shows the refund entry, a one-time guide tip
 * and an unread-count request, but only when a stored flag allows it. The destroyed and finishing
 * flags track the lifecycle, and the TalkManager is reset in onPause when finishing, otherwise in
 * onDestroy.
 */
package com.prilaren.feedback;

import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.feedback.FeedbackHelper;
import app.feedback.UnreadCountCallback;
import app.net.HttpClient;
import app.ui2.FullscreenActivity;

import com.prilaren.feedback.message.AutoReplyCallback;
import com.prilaren.feedback.message.FeedbackConfig;
import com.prilaren.feedback.message.KeywordListCallback;
import com.prilaren.feedback.message.Message;
import com.prilaren.feedback.message.QuestionState;
import com.prilaren.feedback.message.TalkManager;

import feedback.adapter.MessageAdapter;
import feedback.keyboard.KeyboardVisibilityObserver;
import feedback.messages.AutoReplyLoadCallback;
import feedback.messages.MessageManagerAdapter;
import feedback.messages.QuestionStateLoader;

import feedback.ui.AskDialogListener;
import feedback.ui.AskResolveClickListener;
import feedback.ui.ChatListener;
import feedback.ui.FeedbackAutoReplyClick;
import feedback.ui.FeedbackBackClick;
import feedback.ui.FeedbackScrollListener;
import feedback.ui.FeedbackSendClick;
import feedback.ui.HideKeyboardTouchListener;
import feedback.ui.OpenRefundFormCallback;
import feedback.ui.OpenRefundProcessListener;
import feedback.ui.RefreshListener;
import feedback.ui.ShowGuideTipRunnable;
import feedback.ui.UnreadCountListener;

import java.util.HashMap;
import java.util.List;

public class FeedbackActivity extends FullscreenActivity {
    /**
     * View references are public so the listener and callback classes built in onCreate, such as
     * AppQuestionCallback, can reach them directly.
     */
    public ViewGroup container;
    public SwipeRefreshLayout refreshLayout;
    public RecyclerView recyclerView;
    public TextView refundBadge;
    public RelativeLayout refundEntry;
    public RelativeLayout askBtn;
    public LinearLayout inputBar;
    public EditText inputText;
    public View actionView;
    public MessageAdapter adapter;

    /**
     * Starts true so isDestroyedOrFinishing reports true before onCreate runs; onCreate clears it
     * and onDestroy sets it again.
     */
    public boolean destroyed = true;
    /**
     * Set in onPause when the activity is finishing, which tells onDestroy that the TalkManager
     * has already been reset.
     */
    public boolean finishing = false;
    public boolean loadingMore;
    public boolean initialized = false;
    public Toast toast;

    /**
     * Inserts one ask message right after the last qualifying message. A message qualifies when it
     * is not an auto reply, not a user message and not a talk-bout end, and its id is greater than
     * the last replied id in TalkManager's question state; any such message qualifies when that
     * state is null. Example: with qualifying messages at indices 2 and 5, the ask message lands
     * at index 6. A null list or no match leaves the list unchanged, and the list must accept add.
     */
    public static void insertAskMessage(final FeedbackActivity activity,
                                        final List<Message> messages) {
        int lastNotReplyIndex = -1;
        if (messages == null) {
            return;
        }
        for (int i = 0; i < messages.size(); i++) {
            Message message = messages.get(i);
            if (message.isAutoReply()) {
                continue;
            }
            if (message.isUserMessage()) {
                continue;
            }
            if (message.isTalkBoutEnd()) {
                continue;
            }
            TalkManager talkManager = TalkManager.TalkManagerHolder.instance;
            long msgId = message.getMsgId();
            QuestionState questionState = talkManager.questionState;
            if (questionState == null || questionState.getLastReplyMsgId() < msgId) {
                lastNotReplyIndex = i;
            }
        }
        // 可以确认这是客服端最后一条未回复的消息：
        if (lastNotReplyIndex != -1) {
            Message message = Message.createAskMessage();
            // Inserting at index + 1 puts the prompt directly below that message, and every later
            // element shifts down by one.
            messages.add(lastNotReplyIndex + 1, message);
        }
    }

    /**
     * Lets asynchronous callbacks check whether views may still be touched; it is true before
     * onCreate and again after onDestroy.
     */
    public final boolean isDestroyedOrFinishing() {
        return destroyed || isFinishing();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        destroyed = false;
        // 初始化控件
        {
            container = findViewById(R.id.container);
            refreshLayout = findViewById(R.id.pull_refresh);
            recyclerView = findViewById(R.id.recycler_view);
            inputText = findViewById(R.id.et_input_text);
            actionView = findViewById(R.id.action_view);
            inputBar = findViewById(R.id.input_bar);
            askBtn = findViewById(R.id.btn_ask);
            refundEntry = findViewById(R.id.entry_refund);
            refundBadge = findViewById(R.id.badge_unread);
        }
        // 初始化点击事件
        {
            refundEntry.setOnClickListener(new OpenRefundProcessListener(this));
            askBtn.setOnClickListener(new FeedbackAutoReplyClick(this));
            actionView.setOnClickListener(new FeedbackSendClick(this));
            findViewById(R.id.back_view).setOnClickListener(new FeedbackBackClick(this));
            new KeyboardVisibilityObserver(
                    getWindow().getDecorView(),
                    new FeedbackScrollListener(this)
            );
        }
        // 初始化消息列表
        {
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
            recyclerView.setLayoutManager(linearLayoutManager);
            recyclerView.setItemAnimator(new DefaultItemAnimator());
            adapter = new MessageAdapter();
            recyclerView.setAdapter(adapter);
            recyclerView.setOnTouchListener(new HideKeyboardTouchListener(this));
            refreshLayout.setColorSchemeColors(Color.BLACK, 0xff888888);
            refreshLayout.setOnRefreshListener(new RefreshListener(this));
        }
        {
            // The adapter is created above and receives its row callbacks here, so the rows it
            // binds can open the refund form, the ask dialog and the resolve action.
            adapter.openRefundFormCallback = new OpenRefundFormCallback(this);
            adapter.askDialogListener = new AskDialogListener(this);
            adapter.askResolveListener = new AskResolveClickListener(this);
        }
        // 开启会话
        {
            TalkManager talkManager = TalkManager.TalkManagerHolder.instance;
            // TalkManager is a process-wide singleton, so its view is repointed at this activity's
            // ChatListener, replacing whatever an earlier screen set.
            talkManager.view = new ChatListener(this);
            // A worker thread left by an earlier screen is quit before it is replaced, so its
            // looper stops instead of lingering beside the new one.
            if (talkManager.workerThread != null) {
                talkManager.workerThread.quit();
            }
            talkManager.workerThread = new HandlerThread("TalkThread");
            talkManager.workerThread.start();
            // The handler is bound to the new thread's looper, so work posted to it, starting with
            // QuestionStateLoader, runs off the UI thread in post order.
            talkManager.workerHandler = new Handler(talkManager.workerThread.getLooper());
            talkManager.workerHandler.post(new QuestionStateLoader(talkManager));

            FeedbackConfig feedbackConfig = FeedbackConfig.FeedbackConfigHolder.instance;
            MessageManagerAdapter managerAdapter = new MessageManagerAdapter(talkManager);
            // 加载关键字列表
            HashMap keywordParams = new HashMap<>(1);
            keywordParams.put("appId", feedbackConfig.appId);
            HttpClient.INSTANCE.postForm(
                    "https://support.service.example/guest/list/kw",
                    keywordParams,
                    new KeywordListCallback(managerAdapter)
            );
            // 加载历史消息
            talkManager.fetchMessage(0);
            // 加载自动回复列表
            AutoReplyCallback autoReplyCallback = new AutoReplyCallback(talkManager);
            HashMap autoReplyParams = new HashMap<>(1);
            autoReplyParams.put("appId", feedbackConfig.appId);
            HttpClient.INSTANCE.postForm(
                    "https://support.service.example/guest/list/auto/reply",
                    autoReplyParams,
                    new AutoReplyLoadCallback(autoReplyCallback)
            );
        }
    }

    @Override
    public final void onStop() {
        super.onStop();
    }

    @Override
    public final void onResume() {
        super.onResume();

        // 刷新退款入口的标签
        SharedPreferences prefs =
                getSharedPreferences("SP_NAME", MODE_PRIVATE);
        // Only when SHOW_REFUND_ENTRY in the SP_NAME preferences is true does this method show the
        // entry, the guide tip or request the unread count.
        if (prefs.getBoolean("SHOW_REFUND_ENTRY", false)) {
            // 显示退款入口
            refundEntry.setVisibility(View.VISIBLE);
            // 显示气泡提醒（仅显示一次）
            if (prefs.getBoolean("SHOW_ENTRY_GUIDE", true)) {
                // The guide flag is written false before the tip is posted, so later resumes skip
                // the tip; apply() saves asynchronously.
                SharedPreferences.Editor editor = prefs.edit();
                editor.putBoolean("SHOW_ENTRY_GUIDE", false);
                editor.apply();
                // Posting to the entry view runs the tip later on the UI thread instead of
                // immediately inside onResume.
                refundEntry.post(new ShowGuideTipRunnable(this));
            }

            FeedbackHelper feedbackHelper = FeedbackHelper.getInstance();
            UnreadCountListener unreadCountListener = new UnreadCountListener(this);
            // Unlike the chat loads, this request sends FeedbackHelper's extraField as appId and
            // the device UUID as token, and it repeats on every resume while the entry is enabled.
            HashMap params = new HashMap<>(2);
            params.put("appId", feedbackHelper.extraField);
            params.put("token", feedbackHelper.getDeviceUuid());
            HttpClient.INSTANCE.postForm(
                    "https://support.service.example/guest/refund/progress/unreadcount",
                    params,
                    new UnreadCountCallback(unreadCountListener)
            );
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        // When the user leaves for good, the shared TalkManager is reset here early, and the
        // finishing flag stops onDestroy from resetting it a second time.
        if (isFinishing()) {
            finishing = true;
            TalkManager.TalkManagerHolder.instance.reset();
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        destroyed = true;
        // When onPause did not see the activity finishing, for example when it is destroyed
        // without finish, the reset happens here instead.
        if (!finishing) {
            TalkManager.TalkManagerHolder.instance.reset();
        }
    }
}
