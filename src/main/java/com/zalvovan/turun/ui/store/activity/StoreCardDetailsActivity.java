/*
 * Shows one store card's details and starts buying it. initView reads cardId, clubId and type from
 * the launching intent, attaches the presenter and calls getCardDetails. That method checks the
 * network on a worker thread, then on the UI thread either shows the content panel and asks the
 * presenter for the details, or shows the no-network panel. The details callback fills the texts,
 * image and prices. onClick handles back and pay: pay disables its button, checks the stored login
 * flag, and either asks the presenter for a pay order and opens OrderFormActivity with the result,
 * or offers the login dialog.
 */
package com.zalvovan.turun.ui.store.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.zalvovan.turun.R;
import com.zalvovan.turun.api.LodingListener;
import com.zalvovan.turun.api.RequestListener;
import com.zalvovan.turun.base.BaseMvpActivity;
import com.zalvovan.turun.bean.CardPayBean;
import com.zalvovan.turun.bean.StoreCardDetailsBean;
import com.zalvovan.turun.ui.me.activity.LoginActivity;
import com.zalvovan.turun.ui.store.contract.StoreCardDetailsContrant;
import com.zalvovan.turun.ui.store.presenter.StoreCardDetailsPresenter;
import com.zalvovan.turun.utils.AppConstant;
import com.zalvovan.turun.utils.AppUtils;
import com.zalvovan.turun.utils.CornerTransform;
import com.zalvovan.turun.utils.SPUtils;
import com.zalvovan.turun.utils.T;
import com.zalvovan.turun.view.LodingDialog;
import com.zalvovan.turun.view.NoLoginDialog;

/*
*店铺卡详情
* */
public class StoreCardDetailsActivity extends BaseMvpActivity<StoreCardDetailsPresenter> implements StoreCardDetailsContrant.View {

    /**
     * Its height is set to the status bar height in initView, so the content starts below the
     * status bar.
     */
    @Bind(R.id.topview)
    View topview;
    @Bind(R.id.store_carddetails_shopname)
    TextView store_carddetails_shopname;

    @Bind(R.id.store_carddetails_cardtype)
    TextView store_carddetails_cardtype;
    @Bind(R.id.store_carddetails_cardname)
    TextView store_carddetails_cardname;
    @Bind(R.id.store_carddetails_cardtime)
    TextView store_carddetails_cardtime;
    @Bind(R.id.store_carddetails_rightofappitntment)
    TextView store_carddetails_rightofappitntment;
    @Bind(R.id.store_carddetails_backimg)
    ImageView store_carddetails_backimg;
    @Bind(R.id.store_carddetails_applicablestores)
    TextView store_carddetails_applicablestores;
    @Bind(R.id.store_carddetails_termofvalidity)
    TextView store_carddetails_termofvalidity;
    @Bind(R.id.store_carddetails_define)
    TextView store_carddetails_define;
    @Bind(R.id.carddetails_paybtn)
    Button payBtn;
    @Bind(R.id.price)
    TextView price;
    @Bind(R.id.price1)
    TextView price1;
    /**
     * Error panel, shown with the no-network text and image when the network check in
     * getCardDetails fails.
     */
    @Bind(R.id.act_error)
    RelativeLayout act_Error;
    @Bind(R.id.act_error_btn)
    ImageView error_btn;
    @Bind(R.id.act_error_tv)
    TextView act_error_tv;
    /**
     * Content panel; getCardDetails shows it when the network is available and hides it otherwise.
     */
    @Bind(R.id.act_ok)
    LinearLayout act_ok;
    @Bind(R.id.resule_btn)
    TextView resule_btn;
    //加载框
    private LodingDialog ld;


    @Bind(R.id.store_carddetails_nscrollview)
    NestedScrollView nestedScrollView;
    /**
     * Read from the intent extra "cardId" (default 0); used both for the details request and for
     * the pay request.
     */
    private int cardId;
    /**
     * Read from the intent extra "clubId" (default 0) and only sent with the pay request.
     */
    private int clubId;
    /**
     * Read from the intent extra "type" (default 0) and only consulted to choose the pay button
     * label.
     */
    private int type;

    private static final String TAG = "StoreCardDetails";

    @Override
    public int getLayoutId() {
        // Every id bound by the view binder must exist in this layout, since each binding is
        // required.
        return R.layout.activity_store_carddetails;
    }

