/*
 * Sets up the title, back and confirm views in onCreate and sends both clicks to one handler,
 * which finishes the activity in either case.
 */
package com.common.zxing;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

/**
 * 扫码页面。摄像头是本机没有的设备：输入框中填入的码当作扫到的内容，
 * 确定后以 "result" 返回给打开它的页面；返回键不带结果关闭
 */
public class CaptureActivity extends Activity implements View.OnClickListener {
    private TextView tv_back, tv_main_title, tv_sure;
    private EditText et_code;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_capture);
        tv_back = (TextView) findViewById(R.id.tv_back);
        tv_main_title = (TextView) findViewById(R.id.tv_main_title);
        et_code = (EditText) findViewById(R.id.et_code);
        tv_sure = (TextView) findViewById(R.id.tv_sure);
        tv_main_title.setText(R.string.group_scan);
        tv_back.setOnClickListener(this);
        tv_sure.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Only the confirm view sets a result; the back view goes straight to finish, so the
        // caller receives the default canceled result.
        if (v.getId() == R.id.tv_sure) {
            Intent data = new Intent();
            // The text is trimmed, so an input of only spaces returns an empty string with
            // RESULT_OK.
            data.putExtra("result", et_code.getText().toString().trim());
            setResult(RESULT_OK, data);
        }
        finish();
    }
}
