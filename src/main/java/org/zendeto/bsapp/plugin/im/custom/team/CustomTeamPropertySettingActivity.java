/*
 * Edits one text property of a group, chosen by a TeamFieldEnum extra. initData picks the title,
 * hint and length cap for the name, introduction or extension. The first launcher starts the
 * screen for a result but sends no manager flag, so the editor is disabled. The second launcher
 * passes the flag and starts the screen without asking for a result. complete checks the text.
 * Names must be non-empty and contain no spaces, and other fields close unchanged when the text
 * equals the initial value. Saving either returns the text to the caller directly or writes it to
 * the group through the Tencent IM group manager. After a successful rename, the new name is also
 * passed to TeamRequestHelper.
 */
package org.zendeto.bsapp.plugin.im.custom.team;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMGroupInfo;
import com.tencent.imsdk.v2.V2TIMManager;

import java.util.List;

import org.zendeto.bsapp.R;
import org.zendeto.bsapp.entity.common.ResultEntity;
import org.zendeto.bsapp.entity.im.IMTeamMemberEntity;
import org.zendeto.bsapp.entity.im.TeamTypeEntity;
import org.zendeto.bsapp.plugin.im.custom.team.other.StringTextWatcher;
import org.zendeto.bsapp.plugin.im.custom.team.other.TeamFieldEnum;
import org.zendeto.bsapp.util.GlobalUtil;

/**
 * 群属性设置
 */
public class CustomTeamPropertySettingActivity extends UI implements View.OnClickListener, ITeamRequestView {

    private static final String EXTRA_TID = "EXTRA_TID";

    private static final String EXTRA_FIELD = "EXTRA_FIELD";

    private static final String EXTRA_IS_MANAGER = "EXTRA_IS_MANAGER";

    /**
     * Carries the initial value into the screen and the edited text back out in the result intent.
     */
    public static final String EXTRA_DATA = "EXTRA_DATA";

    private String teamId;

    /**
     * Selects the title, hint, length cap, validation and the group field that is written.
     */
    private TeamFieldEnum filed;

    /**
     * Compared with the current text so that an unchanged non-name field closes without saving.
     */
    private String initialValue;

    private EditText editText;

    private boolean mIsManager;

    /**
     * Used only after the server accepts a rename.
     */
    private TeamRequestHelper mTeamRequestHelper;

    /**
     * No EXTRA_IS_MANAGER is put here, so mIsManager reads false and the editor starts disabled.
     */
    public static void start(Activity context, String tid, TeamFieldEnum field, String initialValue, int cmd) {
        Intent intent = new Intent();
        intent.setClass(context, CustomTeamPropertySettingActivity.class);
        intent.putExtra(EXTRA_TID, tid);
        intent.putExtra(EXTRA_DATA, initialValue);
        intent.putExtra(EXTRA_FIELD, field);
        context.startActivityForResult(intent, cmd);
    }

    /**
     * Since startActivity is used, no caller receives the result that saved sets.
     */
    public static void start(Context context, String tid, TeamFieldEnum field, String teamExtension,
            boolean isManager) {
        Intent intent = new Intent();
        intent.setClass(context, CustomTeamPropertySettingActivity.class);
        intent.putExtra(EXTRA_TID, tid);
        intent.putExtra(EXTRA_DATA, teamExtension);
        intent.putExtra(EXTRA_FIELD, field);
        intent.putExtra(EXTRA_IS_MANAGER, isManager);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.nim_team_name_activity);
        mTeamRequestHelper = new TeamRequestHelper(this);
        ToolBarOptions options = new NimToolBarOptions();
        setToolBar(R.id.toolbar, options);
        // findViews must run before parseIntent, because parseIntent calls initData, which uses
        // editText.
        findViews();
        parseIntent();
        TextView actionBarClickableTxtView = findView(R.id.action_bar_right_clickable_textview);
        actionBarClickableTxtView.setText(R.string.save);

