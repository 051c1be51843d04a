/*
 * Caps the length of an EditText and can show how many characters remain in a TextView. It must be
 * registered on the same EditText passed in, because onTextChanged reads that field and not the
 * text it is given. Text that runs over is cut to maxLen with the cursor kept in range; otherwise
 * only the remaining count is refreshed.
 */
package com.brilavio.driverschool.utils;

import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

public class MaxLengthTextWatcher implements TextWatcher {

    // 默认  样式，还可以输入多少字
    public static final int DEFAULT_STYLE = 0;
    // 仅数字
    public static final int ONLY_NUM = 1;

    private int maxLen = 0;
    private EditText editText = null;
    private TextView textView = null;
    private int style = DEFAULT_STYLE;

    /**
     * 限制输入长度，并在textView中显示剩余可输入字数
     */
    public MaxLengthTextWatcher(int maxLength, EditText editText, TextView textView) {
        maxLen = maxLength;
        this.editText = editText;
        this.textView = textView;
        setRemainderShow();
    }

    /**
     * With maxLen 50 and 12 characters typed, the default style shows "(还可以输入38字)" and ONLY_NUM
     * shows "38". Any other style leaves the text unchanged. Lowering maxLen below the current
     * length shows a negative count until the next edit cuts the text.
     */
    private void setRemainderShow() {
        if (textView == null) {
            return;
        }
        int current = editText.getText().toString().length();
        switch (style) {
            case DEFAULT_STYLE:
                textView.setText("(还可以输入" + (maxLen - current) + "字)");
                break;
            case ONLY_NUM:
                textView.setText("" + (maxLen - current));
                break;
            default:
                break;
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        Editable editable = editText.getText();
        int length = editable.length();
        if (length > maxLen) {
            int selEndIndex = Selection.getSelectionEnd(editable);
            String str = editable.toString();
            // 新字符串
            String newStr = str.substring(0, maxLen);
            // setText fires this watcher again, this time with a length equal to maxLen. That call
            // takes the else branch and refreshes the count.
            editText.setText(newStr);
            editable = editText.getText();
            // 旧光标位置超过字符串长度
            if (selEndIndex > editable.length()) {
                selEndIndex = editable.length();
            }
            // 设置新光标所在的位置
            Selection.setSelection(editable, selEndIndex);
        } else {
            setRemainderShow();
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    public void setMaxLen(int maxLen) {
        this.maxLen = maxLen;
        setRemainderShow();
    }

    public void setRemainderStyle(int style) {
        this.style = style;
        setRemainderShow();
    }
}
