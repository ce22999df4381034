/*
 * Lists one resource group's exercises in a paged recycler view. initIntent reads the group id
 * from the arguments, and getDataList asks the presenter for the current page. Results return
 * through loadData and loadMoreData. The first empty result posts a ResGroupExerciseEmptyEvent on
 * the default EventBus.
 */
package org.zendeto.bsapp.ui.module.mine.fragment;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import org.zendeto.bsapp.entity.exercise.ExerciseEntity;
import org.zendeto.bsapp.eventbus.resource.ResGroupExerciseEmptyEvent;
import org.zendeto.bsapp.ui.adapter.exercise.ExerciseAdapter;
import org.zendeto.bsapp.ui.module.base.fragment.BaseRvFragment;
import org.zendeto.bsapp.ui.module.base.view.ILoadDataView;
import org.zendeto.bsapp.ui.module.mine.presenter.MyResGroupExercisePresenter;
import org.zendeto.bsapp.util.DividerItemDecoration;
import org.greenrobot.eventbus.EventBus;

public class MyResGroupExerciseFragment extends BaseRvFragment<MyResGroupExercisePresenter>
    implements ILoadDataView<List<ExerciseEntity>> {

  private ExerciseAdapter mExerciseAdapter;
  private String mGroupId;

  /**
   * Never set back to true, so the empty event is posted at most once per fragment instance.
   */
  private boolean isInit = true;//标志是否是初始化数据

  @Override
  protected void initViews() {
    super.initViews();
    setDivide(new DividerItemDecoration(mContext, 0));
  }

  @Override
  protected RecyclerView.Adapter setAdapter() {
    // The adapter starts with no data; loadData fills it later.
    mExerciseAdapter = new ExerciseAdapter(mContext, null);
    return mExerciseAdapter;
  }

  @Override
  protected void initIntent() {
    super.initIntent();
    mGroupId = getArguments().getString("res_group_id");
  }

  @Override
  protected void getDataList() {
    mPresenter.getExerciseList(mGroupId, null, getCurrentPage());
  }

  @Override
  protected MyResGroupExercisePresenter createPresenter() {
    return new MyResGroupExercisePresenter(this);
  }

  @Override
  public void showNoData(){

    super.showNoData();
    if (isInit){
      EventBus.getDefault().post(new ResGroupExerciseEmptyEvent());
      isInit = false;
    }
  }

  @Override
  public void loadData(List<ExerciseEntity> data) {
    finishRefresh();
    mExerciseAdapter.setData(data);
  }

  @Override
  public void loadMoreData(List<ExerciseEntity> data) {
    finishLoadMore();
    // A null or empty page moves the counter back, so it points again at the last page that had
    // data; for example, an empty page 3 sets it back to 2.
    if (data == null || data.isEmpty()) {
      setCurrentPage(getCurrentPage() - 1);
    }
    mExerciseAdapter.addData(data);
  }
}
