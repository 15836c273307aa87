/*
 * Captures a face photo from a live camera preview and uploads it to bind the face to the
 * logged-in user. initView starts the preview and a looping spinner. The capture button freezes
 * the current preview frame into the bitmap field and swaps the capture panel for a confirm panel,
 * and retake reverts that. Confirm crops the area outlined by face_k and hands it to upImg on a
 * worker thread. upImg saves the crop as a PNG and sends it Base64-encoded with the stored user
 * id, then on the main thread either finishes with RESULT_OK or restores the capture panel;
 * actFlag lets late callbacks skip UI work once the activity is destroyed.
 */
package com.zalvovan.turun.ui.me.activity;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.Bind;
import butterknife.OnClick;

import com.zalvovan.turun.R;
import com.zalvovan.turun.api.RetrofitClient;
import com.zalvovan.turun.api.RxScheduler;
import com.zalvovan.turun.base.BaseActivity;
import com.zalvovan.turun.bean.BaseResponse;
import com.zalvovan.turun.facecamera.Camera1Control;
import com.zalvovan.turun.facecamera.MyTextureView;
import com.zalvovan.turun.utils.AppConstant;
import com.zalvovan.turun.utils.AppUtils;
import com.zalvovan.turun.utils.Base64Util;
import com.zalvovan.turun.utils.FileUtil;
import com.zalvovan.turun.utils.SPUtils;
import com.zalvovan.turun.utils.T;
import com.zalvovan.turun.view.PermissionDialog;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;

public class FaceBoundActivity extends BaseActivity {

    //预览界面
    @Bind(R.id.face_preview_view)
    MyTextureView previewView;
    @Bind(R.id.img_round)
    ImageView img_round;
    @Bind(R.id.img)
    ImageView img;
    @Bind(R.id.face_k)
    ImageView face_k;
    @Bind(R.id.norl)
    RelativeLayout norl;
    @Bind(R.id.okrl)
    RelativeLayout okrl;
    @Bind(R.id.face_tv)
    TextView face_tv;
    @Bind(R.id.lodin_rl)
    RelativeLayout lodin_rl;
    //相机控制
    private Camera1Control cameraControl;
    /**
     * Holds the whole preview frame from the last capture; confirm crops from it, so confirm
     * relies on capture having filled it first.
     */
    private Bitmap bitmap;
    //Activity是否存活
    private boolean actFlag;
    /**
     * Spins img_round while the screen waits for a capture; it is cancelled when a frame is frozen
     * and restarted whenever the capture panel returns.
     */
    ObjectAnimator objectAnimator;
    @Override
    public int getLayoutId() {
        return R.layout.activity_facebound;
    }

    @Bind(R.id.topview)
    View topview;

    @Override
    public void initView() {
        // topview is resized to the status bar height so the content starts below the translucent
        // status bar that SetTranslanteBar enables.
        RelativeLayout.LayoutParams lp= (RelativeLayout.LayoutParams) topview.getLayoutParams();
        lp.height= AppUtils.getStatusBarHeight(this);
        topview.setLayoutParams(lp);
        SetTranslanteBar();//沉浸式状态栏
        actFlag=true;
          // One full turn to 360 degrees every 2000 ms after a 500 ms start delay; a repeat count
          // of -1 is ValueAnimator.INFINITE, and RESTART jumps back to the start angle on each
          // cycle.
          objectAnimator= ObjectAnimator.ofFloat(img_round, "rotation", 360.0F);
        objectAnimator.setDuration(2000);
        objectAnimator.setStartDelay(500);
        objectAnimator.setRepeatCount(-1);
        objectAnimator.setRepeatMode(ObjectAnimator.RESTART);
        objectAnimator.start();



        // On API 28 and later the preview is stretched 80 px past each side edge through negative
        // margins; these layout params replace the ones from the XML.
        if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.P) {
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            layoutParams.setMargins(-80,0,-80,0);
            previewView.setLayoutParams(layoutParams);
        }

