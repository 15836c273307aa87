/*
 * Shows and edits the signed-in user's profile on one screen. Profile values arrive through a
 * sticky event with tab code 5 and are written into the bound views. Each row click either opens
 * an edit screen, whose string result comes back in onActivityResult, or opens a picker, whose
 * choice is sent through updateUserInfo. Every update sends the full profile, copying the
 * unchanged fields from the app-wide user object; on status "0" it updates both the label and that
 * object. The avatar path chains camera or gallery, then a crop step, a file upload and a profile
 * update, asking for the camera permission at runtime and checking it again after a visit to the
 * app's settings page.
 */
package com.zalvovan.turun.ui.me.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import butterknife.Bind;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;
import com.zalvovan.turun.MainApplication;
import com.zalvovan.turun.R;
import com.zalvovan.turun.api.RequestListener;
import com.zalvovan.turun.base.BaseMvpActivity;
import com.zalvovan.turun.bean.BaseResponse;
import com.zalvovan.turun.bean.Event;
import com.zalvovan.turun.bean.LoginBean;
import com.zalvovan.turun.bean.PushHardImgBena;
import com.zalvovan.turun.glide.ImageLoader;
import com.zalvovan.turun.ui.me.contract.MeConteact;
import com.zalvovan.turun.ui.me.presenter.MePresenter;
import com.zalvovan.turun.utils.AppConstant;
import com.zalvovan.turun.utils.AppUtils;
import com.zalvovan.turun.utils.PhotoUtils;
import com.zalvovan.turun.utils.SPUtils;
import com.zalvovan.turun.utils.T;
import com.zalvovan.turun.view.MyInfoHardCheckDialog;
import com.zalvovan.turun.view.PermissionDialog;
import com.zalvovan.turun.view.ShapeImageView;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Acts as the view of the Me contract. Its four loading callbacks are empty, so no progress is
 * shown for any presenter call made from this screen.
 */
public class MyInfoActivity extends BaseMvpActivity<MePresenter> implements MeConteact.View {
    @Bind(R.id.topview)
    View topview;
    @Bind(R.id.info_head_img)
    ShapeImageView infoHeadImg;
    @Bind(R.id.setting_go_icon)
    ImageView settingGoIcon;
    @Bind(R.id.info_head_content)
    RelativeLayout infoHeadContent;
    @Bind(R.id.info_name)
    TextView infoName;
    @Bind(R.id.setting_currentV_icon)
    ImageView settingCurrentVIcon;
    @Bind(R.id.info_name_content)
    RelativeLayout infoNameContent;
    @Bind(R.id.info_sex)
    TextView infoSex;
    @Bind(R.id.setting_club_icon)
    ImageView settingClubIcon;
    @Bind(R.id.info_sex_content)
    RelativeLayout sexContent;
    @Bind(R.id.info_phonenumber)
    TextView infoPhonenumber;
    @Bind(R.id.icon_1)
    ImageView icon1;
    @Bind(R.id.info_phonenumber_content)
    RelativeLayout infoPhonenumberContent;
    @Bind(R.id.info_signature)
    TextView infoSignature;
    @Bind(R.id.icon_2)
    ImageView icon2;
    @Bind(R.id.info_signature_content)
    RelativeLayout infoSignatureContent;
    @Bind(R.id.info_birthdate)
    TextView infoBirthdate;
    @Bind(R.id.icon_3)
    ImageView icon3;
    @Bind(R.id.info_birthdate_content)
    RelativeLayout infoBirthdateContent;
    @Bind(R.id.info_height)
    TextView infoHeight;
    @Bind(R.id.icon_4)
    ImageView icon4;
    @Bind(R.id.info_height_content)
    RelativeLayout infoHeightContent;
    @Bind(R.id.info_weight)
    TextView infoWeight;
    @Bind(R.id.icon_5)
    ImageView icon5;
    @Bind(R.id.info_weight_content)
    RelativeLayout infoWeightContent;
    @Bind(R.id.info_falsename)
    TextView falsename;
    private TimePickerView mTimePickerView;
    /**
     * setPicker is given these same lists, so the index a picker reports selects the matching
     * label directly.
     */
    private List<String> weights = new ArrayList<>();
    private List<String> heights = new ArrayList<>();
    /**
     * Holds the two labels shown by the sex picker; index 0 is sent as code "1" and index 1 as
     * "2".
     */
    private List<String> sexList = new ArrayList<>();
    private String TAG = "MyInfoActivity";
    /**
     * The app-wide user, read again on each click and result; every updateUserInfo call reads the
     * unchanged fields from here.
     */
    private LoginBean.DataBean userInfo;
    /**
     * Formats the picked birth date as yyyy-MM-dd. It is created in initView, so it is null before
     * that method runs.
     */
    private SimpleDateFormat dateFormat;


