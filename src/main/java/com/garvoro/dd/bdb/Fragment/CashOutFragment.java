/*
 * Lets the user withdraw wallet balance to an account they enter. The balance comes in through
 * getInstance's arguments, and a commit click checks the amount against it. It then builds a
 * DealModel with the saved userId, turns it into a JSON body with Gson and hands it to
 * WalletPresenter. The presenter's success answer returns through onSuccessful, which opens a
 * dialog that pops back to the previous screen. The pay-type checkboxes set payType and the
 * account hint, and the record link replaces fl_menu with CashRecordFragment on the back stack.
 */
package com.garvoro.dd.bdb.Fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.InputType;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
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
import com.garvoro.dd.base.Window.BaseChooseWindow;
import com.garvoro.dd.bdb.Contract.WalletContract;
import com.garvoro.dd.bdb.Model.DealModel;
import com.garvoro.dd.bdb.Presenter.WalletPresenter;
import com.garvoro.dd.bdb.widget.XEditText;

import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 余额提现---包含提现记录
 */

public class CashOutFragment extends Fragment implements WalletContract.IWalletView {

    @BindView(R.id.img_back)
    ImageView mImgBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.bank_info)
    TextView mBankInfo;
    @BindView(R.id.rl_bank_info)
    RelativeLayout mRlBankInfo;
    @BindView(R.id.xet_get_money)
    XEditText mXetGetMoney;
    @BindView(R.id.tv_get_all)
    TextView mTvGetAll;
    @BindView(R.id.et_cash_account)
    EditText mEtCashAccount;
    @BindView(R.id.tv_cash_name)
    EditText mTvCashName;
    @BindView(R.id.iv_bank_logo)
    ImageView mIvBankLogo;
    @BindView(R.id.tv_bank_name)
    TextView mTvBankName;
    @BindView(R.id.cbs_account_money)
    CheckBox mCbsAccountMoney;
    @BindView(R.id.ll_account_money)
    LinearLayout mLlAccountMoney;
    @BindView(R.id.cbs_alipay)
    CheckBox mCbsAlipay;
    @BindView(R.id.ll_alipay)
    LinearLayout mLlAlipay;
    @BindView(R.id.cbs_wechat)
    CheckBox mCbsWechat;
    @BindView(R.id.ll_wechat)
    LinearLayout mLlWechat;
    @BindView(R.id.btn_commit)
    Button mBtnCommit;
    @BindView(R.id.tx_record)
    TextView mTxRecord;
    /**
     * Set from the amount field on each commit click and read only within that click.
     */
    private String inputMoney;
    /**
     * Kept as the string passed to getInstance; it is parsed with Double.valueOf only when the
     * commit checks reach the balance comparison.
     */
    private String balance;
    Unbinder unbinder;
    /**
     * 1 is the Alipay choice and 2 the WeChat one; it starts at 1, and only 1 leads to a request
     * on commit.
     */
    private int payType = 1;
    private PreferenceOpenHelper preferences;
    private WalletPresenter walletPresenter;
    /**
     * balance is kept in the fragment arguments and read back in onCreateView. It is shown in the
     * hint, copied in by tv_get_all, and used as the upper limit for the amount.
     */
    public static CashOutFragment getInstance(String balance) {
        CashOutFragment fragment = new CashOutFragment();
        Bundle args = new Bundle();
        args.putString("balance", balance);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = getActivity().getLayoutInflater().inflate(R.layout.fragment_cash_out,
                (ViewGroup) getActivity().findViewById(R.id.fl_menu), false);
        unbinder = ButterKnife.bind(this, view);
        // Arguments survive fragment recreation, so balance is restored from here each time the
        // view is built.
        if (getArguments() != null) {
            balance = getArguments().getString("balance");
        }
        // Opens the "user" preferences, which supply userId for the request.
        preferences = new PreferenceOpenHelper(MainApp.getContext(), "user");
        // The presenter gets this fragment as its IWalletView, so its answers arrive in
        // onSuccessful and the other overrides below.
        walletPresenter = new WalletPresenter(MainApp.getContext(), this);
        initViews();
        return view;
    }

    /**
     * 初始化界面
     */
    private void initViews() {
        mTvTitle.setText("提现");
        // Builds the amount hint; e.g. a balance of "100" shows 可用金额100元, sized 20 sp over its
        // whole length.
        SpannableString ss = new SpannableString("可用金额" + balance + "元");//定义hint的值
        AbsoluteSizeSpan ass = new AbsoluteSizeSpan(20, true);//设置字体大小 true表示单位是sp
        ss.setSpan(ass, 0, ss.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mXetGetMoney.setHint(ss);
        mXetGetMoney.setHintTextColor(MainApp.getContext().getResources().getColor(R.color.gray_line));
        // Limits the keyboard to digits and a decimal point; the commit checks still parse the
        // text.
        mXetGetMoney.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
    }

    @OnClick({R.id.img_back, R.id.rl_bank_info, R.id.tv_get_all, R.id.btn_commit,R.id.ll_alipay,R.id.ll_wechat,R.id.cbs_wechat,R.id.tx_record})
    public void viewsOnClick(View view) {
        if (view == mImgBack) {
            getFragmentManager().popBackStack();
        } else if (view == mRlBankInfo) {
            // Only shows a placeholder toast; no bank selection happens.
            CommonUtil.showToast(MainApp.getContext(), "onClick");
        } else if (view == mTvGetAll) {
            // Copies the whole balance into the amount field, which then equals the limit and
            // passes the balance check.
            mXetGetMoney.setText(balance);
        } else if(view == mBtnCommit){
            inputMoney = mXetGetMoney.getText().toString();
            // Checks run in this order and stop at the first failure: empty amount, empty name or
            // account, non-numeric amount, zero, above balance, negative. A negative amount passes
            // the balance check and is caught only by the last one.
            if(CommonUtil.ifValueWasEmpty(inputMoney)){
                CommonUtil.showToast(MainApp.getContext(),"请输入您要提现的金额");
            }else if(CommonUtil.isInputEmpty(mEtCashAccount,mTvCashName)){
                CommonUtil.showToast(MainApp.getContext(),"请输入您的姓名和账号");
            }else if(!isNumber(inputMoney)){
                CommonUtil.showToast(MainApp.getContext(),"请输入您要提现的金额");
            }else if(Double.valueOf(inputMoney) == 0){
                CommonUtil.showToast(MainApp.getContext(),"您当前提现金额为0，请重新输入");
            }else if(Double.valueOf(balance)<Double.valueOf(inputMoney)){
                CommonUtil.showToast(MainApp.getContext(),"您当前提现金额大于钱包余额，请重新输入");
            } else if(Double.valueOf(inputMoney)<0){
                CommonUtil.showToast(MainApp.getContext(),"提现金额不能为负数，请重新输入");
            }else {//符合要求执行提现业务，只处理支付宝提现
                // With payType 2 all checks can pass and nothing is sent, since only the Alipay
                // type builds a request.
                if(payType==1){
                    DealModel model = new DealModel();
                    model.setMoney(Double.valueOf(inputMoney));
                    // Falls back to an empty userId when none is saved in the preferences.
                    model.setUserid(preferences.getString("userId",""));
                    model.setAccount(mEtCashAccount.getText().toString());
                    model.setReal_name(mTvCashName.getText().toString());
                    model.setType(payType);
                    Gson gson = new Gson();
                    String jsonString = gson.toJson(model);
                    // Gson writes the model's fields into the JSON text sent as the body.
                    RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),jsonString);
                    walletPresenter.onCastOut(requestBody);
                }
            }
        }else if(view ==mCbsAlipay){
            // Clearing all three boxes first leaves only the tapped one checked.
            resetPayChecks();
            mCbsAlipay.setChecked(true);
            mEtCashAccount.setHint("请输入支付宝账号");
            payType=1;
        }else if(view == mCbsWechat){
            resetPayChecks();
            mCbsWechat.setChecked(true);
            mEtCashAccount.setHint("请输入微信手机号");
            payType=2;
        }else if(view == mTxRecord){
            // Replaces this fragment in fl_menu and adds the change to the back stack, so going
            // back from the record list returns here.
            CashRecordFragment fragment = new CashRecordFragment();
            android.support.v4.app.FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
            fragmentTransaction.replace(R.id.fl_menu, fragment).addToBackStack(null);
            fragmentTransaction.commit();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onSuccessful(DealModel model) {
        // Any successful answer shows the confirmation, and closing it pops this screen.
        showDialog1();
    }

    /**
     * Left empty, so a failed withdrawal shows no message here.
     */
    @Override
    public void onFaild(String msg) {
    }
    /**
     * The list callbacks of the wallet contract have nothing to show on this screen.
     */
    @Override
    public void LoadComplete(boolean isLoadMore){}
    @Override
    public void getDatas(List<DealModel> models,boolean isLoadMore){}
    private void resetPayChecks() {
        mCbsAlipay.setChecked(false);
        mCbsWechat.setChecked(false);
        mCbsAccountMoney.setChecked(false);
    }
    /**
     * Counts as a number any string Double.valueOf accepts, including one with surrounding spaces
     * or in exponent form such as "1e2".
     */
    private boolean isNumber(String value) {
        try {
            Double.valueOf(value);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }
    public void showDialog1() {
        // Tells the user the money arrives within 24 hours; sureBack then pops this fragment off
        // the back stack.
        BaseChooseWindow chooseWindow = new BaseChooseWindow(getActivity(),"系统提示", "提现成功！款项将在24小时内到账，敬请留意。");
        chooseWindow.setListener(new BaseChooseWindow.SureBackListener() {
            @Override
            public void sureBack() {
                getFragmentManager().popBackStack();
            }
        });
        chooseWindow.show();
    }
}
