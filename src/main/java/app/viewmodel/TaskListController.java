/*
 * Drives a task list page: it fetches task categories and a paged, sorted task list over signed
 * requests, builds a row of category tabs, and restyles the sort labels and arrow icons to match.
 * Tab taps, sort taps, pull-to-refresh and scrolling to the bottom all end in loadTaskList. That
 * method commits page, typeId, sortKey, sortOrder and selectedIndex only when a response succeeds.
 * The refresh spinner doubles as a busy flag that every tap handler checks, and the loading field
 * blocks a second list request while one is in flight. Failed loads call resetSortViews, which
 * redraws the labels from the last committed fields.
 */
package app.viewmodel;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.databinding.ObservableField;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.teldero.wisewalk.model.entity.BaseEntity;
import com.teldero.wisewalk.model.entity.TargetEntity;
import com.teldero.wisewalk.model.entity.TaskItemsEntity;
import com.teldero.wisewalk.model.entity.TaskRcvEntity;
import com.teldero.wisewalk.model.entity.TaskTypeEntity;

import app.ads.nav.ListView;
import app.databinding2.TabStateBinding;
import app.net.ApiClient;
import app.net.UserCache;
import app.sleep.observer.ResultObserver;
import app.task.adapter.TargetAdapter;
import app.util.RequestSigner;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.TreeMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import evvitra.cn.game.R;
import io.reactivex.Observable;

/**
 *
 * 任务列表页的控制器
 *
 */
public class TaskListController {

    /** 页面视图引用（通过构造函数注入） */
    public TabStateBinding binding;
    /**
     * Page callback used to push results out: reward, user info, badge, summary messages, and
     * duplicate-login or bad-token events.
     */
    public ListView listView;

    /** 默认高亮的分类Tab（记录初始化或恢复时的Tab引用） */
    public TextView defaultTabView;
    /** 当前高亮的分类Tab（记录用户最近点击的Tab引用） */
    public TextView currentTabView;

    /** 列表适配器 */
    public TargetAdapter adapter;

    /**
     * Used to inflate tab views, read colors, show toasts and look up the cached user.
     */
    public Context context;

    /** 任务类型数据 */
    public TaskTypeEntity taskType;
    /** 任务列表数据 */
    public ArrayList<TargetEntity> items;

    /**
     * Last page that loaded successfully; it stays 0 until the first success, so the first
     * scroll-triggered load asks for page 1.
     */
    public int page = 0;
    /**
     * Set after each successful load when the server reports more pages than the one just loaded;
     * bottom-of-list scrolling only requests page + 1 while this is true.
     */
    public boolean hasMore = false;
    /** 排序字段，取值：srt, awd, cat, lft */
    public String sortKey = "srt";
    /** 排序方向，取值：asc, dsc */
    public String sortOrder = "dsc";
    /** 当前分类ID，0为缺省Tab */
    public int typeId = 0;
    /** 当前选中Tab的序号（分类列表下标加1，用于高亮） */
    public int selectedIndex = 0;

    /** 空视图的可见性 */
    public ObservableField<Integer> emptyViewVisibility;

    /*订阅*/
    public CompositeDisposable disposables;

    /** 防抖标志：是否正在加载列表，避免同时触发多次请求 */
    public boolean loading = false;

    /**
     * 本类构造函数
     * @param listView 页面回调接口
     * @param context Context
     * @param binding {@link TabStateBinding}
     * @param adapter {@link TargetAdapter}
     */
    public TaskListController(ListView listView, Context context, TabStateBinding binding, TargetAdapter adapter) {
        // All fields, binding in particular, are assigned before initViews runs, because initViews
        // attaches listeners to binding's views.
        this.context = context;
        this.listView = listView;
        this.binding = binding;
        this.adapter = adapter;
        // 初始化视图和控件等
        initViews();
        // 默认选中Tab的View引用
        defaultTabView = binding.labelOne;
    }


