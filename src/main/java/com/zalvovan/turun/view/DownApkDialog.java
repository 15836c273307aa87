package com.zalvovan.turun.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.zalvovan.turun.R;

/**
 * Asks before downloading the update over a mobile network. "ok" calls OLok, then the dialog closes.
 */
public class DownApkDialog extends Dialog implements View.OnClickListener {
    private Context context;
    private TextView tv;
    private OutLoginInter oli;

    public void setOli(OutLoginInter oli) {
        this.oli = oli;
    }

    public DownApkDialog(@NonNull Context context) {
        super(context);
        this.context = context;
        init();
    }

    public void init() {
        View view = View.inflate(context, R.layout.dialog_downapk, null);
        tv = view.findViewById(R.id.tv);
        view.findViewById(R.id.no).setOnClickListener(this);
        view.findViewById(R.id.ok).setOnClickListener(this);
        super.requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.setContentView(view);
    }

    public void setTv(String tvs) {
        tv.setText(tvs);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.no:
                dismiss();
                break;
            case R.id.ok:
                oli.OLok();
                dismiss();
                break;
        }
    }

    public interface OutLoginInter {
        void OLok();
    }
}
