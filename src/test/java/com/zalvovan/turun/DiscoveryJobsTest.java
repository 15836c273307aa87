/*
 * Drives the discovery screens through Robolectric as a user would, and checks each result both on
 * screen and through direct calls to the backend that the harness serves. Each test begins with
 * openFeed, which opens MainActivity on the discovery tab and waits for the all-feed. The helpers
 * row, cell and tap then scroll RecyclerView rows into layout, read them and click them, waiting a
 * fixed time through app.settle after each step. feedOf and post read the server's own copy of a
 * feed, so a change seen in the UI can be matched to stored state. Media serves the device media
 * store to the pickers, and videoMetadata registers a frame and sizes with the retriever shadow
 * for each video path the app reads.
 */
package com.zalvovan.turun;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.*;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.zalvovan.turun.bean.ListSendBean;
import com.zalvovan.turun.bean.SendTPBean;
import com.zalvovan.turun.ui.discovery.activity.*;
import com.zalvovan.turun.ui.discovery.fragment.FollowFragment;
import com.zalvovan.turun.ui.discovery.fragment.TotalFragment;
import com.zalvovan.turun.ui.main.activity.MainActivity;
import com.zalvovan.turun.ui.me.activity.LoginActivity;
import com.zalvovan.turun.video.VideoDetailActivity;
import com.zalvovan.turun.video.VideoDetailInfo;
import com.zalvovan.turun.video2.VideoShowActivity;
import com.zalvovan.turun.view.NoLoginDialog;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.*;

import java.io.*;
import java.math.BigInteger;
import java.net.*;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;

