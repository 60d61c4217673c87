/*
 * Activity that lets the user pick one or several company members and returns the choice to its
 * caller as an activity result. onCreate binds the views, reads options from the launching intent,
 * attaches the adapter to the shared pmList, then asks WorkReportPresenter for the filtered member
 * list. showReciveList clears every selection and refills pmList. Row taps are recorded in the
 * inner adapter, which tracks a single pick by position or several picks by name. The confirm
 * button copies the pick into the launching intent and finishes with result code 1001.
 */
package com.garvoro.dd.qy.demand.weight;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.jaeger.library.StatusBarUtil;
import com.garvoro.dd.R;
import com.garvoro.dd.base.Adapter.RecyclerAdapter;
import com.garvoro.dd.base.Adapter.RecyclerViewHolder;
import com.garvoro.dd.qy.demand.base.BaseActivity;
import com.garvoro.dd.qy.demand.contract.WorkReportContract;
import com.garvoro.dd.qy.demand.model.PmModel;
import com.garvoro.dd.qy.demand.model.WorkReportModel;
import com.garvoro.dd.qy.demand.presenter.WorkReportPresenter;
import com.garvoro.dd.qy.demand.utils.CommonUtils;
import com.garvoro.dd.qy.demand.utils.LogUtil;
import com.garvoro.dd.qy.demand.utils.ToastUtil;
import com.garvoro.dd.qy.provider.tools.common.CommonUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class ChooseReciveWindow extends BaseActivity  implements WorkReportContract.WorkReportView {

    /**
     * Filled by ButterKnife.bind in onCreate; these three views are null until then.
     */
    @BindView(R.id.searchEdit)
    EditText searchEdit;
    @BindView(R.id.typeList)
    RecyclerView list;
    @BindView(R.id.chooseMember)
    TextView chooseTv;
    private ImageView closeButton;

    private WorkReportPresenter presenter;
    /**
     * Backing list shared with the adapter: it is handed over once in setupRecycler and afterwards
     * only cleared and refilled, never replaced, so the adapter always sees the current data.
     */
    private List<PmModel> pmList;
    private reciveAdapter adapter;
    private Context context;
    private OnItemClick listener;
    /**
     * True picks one member; false allows up to nine. The value comes from the "tag" extra, which
     * defaults to true.
     */
    private boolean singleMode=true;
    private String companyId;

    /**
     * Filter values for the default member query; each is replaced only when the launching intent
     * carries the matching extra, otherwise kind stays "1" and the ids stay empty.
     */
    private String kind="1",ordersId="",rulerId="";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Order matters: views must be bound before initView touches searchEdit, context must be
        // set in initView before setupRecycler builds the adapter, and the adapter must exist
        // before loadMembers results reach showReciveList.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.qy_recive_choose_window);
        StatusBarUtil.setColor(this, getResources().getColor(R.color.app_main2),0);
        ButterKnife.bind(this);
        initView();
        setupRecycler();
        loadMembers();
    }

    private void initView(){
        context=this;
        companyId= CommonUtil.getQy_company_id();
        singleMode=getIntent().getBooleanExtra("tag",true);
        pmList=new ArrayList<>();
        closeButton=(ImageView)findViewById(R.id.closeWindow);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        if(getIntent().hasExtra("ordersid")){
            ordersId=getIntent().getStringExtra("ordersid");
        }
        if(getIntent().hasExtra("kind")){
            kind=getIntent().getStringExtra("kind");
        }
        if(getIntent().hasExtra("rulerid")){
            rulerId=getIntent().getStringExtra("rulerid");
        }
        // Any editor action, such as the keyboard's search key, makes the same choice as the
        // search button: an empty field reloads the default list, and other text runs a keyword
        // search.
        searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                String keyWord=searchEdit.getText().toString();
                if(keyWord==null||"".equals(keyWord)){
                    loadMembers();
                }else {
                    searchMembers(keyWord);
                }
                return true;
            }
        });
    }

    /**
     * Posts companyid, kind, ordersid, rulerid and userid as one JSON object to
     * memberlistByFilter; a fresh presenter is made on each call.
     */
    private void loadMembers(){
        presenter=new WorkReportPresenter(context,this);
        Map<String,String> paramsMap=new HashMap<>();
        paramsMap.put("companyid",companyId);
        paramsMap.put("kind",kind);
        paramsMap.put("ordersid",ordersId);
        paramsMap.put("rulerid",rulerId);
        paramsMap.put("userid", CommonUtils.getUserId());
        Gson gson = new Gson();
        String json = gson.toJson(paramsMap);
        LogUtil.e("json",json);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        presenter.memberlistByFilter(body);
    }

    /**
     * A keyword search sends only companyid and keyword to employeeListByFilter, so the intent's
     * kind, order and ruler filters do not apply to it.
     */
    private void searchMembers(String keyWord){
        presenter=new WorkReportPresenter(context,this);
        Map<String,String> paramsMap=new HashMap<>();
        paramsMap.put("companyid",companyId);
        paramsMap.put("keyword",keyWord);
        Gson gson = new Gson();
        String json = gson.toJson(paramsMap);
        LogUtil.e("json",json);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        presenter.employeeListByFilter(body);
    }

    @Override
    public void showList(boolean isLoadMore, List<WorkReportModel> workReports) {

    }

    @Override
    public void showTip(String msg) {

    }

    @Override
    public void showDetail(WorkReportModel workReport) {

    }

    @Override
    public void showEmpty() {

    }

    /**
     * All selection state is reset before the data changes, because checkedStates and lastPosition
     * are keyed by row position and would otherwise point at rows of the new list.
     */
    @Override
    public void showReciveList(List<PmModel> pmModels) {
        adapter.checkedStates.clear();
        adapter.lastPosition=-1;
        adapter.pmModel=null;
        adapter.models.clear();
        adapter.map.clear();
        chooseTv.setText(null);
        // A null or empty result shows a tip and leaves the list empty.
        if(pmModels==null||pmModels.size()==0){
            ToastUtil.tip("没有数据");
            pmList.clear();
            adapter.notifyDataSetChanged();
        }else {
            pmList.clear();
            pmList.addAll(pmModels);
            adapter.notifyDataSetChanged();
        }
    }

    private  void setupRecycler(){
        LinearLayoutManager layoutManager=new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        list.setLayoutManager(layoutManager);
        adapter=new reciveAdapter(context,pmList);
        list.setAdapter(adapter);

        Button sureBtn=(Button) findViewById(R.id.sureChoose);
        sureBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = getIntent();
                // Single mode needs adapter.pmModel and multi mode needs a non-empty
                // adapter.models; in either mode a missing pick shows a tip and keeps the activity
                // open.
                if(singleMode){
                    if(adapter.pmModel!=null){
                        intent.putExtra("model",adapter.pmModel);
                    }else {
                        ToastUtil.tip("请选择人员");
                        return;
                    }
                }else {
                    if(adapter.models!=null&&adapter.models.size()!=0){
                        // The list goes under the same "model" key as the single pick, cast to
                        // Serializable, so the receiver must know which mode it launched.
                        intent.putExtra("model",(Serializable)adapter.models);
                    }else {
                        ToastUtil.tip("请选择人员");
                        return;
                    }
                }
                // The launching intent itself carries the result back, with result code 1001.
                setResult(1001,intent);
                finish();
            }
        });

    }

    @OnClick(R.id.searchProject)
    public void searchProject(){
        String keyWord=searchEdit.getText().toString();
        if(keyWord==null||"".equals(keyWord)){
            loadMembers();
        }else {
            searchMembers(keyWord);
        }
    }


    public void setListener(OnItemClick listener){
        this.listener=listener;
    }



    /**
     * Adapter over pmList that holds all selection state. Single mode uses lastPosition and
     * pmModel. Multi mode uses checkedStates (row position to checked flag), map (name to member)
     * and models, the flattened values of map that the confirm button returns.
     */
    public class reciveAdapter extends RecyclerAdapter<PmModel> {

        /**
         * Entries stay after being unchecked, with the value false, so the map's size counts every
         * row ever tapped, not only the checked ones.
         */
        private Map<Integer,Boolean> checkedStates=new HashMap<>();
        private int lastPosition=-1;
        private int checkedCount=0;
        public PmModel pmModel=null;
        public List<PmModel> models=new ArrayList<>();
        public Map<String,PmModel> map=new HashMap<>();

        public reciveAdapter(Context context, List<PmModel> datas) {
            super(context, R.layout.item_recive_people_list, datas, null);
        }

        @Override
        public void convert(final RecyclerViewHolder holder, final PmModel model, final int position) {

            if(model.getHead_image_path()!=null){
                // The relative image path is appended to a fixed server prefix; rows without a
                // path show the nopic placeholder.
                Glide.with(ChooseReciveWindow.this.context).load("http://www.server.example/BDBAPPServer"+model.getHead_image_path()).into((ImageView)holder.getView(R.id.recive_image));
            }else {
                Glide.with(ChooseReciveWindow.this.context).load(R.mipmap.nopic).into((ImageView)holder.getView(R.id.recive_image));
            }

            holder.setText(R.id.recive_name, CommonUtils.getSubString(model.getName(),4));
            final RadioButton radioButton=(RadioButton)holder.getView(R.id.choose_radio);
            radioButton.setTag(holder.getLayoutPosition());
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Single mode only remembers the tapped row and model and shows the name; the
                    // radio states are applied when notifyDataSetChanged rebinds the rows.
                    if(singleMode){
                        pmModel=model;
                        chooseTv.setText(model.getName());
                        lastPosition=holder.getLayoutPosition();
                    }else {
                        // at most 9 members may be checked in multi-select mode
                        if(checkedStates.size()>=9) {
                            // checkedStates can pass 9 entries before nine rows are actually
                            // checked, so the true values are counted here. For example, 10
                            // entries with 9 true block a tap on an unchecked row with a tip,
                            // while a tap on one of the checked rows still goes through and
                            // unchecks it.
                            checkedCount=0;
                            for (Boolean tmpBoolean : checkedStates.values()) {
                                if (tmpBoolean) {
                                    checkedCount++;
                                }
                            }
                            if (checkedCount == 9 && !radioButton.isChecked()) {
                                ToastUtil.tip("最多选择9个!");
                                return;
                            }
                        }
                        // Toggles the row: the stored value is the opposite of what the radio
                        // shows now, so tapping a checked row unchecks it.
                        checkedStates.put(holder.getLayoutPosition(),!radioButton.isChecked());
                    }
                    notifyDataSetChanged();
                }
            });
            // Binding applies the stored state; in single mode only the row at lastPosition is
            // checked.
            if(singleMode) {
                if (position == lastPosition) {
                    radioButton.setChecked(true);
                } else {
                    radioButton.setChecked(false);
                }
            }else {
                // Rows never tapped are shown unchecked. Tapped rows take their stored flag and
                // add or drop their member in map by name, so members sharing a name occupy one
                // entry.
                if(checkedStates.containsKey(holder.getLayoutPosition())){
                    radioButton.setChecked(checkedStates.get(holder.getLayoutPosition()));
                    if(radioButton.isChecked()){
                        map.put(model.getName(),model);
                    }else {
                        map.remove(model.getName());
                    }
                    // models and the summary text are rebuilt from map on every bind of a tapped
                    // row: names are joined with commas, and the growing string goes through
                    // getSubString with limit 30 at each step.
                    models.clear();
                    String name=null;
                    for(PmModel m:map.values()){
                        models.add(m);
                        if(name==null){
                            name=m.getName();
                        }else {
                            name= CommonUtils.getSubString(name+","+m.getName(),30);
                        }
                    }
                    chooseTv.setText(name);
                }else {
                    radioButton.setChecked(false);
                }
                // Only logs the tag when the row at lastPosition is rebound; no state changes
                // here.
                if(holder.getLayoutPosition()==lastPosition){
                    if((Integer)radioButton.getTag()==lastPosition){
                        LogUtil.e("tag",radioButton.getTag()+"");
                    }

                }
            }

        }
    }

    public interface OnItemClick{
        void itemClick(PmModel pmModel);
    }

}
