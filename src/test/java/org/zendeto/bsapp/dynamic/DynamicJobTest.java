/*
 * Robolectric tests that drive the app's dynamics screens end to end against an in-process stub
 * server. Each test seeds the server's Store with users, dynamics and comments, logs in, starts
 * MainActivity and taps views as a user would. It then checks both the screen and the Store
 * records. Work is asynchronous and the looper is PAUSED, so every wait goes through
 * AppRunner.runUntil or an explicit idle() of the main looper. Each activity the app starts is
 * fetched with AppRunner.next, and the one behind it is paused first. The shared helpers find the
 * feed list inside nested fragments, pull it to refresh, wait for dialogs to attach, read toast
 * text and count Store records per dynamic.
 */
package org.zendeto.bsapp.dynamic;

import static org.junit.Assert.assertEquals;
import static org.zendeto.bsapp.AppRunner.rowIn;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import com.luck.picture.lib.PictureSelectorActivity;
import com.zhaoss.weixinrecorded.activity.EditVideoActivity;

import java.io.File;
import java.net.URL;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowToast;
import org.zendeto.bsapp.AppRunner;
import org.zendeto.bsapp.R;
import org.zendeto.bsapp.ui.module.common.activity.MainActivity;
import org.zendeto.bsapp.ui.module.common.activity.PhotoViewActivity;
import org.zendeto.bsapp.ui.module.dynamic.activity.DynamicDetailActivity;
import org.zendeto.bsapp.ui.module.dynamic.activity.PublishDynamicActivity;
import org.zendeto.bsapp.ui.module.dynamic.fragment.HomeDynamicFragment;
import org.zendeto.bsapp.ui.module.message.activity.PrivateMsgActivity;
import org.zendeto.stub.server.Store;
import org.zendeto.stub.server.StubServer;

