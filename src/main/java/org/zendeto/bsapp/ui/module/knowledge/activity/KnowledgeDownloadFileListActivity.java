/*
 * Lists the plain files in the knowledge download folder and opens a tapped file, images in the
 * picture viewer and anything else through QbSdk's file reader. The delete menu toggles a
 * selection mode that shows row checkboxes, a select-all box and a delete button. Row boxes and
 * select-all both write to mCheckedFiles, and each updates the other's display with its listener
 * detached so the two don't trigger each other. Deleting removes each checked file from disk and,
 * if that succeeds, its download records by file name, then reloads the list and leaves selection
 * mode.
 */
package org.zendeto.bsapp.ui.module.knowledge.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.tencent.smtt.sdk.QbSdk;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Vector;

import org.zendeto.bsapp.R;
import org.zendeto.bsapp.greendao.FileDownloadInfoDao;
import org.zendeto.bsapp.plugin.im.custom.team.TeamFileConstants;
import org.zendeto.bsapp.ui.adapter.base.RevBaseAdapter_2;
import org.zendeto.bsapp.ui.adapter.base.RevBaseViewHolder_2;
import org.zendeto.bsapp.ui.adapter.item.ImageItem;
import org.zendeto.bsapp.ui.module.base.activity.BaseActivity;
import org.zendeto.bsapp.ui.module.base.presenter.BasePresenter;
import org.zendeto.bsapp.ui.module.knowledge.constant.KnowledgeConstant;
import org.zendeto.bsapp.util.CameraUtil;
import org.zendeto.bsapp.util.StringUtils;
import org.zendeto.bsapp.util.ValidationUtil;
import org.zendeto.bsapp.util.filedownload.FileDown;
import org.zendeto.bsapp.util.filedownload.FileUtils;

/**
 * The activity is the select-all box's listener, and onCheckedChanged ignores any other button.
 */
public class KnowledgeDownloadFileListActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener {

    // 下载文件列表
    @BindView(R.id.rv_list)
    RecyclerView rv_list;

    //全选按钮
    @BindView(R.id.cb_all)
    CheckBox cb_all;
    //删除按钮
    @BindView(R.id.btn_delete)
    Button btn_delete;

    //删除菜单
    @BindView(R.id.tv_delete)
    TextView tv_delete;
    @BindView(R.id.iv_back)
    ImageView iv_back;

    // 适配器
    private RevBaseAdapter_2<File, RevBaseViewHolder_2> mAdapter2;

    // 是否选择模式
    boolean selecting = false;

    /**
     * Files ticked for deletion, compared with File.equals (by path); shared by the row boxes,
     * select-all and the delete button.
     */
    List<File> mCheckedFiles = new ArrayList<>();

    // 当前列表中的文件
    private List<File> mListedFiles = new ArrayList<>();

    @OnClick(R.id.iv_back)
    public void onClickBack() {
        finish();
    }

    // 删除菜单事件
    @OnClick(R.id.tv_delete)
    public void onClickDeleteMenu() {
        // Each call flips the mode. Leaving unticks select-all and empties the selection, and the
        // final rebind makes every row's checkbox follow the new mode.
        selecting = !selecting;
        if (selecting) {
            cb_all.setVisibility(View.VISIBLE);
            iv_back.setVisibility(View.GONE);
            btn_delete.setVisibility(View.VISIBLE);
            tv_delete.setText(getString(R.string.cancle));

        } else {
            cb_all.setVisibility(View.GONE);
            iv_back.setVisibility(View.VISIBLE);
            btn_delete.setVisibility(View.GONE);
            tv_delete.setText(getString(R.string.delete));
            // Unticking select-all fires onCheckedChanged only if it was ticked; the clear below
            // also covers rows that were ticked one by one.
            cb_all.setChecked(false);
            mCheckedFiles.clear();
        }
        mAdapter2.notifyDataSetChanged();

    }

    // 删除按钮事件
    @OnClick(R.id.btn_delete)
    public void onClickDeleteButton() {
        // The delete button is visible only while selecting is true, so the onClickDeleteMenu call
        // at the end always switches back to browsing.
        for (File f : mCheckedFiles)
            deleteKnowledgeFile(f);
        mCheckedFiles.clear();
        setList();
        onClickDeleteMenu();
    }

    // 删除文件
    private void deleteKnowledgeFile(File f) {
        // Only existing regular files are handled. The database delete matches on file name alone,
        // so every download record with that name is removed.
        if (f.exists() && f.isFile()) {
            if (f.delete()) {
                FileDownloadInfoDao dao = FileDown.getFileDown().getDaoSession().getFileDownloadInfoDao();
                dao.queryBuilder().where(FileDownloadInfoDao.Properties.FileName.eq(f.getName())).buildDelete().executeDeleteWithoutDetachingEntities();
            }
        }
    }

    @Override
    protected int setResLayoutId() {
        return R.layout.activity_knowledge_download_file_list;
    }

    @Override
    protected void initViews() {
        // The adapter must be set before setList, which calls mAdapter2.setData.
        rv_list.setLayoutManager(new LinearLayoutManager(this));
        mAdapter2 = getAdapter();
        rv_list.setAdapter(mAdapter2);
        cb_all.setOnCheckedChangeListener(this);
        setList();
    }