    @Override
    public void initView() {

        // The cast assumes topview sits inside a RelativeLayout; any other parent would throw
        // ClassCastException here.
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) topview.getLayoutParams(); //取控件topview当前的布局参数
        lp.height = AppUtils.getStatusBarHeight(this);// 控件的高设成状态栏高度
        topview.setLayoutParams(lp);

        // The presenter must be attached before getCardDetails runs, because the posted runnable
        // calls mPresenter.
        mPresenter = new StoreCardDetailsPresenter();
        mPresenter.attachView(this);


        ld = new LodingDialog(StoreCardDetailsActivity.this);

        // onClick disables this button while a pay request is pending; it starts enabled.
        payBtn.setEnabled(true);

        Intent intent = getIntent();
        // Missing extras fall back to 0, so a launch without "cardId" requests card 0.
        cardId = intent.getIntExtra("cardId", 0);
        clubId = intent.getIntExtra("clubId", 0);
        type = intent.getIntExtra("type", 0);
        if (type == 1) {
            payBtn.setText("立即购买");
        } else if (type == 2) {
            payBtn.setText("立即购买");
        } else {
            payBtn.setText("立即购买");
        }

        getCardDetails(cardId);

        //状态栏透明和间距处理
        SetTranslanteBar();
    }

    /**
     * The loading callbacks do nothing; panel visibility is driven directly by getCardDetails.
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

    /*
    * 获取店铺卡详情
    * */
    private void getCardDetails(final int card) {

        // The network check runs on a worker thread, but every view change and the presenter call
        // are posted back with runOnUiThread, since Android views may only be touched on the main
        // thread.
        new Thread() {
            @Override
            public void run() {

                if (AppConstant.isNetWork()) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            act_Error.setVisibility(View.GONE);
                            act_ok.setVisibility(View.VISIBLE);
                            payBtn.setVisibility(View.VISIBLE);

                            mPresenter.getCardDetails(AppConstant.Url.storeCardDetails, card, new RequestListener() {
                                @Override
                                public void onSuccess(Object object) {

                                    StoreCardDetailsBean scdb = (StoreCardDetailsBean) object;
                                    // Status 0 is treated as success; any other status only shows
                                    // the server message, leaving the fields as they were.
                                    if (scdb.getStatus() == 0) {
                                        // Corner radius of 5dp converted to pixels, e.g. 15 px on
                                        // a density of 3.0.
                                        CornerTransform transformation = new CornerTransform(StoreCardDetailsActivity.this, dip2px(StoreCardDetailsActivity.this, 5));
                                        transformation.setExceptCorner(false, false, false, false);
                                        // The same drawable serves as placeholder and error image;
                                        // skipMemoryCache keeps this image out of Glide's memory
                                        // cache.
                                        Glide.with(StoreCardDetailsActivity.this).load(scdb.getData().getPicUrl()).error(R.drawable.store_details_usercardback).placeholder(R.drawable.store_details_usercardback).skipMemoryCache(true) //禁止Glide内存缓存
                                                .transform(transformation).into(store_carddetails_backimg);

                                        // Both the shop name and card name views show getCardName.
                                        store_carddetails_shopname.setText(scdb.getData().getCardName());
                                        store_carddetails_cardtype.setText(scdb.getData().getChargeModeText());
                                        store_carddetails_cardname.setText(scdb.getData().getCardName());
                                        // Built as a string resource, the valid-time day count,
                                        // then a second string resource.
                                        store_carddetails_cardtime.setText(getString(R.string.yxtime) + scdb.getData().getValidTime() + getString(R.string.day));
                                        store_carddetails_rightofappitntment.setText(getString(R.string.compliant) + scdb.getData().getClassList());

                                        // getClubList must not be null here, since equals is
                                        // called on it; an empty list shows the fixed
                                        // no-permission text instead.
                                        if (scdb.getData().getClubList().equals("")) {
                                            store_carddetails_applicablestores.setText("无约课权限");
                                        } else {
                                            store_carddetails_applicablestores.setText(getString(R.string.compliant) + scdb.getData().getClubList());
                                        }

                                        price.setText("￥" + scdb.getData().getPrice());
                                        price1.setText("￥" + scdb.getData().getPresellPrice());
                                        // The struck-through second price shows only when it
                                        // differs from the price and parses above zero: price "99"
                                        // with presell "129" shows ￥129 crossed out, while presell
                                        // "99", null or "0" hides it. A non-numeric presell value
                                        // makes Double.valueOf throw.
                                        if (scdb.getData().getPrice().equals(scdb.getData().getPresellPrice())) {
                                            price1.setVisibility(View.GONE);
                                        } else if ((scdb.getData().getPresellPrice()) == null || !((Double.valueOf(scdb.getData().getPresellPrice()) > 0))) {
                                            price1.setVisibility(View.GONE);
                                        } else {
                                            price1.setVisibility(View.VISIBLE);
                                        }

                                        // Strike-through is added to the existing flag set of this
                                        // TextView's paint, so any other paint flags are kept.
                                        price1.getPaint().setFlags(price1.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
//                                        店铺卡有效期
                                        store_carddetails_termofvalidity.setText(scdb.getData().getValidTime() + "天。" + scdb.getData().getValidTimeStr());

                                        // Details arrive as HTML and are rendered as styled text.
                                        store_carddetails_define.setText(Html.fromHtml(scdb.getData().getDetails()));


                                    } else {
                                        T.showShort(StoreCardDetailsActivity.this, scdb.getMsg());
                                    }
                                }

                                @Override
                                public void onFailure(String msg) {
                                    // On failure only a toast is shown; the content panel stays
                                    // visible with whatever text it had.
                                    T.showShort(StoreCardDetailsActivity.this, msg);
                                }
                            });
                        }
                    });
                } else {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // No-network state: shows the error panel with its text and image, and
                            // hides the result button, the content and the pay button.
                            act_error_tv.setText(getResources().getString(R.string.result_tv_netnull));
                            error_btn.setImageResource(R.drawable.turun_netnull);
                            act_Error.setVisibility(View.VISIBLE);
                            resule_btn.setVisibility(View.GONE);
                            act_ok.setVisibility(View.GONE);
                            payBtn.setVisibility(View.GONE);

                        }
                    });
                }

            }
        }.start();

    }

    /**
     * Converts dp to pixels with rounding to nearest: 5dp at density 2.75 gives 13.75 + 0.5 =
     * 14.25, cast to 14.
     */
    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }


    @OnClick({R.id.store_carddetails_back, R.id.carddetails_paybtn})
    public void onClick(View view) {
        // Dispatches on the clicked view's id, which lets one handler serve both the back control
        // and the pay button.
        switch (view.getId()) {
            case R.id.store_carddetails_back:
                finish();
                break;
            case R.id.carddetails_paybtn:
                // Disabled to block repeat taps while the order request is pending; every path
                // below re-enables it.
                payBtn.setEnabled(false);

                // Login state is read from the "loginflag" preference, defaulting to false when it
                // was never stored.
                if (SPUtils.getInstance().getBoolean("loginflag", false)) {

                    // Falls back to user id 0 if none is stored.
                    int userId = SPUtils.getInstance().getInt("userId", 0);
                    // Ids are sent as decimal strings built by concatenation, e.g. clubId 12
                    // becomes "12".
                    mPresenter.getCardPay(clubId + "", userId + "", cardId + "", new RequestListener() {
                                @Override
                                public void onSuccess(Object object) {

                                    CardPayBean cpb = (CardPayBean) object;

                                    // Status 0 means the order was created, so its data is handed
                                    // to OrderFormActivity; otherwise the server message is shown.
                                    if (cpb.getStatus() == 0) {
                                        payBtn.setEnabled(true);
                                        Intent intent = new Intent(StoreCardDetailsActivity.this, OrderFormActivity.class);
                                        intent.putExtra("cardpaybean", cpb.getData());
                                        startActivity(intent);
                                    } else {
                                        payBtn.setEnabled(true);
                                        T.showShort(StoreCardDetailsActivity.this, cpb.getMsg());
                                    }

                                }

                                @Override
                                public void onFailure(String msg) {
                                    payBtn.setEnabled(true);
                                    T.showShort(StoreCardDetailsActivity.this, msg);
                                }
                            }, new LodingListener() {
                                @Override
                                public void show() {
                                }

                                @Override
                                public void hide() {
                                }
                            }
                    );

                } else {
                    // Re-enabled at once since no request was sent; confirming the dialog opens
                    // LoginActivity, and the user must tap pay again after logging in.
                    payBtn.setEnabled(true);
                    NoLoginDialog nld = new NoLoginDialog(StoreCardDetailsActivity.this);
                    nld.setOli(new NoLoginDialog.OutLoginInter() {
                        @Override
                        public void OLok() {
                            Intent intent = new Intent(StoreCardDetailsActivity.this, LoginActivity.class);
                            startActivity(intent);
                        }
                    });
                    nld.show();
                }
                break;
        }
    }
}
