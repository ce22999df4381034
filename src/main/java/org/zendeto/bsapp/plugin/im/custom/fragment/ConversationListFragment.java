/*
 * Shows the IM conversation list from the Tencent UIKit ConversationLayout with its title bar
 * hidden. initViews loads the list and opens a group or one-to-one chat on tap through ImUtil. It
 * also builds the long-press actions (pin, delete, clear messages) into mConversationPopActions.
 * On a long press, startPopShow computes a window position from the fragment root saved by
 * processOper. showItemPopMenu then relabels the pin action, inflates a fresh popup list over
 * those actions and shows it anchored to that root.
 */
package org.zendeto.bsapp.plugin.im.custom.fragment;

import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;

import butterknife.BindView;

import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;
import com.tencent.qcloud.tim.uikit.component.action.PopActionClickListener;
import com.tencent.qcloud.tim.uikit.component.action.PopDialogAdapter;
import com.tencent.qcloud.tim.uikit.component.action.PopMenuAction;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationLayout;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationListAdapter;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationListLayout;
import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationInfo;
import com.tencent.qcloud.tim.uikit.utils.PopWindowUtil;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.zendeto.bsapp.R;
import org.zendeto.bsapp.plugin.im.ImUtil;
import org.zendeto.bsapp.ui.module.base.fragment.BaseFragment;
import org.zendeto.bsapp.ui.module.base.presenter.BasePresenter;

public class ConversationListFragment extends BaseFragment {
    /**
     * Fragment root set by processOper. It is used both to measure the popup's y position and as
     * the popup's anchor, so it must be set before any long press.
     */
    protected View mBaseView;
    /**
     * Filled by ConversationListFragment_ViewBinding from the cll_list view.
     */
    @BindView(R.id.cll_list)
    ConversationLayout mConversationLayout;

    private Menu mMenu;

    /**
     * 会话列表点击项
     */
    private List<PopMenuAction> mConversationPopActions = new ArrayList<>();
    /**
     * The adapter, window and list are rebuilt on each long press. The window is kept in a field
     * so that a row click can dismiss it.
     */
    private PopDialogAdapter mConversationPopAdapter;
    private PopupWindow mConversationPopWindow;
    private ListView mConversationPopList;

    @Override
    protected void processOper(View view) {
        mBaseView = view;
    }

