/*
 * Stand-in for RecordedActivity of the WeiXinRecordedDemo module (com.zhaoss.weixinrecorded), a camera
 * recorder that is not served anywhere (a source module of its author). There is no camera here: the
 * "shot" is the first file that the system property bsapp.picture.files names (comma-separated paths) and that
 * the mode allows. Written from the app's callers (CameraUtil starts it for a result with "record_view_mod":
 * 1 = photo only, 2 = video only, otherwise both; PublishDynamicActivity reads "result_data_type" 1 = video,
 * 2 = photo, and the file under "intent_path"). Without such a file the shot ends as cancelled.
 */
package com.zhaoss.weixinrecorded.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

import java.io.File;
import java.util.Locale;

public class RecordedActivity extends Activity {

    private static final String FILES_PROPERTY = "bsapp.picture.files";

    private static final int TYPE_VIDEO = 1;
    private static final int TYPE_IMAGE = 2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView view = new TextView(this);
        view.setGravity(Gravity.CENTER);
        view.setBackgroundColor(Color.BLACK);
        view.setTextColor(Color.WHITE);
        view.setText("拍摄");
        setContentView(view);

        int mode = getIntent().getIntExtra("record_view_mod", 0);
        for (String item : System.getProperty(FILES_PROPERTY, "").split(",")) {
            String path = item.trim();
            if (path.isEmpty() || !new File(path).isFile()) {
                continue;
            }
            int type = typeOf(path);
            if (type == 0 || (mode == 1 && type != TYPE_IMAGE) || (mode == 2 && type != TYPE_VIDEO)) {
                continue;
            }
            Intent data = new Intent();
            data.putExtra("result_data_type", type);
            data.putExtra("intent_path", path);
            setResult(RESULT_OK, data);
            finish();
            return;
        }
        setResult(RESULT_CANCELED);
        finish();
    }

    private static int typeOf(String path) {
        String lower = path.toLowerCase(Locale.ROOT);
        if (lower.endsWith(".mp4") || lower.endsWith(".3gp") || lower.endsWith(".mov")) {
            return TYPE_VIDEO;
        }
        if (lower.endsWith(".jpg") || lower.endsWith(".jpeg") || lower.endsWith(".png") || lower.endsWith(".webp")) {
            return TYPE_IMAGE;
        }
        return 0;
    }
}
