/*
 * End-to-end Robolectric tests of the knowledge screens. Each test seeds or reads the stub
 * server's Store directly, logs users in through AppRunner, drives real activities from
 * MainActivity by tapping views, and then checks both what the screens show and what the server or
 * the local greenDAO download table recorded. Screen work is asynchronous and the main looper is
 * PAUSED, so every check waits on a condition with AppRunner.runUntil, and every tap goes through
 * `tap`, which idles the looper first. The private helpers keep no state between calls.
 * pickPicture depends on grantPictures having set the picker's file property, and
 * questionAskedFoundAnsweredAndListed clears that property when it ends.
 */
package org.zendeto.bsapp.knowledge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.luck.picture.lib.PictureSelectorActivity;

import java.io.File;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowToast;
import org.zendeto.bsapp.AppRunner;
import org.zendeto.bsapp.R;
import org.zendeto.bsapp.greendao.FileDownloadInfoDao;
import org.zendeto.bsapp.ui.module.common.activity.MainActivity;
import org.zendeto.bsapp.ui.module.knowledge.activity.AddAnswerActivity;
import org.zendeto.bsapp.ui.module.knowledge.activity.AddQuestionActivity;
import org.zendeto.bsapp.ui.module.knowledge.activity.AnswerDetailsActivity;
import org.zendeto.bsapp.ui.module.knowledge.activity.KnowledgeActivity;
import org.zendeto.bsapp.ui.module.knowledge.activity.KnowledgeDownloadFileListActivity;
import org.zendeto.bsapp.ui.module.knowledge.activity.KnowledgeFilePreviewActivity;
import org.zendeto.bsapp.ui.module.knowledge.activity.QuestionDetailsActivity;
import org.zendeto.bsapp.ui.module.knowledge.activity.SearchKnowledgeLibraryListActivity;
import org.zendeto.bsapp.ui.module.knowledge.activity.SearchKnowledgeQuestionListActivity;
import org.zendeto.bsapp.ui.module.knowledge.constant.KnowledgeConstant;
import org.zendeto.bsapp.ui.module.mine.activity.LoginActivity;
import org.zendeto.bsapp.ui.module.knowledge.activity.KnowledgeHistoryActivity;
import org.zendeto.bsapp.ui.module.knowledge.fragment.KnowledgeLibraryHistoryFragment;
import org.zendeto.bsapp.ui.module.knowledge.fragment.MineQuestionFragment;
import org.zendeto.bsapp.ui.module.knowledge.fragment.MineQuestionListFragment;
import org.zendeto.bsapp.ui.module.mine.activity.MineActivity;
import org.zendeto.bsapp.util.filedownload.FileDown;
import org.zendeto.bsapp.util.manager.UserManager;
import org.zendeto.stub.server.Store;