        // Whether the camera actually opened is reported later by isFlag, which the capture button
        // checks before taking a frame.
        previewView.startPreview();
    }

    /**
     * 生命周期，activity销毁
     */
    @Override
    protected void onDestroy() {
        // Stops the camera before the base teardown; clearing actFlag makes any upload result that
        // arrives after this point return early without touching views.
        previewView.stopPreview();
        if(objectAnimator.isStarted()){
            objectAnimator.cancel();
        }
        actFlag=false;
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Opens this app's system settings page so the user can grant the camera permission; request
     * code 123 is matched in onActivityResult.
     */
    private void goToAppSetting() {
        Intent intent = new Intent();
        intent.setAction(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", "com.zalvovan.turun", null);
        intent.setData(uri);
        startActivityForResult(intent, 123);

    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // On return from settings, the preview is stopped and started again so a permission
        // granted there takes effect without reopening the screen.
        if(requestCode==123){
            previewView.stopPreview();
            previewView.startPreview();
        }
    }

    @OnClick({R.id.camera_pz,R.id.camera_wc,R.id.btn_back,R.id.camera_cs})
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.btn_back:
                finish();
                break;

            case R.id.camera_pz:
               // If the preview has not reported a working camera, nothing is captured; a dialog
               // offers to open settings, and declining only closes it.
               if(!previewView.isFlag()){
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
                    return;
                }
                if(objectAnimator.isStarted()){
                    objectAnimator.cancel();
                }
                norl.setVisibility(View.GONE);
                okrl.setVisibility(View.VISIBLE);
                img.setVisibility(View.VISIBLE);
                face_tv.setVisibility(View.INVISIBLE);
                // getBitmap copies the frame currently drawn in the TextureView, so the still
                // image shows exactly what the preview displayed at the moment of the tap.
                bitmap = previewView.getTextureView().getBitmap();
                img.setImageBitmap(bitmap);
                break;
            case R.id.camera_cs:
                // Retake undoes capture: the spinner resumes, the confirm panel hides and the
                // still is cleared; the bitmap field keeps the old frame until the next capture
                // overwrites it.
                if(!objectAnimator.isStarted()){
                    objectAnimator.start();
                }
                norl.setVisibility(View.VISIBLE);
                okrl.setVisibility(View.GONE);
                img.setVisibility(View.GONE);
                face_tv.setVisibility(View.VISIBLE);
                img.setImageBitmap(null);
                break;
            case R.id.camera_wc:
                // The crop is face_k's frame, taken relative to the preview the bitmap came from.
                int[] location=new int[2];
                face_k.getLocationInWindow(location);
                int[] origin=new int[2];
                previewView.getLocationInWindow(origin);
                // Example: face_k at window position (100, 400) and the preview at (-80, 0) give x
                // = 180 and y = 400 in the preview's own coordinates.
                final int x=location[0]-origin[0];
                final int y=location[1]-origin[1];
                if (lodin_rl!=null){
                    lodin_rl.setVisibility(View.VISIBLE);
                }
                // The crop and the file work run off the main thread; x and y are final so the
                // worker can read them, and it also reads face_k's width and height.
                new Thread(){
                    @Override
                    public void run() {
                        // createBitmap throws if the rectangle reaches past the frame's edges, so
                        // face_k's area must lie inside the captured bitmap.
                        Bitmap header=Bitmap.createBitmap(bitmap,x,y,face_k.getWidth(),face_k.getHeight());
                        upImg(header);
                    }
                }.start();

                break;
        }
    }

    /**
     * Runs on the calling thread up to the request. The file name uses the current time in
     * milliseconds, so each upload writes a new PNG; if saving returns null, the upload is
     * skipped.
     */
    public void upImg(Bitmap bitmap){
        try {
            File file= AppConstant.saveBitmapFile(bitmap,System.currentTimeMillis()+".png");
            if (file==null){
                return;
            }
            String fileStr= Base64Util.encode(FileUtil.readFileByBytes(file.getAbsolutePath()));
            // The user id comes from shared preferences and defaults to 0 when none was stored;
            // the third argument is always the fixed string "45".
            Flowable<BaseResponse> f=RetrofitClient.getInstance().getApi().upFace(fileStr,SPUtils.getInstance().getInt("userId",0),"45");
            // observeOn(mainThread) makes both callbacks run on the UI thread, which they need
            // because they change view visibility.
            f.compose(RxScheduler.Flo_io_main())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<BaseResponse>() {
                        @Override
                        public void accept(BaseResponse baseResponse) throws Exception {
                            // Skips all UI work once onDestroy has cleared actFlag.
                            if(!actFlag){
                                return;
                            }
                            if (lodin_rl!=null){
                                lodin_rl.setVisibility(View.GONE);
                            }
                            // A status of "0" means success: the caller gets RESULT_OK and the
                            // screen closes. Any other status shows the server's message and
                            // resets to the capture state, the same way retake does.
                            if(baseResponse.status.equals("0")){
                                T.showShort(FaceBoundActivity.this,"绑定成功");
                                setResult(RESULT_OK);
                                finish();
                            }else{
                                T.showShort(FaceBoundActivity.this,baseResponse.msg);
                                if(!objectAnimator.isStarted()){
                                    objectAnimator.start();
                                }
                                norl.setVisibility(View.VISIBLE);
                                okrl.setVisibility(View.GONE);
                                img.setVisibility(View.GONE);
                                face_tv.setVisibility(View.VISIBLE);
                                img.setImageBitmap(null);
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            // On a network or parsing error, the screen gets the same reset as a
                            // rejected upload, with a message derived from the throwable.
                            if(!actFlag){
                                return;
                            }
                            if (lodin_rl!=null){
                                lodin_rl.setVisibility(View.GONE);
                            }
                            T.showShort(FaceBoundActivity.this,AppConstant.getErrorMessage(throwable));
                            if(!objectAnimator.isStarted()){
                                objectAnimator.start();
                            }
                            norl.setVisibility(View.VISIBLE);
                            okrl.setVisibility(View.GONE);
                            img.setVisibility(View.GONE);
                            face_tv.setVisibility(View.VISIBLE);
                            img.setImageBitmap(null);
                        }
                    });
        } catch (IOException e) {
            // An IOException from saving or reading the file is only printed, and no callback
            // runs.
            e.printStackTrace();
        }
    }
}
