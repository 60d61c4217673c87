/*
 * Shows the logged-in worker's verification details: name, ID number, certificate text, service
 * time, area and skills, plus two swipeable image pagers. onCreateView inflates and binds the
 * layout, creates the presenter and preference helper, sets the title, then sends a JSON request
 * with the stored user id through the presenter. The presenter answers through onSuccessful, which
 * fills the text views and builds the pagers from the image paths in the returned EngineerModel.
 * onDestroyView unbinds the views, so a reply arriving afterwards finds the fields null and is
 * ignored.
 */
package com.garvoro.dd.bdb.Fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.garvoro.dd.R;
import com.garvoro.dd.base.Application.MainApp;
import com.garvoro.dd.base.Utils.PreferenceOpenHelper;
import com.garvoro.dd.qy.demand.anim.ZoomOutPageTransformer;
import com.garvoro.dd.bdb.Adapter.MyPagerAdapter;
import com.garvoro.dd.bdb.Contract.WorkerProveContract;
import com.garvoro.dd.bdb.Model.EngineerModel;
import com.garvoro.dd.bdb.Model.MediaModel;
import com.garvoro.dd.bdb.Presenter.WorkerProvePresenter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class WorkerProveFragment extends Fragment implements WorkerProveContract.IProveView {

    /**
     * Returned by ButterKnife.bind and released in onDestroyView; its unbind throws if called
     * twice.
     */
    Unbinder binding;

    @BindView(R.id.img_back)
    ImageView mImgBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_real_name)
    TextView mTvRealName;
    @BindView(R.id.tv_id_number)
    TextView mTvIdNumber;
    @BindView(R.id.viewpager)
    ViewPager mViewpager;
    @BindView(R.id.ll_pic)
    RelativeLayout mLlPic;
    @BindView(R.id.tv_prove)
    TextView mTvProve;
    @BindView(R.id.tv_prove_desc)
    TextView mTvProveDesc;
    @BindView(R.id.viewpager2)
    ViewPager mViewpager2;
    @BindView(R.id.ll_pic2)
    RelativeLayout mLlPic2;
    @BindView(R.id.sv2)
    ScrollView mSv2;
    @BindView(R.id.tv_work_time)
    TextView mTvWorkTime;
    @BindView(R.id.tv_work_area)
    TextView mTvWorkArea;
    @BindView(R.id.tv_work_skill)
    TextView mTvWorkSkill;

    /**
     * Created per view and passed this fragment as the view callback, so its results come back
     * through onSuccessful.
     */
    private WorkerProvePresenter presenter;
    private PreferenceOpenHelper preferenceHelper;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The id_content container only supplies layout parameters; attachToRoot is false, so the
        // view is returned unattached for the fragment to add.
        View view = getActivity().getLayoutInflater().inflate(R.layout.fragment_worker_prove, (ViewGroup) getActivity().findViewById(R.id.id_content), false);
        // Binding has to come first, since initViews and later onSuccessful write to the bound
        // fields, and the presenter and preference helper must exist before requestProveInfo uses
        // them.
        binding = ButterKnife.bind(this, view);
        presenter = new WorkerProvePresenter(MainApp.getContext(), this);
        preferenceHelper = new PreferenceOpenHelper(MainApp.getContext(), "user");
        initViews();
        requestProveInfo();
        return view;
    }

    private void initViews() {
        mTvTitle.setText("我的认证信息");
        // Scrolls the outer scroll view to its top-left corner.
        mSv2.smoothScrollTo(0, 0);
    }

    private void requestProveInfo() {
        // The body is a one-key JSON object, {"userid": <stored id>}, read from the "user"
        // preferences under "userId", with the helper's default when nothing is stored.
        Map<String, String> params = new HashMap<>();
        params.put("userid", preferenceHelper.getString("userId", ""));
        Gson gson = new Gson();
        String jsonValue = gson.toJson(params);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonValue);

        presenter.getProveInfo(body);
    }

    /**
     * Wraps each path in a MediaModel in list order, so the page index equals the index in data;
     * an empty list gives a pager with no pages.
     */
    private void setupMediaPager(List<String> data, ViewPager viewPager, RelativeLayout view) {
        List<MediaModel> list = new ArrayList<>();
        for (String str : data) {
            MediaModel mediaModel = new MediaModel();
            mediaModel.setPath(str);
            list.add(mediaModel);
        }
        // Turning off clipping on both the pager and its container lets the neighbouring pages
        // draw beside the current one instead of being cut at the pager's bounds.
        viewPager.setClipChildren(false);
        view.setClipChildren(false);
        MyPagerAdapter myPagerAdapter = new MyPagerAdapter(list, getActivity());
        viewPager.setAdapter(myPagerAdapter);
        viewPager.setPageTransformer(true, new ZoomOutPageTransformer());
        // Keeps up to five pages on each side of the current one alive, so the visible side pages
        // are not destroyed and rebuilt while swiping.
        viewPager.setOffscreenPageLimit(5);
        mViewpager.setPageMargin(50);

        // Forward touches on the container to the pager so the side pages can be swiped too
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returns whatever the pager reports, so the container claims the gesture only
                // when the pager handled it.
                return viewPager.dispatchTouchEvent(event);
            }
        });
    }

    @OnClick(R.id.img_back)
    public void viewsOnClick(View view) {
        // Only img_back is bound to this method, and the comparison confirms it before closing the
        // hosting activity.
        if (view == mImgBack) {
            getActivity().finish();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this every bound field is null, which is what the check in onSuccessful relies on.
        binding.unbind();
    }

    @Override
    public void onSuccessful(EngineerModel engineerModel) {
        // A reply can arrive after onDestroyView has unbound the views; the null field shows that
        // and the method returns before touching any view.
        if (mTvRealName == null) {
            return;
        }
        mTvRealName.setText(engineerModel.getName());
        mTvIdNumber.setText(engineerModel.getIdcardno());
        mTvProve.setText(engineerModel.getCertificate_ids_name());
        mTvProveDesc.setText(engineerModel.getCertificate_desc());
        mTvWorkTime.setText(engineerModel.getService_time());
        mTvWorkArea.setText(engineerModel.getService_area());
        mTvWorkSkill.setText(engineerModel.getService_skills());

        // The first pager always receives exactly two entries, the first and second ID card media
        // paths, in that order.
        List<String> list = new ArrayList<>();
        list.add(engineerModel.getIdcardno_media1_path());
        list.add(engineerModel.getIdcardno_media2_path());
        setupMediaPager(list, mViewpager, mLlPic);

        // A null or empty certificate list returns here, so mLlPic2 is made visible only when
        // there is at least one certificate image to show.
        if (engineerModel.getCertificate_medias() == null || engineerModel.getCertificate_medias().size() == 0) {
            return;
        }
        mLlPic2.setVisibility(View.VISIBLE);
        setupMediaPager(engineerModel.getCertificate_medias(), mViewpager2, mLlPic2);
    }

    @Override
    public void onFaild(String msg) {
    }

    @Override
    public void LoadComplete(boolean loadingflag) {
    }
}
