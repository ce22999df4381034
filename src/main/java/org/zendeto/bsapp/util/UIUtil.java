/*
 * Collects view helpers: screen size, dp-to-px conversion, margin and size setters, squaring views
 * after layout, widening a DrawerLayout's left drag edge by reflection, grouped number formatting
 * for TextViews, cutting text to a line count, and drawing a QR code bitmap with ZXing. Several
 * helpers defer their work to a global layout listener that removes itself, because view sizes and
 * text layout are known only after layout.
 */
package org.zendeto.bsapp.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.Layout;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.customview.widget.ViewDragHelper;
import androidx.drawerlayout.widget.DrawerLayout;

import java.lang.reflect.Field;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

/**
 * 界面工具类：屏幕尺寸、单位换算、控件尺寸和文字显示
 */
public class UIUtil {

    public static int getScreenWidth(Context context) {
        return getDisplayMetrics(context).widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return getDisplayMetrics(context).heightPixels;
    }

    /**
     * Reads the default display's metrics from the window manager, and falls back to the resource
     * metrics when no window service is returned.
     */
    private static DisplayMetrics getDisplayMetrics(Context context) {
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (wm != null) {
            wm.getDefaultDisplay().getMetrics(dm);
        } else {
            dm = context.getResources().getDisplayMetrics();
        }
        return dm;
    }

    /**
     * dp转px（四舍五入）
     */
    public static int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds positive values half up: 10 dp at density 2.75
        // gives 27.5 + 0.5, which is 28. For negative values the cast truncates toward zero, so -1
        // dp gives -2.25, which becomes -2.
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * 设置控件的外边距（px）
     */
    public static void setMargins(View view, int left, int top, int right, int bottom) {
        // A view whose params are missing or cannot hold margins is left unchanged, with no error.
        if (view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams p = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
            p.setMargins(left, top, right, bottom);
            view.requestLayout();
        }
    }

    /**
     * 控件宽度；还未布局时先测量
     */
    public static int getViewWidth(View view) {
        int width = view.getWidth();
        if (width > 0) {
            return width;
        }
        // An UNSPECIFIED spec lets the view report its natural width, so the result is its
        // wrap-content width, not a width its parent would constrain.
        int spec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        view.measure(spec, spec);
        return view.getMeasuredWidth();
    }

