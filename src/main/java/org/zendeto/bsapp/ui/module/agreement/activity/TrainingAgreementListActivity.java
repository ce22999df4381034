/*
 * Shows a paged list of training agreements. For each one, the user can open an unsigned agreement
 * for signing or download a signed agreement and view it as a PDF. The base list activity calls
 * getDataList with the current page, and the presenter answers through loadData for the first page
 * or loadMoreData for later ones. Signing opens the details screen with request code 270, and a
 * RESULT_OK return for that code refreshes the list. Downloads first request storage permission,
 * then overwrite one fixed temp file and open it in the Tencent file reader once complete.
 */
package org.zendeto.bsapp.ui.module.agreement.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloader;
import com.tencent.smtt.sdk.QbSdk;
import com.tencent.smtt.sdk.ValueCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.zendeto.bsapp.R;
import org.zendeto.bsapp.entity.agreement.TrainingAgreementEntity;
import org.zendeto.bsapp.plugin.im.custom.team.TeamFileActivity;
import org.zendeto.bsapp.plugin.im.custom.team.TeamFileDownloadActivity;
import org.zendeto.bsapp.ui.adapter.base.RevBaseAdapter_2;
import org.zendeto.bsapp.ui.adapter.base.RevBaseViewHolder_2;
import org.zendeto.bsapp.ui.module.agreement.presenter.TrainingAgreementListPresenter;
import org.zendeto.bsapp.ui.module.base.activity.BaseRvActivity;
import org.zendeto.bsapp.ui.module.base.view.ILoadDataView;
import org.zendeto.bsapp.util.IntentUtil;
import org.zendeto.bsapp.util.LogUtils;
import org.zendeto.bsapp.util.ToastUtils;
import org.zendeto.bsapp.util.filedownload.DownloadInfoConstants;
import org.zendeto.bsapp.util.permission.PermissionUtils;

