/*
 * A quantity stepper made of a minus button, a number text and a plus button, inflated into this
 * LinearLayout once XML inflation finishes. The constructor reads the start value, bounds, sizes
 * and backgrounds from attributes into fields, and onFinishInflate builds the children from those
 * fields. Clicks step the value by one inside [minValue, maxValue] and report the new value, or
 * report an out-of-range attempt without changing it.
 */
package org.zendeto.bsapp.ui.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.RequiresApi;
import androidx.appcompat.widget.TintTypedArray;

import org.zendeto.bsapp.R;

public class NumberAddSubView extends LinearLayout implements View.OnClickListener {
    
    /**
     * Saved so onFinishInflate can inflate the child layout with the same context.
     */
    private Context mContext;
    
    private boolean isInit = false;
    
    /**
     * Cached count; clicks change it directly, while getValue re-reads it from the text.
     */
    private int value = 1;
    
    private int minValue = 1;
    
    private int maxValue = Integer.MAX_VALUE;

    private Button btn_sub;
    
    private Button btn_add;
    
    private TextView tv_num;

    private onOutValueListener mOnOutValueListener;

    private OnButtonClickListener onButtonClickListener;

    private Drawable mBtnSubBackground;

    private Drawable mBtnAddBackground;

    private Drawable mTextViewBackground;

    /**
     * Raw pixel defaults, used only when the view is built without attributes; with attributes the
     * fallback is 20 dp instead.
     */
    private int mNumWidth = 20;

    private int mNumHeight = 20;

    private int mBtnWidth = 20;

    private int mBtnHeight = 20;
    
    public NumberAddSubView(Context context) {
        this(context, null);
    }
    
