/*
 * Lets the user pick one dictionary entry of a given kind, loaded from the server, and returns its
 * name and dictid. For kind PROBLEM_TYPE it shows two lists. The left list holds entries without a
 * parent id, and the right list holds the entries whose parent id equals the selected left entry's
 * dictid. Any other kind shows one flat list with a title chosen by kind. The constructor sends
 * the request, and onSuccessful builds the data and adapters, so the click handlers have items to
 * act on only after a response has filled the lists.
 */
package com.garvoro.dd.bdb.widget;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.garvoro.dd.R;
import com.garvoro.dd.base.Application.MainApp;
import com.garvoro.dd.base.Window.BaseWindow;
import com.garvoro.dd.bdb.Adapter.ChooseTypeAdapter;
import com.garvoro.dd.bdb.Contract.GetKindContract;
import com.garvoro.dd.bdb.Model.DictModel;
import com.garvoro.dd.bdb.Presenter.GetKindPresenter;
import com.garvoro.dd.qy.demand.utils.LogUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class ChooseTypeWindow extends BaseWindow implements GetKindContract.IGetKindView{
    private ListView parentListView;
    private ListView childListView;
    private ListView singleListView;

    private List<DictModel> parentTypes = new ArrayList<>();
    private List<DictModel> childTypes = new ArrayList<>();
    /**
     * Runs parallel to parentTypes: entry i holds the children of parentTypes.get(i).
     */
    private List<List<DictModel>> childTypesByParent = new ArrayList<>(); // 以二维列表的形式分类;
    /**
     * The backing list of childAdapter. Each parent tap replaces its contents in place, so the
     * adapter keeps showing this same list object.
     */
    private List<DictModel> currentChildTypes = new ArrayList<>(); //保持当前选中的子分类
    /**
     * In onSuccessful this is reassigned to the response list itself.
     */
    private List<DictModel> singleTypes = new ArrayList<>(); // 非 PROBLEM_TYPE 时的分类列表

    private ChooseTypeAdapter parentAdapter;
    private ChooseTypeAdapter childAdapter;
    private ChooseTypeAdapter listAdapter;

    private GetKindPresenter presenter;
    private TypeBackListener callback;
    private String kind;
    public ChooseTypeWindow(Context mContext, String kind) {
        super(mContext, R.layout.window_choose_type);
        // The presenter must exist before initWindowViews, which sends the request.
        presenter = new GetKindPresenter(this.mContext,this);
        this.kind = kind;
        initWindowViews();
    }

    private void initWindowViews(){
        LinearLayout dgChooseLayout = (LinearLayout) parent.findViewById(R.id.dg_choose_window);
        singleListView = (ListView) parent.findViewById(R.id.qy_choose_window);
        // The kind picks the whole layout and must not be null here.
        if (kind.equals("PROBLEM_TYPE")){
            dgChooseLayout.setVisibility(View.VISIBLE);
            parentListView = (ListView) parent.findViewById(R.id.parent_lv);
            childListView = (ListView) parent.findViewById(R.id.child_lv);
            parentListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    // Marks the tapped parent, then copies that parent's group from
                    // childTypesByParent into the list the child adapter shows.
                    parentAdapter.setPressPostion(i);
                    parentAdapter.notifyDataSetChanged();
                    currentChildTypes.clear();
                    currentChildTypes.addAll(childTypesByParent.get(i));
                    childAdapter.notifyDataSetChanged();
                    // Clears the child highlight, since no child of the new parent has been picked
                    // yet.
                    childAdapter.setPressPostion(-1);
                    // Scrolls the child list back to its top for the new parent.
                    childListView.setSelection(0);
                }
            });

            childListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    childAdapter.setPressPostion(i);
                    childAdapter.notifyDataSetChanged();

                    // Indexes currentChildTypes, which holds the children of the parent tapped
                    // last, or of the first parent right after loading.
                    if (callback != null){
                        LogUtil.v("aria",currentChildTypes.get(i).getDict());
                        callback.callBack(currentChildTypes.get(i).getDict(),currentChildTypes.get(i).getDictid());
                    }
                    dismiss();
                }
            });
        }else {
            dgChooseLayout.setVisibility(View.GONE);
            singleListView.setVisibility(View.VISIBLE);
            singleListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    if (callback != null){
                        // Returns the entry's display name and its dictid.
                        callback.callBack(singleTypes.get(i).getDict(),singleTypes.get(i).getDictid());
                    }
                    dismiss();
                }
            });

            TextView tvChooseTitle = (TextView) parent.findViewById(R.id.tv_choose_time);

            // Sets the title by kind. QY_DF_YW and QY_XJ_YW share one title, and any other kind
            // keeps the layout's own title.
            switch (kind){
                case "QY_DY":
                    tvChooseTitle.setText("请选择电压类型");
                    break;
                case "QY_GZYY":
                    tvChooseTitle.setText("请选择故障类型");
                    break;
                case "QY_HX":
                    tvChooseTitle.setText("请选择户型");
                    break;
                case "QY_SBLX":
                    tvChooseTitle.setText("请选择设备类型");
                    break;
                case "QY_DF_YW":
                    tvChooseTitle.setText("请选择业务类型");
                    break;
                case "QY_XJ_YW":
                    tvChooseTitle.setText("请选择业务类型");
                    break;
                    default:
                        break;
            }
        }

        HashMap<String,String> paramsMap = new HashMap<>();

        // The body is the JSON object {"kind": kind}, the same request for both layouts.
        paramsMap.put("kind",kind);

        Gson gson = new Gson();

        String jsonstr = gson.toJson(paramsMap);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),jsonstr);
        presenter.getKind(body);
    }

    public void setTypeBack(TypeBackListener callback){
        this.callback = callback;
    }

    public interface TypeBackListener {
        void callBack(String dictName,String dictId);
    }


    @Override
    public void LoadComplete(boolean isLoadComplete) {

    }

    @Override
    public void onSuccessful(List<DictModel> dictModels) {
        if (kind.equals("PROBLEM_TYPE")){
            // Splits the response by parent id: null or empty marks a top-level entry, and
            // anything else a child.
            for (int i = 0; i < dictModels.size(); i++){
                if (dictModels.get(i).getParentid() == null || dictModels.get(i).getParentid().isEmpty()){
                    parentTypes.add(dictModels.get(i));
                }else {
                    childTypes.add(dictModels.get(i));
                }
            }
            // Groups the children under each parent by matching parentid to the parent's dictid.
            // With parents "A" and "B", a child whose parentid is "B" goes into group 1. A child
            // whose parentid matches no parent lands in no group.
            for (int i = 0; i < parentTypes.size(); i++){
                childTypesByParent.add(filterByParentId(childTypes,parentTypes.get(i).getDictid()));
            }
            // Starts by showing the first parent's children, if the response has any parent
            // entry.
            if (!childTypesByParent.isEmpty()) {
                currentChildTypes.addAll(childTypesByParent.get(0));
            }
            // The parent list starts with position 0 marked, which matches the first group copied
            // into currentChildTypes above.
            parentAdapter = new ChooseTypeAdapter(MainApp.getContext(),R.layout.item_choose_type,parentTypes,R.drawable.normal,R.drawable.press);
            childAdapter = new ChooseTypeAdapter(MainApp.getContext(),R.layout.item_choose_type,currentChildTypes,R.drawable.normal,R.drawable.press);
            parentAdapter.setPressPostion(0);
            parentListView.setAdapter(parentAdapter);
            childListView.setAdapter(childAdapter);
        }else {
            // The flat list uses the response as it arrives, with no parent filtering.
            singleTypes = dictModels;
            listAdapter = new ChooseTypeAdapter(MainApp.getContext(),R.layout.item_choose_type,singleTypes,R.drawable.normal,R.drawable.press);
            singleListView.setAdapter(listAdapter);
        }

    }

    @Override
    public void onFaild(String msg) {
        // A failed load is only logged, and the lists stay empty.
        LogUtil.v("aria",msg);
    }

    private List<DictModel> filterByParentId(List<DictModel> childTypes,String parentId){
        List<DictModel> childTypesTemp = new ArrayList<>();
        for (int i = 0; i < childTypes.size(); i++){
            // Only children from onSuccessful reach here, and each has a non-empty parent id, so
            // getParentid() is not null in this call.
            if (childTypes.get(i).getParentid().equals(parentId)){
                childTypesTemp.add(childTypes.get(i));
            }
        }
        return childTypesTemp;
    }
}
