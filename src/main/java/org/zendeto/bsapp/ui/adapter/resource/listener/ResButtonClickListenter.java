package org.zendeto.bsapp.ui.adapter.resource.listener;

import org.zendeto.bsapp.entity.resource.BosumCircleEntity;

/**
 * 资源按钮点击事件
 */
public interface ResButtonClickListenter {
    //点赞
    void setClickHand(int pos, BosumCircleEntity bosumCircleEntity);
    //分享
    void setClickShare(int pos, BosumCircleEntity bosumCircleEntity);
    //收藏
    void setClickCollect(BosumCircleEntity bosumCircleEntity, String toId, int pos, String action);
}
