/*
 * setUp builds an item with the four view ids MessageTextHolder reads, and counts refund callbacks
 * in refundClicks. It also sets the static VersionHolder.version to the CN edition, and tearDown
 * sets it back to null so no test leaks its edition into another. One test calls the static
 * findEmail directly. The others bind auto-reply or user messages through resetWithData and read
 * the visibility of the copy button and the refund link. The last also switches the edition
 * between a click and a rebind.
 */
package com.prilaren.feedback.message.holder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.prilaren.feedback.R;
import com.prilaren.feedback.message.Message;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import feedback.ui.LanguageVersion;
import feedback.ui.VersionHolder;

/** A text message of the feedback chat: the copy-address button and the refund link. */
@RunWith(RobolectricTestRunner.class)
public class MessageTextHolderTest {
    private Context context;
    private LinearLayout copyEmail;
    private TextView refund;
    private MessageTextHolder holder;
    /**
     * JUnit makes a new instance per test, so the count starts at zero in each.
     */
    private int refundClicks;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        LinearLayout item = new LinearLayout(context);
        RelativeLayout content = new RelativeLayout(context);
        content.setId(R.id.rl_chat_content);
        TextView text = new TextView(context);
        text.setId(R.id.tv_chat_content);
        copyEmail = new LinearLayout(context);
        copyEmail.setId(R.id.ll_copy_email);
        refund = new TextView(context);
        refund.setId(R.id.tv_refund);
        item.addView(content);
        item.addView(text);
        item.addView(copyEmail);
        item.addView(refund);
        holder = new MessageTextHolder(item);
        holder.setRefundCb(() -> refundClicks++);
        // VersionHolder.version is static and shared by every test in the run.
        VersionHolder.version = LanguageVersion.VERSION_CN;
    }

    @After
    public void tearDown() {
        // Undoes the edition set in setUp and the one the last test switches to.
        VersionHolder.version = null;
    }

    @Test
    public void findsComAndCnAddresses() {
        // The address is cut out of the surrounding text, and both a .com and a .com.cn ending are
        // found.
        assertEquals("help@example.com", MessageTextHolder.findEmail("write to help@example.com soon"));
        assertEquals("kf@shop.com.cn", MessageTextHolder.findEmail("kf@shop.com.cn"));
        // An .org address gives null, and so does null input, which doesn't throw.
        assertNull(MessageTextHolder.findEmail("help@example.org"));
        assertNull(MessageTextHolder.findEmail(null));
    }

    @Test
    public void serviceAddressShowsCopyWhichWinsOverRefund() {
        holder.resetWithData(Message.createAutoReplyTextMessage("mail help@example.com",
                Message.ReplyKind.REPLY_DEF, true));
        assertEquals(View.VISIBLE, copyEmail.getVisibility());
        assertEquals(View.GONE, refund.getVisibility());

        copyEmail.performClick();
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("help@example.com", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void userMessagesNeverShowCopy() {
        // The text holds an address, yet a user's own message still hides the copy button.
        holder.resetWithData(Message.createUserTextMessage("my mail is me@example.com"));
        assertEquals(View.GONE, copyEmail.getVisibility());
    }

    @Test
    public void refundLinkOnlyInTheCnEdition() {
        // A REPLY_QUES auto-reply bound under the CN edition shows the refund link.
        holder.resetWithData(Message.createAutoReplyTextMessage("we can refund", Message.ReplyKind.REPLY_QUES, true));
        assertEquals(View.VISIBLE, refund.getVisibility());
        refund.performClick();
        assertEquals(1, refundClicks);

        // The edition is switched without rebinding, so the link is still shown. The count staying
        // at 1 shows that the click itself checks the edition before calling the callback.
        VersionHolder.version = LanguageVersion.VERSION_GP;
        refund.performClick();
        assertEquals(1, refundClicks);
        // Rebinding under GP hides the link, so binding checks the edition as well.
        holder.resetWithData(Message.createAutoReplyTextMessage("we can refund", Message.ReplyKind.REPLY_QUES, true));
        assertEquals(View.GONE, refund.getVisibility());
    }
}
