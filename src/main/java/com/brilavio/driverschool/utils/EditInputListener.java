/*
 * Text watcher base class that hands the whole current text to input on every change and leaves
 * the before and after hooks empty.
 */
package com.brilavio.driverschool.utils;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * 描述:输入监听
 */
public abstract  class EditInputListener implements TextWatcher {
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // s holds the full text after the change, not only the part that was inserted.
        input(s.toString());
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    public abstract void input(String key);
}