    /**
     * 动态构建任务类型ID栏 <br/>
     * 根据 taskTypes 数据创建分类按钮并添加到布局，设置默认选中样式和点击事件 <br/>
     */
    public final void buildTypeTabs() {
        // Cleared so a tab label from a previous tab row cannot later be copied into
        // defaultTabView by a successful list load.
        currentTabView = null;
        // 清除旧的Tab视图，避免重复添加
        binding.thirdRow.removeAllViews();
        // 确保有任务类型数据
        if (taskType != null && taskType.getTaskTypeItems() != null) {
            // Builds one tab per category item, in list order; with no type data the row is simply
            // left empty.
            for (int i = 0; i < taskType.getTaskTypeItems().size(); i++) {
                // 创建Tab视图
                View customView = LayoutInflater.from(context).inflate(R.layout.tab_label_item, null);
                TextView tabLabel = customView.findViewById(R.id.label_1);
                tabLabel.setText(taskType.getTaskTypeItems().get(i).getText());
                // 根据是否为当前选中Tab设置文本颜色和字体加粗
                if (i + 1 == selectedIndex) {
                    // 高亮状态：蓝色并加粗
                    defaultTabView = tabLabel;
                    // The highlighted label is recorded in defaultTabView just above, so the next
                    // tap can grey it out; for example, selectedIndex 3 highlights the item at
                    // loop index 2.
                    tabLabel.setTextColor(context.getResources().getColor(R.color.blue));
                    tabLabel.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                } else {
                    tabLabel.setTextColor(context.getResources().getColor(R.color.grey));
                    tabLabel.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                }
                // 设置Tab的ID（用于请求参数）和Tag（用于存放索引）
                customView.setId(taskType.getTaskTypeItems().get(i).getValue()); // Tab view 的 ID 保存分类ID
                // Tag "2" for the third item is parsed on click and becomes selectedIndex 3, which
                // keeps 0 free for the default tab.
                customView.setTag(i + ""); // Tag 保存分类在列表中的索引
                // 添加到水平滚动的容器中
                binding.thirdRow.addView(customView);
                // 为Tab添加点击事件
                customView.setOnClickListener(new View.OnClickListener() {
                    // Each listener captures its own customView, so a tap always reloads with that
                    // tab's id and index.
                    @Override
                    public void onClick(View v) {
                        // The spinner is used as the busy indicator, so taps during any load are
                        // dropped instead of starting a competing request.
                        if (binding.refreshLayout.isRefreshing()) {
                            // 正在刷新中，忽略本次点击
                            return;
                        }
                        // 将次要排序指示恢复为默认状态
                        binding.labelThree.setTextColor(context.getResources().getColor(R.color.black));
                        // Any tab change resets sorting to the time sort, so the other sort labels
                        // and all three arrows go back to their idle look.
                        binding.labelTwo.setTextColor(context.getResources().getColor(R.color.sort_label_normal));
                        binding.firstIcon.setImageResource(R.drawable.off_down);
                        binding.labelFive.setTextColor(context.getResources().getColor(R.color.sort_label_normal));
                        binding.thirdIcon.setImageResource(R.drawable.off_down);
                        binding.labelFour.setTextColor(context.getResources().getColor(R.color.sort_label_normal));
                        binding.secondIcon.setImageResource(R.drawable.off_down);
                        // 将主要分类Tab恢复为默认未选中样式
                        binding.refreshLayout.setRefreshing(true);
                        // Greys the tab that was last committed, whether it came from
                        // buildTypeTabs or from a previous successful load.
                        defaultTabView.setTextColor(context.getResources().getColor(R.color.grey));
                        defaultTabView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                        // 设置当前点击的Tab为高亮样式
                        TextView tabLabel = customView.findViewById(R.id.label_1);
                        tabLabel.setTextColor(context.getResources().getColor(R.color.blue));
                        tabLabel.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                        // Recorded so a successful load promotes it to defaultTabView, and so
                        // resetSortViews can grey it again if the load fails.
                        currentTabView = tabLabel;
                        // 请求新分类的任务列表，排序默认为“按时间降序”，重置页码为第1页
                        loadTaskList(customView.getId(), "srt", "dsc", 1, Integer.parseInt(customView.getTag() + "") + 1, false);
                    }
                });
            }
        }
    }

    /**
     * 缺省Tab的点击事件，点击时判断当前是否为刷新状态，如果不是刷新状态，则重置分类控件和排序控件，为加载新列表内容做好样式和数据准备。
     * @param tabView 被点击的视图
     */
    public void onDefaultTabClick(View tabView) {
        // The same busy check as the category tabs; a tap while the spinner runs is ignored.
        if (binding.refreshLayout.isRefreshing()) {
            return;
        }
        // 将次要排序指示恢复为默认状态
        binding.labelThree.setTextColor(context.getResources().getColor(R.color.black));
        binding.labelTwo.setTextColor(context.getResources().getColor(R.color.sort_label_normal));
        binding.firstIcon.setImageResource(R.drawable.off_down);
        binding.labelFive.setTextColor(context.getResources().getColor(R.color.sort_label_normal));
        binding.thirdIcon.setImageResource(R.drawable.off_down);
        binding.labelFour.setTextColor(context.getResources().getColor(R.color.sort_label_normal));
        binding.secondIcon.setImageResource(R.drawable.off_down);
        // 将主要分类Tab恢复为默认未选中样式
        binding.refreshLayout.setRefreshing(true);
        defaultTabView.setTextColor(context.getResources().getColor(R.color.grey));
        defaultTabView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        // 将缺省Tab设为高亮样式
        binding.labelOne.setTextColor(context.getResources().getColor(R.color.blue));
        binding.labelOne.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        // The default tab asks for typeId 0 with selectedIndex 0, so no generated category tab
        // matches it when the row is rebuilt.
        currentTabView = binding.labelOne;
        // 请求新分类的任务列表，排序默认为“按时间降序”，重置页码为第1页
        loadTaskList(0, "srt", "dsc", 1, 0, false);
    }

