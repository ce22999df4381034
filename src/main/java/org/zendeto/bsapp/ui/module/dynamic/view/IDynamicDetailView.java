/*
 * Declares the callbacks through which a dynamic's detail screen receives the loaded detail, its
 * comment list with a pull flag, and the results of liking, commenting, following and deleting a
 * dynamic or comment.
 */
package org.zendeto.bsapp.ui.module.dynamic.view;

import java.util.List;

import org.zendeto.bsapp.entity.dynamic.DynamicCommentEntity;
import org.zendeto.bsapp.entity.dynamic.DynamicDetailEntity;
import org.zendeto.bsapp.ui.module.base.view.IBaseView;

public interface IDynamicDetailView extends IBaseView {
    void setDynamicDetail(DynamicDetailEntity dynamicDetailEntity);

    void setDynamicCommentList(boolean isPull, List<DynamicCommentEntity> dynamicCommentList);

    void likeDynamic(String userId, String commentId);

    void commentSuccessful(String commentId);

    void followCallback(String followUserId, String type);

    void deleteDynamicCallback();

    void deleteCommentCallback();
}