    /**
     * 让控件的高度等于宽度（正方形），宽度在布局完成后才能确定
     */
    public static void setViewHeightByWidth(final ImageView view) {
        view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Earlier layout passes can report a width of 0. The listener stays registered
                // until a positive width arrives, then removes itself so that later layouts do not
                // repeat the work.
                int width = view.getWidth();
                if (width <= 0) {
                    return;
                }
                view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                ViewGroup.LayoutParams lp = view.getLayoutParams();
                // Checking first skips setLayoutParams, which requests another layout, when the
                // view is already square.
                if (lp != null && lp.height != width) {
                    lp.height = width;
                    view.setLayoutParams(lp);
                }
            }
        });
    }

    /**
     * 让控件成为边长等于屏幕宽度的正方形
     */
    public static void setViewSquareScreen(Activity activity, View view) {
        int width = getScreenWidth(activity);
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        // A view with no params yet gets plain ViewGroup.LayoutParams of width by width.
        if (lp == null) {
            lp = new ViewGroup.LayoutParams(width, width);
        } else {
            lp.width = width;
            lp.height = width;
        }
        view.setLayoutParams(lp);
    }

    /**
     * 设置侧滑菜单从屏幕左边缘拖出的触发宽度，percentage为屏幕宽度的比例
     */
    public static void setDrawerLeftEdgeSize(Activity activity, DrawerLayout drawerLayout, float percentage) {
        if (activity == null || drawerLayout == null) {
            return;
        }
        try {
            // DrawerLayout keeps the edge width inside its ViewDragHelper and offers no setter.
            Field leftDraggerField = DrawerLayout.class.getDeclaredField("mLeftDragger");
            leftDraggerField.setAccessible(true);
            ViewDragHelper leftDragger = (ViewDragHelper) leftDraggerField.get(drawerLayout);
            Field edgeSizeField = ViewDragHelper.class.getDeclaredField("mEdgeSize");
            edgeSizeField.setAccessible(true);
            int edgeSize = edgeSizeField.getInt(leftDragger);
            int width = getScreenWidth(activity);
            // On a 1080 px screen, a percentage of 0.3 gives 324 px. Math.max keeps the default
            // edge when it is already wider, so the zone only grows. If the private field names
            // mLeftDragger or mEdgeSize are not found, the exception is logged and the edge stays
            // as it was.
            edgeSizeField.setInt(leftDragger, Math.max(edgeSize, (int) (width * percentage)));
        } catch (Exception e) {
            LogUtils.e(UIUtil.class, "setDrawerLeftEdgeSize:" + e.getMessage());
        }
    }

    /**
     * 金额按千分位显示，如 "￥" + 1234567.5 显示为 ￥1,234,567.5；不是数字时原样显示
     */
    public static void showMoneyTextWithGroup(String unit, TextView textView, String money) {
        // "#,##0.##" keeps at most two decimals, so "1234.567" shows as "1,234.57". A null unit
        // adds no prefix.
        String text = formatWithGroup(money, "#,##0.##");
        textView.setText((unit == null ? "" : unit) + text);
    }

    /**
     * 数量按千分位显示，如 12345 显示为 12,345；不是数字时原样显示
     */
    public static void showNumberTextWithGroup(TextView textView, String number) {
        textView.setText(formatWithGroup(number, "#,##0"));
    }

    private static String formatWithGroup(String value, String pattern) {
        // When ValidationUtil.isEmpty accepts the value, "0" is shown instead of blank text.
        if (ValidationUtil.isEmpty(value)) {
            return "0";
        }
        try {
            // BigDecimal keeps long values exact. Non-numeric input such as "abc" throws
            // NumberFormatException and is returned unchanged.
            BigDecimal decimal = new BigDecimal(value.trim());
            // US symbols fix the comma as the grouping mark and the dot as the decimal mark
            // whatever the device locale is; a German locale would otherwise give "1.234,5".
            DecimalFormat format = new DecimalFormat(pattern, DecimalFormatSymbols.getInstance(Locale.US));
            return format.format(decimal);
        } catch (NumberFormatException e) {
            return value;
        }
    }

    /**
     * 文字超过maxLine行时截断，最后一行末尾接上expandText（如"..."）
     */
    public static void makeTextViewResizable(final TextView tv, final int maxLine, final String expandText) {
        tv.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The listener is removed first, so the layout triggered by the setText below does
                // not run this again.
                tv.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                Layout layout = tv.getLayout();
                if (layout == null || maxLine <= 0 || tv.getLineCount() <= maxLine) {
                    return;
                }
                // With maxLine 2, if the second line ends at offset 40 and expandText is "...",
                // then cut is 37, and the view shows the first 37 characters followed by "...".
                int lineEnd = layout.getLineEnd(maxLine - 1);
                CharSequence text = tv.getText();
                int cut = lineEnd - expandText.length();
                // Clamps the cut when expandText is longer than the text kept up to that line end.
                if (cut < 0) {
                    cut = 0;
                }
                // Joining with a String turns the text into a plain String, so any spans on the
                // original text are dropped.
                tv.setText(text.subSequence(0, Math.min(cut, text.length())) + expandText);
            }
        });
    }

    /**
     * 生成二维码（内容按UTF-8编码，可包含中文）并显示到ImageView，size为图片边长（px）
     */
    public static void createChineseQRCode(ImageView imageView, String content, int size) {
        if (imageView == null || ValidationUtil.isEmpty(content) || size <= 0) {
            return;
        }
        BitMatrix matrix;
        try {
            Map<EncodeHintType, Object> hints = new HashMap<>();
            hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
            // MARGIN sets the quiet zone in modules, and the encoder scales the code to fill size
            // by size.
            hints.put(EncodeHintType.MARGIN, 2);
            matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, size, size, hints);
        } catch (WriterException e) {
            LogUtils.e(UIUtil.class, "content too long for a QR code");
            return;
        }
        // The pixels are row-major, index y * size + x, to match setPixels with a stride of size.
        // A 500 px code uses a 250,000-int array.
        int[] pixels = new int[size * size];
        for (int y = 0; y < size; y++) {
            for (int x = 0; x < size; x++) {
                pixels[y * size + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, size, 0, 0, size, size);
        imageView.setImageBitmap(bitmap);
    }
}
