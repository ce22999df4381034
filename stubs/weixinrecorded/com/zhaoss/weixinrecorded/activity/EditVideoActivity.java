/*
 * Stand-in for EditVideoActivity of the WeiXinRecordedDemo module (com.zhaoss.weixinrecorded), a video editor
 * on native code that is not served anywhere (a source module of its author). Written from its caller,
 * PublishDynamicActivity: it gets the video under "intent_path" and answers, as the editor's "done" would,
 * with the video (no edits can be made here) under "intent_path" and "result_data_type" 1 (video).
 */
package com.zhaoss.weixinrecorded.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class EditVideoActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String path = getIntent().getStringExtra("intent_path");
        if (path == null) {
            setResult(RESULT_CANCELED);
        } else {
            Intent data = new Intent();
            data.putExtra("result_data_type", 1);
            data.putExtra("intent_path", path);
            setResult(RESULT_OK, data);
        }
        finish();
    }
}
