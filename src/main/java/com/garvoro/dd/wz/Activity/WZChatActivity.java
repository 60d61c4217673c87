/*
 * Shows a chat screen by inflating the chat layout, binding ButterKnife to this activity and
 * filling a vertical list with a new WZChatAdapter built with no arguments. The rows therefore
 * come from that adapter alone, and nothing is read from the starting intent.
 */
package com.garvoro.dd.wz.Activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.ButterKnife;

import com.garvoro.dd.R;
import com.garvoro.dd.qy.demand.base.BaseActivity;
import com.garvoro.dd.wz.Adapter.WZChatAdapter;

/**
 * Chat with a seller: the messages in WZChatAdapter, left for the seller's and right for the
 * user's.
 */
public class WZChatActivity extends BaseActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wz_activity_chat);
        ButterKnife.bind(this);
        RecyclerView messages = (RecyclerView) findViewById(R.id.wz_chat_list);
        messages.setLayoutManager(new LinearLayoutManager(this));
        messages.setAdapter(new WZChatAdapter());
    }

    void back() {
        finish();
    }
}