    private RevBaseAdapter_2<File, RevBaseViewHolder_2> getAdapter() {
        // The adapter starts with no data; setList supplies the files.
        return new RevBaseAdapter_2<File, RevBaseViewHolder_2>(this, null, R.layout.item_knowledge_download_file_list) {

            @Override
            protected RevBaseViewHolder_2 getHolder(View contentView) {
                return new RevBaseViewHolder_2(contentView);
            }

            @Override
            public void onBind(RevBaseViewHolder_2 holder, final File f, int position) {
                final String fileName = f.getName();

                ImageView cover = holder.getView(R.id.iv_cover);
                String extName = FileUtils.getExtensionName(fileName);
                // The icon is looked up by extension in TeamFileConstants.FILE_MAP; an empty
                // extension or one missing from the map gets the unknown-file icon.
                if (ValidationUtil.isEmpty(extName) == false && TeamFileConstants.FILE_MAP.get(extName) != null) {
                    cover.setImageResource(TeamFileConstants.FILE_MAP.get(extName));
                } else {
                    cover.setImageResource(R.drawable.team_file_unknow);
                }

                holder.setText(R.id.tv_name, FileUtils.getFileNameNoEx(fileName))
                        .setText(R.id.tv_date, getFileDate(f));

                final CheckBox checkBox = holder.getView(R.id.cb_check);
                checkBox.setVisibility(selecting ? View.VISIBLE : View.GONE);
                // The listener adds a file only once. When the count matches the adapter's size
                // (e.g. the third of three files), select-all is ticked with its listener removed,
                // so onCheckedChanged doesn't clear and refill the list. Unticking a row likewise
                // unticks select-all silently.
                checkBox.setOnCheckedChangeListener((b, check) -> {
                    if (check) {
                        if (!mCheckedFiles.contains(f)) {
                            mCheckedFiles.add(f);
                            // 检查是否全选
                            if (getData().size() == mCheckedFiles.size() && !cb_all.isChecked()) {
                                cb_all.setOnCheckedChangeListener(null);
                                cb_all.setChecked(true);
                                cb_all.setOnCheckedChangeListener(KnowledgeDownloadFileListActivity.this);
                            }
                        }
                    } else {
                        if (mCheckedFiles.contains(f)) {
                            mCheckedFiles.remove(f);
                            if (cb_all.isChecked()) {
                                // 通知全选按钮状态变化，但是不触发全选按钮事件
                                cb_all.setOnCheckedChangeListener(null);
                                cb_all.setChecked(false);
                                cb_all.setOnCheckedChangeListener(KnowledgeDownloadFileListActivity.this);
                            }
                        }
                    }
                });
                // Each row shows select-all or its own tick. Because the listener is already attached,
                // this also adds the file to or removes it from mCheckedFiles.
                checkBox.setChecked(cb_all.isChecked() || mCheckedFiles.contains(f));

                // In selection mode a tap flips the row's checkbox, which runs the listener above.
                // Otherwise an image path opens the picture viewer at index 0, and any other file
                // goes to QbSdk.openFileReader with an empty callback.
                holder.itemView.setOnClickListener(view -> {
                    if (selecting)
                        checkBox.setChecked(!checkBox.isChecked());
                    else {
                        if (StringUtils.isImgUrl(f.getAbsolutePath())) {
                            ImageItem item = new ImageItem();
                            item.setImgUri(f.getAbsolutePath());
                            CameraUtil.picMultiplePictures(KnowledgeDownloadFileListActivity.this, 0, Arrays.asList(item));
                        } else {
                            QbSdk.openFileReader(KnowledgeDownloadFileListActivity.this, f.getAbsolutePath(), null, ret -> {
                            });
                        }
                    }
                });
            }

            private String getFileDate(File f) {
                // Formats the file's last-modified time as year-month-day in the device's default
                // time zone.
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
                Calendar cal = Calendar.getInstance();
                cal.setTimeInMillis(f.lastModified());
                return simpleDateFormat.format(cal.getTime());
            }
        };
    }

    private void setList() {
        // If the folder is missing, nothing changes, so the adapter keeps its previous data (none
        // on first load).
        String dir = KnowledgeConstant.getknowledgeFolder(this);
        if (!FileUtils.isFileExist(dir))
            return;

        File rootDir = new File(dir);
        // Subdirectories are skipped. The order follows listFiles, which doesn't guarantee any
        // sorting.
        File[] childs = rootDir.listFiles();
        List<File> list = new Vector<>();
        for (File f : childs) {
            if (f.isDirectory() == false)
                list.add(f);
        }
        // Saved as the set that select-all copies into mCheckedFiles.
        mListedFiles = list;
        mAdapter2.setData(list);
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // Ticking select-all copies every listed file into the selection and unticking empties it.
        // The rebind then ticks each row from cb_all or from its membership.
        if (compoundButton.getId() == R.id.cb_all) {
            mCheckedFiles.clear();
            if (isChecked) {
                mCheckedFiles.addAll(mListedFiles);
            }
            mAdapter2.notifyDataSetChanged();
        }
    }
}
