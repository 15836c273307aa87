// Stand-in for ShareSDK OnekeyShare, which no package registry serves.
// A plain share service: show() hands the title, text and link to Android's share chooser, where
// the user picks the app to share with.
package cn.sharesdk.onekeyshare;

import android.content.Context;
import android.content.Intent;

public class OnekeyShare {

    private String platform;
    private String title;
    private String titleUrl;
    private String text;
    private String imageUrl;
    private String url;

    /**
     * The app name to preselect; the chooser shows it as its title.
     */
    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public void setTheme(OnekeyShareTheme theme) {
        // The system chooser has a single look.
    }

    public void setDialogMode(boolean dialogMode) {
        // The system chooser is always a dialog.
    }

    public void disableSSOWhenAuthorize() {
        // No platform login happens: the chosen app shares on its own.
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTitleUrl(String titleUrl) {
        this.titleUrl = titleUrl;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setImageArray(String[] imageArray) {
        // Only text is sent, so the link of the first image goes with it when no single image is set.
        if (imageUrl == null && imageArray != null && imageArray.length > 0) {
            imageUrl = imageArray[0];
        }
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setFilePath(String filePath) {
        // Only text is sent; a local file has no place in it.
    }

    /**
     * Sends title as the subject and the text followed by the link (url, else titleUrl, else the
     * image link) through Intent.ACTION_SEND.
     */
    public void show(Context context) {
        StringBuilder body = new StringBuilder();
        if (text != null) {
            body.append(text);
        }
        String link = url != null ? url : titleUrl != null ? titleUrl : imageUrl;
        if (link != null) {
            body.append(body.length() > 0 ? "\n" : "").append(link);
        }
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        send.putExtra(Intent.EXTRA_SUBJECT, title);
        send.putExtra(Intent.EXTRA_TITLE, title);
        send.putExtra(Intent.EXTRA_TEXT, body.toString());
        Intent chooser = Intent.createChooser(send, platform != null ? platform : title);
        if (!(context instanceof android.app.Activity)) {
            chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(chooser);
    }
}