/**
 * Knowledge: the knowledge home from the home board's menu, library files searched, previewed and
 * downloaded, my downloads, my history, questions asked, searched, read and answered, and my questions and
 * answers on my homepage.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w360dp-h780dp")
public class KnowledgeJobTest {

    /**
     * Titles are matched as row text in the lists. The download checks build file names from them:
     * FREE_FILE plus ".pdf", and PRICED_FILE plus ".docx".
     */
    private static final String FREE_FILE = "企业数字化转型白皮书";
    private static final String PRICED_FILE = "股权激励方案模板";
    private static final String FINANCE_FILE = "财务报表分析入门";
    private static final String QUESTION = "跨境电商的出口退税怎么办理？";
    private static final String ANSWER = "先办出口退（免）税备案，再按月申报。";

    /**
     * A tourist is sent to login from the knowledge home; logged in, the home shows the banner and the
     * featured files and questions; a free file found by search is previewed, downloaded and then opened and
     * deleted in my downloads.
     */
    @Test
    public void libraryFileFoundDownloadedAndDeleted() throws Exception {
        // The question is written straight into the server's Store, so the knowledge home has a
        // question by another user to feature without any screen being used to ask it.
        Store store = AppRunner.server().getStore();
        String peer = AppRunner.registerPeer("13921000002", "周老师");
        JsonObject issue = new JsonObject();
        issue.addProperty("issueId", Store.newId());
        issue.addProperty("userId", peer);
        issue.addProperty("issueContent", "小微企业怎样申请研发费用加计扣除？");
        store.addRecord(Store.ISSUES, issue);

        // 游客：知识库的入口要登录
        AppRunner.newInstall();
        MainActivity touristMain = Robolectric.buildActivity(MainActivity.class).setup().get();
        KnowledgeActivity touristHome = openKnowledge(touristMain);
        tap(touristHome.findViewById(R.id.tv_my_download));
        // Without a login, the my-downloads entry must start LoginActivity; the list screen must
        // not open.
        assertStarted(touristHome, LoginActivity.class);

        // The id that login returns is the value the server stores as "contactId" in view records,
        // which `visited` matches on.
        String me = AppRunner.login("13921000001");
        MainActivity main = AppRunner.startMain(me).get();
        KnowledgeActivity home = openKnowledge(main);
        View content = home.findViewById(R.id.fl_content);
        // Files and questions load separately, so this waits until both the free file and the
        // seeded question appear under the same content view.
        assertTrue(AppRunner.runUntil(() -> AppRunner.findText(content, FREE_FILE) != null
                && AppRunner.findText(content, "小微企业怎样申请研发费用加计扣除？") != null, 5000));
        // 两张在架的轮播图（另一个请求）：两个圆点
        android.view.ViewGroup banner = home.findViewById(R.id.banner);
        // The banner's second child is taken to hold the indicator dots, so two children there
        // means two banner pictures arrived.
        assertTrue(AppRunner.runUntil(() -> banner.getChildCount() > 1
                && ((android.view.ViewGroup) banner.getChildAt(1)).getChildCount() == 2, 5000));
        assertEquals(View.VISIBLE, home.findViewById(R.id.cv_banner).getVisibility());

        // 文库：搜索，打开免费文档
        tap(home.findViewById(R.id.tv_all_text));
        SearchKnowledgeLibraryListActivity search = AppRunner.next(home, SearchKnowledgeLibraryListActivity.class).get();
        tap(search.findViewById(R.id.tv_search));
        // A search with an empty box is rejected by a toast before any results are shown.
        assertEquals("搜索内容不能为空", toast());
        ((EditText) search.findViewById(R.id.et_search)).setText("白皮书");
        tap(search.findViewById(R.id.tv_search));
        View results = search.findViewById(R.id.fl_content);
        // The keyword must bring up the free file and must not match the priced one; both
        // conditions are polled together until they hold.
        assertTrue(AppRunner.runUntil(() -> AppRunner.findText(results, FREE_FILE) != null
                && AppRunner.findText(results, PRICED_FILE) == null, 5000));
        AppRunner.row(results, FREE_FILE).performClick();
        KnowledgeFilePreviewActivity preview = AppRunner.next(search, KnowledgeFilePreviewActivity.class).get();
        TextView download = preview.findViewById(R.id.tv_download);
        RecyclerView pages = preview.findViewById(R.id.rv_list);
        // The preview is ready once the button reads as a download and the page list holds two
        // pages.
        assertTrue(AppRunner.runUntil(() -> "下载".contentEquals(download.getText())
                && pages.getAdapter().getItemCount() == 2, 5000));
        // Opening the preview must make the server log a view by this user of entity "knowledge-1"
        // with type "文库".
        assertTrue(AppRunner.runUntil(() -> visited(me, "knowledge-1", "文库"), 5000));

        // 下载（存储权限已允许），下完按钮变为打开文件
        Application app = RuntimeEnvironment.getApplication();
        // With both storage permissions granted up front, the download starts without a permission
        // prompt.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        AppRunner.bindDownloadService(app);
        tap(download);
        // The file is expected in the app's knowledge folder, named by its title plus ".pdf".
        File saved = new File(KnowledgeConstant.getknowledgeFolder(preview), FREE_FILE + ".pdf");
        // The download gets a longer timeout (20 s) than the list loads do; the button's text
        // change marks completion.
        assertTrue(AppRunner.runUntil(() -> "打开文件".contentEquals(download.getText()), 20000));
        assertTrue(saved.isFile() && saved.length() > 0);
        // Exactly one greenDAO download row is expected, keyed by the same file name.
        assertEquals(1, downloadRows(saved.getName()));

        // 过一会儿再点打开：交给 X5 阅读器（这里没有内核，弹出它的"用其它应用打开"）
        AppRunner.runUntil(() -> false, 1100);
        tap(download);
        assertNotNull(AppRunner.dialog());
        AppRunner.dialog().dismiss();

        // 我的下载：打开，选中，删除
        tap(home.findViewById(R.id.tv_my_download));
        KnowledgeDownloadFileListActivity downloads = AppRunner.next(home, KnowledgeDownloadFileListActivity.class).get();
        View list = downloads.findViewById(R.id.rv_list);
        assertTrue(AppRunner.runUntil(() -> AppRunner.findText(list, FREE_FILE) != null, 2000));
        AppRunner.row(list, FREE_FILE).performClick();
        assertNotNull(AppRunner.dialog());
        AppRunner.dialog().dismiss();
        // The first delete control puts the list into selection mode; the short wait lets the list
        // redraw before the row is tapped to select it.
        tap(downloads.findViewById(R.id.tv_delete));
        AppRunner.runUntil(() -> false, 200);
        AppRunner.row(list, FREE_FILE).performClick();
        // After confirming, both the file on disk and its download row must be gone, not only the
        // list entry.
        tap(downloads.findViewById(R.id.btn_delete));
        assertTrue(AppRunner.runUntil(() -> AppRunner.findText(list, FREE_FILE) == null, 2000));
        assertFalse(saved.exists());
        assertEquals(0, downloadRows(saved.getName()));
    }

    /**
     * A user asks a question with a picture from "+"; another finds it in the Q&A search, reads
     * it, answers it and sees the answer under it and in "我的回答"; the asker sees the question in "我的提问"
     * with its answer count.
     */
    @Test
    public void questionAskedFoundAnsweredAndListed() throws Exception {
        Store store = AppRunner.server().getStore();
        // Permissions and the picker's file are set before the ask screen exists, since picking a
        // picture happens later in this test.
        grantPictures();
        String asker = AppRunner.login("13921000011");
        MainActivity main = AppRunner.startMain(asker).get();
        ((com.google.android.material.tabs.TabLayout) main.findViewById(R.id.tl_bottom)).getTabAt(2).view.performClick();
        tap(AppRunner.dialog().findViewById(R.id.tv_question));
        AddQuestionActivity ask = AppRunner.next(main, AddQuestionActivity.class).get();

        // 空的问题不提交
        tap(ask.findViewById(R.id.btn_submit));
        assertEquals("问题内容不能为空！", toast());
        // Nothing reaches the server for an empty question: the Store still holds no issue by this
        // user.
        assertEquals(0, count(store.records(Store.ISSUES), "userId", asker));

        // 文字加一张相册里的图片：图片传到对象存储，问题存下
        ((EditText) ask.findViewById(R.id.et_content)).setText(QUESTION);
        pickPicture(ask);
        tap(ask.findViewById(R.id.btn_submit));
        // The ask screen finishes only after a successful submit, so its finishing is the signal
        // that the upload and save are done.
        assertTrue(AppRunner.runUntil(ask::isFinishing, 10000));
        JsonObject issue = store.records(Store.ISSUES).get(0);
        assertEquals(QUESTION, issue.get("issueContent").getAsString());
        assertEquals(asker, issue.get("userId").getAsString());
        // The issue stored on the server carries one image, the picture chosen through
        // pickPicture.
        assertEquals(1, issue.getAsJsonArray("imageList").size());

        // 另一个用户在问答搜索里找到它，看问题和图片
        String answerer = AppRunner.login("13921000012");
        MainActivity answererMain = AppRunner.startMain(answerer).get();
        KnowledgeActivity home = openKnowledge(answererMain);
        tap(home.findViewById(R.id.tv_all_question));
        SearchKnowledgeQuestionListActivity search = AppRunner.next(home, SearchKnowledgeQuestionListActivity.class).get();
        ((EditText) search.findViewById(R.id.et_search)).setText("跨境电商");
        tap(search.findViewById(R.id.tv_search));
        View results = search.findViewById(R.id.fl_content);
        assertTrue(AppRunner.runUntil(() -> AppRunner.row(results, QUESTION) != null, 5000));
        AppRunner.row(results, QUESTION).performClick();
        // The controller is kept so the details screen can be paused while the answer screen is up
        // and resumed after it, as happens when a user comes back to it.
        ActivityController<QuestionDetailsActivity> detailsController = AppRunner.next(search, QuestionDetailsActivity.class);
        QuestionDetailsActivity details = detailsController.get();
        TextView answerNum = details.findViewById(R.id.tv_answer_num);
        assertTrue(AppRunner.runUntil(() -> QUESTION.contentEquals(((TextView) details.findViewById(R.id.tv_content)).getText())
                && "回答 0".contentEquals(answerNum.getText()), 5000));
        // Child views in the image grid show that the question's picture is displayed to the other
        // user as well.
        assertTrue(((android.view.ViewGroup) details.findViewById(R.id.gv_img)).getChildCount() > 0);
        String issueId = issue.get("issueId").getAsString();
        assertTrue(AppRunner.runUntil(() -> visited(answerer, issueId, "问答"), 5000));

        // 回答：空的不提交；写好提交后回答显示在问题下，回答数变为 1
        tap(details.findViewById(R.id.btn_answer));
        detailsController.pause();
        AddAnswerActivity answer = AppRunner.next(details, AddAnswerActivity.class).get();
        tap(answer.findViewById(R.id.btn_submit));
        assertEquals("回答内容不能为空！", toast());
        ((EditText) answer.findViewById(R.id.et_content)).setText(ANSWER);
        tap(answer.findViewById(R.id.btn_submit));
        assertTrue(AppRunner.runUntil(answer::isFinishing, 10000));
        // After resume, the new answer and the count "回答 1" are both awaited under the details
        // screen.
        detailsController.resume();
        View answers = details.findViewById(R.id.fl_comment);
        assertTrue(AppRunner.runUntil(() -> AppRunner.row(answers, ANSWER) != null
                && "回答 1".contentEquals(answerNum.getText()), 5000));

        // 回答详情 → 点问题回到问题：这次浏览也按问题记下
        AppRunner.row(answers, ANSWER).performClick();
        AnswerDetailsActivity answerDetails = AppRunner.next(details, AnswerDetailsActivity.class).get();
        assertTrue(AppRunner.texts(answerDetails.getWindow().getDecorView()).contains(QUESTION));
        // The view count is taken before the tap, so exactly one new view record for the issue
        // must follow the jump from answer details back to the question.
        int visits = count(store.records(Store.KNOWLEDGE_RECORDS), "entityId", issueId);
        tap(answerDetails.findViewById(R.id.tv_question_content));
        AppRunner.next(answerDetails, QuestionDetailsActivity.class);
        assertTrue(AppRunner.runUntil(() -> count(store.records(Store.KNOWLEDGE_RECORDS), "entityId", issueId) == visits + 1, 5000));

        // 我的主页的问答：我的回答
        View answered = openMyQuestions(answererMain);
        AppRunner.findText(answered, "我的回答").performClick();
        assertTrue(AppRunner.runUntil(() -> AppRunner.row(answered, ANSWER) != null, 5000));

        // 提问人：我的提问里有这个问题，打开看到 1 个回答
        AppRunner.login("13921000011");
        View asked = openMyQuestions(AppRunner.startMain(asker).get());
        assertTrue(AppRunner.runUntil(() -> AppRunner.row(asked, QUESTION) != null, 5000));
        AppRunner.row(asked, QUESTION).performClick();
        // The fragment's view belongs to MineActivity, so its context is the activity that starts
        // the details screen.
        QuestionDetailsActivity mineDetails = AppRunner.next((Activity) asked.getContext(), QuestionDetailsActivity.class).get();
        TextView mineAnswerNum = mineDetails.findViewById(R.id.tv_answer_num);
        assertTrue(AppRunner.runUntil(() -> "回答 1".contentEquals(mineAnswerNum.getText()), 5000));
        // The picker property is a JVM-wide system property and would outlive this test otherwise.
        System.clearProperty(PictureSelectorActivity.FILES_PROPERTY);
    }

    /**
     * My history lists the files and the questions I viewed, each once, the latest first, and pages past
     * the first (ten) questions.
     */
    @Test
    public void historyListsWhatIViewedLatestFirst() throws Exception {
        Store store = AppRunner.server().getStore();
        String peer = AppRunner.registerPeer("13921000022", "吴经理");
        // Eleven questions are one more than the ten a history page shows, so the list has to load
        // a second page.
        for (int i = 1; i <= 11; i++) {
            JsonObject issue = new JsonObject();
            issue.addProperty("issueId", Store.newId());
            issue.addProperty("userId", peer);
            // Zero padding keeps each title distinct as a search term: a search for "历史问题01"
            // cannot also match "历史问题10" or "历史问题11", as "历史问题1" would.
            issue.addProperty("issueContent", String.format("历史问题%02d", i));
            store.addRecord(Store.ISSUES, issue);
        }
        String me = AppRunner.login("13921000021");
        KnowledgeActivity home = openKnowledge(AppRunner.startMain(me).get());
        tap(home.findViewById(R.id.tv_all_text));
        SearchKnowledgeLibraryListActivity library = AppRunner.next(home, SearchKnowledgeLibraryListActivity.class).get();
        View all = library.findViewById(R.id.fl_content);
        assertTrue(AppRunner.runUntil(() -> AppRunner.row(all, FINANCE_FILE) != null, 5000));
        // 每次浏览都等服务器记下再看下一个：几条记录同时在路上时，先后可能颠倒
        for (String file : new String[]{FINANCE_FILE, FREE_FILE, FINANCE_FILE}) {
            int seen = count(store.records(Store.KNOWLEDGE_RECORDS), "contactId", me);
            AppRunner.row(all, file).performClick();
            AppRunner.next(library, KnowledgeFilePreviewActivity.class);
            assertTrue(AppRunner.runUntil(() -> count(store.records(Store.KNOWLEDGE_RECORDS), "contactId", me) == seen + 1, 5000));
        }
        tap(home.findViewById(R.id.tv_all_question));
        SearchKnowledgeQuestionListActivity search = AppRunner.next(home, SearchKnowledgeQuestionListActivity.class).get();
        View results = search.findViewById(R.id.fl_content);
        // 先等搜索页自己的首次加载（全部问题）回来，它晚到会盖掉搜索结果
        assertTrue(AppRunner.runUntil(() -> AppRunner.row(results, "历史问题11") != null, 5000));
        for (int i = 1; i <= 11; i++) {
            String question = String.format("历史问题%02d", i);
            int seen = count(store.records(Store.KNOWLEDGE_RECORDS), "contactId", me);
            ((EditText) search.findViewById(R.id.et_search)).setText(question);
            tap(search.findViewById(R.id.tv_search));
            assertTrue(question + " " + AppRunner.texts(results), AppRunner.runUntil(() -> AppRunner.row(results, question) != null, 5000));
            AppRunner.row(results, question).performClick();
            AppRunner.next(search, QuestionDetailsActivity.class);
            assertTrue(AppRunner.runUntil(() -> count(store.records(Store.KNOWLEDGE_RECORDS), "contactId", me) == seen + 1, 5000));
        }
        // The total of 14 view records is 3 file views plus 11 question views.
        assertTrue(AppRunner.runUntil(() -> count(store.records(Store.KNOWLEDGE_RECORDS), "contactId", me) == 14, 5000));

        // 文库：每个文档一次，最近看的在前
        tap(home.findViewById(R.id.tv_my_history));
        KnowledgeHistoryActivity history = AppRunner.next(home, KnowledgeHistoryActivity.class).get();
        RecyclerView files = null;
        RecyclerView questions = null;
        // The history's file and question lists are read from the fragments' mRvList fields, since
        // their views are not reached by id from the activity.
        for (Fragment f : history.getSupportFragmentManager().getFragments()) {
            if (f instanceof KnowledgeLibraryHistoryFragment) {
                files = ((KnowledgeLibraryHistoryFragment) f).mRvList;
            } else if (f instanceof MineQuestionListFragment) {
                questions = ((MineQuestionListFragment) f).mRvList;
            }
        }
        RecyclerView fileList = files;
        // Two children for three views shows the finance file's repeat view was merged into one
        // row.
        assertTrue(AppRunner.runUntil(() -> fileList.getChildCount() == 2, 5000));
        assertNotNull(AppRunner.findText(fileList.getChildAt(0), FINANCE_FILE));
        assertNotNull(AppRunner.findText(fileList.getChildAt(1), FREE_FILE));

        // 问答：最近看的在前，一页十条，上拉看到第十一条
        tap(history.findViewById(R.id.rb_question));
        RecyclerView questionList = questions;
        assertTrue(AppRunner.runUntil(() -> questionList.getAdapter().getItemCount() == 10, 5000));
        // The newest view, "历史问题11", heads the first page.
        assertNotNull(AppRunner.findText(questionList.getChildAt(0), "历史问题11"));
        // Pulling up past the first page's ten items loads the next page, bringing the count to
        // 11.
        AppRunner.pullUp(questionList);
        assertTrue(AppRunner.runUntil(() -> questionList.getAdapter().getItemCount() == 11, 5000));
        // Position 10 holds the oldest view, "历史问题01", at the end of the list.
        assertNotNull(AppRunner.findText(questionList.getLayoutManager().findViewByPosition(10), "历史问题01"));
    }

    /** A priced file shows its preview but is not downloaded: the app refuses, and so does the server. */
    @Test
    public void pricedFileIsNotDownloaded() throws Exception {
        String me = AppRunner.login("13921000031");
        KnowledgeActivity home = openKnowledge(AppRunner.startMain(me).get());
        View featured = home.findViewById(R.id.fl_text);
        assertTrue(AppRunner.runUntil(() -> AppRunner.row(featured, PRICED_FILE) != null, 5000));
        AppRunner.row(featured, PRICED_FILE).performClick();
        KnowledgeFilePreviewActivity preview = AppRunner.next(home, KnowledgeFilePreviewActivity.class).get();
        RecyclerView pages = preview.findViewById(R.id.rv_list);
        // The priced file still previews, here with one page.
        assertTrue(AppRunner.runUntil(() -> pages.getAdapter().getItemCount() == 1, 5000));
        tap(preview.findViewById(R.id.tv_download));
        assertEquals("无法下载，请更新到最新版本", toast());
        // The app refuses on its own and writes no ".docx" file.
        assertFalse(new File(KnowledgeConstant.getknowledgeFolder(preview), PRICED_FILE + ".docx").exists());

        // The file-URL endpoint is called directly with the logged-in user's token, to show the
        // server also refuses, regardless of what the app does.
        HttpURLConnection url = (HttpURLConnection) new URL(AppRunner.server().getBaseUrl()
                + "issue_answer/get_file_url?knowledgeId=knowledge-2").openConnection();
        url.setRequestProperty("phoneToken", UserManager.instance.getUserToken());
        String answer = new String(url.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        assertTrue(answer, answer.contains("付费文档不能下载"));
    }

    /** A tap once the screen has settled (ButterKnife takes one click per frame). */
    private static void tap(View view) {
        // In PAUSED looper mode posted work waits until the looper is idled, so this runs pending
        // layout and callbacks before the click is delivered.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        view.performClick();
    }

    /** MainActivity's home tab → the menu button "知识库" → KnowledgeActivity. */
    private static KnowledgeActivity openKnowledge(MainActivity main) throws InterruptedException {
        View menu = main.findViewById(R.id.rv_menu);
        // The home menu loads asynchronously, so the "知识库" row is awaited before it is clicked.
        assertTrue(AppRunner.runUntil(() -> AppRunner.row(menu, "知识库") != null, 5000));
        AppRunner.row(menu, "知识库").performClick();
        return AppRunner.next(main, KnowledgeActivity.class).get();
    }

    /** The mine tab → "我的问答" → MineActivity on its "问答" tab: the view of its MineQuestionFragment. */
    private static View openMyQuestions(MainActivity main) throws InterruptedException {
        ((com.google.android.material.tabs.TabLayout) main.findViewById(R.id.tl_bottom)).getTabAt(4).select();
        assertTrue(AppRunner.runUntil(() -> main.findViewById(R.id.tv_my_question) != null, 5000));
        tap(main.findViewById(R.id.tv_my_question));
        MineActivity mine = AppRunner.next(main, MineActivity.class).get();
        // A one-element array lets the polling lambda hand back the fragment it found.
        Fragment[] tab = new Fragment[1];
        assertTrue(AppRunner.runUntil(() -> {
            for (Fragment f : mine.getSupportFragmentManager().getFragments()) {
                // The fragment counts only once its view exists, because callers search that view
                // for rows.
                if (f instanceof MineQuestionFragment && f.getView() != null) {
                    tab[0] = f;
                }
            }
            return tab[0] != null;
        }, 5000));
        return tab[0].getView();
    }

    /** The user lets the app use the camera and storage (asked before the gallery and downloads). */
    private static void grantPictures() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        // The picker's file property is pointed at a PNG under stubs/server/files; it stays set
        // until it is cleared.
        System.setProperty(PictureSelectorActivity.FILES_PROPERTY, new File("stubs/server/files/knowledge-page1.png").getAbsolutePath());
    }

    /** Taps the add tile, picks "从相册选择" in the sheet, and hands the gallery's result back. */
    private static void pickPicture(Activity activity) throws InterruptedException {
        RecyclerView album = activity.findViewById(R.id.rv_img);
        // The image list is awaited until it holds at least the add tile.
        assertTrue(AppRunner.runUntil(() -> album.getChildCount() > 0, 5000));
        // The add tile is taken to be the last child of the image list.
        album.getChildAt(album.getChildCount() - 1).findViewById(R.id.iv_img).performClick();
        AppRunner.findText(AppRunner.dialog().getWindow().getDecorView(), "从相册选择").performClick();
        // The intent the app started for a result is taken from the shadow, then used to build the
        // picker directly.
        Intent intent = shadowOf(activity).getNextStartedActivityForResult().intent;
        Activity picker = Robolectric.buildActivity(PictureSelectorActivity.class, intent).setup().get();
        // The picker's result code and data are fed back to the asking activity as if the picker
        // had returned.
        shadowOf(activity).receiveResult(intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    /** The app's download records (greenDAO) of a file name. */
    private static int downloadRows(String fileName) {
        // Rows are counted in the app's local greenDAO table, matched on exact file name.
        return FileDown.getFileDown().getDaoSession().getFileDownloadInfoDao().queryBuilder()
                .where(FileDownloadInfoDao.Properties.FileName.eq(fileName)).list().size();
    }

    /**
     * Counts records whose key is present and whose string value equals `value`; records without
     * the key are skipped.
     */
    private static int count(List<JsonObject> records, String key, String value) {
        int n = 0;
        for (JsonObject record : records) {
            if (record.has(key) && value.equals(record.get(key).getAsString())) {
                n++;
            }
        }
        return n;
    }

    /**
     * True as soon as one view record matches user, entity and type together; false if none does.
     */
    private static boolean visited(String me, String entityId, String type) {
        for (JsonObject record : AppRunner.server().getStore().records(Store.KNOWLEDGE_RECORDS)) {
            if (me.equals(record.get("contactId").getAsString()) && entityId.equals(record.get("entityId").getAsString())
                    && type.equals(record.get("type").getAsString())) {
                return true;
            }
        }
        return false;
    }

    private static void assertStarted(Activity from, Class<?> screen) {
        // Only the next activity the shadow has recorded as started is checked against the
        // expected class name.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(screen.getName(), next.getComponent().getClassName());
    }

    private static String toast() {
        // Returns null when no toast has been shown; otherwise it reads the text from the toast
        // view's tv_content, a custom layout, rather than the toast's default text.
        return ShadowToast.getLatestToast() == null ? null
                : ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.tv_content)).getText().toString();
    }
}
