/*
 * Shows one resource group: a notice line, a row of hot-keyword chips that opens search, and a
 * tabbed pager of demand, supply and exercise lists. initToolbar reads the group id, type and
 * group entity from the arguments, and initViews relies on those fields. initViews builds the tab
 * titles, which must match the fragments initViewPager creates in count and order. It then asks
 * the presenter for the hot keywords, which come back through setCodeValues. For the
 * ECOSPHERE_GROUP type the demand tab and the new and need-deal buttons are left out.
 */
package org.zendeto.bsapp.ui.module.mine.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

import org.zendeto.bsapp.R;
import org.zendeto.bsapp.entity.discovery.ResourceGroupDetailEntity;
import org.zendeto.bsapp.ui.adapter.common.TabPageAdapter;
import org.zendeto.bsapp.ui.module.base.fragment.BaseFragment;
import org.zendeto.bsapp.ui.module.mine.activity.AddIntroductionLetterActivity;
import org.zendeto.bsapp.ui.module.mine.activity.AddThankLetterActivity;
import org.zendeto.bsapp.ui.module.mine.activity.AddVisitLetterActivity;
import org.zendeto.bsapp.ui.module.mine.activity.LetterRecordListActivity;
import org.zendeto.bsapp.ui.module.mine.presenter.MyResGroupDetailFragmentPresenter;
import org.zendeto.bsapp.ui.module.mine.view.IMyResGroupDetailView;
import org.zendeto.bsapp.ui.module.resource.activity.PublishResoureActivity;
import org.zendeto.bsapp.ui.module.resource.activity.SearchResourceActivity;
import org.zendeto.bsapp.ui.module.resource.fragment.DemandFragment;
import org.zendeto.bsapp.ui.module.resource.fragment.SupplyFragment;
import org.zendeto.bsapp.ui.widget.LimitLinesFlowLayout;
import org.zendeto.bsapp.ui.widget.dialog.CreateNewDialog;
import org.zendeto.bsapp.ui.widget.dialog.NoticeDialog;
import org.zendeto.bsapp.util.IntentUtil;
import org.zendeto.bsapp.util.StringUtils;