/**
 * Dynamics: the home page's dynamics list, liking, the detail with comments, replies, deleting,
 * following and sharing; publishing a dynamic from the "+" tab; a dynamic's photos full screen.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w360dp-h780dp")
public class DynamicJobTest {

    @Test
    public void readAndReactToDynamics() throws Exception {
        AppRunner.newInstall();
        Store store = AppRunner.server().getStore();
        String peer = AppRunner.registerPeer("13915000002", "赵总");
        String other = AppRunner.registerPeer("13915000003", "钱总");
        String peerDynamic = addDynamic(peer, "新厂房今天投产了");
        addComment(peerDynamic, other, peer, "恭喜恭喜");
        // login returns my contact id; it owns myDynamic and is the follower checked in the
        // ATTENTIONS records.
        String me = AppRunner.login("13915000001");
        String myDynamic = addDynamic(me, "招聘两名销售");

        // 首页的“动态”页：列表里有别人的动态，点赞
        ActivityController<MainActivity> mainController = AppRunner.startMain(me);
        MainActivity main = mainController.get();
        View row = openDynamics(main, "新厂房今天投产了");
        RecyclerView list = (RecyclerView) row.getParent();
        TextView like = row.findViewById(R.id.tv_like_count);
        like.performClick();
        // The like is sent asynchronously, so the test waits on the server's record first; only
        // then is the row's text expected to show the count.
        assertTrue(AppRunner.runUntil(() -> count(store, Store.DYNAMIC_PRAISES, peerDynamic) == 1, 5000));
        assertEquals("1", like.getText().toString());
        assertEquals("1", ((TextView) row.findViewById(R.id.tv_comment)).getText().toString());

        // 打开详情：内容、评论；关注作者
        row.performClick();
        // The detail activity comes to the front, so main is paused before its controller is
        // fetched; it is resumed once the detail is gone.
        mainController.pause();
        ActivityController<DynamicDetailActivity> detailController = AppRunner.next(main, DynamicDetailActivity.class);
        DynamicDetailActivity detail = detailController.get();
        RecyclerView comments = detail.findViewById(R.id.rv_comment);
        // 详情和评论是两个请求，谁先回来都行：等两样都在
        assertTrue(AppRunner.runUntil(() -> rowIn(comments, "恭喜恭喜") != null
                && rowIn(comments, "新厂房今天投产了") != null, 5000));
        // The dynamic itself is a row of the comments RecyclerView, so the author's follow button
        // is found in the row that holds the dynamic's text.
        TextView follow = rowIn(comments, "新厂房今天投产了").findViewById(R.id.tv_follow);
        assertEquals("关注", follow.getText().toString());
        follow.performClick();
        assertTrue(AppRunner.runUntil(() -> follows(store, me, peer), 5000));

        // 空评论不发送；回复别人的评论，再评论动态本身
        EditText input = detail.findViewById(R.id.et_comment);
        detail.findViewById(R.id.tv_publish).performClick();
        // The condition never holds, so this just runs the looper for about 300 ms, long enough
        // for any request from the empty send to reach the Store; the false result is ignored.
        AppRunner.runUntil(() -> false, 300);
        assertEquals(1, count(store, Store.DYNAMIC_COMMENTS, peerDynamic));
        // Tapping an existing comment's text makes the next publish a reply to that comment's
        // author, which shows as the reply prefix checked below.
        rowIn(comments, "恭喜恭喜").findViewById(R.id.tv_content).performClick();
        input.setText("谢谢关注");
        detail.findViewById(R.id.tv_publish).performClick();
        assertTrue(AppRunner.runUntil(() -> rowIn(comments, "谢谢关注") != null, 5000));
        assertTrue(rowIn(comments, "回复钱总:") != null);
        input.setText("下周去参观");
        detail.findViewById(R.id.tv_publish).performClick();
        assertTrue(AppRunner.runUntil(() -> rowIn(comments, "下周去参观") != null, 5000));
        // 3 = the seeded comment + the reply + the comment on the dynamic.
        assertEquals("3", ((TextView) detail.findViewById(R.id.tv_comment_count)).getText().toString());

        // 删除自己的评论：确认后从列表和服务器消失
        rowIn(comments, "下周去参观").findViewById(R.id.tv_delete).performClick();
        // dialog() waits until the confirmation dialog is attached, because a tap on a detached
        // view is lost.
        dialog().findViewById(R.id.btn_sure).performClick();
        assertTrue(AppRunner.runUntil(() -> rowIn(comments, "下周去参观") == null, 5000));
        assertEquals(2, count(store, Store.DYNAMIC_COMMENTS, peerDynamic));
        // The header count drops from 3 to 2 with the deleted comment.
        assertEquals("2", ((TextView) detail.findViewById(R.id.tv_comment_count)).getText().toString());

        // 分享到微信：记下分享；本机没有微信
        detail.findViewById(R.id.cl_share).performClick();
        dialog().findViewById(R.id.rl_wechat).performClick();
        assertTrue(AppRunner.runUntil(() -> count(store, Store.DYNAMIC_SHARES, peerDynamic) == 1, 5000));
        // The share is stored even though no chat client is installed; the toast reports the
        // missing client.
        assertEquals("您还未安装微信客户端", toast());

        // 分享给关注的人（私信）：也记下分享
        AppRunner.dialog().dismiss();
        shadowOf(Looper.getMainLooper()).idle();
        detail.findViewById(R.id.cl_share).performClick();
        dialog().findViewById(R.id.rl_chat).performClick();
        PrivateMsgActivity chat = AppRunner.next(detail, PrivateMsgActivity.class).get();
        RecyclerView contacts = chat.findViewById(R.id.rv_list);
        assertTrue(AppRunner.runUntil(() -> rowIn(contacts, "赵总") != null, 5000));
        rowIn(contacts, "赵总").performClick();
        ((EditText) chat.findViewById(R.id.et_content)).setText("看看这个");
        // Idling lets the text change be processed before the send button is tapped.
        shadowOf(Looper.getMainLooper()).idle();
        chat.findViewById(R.id.btn_send).performClick();
        // Sending finishes the chat screen at once, before the share record reaches the Store.
        assertTrue(chat.isFinishing());
        assertTrue(AppRunner.runUntil(() -> count(store, Store.DYNAMIC_SHARES, peerDynamic) == 2, 5000));

        // 回到列表：评论数、分享数已更新
        detailController.pause().stop().destroy();
        mainController.resume();
        assertTrue(AppRunner.runUntil(() -> "2".equals(((TextView) row.findViewById(R.id.tv_comment)).getText().toString()), 5000));
        assertEquals("1", ((TextView) row.findViewById(R.id.tv_share_count)).getText().toString());
        // A dynamic with no shares shows the word 分享 rather than 0.
        assertEquals("分享", ((TextView) rowIn(list, "招聘两名销售").findViewById(R.id.tv_share_count)).getText().toString());

        // 删除自己的动态
        View mine = rowIn(list, "招聘两名销售");
        mine.performClick();
        mainController.pause();
        DynamicDetailActivity myDetail = AppRunner.next(main, DynamicDetailActivity.class).get();
        // The delete action sits in the title bar and only becomes visible once the detail has
        // loaded, hence the wait.
        TextView delete = myDetail.findViewById(R.id.tv_right_one);
        assertTrue(AppRunner.runUntil(() -> delete.getVisibility() == View.VISIBLE, 5000));
        delete.performClick();
        dialog().findViewById(R.id.btn_sure).performClick();
        // Confirming the deletion finishes the detail screen.
        assertTrue(AppRunner.runUntil(myDetail::isFinishing, 5000));
        assertFalse(hasDynamic(store, myDynamic));
        mainController.resume();
        // After main resumes, the refreshed list no longer has my dynamic.
        assertTrue(AppRunner.runUntil(() -> rowIn(list, "招聘两名销售") == null, 5000));
    }

    @Test
    public void publishDynamicWithPicturesAndWithAVideo() throws Exception {
        AppRunner.newInstall();
        Store store = AppRunner.server().getStore();
        // A peer's dynamic is seeded so the feed is not empty; the published one must then come
        // before it at position 0.
        addDynamic(AppRunner.registerPeer("13915000012", "孙总"), "展会见");
        String me = AppRunner.login("13915000011");
        // The permissions are granted up front so the picker and camera paths are not stopped by a
        // permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        ActivityController<MainActivity> mainController = AppRunner.startMain(me);
        MainActivity main = mainController.get();

        // “+” → 发布动态：什么都没填就发布，提示且不发送
        PublishDynamicActivity publish = openPublish(main, mainController);
        publish.findViewById(R.id.btn_republish).performClick();
        assertEquals("动态内容或图片不能为空", toast());

        // 文字加一张相册里的图片：图片传到对象存储，动态存下
        ((EditText) publish.findViewById(R.id.et_content)).setText("周末团建合影");
        // The system property tells the picker activity which file to return; it points at a PNG
        // in the stub server's files.
        System.setProperty(PictureSelectorActivity.FILES_PROPERTY, new File("stubs/server/files/course1.png").getAbsolutePath());
        pick(publish, "选择图片", PictureSelectorActivity.class);
        publish.findViewById(R.id.btn_republish).performClick();
        assertTrue(AppRunner.runUntil(publish::isFinishing, 10000));
        assertEquals("发布成功", toast());
        // Index 0 is taken as the just-published dynamic, ahead of the seeded one.
        JsonObject stored = store.records(Store.DYNAMICS).get(0);
        assertEquals("周末团建合影", stored.get("content").getAsString());
        String picture = stored.getAsJsonArray("dynamicPicList").get(0).getAsString();
        // Opening the stored URL shows that the uploaded picture is served back with a non-zero
        // length.
        assertTrue(new URL(picture).openConnection().getContentLength() > 0);

        // 首页动态页（再点一次首页刷新）：新动态在最前
        mainController.resume();
        View row = openDynamics(main, "周末团建合影");
        assertEquals(0, ((RecyclerView) row.getParent()).getChildAdapterPosition(row));

        // 选一段视频：剪辑页、带签名上传到视频服务器，再发布
        File video = File.createTempFile("clip", ".mp4");
        Files.write(video.toPath(), new byte[4096]);
        ShadowMediaMetadataRetriever.addFrame(video.getPath(), 1, Bitmap.createBitmap(64, 36, Bitmap.Config.ARGB_8888));
        ShadowMediaMetadataRetriever.addMetadata(video.getPath(), MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "640");
        ShadowMediaMetadataRetriever.addMetadata(video.getPath(), MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "360");
        System.setProperty(PictureSelectorActivity.FILES_PROPERTY, video.getPath());
        mainController.pause();
        PublishDynamicActivity second = openPublish(main, mainController);
        pick(second, "选择视频", PictureSelectorActivity.class);
        // After a video is picked, the app starts the editor for a result; the test builds the
        // editor from that intent and hands its result back as a return from it would.
        Intent edit = shadowOf(second).getNextStartedActivityForResult().intent;
        ActivityController<EditVideoActivity> editor = Robolectric.buildActivity(EditVideoActivity.class, edit).setup();
        shadowOf(second).receiveResult(edit, shadowOf(editor.get()).getResultCode(), shadowOf(editor.get()).getResultIntent());
        RecyclerView album = second.findViewById(R.id.rv_img);
        // The play icon on the first tile marks the picked item as a video; the wait also covers
        // the tile being bound.
        assertTrue(AppRunner.runUntil(() -> album.getChildCount() > 0
                && album.getChildAt(0).findViewById(R.id.iv_play).getVisibility() == View.VISIBLE, 5000));
        second.findViewById(R.id.btn_republish).performClick();
        assertTrue(AppRunner.runUntil(second::isFinishing, 10000));
        JsonObject withVideo = store.records(Store.DYNAMICS).get(0);
        // videoWidth is the 640 set as the shadow metadata.
        assertEquals("640", withVideo.get("videoWidth").getAsString());
        // The stored video URL serves exactly the 4096 bytes written to the temp file.
        assertTrue(new URL(withVideo.get("dynamicVideo").getAsString()).openConnection().getContentLength() == 4096);
        // The cover is stored as an http URL.
        assertTrue(withVideo.get("dynamicCover").getAsString().startsWith("http"));
    }

    @Test
    public void viewADynamicsPhotosFullScreen() throws Exception {
        AppRunner.newInstall();
        String root = AppRunner.server().getRootUrl();
        String peer = AppRunner.registerPeer("13915000052", "郑总");
        // The record is built here rather than with addDynamic, so that it can carry a
        // dynamicPicList of two stub-server file URLs.
        JsonObject dynamic = new JsonObject();
        dynamic.addProperty("dynamicId", Store.newId());
        dynamic.addProperty("contactId", peer);
        dynamic.addProperty("content", "新品发布会现场");
        JsonArray pictures = new JsonArray();
        pictures.add(root + "/files/slide1.png");
        pictures.add(root + "/files/slide2.png");
        dynamic.add("dynamicPicList", pictures);
        AppRunner.server().getStore().addRecord(Store.DYNAMICS, dynamic);
        String me = AppRunner.login("13915000051");
        ActivityController<MainActivity> mainController = AppRunner.startMain(me);
        MainActivity main = mainController.get();

        // 动态里点第二张图：全屏从第二张开始，可以翻到第一张，点一下关闭
        ViewGroup grid = openDynamics(main, "新品发布会现场").findViewById(R.id.gv_img);
        assertEquals(2, grid.getChildCount());
        // The second thumbnail is tapped, so the viewer should open at index 1 of the two pages.
        grid.getChildAt(1).performClick();
        PhotoViewActivity photos = AppRunner.next(main, PhotoViewActivity.class).get();
        ViewPager pager = photos.findViewById(R.id.vp_photo);
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());
        pager.setCurrentItem(0);
        // Idling lets the page change settle before the current item is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, pager.getCurrentItem());
        // Tapping the shown page closes the viewer.
        pager.getChildAt(0).performClick();
        assertTrue(photos.isFinishing());
    }

    /**
     * A like in the detail reaches the list's row; an unlike in the list is stored; only my own comments (or
     * all, on my own dynamic) offer delete; a dynamic deleted meanwhile shows no actions.
     */
    @Test
    public void likesCommentsAndDeletedDynamicsFollowTheServer() throws Exception {
        AppRunner.newInstall();
        Store store = AppRunner.server().getStore();
        String peer = AppRunner.registerPeer("13915000062", "冯总");
        String other = AppRunner.registerPeer("13915000063", "陈总");
        String liked = addDynamic(peer, "求购包装材料");
        String gone = addDynamic(peer, "周五茶话会");
        String me = AppRunner.login("13915000061");
        // These comments are added after login so that my id exists: one by the other user and one
        // by me, both addressed to the dynamic's author.
        addComment(liked, other, peer, "我们有货");
        addComment(liked, me, peer, "请发报价");
        ActivityController<MainActivity> mainController = AppRunner.startMain(me);
        MainActivity main = mainController.get();

        View row = openDynamics(main, "求购包装材料");
        RecyclerView list = (RecyclerView) row.getParent();
        row.performClick();
        mainController.pause();
        ActivityController<DynamicDetailActivity> detailController = AppRunner.next(main, DynamicDetailActivity.class);
        DynamicDetailActivity detail = detailController.get();
        RecyclerView comments = detail.findViewById(R.id.rv_comment);
        assertTrue(AppRunner.runUntil(() -> rowIn(comments, "我们有货") != null
                && rowIn(comments, "求购包装材料") != null, 5000));
        // The dynamic is not mine, so delete is hidden on the other user's comment and shown on
        // mine.
        assertEquals(View.GONE, rowIn(comments, "我们有货").findViewById(R.id.tv_delete).getVisibility());
        assertEquals(View.VISIBLE, rowIn(comments, "请发报价").findViewById(R.id.tv_delete).getVisibility());
        // The like here is tapped on the detail's own button, not on the list row.
        detail.findViewById(R.id.cl_like).performClick();
        assertTrue(AppRunner.runUntil(() -> count(store, Store.DYNAMIC_PRAISES, liked) == 1, 5000));
        assertEquals("1", ((TextView) detail.findViewById(R.id.tv_like_count)).getText().toString());
        // 点赞的回答到了（列表随之更新）再离开详情：离开时没回来的请求会被取消
        assertTrue(AppRunner.runUntil(() -> "1".contentEquals(((TextView) rowIn(list, "求购包装材料")
                .findViewById(R.id.tv_like_count)).getText()), 5000));
        // Destroying the detail only after the list shows 1 keeps the like's reply from being
        // cancelled.
        detailController.pause().stop().destroy();
        mainController.resume();
        TextView like = rowIn(list, "求购包装材料").findViewById(R.id.tv_like_count);
        // The list still shows 1 after main resumes, before the unlike.
        assertTrue(AppRunner.runUntil(() -> "1".contentEquals(like.getText()), 5000));
        // A second tap on a liked row unlikes: the Store goes from 1 praise to 0 and the label
        // returns to 点赞.
        like.performClick();
        assertTrue(AppRunner.runUntil(() -> count(store, Store.DYNAMIC_PRAISES, liked) == 0, 5000));
        assertEquals("点赞", like.getText().toString());

        // 别人刚删掉的动态：详情里不能再点赞、评论
        store.removeRecords(Store.DYNAMICS, "dynamicId", gone);
        rowIn(list, "周五茶话会").performClick();
        mainController.pause();
        DynamicDetailActivity deleted = AppRunner.next(main, DynamicDetailActivity.class).get();
        // With the dynamic gone, the detail hides the comment input and the bar of action buttons.
        assertTrue(AppRunner.runUntil(() -> deleted.findViewById(R.id.et_comment).getVisibility() == View.GONE, 5000));
        assertEquals(View.GONE, deleted.findViewById(R.id.ll_button_parent).getVisibility());
    }

    /** A video that the upload refuses is not published: the user is told, and the screen stays. */
    @Test
    public void aFailedVideoUploadPublishesNothing() throws Exception {
        AppRunner.newInstall();
        Store store = AppRunner.server().getStore();
        String me = AppRunner.login("13915000071");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        ActivityController<MainActivity> mainController = AppRunner.startMain(me);
        File video = File.createTempFile("fail", ".mp4");
        // This clip gets a frame but no width or height metadata.
        Files.write(video.toPath(), new byte[1024]);
        ShadowMediaMetadataRetriever.addFrame(video.getPath(), 1, Bitmap.createBitmap(64, 36, Bitmap.Config.ARGB_8888));
        System.setProperty(PictureSelectorActivity.FILES_PROPERTY, video.getPath());
        PublishDynamicActivity publish = openPublish(mainController.get(), mainController);
        ((EditText) publish.findViewById(R.id.et_content)).setText("上传不了的视频");
        pick(publish, "选择视频", PictureSelectorActivity.class);
        Intent edit = shadowOf(publish).getNextStartedActivityForResult().intent;
        ActivityController<EditVideoActivity> editor = Robolectric.buildActivity(EditVideoActivity.class, edit).setup();
        shadowOf(publish).receiveResult(edit, shadowOf(editor.get()).getResultCode(), shadowOf(editor.get()).getResultIntent());
        RecyclerView album = publish.findViewById(R.id.rv_img);
        assertTrue(AppRunner.runUntil(() -> album.getChildAt(0).findViewById(R.id.iv_play).getVisibility() == View.VISIBLE, 5000));
        // System properties are JVM-wide, so the current upload URL is saved and restored in
        // finally for the tests that follow.
        String uploadUrl = System.getProperty(StubServer.UPLOAD_URL_PROPERTY);
        // Uploads are pointed at the stub server's /vod/none path, which the upload refuses.
        System.setProperty(StubServer.UPLOAD_URL_PROPERTY, AppRunner.server().getRootUrl() + "/vod/none");
        try {
            publish.findViewById(R.id.btn_republish).performClick();
            // The null check comes first because toast() asserts that a toast exists, and no toast
            // may have been shown yet.
            assertTrue(AppRunner.runUntil(() -> ShadowToast.getLatestToast() != null && toast().startsWith("上传失败"), 10000));
        } finally {
            System.setProperty(StubServer.UPLOAD_URL_PROPERTY, uploadUrl);
        }
        // After the failure the publish screen stays open.
        assertFalse(publish.isFinishing());
        // No stored dynamic carries this text, so nothing was published.
        for (JsonObject dynamic : store.records(Store.DYNAMICS)) {
            assertFalse("上传不了的视频".equals(dynamic.get("content").getAsString()));
        }
    }

    /** “+” tab → PublishDialog → 发布动态. */
    private static PublishDynamicActivity openPublish(MainActivity main, ActivityController<MainActivity> mainController)
            throws InterruptedException {
        ((TabLayout) main.findViewById(R.id.tl_bottom)).getTabAt(2).select();
        // Index 2 of the bottom tabs opens a dialog; tv_dynamic is its publish-dynamic entry.
        dialog().findViewById(R.id.tv_dynamic).performClick();
        // Main is paused because the publish screen comes to the front.
        mainController.pause();
        return AppRunner.next(main, PublishDynamicActivity.class).get();
    }

    /** Taps the add tile, picks a source in the sheet, and hands the picker's result back. */
    private static void pick(Activity activity, String source, Class<? extends Activity> picker)
            throws InterruptedException {
        RecyclerView album = activity.findViewById(R.id.rv_img);
        // The album's tiles are bound asynchronously, so the test waits for at least one.
        assertTrue(AppRunner.runUntil(() -> album.getChildCount() > 0, 5000));
        // The last tile is the add tile; its image view is what takes the tap.
        album.getChildAt(album.getChildCount() - 1).findViewById(R.id.iv_img).performClick();
        // The source is chosen by its label in the sheet's view tree, for example 选择图片 or 选择视频.
        AppRunner.findText(dialog().getWindow().getDecorView(), source).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivityForResult().intent;
        // The started activity must be the expected picker class before the test builds it.
        assertEquals(picker.getName(), intent.getComponent().getClassName());
        // setup() runs the picker through its lifecycle so that it sets its result from the files
        // property.
        Activity shown = Robolectric.buildActivity(picker, intent).setup().get();
        // The picker's result code and intent are delivered back to the activity as an activity
        // result.
        shadowOf(activity).receiveResult(intent, shadowOf(shown).getResultCode(), shadowOf(shown).getResultIntent());
    }

    /** The home tab's "动态" page, once the row with this text shows; returns the row. */
    static View openDynamics(MainActivity main, String text) throws InterruptedException {
        TabLayout top = main.findViewById(R.id.tl_top);
        // The top tabs fill in after startup, so the test waits for more than one before selecting
        // index 1.
        assertTrue(AppRunner.runUntil(() -> top.getTabCount() > 1, 5000));
        top.getTabAt(1).select();
        RecyclerView list = null;
        // The list lives three fragment levels down: MainActivity's fragments, their children,
        // then the page fragments; the last HomeDynamicFragment found is used.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            for (Fragment c : f.getChildFragmentManager().getFragments()) {
                for (Fragment page : c.getChildFragmentManager().getFragments()) {
                    if (page instanceof HomeDynamicFragment) {
                        list = page.getView().findViewById(R.id.rv_list);
                    }
                }
            }
        }
        // The list is copied into an effectively final local so the lambdas can use it.
        RecyclerView dynamics = list;
        // The row gets 2 s to appear; if it does not, the list is scrolled to the top and pulled
        // down to refresh, then gets 5 s more.
        if (!AppRunner.runUntil(() -> rowIn(dynamics, text) != null, 2000)) {
            // 不在列表里：回到顶上，下拉刷新
            dynamics.scrollToPosition(0);
            shadowOf(Looper.getMainLooper()).idle();
            // The gesture goes to the list's parent, the view that handles the refresh.
            pullDown((View) dynamics.getParent());
            assertTrue(AppRunner.runUntil(() -> rowIn(dynamics, text) != null, 5000));
        }
        return rowIn(dynamics, text);
    }

    /** A finger pulls the view down by 600 px and lets go (a refresh of a SmartRefreshLayout). */
    static void pullDown(View view) {
        // Every event shares the down time t; the moves run from y 60 to 610 in 50 px steps (12
        // moves at t+60 through t+610), and the up at t+700 leaves the finger 600 px below the
        // down at y 10.
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 10, 0));
        for (int y = 60; y <= 610; y += 50) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + y, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 700, MotionEvent.ACTION_UP, 100, 610, 0));
    }

    /** A dynamic that another user published (as the server stores it). */
    static String addDynamic(String contactId, String content) {
        JsonObject dynamic = new JsonObject();
        dynamic.addProperty("dynamicId", Store.newId());
        dynamic.addProperty("contactId", contactId);
        dynamic.addProperty("dynamicType", "1");
        dynamic.addProperty("content", content);
        // The id is read back from the record that addRecord returns; dynamicType is set to 1.
        return AppRunner.server().getStore().addRecord(Store.DYNAMICS, dynamic).get("dynamicId").getAsString();
    }

    /**
     * Seeds one comment: dynamicOperateId is the comment's own id, contactId its author and
     * toContactId the user it addresses.
     */
    private static void addComment(String dynamicId, String from, String to, String content) {
        JsonObject comment = new JsonObject();
        comment.addProperty("dynamicOperateId", Store.newId());
        comment.addProperty("dynamicId", dynamicId);
        comment.addProperty("contactId", from);
        comment.addProperty("toContactId", to);
        comment.addProperty("content", content);
        AppRunner.server().getStore().addRecord(Store.DYNAMIC_COMMENTS, comment);
    }

    /**
     * Counts the records of one kind whose dynamicId matches, so 0 means none; every record of the
     * kind is read through its dynamicId field.
     */
    static int count(Store store, String kind, String dynamicId) {
        int n = 0;
        for (JsonObject o : store.records(kind)) {
            if (dynamicId.equals(o.get("dynamicId").getAsString())) {
                n++;
            }
        }
        return n;
    }

    /**
     * A dynamic exists while at least one DYNAMICS record carries its id.
     */
    static boolean hasDynamic(Store store, String dynamicId) {
        return count(store, Store.DYNAMICS, dynamicId) > 0;
    }

    /**
     * True on the first ATTENTIONS record from this follower to this user; the direction matters,
     * so follows(a, b) and follows(b, a) are different checks.
     */
    private static boolean follows(Store store, String from, String to) {
        for (JsonObject o : store.records(Store.ATTENTIONS)) {
            if (from.equals(o.get("fromContactId").getAsString()) && to.equals(o.get("toContactId").getAsString())) {
                return true;
            }
        }
        return false;
    }

    /** The dialog on top, once it is laid out in its window (a user can tap it only then). */
    static Dialog dialog() throws InterruptedException {
        // Waits up to 5 s for a dialog whose decor view is attached to its window, and fails the
        // test otherwise.
        assertTrue(AppRunner.runUntil(() -> AppRunner.dialog() != null
                && AppRunner.dialog().getWindow().getDecorView().isAttachedToWindow(), 5000));
        return AppRunner.dialog();
    }

    /** The text of the last toast (the app's toasts carry their text in tv_content). */
    static String toast() {
        // Fails at once if no toast has been shown; the text is then read from the tv_content view
        // of the toast's layout.
        assertNotNull(ShadowToast.getLatestToast());
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.tv_content)).getText().toString();
    }
}
