/*
 * Shows one teacher's details: a circular avatar, the name, an HTML label and an HTML
 * introduction, fetched through TeacherPresenter for the teacherId in the launching intent.
 * initView sizes the status-bar spacer and attaches the presenter, then starts a background thread
 * that only checks connectivity and posts its result back to the UI thread. With a network
 * connection the content panel is shown and the request is sent; without one, an error panel with
 * a no-network message and image is shown instead. The back button finishes the activity.
 */
package com.zalvovan.turun.ui.course.activity;

import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.zalvovan.turun.R;
import com.zalvovan.turun.api.RequestListener;
import com.zalvovan.turun.base.BaseMvpActivity;
import com.zalvovan.turun.bean.TeacherDeatilsBean;
import com.zalvovan.turun.ui.course.contract.TeacherContract;
import com.zalvovan.turun.ui.course.presenter.TeacherPresenter;
import com.zalvovan.turun.utils.AppConstant;
import com.zalvovan.turun.utils.AppUtils;
import com.zalvovan.turun.utils.T;

public class TeacherActivity extends BaseMvpActivity<TeacherPresenter> implements TeacherContract.View {


    @Bind(R.id.topview)
    View topview;
    @Bind(R.id.teacher_hardimg)
    ImageView hardimg;
    @Bind(R.id.teacher_titlename)
    TextView teacher_titlename;
    @Bind(R.id.teacher_name)
    TextView teacher_name;
    @Bind(R.id.label)
    TextView label;
    @Bind(R.id.teacherdetails_dyf_tv)
    TextView tv;
    @Bind(R.id.xqjs)
    RelativeLayout xqjs;
    @Bind(R.id.act_error)
    RelativeLayout act_Error;
    @Bind(R.id.act_error_btn)
    ImageView error_btn;
    @Bind(R.id.act_error_tv)
    TextView act_error_tv;
    @Bind(R.id.act_ok)
    LinearLayout act_ok;
    @Bind(R.id.resule_btn)
    TextView resule_btn;

    @Override
    public int getLayoutId() {
        return R.layout.activity_teacher;
    }


    @Override
    public void initView() {
        // The cast requires the spacer's parent in activity_teacher to be a RelativeLayout; the
        // spacer then takes the status bar's height.
        RelativeLayout.LayoutParams linearParams = (RelativeLayout.LayoutParams) topview.getLayoutParams();
        linearParams.height = AppUtils.getStatusBarHeight(this);
        topview.setLayoutParams(linearParams);
        mPresenter = new TeacherPresenter();
        mPresenter.attachView(this);
        SetTranslanteBar();
        // Defaults to 0 when the intent has no "teacherId" extra, and that 0 is passed to the
        // request unchanged.
        int teacherId = getIntent().getIntExtra("teacherId", 0);
        // Only the isNetWork check runs on this thread; every view change and the request call are
        // posted back with runOnUiThread, because views may only be touched on the main thread.
        new Thread() {
            @Override
            public void run() {
                if (AppConstant.isNetWork()) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The content panel is shown before the response arrives, so it stays
                            // visible, possibly empty, while the request is pending.
                            act_Error.setVisibility(View.GONE);
                            act_ok.setVisibility(View.VISIBLE);
                            mPresenter.getTeacherDetails(Integer.parseInt("45"), teacherId, new RequestListener() {
                                // Both callbacks update views directly, and Android allows that
                                // only on the main thread.
                                @Override
                                public void onSuccess(Object data) {
                                    // The result is cast to TeacherDeatilsBean without a check;
                                    // status 0 counts as success, and any other status shows the
                                    // server's msg as a toast.
                                    TeacherDeatilsBean tdb = (TeacherDeatilsBean) data;
                                    if (tdb.getStatus() == 0) {
                                        if (tdb.getData() != null) {
                                            // The avatar is cropped to a circle, and a bundled
                                            // image is shown if loading fails.
                                            Glide.with(TeacherActivity.this)
                                                    .load(tdb.getData().getTeacherHeadUrl())
                                                    .error(R.drawable.store_details_hotcourse_hareimg)
                                                    .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                                                    .into(hardimg);
                                            // The title adds "教练" (coach) to the name, e.g. "Anna"
                                            // becomes "Anna教练", while teacher_name shows the name
                                            // alone.
                                            teacher_titlename.setText(tdb.getData().getTeacherName() + "教练");
                                            teacher_name.setText(tdb.getData().getTeacherName());
                                            // A null label clears the text instead of being passed
                                            // to Html.fromHtml.
                                            if (tdb.getData().getLabel() != null) {
                                                label.setText(Html.fromHtml(tdb.getData().getLabel()));
                                            } else {
                                                label.setText("");
                                            }
                                            // The introduction section is hidden when the HTML is
                                            // null, empty, or makes getTextFromHtml return an
                                            // empty string; the null check comes first, so equals
                                            // is never called on null.
                                            if (tdb.getData().getTeacherInfo() == null || tdb.getData().getTeacherInfo().equals("") || AppConstant.getTextFromHtml(tdb.getData().getTeacherInfo()).equals("")) {
                                                xqjs.setVisibility(View.GONE);
                                            } else {
                                                xqjs.setVisibility(View.VISIBLE);
                                                tv.setText(Html.fromHtml(tdb.getData().getTeacherInfo()));
                                            }

                                        } else {
                                            // A success status with no data shows "coach info
                                            // error" and leaves the views as they were.
                                            T.showShort(TeacherActivity.this, "教练信息错误");
                                        }

                                    } else {
                                        T.showShort(TeacherActivity.this, tdb.getMsg());
                                    }
                                }

                                // On failure only the message is shown; the content panel stays
                                // visible.
                                @Override
                                public void onFailure(String msg) {
                                    T.showShort(TeacherActivity.this, msg);
                                }
                            });

                        }
                    });

                } else {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Offline: shows the no-network text and image, and hides resule_btn
                            // and the content panel. The connectivity check runs once for each
                            // initView call.
                            act_error_tv.setText(getResources().getString(R.string.result_tv_netnull));
                            error_btn.setImageResource(R.drawable.turun_netnull);
                            act_Error.setVisibility(View.VISIBLE);
                            resule_btn.setVisibility(View.GONE);
                            act_ok.setVisibility(View.GONE);
                        }
                    });
                }
            }
        }.start();
    }

    /**
     * The binder attaches this method only to teacher_back, so that single case covers every click
     * it receives.
     */
    @OnClick(R.id.teacher_back)
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.teacher_back:
                finish();
                break;
        }

    }


    /**
     * The contract's loading callbacks do nothing here; the request listener in initView drives
     * which panel is visible.
     */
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
}