    /**
     * 在任务页中的积分控件点击事件，点击时判断当前是否为刷新状态，如果不是刷新状态，则重置时间控件和分类控件，为刷新积分控件数据做好样式和数据准备。
     * @param award 被点击的积分控件视图
     */
    public void onAwardSortClick(View award) {
        // Skips the tap while a load is running, so the sort direction cannot flip twice before a
        // response arrives.
        if (binding.refreshLayout.isRefreshing()) {
            return;
        }
        // 切换积分排序的升降序标识
        binding.refreshLayout.setRefreshing(true);
        // The new direction flips the current sortOrder whatever the current key is; from srt/dsc,
        // the first award tap requests awd/asc and shows the up arrow.
        if (sortOrder.equals("asc")) {
            // 当前为升序，切换为降序
            loadTaskList(typeId, "awd", "dsc", 1, selectedIndex, false);
            // The arrow changes before the response; if the load fails, resetSortViews redraws it
            // from the still-uncommitted fields.
            binding.firstIcon.setImageResource(R.drawable.choose_down);
        } else {
            // 当前为降序，切换为升序
            loadTaskList(typeId, "awd", "asc", 1, selectedIndex, false);
            binding.firstIcon.setImageResource(R.drawable.choose_up);
        }
        // 高亮积分标签，其余排序控件复位
        binding.labelThree.setTextColor(context.getResources().getColor(R.color.grey));
        binding.labelTwo.setTextColor(context.getResources().getColor(R.color.black));
        binding.labelFive.setTextColor(context.getResources().getColor(R.color.sort_label_normal));
        binding.thirdIcon.setImageResource(R.drawable.off_down);
        binding.labelFour.setTextColor(context.getResources().getColor(R.color.sort_label_normal));
        binding.secondIcon.setImageResource(R.drawable.off_down);
    }

    /**
     * 在任务页中的时间控件点击事件，点击时判断当前是否为刷新状态，如果不是刷新状态，则重置积分控件和分类控件，为刷新默认排序数据做好样式和数据准备。
     * @param def 被点击的时间控件视图
     */
    public void onDefaultSortClick(View def) {
        // Time sort has no direction toggle and always requests srt/dsc on the current category.
        if (binding.refreshLayout.isRefreshing()) {
            return;
        }
        // Spinner on before the request; if the filters already match, loadTaskList switches it
        // off again without sending anything.
        binding.refreshLayout.setRefreshing(true);
        // Page 1 means the result replaces the list instead of appending to it.
        loadTaskList(typeId, "srt", "dsc", 1, selectedIndex, false);
        // 将次要排序指示恢复默认样式
        binding.labelThree.setTextColor(context.getResources().getColor(R.color.black));
        binding.labelTwo.setTextColor(context.getResources().getColor(R.color.sort_label_normal));
        binding.firstIcon.setImageResource(R.drawable.off_down);
        binding.labelFive.setTextColor(context.getResources().getColor(R.color.sort_label_normal));
        binding.thirdIcon.setImageResource(R.drawable.off_down);
        binding.labelFour.setTextColor(context.getResources().getColor(R.color.sort_label_normal));
        binding.secondIcon.setImageResource(R.drawable.off_down);
    }

