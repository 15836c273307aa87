/*
 * Opens a ShareSDK one-key share dialog in classic dialog mode. It copies the title, links, text,
 * images and file path from a ResourcesManager into an OnekeyShare, then shows it.
 */
package com.zalvovan.turun.share;

import android.content.Context;

import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.onekeyshare.OnekeyShareTheme;

import com.zalvovan.turun.share.util.ResourcesManager;

public class ShareManager {
    /**
     * resourcesManager must not be null, since every getter is called on it.
     */
    public static void showShare(Context context, ResourcesManager resourcesManager) {

        // A new OnekeyShare is made on each call, so no settings carry over.
        OnekeyShare oks = new OnekeyShare();

        // The platform is set only when non-null; otherwise OnekeyShare keeps its default platform
        // choice.
        if (resourcesManager.getPlatform() != null) {
            oks.setPlatform(resourcesManager.getPlatform());
        }
        //使用自定义主题，并设置经典样式
        oks.setTheme(OnekeyShareTheme.CLASSIC);
        //启动对话框分享模式
        oks.setDialogMode(true);
        //关闭sso授权
        oks.disableSSOWhenAuthorize();
        // title标题，微信、QQ和QQ空间等平台使用
        oks.setTitle(resourcesManager.getTitle());
        // titleUrl QQ和QQ空间跳转链接
        oks.setTitleUrl(resourcesManager.getTitleUrl());
        // text是分享文本，所有平台都需要这个字段
        oks.setText(resourcesManager.getText());
        // imageUrl网络图片url
        oks.setImageUrl(resourcesManager.getImageUrl());
        // 多张网络图
        oks.setImageArray(resourcesManager.getImgArrays());

        // url链接
        oks.setUrl(resourcesManager.getUrl());
        // filePath是待分享应用程序的本地路径
        oks.setFilePath(resourcesManager.getFilePath());
        // 启动分享
        oks.show(context);
    }
}
