/*
 * Builds a labelled row. The constructor inflates view_text_item into this layout, binds the name,
 * content, icon and container views, then applies the styled attributes to them. Title and content
 * share one color, mTextColor, which setTextContent reapplies to real text. The strings
 * R.string.required and R.string.required_choose act as placeholders: setTextContent shows them
 * grey and getTextContent returns an empty string for them.
 */
package org.zendeto.bsapp.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import org.zendeto.bsapp.R;

public class TextItemView extends ConstraintLayout {

    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.iv_more)
    ImageView mIvMore;
    @BindView(R.id.tv_content)
    TextView mTvContent;
    @BindView(R.id.cl_container)
    RelativeLayout mClContainer;

    /**
     * Color from the attributes, white by default; setColor only changes this stored value, so a
     * new color shows on the next setTextContent with non-placeholder text.
     */
    private int mTextColor;

    public TextItemView(Context context) {
        this(context, null);
    }

    public TextItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflating with this as root attaches the layout's views as children, so the bind on the
        // next line can find them; the bound fields are null until then.
        View view = LayoutInflater.from(context).inflate(R.layout.view_text_item, this);
        ButterKnife.bind(this, view);
        // Attributes are read by their index in R.styleable.TextItemView
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.TextItemView);
        String title = ta.getString(9);
        Drawable background = ta.getDrawable(3);
        String content = ta.getString(6);
        Drawable icon = ta.getDrawable(1);
        // Alignment code passed to exchangeGravity; without the attribute it is 0, which gives
        // right alignment.
        int gravity = ta.getInt(7, 0);
        boolean bold = ta.getBoolean(5, false);
        // Raw visibility value applied to the icon; without the attribute the icon is GONE.
        int iconVis = ta.getInt(2, View.GONE);
        int titleWidth = ta.getDimensionPixelOffset(11, 0);
        int textSize = ta.getDimensionPixelOffset(0, 0);
        int nameTextSize = ta.getDimensionPixelOffset(10, 0);
        mTextColor = ta.getColor(4,
                context.getResources().getColor(R.color.white));
        String hint = ta.getString(8);
        mClContainer.setBackground(background);
        mIvMore.setVisibility(iconVis);
        mTvName.setText(title);
        mTvContent.setText(content);
        mIvMore.setImageDrawable(icon);
        mTvContent.setGravity(exchangeGravity(gravity));
        // The array is released only after every value has been read into locals.
        ta.recycle();
        // A zero or missing width keeps the width from the layout.
        if (titleWidth > 0) {
            mTvName.setWidth(titleWidth);
        }
        mTvContent.setTypeface(bold ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
        mTvContent.setTextColor(mTextColor);
        mTvName.setTextColor(mTextColor);
        if (nameTextSize > 0) {
            // Sizes are set on the Paint in raw pixels; a zero or missing size keeps the layout's
            // size.
            mTvName.getPaint().setTextSize(nameTextSize);
        }
        if (textSize > 0) {
            mTvContent.getPaint().setTextSize(textSize);
        }
        mTvContent.setHint(hint);
        mTvContent.setHintTextColor(getResources().getColor(R.color.text_color_666));
    }

    /**
     * @desc 设置编辑状态
     */
    public void setEditable(boolean editable) {
        // Editable mode shows the icon with common_more2, replacing any icon from the attributes;
        // the row is clickable only while editable.
        if (editable) {
            mIvMore.setVisibility(VISIBLE);
            mIvMore.setImageResource(R.drawable.common_more2);
        } else {
            mIvMore.setVisibility(GONE);
        }
        setClickable(editable);
    }

    public void setTitle(String title) {
        mTvName.setText(title);
    }

    public void setTextContent(String text) {
        // Placeholder strings are greyed (text_color_999) so they read as prompts; any other text,
        // including null, gets mTextColor.
        if (getContext().getResources().getString(R.string.required).equals(text) || getContext().getString(R.string.required_choose).equals(text)) {
            mTvContent.setText(text);
            mTvContent.setTextColor(getResources().getColor(R.color.text_color_999));
        } else {
            mTvContent.setTextColor(mTextColor);
            mTvContent.setText(text);
        }

    }

    public void setTextHint(String text) {
        mTvContent.setHint(text);
        // Also greys the content's text color; a later setTextContent with real text restores
        // mTextColor.
        mTvContent.setTextColor(getResources().getColor(R.color.text_color_999));
    }

    public void setColor(int color) {
        mTextColor = color;
    }

    public String getTextContent() {
        // Trimmed before comparing, so "  abc " returns "abc" and a placeholder with spaces around
        // it still maps to "".
        String content = mTvContent.getText().toString().trim();
        if (content.equals(getContext().getString(R.string.required)) || content.equals(getContext().getString(R.string.required_choose))) {
            return "";
        }
        return content;
    }

    public void setIconVisible(int iconVisible) {
        mIvMore.setVisibility(iconVisible);
    }

    /**
     * 转化文本对齐方式
     */
    public int exchangeGravity(int position) {
        // Every position other than 1 gives right alignment, e.g. 0 or 2 both return
        // Gravity.RIGHT.
        int gravity = Gravity.RIGHT;
        if (1 == position) {
            gravity = Gravity.LEFT;
        }
        return gravity;
    }
}
