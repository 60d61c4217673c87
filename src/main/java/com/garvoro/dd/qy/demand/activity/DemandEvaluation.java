/*
 * Lets the demand side rate an order on four rating bars plus free text and submit the evaluation
 * through EvaluationPresenter. Each rating bar's listener stores its latest value as a string
 * field. commentOnClick submits only when all four are set and otherwise prompts for scores.
 * submitEvaluation packs the four scores, the text and the intent's "ordersid" into a JSON body. A
 * success reply sets result 1001 and closes the screen, while a failure only shows its message so
 * the user can submit again.
 */
package com.garvoro.dd.qy.demand.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.hedgehog.ratingbar.RatingBar;
import com.jaeger.library.StatusBarUtil;
import com.garvoro.dd.R;
import com.garvoro.dd.base.Model.BaseResultModel;
import com.garvoro.dd.qy.demand.base.BaseActivity;
import com.garvoro.dd.qy.demand.contract.EvaluationContract;
import com.garvoro.dd.qy.demand.presenter.EvaluationPresenter;
import com.garvoro.dd.qy.demand.utils.LogUtil;
import com.garvoro.dd.qy.demand.utils.ToastUtil;

import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 需求方评价招投标
 */
public class DemandEvaluation extends BaseActivity implements EvaluationContract.EvaluationView {
    @BindView(R.id.qy_demand_orderDetails_toolBar)
    Toolbar toolbar;
    @BindView(R.id.demand_comment_commitBtn)
    Button demandCommentCommitBtn;
    @BindView(R.id.demand_evaluation_projectName)
    TextView demandEvaluationProjectName;
    @BindView(R.id.evalution_detail_edit)
    EditText evalutionDetailEdit;
    @BindView(R.id.evaluation_projectQuality_ratingBar)
    RatingBar evaluationProjectQualityRatingBar;
    @BindView(R.id.evaluation_projectProgress_ratingBar)
    RatingBar evaluationProjectProgressRatingBar;
    @BindView(R.id.evaluation_materialQuality_ratingBar)
    RatingBar evaluationMaterialQualityRatingBar;
    @BindView(R.id.evaluation_serviceAttitude_ratingBar)
    RatingBar evaluationServiceAttitudeRatingBar;

    /**
     * Typed as the contract interface and created anew in each submitEvaluation call, so it stays
     * null until the first submit.
     */
    private
    EvaluationContract.EvaluationPresenter presenter;


    /**
     * Each holds String.valueOf of its bar's last rating, e.g. a rating of 4 is stored as "4.0"
     * and 3.5 as "3.5".
     */
    private String projectQualityScore;
    private String progressScore;
    private String materialQualityScore;
    private String serviceAttitudeScore;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.qy_demand_act_evaluation);
        StatusBarUtil.setColor(this, getResources().getColor(R.color.app_main2), 0);
        ButterKnife.bind(this);
        initRatingBars();
        initToolbar();
    }

    private void initRatingBars() {
        // The project name is only displayed and is not part of the submitted body.
        demandEvaluationProjectName.setText(getIntent().getStringExtra("project_name"));
        evaluationProjectQualityRatingBar.setOnRatingChangeListener(new RatingBar.OnRatingChangeListener() {
            @Override
            public void onRatingChange(float RatingCount) {
                projectQualityScore = String.valueOf(RatingCount);
                LogUtil.e("comment1",projectQualityScore);
            }
        });
        evaluationProjectProgressRatingBar.setOnRatingChangeListener(new RatingBar.OnRatingChangeListener() {
            @Override
            public void onRatingChange(float RatingCount) {
                progressScore = String.valueOf(RatingCount);
                LogUtil.e("comment2",progressScore);
            }
        });
        evaluationMaterialQualityRatingBar.setOnRatingChangeListener(new RatingBar.OnRatingChangeListener() {
            @Override
            public void onRatingChange(float RatingCount) {
                materialQualityScore = String.valueOf(RatingCount);
                LogUtil.e("comment3",materialQualityScore);
            }
        });
        evaluationServiceAttitudeRatingBar.setOnRatingChangeListener(new RatingBar.OnRatingChangeListener() {
            @Override
            public void onRatingChange(float RatingCount) {
                serviceAttitudeScore = String.valueOf(RatingCount);
                LogUtil.e("comment4",serviceAttitudeScore);
            }
        });
    }

    private void initToolbar() {
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @OnClick(R.id.demand_comment_commitBtn)
    public void commentOnClick() {
        // a score stays null until its rating bar has been touched
        if(projectQualityScore != null && !projectQualityScore.isEmpty()
                && progressScore != null && !progressScore.isEmpty()
                && materialQualityScore != null && !materialQualityScore.isEmpty()
                && serviceAttitudeScore != null && !serviceAttitudeScore.isEmpty()) {
            submitEvaluation();
        }else {
            ToastUtil.tip("请给予评分");
        }
    }

    private void submitEvaluation() {
        presenter = new EvaluationPresenter(this,this);
        HashMap<String, String> params = new HashMap<>();
        // Key-to-score mapping: comment_gczl takes project quality, comment_clzl material quality,
        // comment_gcjd progress and comment_fwtd service attitude; swapping a line would send a
        // score under another category's key.
        params.put("comment_gczl", projectQualityScore);
        params.put("comment_clzl", materialQualityScore);
        params.put("comment_gcjd", progressScore);
        params.put("comment_fwtd", serviceAttitudeScore);
        // An empty comment box is sent as an empty string, since the text is not checked before
        // submitting.
        params.put("comment_desc", evalutionDetailEdit.getText().toString());
        // Comes from the launching intent; if the extra is absent, getStringExtra yields null for
        // this value.
        params.put("ordersid", getIntent().getStringExtra("ordersid"));
        String jsonString = new Gson().toJson(params);
        LogUtil.e("json", jsonString);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonString);
        presenter.commentTender(requestBody);
    }

    @Override
    public void showTip(String tip) {
        ToastUtil.tip(tip);
    }

    @Override
    public void onSuccessful(BaseResultModel data) {
        ToastUtil.tip("评价成功");
        setResult(1001);
        finish();
    }

    @Override
    public void onFaild(String failInfo) {
        ToastUtil.tip(failInfo);
    }

    @Override
    public void LoadComplete(boolean isFinishing) {

    }
}
