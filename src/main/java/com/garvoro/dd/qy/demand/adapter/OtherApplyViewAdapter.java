/*
 * Binds form attributes to rows of a RecyclerView, each row showing one of four layouts chosen by
 * the attribute's control type: a typed or picked single value, a start/end/total date range, a
 * nested link-form list, or a single time. Binding tags the view that carries the row's value with
 * a one-entry map from attribute id to required flag and appends that view to inputViews.
 * getAttribute later walks that list in order, checks required values and builds the submitted
 * models. Date rows open a date dialog through ChooseDate, followed by a time dialog or an AM/PM
 * window. Picking an end calls computeDuration, which shares dateMode and the start/end values
 * with ChooseDate through fields, while select rows keep a label-to-key map so the key is
 * submitted instead of the label.
 */
package com.garvoro.dd.qy.demand.adapter;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.InputType;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import com.google.gson.Gson;
import com.garvoro.dd.R;
import com.garvoro.dd.base.Adapter.RecyclerAdapter;
import com.garvoro.dd.base.Adapter.RecyclerViewHolder;
import com.garvoro.dd.base.Utils.CommonUtil;
import com.garvoro.dd.qy.demand.model.OtherApplyViewModel;
import com.garvoro.dd.qy.demand.model.OtherDataModel;
import com.garvoro.dd.qy.demand.model.OtherLinkFormListModel;
import com.garvoro.dd.qy.demand.utils.LogUtil;
import com.garvoro.dd.qy.demand.utils.ToastUtil;
import com.garvoro.dd.qy.demand.weight.ChooseAPmWindow;
import com.garvoro.dd.qy.demand.weight.ChooseOtherApplyWindow;
import com.garvoro.dd.qy.demand.weight.ScrollLinearlayoutManager;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.TimeZone;

/**
 * Holds state that lives as long as the adapter and is shared by all rows: the bound value views,
 * attribute types, chosen select keys, nested adapters, and the date fields used while a picker is
 * open.
 */
public class OtherApplyViewAdapter extends RecyclerAdapter<OtherApplyViewModel.AttrsBean> {

    /**
     * Value views in bind order, one per row whose control type matched a case; getAttribute
     * requires its size to equal attrs.size() and reads the views in this order.
     */
    private List<View> inputViews;
    private List<OtherApplyViewModel.AttrsBean> attrs;
    private Context context;
    /**
     * Attribute id to control type, filled once by initControlTypes; getAttribute uses it to
     * decide whether to submit a select's key or its shown text.
     */
    private HashMap<Object, String> controlTypes;
    /**
     * Shown option label to its key, shared by every select-style row, so the same label chosen in
     * two rows keeps only the key picked last.
     */
    private HashMap<String, String> selectValues;
    /**
     * Nested link-form adapter keyed by the layout position of the row that created it, read by
     * that row's add button.
     */
    private HashMap<Integer, OtherLinkFormListAdapter> linkFormAdapters;
    /**
     * Values: 1 is a date only, 2 is a date and hour, 3 is a date with hour and minute, and 4 is a
     * date with AM/PM. Set from the clicked row's mode when the picker opens and read by
     * computeDuration.
     */
    private int dateMode;
    /**
     * The start of the row whose end is being picked and the last picked end, stored in the
     * pattern used by computeDuration.
     */
    private String startDateValue, endDateValue;

    /**
     * Control-type strings matched against getControl_type() in convert; a type not listed here
     * gets no visible layout and no input view.
     */
    public static final String sw_control_type_int = "INT";
    public static final String sw_control_type_text = "TEXT";
    public static final String sw_control_type_float = "FLOAT";
    public static final String sw_control_type_money = "MONEY";
    public static final String sw_control_type_areatext = "AREATEXT";
    public static final String sw_control_type_date = "DATE";
    public static final String sw_control_type_datetime = "DATETIME";
    public static final String sw_control_type_select = "SELECT";
    public static final String sw_control_type_selectwin = "SELECT_WIN";
    public static final String sw_control_type_checkbox = "CHECKBOX";
    public static final String sw_control_type_radio = "RADIO";
    public static final String sw_control_type_linkform = "LINKFORM";
    public static final String sw_control_type_timestamp = "TIMESTAMP";
    public static final String sw_control_type_multidate = "MULTIDATE";
    public static final String sw_control_type_multidatetime = "MULTIDATETIME";
    public static final String sw_control_type_multidatehalf = "MULTIDATEHALF";

