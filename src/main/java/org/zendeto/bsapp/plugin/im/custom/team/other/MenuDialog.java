/*
 * Shows a list of names in a title-less dialog, one tappable text row per name. Tapping a
 * selectable row moves the check mark there and remembers the previous choice. Every tap then
 * reports the row's name to the listener, which can call undoLastSelect to put the mark back, for
 * example when applying the choice fails.
 */
package org.zendeto.bsapp.plugin.im.custom.team.other;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 单选菜单弹窗
 * The first selectableCount items are single-choice options with a check mark on the selected one; any
 * items after them are plain buttons. A click reports the item's name.
 */
public class MenuDialog extends Dialog {

    public interface MenuDialogOnButtonClickListener {
        void onButtonClick(String name);
    }

    private final List<String> btnNames;
    private final int selectableCount;
    private final MenuDialogOnButtonClickListener listener;
    private final List<TextView> rows = new ArrayList<>();
    /**
     * selectIndex is the checked row; lastSelectIndex keeps the row checked before the latest
     * selectable tap, for a one-step undo.
     */
    private int selectIndex;
    private int lastSelectIndex;

    public MenuDialog(Context context, List<String> btnNames, int selectIndex, int selectableCount,
                      MenuDialogOnButtonClickListener listener) {
        super(context);
        // A null list yields a dialog with no rows.
        this.btnNames = btnNames == null ? new ArrayList<String>() : btnNames;
        this.selectIndex = selectIndex;
        this.lastSelectIndex = selectIndex;
        this.selectableCount = selectableCount;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Must come before any content is set on the window, or the platform throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        Context context = getContext();
        float density = context.getResources().getDisplayMetrics().density;
        int padH = (int) (20 * density);
        int padV = (int) (14 * density);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        for (int i = 0; i < btnNames.size(); i++) {
            final int index = i;
            TextView row = new TextView(context);
            row.setPadding(padH, padV, padH, padV);
            row.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            row.setTextColor(Color.BLACK);
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClick(index);
                }
            });
            rows.add(row);
            root.addView(row, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        setContentView(root);
        refresh();
    }

    private void onItemClick(int index) {
        // Rows at or past selectableCount are buttons and leave the selection alone: with 4 names
        // and selectableCount 3, tapping index 3 only reports its name.
        if (index < selectableCount) {
            lastSelectIndex = selectIndex;
            selectIndex = index;
            refresh();
        }
        if (listener != null) {
            // Runs after refresh, so the listener sees the new mark and may undo it at once.
            listener.onButtonClick(btnNames.get(index));
        }
    }

    /**
     * 撤销上一次选择（设置失败时恢复原来的选中项）
     */
    public void undoLastSelect() {
        // Only one step back: a second call leaves the selection as it is, since lastSelectIndex
        // is not changed here.
        selectIndex = lastSelectIndex;
        refresh();
    }

    private void refresh() {
        for (int i = 0; i < rows.size(); i++) {
            // A selectIndex outside 0..selectableCount-1 shows no mark at all.
            boolean checked = i < selectableCount && i == selectIndex;
            rows.get(i).setText(checked ? btnNames.get(i) + "  ✓" : btnNames.get(i));
        }
    }
}