    /**
     * 在任务页中的“lft”排序控件点击事件，点击时判断当前是否为刷新状态，如果不是刷新状态，则重置积分控件和时间控件，为刷新数据做好样式和数据准备。
     * @param left 被点击的排序控件视图
     */
    public void onLeftSortClick(View left) {
        // Same busy check as the other sort labels.
        if (binding.refreshLayout.isRefreshing()) {
            return;
        }
        // 切换排序的升降序标识
        binding.refreshLayout.setRefreshing(true);
        // Flips the current direction, the same as the award sort; from dsc, the request is
        // lft/asc.
        if (sortOrder.equals("asc")) {
            // 当前为升序，切换为降序
            loadTaskList(typeId, "lft", "dsc", 1, selectedIndex, false);
            binding.secondIcon.setImageResource(R.drawable.choose_down);
        } else {
            // 当前为降序，切换为升序
            loadTaskList(typeId, "lft", "asc", 1, selectedIndex, false);
            // Only the lft arrow changes here; the other two are set back to off_down below.
            binding.secondIcon.setImageResource(R.drawable.choose_up);
        }
        // 高亮该排序标签，其余复位
        binding.labelThree.setTextColor(context.getResources().getColor(R.color.grey));
        binding.labelTwo.setTextColor(context.getResources().getColor(R.color.sort_label_normal));
        binding.firstIcon.setImageResource(R.drawable.off_down);
        binding.labelFive.setTextColor(context.getResources().getColor(R.color.sort_label_normal));
        binding.thirdIcon.setImageResource(R.drawable.off_down);
        binding.labelFour.setTextColor(context.getResources().getColor(R.color.black));
    }

    /**
     * 在任务页中的分类控件点击事件，点击时判断当前是否为刷新状态，如果不是刷新状态，则重置积分控件和时间控件，为刷新分类数据做好样式和数据准备。
     * @param category 被点击的分类控件视图
     */
    public void onCategorySortClick(View category) {
        // Same busy check as the other sort labels.
        if (binding.refreshLayout.isRefreshing()) {
            return;
        }
        // 切换排序的升降序标识
        binding.refreshLayout.setRefreshing(true);
        // Flips the current direction for the cat key; from asc, the request is cat/dsc with the
        // down arrow.
        if (sortOrder.equals("asc")) {
            // 当前为升序，切换为降序
            loadTaskList(typeId, "cat", "dsc", 1, selectedIndex, false);
            binding.thirdIcon.setImageResource(R.drawable.choose_down);
        } else {
            // 当前为降序，切换为升序
            loadTaskList(typeId, "cat", "asc", 1, selectedIndex, false);
            binding.thirdIcon.setImageResource(R.drawable.choose_up);
        }
        binding.labelThree.setTextColor(context.getResources().getColor(R.color.grey));
        binding.labelTwo.setTextColor(context.getResources().getColor(R.color.sort_label_normal));
        binding.firstIcon.setImageResource(R.drawable.off_down);
        binding.labelFive.setTextColor(context.getResources().getColor(R.color.black));
        binding.labelFour.setTextColor(context.getResources().getColor(R.color.sort_label_normal));
        binding.secondIcon.setImageResource(R.drawable.off_down);
    }

    /**
     * 用于获取整数数组中的最大值
     * @param ints 待比较的整数数组
     * @return 数组中的最大值
     */
    public final int maxValue(int[] ints) {
        // Needs at least one element: an empty array throws ArrayIndexOutOfBoundsException at
        // ints[0]. For {4, 9, 7} it returns 9.
        int max = ints[0];
        for (int i : ints) {
            if (i > max)
                max = i;
        }
        return max;
    }

    /************************************************网络请求方法***********************************************/

