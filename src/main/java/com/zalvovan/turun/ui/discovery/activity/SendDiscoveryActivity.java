/*
 * Lets the user tick up to MAX pictures in a four-column grid of the device's pictures, or take
 * new ones with the camera. selected holds the chosen paths in order and is the source of truth.
 * Each bean's flag is derived from it by bean(), and showCount updates the button text and tells
 * the adapter when the limit is reached. The gallery is read on a background thread once the
 * storage permission is granted. A photo from the camera needs the camera permission and is added
 * in front, already ticked. send builds both result forms from selected.
 */
package com.zalvovan.turun.ui.discovery.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hitomi.tilibrary.transfer.TransferConfig;
import com.zalvovan.turun.R;
import com.zalvovan.turun.adapter.discovery.SendDiscoveryAdapter;
import com.zalvovan.turun.base.BaseActivity;
import com.zalvovan.turun.bean.ListSendBean;
import com.zalvovan.turun.bean.SendTPBean;
import com.zalvovan.turun.utils.AppUtils;
import com.zalvovan.turun.utils.BrowesImageUtils;
import com.zalvovan.turun.utils.T;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Picks up to nine pictures from the device's gallery or the camera. Extra "type" 1 starts a new
 * post and goes on to PushImgAllActivity; type 2 comes from PushImgAllActivity with the current
 * choice in "hideList" and returns the new choice as "show" {"showList"} and "hideList".
 */
public class SendDiscoveryActivity extends BaseActivity implements SendDiscoveryAdapter.SDAInter {
    private static final int MAX = 9;
    /**
     * The four request codes are different, so onActivityResult and onRequestPermissionsResult can
     * tell which request answered.
     */
    private static final int REQUEST_CAMERA = 1;
    private static final int PERMISSION_GALLERY = 11;
    private static final int PERMISSION_CAMERA = 12;

    private RecyclerView rv;
    private Button okBtn;
    private SendDiscoveryAdapter adapter;
    /**
     * The gallery, newest first. Pictures taken here are put in front.
     */
    private List<SendTPBean> list = new ArrayList<>();
    /**
     * Paths of the chosen pictures, in the order they were chosen.
     */
    private ArrayList<String> selected = new ArrayList<>();
    private int type;
    /**
     * Set just before each camera launch and read back when the camera returns. Only the latest
     * launch is remembered.
     */
    private File cameraFile;

    @Override
    public int getLayoutId() {
        return R.layout.activity_senddiscovery;
    }

    @Override
    public void initView() {
        View topview = findViewById(R.id.topview);
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) topview.getLayoutParams();
        lp.height = AppUtils.getStatusBarHeight(this);
        topview.setLayoutParams(lp);
        SetTranslanteBar();

        // Any value other than 2, including the default 1, makes send open PushImgAllActivity.
        type = getIntent().getIntExtra("type", 1);
        // Pictures chosen earlier are kept in their original order, and the grid shows them
        // ticked.
        ListSendBean lsb = (ListSendBean) getIntent().getSerializableExtra("hideList");
        if (lsb != null && lsb.getList() != null) {
            for (SendTPBean bean : lsb.getList()) {
                selected.add(bean.getPath());
            }
        }

