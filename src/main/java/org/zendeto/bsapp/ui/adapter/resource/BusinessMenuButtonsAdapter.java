/*
 * Binds menu buttons with text, an icon, and a hot badge. For hot entries the badge plays a
 * repeating tada animation from AnimatorUtils. The running animator is kept in the badge's tag
 * under R.id.iv_hot, so a recycled view can cancel it before the next bind. Taps report the
 * entry's text to an optional listener.
 */
package org.zendeto.bsapp.ui.adapter.resource;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import org.zendeto.bsapp.R;
import org.zendeto.bsapp.entity.resource.BusinessMenuButtonEntity;
import org.zendeto.bsapp.ui.adapter.base.RevBaseAdapter_2;
import org.zendeto.bsapp.ui.adapter.base.RevBaseViewHolder_2;
import org.zendeto.bsapp.util.AnimatorUtils;

public class BusinessMenuButtonsAdapter extends RevBaseAdapter_2<BusinessMenuButtonEntity, RevBaseViewHolder_2> {

    private MenuButtonClickListener mMenuButtonClickListener;

    public BusinessMenuButtonsAdapter(Context context) {
        super(context, null, R.layout.item_business_menu_button);
    }

    /**
     * 菜单点击监听
     *
     */
    public void setMenuButtonClickListener(MenuButtonClickListener menuButtonClickListener) {
        mMenuButtonClickListener = menuButtonClickListener;
    }

    @Override
    protected RevBaseViewHolder_2 getHolder(View view) {
        return new RevBaseViewHolder_2(view);
    }

    @Override
    public void onBind(RevBaseViewHolder_2 holder, final BusinessMenuButtonEntity entity, int position) {

        holder.setText(R.id.tv_menu_name, entity.getText());

        ImageView ivIcon = holder.getView(R.id.iv_icon);
        ivIcon.setImageResource(entity.getIconRes());

        ImageView ivHot = holder.getView(R.id.iv_hot);
        // Any animator left from the previous bind is cancelled first, so it cannot keep running
        // on a row that now shows a different entry. Non-hot entries then clear the tag.
        Object previousAnimator = ivHot.getTag(R.id.iv_hot);
        if (previousAnimator instanceof ObjectAnimator) {
            ((ObjectAnimator) previousAnimator).cancel();
        }
        if (entity.isHot()) {
            ivHot.setVisibility(View.VISIBLE);
            ObjectAnimator animator = AnimatorUtils.tada(ivHot);
            animator.setRepeatCount(ObjectAnimator.INFINITE);
            animator.start();
            ivHot.setTag(R.id.iv_hot, animator);
        } else {
            ivHot.setTag(R.id.iv_hot, null);
            ivHot.setVisibility(View.GONE);
        }

        // Reports the menu text rather than the position, so the listener identifies the button by
        // its label.
        holder.itemView.setOnClickListener(v -> {
            if (mMenuButtonClickListener != null) {
                mMenuButtonClickListener.onClickMenu(entity.getText());
            }
        });
    }

    public interface MenuButtonClickListener {
        void onClickMenu(String text);
    }
}
