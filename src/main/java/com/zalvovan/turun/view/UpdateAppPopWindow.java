/*
 * A centred popup that offers an app update. The caller fills the version title and message, and
 * passes an UpdataApkInter to receive the choice. "no" calls noAPK and then dismisses the popup.
 * "ok" calls upAPK and leaves the popup open, so the callback decides when to close it. setUai
 * must be called before either button is tapped.
 */
package com.zalvovan.turun.view;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.zalvovan.turun.R;

import razerdp.basepopup.BasePopupWindow;

public class UpdateAppPopWindow extends BasePopupWindow implements View.OnClickListener {
    private TextView title, tv;
    private UpdataApkInter uai;

    public interface UpdataApkInter {
        void upAPK();

        void noAPK();

    }

    public void setUai(UpdataApkInter uai) {
        this.uai = uai;
    }

    public UpdateAppPopWindow(Context context) {
        super(context);
        setPopupGravity(Gravity.CENTER);
        init();
    }

    public void init() {
        title = findViewById(R.id.updata_title);
        tv = findViewById(R.id.updata_tv);
        findViewById(R.id.ok).setOnClickListener(this);
        findViewById(R.id.no).setOnClickListener(this);

    }

    public void setTv(String string) {
        this.tv.setText(string);
    }

    public void setTitle(String string) {
        // Prefixes the given version with V after fixed text, so "2.1" appears as V2.1.
        this.title.setText("发现新版本V" + string);
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.popwindow_update_layout);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.no:
                uai.noAPK();
                dismiss();
                break;
            case R.id.ok:
                uai.upAPK();
                break;
        }
    }


}