    /**
     * controlTypes is built from the whole attribute list here, so getAttribute can look up the
     * type of any row, including rows whose type convert never saw.
     */
    public OtherApplyViewAdapter(Context context, int layoutId, List<OtherApplyViewModel.AttrsBean> attrsBeans) {
        super(context, layoutId, attrsBeans, null);
        this.context = context;
        this.attrs = attrsBeans;
        inputViews = new ArrayList<>();
        selectValues = new HashMap<>();
        controlTypes = new HashMap<>();
        linkFormAdapters = new HashMap<>();
        initControlTypes();
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // A row scrolled out of view is kept for its own position, so each row is bound once and
        // its views are never handed to another row.
        recyclerView.setItemViewCacheSize(attrs.size());
    }

    @Override
    public void convert(final RecyclerViewHolder holder, final OtherApplyViewModel.AttrsBean item, int layoutPosition) {
        // Exactly one container is made visible per type: ll1 for typed or picked single values,
        // ll2 for a start/end/total range, ll3 for a nested link form and ll4 for a single time.
        final LinearLayout ll1 = holder.getView(R.id.ll_style1);
        final LinearLayout ll2 = holder.getView(R.id.ll_style2);
        final LinearLayout ll3 = holder.getView(R.id.ll_style3);
        final LinearLayout ll4 = holder.getView(R.id.ll_style4);
        final TextView valueTv = holder.getView(R.id.applyValueTv);
        TextView title = holder.getView(R.id.applyKey);
        EditText valueEdit = holder.getView(R.id.applyValueEdit);
        final TextView startTime = holder.getView(R.id.startTime);
        final TextView endTime = holder.getView(R.id.endTime);
        final TextView totalTime = holder.getView(R.id.tolatTime);
        ImageView isMustFill = holder.getView(R.id.isMustFill);
        RecyclerView linkFormList = holder.getView(R.id.linkformList);
        TextView title2 = holder.getView(R.id.applyKey3);
        final TextView singleTime = holder.getView(R.id.singleTime);
        TextView title3 = holder.getView(R.id.totalKey);
        title.setText(item.getTitle());
        String controlType;
        boolean isMustFiled = false;
        // Only the exact string "1" marks a required attribute; null or any other value leaves it
        // optional.
        if ("1".equals(item.getNotnull())) {
            isMustFill.setVisibility(View.VISIBLE);
            isMustFiled = true;
        } else {
            isMustFill.setVisibility(View.GONE);
        }
        // Same fallback as initControlTypes, so a row with no type is bound and later submitted as
        // plain text.
        if (item.getControl_type() != null) {
            controlType = item.getControl_type();
        } else {
            controlType = sw_control_type_text; // 默认为text
        }
        // One-entry map set as the tag of whichever view carries the value; getAttribute reads the
        // attribute id and the required flag back from it.
        HashMap<String, Boolean> hashMap = new HashMap<>();
        hashMap.put(item.getAttrid(), isMustFiled);
        // Each case adds exactly one view to inputViews; a type matching no case adds nothing,
        // which later makes the size check in getAttribute fail and return null.
        switch (controlType) {
            case sw_control_type_int:
                // value是input
                ll1.setVisibility(View.VISIBLE);
                ll2.setVisibility(View.GONE);
                ll3.setVisibility(View.GONE);
                ll4.setVisibility(View.GONE);
                valueEdit.setVisibility(View.VISIBLE);
                valueTv.setVisibility(View.GONE);
                valueEdit.setHint("请输入" + item.getTitle());
                // Whole numbers only; FLOAT and MONEY below add the decimal flag, while TEXT and
                // AREATEXT leave the input type as the layout sets it.
                valueEdit.setInputType(InputType.TYPE_CLASS_NUMBER);
                valueEdit.setTag(hashMap);
                inputViews.add(valueEdit);
                break;
            case sw_control_type_text:
                ll1.setVisibility(View.VISIBLE);
                ll2.setVisibility(View.GONE);
                ll3.setVisibility(View.GONE);
                ll4.setVisibility(View.GONE);
                valueEdit.setVisibility(View.VISIBLE);
                valueTv.setVisibility(View.GONE);
                valueEdit.setHint("请输入" + item.getTitle());
                valueEdit.setTag(hashMap);
                inputViews.add(valueEdit);
                break;
            case sw_control_type_float:
                ll1.setVisibility(View.VISIBLE);
                ll2.setVisibility(View.GONE);
                ll3.setVisibility(View.GONE);
                ll4.setVisibility(View.GONE);
                valueEdit.setVisibility(View.VISIBLE);
                valueTv.setVisibility(View.GONE);
                valueEdit.setHint("请输入" + item.getTitle());
                valueEdit.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                valueEdit.setTag(hashMap);
                inputViews.add(valueEdit);
                break;
            case sw_control_type_money:
                ll1.setVisibility(View.VISIBLE);
                ll2.setVisibility(View.GONE);
                ll3.setVisibility(View.GONE);
                ll4.setVisibility(View.GONE);
                valueEdit.setVisibility(View.VISIBLE);
                valueTv.setVisibility(View.GONE);
                valueEdit.setHint("请输入" + item.getTitle());
                valueEdit.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                valueEdit.setTag(hashMap);
                inputViews.add(valueEdit);
                break;
            case sw_control_type_areatext:
                ll1.setVisibility(View.VISIBLE);
                ll2.setVisibility(View.GONE);
                ll3.setVisibility(View.GONE);
                ll4.setVisibility(View.GONE);
                valueEdit.setVisibility(View.VISIBLE);
                valueTv.setVisibility(View.GONE);
                // Gives the box three lines of height for longer text; otherwise the row behaves
                // like TEXT.
                valueEdit.setMinLines(3);
                valueEdit.setHint("请输入" + item.getTitle());
                valueEdit.setTag(hashMap);
                inputViews.add(valueEdit);
                break;
            case sw_control_type_date:
                ll1.setVisibility(View.GONE);
                ll2.setVisibility(View.GONE);
                ll3.setVisibility(View.GONE);
                ll4.setVisibility(View.VISIBLE);
                // DATE picks a date only, while TIMESTAMP and DATETIME below use mode 3 and add an
                // hour and minute through the time dialog.
                dateMode = 1;
                singleTime.setTag(hashMap);
                title2.setText(item.getTitle());
                inputViews.add(singleTime);
                break;
            case sw_control_type_timestamp:
                ll1.setVisibility(View.GONE);
                ll2.setVisibility(View.GONE);
                ll3.setVisibility(View.GONE);
                ll4.setVisibility(View.VISIBLE);
                dateMode = 3;
                singleTime.setTag(hashMap);
                title2.setText(item.getTitle());
                inputViews.add(singleTime);
                break;
            case sw_control_type_multidate:
                ll1.setVisibility(View.GONE);
                ll2.setVisibility(View.VISIBLE);
                ll3.setVisibility(View.GONE);
                ll4.setVisibility(View.GONE);
                title3.setText(item.getTitle());
                dateMode = 1;
                // The whole ll2 container is the value view, so getAttribute reads the start, end
                // and total from its children rather than from one text view.
                ll2.setTag(hashMap);
                inputViews.add(ll2);
                break;
            case sw_control_type_multidatehalf:
                ll1.setVisibility(View.GONE);
                ll2.setVisibility(View.VISIBLE);
                ll3.setVisibility(View.GONE);
                ll4.setVisibility(View.GONE);
                title3.setText(item.getTitle());
                // Half-day range: picking a date opens the AM/PM window instead of a time dialog,
                // and the total is counted in halves of a day.
                dateMode = 4;
                ll2.setTag(hashMap);
                inputViews.add(ll2);
                break;
            case sw_control_type_multidatetime:
                ll1.setVisibility(View.GONE);
                ll2.setVisibility(View.VISIBLE);
                ll3.setVisibility(View.GONE);
                ll4.setVisibility(View.GONE);
                title3.setText(item.getTitle());
                dateMode = 3;
                ll2.setTag(hashMap);
                inputViews.add(ll2);
                break;
            case sw_control_type_datetime:
                ll1.setVisibility(View.GONE);
                ll2.setVisibility(View.GONE);
                ll3.setVisibility(View.GONE);
                ll4.setVisibility(View.VISIBLE);
                dateMode = 3;
                singleTime.setTag(hashMap);
                title2.setText(item.getTitle());
                inputViews.add(singleTime);
                break;
            // RADIO, CHECKBOX, SELECT_WIN and SELECT all show a read-only text that opens the
            // option window below; only SELECT later submits the option key instead of its label.
            case sw_control_type_radio:
                ll1.setVisibility(View.VISIBLE);
                ll2.setVisibility(View.GONE);
                ll3.setVisibility(View.GONE);
                ll4.setVisibility(View.GONE);
                valueEdit.setVisibility(View.GONE);
                valueTv.setVisibility(View.VISIBLE);
                valueTv.setHint("请选择" + item.getTitle());
                valueTv.setTag(hashMap);
                inputViews.add(valueTv);
                break;
            case sw_control_type_checkbox:
                ll1.setVisibility(View.VISIBLE);
                ll2.setVisibility(View.GONE);
                ll3.setVisibility(View.GONE);
                ll4.setVisibility(View.GONE);
                valueEdit.setVisibility(View.GONE);
                valueTv.setVisibility(View.VISIBLE);
                valueTv.setHint("请选择" + item.getTitle());
                valueTv.setTag(hashMap);
                inputViews.add(valueTv);
                break;
            case sw_control_type_selectwin:
                ll1.setVisibility(View.VISIBLE);
                ll2.setVisibility(View.GONE);
                ll3.setVisibility(View.GONE);
                ll4.setVisibility(View.GONE);
                valueEdit.setVisibility(View.GONE);
                valueTv.setVisibility(View.VISIBLE);
                valueTv.setHint("请选择" + item.getTitle());
                valueTv.setTag(hashMap);
                inputViews.add(valueTv);
                break;
            case sw_control_type_select:
                ll1.setVisibility(View.VISIBLE);
                ll2.setVisibility(View.GONE);
                ll3.setVisibility(View.GONE);
                ll4.setVisibility(View.GONE);
                valueEdit.setVisibility(View.GONE);
                valueTv.setVisibility(View.VISIBLE);
                valueTv.setHint("请选择" + item.getTitle());
                valueTv.setTag(hashMap);
                inputViews.add(valueTv);
                break;
            case sw_control_type_linkform:
                ll1.setVisibility(View.GONE);
                ll2.setVisibility(View.GONE);
                ll3.setVisibility(View.VISIBLE);
                ll4.setVisibility(View.GONE);
                // The attribute's sub-attributes and its title go into a single-element list,
                // which becomes the nested adapter's data.
                List<OtherLinkFormListModel> list = new ArrayList<>();
                OtherLinkFormListModel linkFormListModel = new OtherLinkFormListModel();
                linkFormListModel.setList(item.getAttrs());
                linkFormListModel.setTitle(item.getTitle());
                list.add(linkFormListModel);
                // Registers the nested adapter under this row's current layout position, which is
                // where the addDetail click looks it up.
                initLinkFormList(linkFormList, list, holder.getLayoutPosition());
                linkFormList.setTag(hashMap);
                inputViews.add(linkFormList);
                break;
        }
        // 根据时间类型选择时间相应的事件
        final int rowDateMode = dateMode;
        // rowDateMode holds the mode this bind set, so each row's clicks use that row's mode; a
        // row whose case sets no mode captures whatever value the previous bind left in dateMode.
        startTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ChooseDate(startTime, totalTime, rowDateMode, "startDate");
            }
        });
        endTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (startTime.getText().toString().isEmpty()) {
                    ToastUtil.tip("请先选择开始时间");
                } else {
                    // startDateValue is shared by all rows, so it is reloaded from this row's
                    // start text before the end is picked; the shown text uses the same pattern
                    // that computeDuration parses.
                    startDateValue = startTime.getText().toString();
                    ChooseDate(endTime, totalTime, rowDateMode, "endDate");
                }
            }
        });
        totalTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The total is computed rather than picked, so a tap only warns when either end is
                // still empty and otherwise does nothing.
                if (startTime.getText().toString().isEmpty() || endTime.getText().toString().isEmpty()) {
                    ToastUtil.tip("请选择时间");
                }
            }
        });
        singleTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A single time has no total, so null is passed for the duration view; the
                // "single" type never reaches the code that uses it.
                ChooseDate(singleTime, null, rowDateMode, "single");
            }
        });

        // 处理点击事件
        valueTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hides the keyboard before the option window opens; the cast below means the
                // context given to the adapter must be an Activity.
                InputMethodManager imm = (InputMethodManager) context
                        .getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(((Activity) context).getWindow().getDecorView().getWindowToken(), 0);
                // With no options to offer, only a toast appears and the value stays empty.
                if (item.getControl_params() == null) {
                    ToastUtil.tip("数据为空");
                } else {
                    ChooseOtherApplyWindow window = new ChooseOtherApplyWindow(context, item.getControl_params());
                    window.setListener(new ChooseOtherApplyWindow.itemClickListener() {
                        @Override
                        public void onClick(String key, String value) {
                            // The label is shown and mapped back to its key, which getAttribute
                            // reads for SELECT rows.
                            valueTv.setText(value);
                            selectValues.put(value, key);
                        }
                    });
                    window.show();
                }

            }
        });

        TextView addDetail = holder.getView(R.id.addDetail);
        addDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Fetches the adapter that initLinkFormList stored under this row's position and
                // asks it to add an entry; rows of other types store no adapter.
                linkFormAdapters.get(holder.getLayoutPosition()).addCount();
            }
        });
    }

    /**
     * Creates a fresh vertical adapter for the nested list on each bind, replacing any adapter
     * already stored under the same position.
     */
    private void initLinkFormList(RecyclerView linkFormList, List<OtherLinkFormListModel> detailbeans, int layoutPosition) {
        ScrollLinearlayoutManager linearLayoutManager = new ScrollLinearlayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        linearLayoutManager.setmCanVerticalScroll(false);
        OtherLinkFormListAdapter adapter = new OtherLinkFormListAdapter(context, detailbeans);
        linkFormList.setLayoutManager(linearLayoutManager);
        linkFormList.setAdapter(adapter);
        // 配置嵌套recyclerview 不然用recyclerview嵌套,子recyclerview内部会滑动error！
        linkFormList.setNestedScrollingEnabled(false);
        // 记录下来，方便点击加号的时候使用
        linkFormAdapters.put(layoutPosition, adapter);

    }

    /**
     * Returns the values in the order the rows were bound. Returns null when the number of bound
     * inputs differs from the number of attributes, when a required text is empty, when any part
     * of a required date range is empty, or when a link form yields no data.
     */
    public List<OtherDataModel> getAttribute() {
        // For example, with 5 attributes but only 4 rows bound so far, the check sees 4 != 5 and
        // returns null without a toast.
        if (inputViews == null || inputViews.size() != attrs.size()) {
            return null;
        } else {
            List<OtherDataModel> datas = new ArrayList<>();
            // 获取option选项的内容
            for (View view : inputViews) {
                OtherDataModel model = new OtherDataModel();
                // Each tag holds one entry, so after the loop key and isMustFilled hold that
                // entry's id and flag.
                HashMap<String, Boolean> tag = (HashMap<String, Boolean>) view.getTag();
                String key = null;
                boolean isMustFilled = false;
                for (String s : tag.keySet()) {
                    key = s;
                    isMustFilled = tag.get(s);
                }
                model.setAttrid(key);
                model.setControlType(controlTypes.get(key));
                // EditText extends TextView, so edit boxes are read by this branch as well and get
                // the same required check.
                if (view instanceof TextView) {
                    String text = ((TextView) view).getText().toString();
                    if (isMustFilled && text.isEmpty()) {
                        ToastUtil.tip("必填信息填写不完整");
                        return null;
                    } else {
                        // 如果是下拉选择框，获取id
                        if (controlTypes.get(key).equals(sw_control_type_select)) {
                            // The shown label is swapped for the key stored when it was chosen; a
                            // label with no stored key gives a null value.
                            model.setValue(selectValues.get(text));
                        } else {
                            model.setValue(text);
                        }
                    }
                } else if (view instanceof EditText) {
                    String text = ((EditText) view).getText().toString();
                    if (isMustFilled && text.isEmpty()) {
                        ToastUtil.tip("必填信息填写不完整");
                        return null;
                    } else {
                        model.setValue(text);
                    }
                } else if (view instanceof LinearLayout) {
                    // Only the ll2 range container is added as a plain LinearLayout, so this
                    // branch handles the date-range rows.
                    LinearLayout v = (LinearLayout) view;
                    String text;
                    OtherDataModel.DateBean dateObj = new OtherDataModel.DateBean();
                    // Children 0, 2 and 4 are the start, end and total rows, and their second
                    // child holds the text. An empty part rejects the whole form when the
                    // attribute is marked required.
                    for (int i = 0; i < v.getChildCount(); i++) {
                        if (i == 0) {
                            text = ((TextView) ((LinearLayout) v.getChildAt(i)).getChildAt(1)).getText().toString();
                            if (isMustFilled && text.isEmpty()) {
                                ToastUtil.tip("必填信息填写不完整");
                                return null;
                            } else {
                                dateObj.setStart(text);
                            }
                        } else if (i == 2) {
                            text = ((TextView) ((LinearLayout) v.getChildAt(i)).getChildAt(1)).getText().toString();
                            if (isMustFilled && text.isEmpty()) {
                                ToastUtil.tip("必填信息填写不完整");
                                return null;
                            } else {
                                dateObj.setEnd(text);
                            }
                        } else if (i == 4) {
                            text = ((TextView) ((LinearLayout) v.getChildAt(i)).getChildAt(1)).getText().toString();
                            if (isMustFilled && text.isEmpty()) {
                                ToastUtil.tip("必填信息填写不完整");
                                return null;
                            } else {
                                dateObj.setDuration(text);
                            }
                        }
                    }
                    // The value here is an object holding start, end and duration instead of a
                    // string.
                    model.setValue(dateObj);
                } else if (view instanceof RecyclerView) {
                    // 如果是联表模式会有两层 recyclerview嵌套
                    OtherLinkFormListAdapter adapter = (OtherLinkFormListAdapter) ((RecyclerView) view).getAdapter();
                    List<OtherLinkFormListModel> linkDatas = adapter.getDatas();
                    // Unlike the required checks above, this return shows no toast.
                    if (linkDatas == null) {
                        return null;
                    } else {
                        model.setValue(linkDatas);
                    }
                }
                datas.add(model);
            }
            // Logs the whole result as JSON before returning it.
            LogUtil.e("values", new Gson().toJson(datas));
            return datas;

        }
    }

    // 权请参数类型的对应
    private void initControlTypes() {
        // If two attributes share an id, the later one's type overwrites the earlier one.
        for (OtherApplyViewModel.AttrsBean item : attrs) {
            if (item.getControl_type() != null) {
                controlTypes.put(item.getAttrid(), item.getControl_type());
            } else {
                controlTypes.put(item.getAttrid(), sw_control_type_text);
            }
        }
    }

    /**
     * Parses both values with the pattern of the current dateMode and turns their difference into
     * a text total, which the caller puts in the total view.
     */
    private String computeDuration(String startDate, String endDate, @Nullable TextView duration) throws ParseException {
        String mTimePattern = null;
        String totalTime = null;
        // dateMode was set by ChooseDate for the row being picked; these patterns match the ones
        // ChooseDate uses to store values, so stored values parse back.
        switch (dateMode) {
            case 1:
                mTimePattern = "yyyy-MM-dd";
                break;
            case 2:
                mTimePattern = "yyyy-MM-dd HH";
                break;
            case 3:
                mTimePattern = "yyyy-MM-dd HH:mm";
                break;
            case 4:
                mTimePattern = "yyyy-MM-dd a";
                break;
        }
        SimpleDateFormat sdf = new SimpleDateFormat(mTimePattern);
        // CommonUtil.CompareTime2 accepts equal times, so equal halves pass in mode 4. When it
        // returns false, the optional view is cleared back to its hint and null is returned.
        if (!CommonUtil.CompareTime2(startDate, endDate, sdf)) {
            // The callers pass the end view here, so a rejected end is cleared back to its hint,
            // and the total view then receives the null return.
            if (duration != null) {
                duration.setText(null);
                duration.setHint("请选择");
            }
            ToastUtil.tip("结束时间必须大于开始时间");
            return null;
        }
        Date startDateObj = sdf.parse(startDate);
        Date endDateObj = sdf.parse(endDate);
        long diff = endDateObj.getTime() - startDateObj.getTime();
        // Whole days come first, then the hours left over. Example: 1 day 2 h 30 min apart is 1590
        // minutes, so days is 1 and hours is 26 - 24 = 2.
        long days = diff / (1000 * 60 * 60 * 24);
        long hours = diff / (1000 * 60 * 60) - (days * 24);
        // still includes the minutes of whole days
        long minutes = diff / (1000 * 60) - hours * 60;
        // Dates count inclusively: the same start and end day gives 0 days, shown as 1天, and a
        // start with the next day as end gives 2天.
        if (dateMode == 1) {
            totalTime = days + 1 + "天";
        } else if (dateMode == 2) {
            if (days != 0) {
                totalTime = days + "天" + hours + "小时";
            } else {
                totalTime = hours + "小时";
            }
        } else if (dateMode == 3) {
            // Example: for 2 h 30 min, minutes = 150 - 120 = 30, giving 2小时30分; for 1 day 2 h 30
            // min, minutes = 1590 - 120 = 1470, and the last branch shows 1470 - 1440 = 30, giving
            // 1天2小时30分.
            if (days == 0) {
                totalTime = hours + "小时" + minutes + "分";
            } else if (hours == 0) {
                totalTime = minutes + "分";
            } else {
                totalTime = days + "天" + hours + "小时" + (minutes - days * 24 * 60) + "分";
            }
        } else if (dateMode == 4) {
            // With the AM/PM pattern a morning value parses to the start of the day and an
            // afternoon value to noon, so the left-over hours are 0 or 12. Counting is by half
            // days, inclusive: AM to AM on the same day gives 0.5天, AM to PM on the same day 1.0天,
            // AM to the next day's AM 1.5天, and AM to the next day's PM 2.0天.
            double dayPart;
            if (hours == 0) {
                dayPart = 0.5;
            } else {
                dayPart = 1.0;
            }
            double totalDays = days + dayPart;
            if (days != 0) {
                totalTime = totalDays + "天";
            } else {
                totalTime = dayPart + "天";
            }
        }
        // Logs only the whole-day count, not the text returned.
        LogUtil.e("totaltime", days + "天");
        return totalTime;
    }

    /**
     * Opens a date dialog seeded with today in GMT+08:00, then by mode either writes the value at
     * once (mode 1), opens the AM/PM window (mode 4) or opens a time dialog (other modes). The
     * type "startDate" or "endDate" also stores the value in the shared fields, and only an end
     * pick computes the total into duration.
     */
    public void ChooseDate(final TextView date, @Nullable final TextView duration, final int mode, final String type) {
        // Set before any dialog opens, because computeDuration reads this field rather than a
        // parameter.
        dateMode = mode;
        String mTimePattern = null;
        switch (mode) {
            case 1:
                mTimePattern = "yyyy-MM-dd";
                break;
            case 2:
                mTimePattern = "yyyy-MM-dd HH";
                break;
            case 3:
                mTimePattern = "yyyy-MM-dd HH:mm";
                break;
            case 4:
                mTimePattern = "yyyy-MM-dd a";
                break;
        }
        final SimpleDateFormat simpleDateFormat = new SimpleDateFormat(mTimePattern);
        // Only seeds the dialogs' initial year, month, day, hour and minute; parsing and
        // formatting use the formats' own time zone.
        final Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("GMT+08:00"));
        // 选择日期
        DatePickerDialog datePickerDialog = new DatePickerDialog(context,
                AlertDialog.THEME_HOLO_LIGHT, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, final int year, final int month, final int dayOfMonth) {
                // DatePicker months start at 0, so January arrives as 0 and is written as 1.
                final int realMonth = month + 1;
                // 选择日期之后
                if (mode == 1) {
                    Date dateValue = null;
                    try {
                        // The parse accepts a single-digit month and day such as 3 and 5, and
                        // format pads them to 03 and 05, so the shown text always matches the
                        // pattern.
                        dateValue = simpleDateFormat.parse(year + "-" + realMonth + "-" + dayOfMonth);
                    } catch (ParseException ex) {
                        ex.printStackTrace();
                    }
                    date.setText(simpleDateFormat.format(dateValue));
                    if (type.equals("startDate")) {
                        startDateValue = simpleDateFormat.format(dateValue);
                    } else if (type.equals("endDate")) {
                        endDateValue = simpleDateFormat.format(dateValue);
                        if (startDateValue != null && endDateValue != null) {
                            try {
                                // duration is used only on this end path, so the null passed for
                                // single times is never dereferenced.
                                duration.setText(computeDuration(startDateValue, endDateValue, date));
                            } catch (ParseException ex) {
                                ex.printStackTrace();
                            }
                        }
                    }
                } else {
                    if (mode == 4) {
                        // The window returns an AM/PM string that is appended to the picked date
                        // and parsed below.
                        ChooseAPmWindow window = new ChooseAPmWindow(context);
                        window.setListener(new ChooseAPmWindow.SureBackListener() {
                            @Override
                            public void sureBack(String dateValue) {
                                LogUtil.e("dateValue", dateValue);
                                try {
                                    // Parsed and stored with the AM/PM pattern, which is the same
                                    // pattern computeDuration uses in mode 4.
                                    SimpleDateFormat simpleDateFormat1 = new SimpleDateFormat("yyyy-MM-dd a");
                                    Date tsimpleDate = simpleDateFormat1.parse(year + "-" + realMonth + "-" + dayOfMonth + " " + dateValue);
                                    date.setText(simpleDateFormat.format(tsimpleDate));
                                    if (type.equals("startDate")) {
                                        startDateValue = simpleDateFormat1.format(tsimpleDate);
                                    } else if (type.equals("endDate")) {
                                        endDateValue = simpleDateFormat1.format(tsimpleDate);
                                        if (startDateValue != null && endDateValue != null) {
                                            try {
                                                duration.setText(computeDuration(startDateValue, endDateValue, date));
                                            } catch (ParseException ex) {
                                                ex.printStackTrace();
                                            }
                                        }
                                    }
                                } catch (ParseException ex) {
                                    ex.printStackTrace();
                                }
                            }
                        });
                        window.show();
                    } else {
                        TimePickerDialog timePickerDialog = new TimePickerDialog(context,
                                AlertDialog.THEME_HOLO_LIGHT, new TimePickerDialog.OnTimeSetListener() {
                            @Override
                            public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                                try {
                                    SimpleDateFormat simpleDateFormat1 = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                                    // Hour and minute are joined without padding, for example 9:5,
                                    // which the parse accepts; the stored form is padded to 09:05
                                    // and matches the mode 3 pattern.
                                    Date tsimpleDate = simpleDateFormat1.parse(year + "-" + realMonth + "-" + dayOfMonth + " " + hourOfDay + ":" + minute);
                                    // The shown text uses the row's own pattern, so in mode 2 the
                                    // view drops the minutes while the stored value keeps them.
                                    date.setText(simpleDateFormat.format(tsimpleDate));
                                    if (type.equals("startDate")) {
                                        startDateValue = simpleDateFormat1.format(tsimpleDate);
                                    } else if (type.equals("endDate")) {
                                        endDateValue = simpleDateFormat1.format(tsimpleDate);
                                        if (startDateValue != null && endDateValue != null) {
                                            try {
                                                duration.setText(computeDuration(startDateValue, endDateValue, date));
                                            } catch (ParseException ex) {
                                                ex.printStackTrace();
                                            }
                                        }
                                    }
                                } catch (ParseException ex) {
                                    ex.printStackTrace();
                                }
                            }
                        }, calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE),
                                mode == 4 ? false : true);
                        timePickerDialog.show();
                    }
                }
            }
        }, calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        // Showing the dialog returns at once; every write to the views and fields happens later in
        // the callbacks, after the user confirms.
        datePickerDialog.show();

    }
}
