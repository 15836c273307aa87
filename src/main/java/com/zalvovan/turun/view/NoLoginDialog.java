package com.zalvovan.turun.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.zalvovan.turun.R;

/**
 * Asks a logged-out user to log in. "去登录" calls OLok, then the dialog closes; "取消" only
 * closes it.
 */
public class NoLoginDialog extends Dialog implements View.OnClickListener {

    private OutLoginInter oli;

    public NoLoginDialog(@NonNull Context context) {
        this(context, R.layout.dialog_nologin);
    }

    /**
     * The same ask with another layout holding "no" and "ok" (logging out, the update download).
     */
    protected NoLoginDialog(@NonNull Context context, int layoutId) {
        super(context, R.style.Dialog);
        setContentView(layoutId);
        findViewById(R.id.no).setOnClickListener(this);
        findViewById(R.id.ok).setOnClickListener(this);
    }

    public void setOli(OutLoginInter oli) {
        this.oli = oli;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ok:
                if (oli != null) {
                    oli.OLok();
                }
                dismiss();
                break;
            case R.id.no:
                dismiss();
                break;
        }
    }

    public interface OutLoginInter {
        void OLok();
    }
}
