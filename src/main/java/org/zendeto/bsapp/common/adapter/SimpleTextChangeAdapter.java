/*
 * Lets a subclass implement one callback that receives the whole current text after each change.
 * The before and after hooks stay empty.
 */
package org.zendeto.bsapp.common.adapter;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * TextWatcher的简化版，只在文字变化时回调变化后的全部文字
 */
public abstract class SimpleTextChangeAdapter implements TextWatcher {

    /**
     * @param content 变化后的全部文字
     */
    public abstract void onTextChanged(String content);

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // A null sequence is passed on as an empty string, so implementations never receive null.
        onTextChanged(s == null ? "" : s.toString());
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