    /**
     * [http post]
     * 提交指定任务ID的领取请求
     */
    public void submitTaskReward(int taskId) {
        // 构建请求参数
        RequestBody idBody = RequestBody.create(MediaType.parse("multipart/form-data"), taskId + "");
        // TreeMap keeps the signed parameters in key order. The id here must equal the form value
        // sent in idBody.
        TreeMap<String, String> treeMap = new TreeMap<>();
        // The signing map and the multipart body carry the same decimal string of taskId, for
        // example "42" for 42.
        treeMap.put("id", taskId + "");
        // 发起请求
        Observable observable = ApiClient.getInviteService().receiveTask(idBody, RequestSigner.sign(treeMap));
        // Created lazily, so whichever request runs first creates the shared container.
        if (disposables == null)
            disposables = new CompositeDisposable();
        // Network work runs on the io scheduler and callbacks on the main thread, so they can
        // touch views directly.
        disposables.add((Disposable) observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ResultObserver() {
                    // On success the award data comes back as TaskRcvEntity; a different data type
                    // here would throw ClassCastException.
                    @Override
                    public void onSuccess(BaseEntity res) {
                        // getAward() must be non-null, because its number, balance and id go
                        // straight to the page callback.
                        TaskRcvEntity taskData = (TaskRcvEntity) res.getData();
                        // 领取成功后通知界面更新奖励数据
                        listView.showReward(taskData.getAward().getAward_num(), taskData.getAward().getBalance(), false, taskData.getAward().getAward_id(), false);
                        // 重新加载列表以刷新已领取状态
                        boolean isSuccess = true;
                        // The last argument is true, so the reload goes ahead even though type,
                        // sort and page 1 match the current state.
                        loadTaskList(typeId, sortKey, sortOrder, 1, selectedIndex, isSuccess);
                    }

                    // Old-user and deleted-user responses are ignored for the reward request;
                    // nothing on screen changes.
                    @Override
                    public void onOldUser() {
                    }

                    @Override
                    public void onDelUser() {
                    }

                    @Override
                    public void onDoubleLogin() {
                        // 通知界面处理重复登录
                        listView.onDoubleLogin();
                    }

                    @Override
                    public void onErrorToken() {
                        // 通知界面处理token错误
                        listView.onTokenError();
                    }

                    // Other errors only show the server message as a short toast; the list is not
                    // reloaded.
                    @Override
                    public void onError(String msg, int code) {
                        // 错误提示
                        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
                    }
                }));
    }

    /**
     * 刷新Tab与排序标签的状态。<br/>
     * 根据当前的排序字段和排序方向设置排序图标和颜色。<br/>
     * 先重置时间、积分、lft、分类控件的图标和文本颜色。
     */
    public final void resetSortViews() {
        // 将默认Tab设为高亮样式
        if (defaultTabView != null) {
            // defaultTabView holds the tab of the last successful load, so it is restored to the
            // highlighted style first.
            defaultTabView.setTextColor(context.getResources().getColor(R.color.blue));
            defaultTabView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        }
        // 将当前高亮的Tab样式重置
        if (currentTabView != null) {
            // currentTabView holds the tab tapped most recently, which after a failed load is not
            // the committed one, so it is greyed.
            currentTabView.setTextColor(context.getResources().getColor(R.color.grey));
            currentTabView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        }
        // All four sort labels and three arrows are cleared first, so the branch below only needs
        // to mark the active key.
        binding.labelThree.setTextColor(context.getResources().getColor(R.color.sort_label_normal));
        binding.labelTwo.setTextColor(context.getResources().getColor(R.color.sort_label_normal));
        binding.firstIcon.setImageResource(R.drawable.off_down);
        binding.labelFive.setTextColor(context.getResources().getColor(R.color.sort_label_normal));
        binding.thirdIcon.setImageResource(R.drawable.off_down);
        binding.labelFour.setTextColor(context.getResources().getColor(R.color.sort_label_normal));
        binding.secondIcon.setImageResource(R.drawable.off_down);
        // 根据当前排序字段设置，对应标签变黑，并更新图标方向
        if (sortKey.equals("srt")) {
            // 按时间排序
            binding.labelThree.setTextColor(context.getResources().getColor(R.color.black));
        } else if (sortKey.equals("awd")) {
            // 按积分排序
            binding.labelTwo.setTextColor(context.getResources().getColor(R.color.black));
            // With awd/asc the award arrow points up, and with awd/dsc it points down; srt above
            // has no arrow.
            if (sortOrder.equals("asc")) {
                binding.firstIcon.setImageResource(R.drawable.choose_up);
            } else {
                binding.firstIcon.setImageResource(R.drawable.choose_down);
            }
        } else if (sortKey.equals("cat")) {
            // 按分类排序
            binding.labelFive.setTextColor(context.getResources().getColor(R.color.black));
            // Same pattern for the cat key, using the third icon.
            if (sortOrder.equals("asc")) {
                binding.thirdIcon.setImageResource(R.drawable.choose_up);
            } else {
                binding.thirdIcon.setImageResource(R.drawable.choose_down);
            }
        } else if (sortKey.equals("lft")) {
            // 按“lft”排序
            binding.labelFour.setTextColor(context.getResources().getColor(R.color.black));
            // Same pattern for the lft key, using the second icon.
            if (sortOrder.equals("asc")) {
                binding.secondIcon.setImageResource(R.drawable.choose_up);
            } else {
                binding.secondIcon.setImageResource(R.drawable.choose_down);
            }
        }
    }


    /**
     * [http post]
     * 加载任务列表数据，根据用户选定的排序方式请求列表。<br/>
     * 列表数据采用分页加载，加载第一页时覆盖列表数据并滚动到顶部。<br/>
     * 加载后续页时，若筛选条件未变则追加到列表尾部。<br/>
     * @param typeId 分类ID
     * @param sortKey 排序字段
     * @param sortOrder 排序方向
     * @param page 要加载的页码
     * @param selectedIndex 选中Tab的序号
     * @param isReward 参数未变时是否仍然重新加载
     */
    public final void loadTaskList(final int typeId, final String sortKey, final String sortOrder, final int page, final int selectedIndex, boolean isReward) {
        // 防抖：若已有加载在进行中，则直接返回
        if (loading) return;
        // 请求参数与当前一致且不要求重新加载时，不重复请求
        if (this.typeId == typeId && this.sortKey == sortKey && this.sortOrder == sortOrder && page == 1 && !isReward) {
            // 取消刷新动画后直接返回
            binding.refreshLayout.setRefreshing(false);
            // Page 1 with matching filters and no forced reload is a no-op: the spinner stops,
            // loading stays false and no state changes. Later pages and forced reloads still go
            // through.
            return;
        }
        // 标记开始加载
        loading = true;
        // The spinner is the busy flag the tap handlers check, so it is shown for every load.
        binding.refreshLayout.setRefreshing(true);
        // 构建请求参数集合
        TreeMap<String, String> treeMap = new TreeMap<>();
        // TreeMap sorts the keys, giving page_no, page_size, sk, st, tid, and each value must
        // equal the matching argument to getTaskItems for the signature to match.
        treeMap.put("tid", typeId + "");
        treeMap.put("sk", sortKey);
        treeMap.put("st", sortOrder);
        treeMap.put("page_no", page + "");
        // The page size of 10 appears both here and in the getTaskItems call, and the two must
        // stay equal.
        treeMap.put("page_size", "" + 10);
        // 发起请求
        Observable observable = ApiClient.getInviteService().getTaskItems(typeId, sortKey, sortOrder, page, 10, RequestSigner.sign(treeMap));
        // Created lazily and shared with the other two requests.
        if (disposables == null) {
            disposables = new CompositeDisposable();
        }
        // Network work runs on io and the callbacks on the main thread, so the view updates below
        // run on the UI thread.
        disposables.add((Disposable) observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ResultObserver() {
                    @Override
                    public void onSuccess(BaseEntity res) {
                        // 成功返回任务列表数据
                        TaskItemsEntity items = (TaskItemsEntity) res.getData();
                        // A first page replaces the list reference with the server's list.
                        if (page == 1) {
                            // 第一页数据覆盖 items
                            TaskListController.this.items = items.getItems();
                        } else {
                            // A later page is appended only when the filters match the committed
                            // ones and the new page is past the stored page; when stored page is 1
                            // and page 2 arrives, the items are appended.
                            if (TaskListController.this.typeId == typeId&& TaskListController.this.sortOrder.equals(sortOrder)
                                    && TaskListController.this.sortKey.equals(sortKey) && TaskListController.this.page < page) {
                                // 后续页数据追加到 items
                                TaskListController.this.items.addAll(items.getItems());
                            }
                        }
                        // 更新适配器数据
                        adapter.setItems(TaskListController.this.items);
                        // 更新当前页码和筛选条件标识
                        TaskListController.this.page = page;
                        // The filters are committed only here, so a failed request leaves the
                        // previous values for resetSortViews and the next retry.
                        TaskListController.this.typeId = typeId;
                        TaskListController.this.sortKey = sortKey;
                        TaskListController.this.sortOrder = sortOrder;
                        if (currentTabView != null) {
                            // The tapped tab becomes the committed highlighted tab once its data
                            // has actually loaded.
                            defaultTabView = currentTabView;  // 记录最后选中的Tab
                        }
                        // Committed together with typeId so buildTypeTabs can highlight the
                        // matching tab later.
                        TaskListController.this.selectedIndex = selectedIndex;
                        // With totalPages 3, loading page 2 leaves hasMore true and loading page 3
                        // sets it false.
                        if (items.getTotalPages() <= page) {
                            // 已经加载完所有页，关闭加载更多
                            hasMore = false;
                        } else {
                            // 还有更多页可加载
                            hasMore = true;
                        }
                        // 根据数据是否为空更新空状态视图可见性
                        if (items.getItems() == null || items.getItems().size() == 0) {
                            // 无数据，显示空页面
                            emptyViewVisibility.set(View.VISIBLE);
                        } else {
                            // 有数据，隐藏空页面
                            emptyViewVisibility.set(View.INVISIBLE);
                        }
                        // 取消刷新动画
                        binding.refreshLayout.setRefreshing(false);
                        // 标记加载结束
                        loading = false;
                        // 如果是第一页数据加载，需要滚动列表到顶部
                        if (page == 1) {
                            ((LinearLayoutManager) binding.listView.getLayoutManager()).scrollToPositionWithOffset(0, 0);
                        }
                    }

                    // Each failure path stops the spinner, redraws the labels from the committed
                    // fields and clears loading; if loading stayed true, every later loadTaskList
                    // would return at once.
                    @Override
                    public void onOldUser() {
                        binding.refreshLayout.setRefreshing(false);
                        resetSortViews();
                        // 请求失败也要结束加载状态
                        loading = false;
                    }

                    @Override
                    public void onDelUser() {
                        binding.refreshLayout.setRefreshing(false);
                        resetSortViews();
                        // 请求失败也要结束加载状态
                        loading = false;
                    }

                    // Duplicate login is also passed to the page callback after the view state is
                    // restored.
                    @Override
                    public void onDoubleLogin() {
                        binding.refreshLayout.setRefreshing(false);
                        resetSortViews();
                        // 通知界面处理重复登录
                        listView.onDoubleLogin();
                        loading = false;
                    }

                    // A token error on the list load only restores the view state and does not
                    // notify the page.
                    @Override
                    public void onErrorToken() {
                        binding.refreshLayout.setRefreshing(false);
                        resetSortViews();
                        loading = false;
                    }

                    // Other errors restore the view state silently, with no toast.
                    @Override
                    public void onError(String msg, int code) {
                        binding.refreshLayout.setRefreshing(false);
                        resetSortViews();
                        loading = false;
                    }
                }));
    }


    /**
     * 加载任务类型数据，并据此构建分类标签
     */
    public final void loadTaskTypes() {
        // 构建请求参数（当前无参数需求，使用空请求参数签名）
        TreeMap<String, String> treeMap = new TreeMap<>();
        // Signs an empty parameter map, since the types request takes no parameters.
        Observable observable = ApiClient.getInviteService().getTaskTypes(RequestSigner.sign(treeMap));
        // Created lazily and shared with the list and reward requests.
        if (disposables == null)
            disposables = new CompositeDisposable();
        // Observed on the main thread because onSuccess rebuilds tab views.
        disposables.add((Disposable) observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ResultObserver() {
                    // taskType has to be assigned before buildTypeTabs runs, because buildTypeTabs
                    // reads it for the row.
                    @Override
                    public void onSuccess(BaseEntity res) {
                        // 获取任务类型数据
                        taskType = (TaskTypeEntity) res.getData();
                        // 根据类型数据构建分类Tab标签栏
                        buildTypeTabs();
                        // 根据计数通知界面显示或隐藏标记
                        if (taskType.getToRcvNum() > 0) {
                            // The badge is shown only for a count above zero; zero or a negative
                            // count hides it.
                            listView.showBadge();
                        } else {
                            listView.hideBadge();
                        }
                        // Passes the message list straight to the page along with the badge
                        // update.
                        listView.showSummary(taskType.getMessageList());
                    }

                    // Failed type loads leave the current taskType and tab row as they are; only
                    // duplicate login is passed on.
                    @Override
                    public void onOldUser() {
                    }

                    @Override
                    public void onDelUser() {
                    }

                    @Override
                    public void onDoubleLogin() {
                        // 通知界面处理重复登录
                        listView.onDoubleLogin();
                    }

                    @Override
                    public void onErrorToken() {
                    }

                    @Override
                    public void onError(String msg, int code) {
                    }
                }));
    }


    /**
     * 初始化页面监听器
     */
    public final void initViews() {
        // 为RecyclerView添加滚动监听器，实现滑动加载下一页
        binding.listView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // Bottom detection runs only when scrolling stops, not on every scroll step, so each
            // fling triggers at most one check.
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Only the idle state is checked, so dragging and settling never start a load.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // 列表滑动停止，检测是否到底部
                    RecyclerView.LayoutManager lm = recyclerView.getLayoutManager();
                    // Stays -1 for any other layout manager type, which then matches only an empty
                    // list.
                    int last = -1;
                    // GridLayoutManager is a subclass of LinearLayoutManager, and both branches
                    // give the same last visible position.
                    if (lm instanceof GridLayoutManager) {
                        last = ((GridLayoutManager) lm).findLastVisibleItemPosition();
                    } else if (lm instanceof LinearLayoutManager) {
                        last = ((LinearLayoutManager) lm).findLastVisibleItemPosition();
                    } else if (lm instanceof StaggeredGridLayoutManager) {
                        // A staggered grid reports one last position per span, and the largest of
                        // them is taken as the last visible item.
                        StaggeredGridLayoutManager sgLayoutManager = (StaggeredGridLayoutManager) lm;
                        int[] lastItems = new int[sgLayoutManager.getSpanCount()];
                        sgLayoutManager.findLastVisibleItemPositions(lastItems);
                        // getSpanCount() is at least 1, so maxValue never receives an empty array.
                        last = maxValue(lastItems);
                    }
                    // With an empty list, getItemCount() is 0 and the last position is -1
                    // (RecyclerView.NO_POSITION), so the two match and page + 1 is requested if
                    // hasMore is set.
                    if (last == recyclerView.getLayoutManager().getItemCount() - 1) {
                        // 已滑到最后一项
                        if (hasMore) {
                            // 请求下一页数据并追加到列表尾部
                            loadTaskList(typeId, sortKey, sortOrder, page + 1, selectedIndex, false);
                        }
                    }
                }
            }

            // Scroll deltas are not used; paging depends on the idle state alone.
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // 滑动过程中不处理
            }
        });
        // 设置 SwipeRefreshLayout 颜色及刷新监听
        binding.refreshLayout.setColorSchemeResources(R.color.refresh_color_1, R.color.refresh_color_2, R.color.refresh_color_3, R.color.refresh_color_4);
        // Pull-to-refresh keeps the spinner on and forces a page 1 reload with the current
        // filters.
        binding.refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // 下拉刷新，刷新数据
                refreshData(true, false);
            }
        });
        // 初始化空列表界面的可见状态
        emptyViewVisibility = new ObservableField<>();
        // Created here so the field exists before the constructor returns and before any load
        // callback sets it.
        emptyViewVisibility.set(View.INVISIBLE);
    }


    /**
     * [监听回调]
     * 获取数据并更新显示
     * @param isEnable 是否显示刷新动画
     * @param isReload 是否强制重新加载任务类型
     */
    public void refreshData(boolean isEnable, boolean isReload) {
        // The spinner is shown only when asked for; pull-to-refresh has already turned it on.
        if (isEnable) {
            binding.refreshLayout.setRefreshing(true);
        }
        // 获取用户数据更新到界面中
        if (UserCache.getInstance(context).getUser() != null) {
            // The cached user is read twice; nothing is shown when no user is cached.
            listView.showUser(UserCache.getInstance(context).getUser());
        }
        // 任务类型缺失或要求重新加载时，加载任务类型
        if (isReload || taskType == null || taskType.getTaskTypeItems() == null || taskType.getTaskTypeItems().size() <= 0) {
            // Types are fetched when forced, or when missing or empty, and run alongside the list
            // load, so the tab row is rebuilt whenever that response arrives.
            loadTaskTypes();
        }
        // Forced reload of page 1 with the committed filters, which bypasses the same-filters
        // early return.
        loadTaskList(typeId, sortKey, sortOrder, 1, selectedIndex, true);
    }



    /**
     * 绑定数据到界面/重新初始化数据到界面
     * @param binding 展示界面数据的View
     * @param adapter 适配器参数
     */
    public void bind(TabStateBinding binding, TargetAdapter adapter) {
        // Points the controller at a new layout and adapter while keeping all loaded data and
        // filter fields.
        this.binding = binding;
        this.adapter = adapter;
        // 设置 SwipeRefreshLayout 颜色及刷新监听
        this.binding.refreshLayout.setColorSchemeResources(R.color.refresh_color_1, R.color.refresh_color_2, R.color.refresh_color_3, R.color.refresh_color_4);
        // The refresh listener has to be attached again because this is a different
        // SwipeRefreshLayout instance.
        this.binding.refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // 下拉刷新，刷新数据
                refreshData(true, false);
            }
        });
        // Same bottom-of-list paging check as in initViews, attached to the new list view.
        binding.listView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Only the idle state is checked, matching the paging listener in initViews.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                    // Stays -1 for any other layout manager type.
                    int lastItem = -1;
                    // Grid and linear managers both report a single last visible position.
                    if (layoutManager instanceof GridLayoutManager) {
                        lastItem = ((GridLayoutManager) layoutManager).findLastVisibleItemPosition();
                    } else if (layoutManager instanceof LinearLayoutManager) {
                        lastItem = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
                    } else if (layoutManager instanceof StaggeredGridLayoutManager) {
                        // Takes the largest last position over all spans.
                        StaggeredGridLayoutManager staggeredGridLayoutManager = (StaggeredGridLayoutManager) layoutManager;
                        int[] lastPositions = new int[staggeredGridLayoutManager.getSpanCount()];
                        staggeredGridLayoutManager.findLastVisibleItemPositions(lastPositions);
                        lastItem = maxValue(lastPositions);
                    }
                    // Requests the next page only at the true last item and only while hasMore is
                    // true.
                    if (lastItem == recyclerView.getLayoutManager().getItemCount() - 1) {
                        // 到底部，加载更多
                        if (hasMore) {
                            loadTaskList(typeId, sortKey, sortOrder, page + 1, selectedIndex, false);
                        }
                    }
                }
            }

            // Scroll deltas are not used here either.
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // no-op
            }
        });
        // 构建Tab标签栏
        buildTypeTabs();
        // 刷新文字状态
        resetSortViews();
    }


}
