/*
 * Shows the agreement text with two clickable name ranges and two buttons. onCreate finds each
 * name in the string resource and wraps it in a ClickableSpan: one span opens AdLinkActivity with
 * a page address, the other opens AgreementActivity for the user agreement. It then enables link
 * movement so the spans react to taps. Both buttons dismiss the dialog first and then notify the
 * optional listener, through the cancel or the sure callback.
 */
package org.zendeto.bsapp.ui.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import org.zendeto.bsapp.R;
import org.zendeto.bsapp.ui.module.common.activity.AdLinkActivity;
import org.zendeto.bsapp.ui.module.mine.activity.AgreementActivity;
import org.zendeto.bsapp.util.IntentUtil;

public class AgreementDialog extends Dialog {

  @BindView(R.id.content)
  TextView mContent;
  private OnDialogBtnClickListener mOnDialogListener;

  public AgreementDialog(Context context) {
    super(context);
  }

  public AgreementDialog(Context context, int theme) {
    super(context, theme);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.dialog_agreement);
    ButterKnife.bind(this);
    // 设置协议文本
    String content = getContext().getString(R.string.tip_agreement_first);
    // 查找协议名称的位置
    int indexf = content.indexOf("隐私政策");
    int indexs = content.indexOf("用户协议");
    SpannableString spanTip = new SpannableString(content);
    // A name found at index 0 gets no link, because its span would start at -1. The range also
    // needs one character after the name, or setSpan throws. For a name at index 10, the span runs
    // from 9 to 15.
    if (indexf > 0) {
      ClickableSpan clickSpanFirst = new ClickableSpan() {
        @Override
        public void onClick(View widget) {
          Intent intent = new Intent(getContext(), AdLinkActivity.class);
          intent.putExtra("ad_url", "http://rs.agreement.example/private_agreement.html");
          intent.putExtra("link_is_parsing", false);
          getContext().startActivity(intent);
        }
      };
      // 链接范围包含名称前后各一个字符
      spanTip.setSpan(clickSpanFirst, indexf-1, indexf + 5, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
    }
    if (indexs > 0) {
      ClickableSpan clickSpanSecond = new ClickableSpan() {
        @Override
        public void onClick(View widget) {
          IntentUtil.showIntent(getContext(), AgreementActivity.class, new String[]{"agreement_type"}, new String[]{"agreement_user"});
        }
      };
      spanTip.setSpan(clickSpanSecond, indexs-1, indexs + 5, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
    }
    // Without LinkMovementMethod the TextView ignores taps on the spans.
    mContent.setMovementMethod(LinkMovementMethod.getInstance());
    mContent.setText(spanTip);
    // Taps outside the dialog do not close it.
    this.setCanceledOnTouchOutside(false);
  }

  @OnClick({R.id.btn_unagree, R.id.btn_agree})
  public void onViewClicked(View view) {
    switch (view.getId()) {
    case R.id.btn_unagree:
      // Dismisses before calling back, so a listener that shows another dialog or finishes the
      // activity runs after this one is gone.
      dismiss();
      
      if (null != mOnDialogListener) {
        mOnDialogListener.onDialogCancleClick();
      }
      break;
    case R.id.btn_agree:
      dismiss();
      
      if (null != mOnDialogListener) {
        mOnDialogListener.onDialogSureClick();
      }
      break;
    default:
      break;
    }
  }

  public void setOnDialogListener(OnDialogBtnClickListener onDialogListener) {
    mOnDialogListener = onDialogListener;
  }

  public interface OnDialogBtnClickListener {

    void onDialogCancleClick();

    void onDialogSureClick();
  }
}