    @Override
    protected void initViews() {
        mConversationLayout.getTitleBar().setVisibility(View.GONE);
        // 初始化聊天面板
        ConversationListAdapter adapter = new ConversationListAdapter(false);
        ConversationListLayout mConversationList = mConversationLayout.getConversationList();
        mConversationList.setAdapter(adapter);

        mConversationList.loadConversation(0);
        // 长按会话信息
        mConversationList.setOnItemLongClickListener(new ConversationListLayout.OnItemLongClickListener() {
            @Override
            public void OnItemLongClick(View view, int position, ConversationInfo messageInfo) {
                startPopShow(view, position, messageInfo);
            }
        });
        // 点击会话信息
        mConversationLayout.getConversationList().setOnItemClickListener(
                new ConversationListLayout.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position, ConversationInfo messageInfo) {
                        // Group conversations and one-to-one conversations open different screens,
                        // both keyed by the conversation id.
                        if (messageInfo.isGroup()) {
                            // 群聊
                            ImUtil.startTeamSession(mContext, messageInfo.getId());
                        } else {
                            // 单聊
                            ImUtil.startP2PChat(mContext, messageInfo.getId());
                        }
                    }
                });
        // 初始化长按操作的方法
        initPopMenuAction();
    }

    /**
     * 设置会话置顶和删除
     */
    private void initPopMenuAction() {
        // The order of adding here (pin, delete, clear) is the order shown in the popup and the
        // index used when a popup row is clicked.
        List<PopMenuAction> mList = new ArrayList<>();
        PopMenuAction deleteAction = new PopMenuAction();
        PopMenuAction topAction = new PopMenuAction();
        PopMenuAction clearC2CHistoryAction = new PopMenuAction();

        // 设置会话置顶
        topAction.setActionName(getResources().getString(R.string.chat_top));
        topAction.setActionClickListener(new PopActionClickListener() {
            @Override
            public void onActionClick(int position, Object data) {
                // Errors appear as a long toast with the module, code and description; success
                // needs no UI work here.
                mConversationLayout.setConversationTop((ConversationInfo) data, new IUIKitCallBack() {
                    @Override
                    public void onError(String module, int errCode, String errMsg) {
                        ToastUtil.toastLongMessage(module + ", Error code = " + errCode + ", desc = " + errMsg);
                    }

                    @Override
                    public void onSuccess(Object data) {

                    }
                });
            }
        });
        mList.add(topAction);

        // 删除会话
        deleteAction.setActionClickListener(new PopActionClickListener() {
            @Override
            public void onActionClick(int position, Object data) {
                // Delete and clear receive the list position of the long-pressed conversation, not
                // the popup row.
                mConversationLayout.deleteConversation(position, (ConversationInfo) data);
            }
        });
        deleteAction.setActionName(getResources().getString(R.string.chat_delete));
        mList.add(deleteAction);

        // 清除聊天记录
        clearC2CHistoryAction.setActionName(getResources().getString(R.string.clear_conversation_message));
        clearC2CHistoryAction.setActionClickListener(new PopActionClickListener() {
            @Override
            public void onActionClick(int position, Object data) {
                mConversationLayout.clearConversationMessage(position, (ConversationInfo) data);
            }
        });
        mList.add(clearC2CHistoryAction);

        // Clearing first means a repeat call replaces the actions instead of duplicating them.
        mConversationPopActions.clear();
        mConversationPopActions.addAll(mList);
    }

    /**
     * 长按会话列表会话项的操作
     */
    private void startPopShow(View view, int position, ConversationInfo messageInfo) {
        // y is the fragment root's window y plus the item's offset plus half its height. For
        // example, a root at 200 and an item at 300 that is 121 px tall give 200 + 300 + 60 = 560,
        // with integer halving.
        int[] location = new int[2];
        mBaseView.getLocationInWindow(location);
        int y = location[1];
        // 长按会话时，如果该会话项为已置顶会话，则显示取消置顶
        showItemPopMenu(position, messageInfo, view.getX(), y + view.getY() + view.getHeight() / 2);
    }

    /**
     * 弹出会话页的会话项的操作弹窗
     */
    private void showItemPopMenu(int position, ConversationInfo messageInfo, float x, final float y) {
        // Without actions no popup is shown.
        if (mConversationPopActions == null || mConversationPopActions.size() == 0) {
            return;
        }
        View itemPopView = LayoutInflater.from(getActivity()).inflate(R.layout.pop_menu_layout, null);
        mConversationPopList = itemPopView.findViewById(R.id.pop_menu_list);
        mConversationPopList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
                // pos indexes mConversationPopActions directly because the same list is the
                // adapter's data source. position and messageInfo belong to the long-pressed
                // conversation.
                PopMenuAction action = mConversationPopActions.get(pos);
                if (action.getActionClickListener() != null) {
                    action.getActionClickListener().onActionClick(position, messageInfo);
                }
                // mConversationPopWindow is assigned at the end of showItemPopMenu, before any row
                // can be clicked.
                mConversationPopWindow.dismiss();
            }
        });
        // 如果该会话已经置顶，则该会话项长按时，置顶选项显示为"取消置顶"
        for (int i = 0; i < mConversationPopActions.size(); i++) {
            PopMenuAction action = mConversationPopActions.get(i);
            if (messageInfo.isTop()) {
                if (action.getActionName().equals(getResources().getString(R.string.chat_top))) {
                    action.setActionName(getResources().getString(R.string.quit_chat_top));
                }
            } else {
                if (action.getActionName().equals(getResources().getString(R.string.quit_chat_top))) {
                    action.setActionName(getResources().getString(R.string.chat_top));
                }
            }
        }
        mConversationPopAdapter = new PopDialogAdapter();
        mConversationPopList.setAdapter(mConversationPopAdapter);
        mConversationPopAdapter.setDataSource(mConversationPopActions);

        // Shown at the computed point relative to the fragment root.
        mConversationPopWindow = PopWindowUtil.popupWindow(itemPopView, mBaseView, (int) x, (int) y);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    protected int setResLayoutId() {
        return R.layout.fragment_conversation_list;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }
}