    @Override
    public int getLayoutId() {
        return R.layout.activity_my_info;
    }
    @Override
    protected boolean isRegEventBus() {
        return true;
    }
    @RequiresApi(api = Build.VERSION_CODES.N)
    @Override
    public void initView() {
        // Sizes the placeholder top view to the status bar height. The cast assumes topview sits
        // inside a LinearLayout; any other parent throws ClassCastException.
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) topview.getLayoutParams();
        lp.height = AppUtils.getStatusBarHeight(this);
        topview.setLayoutParams(lp);
        userInfo = MainApplication.getInstances().getUserInfo();
        // The presenter is created and attached here, before any click or result handler can call
        // mPresenter.
        mPresenter = new MePresenter();
        mPresenter.attachView(this);
        SetTranslanteBar();
        // Clearing first keeps the lists from doubling if initView runs again on the same
        // instance.
        weights.clear();
        heights.clear();
        sexList.clear();
        // Builds weight labels in half-unit steps. For each j, the values i=0 and i=5 give
        // "(j+1).0kg" and "(j+1).5kg"; for example j=59 gives "60.0kg" and then "60.5kg". Only
        // j=199 with i=5 is skipped, so the list runs from "1.0kg" to "200.0kg" with 399 entries,
        // and a value sits at index 2*j, plus one for a .5 label.
        for (int j = 0; j < 200; j++) {
            for (int i = 0; i < 10; i++) {
                if (i==0||i==5){
                    if (j==199&&i==5){
                        continue;
                    }
                    weights.add((j+1)+"."+i+"kg");
                }
            }
        }
        // Builds 300 labels from "1cm" to "300cm"; index n holds n+1.
        for (int i = 0; i < 300; i++) {
            heights.add((i+1)+"cm");
        }

        sexList.add("男");
        sexList.add("女");

        dateFormat = new SimpleDateFormat("yyyy-MM-dd");

