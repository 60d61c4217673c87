/*
 * Collects a bid for one lease: the user picks a start date in a ChooseDateWindow and types a
 * duration. Submitting sends both, with the lease id and the stored user id, through
 * DetailPresenter.bid. Only getBidRes acts on the presenter's answers, showing a toast and popping
 * this fragment off the back stack; the other IDetailView callbacks are empty. onCreateView reads
 * the arguments, creates the presenter and binds the views before anything can be clicked, and
 * onDestroyView releases the bindings.
 */
package com.garvoro.dd.gcc.Fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.garvoro.dd.R;
import com.garvoro.dd.base.Application.MainApp;
import com.garvoro.dd.base.Utils.CommonUtil;
import com.garvoro.dd.base.Utils.PreferenceOpenHelper;
import com.garvoro.dd.gcc.Contract.DetailContract;
import com.garvoro.dd.gcc.Model.RentModel;
import com.garvoro.dd.gcc.Presenter.DetailPresenter;
import com.garvoro.dd.gcc.Window.ChooseDateWindow;

import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class EditBidFragment extends Fragment implements DetailContract.IDetailView {
    @BindView(R.id.img_back)
    ImageView mImgBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_date)
    TextView mTvDate;
    @BindView(R.id.et_duration)
    EditText mEtDuration;
    @BindView(R.id.btn_login)
    Button mBtn;
    private PreferenceOpenHelper preferenceHelper;
    private String leaseId;
    /**
     * Empty until a date is picked, which keeps the submit check failing; afterwards it holds the
     * exact string the date window returned.
     */
    private String startTime = "";
    private DetailPresenter presenter;
    Unbinder butterKnifeUnbinder;

    /**
     * leaseId is kept in the fragment arguments and sent as "leaseid" with the bid.
     */
    public static EditBidFragment getInstance(String leaseId) {
        EditBidFragment view = new EditBidFragment();
        Bundle args = new Bundle();
        args.putString("leaseId", leaseId);
        view.setArguments(args);
        return view;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.window_edit_bid, container, false);
        // Without arguments leaseId stays null.
        if (getArguments() != null) {
            leaseId = getArguments().getString("leaseId");
        }
        preferenceHelper = new PreferenceOpenHelper(MainApp.getContext(), "user");
        presenter = new DetailPresenter(MainApp.getContext(), this);
        // Binding must come before initTitle, which writes to mTvTitle.
        butterKnifeUnbinder = ButterKnife.bind(this, view);
        initTitle();
        return view;
    }

    private void initTitle() {
        mTvTitle.setText("投标信息确认");
    }

    @OnClick({R.id.img_back, R.id.tv_date, R.id.btn_login})
    public void viewsOnClick(View view){
        // Views are matched against the bound fields, so this works only while the bindings are in
        // place.
        if (view == mImgBack) {
            getFragmentManager().popBackStack();
        } else if (view == mTvDate) {
            CommonUtil.hiddenSoftInput(getActivity());
            ChooseDateWindow dateWindow = new ChooseDateWindow(getActivity());
            // The callback writes the picked string to both the label and startTime, the value
            // later sent as start_time.
            dateWindow.setTimeBack(new ChooseDateWindow.DateBackListener() {
                @Override
                public void callBack(String dateStr) {
                    mTvDate.setText(dateStr);
                    startTime = dateStr;
                }
            });
            dateWindow.show();
        } else if (view == mBtn) {
            CommonUtil.hiddenSoftInput(getActivity());
            // This local shadows the field and holds the duration text, while this.startTime below
            // is the picked date. Both must be non-empty, so a picked date with no duration typed
            // stops here with a toast.
            String startTime = mEtDuration.getText().toString();
            if (startTime.isEmpty() || this.startTime.isEmpty()) {
                CommonUtil.showToast(MainApp.getContext(),"请填写完整信息");
                return;
            }
            // Values go out as strings in a JSON object; the user id falls back to an empty string
            // when none is stored.
            HashMap<String, String> params = new HashMap<>();
            params.put("leaseid", leaseId);
            params.put("userid", preferenceHelper.getString("userId", ""));
            params.put("start_time", this.startTime);
            params.put("duration", startTime);
            String json = new Gson().toJson(params);
            RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
            presenter.bid(body);
        }
    }

    @Override
    public void onSuccessful(RentModel data) {

    }

    @Override
    public void getListData(List<RentModel> data) {

    }

    @Override
    public void getOnlineRes() {

    }

    @Override
    public void getOfflineRes() {

    }

    @Override
    public void getDeleteRes() {

    }

    @Override
    public void getSendRes() {

    }

    @Override
    public void getBidRes() {
        // The toast uses the application context, so it still shows if the fragment has been
        // detached.
        CommonUtil.showToast(MainApp.getContext(), "操作成功！");
        // The answer can arrive after the fragment has left its activity, when getFragmentManager
        // returns null; popping is then skipped.
        if (getFragmentManager() == null) {
            return;
        }
        getFragmentManager().popBackStack();
    }

    @Override
    public void getBidConfirmRes() {

    }

    @Override
    public void onFaild(String str) {

    }

    @Override
    public void LoadComplete(boolean isMore) {

    }

    /**
     * 隐藏软键盘
     */
    public static void hideSoftKeyboard(Context context, List<View> viewList) {
        // A null list does nothing; each view's window token is passed so that the keyboard tied
        // to that window is hidden.
        if (viewList != null) {
            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            for (View view : viewList) {
                imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound views and their click listeners; a second unbind on the same binding
        // throws IllegalStateException.
        butterKnifeUnbinder.unbind();
    }
}
