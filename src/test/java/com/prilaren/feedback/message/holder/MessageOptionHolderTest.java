/*
 * Each test builds a minimal item view: a FrameLayout holding a RecyclerView with the
 * rv_chat_options id that MessageOptionHolder is given. It binds an option message made by
 * Message.createOptionMessage through resetWithData. The item is measured and laid out at a fixed
 * 400 by 800 only after binding, because the RecyclerView creates its row views during layout. The
 * first test taps a row and checks what reaches the listener. The second binds the same holder
 * twice and checks that only the later message's rows are shown.
 */
package com.prilaren.feedback.message.holder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.prilaren.feedback.R;
import com.prilaren.feedback.http.response.AppQuestion;
import com.prilaren.feedback.message.Message;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** The question-option message of the feedback chat. */
@RunWith(RobolectricTestRunner.class)
public class MessageOptionHolderTest {
    /**
     * Written only by the listener lambda, so it stays null until an option row is tapped.
     */
    private AppQuestion picked;

    /**
     * Sets only id and question text; the other AppQuestion fields keep their defaults.
     */
    private static AppQuestion question(long id, String text) {
        AppQuestion q = new AppQuestion();
        q.id = id;
        q.question = text;
        return q;
    }

    @Test
    public void showsTheMessagesQuestionsAndHandsATappedOneToTheListenerSetBeforeBinding() {
        Context context = RuntimeEnvironment.getApplication();
        FrameLayout item = new FrameLayout(context);
        RecyclerView options = new RecyclerView(context);
        options.setId(R.id.rv_chat_options);
        // The fixed size gives the RecyclerView room to lay out both rows; without a size it could
        // create none.
        item.addView(options, new FrameLayout.LayoutParams(400, 800));
        MessageOptionHolder holder = new MessageOptionHolder(item);
        // The listener is set before resetWithData, the order the test's name fixes.
        holder.setClickOptionListener(q -> picked = q);

        List<AppQuestion> questions = new ArrayList<>();
        questions.add(question(1, "How do I restore a purchase?"));
        questions.add(question(2, "Where are my photos saved?"));
        Message message = Message.createOptionMessage(questions);
        holder.resetWithData(message);
        // The holder keeps its own copy: a later change to the message's list does not show.
        message.getQuestions().clear();

        // Nothing is laid out before this, so the two rows come from the list as it was at
        // binding, not from the cleared one.
        item.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        item.layout(0, 0, 400, 800);

        assertEquals(2, options.getChildCount());
        TextView second = (TextView) options.getChildAt(1);
        assertEquals("Where are my photos saved?", second.getText().toString());
        // assertSame shows the listener gets the very AppQuestion object that was bound. The
        // holder copies the list, but not its elements.
        second.performClick();
        assertSame(questions.get(1), picked);
    }

    @Test
    public void aHolderBoundAgainToAnotherMessageShowsThatMessagesQuestions() {
        Context context = RuntimeEnvironment.getApplication();
        FrameLayout item = new FrameLayout(context);
        RecyclerView options = new RecyclerView(context);
        options.setId(R.id.rv_chat_options);
        item.addView(options, new FrameLayout.LayoutParams(400, 800));
        MessageOptionHolder holder = new MessageOptionHolder(item);

        List<AppQuestion> first = new ArrayList<>();
        first.add(question(1, "How do I restore a purchase?"));
        first.add(question(2, "Where are my photos saved?"));
        holder.resetWithData(Message.createOptionMessage(first));
        // Laying out after the first bind makes real rows for questions 1 and 2, which the second
        // bind must replace.
        layOut(item);

        // the chat list recycles the holder for a later option message
        List<AppQuestion> second = new ArrayList<>();
        second.add(question(3, "How do I cancel my subscription?"));
        second.add(question(4, "Why is the camera dark?"));
        holder.resetWithData(Message.createOptionMessage(second));
        layOut(item);

        // Two rows, not four, shows that the second bind replaced the first message's rows instead
        // of adding to them.
        assertEquals(2, options.getChildCount());
        assertEquals("How do I cancel my subscription?", ((TextView) options.getChildAt(0)).getText().toString());
        assertEquals("Why is the camera dark?", ((TextView) options.getChildAt(1)).getText().toString());
    }

    /**
     * Measures and lays out at the same fixed 400 by 800 as the first test, which creates or
     * refreshes the RecyclerView's rows.
     */
    private static void layOut(View item) {
        item.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        item.layout(0, 0, 400, 800);
    }
}