public class MyResGroupDetailFragment extends BaseFragment<MyResGroupDetailFragmentPresenter>
        implements IMyResGroupDetailView {

  @BindView(R.id.tv_notice)
  TextView mTvNotice;
  @BindView(R.id.tl_title)
  TabLayout mTlTitle;
  @BindView(R.id.vp_content)
  ViewPager mVpContent;

  /**
   * Tab titles in pager order, filled only by initViews; their count must equal the fragments
   * added in initViewPager.
   */
  private ArrayList<String> mTitles = new ArrayList<>();
  private ResourceGroupDetailEntity mResourceGroupDetail;
  private String mGroupId;

  @BindView(R.id.fl_hot_key)
  LimitLinesFlowLayout mFlHotKey;
  @BindView(R.id.ib_new)
  ImageButton mIbNew;
  @BindView(R.id.ib_need_deal)
  ImageButton mIbNeedDeal;

  private CreateNewDialog mCreateNewDialog;

  @BindView(R.id.tv_show_more)
  TextView mTvShowMore;
  @BindView(R.id.tv_search)
  TextView mTvSearch;

  /**
   * The last keyword list received; onMore rebuilds the chips from it and it stays null until
   * setCodeValues runs.
   */
  private List<String> hotKeyWords;
  /**
   * Number of chip rows shown while collapsed.
   */
  private static final int MAX_HOT_KEYWORDS_LINES = 2;
  /**
   * Group type from the arguments; "ECOSPHERE_GROUP" hides the demand tab, the new and need-deal
   * buttons, and changes the search hint.
   */
  private String mType;

  @Override
  protected MyResGroupDetailFragmentPresenter createPresenter() {
    return new MyResGroupDetailFragmentPresenter(this);
  }

  @Override
  protected void initToolbar() {
    super.initToolbar();
    Bundle arguments = getArguments();
    mGroupId = arguments.getString("res_group_id");
    mType = arguments.getString("group_type");
    mResourceGroupDetail = (ResourceGroupDetailEntity) arguments.getSerializable("res_group_entity");
  }

  @Override
  protected void initViews() {
    // An ecosphere group gets no "需求" title, so its pager has two pages instead of three.
    if ("ECOSPHERE_GROUP".equals(mType)) {
      mIbNew.setVisibility(View.GONE);
      mIbNeedDeal.setVisibility(View.GONE);
      mTvSearch.setHint(getString(R.string.hint_ecosphere_search));
    } else {
      mTitles.add("需求");
    }

    // Added after the optional demand title, matching the fragment order demand, supply, exercise.
    mTitles.add("产品展示");
    mTitles.add("资源活动");

    setResourceGroupDetail(mResourceGroupDetail);
    // The keywords are expected back in setCodeValues under this key, the only key it handles.
    mPresenter.getCodeValue("HOT_KEY_WORD_CODE");
  }

  public void setResourceGroupDetail(ResourceGroupDetailEntity resourceGroupDetail) {
    mResourceGroupDetail = resourceGroupDetail;
    mTvNotice.setText("公告：" + StringUtils.showData(resourceGroupDetail.getNotice()));

    // Each call builds a fresh adapter and fragment list, so calling this again replaces the pager
    // contents.
    initViewPager();
  }

  @Override
  public void setCodeValues(String codeKey, List<String> codeValues) {
    switch (codeKey) {
      case "HOT_KEY_WORD_CODE":
        hotKeyWords = codeValues;
        // The cap is set before the chips are added, so the first layout is the collapsed one.
        mFlHotKey.setMaxLine(MAX_HOT_KEYWORDS_LINES);
        setFlowView(codeValues);
        // Whether the chips overflow is only known after layout, so the check runs in a global
        // layout listener. The listener removes itself on its first call, so later relayouts, such
        // as those from onMore, don't change the show-more visibility.
        mFlHotKey.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
          @Override
          public void onGlobalLayout() {

            mFlHotKey.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            if (mFlHotKey.isExceedingMaxLimit()) {//表示超过两行
              mTvShowMore.setVisibility(View.VISIBLE);
            } else {
              mTvShowMore.setVisibility(View.GONE);
            }
          }
        });
        break;
      default:
        break;
    }
  }

  @OnClick(R.id.tv_show_more)
  public void onMore() {

    // If the capped layout overflows, the cap is lifted to Integer.MAX_VALUE; otherwise the
    // two-line cap is restored. Either way the chips are rebuilt from hotKeyWords under the new
    // limit and the label is switched.
    if (mFlHotKey.isExceedingMaxLimit()) {
      mFlHotKey.setMaxLine(Integer.MAX_VALUE);
      setFlowView(hotKeyWords);
      mTvShowMore.setText("收起∧");
    } else {
      mFlHotKey.setMaxLine(MAX_HOT_KEYWORDS_LINES);
      setFlowView(hotKeyWords);
      mTvShowMore.setText("显示更多>>");
    }
  }

  /**
   * Clears the layout and inflates one item_hot_key chip per keyword, so an empty list leaves the
   * row empty.
   */
  private void setFlowView(List<String> codeValues) {

    mFlHotKey.removeAllViews();
    for (String keyWord : codeValues) {

      // Passing the parent with attachToRoot false gives the chip the flow layout's layout params,
      // and addView then attaches it exactly once.
      View view = LayoutInflater.from(mContext).inflate(R.layout.item_hot_key, mFlHotKey, false);
      TextView tvImportDemand = view.findViewById(R.id.tv_keyword);
      tvImportDemand.setText(keyWord);
      mFlHotKey.addView(view);

      tvImportDemand.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          // keyWord is captured per loop pass, so each chip opens the search for its own word,
          // together with the group id and type.
          IntentUtil.showIntent(mContext, SearchResourceActivity.class, new String[]{"res_group_id"
                  , "group_type", "search_key_words"}, new String[]{mGroupId, mType, keyWord});

        }
      });
    }
  }

  private void initViewPager() {
    // With no group entity, no adapter is set and the pager stays empty.
    if (mResourceGroupDetail != null) {
      ArrayList<Fragment> fragments = new ArrayList<>();
      Bundle detailBundle = new Bundle();
      detailBundle.putSerializable("res_group_entity", mResourceGroupDetail);
      detailBundle.putString("res_group_id", mGroupId);

      // The demand page is skipped for ecosphere groups, mirroring the missing "需求" title.
      if (!"ECOSPHERE_GROUP".equals(mType)) {
        Bundle demandBundle = new Bundle();
        demandBundle.putString("res_group_id", mGroupId);
        DemandFragment demandFragment = new DemandFragment();
        demandFragment.setArguments(demandBundle);
        fragments.add(demandFragment);
      }


      Bundle mgrsysBundle = new Bundle();
      mgrsysBundle.putString("res_group_id", mGroupId);
      SupplyFragment mgrsysFragment = new SupplyFragment();
      mgrsysFragment.setArguments(mgrsysBundle);
      fragments.add(mgrsysFragment);

      Bundle rankBundle = new Bundle();
      rankBundle.putString("res_group_id", mGroupId);
      MyResGroupExerciseFragment rankFragment = new MyResGroupExerciseFragment();
      rankFragment.setArguments(rankBundle);
      fragments.add(rankFragment);

      TabPageAdapter fAdapter = new TabPageAdapter(getChildFragmentManager(), fragments, mTitles);
      mVpContent.setAdapter(fAdapter);
      // Index 1 opens on the supply page ("产品展示") for normal groups. Ecosphere groups have no
      // demand page, so index 1 there is the exercise page ("资源活动").
      mVpContent.setCurrentItem(1);
      // Tabs are built from the pager's adapter, so this has to run after setAdapter.
      mTlTitle.setupWithViewPager(mVpContent);
    }
  }

  @OnClick(R.id.tv_notice)
  public void onViewClicked() {
    // Shows the dialog only when there is a group entity with a non-empty notice, so an empty
    // notice opens nothing.
    if (mResourceGroupDetail != null && !StringUtils.isEmpty(mResourceGroupDetail.getNotice())) {
      NoticeDialog noticeDialog = new NoticeDialog(mContext);
      noticeDialog.show();
      noticeDialog.setContent(mResourceGroupDetail.getNotice());
    }
  }

  @OnClick(R.id.ib_new)
  public void onNew() {
    // The dialog and its listener are created on the first tap only; later taps just show the same
    // instance again.
    if (mCreateNewDialog == null) {
      mCreateNewDialog = new CreateNewDialog(mContext);
      mCreateNewDialog.show();
      mCreateNewDialog.setClickListener(new CreateNewDialog.OnClickListener() {

        @Override
        public void onHistory() {
          // Every option in the dialog passes only the group id to the activity it opens.
          IntentUtil.showIntent(mContext, LetterRecordListActivity.class, new String[]{"res_group_id"}, new
                  String[]{mGroupId});
        }

        @Override
        public void onPublishDemand() {
          IntentUtil.showIntent(mContext, PublishResoureActivity.class, new String[]{"res_group_id"}, new
                  String[]{mGroupId});
        }

        @Override
        public void onThankLetter() {
          IntentUtil.showIntent(mContext, AddThankLetterActivity.class, new String[]{"res_group_id"}, new
                  String[]{mGroupId});
        }

        @Override
        public void onIntroductionForm() {
          IntentUtil.showIntent(mContext, AddIntroductionLetterActivity.class, new String[]{"res_group_id"}, new
                  String[]{mGroupId});
        }

        @Override
        public void onVisitForm() {
          IntentUtil.showIntent(mContext, AddVisitLetterActivity.class, new String[]{"res_group_id"}, new
                  String[]{mGroupId});
        }
      });
    } else {
      mCreateNewDialog.show();
    }
  }

  @OnClick(R.id.tv_search)
  public void onSearch() {
    // Opens search with the group id and type but no keywords, unlike the keyword chips.
    IntentUtil.showIntent(mContext, SearchResourceActivity.class, new String[]{"res_group_id", "group_type"}, new
            String[]{mGroupId, mType});
  }

  @Override
  protected int setResLayoutId() {
    return R.layout.fragment_my_resgroup_detail;
  }
}