    public NumberAddSubView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @SuppressLint("RestrictedApi")
    public NumberAddSubView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        if (isInit) {
            return;
        }
        if (attrs != null) {
            TintTypedArray typedArray = TintTypedArray.obtainStyledAttributes(context, attrs,
                    R.styleable.NumberAddSubView, defStyleAttr, 0);    //后面的0，是style
            // Attributes are read by styleable index; the start value and minimum default to 1 and
            // the maximum to Integer.MAX_VALUE.
            value = typedArray.getInt(9, 1);
            maxValue = typedArray.getInt(4, Integer.MAX_VALUE);
            minValue = typedArray.getInt(5, 1);
            DisplayMetrics dm = context.getResources().getDisplayMetrics();
            // 20 dp becomes pixels by screen density, truncated by the int cast: density 2.75
            // gives 55 and density 1.5 gives 30.
            mNumWidth = typedArray.getDimensionPixelSize(7,
                    (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20, dm));
            mNumHeight = typedArray.getDimensionPixelSize(6,
                    (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20, dm));
            mBtnWidth = typedArray.getDimensionPixelSize(3,
                    (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20, dm));
            mBtnHeight = typedArray.getDimensionPixelSize(1,
                    (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20, dm));
            mBtnSubBackground = typedArray.getDrawable(2);
            mBtnAddBackground = typedArray.getDrawable(0);
            mTextViewBackground = typedArray.getDrawable(8);
            typedArray.recycle();
        }
        isInit = true;
    }

    /**
     * The children exist only after this runs, which happens when the view comes from XML; until
     * then tv_num and the buttons are null, so setValue, getValue and setUnable cannot be called.
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        //初始化数据
        initView(mContext);
        //设置监听
        btn_sub.setOnClickListener(this);
        btn_add.setOnClickListener(this);
    }
    
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    private void initView(Context context) {
        
        //导入布局
        View.inflate(context, R.layout.view_number_add_sub, this);
        //得到孩子的引用
        btn_sub = findViewById(R.id.btn_sub);
        btn_add = findViewById(R.id.btn_add);
        tv_num = findViewById(R.id.tv_num);

        // The start value is shown as given and the bounds are only stored, so a value outside
        // them is not clamped.
        setValue(value);
        //设置最大最小值的值
        setMaxValue(maxValue);
        setMinValue(minValue);


        if (mBtnSubBackground != null) {
            btn_sub.setBackground(mBtnSubBackground);
        }

        if (mBtnAddBackground != null) {
            btn_add.setBackground(mBtnAddBackground);
        }

        if (mTextViewBackground != null) {
            tv_num.setBackground(mTextViewBackground);
        }

        // The cast expects the buttons' parent in the inflated layout to be a LinearLayout, and
        // both buttons get the same width and height from the attributes.
        LayoutParams btnSubLayoutParams = (LayoutParams) btn_sub.getLayoutParams();
        btnSubLayoutParams.width = mBtnWidth;
        btnSubLayoutParams.height = mBtnHeight;
        btn_sub.requestLayout();


        LayoutParams btnAddLayoutParams = (LayoutParams) btn_add.getLayoutParams();
        btnAddLayoutParams.width = mBtnWidth;
        btnAddLayoutParams.height = mBtnHeight;
        btn_add.requestLayout();

        tv_num.setWidth(mNumWidth);
        tv_num.setHeight(mNumHeight);
    }

    /**
     * 设置按钮不可点击
     */
    public void setUnable() {
        btn_sub.setEnabled(false);
        btn_add.setEnabled(false);
    }
    
    /**
     * 获取控件当前值
     *
     * @return
     */
    public int getValue() {
        // Text that is not an integer makes parseInt throw, while empty text returns the cached
        // value unchanged.
        String valueStr = tv_num.getText().toString();
        if (!TextUtils.isEmpty(valueStr)) {
            value = Integer.parseInt(valueStr);
        }
        return value;
    }
    
    /**
     * No range check: setting 0 with minimum 1 shows 0, and a minus click then reports onOutMin
     * while a plus click moves to 1.
     */
    public void setValue(int value) {
        this.value = value;
        tv_num.setText(value + "");
    }
    
    public int getMinValue() {
        return minValue;
    }
    
    public void setMinValue(int minValue) {
        this.minValue = minValue;
    }
    
    public int getMaxValue() {
        return maxValue;
    }
    
    public void setMaxValue(int maxValue) {
        this.maxValue = maxValue;
    }
    
    @Override
    public void onClick(View v) {
        // One instance listens to both buttons, so the click is routed by view id.
        if (v.getId() == R.id.btn_sub) {
            subNum(v);
        } else if (v.getId() == R.id.btn_add) {
            addNum(v);
        }
    }

    /**
     * 减数量
     *
     * @param v
     */
    private void subNum(View v) {
        // 当前值大于最小最时才能减
        if (value > minValue) {
            // Example: value 3 with minimum 1 gives 2, which is shown first and then passed to the
            // listener; at 1 the value stays and onOutMin fires instead.
            value -= 1;
            tv_num.setText(value + "");
            if (onButtonClickListener != null) {
                onButtonClickListener.onButtonSubClick(v, value);
            }
        } else {
            if (mOnOutValueListener != null) {
                mOnOutValueListener.onOutMin(v);
            }
        }
    }

    /**
     * 增加数量
     *
     * @param v
     */
    private void addNum(View v) {
        // The strict comparison keeps value + 1 from passing maxValue, so even at
        // Integer.MAX_VALUE it cannot overflow.
        if (value < maxValue) {
            value += 1;
            tv_num.setText(value + "");
            if (onButtonClickListener != null) {
                onButtonClickListener.onButtonAddClick(v, value);
            }
        } else {
            if (mOnOutValueListener != null) {
                mOnOutValueListener.onOutMax(v);
            }
        }
    }

    /**
     * 设置监听
     *
     * @param onOutValueListener
     */
    public void setOnOutValueListener(onOutValueListener onOutValueListener) {
        mOnOutValueListener = onOutValueListener;
    }

    /**
     * 设置按钮点击监听
     *
     * @param onButtonClickListener 按钮点击监听器
     */
    public void setOnButtonClickListener(OnButtonClickListener onButtonClickListener) {
        this.onButtonClickListener = onButtonClickListener;
    }


    /**
     * Told when a click would step past a bound; the value is left as it was.
     */
    public interface onOutValueListener {

        void onOutMax(View v);

        void onOutMin(View v);
    }

    /**
     * 按钮点击事件接口
     */
    public interface OnButtonClickListener {

        /**
         * 增加数量
         *
         * @param v
         * @param value
         */
        void onButtonAddClick(View v, int value);

        /**
         * 减少数量
         *
         * @param v
         * @param value
         */
        void onButtonSubClick(View v, int value);
    }
}
