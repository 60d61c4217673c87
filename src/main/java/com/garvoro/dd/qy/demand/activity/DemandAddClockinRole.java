/*
 * Builds and submits a clock-in rule (name, members, days, address with coordinates, allowed
 * range) as JSON through ClockInPresenter. onCreate binds the views and reads an optional "id"
 * extra into rulerId; when the id is non-empty it asks the presenter for the stored rule, which
 * comes back through showDetail into fillRuler. Members, days and an address are chosen in other
 * activities started for a result and merged back in onActivityResult, while a location lookup
 * seeds the city and, unless a stored address has loaded, the address too. Presenter replies reach
 * showTip, which sets result 1001 and finishes unless pendingDetail is set.
 */
package com.garvoro.dd.qy.demand.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.services.core.PoiItem;
import com.google.gson.Gson;
import com.jaeger.library.StatusBarUtil;
import com.garvoro.dd.R;
import com.garvoro.dd.base.Application.MainApp;
import com.garvoro.dd.base.Utils.Const;
import com.garvoro.dd.base.Utils.GDLocationUtil;
import com.garvoro.dd.base.Window.BaseChooseWindow;
import com.garvoro.dd.bdb.Activity.InputTipActivity;
import com.garvoro.dd.bdb.Activity.MenuActivity;
import com.garvoro.dd.qy.demand.base.BaseActivity;
import com.garvoro.dd.qy.demand.contract.ClockInContract;
import com.garvoro.dd.qy.demand.model.ClockInRulerModel;
import com.garvoro.dd.qy.demand.model.ClockInTimeModel;
import com.garvoro.dd.qy.demand.model.MemberModel;
import com.garvoro.dd.qy.demand.model.MySignListModel;
import com.garvoro.dd.qy.demand.model.PmModel;
import com.garvoro.dd.qy.demand.model.SignModel;
import com.garvoro.dd.qy.demand.presenter.ClockInPresenter;
import com.garvoro.dd.qy.demand.utils.CommonUtils;
import com.garvoro.dd.qy.demand.utils.LogUtil;
import com.garvoro.dd.qy.demand.utils.ToastUtil;
import com.garvoro.dd.qy.demand.weight.ChooseClockInCommonWindow;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class DemandAddClockinRole extends BaseActivity implements ClockInContract.ClockInView {


    /**
     * An empty string means add mode; any other value makes commit call updateRuler and lets
     * delete proceed.
     */
    private String rulerId = "";
    private ClockInPresenter presenter;
    private ClockInRulerModel ruler;
    /**
     * Sent as the string "1" or "0", chosen by which button of the commit window is pressed.
     */
    private String isToday = "1";
    /**
     * Both lists stay null until a picker returns or fillRuler loads them, and addRoleCommitBtn
     * refuses to submit while either is null.
     */
    private List<ClockInTimeModel> days;
    private List<MemberModel> members;
    /**
     * Passed to InputTipActivity as the "city" extra; it comes from the location fix, and a picked
     * place's title replaces it.
     */
    private String city;
    private String address;

    @BindView(R.id.tv_toolbar_title)
    TextView tvToolbarTitle;
    @BindView(R.id.qy_clockin_role_toolbar)
    Toolbar qyClockinRoleToolbar;
    @BindView(R.id.roleNameEdit2)
    EditText roleNameEdit2;
    @BindView(R.id.member_msg)
    TextView memberMsg;
    @BindView(R.id.ll_signMemberChoose)
    LinearLayout llSignMemberChoose;
    @BindView(R.id.time_msg)
    TextView timeMsg;
    @BindView(R.id.ll_signTimeChoose)
    LinearLayout llSignTimeChoose;
    @BindView(R.id.address_msg)
    TextView addressMsg;
    @BindView(R.id.ll_signAddress)
    LinearLayout llSignAddress;
    @BindView(R.id.area_msg)
    TextView areaMsg;
    @BindView(R.id.errorArea)
    LinearLayout errorArea;
    @BindView(R.id.addRoleCommitBtn)
    TextView addRoleCommitBtn;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.qy_demand_act_clockin_role_add);
        StatusBarUtil.setColor(this, getResources().getColor(R.color.app_main2), 0);
        // Binding must come before initData, which writes to tvToolbarTitle and addRoleCommitBtn.
        ButterKnife.bind(this);

        initData();
        initToolbar();
        startLocation();
    }

    private void initToolbar() {
        qyClockinRoleToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void initData() {
        presenter = new ClockInPresenter(this, this);
        ruler = new ClockInRulerModel();
        // Without the extra rulerId keeps its "" default, so the else branch below is skipped and
        // the screen stays in add mode.
        if (getIntent().hasExtra("id")) {
            rulerId = getIntent().getStringExtra("id");
        }

        if ("".equals(rulerId)) {
            tvToolbarTitle.setText("添加规则");
        } else {
            tvToolbarTitle.setText("规则详情");
            // The commit button is made visible only on this path; in add mode it keeps whatever
            // visibility the layout gives it.
            addRoleCommitBtn.setVisibility(View.VISIBLE);
            requestRulerDetail();
        }
    }

    private void requestRulerDetail() {
        HashMap<String, Object> mapParams = new HashMap<String, Object>();
        // The body is a single-key object, e.g. {"rulerid":"42"} for rulerId "42".
        mapParams.put("rulerid", rulerId);
        String jsonStr = new Gson().toJson(mapParams);
        LogUtil.e("json", jsonStr);
        RequestBody requestBody =
                RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                        jsonStr);
        presenter.rulerDetail(requestBody);
    }

    /**
     * Seeds the city from the current position, and the address and coordinates too unless a
     * stored rule's address has loaded. A place picked in InputTipActivity overwrites them in
     * onActivityResult.
     */
    private void startLocation() {
        GDLocationUtil.init(MainApp.getContext());
        GDLocationUtil.getLocation(new GDLocationUtil.MyLocationListener() {
            @Override
            public void result(AMapLocation location) {
                // The detail request and the location fix are both asynchronous: if the stored
                // address is applied first this guard keeps it, and if the fix comes first
                // fillRuler overwrites it later.
                if (!addressLoaded) {
                    addressMsg.setText(CommonUtils.getSubString(location.getAddress(), 4));
                    address = location.getAddress();
                    longitude = location.getLongitude();
                    latitude = location.getLatitude();
                }
                // The city is updated on every fix, whatever addressLoaded says.
                city = location.getCity();
            }
        });
    }


    @OnClick(R.id.ll_signMemberChoose)
    public void signMemberChoose() {
        Intent intent = new Intent(this, MenuActivity.class);
        intent.putExtra("tag", "clockinmembers");
        intent.putExtra("id", rulerId);
        if (members != null) {
            intent.putExtra("model", (Serializable) members);
        }
        // Request code 2034 is matched in onActivityResult together with result code 1001.
        startActivityForResult(intent, 2034);
    }

    @OnClick(R.id.ll_signTimeChoose)
    public void signTimeChoose() {
        Intent intent = new Intent(this, MenuActivity.class);
        intent.putExtra("tag", "clockintime");
        intent.putExtra("id", rulerId);
        if (ruler != null) {
            // ruler.getDays() is kept in step with days by onActivityResult and fillRuler, so the
            // picker opens with the current selection.
            intent.putExtra("model", (Serializable) ruler.getDays());
        }
        startActivityForResult(intent, 2035);
    }

    @OnClick(R.id.ll_signAddress)
    public void signAddress() {
        Intent intent = new Intent(this, InputTipActivity.class);
        intent.putExtra("city", city);
        // Answered with Const.RESULT_CODE_KEYWORDS and a PoiItem under the "keyword" extra.
        startActivityForResult(intent, 2033);
    }

    /**
     * These are 0.0 until a location, a stored rule or a picked place arrives. They are sent as
     * strings.
     */
    private double longitude;
    private double latitude;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The picked place's title replaces both city and address, and its LatLonPoint supplies
        // the coordinates.
        if (requestCode == 2033 && resultCode == Const.RESULT_CODE_KEYWORDS) {
            PoiItem item = (PoiItem) data.getExtras().get("keyword");
            latitude = item.getLatLonPoint().getLatitude();
            longitude = item.getLatLonPoint().getLongitude();
            city = item.getTitle();
            addressMsg.setText(CommonUtils.getSubString(city, 5));
            address = city;
        }
        // A 1001 result without "clockintime" resets the label to the prompt, and days is still
        // read from "days"; if that extra is absent, days becomes null and commit is blocked
        // again.
        if (requestCode == 2035 && resultCode == 1001) {
            if (data.hasExtra("clockintime")) {
                String timeStr = data.getStringExtra("clockintime");
                timeMsg.setText(CommonUtils.getSubString(timeStr, 5));
            } else {
                timeMsg.setText("请选择");
            }
            days = (List<ClockInTimeModel>) data.getSerializableExtra("days");
            if (ruler != null) {
                ruler.setDays(days);
            }
        }

        if (requestCode == 2034 && resultCode == 1001) {
            // "members" carries the display text, while "memberjson" carries the list that is
            // sent.
            String member = data.getStringExtra("members");
            memberMsg.setText(member);
            members = (List<MemberModel>) data.getSerializableExtra("memberjson");
            if (ruler != null) {
                ruler.setMembers(members);
            }
        }
    }

    /**
     * Used in add mode; the range label must read as digits followed by "m", e.g. "300m" becomes
     * "300" and then 300, otherwise Integer.valueOf throws NumberFormatException.
     */
    private void saveRuler(String rulerName) {
        HashMap<String, Object> mapParams = new HashMap<String, Object>();
        mapParams.put("name", rulerName);
        mapParams.put("isToday", isToday);
        mapParams.put("companyid", CommonUtils.getQy_company_id());
        mapParams.put("userid", CommonUtils.getUserId());
        mapParams.put("address", address);
        mapParams.put("latitude", String.valueOf(latitude));
        mapParams.put("longitude", String.valueOf(longitude));
        mapParams.put("range", Integer.valueOf(areaMsg.getText().toString().replace("m", "")));
        mapParams.put("days", days);
        mapParams.put("members", members);
        String jsonStr = new Gson().toJson(mapParams);
        LogUtil.e("json", jsonStr);
        RequestBody requestBody =
                RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                        jsonStr);
        presenter.rulerSaveAll(requestBody);
    }

    /**
     * Same body as saveRuler plus "rulerid", with the name read straight from roleNameEdit2; it is
     * posted through the same rulerSaveAll call.
     */
    private void updateRuler() {
        HashMap<String, Object> mapParams = new HashMap<String, Object>();
        mapParams.put("rulerid", rulerId);
        mapParams.put("name", roleNameEdit2.getText().toString());
        mapParams.put("isToday", isToday);
        mapParams.put("companyid", CommonUtils.getQy_company_id());
        mapParams.put("userid", CommonUtils.getUserId());
        mapParams.put("address", address);
        mapParams.put("latitude", String.valueOf(latitude));
        mapParams.put("longitude", String.valueOf(longitude));
        mapParams.put("range", Integer.valueOf(areaMsg.getText().toString().replace("m", "")));
        mapParams.put("days", days);
        mapParams.put("members", members);
        String jsonStr = new Gson().toJson(mapParams);
        LogUtil.e("json", jsonStr);
        RequestBody requestBody =
                RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                        jsonStr);
        presenter.rulerSaveAll(requestBody);
    }

    /**
     * The body is {"rulerid": rulerId}; the reply arrives at showTip, which finishes the screen.
     */
    private void deleteRuler() {
        HashMap<String, Object> mapParams = new HashMap<String, Object>();
        mapParams.put("rulerid", rulerId);
        String jsonStr = new Gson().toJson(mapParams);
        LogUtil.e("json", jsonStr);
        RequestBody requestBody =
                RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                        jsonStr);
        presenter.rulerDelete(requestBody);
    }

    @OnClick(R.id.delRuler)
    public void delRulerClick() {
        // Deletion is offered only for a stored rule; in add mode a toast is shown instead.
        if (rulerId != null && !"".equals(rulerId)) {
            BaseChooseWindow window = new BaseChooseWindow(this, "删除规则", "确定要删除该规则吗？");
            window.setListener(new BaseChooseWindow.SureBackListener() {
                @Override
                public void sureBack() {
                    deleteRuler();
                }
            });
            window.show();
        } else {
            ToastUtil.tip("此规则没有创建");
        }
    }


    @OnClick(R.id.errorArea)
    public void errorArea() {
        // The chosen entry is written into areaMsg verbatim, and saveRuler and updateRuler later
        // parse it, so every entry of this array must keep the "<digits>m" form.
        String[] errors = getResources().getStringArray(R.array.errorArea);
        ChooseClockInCommonWindow window = new ChooseClockInCommonWindow(this, errors);
        window.setListener(new ChooseClockInCommonWindow.itemClickListener() {
            @Override
            public void onClick(int pos, String str) {
                areaMsg.setText(str);
            }
        });
        window.show();
    }

    private String roleName;

    @OnClick(R.id.addRoleCommitBtn)
    public void addRoleCommitBtn() {
        // Kept in a field so the window listeners below can pass it to saveRuler.
        roleName = roleNameEdit2.getText().toString();
        if (roleName.isEmpty()) {
            ToastUtil.tip("请输入规则名称");
        } else if (members == null) {
            ToastUtil.tip("请选择打卡人员");
        } else if (days == null) {
            ToastUtil.tip("请选择打卡时间");
        } else {
            BaseChooseWindow window = new BaseChooseWindow(this, "提示", "请选择新规则生效时间？");
            // The sure button labelled "tomorrow" sends isToday "0", and the cancel button
            // labelled "today" sends "1".
            window.setSureTitle("明日");
            window.setCancelTitle("今日");
            window.setListener(new BaseChooseWindow.SureBackListener() {
                @Override
                public void sureBack() {
                    isToday = "0";
                    if (!"".equals(rulerId)) {
                        updateRuler();
                    } else {
                        saveRuler(roleName);
                    }

                }
            });
            // This overload registers the cancel listener alongside the sure one; both choose
            // update or save by whether rulerId is empty.
            window.setListener(new BaseChooseWindow.CancelBackListener() {
                @Override
                public void cancelBack() {
                    isToday = "1";
                    if (!"".equals(rulerId)) {
                        updateRuler();
                    } else {
                        saveRuler(roleName);
                    }

                }
            });
            window.show();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the location helper that startLocation initialised.
        GDLocationUtil.destroy();
    }

    @Override
    public void showTip(String msg) {
        ToastUtil.tip(msg);
        // Result 1001 is set on every reply, whether it came from a save, an update or a delete.
        setResult(1001);

        if (pendingDetail) {
            pendingDetail = false;
            tvToolbarTitle.setText("规则详情");
            addRoleCommitBtn.setVisibility(View.VISIBLE);
            // On this path the message text is taken as the new rule's id, and its details are
            // requested.
            rulerId = msg;
            requestRulerDetail();
        } else {
            finish();
        }
    }

    @Override
    public void showRulerList(List<ClockInRulerModel> list) {

    }

    @Override
    public void showDaysList(List<ClockInTimeModel> list) {

    }

    @Override
    public void showMembersList(List<PmModel> list) {

    }

    @Override
    public void showDateList(List<String> list) {

    }

    @Override
    public void showMySignList(List<MySignListModel> list) {

    }

    @Override
    public void showDetail(Object o) {
        // The presenter delivers the rule as a plain Object, which is cast here.
        fillRuler((ClockInRulerModel) o);
    }

    @Override
    public void showCheckSignList(List<SignModel> list, boolean isLoadMore) {

    }

    /**
     * When true, the next showTip switches to detail mode instead of finishing.
     */
    private boolean pendingDetail;
    /**
     * Set once fillRuler has applied a stored address, so later location fixes leave the address
     * and coordinates alone.
     */
    private boolean addressLoaded;

    private void fillRuler(ClockInRulerModel ruler) {
        // Replacing ruler makes signTimeChoose and later picker results use the loaded rule.
        this.ruler = ruler;
        roleNameEdit2.setText(ruler.getName());
        if (ruler.getAddress() != null) {
            addressMsg.setText(CommonUtils.getSubString(ruler.getAddress(), 5));
            address = ruler.getAddress();
            // Coordinates are parsed only when both are present; non-numeric text makes
            // Double.parseDouble throw.
            if (ruler.getLatitude() != null && ruler.getLongitude() != null) {
                latitude = Double.parseDouble(ruler.getLatitude());
                longitude = Double.parseDouble(ruler.getLongitude());
            }
            addressLoaded = true;
        }
        if (ruler.getRange() != null) {
            areaMsg.setText(ruler.getRange());
        }
        // A count of 0 leaves the member label as the layout set it.
        if (ruler.getMember_num() != 0) {
            memberMsg.setText("共" + ruler.getMember_num() + "人");
        }
        if (ruler.getWeeks() != null) {
            timeMsg.setText(CommonUtils.getSubString(ruler.getWeeks(), 5));
        }
        // Lists are taken only when non-null, so a missing field in the reply keeps any earlier
        // selection.
        if (ruler.getMembers() != null) {
            members = ruler.getMembers();
        }
        if (ruler.getDays() != null) {
            days = ruler.getDays();
        }
    }
}
