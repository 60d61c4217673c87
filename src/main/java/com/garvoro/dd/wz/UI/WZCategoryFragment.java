/*
 * Shows a two-level category browser: a ListView of top-level category names beside a three-column
 * grid of the selected category's subcategories. initView binds, finds the views and creates the
 * presenter, prepares the grid, and then sends the first category request. The presenter returns
 * the first level through showList, which fills names and calls setupCategoryList; that method
 * requests the subcategories of selectedIndex, which arrive through showView. Tapping a grid item,
 * or coming back from the search screen with a keyword, opens WZMainActivity in product-list mode.
 */
package com.garvoro.dd.wz.UI;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.garvoro.dd.R;
import com.garvoro.dd.qy.demand.base.BaseFragment;
import com.garvoro.dd.qy.demand.utils.LogUtil;
import com.garvoro.dd.wz.Activity.WZMainActivity;
import com.garvoro.dd.wz.Activity.WZSearchActivity;
import com.garvoro.dd.wz.Adapter.WZCategoryListAdapter;
import com.garvoro.dd.wz.Adapter.WZListViewAdapter;
import com.garvoro.dd.wz.Contract.WZCategoryListContract;
import com.garvoro.dd.wz.Model.WZCategoryModel;
import com.garvoro.dd.wz.Presenter.WZCategoryListPresenter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Des:分类界面fragment
 */


@SuppressLint("ValidFragment")
public class WZCategoryFragment extends BaseFragment implements WZCategoryListContract.WZCategoryListView {
    private ListView listView;
    private RecyclerView recyclerView;
    private TextView emptyView;
    private RelativeLayout searchBar;
    @BindView(R.id.blueview)
    View blueView;

    private Toolbar toolbar;

    /**
     * Parallel to categories: names are appended in the same order, so one list position indexes
     * both.
     */
    private List<String> names;//列表
    private List<WZCategoryModel> categories;//列表对象


    /**
     * Raw list shared with gridAdapter and refilled in place by showView.
     */
    private List gridItems;//九宫格正在显示的item(list对象）
    private WZCategoryListAdapter gridAdapter;//九宫格适配器;
    private String selectedCategoryId;//已点击的列表对应的id
    /**
     * Given by the constructor; it must be a valid index into categories when showList arrives,
     * because setupCategoryList and the grid click both read categories.get(selectedIndex).
     */
    private int selectedIndex;//已点击的列表对应的position
    private WZCategoryListContract.WZCategoryListPresenter presenter;

    @SuppressLint("ValidFragment")
    public WZCategoryFragment(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }

    @Override
    public int setResId() {
        return R.layout.wz_fragment_category;
    }

    @Override
    public void initView(View view) {
        ButterKnife.bind(this,view);
        init(view);
        setupGrid();
        // Runs after init, because loadCategories dereferences the presenter that init creates.
        loadCategories("");
        LogUtil.e("class", getActivity().getLocalClassName());
    }

    /**
     * 通过传进来的参数获取二级分类
     */
    private void loadCategories(String id) {
        // Gson turns this into a one-entry JSON object {"category_id": id}.
        HashMap<String, Object> deftParams = new HashMap<String, Object>();
        deftParams.put("category_id", id);
        Gson gson = new Gson();
        String params = gson.toJson(deftParams);
        LogUtil.e("json", params);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), params);
        presenter.getWZCategoryList(body);
    }

    private void init(View view) {
        listView = (ListView) view.findViewById(R.id.wz_category_list);
        recyclerView = (RecyclerView) view.findViewById(R.id.wz_category_recycler);
        emptyView = (TextView) view.findViewById(R.id.wz_category_empty);
        searchBar = (RelativeLayout) view.findViewById(R.id.wz_category_search_bar);
        toolbar = (Toolbar) view.findViewById(R.id.toolbar);

        names = new ArrayList<>();
        gridItems = new ArrayList();
        presenter = new WZCategoryListPresenter(getActivity(), this);
        searchBar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(getActivity(), WZSearchActivity.class);
                intent.putExtra("tag", "wz_list");
                // Request code 3000 is sent, but onActivityResult decides only on the result code.
                startActivityForResult(intent, 3000);
            }
        });
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().finish();
            }
        });
        blueView.setVisibility(View.VISIBLE);
    }

    private void setupCategoryList() {
        // A new adapter is built over names every time showList reaches this method.
        final WZListViewAdapter adapter = new WZListViewAdapter(getActivity(), names, R.layout.item_wz_category_list);
        listView.setDividerHeight(0);
        listView.setAdapter(adapter);
        adapter.setDeftItem(selectedIndex);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The tapped row's id drives the next grid request, and the highlight and
                // selectedIndex follow the tap.
                selectedCategoryId = categories.get(position).getCategory_id();
                loadCategories(selectedCategoryId);
                adapter.setDeftItem(position);
                selectedIndex = position;//保存位置
            }
        });
        // Loads the initially selected category's subcategories at once, so the grid fills without
        // a tap.
        loadCategories(categories.get(selectedIndex).getCategory_id());
    }

    private void setupGrid() {
        GridLayoutManager manager = new GridLayoutManager(getActivity(), 3);
        gridAdapter = new WZCategoryListAdapter(getActivity(), R.layout.item_wz_category_recycler, gridItems, null);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(gridAdapter);
        gridAdapter.setListener(new WZCategoryListAdapter.itemOnClickListener() {
            @Override
            public void itemOnClick(String id) {
                Intent intent = new Intent(getActivity(), WZMainActivity.class);
                intent.putExtra("type", "productlist");
                intent.putExtra("id", id);
                // The tag comes from the currently highlighted top-level row, not from the tapped
                // grid item.
                intent.putExtra("tag", categories.get(selectedIndex).getAttribute_type_id());
                startActivity(intent);
            }
        });
    }

    /**
     * 获取到数据后在列表显示一级列表
     */
    @Override
    public void showList(List<WZCategoryModel> list) {

        if (list != null) {
            this.categories = list;//列表对象
            for (WZCategoryModel item : list) {
                names.add(item.getName());
            }
        }
        // This runs even for a null list, in which case categories keeps its previous value,
        // but only once categories has been set.
        if (categories != null) {
            setupCategoryList();
        }
    }

    /**
     * 获取到数据后在九宫格显示二级列表
     */
    @Override
    public void showView(List<WZCategoryModel> list) {

        // A null list shows the empty text but leaves the old grid items on screen, while an empty
        // non-null list hides the text and clears the grid.
        if (list == null) {
            emptyView.setVisibility(View.VISIBLE);
        } else {
            if (gridAdapter != null && gridItems != null) {
                emptyView.setVisibility(View.GONE);
                gridItems.clear();
                gridItems.addAll(list);
                gridAdapter.notifyDataSetChanged();
            }

        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result 1001 from the search screen is handled, and data is then read without a null
        // check.
        if (resultCode == 1001) {//跳转搜索页面返回的结果
            String keyWord = data.getStringExtra("key_word");
            //根据关键字在商品列表中搜索
            // The list opens in its own WZMainActivity, whichever activity hosts the categories;
            // Back returns to them.
            Intent intent = new Intent(getActivity(), WZMainActivity.class);
            intent.putExtra("type", "productlist");
            intent.putExtra("key_word", keyWord);
            startActivity(intent);
        }
    }
}