public class TrainingAgreementListActivity
    extends BaseRvActivity<TrainingAgreementListPresenter>
    implements ILoadDataView<List<TrainingAgreementEntity>> {

  /**
   * 合同文件存储路径
   */
  private static final String tempPdfPath = DownloadInfoConstants.FOLDER_PATH
      + File.separator + "pdf" + File.separator + "temp.pdf";
  /**
   * Created in setAdapter and filled by loadData and loadMoreData, so those callbacks rely on
   * setAdapter having already run.
   */
  private RevBaseAdapter_2<TrainingAgreementEntity, RevBaseViewHolder_2> mBaseAdapter;

  @Override
  protected void initToolbar() {
    super.initToolbar();
    setTitle(getString(R.string.training_agreement));
    setLeftMenu(R.drawable.common_back, () -> finish());
    // FileDownloader has to be set up with a context before downloadPdf calls getImpl.
    FileDownloader.setup(this);
  }

  @Override
  protected RecyclerView.Adapter setAdapter() {
    mBaseAdapter = new RevBaseAdapter_2<TrainingAgreementEntity, RevBaseViewHolder_2>(this,
        new ArrayList<>(),
        R.layout.item_training_agreement) {
      @Override
      protected RevBaseViewHolder_2 getHolder(View view) {
        return new RevBaseViewHolder_2(view);
      }

      @Override
      public void onBind(RevBaseViewHolder_2 holder, TrainingAgreementEntity entity, int position) {
        holder.setText(R.id.tv_name, entity.getContactName())
            .setText(R.id.tv_product_name, "产品名称：" + entity.getProductName())
            .setText(R.id.tv_date, "报名时间：" + entity.getCreate_date());
        // Only the exact string "Y" counts as signed; any other value, including null, falls to
        // the signing branch.
        if ("Y".equals(entity.getIsSignature())) {//已签约状态
          holder.setBgDrawable(R.id.tv_check, R.drawable.round_gray_39_4);
          holder.setText(R.id.tv_check, "查看协议");
          // Background, text and listener are set in both branches on every bind, so a reused
          // holder never keeps the previous row's action.
          holder.getView(R.id.tv_check)
              .setOnClickListener(view -> downloadPdf(entity.getProtocolUrl()));
        } else {//未签约状态
          holder.setBgDrawable(R.id.tv_check, R.drawable.shape_btn_round_4_bg);
          holder.setText(R.id.tv_check, "培训协议");
          // The protocol id travels under the key "protocol_id", and the request code 270 must
          // match the check in onActivityResult.
          holder.getView(R.id.tv_check)
              .setOnClickListener(view -> IntentUtil
                  .showIntentWithCode(TrainingAgreementListActivity.this,
                      TrainingAgreementDetailsActivity.class, 270,
                      new String[]{"protocol_id"},
                      new String[]{entity.getProtocolId()}));
        }
      }
    };
    return mBaseAdapter;
  }

  @Override
  protected void getDataList() {
    mPresenter.getProtocolList(getCurrentPage());
  }

  @Override
  protected TrainingAgreementListPresenter createPresenter() {
    return new TrainingAgreementListPresenter(this);
  }

  @Override
  public void loadData(List<TrainingAgreementEntity> dataList) {
    finishRefresh();
    // A first-page load replaces all rows, while loadMoreData appends later pages to the existing
    // ones.
    mBaseAdapter.setData(dataList);
  }

  @Override
  public void loadMoreData(List<TrainingAgreementEntity> moreDataList) {
    finishLoadMore();
    mBaseAdapter.addData(moreDataList);
  }

  /**
   * Only pending, completed and error do any work. pending shows the loading overlay, completed
   * opens the saved file and hides the overlay, and error hides it and shows a retry toast.
   */
  FileDownloadListener mFileDownloadListener = new FileDownloadListener() {
    @Override
    protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
      showLoading(true);
      LogUtils.e(TeamFileDownloadActivity.class, "开始下载");
    }

    @Override
    protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
      LogUtils.e(TeamFileDownloadActivity.class, "进度：" + soFarBytes);
    }

    @Override
    protected void completed(BaseDownloadTask task) {
      // Opens tempPdfPath directly; this is the same file the task writes, because downloadPdf
      // sets it as the path.
      QbSdk.openFileReader(TrainingAgreementListActivity.this, tempPdfPath, null,
          new ValueCallback<String>() {
            @Override
            public void onReceiveValue(String s) {
              LogUtils.e(TeamFileActivity.class, "onReceiveValue: " + s);
            }
          });
      hideLoading();
    }

    @Override
    protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {

    }

    @Override
    protected void error(BaseDownloadTask task, Throwable e) {
      // The loading indicator is cleared and a message is shown for a failed download.
      hideLoading();
      ToastUtils.showShortCenterToast("下载失败，请重试");
    }

    @Override
    protected void warn(BaseDownloadTask task) {

    }

    @Override
    protected void connected(BaseDownloadTask task, String etag, boolean isContinue,
        int soFarBytes, int totalBytes) {
    }

    @Override
    protected void retry(
        final BaseDownloadTask task,
        final Throwable ex, final int retryingTimes, final int soFarBytes) {
    }

    @Override
    protected void blockComplete(BaseDownloadTask task) {
    }
  };

  final void downloadPdf(final String url) {
    PermissionUtils.requestPermissions(this, 800,
        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE},
        new PermissionUtils.OnPermissionListener() {
          @Override
          public void onPermissionGranted() {
            // Force re-download makes each tap fetch the file again, so the single temp.pdf always
            // holds the agreement just tapped rather than an earlier one.
            FileDownloader.getImpl().create(url)
                .setPath(tempPdfPath)
                .setForceReDownload(true)
                .setListener(mFileDownloadListener).start();
          }

          @Override
          public void onPermissionDenied(String[] deniedPermissions, boolean never) {
            ToastUtils.showShortCenterToast("请先授权文件读写权限");
          }
        });
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode,
      @Nullable Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Only a successful return from the signing screen reloads the list; a cancelled one leaves it
    // as is.
    if (resultCode == Activity.RESULT_OK && requestCode == 270) {
      refresh();
    }
  }
}
