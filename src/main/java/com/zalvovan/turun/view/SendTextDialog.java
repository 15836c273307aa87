package com.zalvovan.turun.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;

import com.zalvovan.turun.R;
import com.zalvovan.turun.utils.T;

import razerdp.basepopup.BasePopupWindow;

/**
 * Bottom input bar for a comment or reply. The send button hands the text to STDinter; closing the
 * bar is up to the listener.
 */
public class SendTextDialog extends BasePopupWindow implements View.OnClickListener {
    private Context context;
    private EditText editText;
    private STDinter stDinter;

    public interface STDinter {
        void send(String sentText);
    }

    public void setStDinter(STDinter stDinter) {
        this.stDinter = stDinter;
    }

    public SendTextDialog(Context context) {
        super(context);
        this.context = context;
        setPopupGravity(Gravity.BOTTOM);
        editText = findViewById(R.id.sendtext_et);
        findViewById(R.id.sendtext_btn).setOnClickListener(this);
    }

    /**
     * Clears the input and shows hint as its prompt, e.g. "回复" plus a name.
     */
    public void setEt(String hint) {
        editText.setText("");
        editText.setHint(hint);
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.dialog_sendtext);
    }

    @Override
    public void onClick(View v) {
        String text = editText.getText().toString();
        if (TextUtils.isEmpty(text.trim())) {
            T.showShort(context, "回复内容不能为空");
            return;
        }
        stDinter.send(text);
    }
}
