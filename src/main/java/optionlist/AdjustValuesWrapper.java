/*
 * Lists feedback questions as plain text rows, marks the row whose question matches curAppQuestion
 * as selected, and passes a tapped row's question to listener. Callers assign questions,
 * curAppQuestion and listener directly; the adapter never notifies itself, so a change shows only
 * after the caller triggers a rebind.
 */
package optionlist;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.prilaren.feedback.http.response.AppQuestion;

import java.util.ArrayList;
import java.util.List;

/**
 * The feedback chat's question options: one row per question, the current question selected; a
 * tap hands the question to the listener.
 */
public class AdjustValuesWrapper extends RecyclerView.Adapter<AdjustValuesWrapper.OptionHolder> {

    public interface OptionClickListener {
        void onClickOption(AppQuestion question);
    }

    public List<AppQuestion> questions = new ArrayList<>();
    public AppQuestion curAppQuestion;
    public OptionClickListener listener;

    @Override
    public OptionHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView view = new TextView(parent.getContext());
        // Each row spans the list's width and is as tall as its text.
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new OptionHolder(view);
    }

    @Override
    public void onBindViewHolder(OptionHolder holder, int position) {
        final AppQuestion question = questions.get(position);
        TextView view = (TextView) holder.itemView;
        view.setText(question.question);
        // A row is selected when its id matches the current question's; with no current question,
        // no row is selected.
        view.setSelected(curAppQuestion != null && curAppQuestion.id == question.id);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // listener is read at tap time, so one set after binding still hears the tap;
                // while it is null, taps are dropped.
                if (listener != null) {
                    listener.onClickOption(question);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return questions.size();
    }

    public static final class OptionHolder extends RecyclerView.ViewHolder {
        public OptionHolder(View itemView) {
            super(itemView);
        }
    }
}
