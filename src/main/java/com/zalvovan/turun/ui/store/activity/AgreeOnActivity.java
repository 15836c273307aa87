/*
 * Shows an agreement text that is looked up by an id from the launching Intent, under a title that
 * also comes from the Intent. initView first sizes the top spacer to the status bar height, then
 * creates and attaches the presenter, then asks it through getXY for the text. The callback either
 * renders the returned text as HTML or passes the returned message or failure text to T.showShort.
 * The back button finishes the activity.
 */
package com.zalvovan.turun.ui.store.activity;

import android.text.Html;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.zalvovan.turun.R;
import com.zalvovan.turun.api.RequestListener;
import com.zalvovan.turun.base.BaseMvpActivity;
import com.zalvovan.turun.bean.CardXYBean;
import com.zalvovan.turun.ui.store.contract.AgreeOnContrant;
import com.zalvovan.turun.ui.store.presenter.AgreeOnPresenter;
import com.zalvovan.turun.utils.AppUtils;
import com.zalvovan.turun.utils.T;

/**
 * 协议
 */
public class AgreeOnActivity extends BaseMvpActivity<AgreeOnPresenter> implements AgreeOnContrant.View {
    @Bind(R.id.xy_tv)
    TextView xy_tv;
    @Bind(R.id.agreeon_titletv)
    TextView title_tv;
    @Bind(R.id.topview)
    View topview;
    private String title;
    /**
     * This is 0 when the Intent has no "id" extra, and that 0 is still passed unchanged to getXY.
     */
    private int id;

    @Override
    public int getLayoutId() {
        return R.layout.activity_agreeon;
    }

    @Override
    public void initView() {
        // The cast requires the spacer's parent to be a RelativeLayout. Giving the spacer the
        // status bar's height pushes the page content below the translucent bar.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) topview.getLayoutParams();
        layoutParams.height = AppUtils.getStatusBarHeight(this);
        topview.setLayoutParams(layoutParams);
        mPresenter = new AgreeOnPresenter();
        mPresenter.attachView(this);
        SetTranslanteBar();
        title = getIntent().getStringExtra("title");
        id = getIntent().getIntExtra("id", 0);
        title_tv.setText(title);
        mPresenter.getXY(id, new RequestListener() {
            @Override
            public void onSuccess(Object data) {
                CardXYBean cardXYBean = (CardXYBean) data;
                // Status 0 counts as success. In that case getData is parsed as HTML, so its tags
                // become styled text. Any other status shows getMsg and leaves the text view as it
                // was.
                if (cardXYBean.getStatus() == 0) {
                    xy_tv.setText(Html.fromHtml(cardXYBean.getData()));
                } else {
                    T.showShort(AgreeOnActivity.this, cardXYBean.getMsg());
                }
            }

            @Override
            public void onFailure(String msg) {
                T.showShort(AgreeOnActivity.this, msg);
            }
        });
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void errorLoading() {

    }

    @Override
    public void emptyLoading() {

    }

    @OnClick({R.id.hotcourseall_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.hotcourseall_back:
                finish();
                break;
        }
    }
}
