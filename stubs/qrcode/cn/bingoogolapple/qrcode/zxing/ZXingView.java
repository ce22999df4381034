/*
 * Stand-in for ZXingView of BGAQRCode-Android (cn.bingoogolapple.qrcode), which is not served on Maven
 * Central: the ZXing-backed scanner view that ScanQRCodeActivity puts in its layout. All the behaviour is in
 * the QRCodeView stand-in (no camera and no decoder here).
 */
package cn.bingoogolapple.qrcode.zxing;

import android.content.Context;
import android.util.AttributeSet;

import cn.bingoogolapple.qrcode.core.QRCodeView;

public class ZXingView extends QRCodeView {

    public ZXingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ZXingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
