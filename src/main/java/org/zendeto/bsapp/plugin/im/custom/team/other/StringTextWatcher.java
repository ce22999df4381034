package org.zendeto.bsapp.plugin.im.custom.team.other;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * 输入长度限制：超出 length 个字符的部分被删除，光标停在末尾
 */
public class StringTextWatcher implements TextWatcher {

    private final int length;
    private final EditText editText;

    public StringTextWatcher(int length, EditText editText) {
        this.length = length;
        this.editText = editText;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Deleting from the Editable calls this watcher again; the second pass finds the length within
        // the limit and stops.
        if (s.length() > length) {
            s.delete(length, s.length());
            editText.setSelection(s.length());
        }
    }
}
