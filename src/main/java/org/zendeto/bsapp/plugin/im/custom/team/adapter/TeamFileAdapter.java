/*
 * Fills one item_team_file row per team file entity with its name, creation date, size and an icon
 * chosen by file extension. Tapping a row opens TeamFileDownloadActivity. The folder name given to
 * the constructor is passed along with the tapped entity. The adapter starts without data, so
 * items must be supplied later through the base adapter.
 */
package org.zendeto.bsapp.plugin.im.custom.team.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import org.zendeto.bsapp.R;
import org.zendeto.bsapp.entity.im.TeamFileEntity;
import org.zendeto.bsapp.plugin.im.custom.team.TeamFileConstants;
import org.zendeto.bsapp.plugin.im.custom.team.TeamFileDownloadActivity;
import org.zendeto.bsapp.ui.adapter.base.RevBaseAdapter;
import org.zendeto.bsapp.ui.adapter.base.RevBaseHolder;
import org.zendeto.bsapp.ui.widget.CornerImageView;
import org.zendeto.bsapp.util.ValidationUtil;
import org.zendeto.bsapp.util.filedownload.FileUtils;

/**
 * 功能描述：群文件列表适配器
 */
public class TeamFileAdapter extends RevBaseAdapter<TeamFileEntity> {

    private Context mContext;
    private String mFolderName;

    public TeamFileAdapter(Context context, String folderName) {
        // Null data at construction means the list is empty until items are set on the base
        // adapter.
        super(context, null, R.layout.item_team_file);
        mContext = context;
        mFolderName = folderName;
    }

    @Override
    public void onBind(RevBaseHolder holder, final TeamFileEntity teamFileEntity, int position) {
        TextView tvName = holder.getView(R.id.tv_name);
        CornerImageView ivCover = holder.getView(R.id.iv_cover);
        TextView tvDate = holder.getView(R.id.tv_date);
        TextView tvFileSize = holder.getView(R.id.tv_file_size);

        tvName.setText(teamFileEntity.getFileName());
        tvDate.setText(teamFileEntity.getCreateDate());
        tvFileSize.setText(teamFileEntity.getFileSize());

        String fileUrl = teamFileEntity.getFileUrl();
        // The icon comes from TeamFileConstants.FILE_MAP keyed by the extension taken from the
        // file URL. If the extension is empty or the map holds no icon for it, the generic
        // unknown-file drawable is used instead.
        if(!ValidationUtil.isEmpty(FileUtils.getExtensionName(fileUrl)) && TeamFileConstants.FILE_MAP.get(FileUtils.getExtensionName(fileUrl)) != null){
            ivCover.setImageResource(TeamFileConstants.FILE_MAP.get(FileUtils.getExtensionName(fileUrl)));
        } else {
            ivCover.setImageResource(R.drawable.team_file_unknow);
        }

        holder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, TeamFileDownloadActivity.class);
                // putExtra needs the entity to be Serializable or Parcelable. The folder name is
                // sent under the key grade_id.
                intent.putExtra("team_file_entity", teamFileEntity);
                intent.putExtra("grade_id", mFolderName);
                mContext.startActivity(intent);
            }
        });
    }
}