import static com.zalvovan.turun.AppHarness.text;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The discovery jobs (JOBS.md D1-D14) as a user runs them, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class DiscoveryJobsTest {
    /**
     * Credentials of the account that feedOf queries as userId 10001; d4 uses a second account
     * that queries as 10002.
     */
    private static final String ME = "13800000001";
    private static final String ME_PW = "turun1234";
    /**
     * Feed endpoint path; feedOf calls it directly to read the likes, follows and blocks the
     * server has stored.
     */
    private static final String FEED = "applus/find/getUserDynamic.do";
    @Rule
    public final AppHarness app = new AppHarness();

    /** MainActivity, logged in when phone is given, on the 发现 tab with the all-feed loaded. */
    private RecyclerView openFeed(String phone, String password) throws Exception {
        app.start(phone, password);
        app.click("发现");
        // TotalFragment.tf is a static field, read only after the tab click has shown the all-feed
        // fragment.
        RecyclerView rv = TotalFragment.tf.getView().findViewById(R.id.discovery_hotdoor_rv);
        // Waits for the first page to arrive, then settles so rows are laid out before a test
        // scrolls them; an empty feed would never satisfy this condition.
        app.await(() -> rv.getAdapter().getItemCount() > 0);
        app.settle(100);
        return rv;
    }

    private RecyclerView followList() {
        return FollowFragment.ff.getView().findViewById(R.id.discovery_hotdoor_rv);
    }

    private View row(RecyclerView rv, int pos) throws Exception {
        // findViewHolderForAdapterPosition returns null for rows that are not laid out, so the row
        // is scrolled to and layout is allowed to run first; a position past the end still yields
        // null, and .itemView then throws a NullPointerException.
        rv.scrollToPosition(pos);
        app.settle(100);
        return rv.findViewHolderForAdapterPosition(pos).itemView;
    }

    /** The text of a view in a row, "" while the row is not laid out (it is then scrolled to). */
    private static String cell(RecyclerView rv, int pos, int id) {
        RecyclerView.ViewHolder h = rv.findViewHolderForAdapterPosition(pos);
        // Unlike row, this does not wait, so it suits app.await conditions: the scroll made on one
        // poll lets a later poll find the row.
        if (h == null) {
            rv.scrollToPosition(pos);
        }
        return h == null ? "" : text(h.itemView, id);
    }

    private void tap(View v) throws Exception {
        // performClick runs the listener directly; the 300 ms settle lets the resulting requests,
        // popups and activity starts land before the next assertion.
        v.performClick();
        app.settle(300);
    }

    private void tap(RecyclerView rv, int pos, int id) throws Exception {
        tap(row(rv, pos).findViewById(id));
    }

    /** Writes text into the comment input popup and sends it. */
    private void send(String words) throws Exception {
        ((EditText) app.find("sendtext_et")).setText(words);
        // The same send button posts either a comment or a reply, depending on what opened the
        // popup, as d5 checks.
        tap(app.find("sendtext_btn"));
    }

    private int count(RecyclerView rv) {
        return rv.getAdapter().getItemCount();
    }

    /**
     * Type 1 returns the feed the all tab shows and type 2 the followed feed, as the assertions of
     * d4 and d8 bear out; loginUserId equals userId, so per-user flags such as isPraised belong to
     * that same user. Only the first page of ten is read, which holds the at most five posts these
     * tests produce.
     */
    private JsonArray feedOf(int userId, int type) {
        return app.api(FEED, "companyId=45&type=" + type + "&currentPage=1&pageNum=10&userId=" + userId
                + "&loginUserId=" + userId).getAsJsonArray("data");
    }

    /**
     * Linear search by post id; it returns null when the post is absent, which d6 and d9 assert
     * after a block or a delete.
     */
    private JsonObject post(JsonArray feed, int id) {
        for (JsonElement e : feed) {
            if (e.getAsJsonObject().get("id").getAsInt() == id) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /**
     * Places the picture in the app's external DCIM directory; d12 lists these paths through
     * Media, and d13 and d14 hand them to the publish screens.
     */
    private File file(String name, int w, int h) throws Exception {
        return AppHarness.png(new File(RuntimeEnvironment.getApplication().getExternalFilesDir(Environment.DIRECTORY_DCIM), name), w, h);
    }

    /** The device's media store: its pictures and its video. */
    public static class Media extends ContentProvider {
        /**
         * Static, so the provider instance that Robolectric creates from the class sees what a
         * test put here; d12 clears the list before filling it.
         */
        static final ArrayList<String> images = new ArrayList<>();
        static String video;

        @Override
        public Cursor query(Uri uri, String[] p, String s, String[] a, String o) {
            // Any URI whose text contains "video" is answered as a video query, and every other
            // URI as an image query; projection, selection and sort order are ignored.
            boolean videos = uri.toString().contains("video");
            MatrixCursor c = new MatrixCursor(videos ? new String[]{"_data", "duration"} : new String[]{"_data"});
            if (videos) {
                // A single video row whose 12000 ms duration matches the metadata from
                // videoMetadata and the 00:00:12 label checked in d12.
                c.addRow(new Object[]{video, 12000L});
            }
            for (String path : videos ? new ArrayList<String>() : images) {
                c.addRow(new Object[]{path});
            }
            return c;
        }

        // @formatter:off
        @Override public boolean onCreate() { return true; }
        /**
         * Only query serves data; getType, insert, delete and update report that nothing exists or
         * changed.
         */
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues v) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
        // @formatter:on
    }

    /** A landscape video of 12 s whose copies (named by the millisecond) get their frame and sizes. */
    private void videoMetadata(String path) {
        // The shadow answers only for the exact path registered, so each path needs its own calls.
        // The 32x18 frame has the same 16:9 shape as the 1280x720 size.
        ShadowMediaMetadataRetriever.addFrame(path, 1, Bitmap.createBitmap(32, 18, Bitmap.Config.ARGB_8888));
        ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_DURATION, "12000");
        ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "1280");
        ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "720");
    }

    @Test
    public void d1AllFeed() throws Exception {
        RecyclerView rv = openFeed(null, null);
        // Posts 0 to 3 use different row layouts, told apart below by the views each row holds.
        assertEquals(4, count(rv));
        // newest first, each kind of post in its own row layout
        View grid = row(rv, 0);
        assertEquals("小鹿", text(grid, R.id.username));
        assertEquals("今天的燃脂单车太爽了！", text(grid, R.id.item_moments_content));
        assertEquals(2, count(grid.findViewById(R.id.hotdoor_fourimg_rv)));
        assertEquals("1", cell(rv, 0, R.id.item_good_count));
        assertEquals("新的一周，继续打卡", text(row(rv, 1), R.id.hotdoor_tv_left));
        assertNotNull(row(rv, 2).findViewById(R.id.showimg));
        assertNotNull(row(rv, 3).findViewById(R.id.item_hotdoor_image_img));
    }

    @Test
    public void d2FollowedFeed() throws Exception {
        openFeed(null, null);
        app.click("discovery_follow");
        TextView tip = FollowFragment.ff.getView().findViewById(R.id.fragment_follow_text);
        // While logged out, the followed tab shows this tip instead of posts, and tapping the tip
        // opens LoginActivity.
        app.await(() -> "未登录".contentEquals(tip.getText()));
        tap(tip);
        assertTrue(app.current() instanceof LoginActivity);

        // logged in there as 10001, who follows 10002: 10002's two posts
        app.type("login_intput_numphone", ME);
        app.type("login_input_password", ME_PW);
        app.click("login");
        RecyclerView rv = followList();
        app.await(() -> count(rv) == 2);
        assertEquals("小鹿", text(row(rv, 0), R.id.username));
        assertEquals("晨跑十公里", text(row(rv, 1), R.id.item_moments_content));
        // The tip is hidden once the followed list has posts.
        assertEquals(View.GONE, FollowFragment.ff.getView().findViewById(R.id.fragment_follow_text).getVisibility());
    }

    @Test
    public void d3Like() throws Exception {
        RecyclerView rv = openFeed(ME, ME_PW);
        assertEquals("1", text(row(rv, 2), R.id.item_good_count));
        // Post 803 sits at row 2; the like updates that row in place and also the server's stored
        // count and isPraised flag for 10001.
        tap(rv, 2, R.id.hotdooritem_buttom_thumbs_content);
        app.await(() -> "2".equals(cell(rv, 2, R.id.item_good_count)));
        JsonObject p = post(feedOf(10001, 1), 803);
        assertEquals(1, p.get("isPraised").getAsInt());
        assertEquals(2, p.get("praiseCount").getAsInt());
        // the followed feed shows the same post liked
        app.click("discovery_follow");
        // The followed feed holds the same post at position 1, and its count must match without a
        // manual refresh.
        app.await(() -> "2".equals(cell(followList(), 1, R.id.item_good_count)));
    }

    @Test
    public void d4FollowAndUnfollow() throws Exception {
        // This account queries as 10002. Rows 1 and 3 are both by 10001, so following from row 1
        // also flips the button on row 3, and 10001's two posts then fill 10002's followed feed.
        RecyclerView rv = openFeed("13900000002", "fitness888");
        assertEquals("关注", text(row(rv, 1), R.id.follow_username));
        tap(rv, 1, R.id.follow_username);
        app.await(() -> "已关注".equals(cell(rv, 1, R.id.follow_username)));
        assertEquals("已关注", text(row(rv, 3), R.id.follow_username));
        assertEquals(2, feedOf(10002, 2).size());
        RecyclerView follow = followList();
        app.await(() -> count(follow) == 2);

        // Tapping the same button again unfollows, which empties both the server's followed feed
        // and the tab.
        tap(rv, 1, R.id.follow_username);
        app.await(() -> "关注".equals(cell(rv, 1, R.id.follow_username)));
        assertEquals(0, feedOf(10002, 2).size());
        app.await(() -> count(follow) == 0);
    }

    @Test
    public void d5CommentsAndReplies() throws Exception {
        RecyclerView rv = openFeed(ME, ME_PW);
        // Opens the inline comment panel fx_pl for post 0, which has one comment that carries one
        // reply.
        tap(rv, 0, R.id.hotdooritem_buttom_comment_content);
        assertEquals(View.VISIBLE, app.find("fx_pl").getVisibility());
        RecyclerView comments = app.current().findViewById(R.id.comment_recycleview);
        app.await(() -> count(comments) == 1);
        View first = row(comments, 0);
        assertEquals("一起来！", text(first, R.id.comment_usercommetnnt));
        assertEquals(1, count(first.findViewById(R.id.comment_item_recycle)));

        app.click("btn2");
        send("我也想去");
        // The new comment goes to the top of the list, and the feed row's comment count rises from
        // 1 to 2.
        app.await(() -> count(comments) == 2);
        app.await(() -> "2".equals(cell(rv, 0, R.id.item_comment_count)));

        // reply to the older comment (now second): its reply list grows
        tap(comments, 1, R.id.comment_usercommetnnt);
        // Tapping a comment's text turns the popup into a reply to that comment's author; the
        // stored replies of comment 901 go from 1 to 2.
        assertEquals("回复跑跑", ((EditText) app.find("sendtext_et")).getHint().toString());
        send("周三几点？");
        RecyclerView replies = row(comments, 1).findViewById(R.id.comment_item_recycle);
        app.await(() -> count(replies) == 2);
        assertEquals(2, app.api("applus/find/getReplyList.do", "reviewId=901").getAsJsonArray("data").size());

        // a reply left unsent: btn2 still writes a comment of the post
        tap(comments, 1, R.id.comment_usercommetnnt);
        // Dismissing the reply popup must clear the reply target: replies to 901 stay at 2, so the
        // next send through btn2 is stored as a comment.
        app.popup().dismiss();
        app.click("btn2");
        send("一起");
        app.await(() -> count(comments) == 3);
        assertEquals(2, app.api("applus/find/getReplyList.do", "reviewId=901").getAsJsonArray("data").size());

        app.click("btn3");
        // btn3 hides the comment panel again.
        assertEquals(View.GONE, app.current().findViewById(R.id.fx_pl).getVisibility());
    }

    @Test
    public void d6ReportAndBlockPost() throws Exception {
        RecyclerView rv = openFeed(ME, ME_PW);
        // The more button opens a popup that offers report (ppw_more_jubao) and block
        // (ppw_more_pb); tapping warn_1 completes the report.
        tap(rv, 0, R.id.hotdooritem_buttom_more_content);
        tap(app.find("ppw_more_jubao"));
        tap(app.find("warn_1"));
        assertTrue(app.toastShows("举报成功"));

        tap(rv, 0, R.id.hotdooritem_buttom_more_content);
        tap(app.find("ppw_more_pb"));
        assertTrue(app.toastShows("屏蔽成功"));
        // Blocking post 801 removes its row and also removes it from the server's feed for 10001.
        assertEquals(3, count(rv));
        assertNull(post(feedOf(10001, 1), 801));
        // the last post: its row goes too
        tap(rv, 2, R.id.hotdooritem_buttom_more_content);
        tap(app.find("ppw_more_pb"));
        assertTrue(app.toastShows("屏蔽成功"));
        // After the first block three rows remain, so position 2 is the last one; once that post
        // is blocked, no view holder exists there.
        assertNull(rv.findViewHolderForAdapterPosition(2));
    }

    @Test
    public void d7UserPage() throws Exception {
        RecyclerView feed = openFeed(ME, ME_PW);
        // The avatar opens the author's page; the author of row 0 is the user whom 10001 follows.
        tap(feed, 0, R.id.hotdooritem_top_img);
        assertTrue(app.current() instanceof UserDiscoveryActivity);
        app.await(() -> "小鹿".equals(app.text("user_name")));
        assertEquals("粉丝 1", app.text("fstv"));
        assertEquals("动态 2", app.text("dttv"));
        assertEquals("已关注", app.text("user_discovery_gzbtn"));
        RecyclerView rv = app.current().findViewById(R.id.user_discovery_rv);
        app.await(() -> count(rv) == 2);

        // this screen's comment panel
        tap(rv, 1, R.id.hotdooritem_buttom_comment_content);
        RecyclerView comments = app.current().findViewById(R.id.comment_recycleview);
        app.await(() -> count(comments) == 1);
        app.click("btn2");
        send("加油");
        app.await(() -> count(comments) == 2);
        // The comment made on this page also updates this page's row count.
        app.await(() -> "2".equals(cell(rv, 1, R.id.item_comment_count)));
        app.click("btn3");
        // a video opened now, with a sticky update of this screen pending, plays
        tap(rv, 1, R.id.showimg);
        assertTrue(app.current() instanceof VideoPlayActivity);
        app.click("back_btn");

        // unfollow from the page
        app.click("user_discovery_gzbtn");
        app.await(() -> "粉丝 0".equals(app.text("fstv")));
        assertEquals("关注", app.text("user_discovery_gzbtn"));
        // Back on the feed, the comment added on the page shows at feed row 2 (the same post) and
        // the unfollow shows at row 0.
        app.click("back_btn");
        assertTrue(app.current() instanceof MainActivity);
        app.await(() -> "2".equals(cell(feed, 2, R.id.item_comment_count)));
        assertEquals("关注", text(row(feed, 0), R.id.follow_username));
    }

    @Test
    public void d8ReportAndBlockUser() throws Exception {
        RecyclerView feed = openFeed(ME, ME_PW);
        tap(feed, 0, R.id.hotdooritem_top_img);
        app.await(() -> "小鹿".equals(app.text("user_name")));
        app.click("user_discovery_more");
        tap(app.find("warn_1"));
        tap(app.find("warn_6"));
        assertTrue(app.toastShows("举报成功"));

        app.click("user_discovery_more");
        tap(app.find("warn_2"));
        // warn_2 in the same menu blocks the user.
        assertTrue(app.toastShows("拉黑成功"));
        app.back();
        assertTrue(app.current() instanceof MainActivity);
        // both feeds drop every post of the blocked author
        app.await(() -> count(feed) == 2);
        assertEquals(0, count(followList()));
        assertEquals(2, feedOf(10001, 1).size());
        assertEquals(0, feedOf(10001, 2).size());
    }

    @Test
    public void d9DeleteOwnPost() throws Exception {
        RecyclerView feed = openFeed(ME, ME_PW);
        // Row 1 is 10001's own post, so the page hides the follow button and its rows offer
        // delete.
        tap(feed, 1, R.id.hotdooritem_top_img);
        app.await(() -> "动态 2".equals(app.text("dttv")));
        RecyclerView rv = app.current().findViewById(R.id.user_discovery_rv);
        app.await(() -> count(rv) == 2);
        assertEquals(View.GONE, app.current().findViewById(R.id.user_discovery_gzbtn).getVisibility());
        tap(rv, 1, R.id.delete_username);
        // The confirm dialog is the latest one shown; its set button confirms the delete.
        Dialog d = ShadowDialog.getLatestDialog();
        assertEquals("是否删除该动态？", text(d.getWindow().getDecorView(), R.id.tv));
        tap(d.findViewById(R.id.set));
        assertTrue(app.toastShows("删除成功"));
        assertEquals("动态 1", app.text("dttv"));
        assertEquals(1, count(rv));
        app.back();
        // the feed drops it too (its last row)
        app.await(() -> count(feed) == 3);
        row(feed, 2);
        assertNull(feed.findViewHolderForAdapterPosition(3));
        assertNull(post(feedOf(10001, 1), 804));
    }

    @Test
    public void d10WatchVideo() throws Exception {
        String url = "http://app-server.example/files/video/run.mp4";
        // a copy the video cache already holds is played from the device
        File cache = new File(RuntimeEnvironment.getApplication().getCacheDir(), "video-cache");
        cache.mkdirs();
        // The player uses the cached file whose name is the MD5 of the URL written as 32 lowercase
        // hex digits; %032x puts back the leading zeros that BigInteger drops.
        String md5 = String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(url.getBytes(StandardCharsets.UTF_8))));
        File cached = new File(cache, md5);
        // An empty file is enough for the player to be handed the local path, as the getVideoPath
        // assertion shows.
        new FileOutputStream(cached).close();

        RecyclerView feed = openFeed(ME, ME_PW);
        tap(feed, 2, R.id.showimg);
        assertTrue(app.current() instanceof VideoPlayActivity);
        VideoView player = app.current().findViewById(R.id.discovery_videoplay);
        assertEquals(Uri.fromFile(cached).toString(), shadowOf(player).getVideoPath());
        assertEquals("晨跑十公里", app.text("text"));
        app.click("video_like");
        app.await(() -> "2".equals(app.text("praisecount")));
        app.click("video_comment");
        RecyclerView comments = app.current().findViewById(R.id.comment_recycleview);
        app.await(() -> count(comments) == 1);
        app.click("btn2");
        send("配速多少？");
        app.await(() -> "2".equals(app.text("commentcount")));
        app.click("btn3");
        app.click("back_btn");
        // the feed row takes the changes back
        assertTrue(app.current() instanceof MainActivity);
        // The like and the comment made in the player reach feed row 2 when that screen closes.
        assertEquals("2", cell(feed, 2, R.id.item_good_count));
        assertEquals("2", cell(feed, 2, R.id.item_comment_count));

        // the row's player goes full screen
        cached.delete();
        tap(row(feed, 2).findViewById(R.id.bdvideo_fullscreen));
        assertTrue(app.current() instanceof VideoShowActivity);
        assertEquals(url, shadowOf((VideoView) app.current().findViewById(R.id.videoshow_video)).getVideoPath());
    }

    @Test
    public void d11FullScreenImages() throws Exception {
        RecyclerView feed = openFeed(null, null);
        RecyclerView grid = row(feed, 0).findViewById(R.id.hotdoor_fourimg_rv);
        // Tapping the second grid image opens a dialog whose pager holds both images and starts at
        // the tapped one, index 1.
        tap(grid.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.hotdoor_fourimg_item));
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d.isShowing());
        ViewPager pager = pager();
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());
        d.dismiss();
        // Each dialog shown so far must be closed, so dismissing the viewer leaves nothing open.
        for (Dialog shown : ShadowDialog.getShownDialogs()) {
            assertFalse(shown.isShowing());
        }

        // The single-image row opens the same viewer with one page.
        tap(row(feed, 3).findViewById(R.id.item_hotdoor_image_img));
        assertEquals(1, pager().getAdapter().getCount());
    }

    private static ViewPager pager() {
        // The viewer dialog's content view holds the pager as its first child; any other child
        // type would fail the cast.
        return (ViewPager) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0);
    }

    @Test
    public void d12PickPhotosOrVideo() throws Exception {
        Media.images.clear();
        Media.images.add(file("a.png", 64, 48).getAbsolutePath());
        Media.images.add(file("b.png", 48, 64).getAbsolutePath());
        Media.video = file("clip.mp4", 8, 8).getAbsolutePath();
        // Registers Media under the authority "media", the one MediaStore URIs use, so the
        // pickers' queries reach it.
        Robolectric.setupContentProvider(Media.class, "media");
        openFeed(ME, ME_PW);

        app.click("discovery_choose_camer");
        tap(app.find("shooting_content"));
        Activity pick = app.current();
        assertTrue(pick instanceof SendDiscoveryActivity);
        RecyclerView grid = pick.findViewById(R.id.send_rv);
        // Three tiles: the camera tile at position 0, then the two pictures.
        app.await(() -> count(grid) == 3);
        tap(grid, 2, R.id.send_cb);
        assertEquals("完成(1/9)", app.text("send_ok"));
        // the camera tile: the picture taken joins the choice
        row(grid, 0).findViewById(R.id.one).performClick();
        // The camera tile starts an image-capture intent for a result; the test writes a 40x30
        // JPEG where EXTRA_OUTPUT points and returns RESULT_OK, as a camera app would, and the
        // count becomes 2/9.
        ShadowActivity.IntentForResult camera = shadowOf(pick).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        Uri out = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The output file is found by the URI's last path segment within the activity's external
        // Pictures directory.
        File shot = new File(pick.getExternalFilesDir(Environment.DIRECTORY_PICTURES), out.getLastPathSegment());
        try (OutputStream o = new FileOutputStream(shot)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, o);
        }
        shadowOf(pick).receiveResult(camera.intent, Activity.RESULT_OK, null);
        app.settle(100);
        assertEquals("完成(2/9)", app.text("send_ok"));
        app.click("send_ok");
        assertTrue(app.current() instanceof PushImgAllActivity);
        assertEquals(3, count(app.current().findViewById(R.id.push_rv)));
        app.click("btn_back");

        // a video: compressed copy, cover and length, then the preview leads on to publishing
        long t0 = System.currentTimeMillis();
        // Registers metadata for every millisecond name from now to 4 s ahead (4000 paths), so the
        // compressed copy has a frame and sizes whenever it is made in that window.
        for (long t = t0; t < t0 + 4000; t++) {
            videoMetadata(new File(RuntimeEnvironment.getApplication().getCacheDir(), "VIDEO_" + t + ".mp4").getAbsolutePath());
        }
        app.click("discovery_choose_camer");
        tap(app.find("select_from_the_album_content"));
        assertTrue(app.current() instanceof SendDiscoveryVidaoActivity);
        RecyclerView videos = app.current().findViewById(R.id.send_rv);
        app.await(() -> count(videos) == 2);
        // The duration column's 12000 ms is shown as 00:00:12.
        assertEquals("00:00:12", text(row(videos, 1), R.id.time));
        tap(videos, 1, R.id.noone);
        // Picking the video leads on to VideoDetailActivity, which app.until waits for.
        app.until(VideoDetailActivity.class);
        app.click("下一步");
        assertTrue(app.current() instanceof PushVideoActivity);
        assertEquals("00:00:12", app.text("video_time"));
    }

    @Test
    public void d13PublishImagePost() throws Exception {
        RecyclerView feed = openFeed(ME, ME_PW);
        ArrayList<String> paths = new ArrayList<>();
        paths.add(file("p1.png", 2000, 1500).getAbsolutePath());
        paths.add(file("p2.png", 300, 200).getAbsolutePath());
        Bundle show = new Bundle();
        show.putStringArrayList("showList", paths);
        ListSendBean hide = new ListSendBean();
        hide.setList(new ArrayList<>());
        for (String p : paths) {
            SendTPBean bean = new SendTPBean();
            bean.setPath(p);
            bean.setFlag(true);
            hide.getList().add(bean);
        }
        // as SendDiscoveryActivity hands the choice on
        app.launch(PushImgAllActivity.class, new Intent().putExtra("show", show).putExtra("hideList", hide));
        // past 100 units an insertion is refused whole, the text after it kept
        app.type("push_tv", "跑".repeat(50));
        ((EditText) app.find("push_tv")).getText().insert(10, "走");
        // The counter shows 10 for the five characters typed next, so each of these characters
        // counts as two units; 50 of them fill all 100, and the one-character insert at offset 10
        // is refused.
        assertEquals("跑".repeat(50), app.text("push_tv"));
        app.type("push_tv", "新器械打卡");
        assertEquals("10", app.text("text_num"));
        app.click("send_okbtn");
        assertTrue(app.toastShows("发布成功"));
        app.settle(200);
        assertTrue(app.current() instanceof MainActivity);
        // Publishing returns to the feed, which reloads to five posts with the new one first.
        app.await(() -> count(feed) == 5);
        View top = row(feed, 0);
        assertEquals("新器械打卡", text(top, R.id.item_moments_content));
        assertEquals(2, count(top.findViewById(R.id.hotdoor_fourimg_rv)));
        JsonObject p = feedOf(10001, 1).get(0).getAsJsonObject();
        // Type 2 is stored for this picture post, whereas the video post in d14 gets type 1.
        assertEquals(2, p.get("type").getAsInt());
        String[] urls = p.get("imageUrl").getAsString().split(",");
        assertEquals(2, urls.length);
        // compressed: the large picture arrives at most 1280 px wide
        URL local = new URL(urls[0].replace("app-server.example", "127.0.0.1:" + app.server().port()));
        assertTrue(BitmapFactory.decodeStream(local.openConnection(Proxy.NO_PROXY).getInputStream()).getWidth() <= 1280);
    }

    @Test
    public void d14PublishVideoPost() throws Exception {
        RecyclerView feed = openFeed(ME, ME_PW);
        File video = file("small.mp4", 8, 8);
        videoMetadata(video.getAbsolutePath());
        VideoDetailInfo info = new VideoDetailInfo();
        info.smallVideoPath = video.getAbsolutePath();
        info.imgPath = file("cover.png", 32, 18).getAbsolutePath();
        info.time = 12;
        info.or = 2;
        info.jump = true;
        // the preview, re-created by a configuration change, keeps the files it hands on
        app.launch(VideoDetailActivity.class, new Intent().putExtra("VideoDetailInfo", info));
        // recreate destroys and rebuilds the preview activity; the files it hands on must still
        // exist afterwards for the publish screen.
        app.recreate();
        app.open("videodetail_next", PushVideoActivity.class);
        assertTrue(video.exists() && new File(info.imgPath).exists());
        // a first paste over 100 units is refused
        app.type("push_tv", "跑".repeat(60));
        // 60 such characters make 120 units, so the whole paste is refused and the field stays
        // empty.
        assertEquals("", app.text("push_tv"));
        app.type("push_tv", "骑行");
        app.click("send_okbtn");
        assertTrue(app.toastShows("发布成功"));
        app.settle(200);
        assertTrue(app.current() instanceof MainActivity);
        app.await(() -> count(feed) == 5);
        JsonObject p = feedOf(10001, 1).get(0).getAsJsonObject();
        assertEquals(1, p.get("type").getAsInt());
        // mode is stored as 2, the same value as info.or handed to the preview.
        assertEquals(2, p.get("mode").getAsInt());
        assertFalse(p.get("videoUrl").getAsString().isEmpty());
        assertFalse(p.get("imageUrl").getAsString().isEmpty());
        // the wide video plays in the second video screen
        tap(feed, 0, R.id.showimg);
        // A post with mode 2 opens VideoPlayActivity2, which is given the stored video URL.
        assertTrue(app.current() instanceof VideoPlayActivity2);
        assertEquals(p.get("videoUrl").getAsString(),
                shadowOf((VideoView) app.current().findViewById(R.id.discovery_videoplay)).getVideoPath());
    }

    @Test
    public void refusals() throws Exception {
        // logged out: a like asks to log in and sends nothing
        RecyclerView feed = openFeed(null, null);
        tap(feed, 1, R.id.hotdooritem_buttom_thumbs_content);
        assertTrue(ShadowDialog.getLatestDialog().getClass() == NoLoginDialog.class);
        // Row 1 is post 802; NoLoginDialog appears and the server's like count stays 0.
        assertEquals(0, post(feedOf(10001, 1), 802).get("praiseCount").getAsInt());
        // stop ends this session so that openFeed can start a new, logged-in one.
        app.stop();

        // a second like: the app refuses it, and so does the stand-in
        RecyclerView mine = openFeed(ME, ME_PW);
        tap(mine, 0, R.id.hotdooritem_buttom_thumbs_content);
        // 10001 has already liked 801, so the app refuses the like with a toast and the count
        // stays 1; the direct call shows that the server also answers with a status other than
        // "0".
        assertEquals("您已经赞过了", AppHarness.toast());
        assertEquals("1", cell(mine, 0, R.id.item_good_count));
        JsonObject again = app.api("applus/find/userPraise.do", "userId=10001&msgId=801");
        assertFalse("0".equals(again.get("status").getAsString()));
        assertEquals(1, post(feedOf(10001, 1), 801).get("praiseCount").getAsInt());

        // a user the server doesn't know: following waits for the page
        app.launch(UserDiscoveryActivity.class, new Intent().putExtra("userId", 99999));
        assertTrue(app.toastShows("用户不存在"));
        app.click("user_discovery_gzbtn");
        assertTrue(app.current() instanceof UserDiscoveryActivity);
        assertEquals("关注", app.text("user_discovery_gzbtn"));
        app.back();

        // a blocked author's posts stay out of a new load (pull to refresh)
        app.api("applus/find/userBlock.do", "fromUserId=10001&userId=10002&type=1");
        ((SmartRefreshLayout) TotalFragment.tf.getView().findViewById(R.id.refreshLayout)).autoRefresh();
        app.await(() -> count(mine) == 2);
        assertEquals("新的一周，继续打卡", text(row(mine, 0), R.id.hotdoor_tv_left));
    }
}