        rv = findViewById(R.id.send_rv);
        okBtn = findViewById(R.id.send_ok);
        // The adapter shares this list object. loadImages clears and refills it rather than
        // replacing it, so the adapter keeps seeing the current contents.
        adapter = new SendDiscoveryAdapter(this, list);
        adapter.setSdaInter(this);
        rv.setLayoutManager(new GridLayoutManager(this, 4));
        rv.setAdapter(adapter);
        findViewById(R.id.send_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        okBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                send();
            }
        });
        // Called before any pictures load, so the button already counts the earlier choice.
        showCount();

        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            loadImages();
        } else {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, PERMISSION_GALLERY);
        }
    }

    /**
     * Reads the pictures of the media store off the main thread, newest first. Chosen pictures the
     * store does not hold (taken here earlier) stay in front.
     */
    private void loadImages() {
        new Thread() {
            @Override
            public void run() {
                final List<SendTPBean> images = new ArrayList<>();
                List<String> paths = new ArrayList<>();
                // Reads only the file path column, newest first. A null cursor leaves the store
                // list empty, so only chosen pictures the store lacks are shown.
                Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        new String[]{MediaStore.Images.Media.DATA}, null, null,
                        MediaStore.Images.Media.DATE_ADDED + " DESC");
                if (cursor != null) {
                    while (cursor.moveToNext()) {
                        paths.add(cursor.getString(0));
                    }
                    cursor.close();
                }
                // Chosen pictures missing from the store go first, in their chosen order, followed
                // by every picture in the store.
                for (String path : selected) {
                    if (!paths.contains(path)) {
                        images.add(bean(path));
                    }
                }
                for (String path : paths) {
                    images.add(bean(path));
                }
                // The shared list is changed only on the main thread, where the adapter reads it.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        list.clear();
                        list.addAll(images);
                        adapter.notifyDataSetChanged();
                    }
                });
            }
        }.start();
    }

    private SendTPBean bean(String path) {
        SendTPBean bean = new SendTPBean();
        bean.setPath(path);
        // The tick comes from selected, so choices survive a reload and a rebuild of the beans.
        bean.setFlag(selected.contains(path));
        return bean;
    }

    private void showCount() {
        // With three pictures chosen, the button reads "完成(3/9)".
        okBtn.setText("完成(" + selected.size() + "/" + MAX + ")");
        // Becomes true at nine chosen pictures, telling the adapter the limit is reached.
        adapter.setFlag(selected.size() >= MAX);
    }

    @Override
    public void downCamera() {
        // The limit is checked before the camera opens, because a photo taken here is ticked
        // automatically.
        if (selected.size() >= MAX) {
            T.showShort(this, "最多只能选择9张图片");
            return;
        }
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            openCamera();
        } else {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, PERMISSION_CAMERA);
        }
    }

    private void openCamera() {
        // The file name comes from the current time in milliseconds, inside this app's own
        // external pictures folder.
        cameraFile = new File(getExternalFilesDir(Environment.DIRECTORY_PICTURES), System.currentTimeMillis() + ".jpg");
        Uri uri = Uri.fromFile(cameraFile);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(this, "com.zalvovan.turun.fileprovider", cameraFile);
        }
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        // This lets the camera app write into the file behind the content URI.
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        startActivityForResult(intent, REQUEST_CAMERA);
    }

    @Override
    public void downImg(ImageView imgv, String path) {
        // The same path serves as both the thumbnail and the full image.
        TransferConfig config = TransferConfig.build().bindImageView(imgv, path, path);
        new BrowesImageUtils(this).getTransferee().apply(config).show();
    }

    @Override
    public void downCb(int position) {
        // Grid positions are one ahead of list indexes, so grid position 1 is list item 0.
        SendTPBean bean = list.get(position - 1);
        // Unticking removes the path wherever it sits, and the others keep their order: unticking
        // b in [a, b, c] leaves [a, c].
        if (bean.isFlag()) {
            bean.setFlag(false);
            selected.remove(bean.getPath());
        } else if (selected.size() >= MAX) {
            // The box was ticked by the tap itself; the rebind below clears it again.
            T.showShort(this, "最多只能选择9张图片");
        } else {
            bean.setFlag(true);
            selected.add(bean.getPath());
        }
        showCount();
        // Every cell is rebound, because showCount may have changed the adapter's limit flag,
        // which affects every cell.
        adapter.notifyDataSetChanged();
    }

    /**
     * Hands the choice on: "show" carries the paths in choosing order, "hideList" the same pictures
     * as beans, so a later visit can show them checked again.
     */
    private void send() {
        // With nothing chosen, the screen shows a message and stays open.
        if (selected.size() == 0) {
            T.showShort(this, "请选择图片");
            return;
        }
        // The beans are rebuilt from selected, so each one is ticked and they follow the chosen
        // order.
        List<SendTPBean> chosen = new ArrayList<>();
        for (String path : selected) {
            chosen.add(bean(path));
        }
        ListSendBean lsb = new ListSendBean();
        lsb.setList(chosen);
        Bundle bundle = new Bundle();
        // A copy of selected is sent, so the list handed on no longer changes with this activity's
        // state.
        bundle.putStringArrayList("showList", new ArrayList<>(selected));
        if (type == 2) {
            Intent intent = new Intent();
            intent.putExtra("show", bundle);
            intent.putExtra("hideList", lsb);
            setResult(RESULT_OK, intent);
        } else {
            Intent intent = new Intent(this, PushImgAllActivity.class);
            intent.putExtra("show", bundle);
            intent.putExtra("hideList", lsb);
            startActivity(intent);
        }
        // The screen finishes in both cases. With type 1, PushImgAllActivity takes its place.
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CAMERA && resultCode == RESULT_OK && cameraFile != null) {
            // The photo is chosen at once and put first in the grid. It is not inserted into the
            // media store here, so after a reload it stays in front only because it is in
            // selected.
            selected.add(cameraFile.getAbsolutePath());
            list.add(0, bean(cameraFile.getAbsolutePath()));
            showCount();
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty result, which happens when the request is interrupted, counts as denied.
        boolean granted = grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED;
        if (requestCode == PERMISSION_GALLERY) {
            if (granted) {
                loadImages();
            } else {
                T.showShort(this, "没有读取相册的权限");
            }
        } else if (requestCode == PERMISSION_CAMERA) {
            if (granted) {
                openCamera();
            } else {
                T.showShort(this, "没有使用相机的权限");
            }
        }
    }
}
