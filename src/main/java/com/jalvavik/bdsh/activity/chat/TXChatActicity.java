package com.jalvavik.bdsh.activity.chat;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.eltalin.paiyidashop.R;
import com.jalvavik.bdsh.base.BaseActivity;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;

/**
 * 聊天页：聊天服务不在本程序中，只显示 CHAT_INFO 传入的聊天对象
 */
public class TXChatActicity extends BaseActivity {
    private TextView tv_back, tv_main_title, tv_chat_id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tx_chat);
        initView();
        initData();
    }

    @Override
    public void initView() {
        tv_back = (TextView) findViewById(R.id.tv_back);
        tv_main_title = (TextView) findViewById(R.id.tv_main_title);
        tv_chat_id = (TextView) findViewById(R.id.tv_chat_id);
        tv_back.setVisibility(View.VISIBLE);
        tv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    public void initData() {
        ChatInfo chatInfo = (ChatInfo) getIntent().getSerializableExtra("CHAT_INFO");
        if (chatInfo != null) {
            tv_main_title.setText(chatInfo.getChatName());
            tv_chat_id.setText(chatInfo.getId());
        }
    }
}
