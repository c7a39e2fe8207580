/*
 * Fills the base navigation-target screen with the chat partner from the intent, using the chat
 * name as the title and the id as the info text.
 */
package com.jalvavik.bdsh.activity.chat;

import com.eltalin.paiyidashop.R;
import com.jalvavik.bdsh.base.NavTargetActivity;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;

/**
 * 聊天页：聊天服务不在本程序中，只显示 CHAT_INFO 传入的聊天对象
 */
public class TXChatActicity extends NavTargetActivity {

    @Override
    public void initData() {
        super.initData();
        ChatInfo chatInfo = (ChatInfo) getIntent().getSerializableExtra("CHAT_INFO");
        // Without the "CHAT_INFO" extra, neither text is touched here.
        if (chatInfo != null) {
            tv_main_title.setText(chatInfo.getChatName());
            tv_info.setText(chatInfo.getId());
        }
    }

    @Override
    protected int getTitleRes() {
        return R.string.order_chat_user;
    }
}