        // Only Name and Introduce hide the save button for non-managers; for Extension the button
        // keeps its layout visibility.
        if (filed == TeamFieldEnum.Introduce || filed == TeamFieldEnum.Name) {
            actionBarClickableTxtView.setVisibility(mIsManager ? View.VISIBLE : View.GONE);
        }
        editText.setEnabled(mIsManager);
        actionBarClickableTxtView.setOnClickListener(this);
    }

    private void parseIntent() {
        teamId = getIntent().getStringExtra(EXTRA_TID);
        filed = (TeamFieldEnum) getIntent().getSerializableExtra(EXTRA_FIELD);
        initialValue = getIntent().getStringExtra(EXTRA_DATA);
        mIsManager = getIntent().getBooleanExtra(EXTRA_IS_MANAGER, false);
        initData();
    }

    private void initData() {
        // For any enum value outside the three cases, max stays 0 when it is handed to the
        // watcher.
        int max = 0;
        // filed must be non-null; a missing EXTRA_FIELD makes this switch throw
        // NullPointerException.
        switch (filed) {
        case Name:
            setTitle(R.string.team_settings_name);
            editText.setHint(R.string.team_settings_set_name);
            max = 64;
            break;
        case Introduce:
            setTitle(R.string.team_introduce);
            editText.setHint(R.string.team_introduce_hint);
            max = 512;
            break;
        case Extension:
            setTitle(R.string.team_extension);
            editText.setHint(R.string.team_extension_hint);
            max = 65535;
            break;
        default:
            break;
        }

        if (!TextUtils.isEmpty(initialValue)) {
            editText.setText(initialValue);
            // Puts the caret after the existing text.
            editText.setSelection(initialValue.length());
        } else {
            // Non-managers see the placeholder "暂无" when there is no value.
            editText.setText(mIsManager ? "" : "暂无");
        }

        // Added after the text is set, so the watcher sees only later edits.
        editText.addTextChangedListener(new StringTextWatcher(max, editText));
    }

    private void findViews() {
        editText = findViewById(R.id.discussion_name);
        editText.setOnKeyListener(new View.OnKeyListener() {

            // Returns true, which consumes the event, only for an Enter key-up; all other keys
            // pass through.
            @Override
            public boolean onKey(View view, int keyCode, KeyEvent event) {
                // 处理输入事件的回调函数
                return keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_UP;
            }
        });

        editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // Either the IME Done action or a hardware Enter submits; keyEvent is null-checked
                // because editor actions can arrive without one.
                if (actionId == EditorInfo.IME_ACTION_DONE || keyEvent != null && keyEvent
                        .getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                    complete();
                    return true;
                }
                return false;
            }
        });

        showKeyboardDelayed(editText);

        ((LinearLayout) findViewById(R.id.background)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showKeyboard(false);
            }
        });
    }

    @Override
    public void onClick(View v) {

        // Only the toolbar save button is handled here.
        switch (v.getId()) {
        case R.id.action_bar_right_clickable_textview:
            showKeyboard(false);
            complete();
            break;
        }
    }

    private void complete() {
        if (filed == TeamFieldEnum.Name) {
            if (!TextUtils.isEmpty(editText.getText().toString())) {
                // Scans the text for a space character. For "My Team" the loop breaks at i=2 and
                // shows a toast, and since i is not equal to the length nothing is saved. For
                // "MyTeam" the loop ends at i=6, which equals the length, so the save goes ahead.
                char[] temp = editText.getText().toString().toCharArray();
                int i;
                for (i = 0; i < temp.length; i++) {
                    if (String.valueOf(temp[i]).equals(" ")) {
                        GlobalUtil.showToast(GlobalUtil.getResStr(R.string.now_allow_space));
                        break;
                    }
                }
                if (i == temp.length) {
                    saveTeamProperty();
                }
            } else {
                GlobalUtil.showToast(GlobalUtil.getResStr(R.string.not_allow_empty));
            }
        } else {
            // When the text is unchanged, the screen closes without setting a result.
            if (TextUtils.equals(editText.getText().toString(), initialValue)) {
                showKeyboard(false);
                finish();
            } else {
                // Without a team ID, null or empty, the text is handed back to the caller instead
                // of being sent to the server.
                if (TextUtils.isEmpty(teamId)) {
                    saved();
                } else {
                    saveTeamProperty();
                }
            }
        }
    }

    /**
     * Returns the current editor text as RESULT_OK with EXTRA_DATA and closes the screen.
     */
    private void saved() {
        Intent intent = new Intent();
        intent.putExtra(EXTRA_DATA, editText.getText().toString());
        setResult(Activity.RESULT_OK, intent);
        showKeyboard(false);
        finish();
    }

    private void saveTeamProperty() {
        // The Name path reaches this point without checking teamId, so a null ID returns the text
        // directly.
        if (teamId == null) {
            Intent intent = new Intent();
            intent.putExtra(EXTRA_DATA, editText.getText().toString());
            setResult(Activity.RESULT_OK, intent);
            finish();
        } else {
            V2TIMGroupInfo v2TIMGroupInfo = new V2TIMGroupInfo();
            v2TIMGroupInfo.setGroupID(teamId);
            // Only Name and Introduce are copied into the request; for any other field, only the
            // group ID is sent.
            switch (filed) {
            case Name:
                v2TIMGroupInfo.setGroupName(editText.getText().toString());
                break;
            case Introduce:
                v2TIMGroupInfo.setIntroduction(editText.getText().toString());
                break;
            default:
                break;
            }
            V2TIMManager.getGroupManager().setGroupInfo(v2TIMGroupInfo, new V2TIMCallback() {
                @Override
                public void onSuccess() {
                    // After the server accepts a rename, the same name is passed to the helper.
                    if (TeamFieldEnum.Name == filed) {
                        mTeamRequestHelper.editTeamName(teamId, editText.getText().toString());
                    }
                    GlobalUtil.showToast(GlobalUtil.getResStr(R.string.update_success));
                    saved();
                }

                @Override
                public void onError(int code, String desc) {
                    // Shows the description from the SDK and keeps the screen open so the user can
                    // try again.
                    GlobalUtil.showToast(desc);
                }
            });
        }
    }

    @Override
    public void onBackPressed() {
        showKeyboard(false);
        super.onBackPressed();
    }

    /**
     * The ITeamRequestView callbacks are left empty, so this screen ignores the helper's
     * responses.
     */
    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void onErrorCode(ResultEntity result) {

    }

    @Override
    public void showError(String content) {

    }

    @Override
    public void setTeamType(TeamTypeEntity teamType) {

    }

    @Override
    public void setTeamMembers(List<IMTeamMemberEntity> memberList, boolean isManager) {

    }
}
