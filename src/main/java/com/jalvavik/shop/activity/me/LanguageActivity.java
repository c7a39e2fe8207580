/*
 * Lets the user pick one of five display languages and then calls MainActivityV2.reStart. Each tap
 * stores a language code through SharePreferenceMethodUtils and a numeric index through
 * LocalManageUtil, which are two separate stores. onCreate inflates the layout and sets a
 * translucent status bar. It then runs initView before initData, and every clickable view wired in
 * initView routes to onClick. The back control only leaves the screen and stores nothing.
 */
package com.jalvavik.shop.activity.me;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.eltalin.paiyidashop.R;
import com.jalvavik.bdsh.base.BaseActivity;
import com.jalvavik.bdsh.utils.SharePreferenceUtils;
import com.jalvavik.bdsh.utils.o2u.LocalManageUtil;
import com.jalvavik.shop.activity.MainActivityV2;
import com.jalvavik.shop.utils.SharePreferenceMethodUtils;
import com.jalvavik.shop.utils.SystemBarTintManager;

public class LanguageActivity extends BaseActivity  implements View.OnClickListener {
    private TextView tv_back;
    private TextView tv_main_title;
    private SharePreferenceUtils sharePreferenceUtils;
    private TextView txt_chinese;
    private TextView txt_english;
    private TextView txt_laotian;
    private TextView txt_Khmer;
    private TextView txt_wiwuer;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_language);
        SystemBarTintManager.setTranslucentStatus(this);
        // initView must run before initData, because initData writes to tv_main_title, which stays
        // null until initView looks it up.
        initView();
        initData();
    }


    @Override
    public void initView() {
        tv_back = findViewById(R.id.tv_back);
        tv_main_title = findViewById(R.id.tv_main_title);
        txt_chinese = findViewById(R.id.txt_chinese);
        txt_english = findViewById(R.id.txt_english);
        txt_Khmer = findViewById(R.id.txt_Khmer);
        txt_laotian = findViewById(R.id.txt_laotian);
        txt_wiwuer = findViewById(R.id.txt_wiwuer);
        tv_back.setVisibility(View.VISIBLE);
        // The activity itself is the listener for the back control and all five language entries,
        // so onClick tells them apart by view id.
        tv_back.setOnClickListener(this);
        txt_chinese.setOnClickListener(this);
        txt_english.setOnClickListener(this);
        txt_laotian.setOnClickListener(this);
        txt_Khmer.setOnClickListener(this);
        txt_wiwuer.setOnClickListener(this);
    }

    @Override
    public void initData() {

        tv_main_title.setText(getResources().getString(R.string.Language));
        tv_back.setVisibility(View.VISIBLE);
        sharePreferenceUtils = new SharePreferenceUtils(mContext);

    }


    @Override
    public void onClick(View v) {
        // Ids that match no case fall through to default and do nothing.
        switch (v.getId()) {
            // 中文
            case R.id.txt_chinese:
                // The code string and the index passed to saveSelectLanguage are stored
                // separately. Keep each pair matched (cn/1, en/2, km/3, lo/4, ug/5) when adding a
                // language.
                SharePreferenceMethodUtils.putSysSameLanguage("cn");
                LocalManageUtil.saveSelectLanguage(LanguageActivity.this, 1);
                // For each language, both the code and the index are written before reStart is
                // called, so neither store is left behind the other when it runs.
                MainActivityV2.reStart(this);
                break;

            // 英文
            case R.id.txt_english:
                SharePreferenceMethodUtils.putSysSameLanguage("en");

                LocalManageUtil.saveSelectLanguage(LanguageActivity.this, 2);
                MainActivityV2.reStart(this);
                break;

            // 高棉
            case R.id.txt_Khmer:
                SharePreferenceMethodUtils.putSysSameLanguage("km");
                LocalManageUtil.saveSelectLanguage(LanguageActivity.this, 3);
                MainActivityV2.reStart(this);
                break;

            // 老挝文
            case R.id.txt_laotian:
                SharePreferenceMethodUtils.putSysSameLanguage("lo");
                LocalManageUtil.saveSelectLanguage(LanguageActivity.this, 4);
                MainActivityV2.reStart(this);
                break;

            // 维吾尔
            case R.id.txt_wiwuer:
                SharePreferenceMethodUtils.putSysSameLanguage("ug");
                LocalManageUtil.saveSelectLanguage(LanguageActivity.this, 5);
                MainActivityV2.reStart(this);
                break;


            case R.id.tv_back:
                // Going back leaves the stored language as it was.
                onBackPressed();
                break;

            default:
                break;


        }
    }

}