        // photoName is declared lower in the class, yet it already holds its timestamped name
        // here, because field initializers run when the instance is constructed, before initView.
        cameraSavePath =new File(Environment.getExternalStorageDirectory()
                + "/" + photoName);

    }

    /**
     * Handles every row click and dispatches by view id. userInfo is reloaded on each click, so
     * the unchanged fields sent with an update include edits already saved to the app-wide user.
     */
    @OnClick({R.id.info_falsename_content,R.id.info_head_content, R.id.info_name_content, R.id.info_sex_content, R.id.info_phonenumber_content, R.id.info_signature_content, R.id.back_rl, R.id.info_birthdate_content, R.id.info_height_content, R.id.info_weight_content})
    public void onViewClicked(View view) {
        userInfo = MainApplication.getInstances().getUserInfo();
        switch (view.getId()) {
            case R.id.info_head_content:
                // MyInfoHardCheckDialog offers two callbacks: MIHCDsc runs the camera path below,
                // and MIHCDsftac opens the gallery with CODE_GALLERY_REQUEST.
                final MyInfoHardCheckDialog mihcd=new MyInfoHardCheckDialog(this);

                mihcd.setMihcDinter(new MyInfoHardCheckDialog.MIHCDinter() {
                    @Override
                    public void MIHCDsc() {
                        // From API 23 the camera permission is checked first. Without it a request
                        // is made, and capture resumes in onRequestPermissionsResult. Below API 23
                        // capture starts directly.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            int permissionResult = ContextCompat.checkSelfPermission(MyInfoActivity.this, permissions[0]);
                            if (permissionResult != PackageManager.PERMISSION_GRANTED) {
                                /**
                                 *动态请求权限
                                 */
                                showDialogTipUserRequestPermission();
                            } else {
                                if (hasSdcard()) {
                                    imageUri = Uri.fromFile(fileUri);
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                        //通过FileProvider创建一个content类型的Uri
                                        imageUri = FileProvider.getUriForFile(MyInfoActivity.this, "com.zalvovan.turun.fileprovider", fileUri);
                                    }
                                    // imageUri is kept in a field because the crop step in
                                    // onActivityResult reads it after the camera returns.
                                    PhotoUtils.takePicture(MyInfoActivity.this, imageUri, CODE_CAMERA_REQUEST);
                                } else {
                                    T.showShort(MyInfoActivity.this,  "设备没有SD卡！");
                                }
                            }
                        }else {
                            if (hasSdcard()) {
                                imageUri = Uri.fromFile(fileUri);
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                    //通过FileProvider创建一个content类型的Uri
                                    imageUri = FileProvider.getUriForFile(MyInfoActivity.this, "com.zalvovan.turun.fileprovider", fileUri);
                                }
                                PhotoUtils.takePicture(MyInfoActivity.this, imageUri, CODE_CAMERA_REQUEST);
                            } else {
                                T.showShort(MyInfoActivity.this,  "设备没有SD卡！");
                            }
                        }
                    }

                    @Override
                    public void MIHCDsftac() {
                        PhotoUtils.openPic(MyInfoActivity.this, CODE_GALLERY_REQUEST);
                    }
                });
                mihcd.show();
                break;
            // Request codes 4 to 7 tie each edit screen to its branch in onActivityResult: 7 for
            // nickname, 4 for user name, 5 for phone and 6 for signature.
            case R.id.info_falsename_content:
                Intent nickIntent=new Intent(this,UpdateFalseNameActivity.class);
                startActivityForResult(nickIntent,7);


                break;
            case R.id.info_name_content:
                Intent nameIntent=new Intent(this,UpdateUserNameActivity.class);
                startActivityForResult(nameIntent,4);
                break;
            case R.id.info_sex_content:
                // The picker reports an index into sexList. The first label is sent as "1" and any
                // other as "2", the same codes recStickyEvent reads back.
                OptionsPickerView pvSex = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3, View v) {
                        //返回的分别是三个级别的选中位置
                        String sex = sexList.get(options1);
                        // Sends every profile field: the unchanged ones are read from userInfo as
                        // loaded at click time, and only sex is replaced. Height and weight are
                        // made into strings with +"", so a null value is sent as "null".
                        mPresenter.updateUserInfo(userInfo.getUserInfoVo().getNickName(),
                                userInfo.getUserId()+"",
                                userInfo.getUserInfoVo().getUserImage(),
                                userInfo.getUserInfoVo().getUserName(),
                                sex.equals("男") ? "1" : "2",
                                userInfo.getUserInfoVo().getPhoneNumber(),
                                userInfo.getUserInfoVo().getUserSignature(),
                                (String) userInfo.getUserInfoVo().getBirth(),userInfo.getUserInfoVo().getHeight()+"",
                                userInfo.getUserInfoVo().getWeight()+"",
                                new RequestListener() {
                                    @Override
                                    public void onSuccess(Object data) {
                                        BaseResponse response = (BaseResponse) data;
                                        // Status "0" counts as success. Only then are the label
                                        // and the app-wide user updated, so a rejected change
                                        // leaves both as they were.
                                        if (response.status.equals("0")) {
                                            infoSex.setText(sexList.get(options1));
                                            MainApplication.getInstances().getUserInfo().getUserInfoVo().setSex(sex.equals("男") ? "1" : "2");
                                        } else {
                                            T.showShort(MyInfoActivity.this, response.msg);
                                        }
                                        Log.i(TAG, "onSuccess: " + response.toString());
                                    }

                                    @Override
                                    public void onFailure(String msg) {
                                        T.showShort(MyInfoActivity.this, msg);
                                    }
                                });
                    }
                })
                        .build();
                pvSex.setPicker(sexList);
                pvSex.show();
                break;
            case R.id.info_phonenumber_content:
                Intent phoneIntent=new Intent(this,UpdatePhoneNumActivity.class);
                startActivityForResult(phoneIntent,5);
                break;
            case R.id.info_signature_content:
                Intent signatureIntent=new Intent(this,UpdateSigntrueActivity.class);
                startActivityForResult(signatureIntent,6);
                break;
            case R.id.info_birthdate_content:
                // The date picker's range runs from the fixed lower bound set here up to today.
                Calendar startDate = Calendar.getInstance();
                startDate.set(1900, 0, 1);

                Calendar endDate = Calendar.getInstance();
                // Today is formatted as "yyyy,MM,dd" and split into parts. The month is lowered by
                // one because Calendar months are 0-based, so a formatted "03" becomes 2.
                SimpleDateFormat dateFormat1 = new SimpleDateFormat("yyyy,MM,dd");
                String time = dateFormat1.format(System.currentTimeMillis());
                String[] split = time.split(",");


                endDate.set(Integer.parseInt(split[0]), Integer.parseInt(split[1])-1, Integer.parseInt(split[2]));

                TimePickerView pvTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        // The yyyy-MM-dd string built here is both sent to the server and saved on
                        // the app-wide user.
                        final String birth =dateFormat.format(date);
                        mPresenter.updateUserInfo(userInfo.getUserInfoVo().getNickName() ,
                                userInfo.getUserId() + "",
                                userInfo.getUserInfoVo().getUserImage(),
                                userInfo.getUserInfoVo().getUserName(),
                                userInfo.getUserInfoVo().getSex(),
                                userInfo.getUserInfoVo().getPhoneNumber(),
                                userInfo.getUserInfoVo().getUserSignature() ,
                                birth,userInfo.getUserInfoVo().getHeight()+"",
                                userInfo.getUserInfoVo().getWeight()+"",
                                new RequestListener() {
                                    @Override
                                    public void onSuccess(Object data) {
                                        BaseResponse response = (BaseResponse) data;
                                        if (response.status.equals("0")) {
                                            infoBirthdate.setText(birth);
                                            MainApplication.getInstances().getUserInfo().getUserInfoVo().setBirth(birth);
                                        } else {
                                            T.showShort(MyInfoActivity.this, response.msg);
                                        }
                                        Log.i(TAG, "onSuccess: " + response.toString());
                                    }

                                    @Override
                                    public void onFailure(String msg) {
                                        T.showShort(MyInfoActivity.this, msg);
                                    }
                                });
                    }
                })
                        .setRangDate(startDate, endDate)
                        .build();
                // The picker opens at a fixed date, not at the stored birth date.
                Calendar c = Calendar.getInstance();
                c.set(1990, 0, 1);
                pvTime.setDate(c);
                pvTime.show();
                break;
            case R.id.info_height_content:
                OptionsPickerView pvHeights = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(final int options1, int option2, int options3, View v) {
                        //返回的分别是三个级别的选中位置

                        final String height = heights.get(options1);

                        mPresenter.updateUserInfo(userInfo.getUserInfoVo().getNickName() ,
                                userInfo.getUserId()+"",
                                userInfo.getUserInfoVo().getUserImage(),
                                userInfo.getUserInfoVo().getUserName(),
                                userInfo.getUserInfoVo().getSex(),
                                userInfo.getUserInfoVo().getPhoneNumber(),
                                userInfo.getUserInfoVo().getUserSignature() ,
                                (String) userInfo.getUserInfoVo().getBirth(),height+"",
                                userInfo.getUserInfoVo().getWeight()+"",
                                new RequestListener() {
                                    @Override
                                    public void onSuccess(Object data) {
                                        BaseResponse response = (BaseResponse) data;
                                        if (response.status.equals("0")) {
                                            infoHeight.setText(heights.get(options1));
                                            String newHeight="";
                                            // Strips the two-letter unit. "160cm" has length 5, so
                                            // substring(0, 3) gives "160". A label that is empty
                                            // or "null" stores "" instead.
                                            if (!height.equals("")&&!height.equals("null")) {
                                                if (height.contains("cm")) {
                                                    newHeight=height.substring(0,height.length() - 2);

                                                }else {
                                                    newHeight=height;
                                                }
                                            }
                                            MainApplication.getInstances().getUserInfo().getUserInfoVo().setHeight(newHeight);
                                        } else {
                                            T.showShort(MyInfoActivity.this, response.msg);
                                        }
                                        Log.i(TAG, "onSuccess: " + response.toString());
                                    }

                                    @Override
                                    public void onFailure(String msg) {
                                        T.showShort(MyInfoActivity.this, msg);
                                    }
                                });
                        Log.i(TAG, "onOptionsSelect: 1 =" + heights.get(options1));
                        Log.i(TAG, "onOptionsSelect: 2 =" + heights.get(options1));
                        Log.i(TAG, "onOptionsSelect: 3 =" + heights.get(options1));
                    }
                })
                        .build();
                pvHeights.setPicker(heights);
                // Index 159 preselects "160cm", because index n holds n+1.
                pvHeights.setSelectOptions(159);
                pvHeights.show();
                break;
            case R.id.info_weight_content:
                OptionsPickerView pvWeights = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(final int options1, int option2, int options3, View v) {
                        //返回的分别是三个级别的选中位置

                        final String weight = weights.get(options1);

                        mPresenter.updateUserInfo(userInfo.getUserInfoVo().getNickName() ,
                                userInfo.getUserId()+"",
                                userInfo.getUserInfoVo().getUserImage(),
                                userInfo.getUserInfoVo().getUserName(),
                                userInfo.getUserInfoVo().getSex(),
                                userInfo.getUserInfoVo().getPhoneNumber(),
                                userInfo.getUserInfoVo().getUserSignature() ,
                                (String) userInfo.getUserInfoVo().getBirth(),userInfo.getUserInfoVo().getHeight()+"",
                                weight+"",
                                new RequestListener() {
                                    @Override
                                    public void onSuccess(Object data) {
                                        BaseResponse response = (BaseResponse) data;
                                        if (response.status.equals("0")) {
                                            infoWeight.setText(weights.get(options1));
                                            String newWeight="";
                                            if (!weight.equals("")&&!weight.equals("null")) {
                                                if (weight.contains("kg")) {
                                                    // "60.5kg" has length 6, so substring(0, 4) leaves
                                                    // "60.5".
                                                    newWeight=weight.substring(0,weight.length() - 2);

                                                }else {
                                                    newWeight=weight;
                                                }
                                            }
                                            MainApplication.getInstances().getUserInfo().getUserInfoVo().setWeight(newWeight);
                                        } else {
                                            T.showShort(MyInfoActivity.this, response.msg);
                                        }
                                        Log.i(TAG, "onSuccess: " + response.toString());
                                    }

                                    @Override
                                    public void onFailure(String msg) {
                                        T.showShort(MyInfoActivity.this, msg);
                                    }
                                });
                        Log.i(TAG, "onOptionsSelect: 1 =" + weights.get(options1));
                        Log.i(TAG, "onOptionsSelect: 2 =" + weights.get(options1));
                        Log.i(TAG, "onOptionsSelect: 3 =" + weights.get(options1));
                    }
                })
                        .build();
                pvWeights.setPicker(weights);
                // Index 118 is 2*59, the i=0 entry for j=59, so the picker opens at "60.0kg".
                pvWeights.setSelectOptions(118);
                pvWeights.show();
                break;
            case R.id.back_rl:
                this.finish();
                break;
        }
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

    /**
     * Fills the screen from a sticky event. Only tab code 5 is handled, and its data must be a
     * LoginBean.DataBean or the cast throws. Empty values are shown as "-".
     */
    @Override
    public void recStickyEvent(Event event) {
        super.onEventBus(event);
        if (event.getTabCode() == 5) {
            LoginBean.DataBean data = (LoginBean.DataBean) event.getData();
            Log.i(TAG, "onEventBus: " + data.toString());
            // This local shadows the userInfo field.
            LoginBean.DataBean.UserInfoVoBean userInfo = data.getUserInfoVo();
            infoBirthdate.setText("".equals(String.valueOf(userInfo.getBirth())) ? "-" : String.valueOf(userInfo.getBirth()));
            ImageLoader.loadUrlToImage(this, userInfo.getUserImage(), infoHeadImg, R.drawable.placeholder_icon, null);
            infoName.setText(userInfo.getUserName().equals("") ? "-" : userInfo.getUserName());
            // Sex code "" shows "-", code "1" shows the first label, and any other code shows the
            // second.
            infoSex.setText(userInfo.getSex().equals("") ?"-":userInfo.getSex().equals("1") ? "男" : "女");
            infoSignature.setText(userInfo.getUserSignature().equals("") ? "-" : userInfo.getUserSignature());
            infoPhonenumber.setText(userInfo.getPhoneNumber().equals("") ? "-" : userInfo.getPhoneNumber());
            // An empty nickname falls back to the user id saved in SPUtils under "userId", or to 0
            // when none is saved.
            falsename.setText(userInfo.getNickName().equals("") ? SPUtils.getInstance().getInt("userId", 0)+"" : userInfo.getNickName());
            // A weight of "0.0" or a height of "0" counts as unset and shows "-". Otherwise the
            // unit is appended to the stored number, matching the suffix that is stripped when
            // saving an update.
            if (userInfo.getWeight() != null)
                infoWeight.setText(userInfo.getWeight().equals("0.0") ? "-" : userInfo.getWeight() + "kg");
            else
                infoWeight.setText("-");
            if (userInfo.getHeight() != null)
                infoHeight.setText(userInfo.getHeight().equals("0") ? "-" : userInfo.getHeight() + "cm");
            else
                infoHeight.setText("-");

        }
    }
    @Override
    protected void recEvent(Event event) {
        super.recEvent(event);
    }

    /**
     * 获取两个日期之间(包含首尾)的所有日期
     */
    @RequiresApi(api = Build.VERSION_CODES.N)
    public static List<String> getDays(String startTime, String endTime) {
        // 返回的日期集合
        List<String> days = new ArrayList<>();
        // Lists every date from start to end, inclusive. The end is moved one day forward and the
        // loop adds days while the cursor is before it, so equal start and end give one entry and
        // an end before the start gives an empty list. A ParseException is printed, and because
        // parsing comes before the loop, the list returned in that case is empty.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        try {
            Date start = dateFormat.parse(startTime);
            Date end = dateFormat.parse(endTime);
            android.icu.util.Calendar tempStart = android.icu.util.Calendar.getInstance();
            tempStart.setTime(start);
            android.icu.util.Calendar tempEnd = android.icu.util.Calendar.getInstance();
            tempEnd.setTime(end);
            tempEnd.add(android.icu.util.Calendar.DATE, +1);// 日期加1(包含结束)
            while (tempStart.before(tempEnd)) {
                days.add(dateFormat.format(tempStart.getTime()));
                tempStart.add(android.icu.util.Calendar.DAY_OF_YEAR, 1);
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return days;
    }
    /**
     * Edit screens return the new value in the "data" extra; each branch updates the app-wide user
     * and its label without calling the server here. The camera, gallery and crop branches chain
     * into one another through their request codes.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        userInfo = MainApplication.getInstances().getUserInfo();
        // An empty nickname shows the stored user id, the same fallback recStickyEvent uses.
        if (requestCode==7&&resultCode==RESULT_OK){
            String name = data.getStringExtra("data");
            userInfo.getUserInfoVo().setNickName(name);
            MainApplication.getInstances().setCurrentUserInfo(userInfo);
            if (name.equals("")){
                falsename.setText(SPUtils.getInstance().getInt("userId",0)+"");
            }else {
                falsename.setText(name);
            }

        }
        if (requestCode==4&&resultCode==RESULT_OK){
            String name = data.getStringExtra("data");
            userInfo.getUserInfoVo().setUserName(name);
            MainApplication.getInstances().setCurrentUserInfo(userInfo);
            if (name.equals("")){
                infoName.setText("-");
            }else {
                infoName.setText(name);
            }

        }
        if (requestCode==5&&resultCode==RESULT_OK){
            String name = data.getStringExtra("data");
            // The phone number is written directly onto the app-wide user; this branch does not
            // call setCurrentUserInfo.
            MainApplication.getInstances().getUserInfo().getUserInfoVo().setPhoneNumber(name);
            infoPhonenumber.setText(name);

        }
        if (requestCode==6&&resultCode==RESULT_OK){
            String name = data.getStringExtra("data");
            userInfo.getUserInfoVo().setUserSignature(name);
            MainApplication.getInstances().setCurrentUserInfo(userInfo);
            infoSignature.setText(name);

        }


        //拍照
        if (requestCode == CODE_CAMERA_REQUEST) {
            // From API 24, cropping starts only when the camera returns no data intent. Below
            // that, a result code of 0 (RESULT_CANCELED) ends the chain; otherwise the captured
            // file is cropped. Both paths crop into fileCropUri at a 1:1 aspect with output_X by
            // output_Y.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                if (data == null) {
                    cropImageUri = Uri.fromFile(fileCropUri);
                    PhotoUtils.cropImageUri(this, imageUri, cropImageUri, 1, 1, output_X, output_Y, CODE_RESULT_REQUEST);
                }
            } else {
                if (resultCode == 0){
                    return;
                }
                cropImageUri = Uri.fromFile(fileCropUri);
                PhotoUtils.cropImageUri(this, imageUri, cropImageUri, 1, 1, output_X, output_Y, CODE_RESULT_REQUEST);
            }
        }

        //相册
        if (requestCode == CODE_GALLERY_REQUEST) {
            if (data == null) {
                return;
            }
            // Crop output goes to fileCropUri, and the picked image is handed to the crop app as
            // the most readable Uri available.
            if (hasSdcard()) {
                cropImageUri = Uri.fromFile(fileCropUri);
                String path = PhotoUtils.getPath(this, data.getData());
                Uri newUri;
                if (path == null) {
                    // No file path for this pick (e.g. a Downloads id "msf:12"); the crop app
                    // reads the picked Uri.
                    newUri = data.getData();
                } else {
                    // A resolved file path is parsed into a Uri. From API 24 it is wrapped again
                    // through the FileProvider so the crop app is given a content Uri.
                    newUri = Uri.parse(path);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        newUri = FileProvider.getUriForFile(this, "com.zalvovan.turun.fileprovider", new File(newUri.getPath()));
                    }
                }

                PhotoUtils.cropImageUri(this, newUri, cropImageUri, 1, 1, output_X, output_Y, CODE_RESULT_REQUEST);
            } else {
                T.showShort(this, "设备没有SD卡!");
            }

        }
        // The cropped image is read back from cropImageUri, saved to a new timestamped PNG and
        // uploaded as the multipart field "file". If saving returns a null file, the chain stops.
        if (requestCode == CODE_RESULT_REQUEST) {
            if (data == null) {
                return;
            }
            Bitmap bitmap = PhotoUtils.getBitmapFromUri(cropImageUri, this);
            final File file = AppConstant.saveBitmapFile(bitmap,System.currentTimeMillis() + ".png");
            if (file == null) {
                return;
            }
            RequestBody requestBody = RequestBody.create(MediaType.parse("image/png"), file);
            MultipartBody.Part photoPart = MultipartBody.Part.createFormData("file", file.getName(), requestBody);
            mPresenter.pushHardImg(photoPart, new RequestListener() {
                @Override
                public void onSuccess(Object data) {
                    PushHardImgBena phib= (PushHardImgBena) data;
                    // Upload status 0 is success. The returned value replaces the user image in a
                    // full profile update, and only when that update returns "0" does the avatar
                    // view show the bitmap and the app-wide user store the new image value.
                    if (phib.getStatus()==0){
                        mPresenter.updateUserInfo(userInfo.getUserInfoVo().getNickName() ,
                                userInfo.getUserId() + "",
                                phib.getData(),
                                userInfo.getUserInfoVo().getUserName(),
                                userInfo.getUserInfoVo().getSex(),
                                userInfo.getUserInfoVo().getPhoneNumber(),
                                userInfo.getUserInfoVo().getUserSignature() ,
                                (String) userInfo.getUserInfoVo().getBirth(),userInfo.getUserInfoVo().getHeight()+"",
                                userInfo.getUserInfoVo().getWeight() + "",
                                new RequestListener() {
                                    @Override
                                    public void onSuccess(Object data) {
                                        BaseResponse response = (BaseResponse) data;

                                        Log.e("aaaaaasdasdaaaaa",response.toString());
                                        if (response.status.equals("0")) {
                                            infoHeadImg.setImageBitmap(bitmap);
                                            MainApplication.getInstances().getUserInfo().getUserInfoVo().setUserImage(phib.getData());
                                        } else {
                                            T.showShort(MyInfoActivity.this, response.msg);
                                        }
                                        // The temporary PNG is deleted whatever the profile update
                                        // answers; the upload's own failure callback deletes it as
                                        // well.
                                        file.delete();
                                        Log.i(TAG, "onSuccess: " + response.toString());
                                    }

                                    @Override
                                    public void onFailure(String msg) {
                                        T.showShort(MyInfoActivity.this, msg);
                                        file.delete();

                                    }
                                });

                    }
                }

                @Override
                public void onFailure(String msg) {

                    file.delete();

                    T.showShort(MyInfoActivity.this, msg);
                }
            });
        }
        // Request code 123 is the return from the settings page opened by goToAppSetting. If the
        // camera permission was granted there, capture starts exactly as it does after a grant in
        // the system prompt.
        if (requestCode==123&&Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
            int permissionResult = ContextCompat.checkSelfPermission(MyInfoActivity.this, permissions[0]);
            if (permissionResult == PackageManager.PERMISSION_GRANTED){
                if (hasSdcard()) {
                    imageUri = Uri.fromFile(fileUri);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        //通过FileProvider创建一个content类型的Uri
                        imageUri = FileProvider.getUriForFile(MyInfoActivity.this, "com.zalvovan.turun.fileprovider", fileUri);
                    }
                    PhotoUtils.takePicture(MyInfoActivity.this, imageUri, CODE_CAMERA_REQUEST);
                } else {
                    T.showShort(MyInfoActivity.this,  "设备没有SD卡！");
                }
            }
        }


    }

    /**
     * Builds a system crop intent for the given image that asks for a 1:1, 150 by 150 JPEG written
     * to a new timestamped file in the external storage root, and starts it with request code 3.
     * From API 24 the crop app is granted read access to the input Uri.
     */
    private void photoClip(Uri uri){
        //调用系统中自带的图片剪裁


        File file = new File(Environment.getExternalStorageDirectory().getAbsolutePath()+"/"+
                System.currentTimeMillis()+".jpg");

        Uri imageUri2 = Uri.fromFile(file);// 保存的是所获得到的图片

        Intent intent = new Intent("com.android.camera.action.CROP");
        if (Build.VERSION.SDK_INT>=24){
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("corp", "true");
        intent.putExtra("scale", true);
        intent.putExtra("aspectY", 1);
        intent.putExtra("aspectX", 1);
        intent.putExtra("outputX", 150);
        intent.putExtra("outputY", 150);
        intent.putExtra("return-data", false);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri2);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        startActivityForResult(intent,3);
    }
    /**
     * Fixed capture and crop targets in the external storage root: every capture overwrites
     * photo.jpg and every crop overwrites crop_photo.jpg.
     */
    private File fileUri=new File(Environment
            .getExternalStorageDirectory().getPath()+"/photo.jpg");
    private File fileCropUri=new File(Environment
            .getExternalStorageDirectory().getPath()+"/crop_photo.jpg");
    /**
     * Set once when the instance is constructed, so each activity instance gets a single
     * timestamped name.
     */
    private String photoName=System.currentTimeMillis() + ".png";
    String photoPath;
    private Uri imageUri;
    private Uri uri;
    private Uri cropImageUri;
    private File cameraSavePath;

    /**
     * These three request codes route camera, gallery and crop results in onActivityResult. They
     * must stay distinct from each other and from the codes 3 to 7 and 123 used elsewhere in this
     * class.
     */
    private static final int CODE_CAMERA_REQUEST = 0xa1;
    private static final int CODE_GALLERY_REQUEST = 0xa0;
    private static final int CODE_RESULT_REQUEST = 0xa2;
    /**
     * Crop output width and height, passed together with a 1:1 aspect to PhotoUtils.cropImageUri.
     */
    int output_X = 480, output_Y = 480;

    /**
     * Only the camera permission is requested, and permissions[0] is the entry checked everywhere.
     */
    private String[] permissions = {
            Manifest.permission.CAMERA
    };
    /**
     * Goes straight to the system request; no explanation dialog is shown first.
     */
    private void showDialogTipUserRequestPermission() {

        startRequestPermission();
    }

    private void startRequestPermission() {
        // Request code 321 is matched in onRequestPermissionsResult.
        ActivityCompat.requestPermissions(this, permissions, 321);
    }
    /**
     * Returns true only for MEDIA_MOUNTED; a read-only, removed or unmounted card gives false.
     */
    public static boolean hasSdcard() {
        String state = Environment.getExternalStorageState();
        if (state.equals(Environment.MEDIA_MOUNTED)) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty grantResults array, as from an interrupted request, is ignored.
        if (requestCode == 321 && grantResults.length > 0) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    // After a denial, a false rationale flag means the system will no longer show
                    // the prompt, as after a permanent refusal, so the user is pointed toward
                    // settings. A true flag does nothing here, and the next camera tap asks again.
                    boolean b = shouldShowRequestPermissionRationale(permissions[0]);
                    if (!b) {
                        showDialogTipUserGoToAppSettting();
                    }
                } else {
                    if (hasSdcard()) {
                        imageUri = Uri.fromFile(fileUri);
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            //通过FileProvider创建一个content类型的Uri
                            imageUri = FileProvider.getUriForFile(MyInfoActivity.this, "com.zalvovan.turun.fileprovider", fileUri);
                        }
                        PhotoUtils.takePicture(MyInfoActivity.this, imageUri, CODE_CAMERA_REQUEST);
                    } else {
                        T.showShort(MyInfoActivity.this, "设备没有SD卡！");
                    }
                }
            }
        }


    }

    /**
     * The dialog's DPok callback opens the settings page; DPno does nothing.
     */
    private void showDialogTipUserGoToAppSettting() {
        PermissionDialog pd=new PermissionDialog(this);
        pd.setTv("请在设置中开启相机权限，以正常使用功能");
        pd.setDpi(new PermissionDialog.DialogPermissionInter() {
            @Override
            public void DPok() {
                goToAppSetting();
            }

            @Override
            public void DPno() {

            }
        });
        pd.show();
    }
    /**
     * Opens this app's details page in system settings. Returning from it arrives as request code
     * 123 in onActivityResult.
     */
    private void goToAppSetting() {
        Intent intent = new Intent();
        intent.setAction(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", "com.zalvovan.turun", null);
        intent.setData(uri);
        startActivityForResult(intent, 123);
    }
}
