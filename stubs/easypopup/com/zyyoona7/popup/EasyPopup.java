/*
 * Stand-in for EasyPopup (com.zyyoona7.popup.EasyPopup), which is not served on Maven Central.
 * A small working replacement on android.widget.PopupWindow, written from the app's callers
 * (BlackPopwindowUtil): create() -> setContentView(context, layout) -> setFocusAndOutsideEnable(...) ->
 * apply(), then findViewById, showAtAnchorView and dismiss.
 *
 * showAtAnchorView(anchor, yGravity, xGravity[, x, y]) places the popup relative to the anchor view:
 *   yGravity: 0 centre, 1 above, 2 below, 3 top edges aligned, 4 bottom edges aligned;
 *   xGravity: 0 centre, 1 left of it, 2 right of it, 3 left edges aligned, 4 right edges aligned.
 * (The app's showLeftPop passes (3, 1) and showRightPop (3, 2).)
 */
package com.zyyoona7.popup;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

public class EasyPopup {

    private PopupWindow mPopupWindow;
    private View mContentView;
    private boolean mFocusAndOutsideEnable = true;

    public static EasyPopup create() {
        return new EasyPopup();
    }

    public EasyPopup setContentView(Context context, int layoutId) {
        mContentView = LayoutInflater.from(context).inflate(layoutId, null, false);
        return this;
    }

    /** Focusable, and a touch outside the popup closes it. */
    public EasyPopup setFocusAndOutsideEnable(boolean enable) {
        mFocusAndOutsideEnable = enable;
        return this;
    }

    public EasyPopup apply() {
        mPopupWindow = new PopupWindow(mContentView, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        mPopupWindow.setFocusable(mFocusAndOutsideEnable);
        mPopupWindow.setOutsideTouchable(mFocusAndOutsideEnable);
        // A background is needed for the outside touch to be seen.
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Measured now so the position can be worked out before the first show.
        mContentView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        return this;
    }

    public <T extends View> T findViewById(int id) {
        return mContentView == null ? null : mContentView.findViewById(id);
    }

    public void showAtAnchorView(View anchor, int yGravity, int xGravity) {
        showAtAnchorView(anchor, yGravity, xGravity, 0, 0);
    }

    public void showAtAnchorView(View anchor, int yGravity, int xGravity, int x, int y) {
        if (mPopupWindow == null) {
            apply();
        }
        int popW = mContentView.getMeasuredWidth();
        int popH = mContentView.getMeasuredHeight();
        int anchorW = anchor.getWidth();
        int anchorH = anchor.getHeight();
        // Offsets for showAsDropDown, which starts at the anchor's bottom-left corner.
        int offX;
        switch (xGravity) {
            case 1:
                offX = -popW;
                break;
            case 2:
                offX = anchorW;
                break;
            case 3:
                offX = 0;
                break;
            case 4:
                offX = anchorW - popW;
                break;
            default:
                offX = (anchorW - popW) / 2;
                break;
        }
        int offY;
        switch (yGravity) {
            case 1:
                offY = -anchorH - popH;
                break;
            case 2:
                offY = 0;
                break;
            case 3:
                offY = -anchorH;
                break;
            case 4:
                offY = -popH;
                break;
            default:
                offY = -(anchorH + popH) / 2;
                break;
        }
        mPopupWindow.showAsDropDown(anchor, offX + x, offY + y);
    }

    public void dismiss() {
        if (mPopupWindow != null) {
            mPopupWindow.dismiss();
        }
    }
}
