/*
 * Shows a message's questions as a vertical list of options in a nested RecyclerView. The list and
 * its AdjustValuesWrapper adapter are built once in the constructor. Each bind then copies the
 * message's questions, the current question and the click listener into the adapter and refreshes
 * it. Because these values are read at bind time, setCurAppQuestion and setClickOptionListener
 * must be called before resetWithData for that bind to use them.
 */
package com.prilaren.feedback.message.holder;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.prilaren.feedback.R;
import com.prilaren.feedback.http.response.AppQuestion;
import com.prilaren.feedback.message.Message;

import java.util.ArrayList;

import optionlist.AdjustValuesWrapper;

public class MessageOptionHolder extends MessageHolder {
    private RecyclerView optionsRv;
    private AdjustValuesWrapper adapter;
    private AdjustValuesWrapper.OptionClickListener listener;
    private AppQuestion curAppQuestion;

    public MessageOptionHolder(View itemView) {
        super(itemView);
        initView();
    }

    private void initView() {
        optionsRv = itemView.findViewById(R.id.rv_chat_options);
        optionsRv.setLayoutManager(new LinearLayoutManager(itemView.getContext(), LinearLayoutManager.VERTICAL, false));
        adapter = new AdjustValuesWrapper();
        optionsRv.setAdapter(adapter);
    }

    public void setCurAppQuestion(AppQuestion curAppQuestion) {
        this.curAppQuestion = curAppQuestion;
    }

    @Override
    public void resetWithData(Message message) {
        super.resetWithData(message);
        // this.message was just set by the base call. A new ArrayList is built from its questions,
        // so the adapter holds its own list rather than the message's.
        ArrayList<AppQuestion> questions = new ArrayList<>(this.message.getQuestions());
        adapter.questions = questions;
        adapter.curAppQuestion = curAppQuestion;
        adapter.listener = listener;
        adapter.notifyDataSetChanged();
    }

    public void setClickOptionListener(AdjustValuesWrapper.OptionClickListener clickOptionListener) {
        this.listener = clickOptionListener;
    }

}
