/*
 * Builds the app's home screen and routes the user from it to role switching, service ordering,
 * news and other modules. initView binds the views and calls init, which reads the "user"
 * preference file and starts four independent presenter requests: version check, problem-type
 * dictionary, news list, and (from onResume) the unread-message count. Each callback fills its own
 * views. The role buttons set curRole and call switchRole. MyCharacterPresenter then answers
 * through this fragment's IChaView methods, and needAuth uses curRole plus the stored qy_role and
 * qy_role_status to show an audit message, open a certification or binding screen, or swap in a
 * fragment.
 */
package com.garvoro.dd.bdb.Fragment;

import android.app.Dialog;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.design.widget.NavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.jaeger.library.StatusBarUtil;
import com.garvoro.dd.R;
import com.garvoro.dd.Team.Activity.TeamMainActivity;
import com.garvoro.dd.answer.Activity.AnswerMainActivity;
import com.garvoro.dd.base.Adapter.RecyclerAdapter;
import com.garvoro.dd.base.Application.MainApp;
import com.garvoro.dd.base.Model.BaseResultModel;
import com.garvoro.dd.base.Utils.CommonUtil;
import com.garvoro.dd.base.Utils.Const;
import com.garvoro.dd.base.Utils.Glides;
import com.garvoro.dd.base.Utils.PreferenceOpenHelper;
import com.garvoro.dd.base.Window.BadgeView;
import com.garvoro.dd.base.Window.BaseChooseWindow;
import com.garvoro.dd.bdb.Activity.InviteFriendActivity;
import com.garvoro.dd.bdb.Activity.MainActivity;
import com.garvoro.dd.bdb.Activity.MenuActivity;
import com.garvoro.dd.bdb.Activity.NewOrderActivity;
import com.garvoro.dd.bdb.Adapter.ChooseTypeAdapter;
import com.garvoro.dd.bdb.Contract.GetKindContract;
import com.garvoro.dd.bdb.Contract.MainContract;
import com.garvoro.dd.bdb.Contract.MyCharacterContract;
import com.garvoro.dd.bdb.Model.AppversionModel;
import com.garvoro.dd.bdb.Model.DictModel;
import com.garvoro.dd.bdb.Model.EngineerModel;
import com.garvoro.dd.bdb.Model.ServiceOrderModel;
import com.garvoro.dd.bdb.Model.UserModel;
import com.garvoro.dd.bdb.Presenter.GetKindPresenter;
import com.garvoro.dd.bdb.Presenter.MainPresenter;
import com.garvoro.dd.bdb.Presenter.MyCharacterPresenter;
import com.garvoro.dd.bdb.Service.MyIntentService;
import com.garvoro.dd.bdb.Service.RxApiManager;
import com.garvoro.dd.bdb.widget.UpdateWindow;
import com.garvoro.dd.circle.Activity.NewsDetailActivity;
import com.garvoro.dd.circle.Adapter.NewsListAdapter;
import com.garvoro.dd.circle.Contract.NewsListCotract;
import com.garvoro.dd.circle.Model.NewsDetailModel;
import com.garvoro.dd.circle.Presenter.NewsListPresenter;
import com.garvoro.dd.gcc.Activity.GccMainActivity;
import com.garvoro.dd.qy.demand.activity.DemandApproveCompany;
import com.garvoro.dd.qy.demand.activity.DemandBindCompany;
import com.garvoro.dd.qy.demand.activity.DemandCompanyCertification;
import com.garvoro.dd.qy.demand.activity.DemandCompanyIntroduce;
import com.garvoro.dd.qy.demand.activity.DemandEmployeeMsg;
import com.garvoro.dd.qy.demand.activity.DemandWaitTender;
import com.garvoro.dd.qy.demand.base.BaseFragment;
import com.garvoro.dd.qy.demand.contract.CompanyCertificationContract;
import com.garvoro.dd.qy.demand.model.TendersCompanyModel;
import com.garvoro.dd.qy.demand.presenter.CompanyCertificationPresenter;
import com.garvoro.dd.qy.demand.utils.CommonUtils;
import com.garvoro.dd.qy.demand.utils.FileIntentUtil;
import com.garvoro.dd.qy.demand.utils.LoadingDialog;
import com.garvoro.dd.qy.demand.utils.LogUtil;
import com.garvoro.dd.qy.demand.utils.ToastUtil;
import com.garvoro.dd.qy.demand.weight.TagTextView;
import com.garvoro.dd.qy.demand.weight.ToolBarForScrollView;
import com.garvoro.dd.wz.Activity.WZSellerCheckActivity;
import com.garvoro.dd.wz.Util.BannerImageLoader;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.listener.OnBannerListener;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Implements the drawer item listener and MyCharacterContract.IChaView, so MyCharacterPresenter
 * delivers its results to onSuccessful, onFaild, needAuth and getTypeResult on this fragment.
 */
public class NewMainFragment extends BaseFragment implements NavigationView.OnNavigationItemSelectedListener, MyCharacterContract.IChaView {
    @BindView(R.id.drawer_layout)
    DrawerLayout drawer;
    @BindView(R.id.nav_view)
    NavigationView nav;
    /**
     * Opened on the "user" preference file in init. Every role decision, request body and drawer
     * header value reads from it, so it must exist before any click handler or presenter callback
     * runs.
     */
    private PreferenceOpenHelper prefs;
    /**
     * Created once in init and shared by switchRole and checkUserType. Its answers come back
     * through this fragment's IChaView callbacks, not through a separate listener.
     */
    private MyCharacterPresenter presenter;

    /**
     * A snapshot of the stored role taken once in init. The drawer header uses this value, so a
     * later write to the "role" preference is not seen here until the fragment is rebuilt.
     */
    private String role;
    /**
     * Shown by switchRole. It is dismissed in onSuccessful, onFaild, needAuth and the local
     * role-switch paths, so every server outcome closes it.
     */
    private Dialog loadingDialog;
    @BindView(R.id.main_banner)
    Banner banner;
    @BindView(R.id.new_banner)
    Banner newBanner;
    @BindView(R.id.parent_lv)
    ListView pLv;
    @BindView(R.id.child_lv)
    TagTextView cLv;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.toolbarScrollView)
    ToolBarForScrollView scrollView;
    @BindView(R.id.ll_banner3)
    LinearLayout ll_banner3;
    @BindView(R.id.rl_banner_manager)
    RelativeLayout mIvManager;
    private Menu menu;
    private LinearLayout personalLayout;
    private CircleImageView headImage;
    private TextView nameText;
    private TextView switchCharacterText;
    /**
     * Set by the version callback just before showUpdateDialog. The dialog's download button later
     * passes it to the download service, so it stays null until a newer version has been reported.
     */
    private String downloadUrl;

    /**
     * Backs the category ListView. Its pressed position is what the highlighted row shows, and it
     * is kept in step with subTypes by the item click handler.
     */
    private ChooseTypeAdapter categoryAdapter;
    private ChooseTypeAdapter problemAdapter;
    @BindView(R.id.iv_my_msg)
    ImageView msg;
    @BindView(R.id.dlRecycler)
    RecyclerView mXrvList;
    private NewsListAdapter newsAdapter;
    /**
     * Created lazily on the first message-count result and then reused, so later refreshes only
     * change the count instead of stacking new badges on the icon.
     */
    private BadgeView badgeView;
    @BindView(R.id.tv_family)
    TextView mTvFamily;
    @BindView(R.id.tv_com)
    TextView mTvCom;
    @BindView(R.id.tv_store)
    TextView mTvStore;
    @BindView(R.id.tv_manager)
    TextView mTvManager;
    @BindView(R.id.find_ele)
    TextView mFindEle;
    @BindView(R.id.find_company)
    TextView mFindCompany;
    @BindView(R.id.find_worker)
    TextView mFindWorker;
    @BindView(R.id.find_equip)
    TextView mFindEquip;
    @BindView(R.id.find_store)
    TextView mFindStore;
    @BindView(R.id.tv_answer)
    TextView mTvAnswer;
    @BindView(R.id.companyName)
    TextView companyName;
    /**
     * Holds the binding made in onCreateView so that onDestroyView can release the view
     * references.
     */
    Unbinder unbinder;

    /**
     * Request code passed when starting WZSellerCheckActivity from needAuth. Inside
     * onActivityResult it is shadowed by the parameter of the same name.
     */
    private final int requestCode = 1096;

    public NewMainFragment() {

    }

    /**
     * Hands BaseFragment the layout resource to inflate for this screen.
     */
    @Override
    public int setResId() {
        return R.layout.fragment_main;
    }

    /**
     * Binding must come before init, because init and every method it calls touch the bound views
     * immediately.
     */
    @Override
    public void initView(View rootView) {
        ButterKnife.bind(this, rootView);
        init();
    }

    /**
     * Runs on every resume, not only the first, so the message badge reflects messages read on
     * other screens.
     */
    @Override
    public void onResume() {
        super.onResume();
        refreshUserMsg();
    }

    /**
     * Order matters: presenter and prefs are created first, because the drawer, the audit check
     * and later callbacks all read them. The loading dialog is built here but only shown when a
     * role switch starts.
     */
    private void init() {
        presenter = new MyCharacterPresenter(MainApp.getContext(), this);
        prefs = new PreferenceOpenHelper(MainApp.getContext(), "user");
        role = prefs.getString("role", "");
        loadingDialog = new LoadingDialog(getActivity(), false, "正在切换");
        checkAppVersion();
        initDrawer();
        initToolbarScroll();
        initBanners();
        checkQyRoleStatus();
        loadProblemTypes();
        loadNews();
        // A stored company name switches the banner area. The name is cut with
        // CommonUtils.getSubString using a limit of 15, the manager banner is shown and the
        // assistant banner is hidden; without a name the visibility is reversed.
        String tcompanyName = prefs.getString("qy_company_name", null);
        if (tcompanyName != null) {
            companyName.setText(CommonUtils.getSubString(tcompanyName, 15));
            mIvManager.setVisibility(View.VISIBLE);
            ll_banner3.setVisibility(View.GONE);
        } else {
            mIvManager.setVisibility(View.GONE);
            ll_banner3.setVisibility(View.VISIBLE);
        }

    }
    /**
     *   检查版本
     * */
    private void checkAppVersion() {
        // Only onSuccessful does anything here; the other IMainView callbacks are empty because
        // this presenter is used solely for the version check.
        MainPresenter presenter = new MainPresenter(MainApp.getContext(), new MainContract.IMainView() {
            @Override
            public void onSuccessful(AppversionModel result) {
                handleVersion(result);
            }

            public void handleVersion(AppversionModel result) {
                // The response can arrive after the fragment has left its activity. Without this
                // guard, getActivity() would be null when reading the version name and building
                // the dialog.
                if (getActivity() == null) {
                    return;
                }
                // Only records whose isvalid flag is "1" are considered; any other value ignores
                // the response completely.
                if(result.getIsvalid().equals("1")){
                    String version = result.getVersionno();
                    // Versions are compared as decimal numbers, e.g. an installed "1.2" against a
                    // reported "1.3" gives 1.2 < 1.3 and so prompts. A prompt is also suppressed
                    // while a task named "downloadapk" is registered with RxApiManager, so a
                    // running download is not offered again.
                    if(Double.valueOf(CommonUtil.getVersionName(getActivity()))<Double.valueOf(version)
                            &&!RxApiManager.get().hasCdName("downloadapk")){
                        // ignore_ver holds a version the user chose to skip. Only an exact string
                        // match with the reported version suppresses the dialog, so any newer
                        // version prompts again.
                        String ignoreVer = prefs.getString("ignore_ver","");
                        if(!ignoreVer.equals(version)) {
                            downloadUrl = "http://www.server.example/AppServer/" + result.getUrl();
                            showUpdateDialog(result);
                        }
                    }else{
                        if(RxApiManager.get().hasCdName("downloadapk")){
                            CommonUtil.showToast(MainApp.getContext(),"正在下载最新安装包，请稍候.......");
                        }
                    }
                }
            }

            @Override
            public void onFaild(String msg) {

            }

            @Override
            public void LoadComplete(boolean complete) {

            }

            @Override
            public void getMsgRes(DictModel result) {

            }

            @Override
            public void showExitResult() {

            }
        });
        // The request body is the JSON object {"version": <installed version name>}, sent as UTF-8
        // JSON.
        Map<String, String> map = new HashMap<>();
        map.put("version", CommonUtil.getVersionName(getActivity()));
        String json = new Gson().toJson(map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        presenter.getAppVersion(body);
    }

    /**
     *   弹出更新界面
     * */
    public void showUpdateDialog(AppversionModel model){
        // The window's title embeds the new version number, and its body shows the server's
        // description text.
        final UpdateWindow uw = new UpdateWindow(getActivity(),"发现新版本  V"+model.getVersionno(),model.getDescription(),model.getVersionno(),1);
        // The expected APK path is named after the reported version on external storage. If that
        // file already exists, the button offers install instead of update, and the click handler
        // opens the file without downloading again.
        final String apkFolder = Environment.getExternalStorageDirectory().getPath()+"/bdb_V"+model.getVersionno()+".apk";
        if(CommonUtil.fileIsExists(apkFolder)){
            uw.setButton("一键安装");
        }else{
            uw.setButton("一键更新");
        }
        uw.setUpdateBack(new UpdateWindow.BackListener() {
            @Override
            public void callBack() {
                // Storage permission is checked on every click before any file access. If it is
                // missing, the user is told to enable it in settings and the dialog stays open.
                if(CommonUtil.lacksPermissions(MainApp.getContext(), new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"})){
                    CommonUtil.showToast(MainApp.getContext(), "未获取存储权限，下载已取消，请在设置中手动打开重试。");
                    return;
                }
                // Temporary file the download service writes into, kept separate from the
                // versioned APK path checked above.
                final String loadPath = Environment.getExternalStorageDirectory().getPath()+"/loading.tmd";
                // An APK from an earlier download is installed directly: the dialog closes and
                // FileIntentUtil opens the file.
                if(CommonUtil.fileIsExists(apkFolder)){
                    uw.dismiss();
                    FileIntentUtil.openFiles(MainApp.getContext(),apkFolder);
                }else{
                    // The RxApiManager check stops a second download from starting if the user
                    // taps again. Otherwise the window switches to download mode and the service
                    // gets the download action, the URL saved earlier, the temporary path and the
                    // window itself.
                    if(!RxApiManager.get().hasCdName("downloadapk")){
                        CommonUtil.showLongToast(MainApp.getContext(),"开始下载最新版......");
                        uw.setDownloadMode();
                        MyIntentService.startUpdateService(MainApp.getContext(),
                                "intentservice.action.download_apk",
                                downloadUrl,
                                loadPath,uw);
                    }else{
                        CommonUtil.showToast(MainApp.getContext(),"正在下载最新安装包，请稍候.......");
                    }

                }

            }
        });

        uw.show();

    }

    /**
     *   刷新用户信息
     * */
    private void refreshUserMsg(){
        // A fresh MainPresenter is used for the user-message request. Only getMsgRes has a body;
        // the version callbacks are empty here.
        MainPresenter presenter = new MainPresenter(MainApp.getContext(), new MainContract.IMainView() {
            @Override
            public void onSuccessful(AppversionModel s) {
                handleVersion(s);
            }

            public void handleVersion(AppversionModel result) {

            }

            @Override
            public void getMsgRes(DictModel result) {
                // The response can arrive after onDestroyView has unbound the views, and msg is
                // then null, so the badge is not touched.
                if (msg == null) {
                    return;
                }
                // The badge is attached to the message icon only once and reused by later
                // refreshes.
                if (badgeView == null) {
                    badgeView = new BadgeView(getActivity());
                    badgeView.setTargetView(msg);
                }

                // The badge is only updated while the message icon is shown. A non-zero zs count
                // is displayed, for example 3 shows 3; a null result or a count of 0 hides the
                // badge.
                if (msg.getVisibility() != View.GONE) {
                    if (result != null && result.getZs() != 0) {
                        badgeView.setBadgeCount(result.getZs());
                    } else {
                        badgeView.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void showExitResult() {

            }

            @Override
            public void onFaild(String msg) {

            }

            @Override
            public void LoadComplete(boolean complete) {

            }
        });
        // The body is {"user_id": <stored userId>}; if no id is stored, an empty string is sent.
        Map<String, String> map = new HashMap<>();
        map.put("user_id", prefs.getString("userId", ""));
        String json = new Gson().toJson(map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        presenter.getUserMsg(body);
    }


    /**
     *   设置Tooolbar的滚动透明恢复的效果
     * */
    private void initToolbarScroll() {
        // The toolbar starts fully transparent. mutate() gives this toolbar its own drawable
        // state, so the alpha change does not spread to other views sharing the same background
        // drawable.
        mToolbar.getBackground().mutate().setAlpha(0);
        scrollView.setListener(new ToolBarForScrollView.TranslucentListener() {
            @Override
            public void onTranslucent(float scale) {
                // The alpha follows the scroll scale, e.g. a scale of 0.4 gives (int)(255 * 0.4) =
                // 102. Any scale above 1 is capped at fully opaque 255, because 1.5 would
                // otherwise give 382, beyond the 0 to 255 range.
                int alpha = (int) (255 * scale);
                if (scale <= 1) {
                    mToolbar.getBackground().mutate().setAlpha(alpha);
                } else if (scale > 1) {
                    mToolbar.getBackground().mutate().setAlpha(255);
                }
            }

            @Override
            public void onLoadMore() {

            }
        });
    }

    /**
     *   Drawer相关的逻辑
     * */
    private void initDrawer() {
        // The toolbar's navigation button is the only way to open the drawer (swiping is locked
        // below). The header name and avatar are refreshed from prefs on each open.
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (drawer.isDrawerOpen(GravityCompat.START)) {
                    drawer.closeDrawer(GravityCompat.START);
                } else {

                    // The preference key for the display name depends on the role snapshot: "1" or
                    // "7" use NameDG; "5", "6", "8" or "10" use name_qy; every other role,
                    // including an empty one, uses username.
                    if (role.equals("1") || role.equals("7")) {
                        nameText.setText(prefs.getString("NameDG", ""));
                    } else if (role.equals("5")
                            || role.equals("6")
                            || role.equals("8")
                            || role.equals("10")) {

                        nameText.setText(prefs.getString("name_qy", ""));

                    } else {
                        String name = prefs.getString("username", "");
                        nameText.setText(name);
                    }

                    switchCharacterText.setVisibility(View.VISIBLE);

                    // A stored head image URL always wins. Only when it is empty does the role
                    // select one of the bundled default images, with an unmatched role falling to
                    // the last default.
                    String url = prefs.getString("headImage", "");

                    if (!url.isEmpty()) {
                        Glides.getInstance().load(MainApp.getContext(), url, headImage);
                    } else if(role.equals("1") || role.equals("7")){
                        Glides.getInstance().load(MainApp.getContext(),R.mipmap.dg, headImage);
                    } else if (role.equals("2") || role.equals("9")) {
                        Glides.getInstance().load(MainApp.getContext(),R.mipmap.sj, headImage);
                    } else if (role.equals("5")) {
                        Glides.getInstance().load(MainApp.getContext(),R.mipmap.gl, headImage);
                    } else if (role.equals("6")) {
                        Glides.getInstance().load(MainApp.getContext(),R.mipmap.xm1, headImage);
                    } else if(role.equals("10")) {
                        Glides.getInstance().load(MainApp.getContext(),R.mipmap.xm2, headImage);
                    } else if(role.equals("8")){
                        Glides.getInstance().load(MainApp.getContext(),R.mipmap.qy, headImage);
                    }else {
                        Glides.getInstance().load(MainApp.getContext(), R.mipmap.jm,headImage);
                    }
                }
                drawer.openDrawer(GravityCompat.START);
            }
        });


        // Locking the drawer closed disables the swipe gesture, while openDrawer and closeDrawer
        // calls made from code still work.
        drawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        StatusBarUtil.setTranslucentForDrawerLayout(getActivity(), drawer, 0);

        // These four menu items are forced visible regardless of role; the other items keep
        // whatever visibility the menu resource gives them.
        menu = nav.getMenu();
        menu.findItem(R.id.nav_address).setVisible(true);
        menu.findItem(R.id.nav_my_wallet).setVisible(true);
        menu.findItem(R.id.nav_my_spread).setVisible(true);
        menu.findItem(R.id.nav_my_collections).setVisible(true);

        // A null tint list keeps each menu icon's own colours. Only the item text takes the colour
        // state list.
        nav.setItemIconTintList(null);
        ColorStateList csl = MainApp.getContext().getResources().getColorStateList(R.color.navigation_menu_item_color);
        //设置item的textColor
        nav.setItemTextColor(csl);


        // The header is inflated here at runtime, so headImage, nameText and switchCharacterText
        // are only valid after this point. setNavigation and the toolbar click depend on that.
        View headerLayout = nav.inflateHeaderView(R.layout.nav_header_main);
        personalLayout = (LinearLayout) headerLayout.findViewById(R.id.ll_personal);
        headImage = (CircleImageView) headerLayout.findViewById(R.id.iv_personal_head);
        nameText = (TextView) headerLayout.findViewById(R.id.tv_name);
        switchCharacterText = (TextView) headerLayout.findViewById(R.id.tv_switch_character);

        // Switching character opens MenuActivity with the "my_character" tag. A reply of
        // RESULT_CHANGE_CHARACTER is handled generically in onActivityResult.
        switchCharacterText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.setClass(MainApp.getContext(), MenuActivity.class);
                intent.putExtra("tag", "my_character");
                startActivityForResult(intent, 2963);
                drawer.closeDrawer(GravityCompat.START);
            }
        });
        nav.setNavigationItemSelectedListener(this);
        // Must come after the header views above are assigned, because setNavigation attaches
        // listeners to headImage.
        setNavigation();
    }

    /**
     * Wires the avatar to the "person_info" screen (request code 100) and the message icon to the
     * "msg" screen. Both close the drawer after starting the activity.
     */
    public void setNavigation() {

        headImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(MainApp.getContext(), MenuActivity.class);
                intent.putExtra("tag", "person_info");
                startActivityForResult(intent, 100);
                drawer.closeDrawer(GravityCompat.START);
            }
        });

        msg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(MainApp.getContext(), MenuActivity.class);
                intent.putExtra("tag", "msg");
                startActivity(intent);
                drawer.closeDrawer(GravityCompat.START);
            }
        });
    }

    /**
     * Two carousels, each cycling three bundled images every 3000 ms with a circle indicator.
     * Their click listeners are empty, so tapping a slide does nothing.
     */
    private void initBanners() {
        List<Integer> images = new ArrayList<>();
        images.add(R.mipmap.main_banner_store1);
        images.add(R.mipmap.main_banner_store2);
        images.add(R.mipmap.main_banner_store3);

        banner.setBannerStyle(BannerConfig.CIRCLE_INDICATOR);
        banner.setDelayTime(3000);
        banner.setImages(images).setImageLoader(new BannerImageLoader()).start();
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {

            }
        });
        List<Integer> newImages = new ArrayList<>();
        newImages.add(R.mipmap.new_banner1);
        newImages.add(R.mipmap.new_banner2);
        newImages.add(R.mipmap.new_banner3);
        newBanner.setBannerStyle(BannerConfig.CIRCLE_INDICATOR);
        newBanner.setDelayTime(3000);
        newBanner.setImages(newImages).setImageLoader(new BannerImageLoader()).start();
        newBanner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {

            }
        });
    }

    /**
     * The sub-types currently shown as tags in cLv. The tag click handler indexes into this list,
     * so it must always hold exactly what cLv displays, in the same order.
     */
    private List<DictModel> subTypes = new ArrayList<>();
    /**
     * One child list per top-level category, at the same index as that category in categories, so
     * a category row position selects its children directly.
     */
    private List<List<DictModel>> subTypesByCategory = new ArrayList<>();

    private void loadProblemTypes() {

        // Selecting a category highlights its row, replaces subTypes with that category's children
        // and rebuilds the tags from them. The contents are replaced in place rather than the list
        // being reassigned, which keeps problemAdapter's list reference valid.
        pLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int postion, long l) {
                categoryAdapter.setPressPostion(postion);
                categoryAdapter.notifyDataSetChanged();
                subTypes.clear();
                subTypes.addAll(subTypesByCategory.get(postion));
                cLv.setTags(getDictNames(subTypes));
            }
        });
        // A tag position indexes into subTypes and its name list at the same position, which holds
        // because getDictNames keeps order. The handler opens NewOrderActivity in non-edit mode
        // with a new order carrying the chosen type's name and dictid.
        cLv.setTagClickListener(new TagTextView.ITagClickListener() {
            @Override
            public void onTagClick(int postion, TextView tv, TextView moretv) {
                Intent intent = new Intent(MainApp.getContext(), NewOrderActivity.class);
                intent.putExtra("isEdit", false);
                ServiceOrderModel order = new ServiceOrderModel();
                order.setProblem_type_name(getDictNames(subTypes).get(postion));
                order.setProblem_type(subTypes.get(postion).getDictid());
                intent.putExtra("service", order);
                startActivityForResult(intent, 100);
            }

            @Override
            public void onMoreClick() {

            }
        });


        GetKindPresenter gPresenter = new GetKindPresenter(getActivity(), new GetKindContract.IGetKindView() {
            @Override
            public void onSuccessful(List<DictModel> result) {
                handleKinds(result);
            }

            @Override
            public void onFaild(String msg) {

            }

            @Override
            public void LoadComplete(boolean complete) {

            }

            public void handleKinds(List<DictModel> result) {
                // The dictionary response can arrive after the views are unbound; pLv is then null
                // and the result is dropped.
                if (pLv == null) {
                    return;
                }

                // The flat dictionary list is split by parent id: entries whose parentid is null
                // or empty become top-level categories, and all others become children.
                for (int i = 0; i < result.size(); i++) {
                    if (result.get(i).getParentid() == null || result.get(i).getParentid().isEmpty()) {
                        categories.add(result.get(i));
                    } else {
                        childDicts.add(result.get(i));
                    }
                }

                // Children are grouped in category order. For example, categories A (id "1") and B
                // (id "2") with children x(parent "1"), y(parent "2") and z(parent "1") give [[x,
                // z], [y]].
                for (int i = 0; i < categories.size(); i++) {
                    subTypesByCategory.add(filterByParentId(childDicts, categories.get(i).getDictid()));
                }
                // The first category is preselected, which requires at least one top-level entry
                // in the response.
                subTypes.addAll(subTypesByCategory.get(0));

                // Row 0 is pressed to match the children just copied into subTypes, so the
                // highlighted category and the visible tags agree from the start.
                categoryAdapter = new ChooseTypeAdapter(MainApp.getContext(), R.layout.item_choose_type2, categories, true);
                problemAdapter = new ChooseTypeAdapter(MainApp.getContext(), R.layout.item_choose_type, subTypes, R.drawable.normal, R.drawable.press);
                categoryAdapter.setPressPostion(0);
                pLv.setAdapter(categoryAdapter);
                cLv.setTags(getDictNames(subTypes));
            }


        });
        // The body asks the dictionary service for kind "PROBLEM_TYPE".
        Map<String, String> map = new HashMap<>();
        map.put("kind", "PROBLEM_TYPE");
        String json = new Gson().toJson(map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        gPresenter.getKind(body);


    }

    /**
     * Filled by handleKinds: top-level categories in response order, and every entry that has a
     * parent id.
     */
    private List<DictModel> categories = new ArrayList<>();
    private List<DictModel> childDicts = new ArrayList<>();

    /**
     * Returns the display names in the same order as the input list, so tag position i always
     * refers to ls.get(i).
     */
    private List<String> getDictNames(List<DictModel> ls) {
        List<String> names = new ArrayList<>();
        for (DictModel s : ls) {
            names.add(s.getDict());
        }
        return names;
    }

    /**
     * A linear scan keeping the entries whose parentid equals parentId, in their original order.
     * Callers only pass childDicts, whose parent ids are all non-empty, so equals is never called
     * on a null.
     */
    private List<DictModel> filterByParentId(List<DictModel> list, String parentId) {
        List<DictModel> childs = new ArrayList<>();

        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getParentid().equals(parentId)) {
                childs.add(list.get(i));
            }
        }
        return childs;
    }

    /**
     * Shared by the adapter and the item click handler. A click reads the news id by position from
     * this list, so it has to mirror what the adapter shows.
     */
    private List<NewsDetailModel> newsList = new ArrayList<>();

    private void loadNews() {

        // Nested scrolling is disabled below so this list scrolls with the outer scroll view
        // instead of separately.
        mXrvList.setLayoutManager(new LinearLayoutManager(MainApp.getContext()));

        newsAdapter = new NewsListAdapter(MainApp.getContext(), R.layout.item_news_list, newsList, null);
        newsAdapter.setXrecycle(false);
        newsAdapter.setOnItemClickListener(new RecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, View view, Object data, int position) {
                // News details open with type 13 and the tapped item's hydtid as "hId".
                Intent intent = new Intent(MainApp.getContext(), NewsDetailActivity.class);
                intent.putExtra("type", 13);
                intent.putExtra("hId", newsList.get(position).getHydtid());
                startActivity(intent);
            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, Object data, int position) {
                return false;
            }
        });
        mXrvList.setAdapter(newsAdapter);
        mXrvList.setNestedScrollingEnabled(false);

        // Only getNewsResult updates the list; onSuccessful routes to an empty handler.
        NewsListPresenter nPresenter = new NewsListPresenter(getActivity(), new NewsListCotract.INewsView() {
            @Override
            public void onSuccessful(List<NewsDetailModel> result) {
                handleNews(result);
            }

            @Override
            public void onFaild(String msg) {

            }

            @Override
            public void LoadComplete(boolean isLoadMore) {

            }

            public void handleNews(List<NewsDetailModel> result) {

            }

            @Override
            public void getNewsResult(List<NewsDetailModel> result, boolean isLoadMore) {
                // A first-page result clears the list before appending, while a load-more result
                // appends to it. The adapter is then notified to redraw.
                if (!isLoadMore) {
                    newsList.clear();
                }
                newsList.addAll(result);
                newsAdapter.notifyDataSetChanged();
            }


        });

        // Requests page 1 with 4 items of kind "2" and an empty keyword. The false flag marks it
        // as a first load, so the callback replaces rather than appends.
        Map<String, String> map = new HashMap<>();
        map.put("kind", "2");
        map.put("page_num", "1");
        map.put("page_size", "4");
        map.put("key_word", "");
        String json = new Gson().toJson(map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        nPresenter.getNewsList(body, false);

    }

    /**
     *   检查角色的审核状态，若被打回就进行提示
     * */
    private String qyRole;
    /**
     * Snapshots taken from prefs. needAuth reads them again before deciding, because certification
     * can change them in between.
     */
    private String qyRoleStatus;

    /**
     * Only a status of "2" produces a dialog, telling the user that approval for the stored
     * enterprise role was not passed. qy_role values "1" to "4" each have their own message; any
     * other role or status shows nothing.
     */
    private void checkQyRoleStatus(){
        qyRole = prefs.getString("qy_role","");
        qyRoleStatus = prefs.getString("qy_role_status","");
        LogUtil.e("tag",qyRole+"  "+qyRoleStatus);
        if("2".equals(qyRoleStatus)){
            switch (qyRole){
                case "1":
                    showAuditMessage("很遗憾您的管理员角色审批未通过！");
                    break;
                case "2":
                    showAuditMessage("很遗憾您的项目经理角色审批未通过！");
                    break;
                case "3":
                    showAuditMessage("很遗憾您的企业电工角色审批未通过！");
                    break;
                case "4":
                    showAuditMessage("很遗憾您的项目成员角色审批未通过！");
                    break;
            }
        }
    }

    /**
     *   弹框提示审核信息
     * */
    private void showAuditMessage(String message){
        // Shows a dialog titled with audit information and the given message; hidden(View.VISIBLE)
        // is applied before showing it.
        BaseChooseWindow bw = new BaseChooseWindow(getActivity(),"审核信息",message);
        bw.hidden(View.VISIBLE);
        bw.show();
    }

    /**
     * The role last requested from the server, -1 until a role button is pressed. needAuth
     * branches on this value, so it must be set before switchRole sends the request.
     */
    private int curRole = -1;

    /**
     * Shows the loading dialog and sends {"userid", "cur_role"} to changeRole. The reply comes
     * back as onSuccessful, onFaild or needAuth, each of which closes the dialog.
     */
    private void switchRole() {
        loadingDialog.show();
        Map<String, String> map = new HashMap<>();
        map.put("userid", prefs.getString("userId", ""));
        map.put("cur_role", String.valueOf(curRole));
        String json = new Gson().toJson(map);
        LogUtil.e("json", json);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        presenter.changeRole(body);
    }

    /**
     * Requests role 0 from the server.
     */
    @OnClick(R.id.tv_family)
    public void tv_family() {
        curRole = 0;
        switchRole();
    }

    /**
     * Requests role 8 from the server. If the server calls needAuth, the curRole == 8 branch leads
     * to company certification.
     */
    @OnClick(R.id.tv_com)
    public void tv_com() {
        curRole = 8;
        switchRole();
    }

    /**
     * No server call: role "2" is written locally and MainActivity is started straight away.
     */
    @OnClick(R.id.tv_store)
    public void tv_store() {
        loadingDialog.dismiss();
        prefs.putString("role","2");
        startActivity(new Intent(MainApp.getContext(), MainActivity.class));
    }

    private String tempQyRole;

    /**
     * With no enterprise role stored, the server is asked for role 5. Otherwise the role is
     * switched locally: qy_role "1" gives 5, "2" gives 6, "3" gives 7 and "4" gives 10. Any other
     * qy_role value writes nothing and opens MainActivity with the existing role.
     */
    @OnClick(R.id.tv_manager)
    public void tv_manager() {
        tempQyRole = prefs.getString("qy_role","");
        if("".equals(tempQyRole)){
            curRole = 5;
            switchRole();
        }else{
            if("1".equals(tempQyRole)){
                curRole = 5;
                prefs.putString("role","5");
            }else if("2".equals(tempQyRole)){
                curRole = 6;
                prefs.putString("role","6");
            }else if("3".equals(tempQyRole)){
                curRole = 7;
                prefs.putString("role","7");
            }else if("4".equals(tempQyRole)){
                curRole = 10;
                prefs.putString("role","10");
            }

            startActivity(new Intent(MainApp.getContext(), MainActivity.class));
            loadingDialog.dismiss();
        }
    }

    /**
     * Opens MenuActivity on the "nearworkers" screen.
     */
    @OnClick(R.id.find_ele)
    public void find_ele() {
        Intent intent = new Intent(MainApp.getContext(), MenuActivity.class);
        intent.putExtra("tag", "nearworkers");
        startActivity(intent);
    }

    @OnClick(R.id.find_company)
    public void find_company() {
        // Opens the tender list with allow_personal and is_internal both "0" and its action button
        // hidden.
        Intent intent = new Intent(MainApp.getContext(), DemandWaitTender.class);
        intent.putExtra("allow_personal", "0");
        intent.putExtra("is_internal", "0");
        intent.putExtra("showbtn", false);
        startActivity(intent);
    }

    @OnClick(R.id.find_equip)
    public void find_equip() {
        startActivity(new Intent(MainApp.getContext(), GccMainActivity.class));
    }

    @OnClick(R.id.find_worker)
    public void find_worker() {
        startActivity(new Intent(MainApp.getContext(), TeamMainActivity.class));
    }

    @OnClick(R.id.tv_answer)
    public void findAnswer() {
        startActivity(new Intent(MainApp.getContext(), AnswerMainActivity.class));
    }

    /**
     * Same mapping as tv_manager: request role 5 from the server when no qy_role is stored,
     * otherwise convert qy_role "1" to "4" into role 5, 6, 7 or 10 locally, write it and open
     * MainActivity.
     */
    @OnClick(R.id.rl_banner_manager)
    public void iv_manager() {
        tempQyRole = prefs.getString("qy_role","");
        if("".equals(tempQyRole)){
            curRole = 5;
            switchRole();
        }else{
            if("1".equals(tempQyRole)){
                curRole = 5;
                prefs.putString("role","5");
            }else if("2".equals(tempQyRole)){
                curRole = 6;
                prefs.putString("role","6");
            }else if("3".equals(tempQyRole)){
                curRole = 7;
                prefs.putString("role","7");
            }else if("4".equals(tempQyRole)){
                curRole = 10;
                prefs.putString("role","10");
            }
            prefs.putString("role",prefs.getString("role",""));

            startActivity(new Intent(MainApp.getContext(), MainActivity.class));
            loadingDialog.dismiss();
        }
    }


    /**
     * Forces role "0" and asks MainActivity, through the gotocicle extra, to open on its news
     * circle.
     */
    @OnClick(R.id.tv_more_msg)
    public void moreMsg(){
        prefs.putString("role","0");
        Intent intent1 = new Intent(getActivity(), MainActivity.class);
        intent1.putExtra("gotocicle","gotocicle");
        startActivity(intent1);
    }

    /**
     * Opens MenuActivity on the "qyAssistant" screen.
     */
    @OnClick(R.id.ll_banner3)
    public void ll_banner3(){
            Intent intent = new Intent(getActivity(), MenuActivity.class);
            intent.putExtra("tag", "qyAssistant");
            startActivity(intent);
    }

    /**
     * Each of the four featured company views maps to a fixed company id. The view id picks which
     * id is sent, and DemandCompanyIntroduce opens with the "tendersList" tag and request code
     * 1023.
     */
    @OnClick({R.id.sp1,R.id.sp2,R.id.sp3,R.id.sp4})
    public void spCompany(View view){
        int id = view.getId();
        Intent intent = new Intent(MainApp.getContext(), DemandCompanyIntroduce.class);
        if(id == R.id.sp1){
            intent.putExtra("companyid", "1129");
        }else if(id == R.id.sp2){
            intent.putExtra("companyid", "1012");
        }else if(id == R.id.sp3){
            intent.putExtra("companyid", "1118");
        }else if(id == R.id.sp4){
            intent.putExtra("companyid", "1189");
        }

        intent.putExtra("tag", "tendersList");

        startActivityForResult(intent, 1023);
    }

    /**
     * A successful switch stores the role the server returned rather than curRole, then restarts
     * MainActivity so it rebuilds for that role.
     */
    @Override
    public void onSuccessful(UserModel result) {
            prefs.putString("role", result.getCur_role());
            startActivity(new Intent(MainApp.getContext(), MainActivity.class));
            loadingDialog.dismiss();
    }

    /**
     * A failed switch only closes the loading dialog. curRole keeps the requested value, and the
     * stored role is unchanged.
     */
    @Override
    public void onFaild(String msg) {
        loadingDialog.dismiss();
    }

    @Override
    public void LoadComplete(boolean complete) {

    }


    /**
     * Presenter callback that branches on the curRole last requested. Only the curRole == 1 path
     * can set fragment; every other path starts an activity, shows a dialog or returns early.
     */
    @Override
    public void needAuth() {
        Fragment fragment = null;
        loadingDialog.dismiss();
        // Re-read here because certifyCompanyDg and other screens can rewrite these preferences
        // after init.
        qyRole = prefs.getString("qy_role","");
        qyRoleStatus = prefs.getString("qy_role_status","");
        // For curRole 1, a userType of "0" triggers checkUserType, whose answer arrives in
        // getTypeResult. Otherwise, if the isInfo flag is false, a welcome toast is shown and
        // EditInfoFragment is queued for replacement.
        if (curRole == 1) {
            if(prefs.getString("userType","").equals("0")){
                checkUserType();
            }else if(!prefs.getBoolean("isInfo", false)){
                CommonUtil.showToast(MainApp.getContext(), "欢迎您的加入，在开始抢单之前请您完善一下信息");
                fragment = new EditInfoFragment();
            }
        }else if (curRole == 2) {
            // Role 2, and role 9 below, both open WZSellerCheckActivity with the requestCode
            // field.
            startActivityForResult(new Intent(MainApp.getContext(), WZSellerCheckActivity.class), requestCode);
        }else if(curRole == 5){
            if("2".equals(qyRole)){
                if("0".equals(qyRoleStatus)){
                    showAuditMessage("您的项目经理正在审核中，无法切换！");
                    return;
                }else if("1".equals(qyRoleStatus)){
                    showAuditMessage("您已经是项目经理，无法切换管理员！");
                }
                return;
            }else if("3".equals(qyRole)){
                if("0".equals(qyRoleStatus)){
                    showAuditMessage("您的企业电工正在审核中，无法切换！");
                    return;
                }else if("1".equals(qyRoleStatus)){
                    showAuditMessage("您已经是企业电工，无法切换管理员！");
                }
                return;
            }else if("4".equals(qyRole)){
                if("0".equals(qyRoleStatus)){
                    showAuditMessage("您的项目成员正在审核中，无法切换！");
                    return;
                }else if("1".equals(qyRoleStatus)){
                    showAuditMessage("您已经是项目成员，无法切换管理员！");
                }
                return;
            }else if("1".equals(qyRole)){
                if("0".equals(qyRoleStatus)){
                    showAuditMessage("您申请的管理员角色正在审批中，请耐心等待！");
                    return;
                }
            }
            DemandBindCompany.startAction(getActivity(),"管理员");
        }else if(curRole == 6){

            if("1".equals(qyRole)){
                if("0".equals(qyRoleStatus)){
                    showAuditMessage("您的企业管理员正在审核中，无法切换！");
                    return;
                }else if("1".equals(qyRoleStatus)){
                    showAuditMessage("您已经是企业管理员，无法切换项目经理！");
                }
                return;
            }else if("3".equals(qyRole)){
                if("0".equals(qyRoleStatus)){
                    showAuditMessage("您的企业电工正在审核中，无法切换！");
                    return;
                }else if("1".equals(qyRoleStatus)){
                    showAuditMessage("您已经是企业电工，无法切换项目经理！");
                }
                return;
            }else if("4".equals(qyRole)){
                if("0".equals(qyRoleStatus)){
                    showAuditMessage("您的项目成员正在审核中，无法切换！");
                    return;
                }else if("1".equals(qyRoleStatus)){
                    showAuditMessage("您已经是项目成员，无法切换项目经理！");
                }
                return;
            }else if("2".equals(qyRole)){
                if("0".equals(qyRoleStatus)){
                    showAuditMessage("您申请的项目经理角色正在审批中，请耐心等待！");
                    return;
                }
            }
            DemandBindCompany.startAction(getActivity(),"项目经理");
        }else if(curRole == 7){
            if("1".equals(qyRole)){
                if("0".equals(qyRoleStatus)){
                    showAuditMessage("您的企业管理员正在审核中，无法切换！");
                    return;
                }else if("1".equals(qyRoleStatus)){
                    showAuditMessage("您已经是企业管理员，无法切换企业电工！");
                }
                return;
            }else if("2".equals(qyRole)){
                if("0".equals(qyRoleStatus)){
                    showAuditMessage("您的项目经理正在审核中，无法切换！");
                    return;
                }else if("1".equals(qyRoleStatus)){
                    showAuditMessage("您已经是项目经理，无法切换企业电工！");
                }
                return;
            }else if("4".equals(qyRole)){
                if("0".equals(qyRoleStatus)){
                    showAuditMessage("您的项目成员正在审核中，无法切换！");
                    return;
                }else if("1".equals(qyRoleStatus)){
                    showAuditMessage("您已经是项目成员，无法切换企业电工！");
                }
                return;
            }else if("3".equals(qyRole)){
                if("0".equals(qyRoleStatus)){
                    showAuditMessage("您申请的企业电工角色正在审批中，请耐心等待！");
                    return;
                }
            }

            if(prefs.getString("userType", "2").equals("1")){
                BaseChooseWindow window = new BaseChooseWindow(getActivity(),"提示","您已是居民电工，是否一键认证为企业电工？");
                window.setListener(new BaseChooseWindow.SureBackListener() {
                    @Override
                    public void sureBack() {
                        certifyCompanyDg();
                    }
                });
                window.show();
            }else{
                Intent intent = new Intent(getActivity(), MenuActivity.class);
                intent.putExtra("tag", "worker_check");
                intent.putExtra("iscompany", true);
                startActivityForResult(intent, 1013);
            }

        }
        else if(curRole == 8){

            if("2".equals(qyRole)){
                if("0".equals(qyRoleStatus)){
                    showAuditMessage("您的项目经理正在审核中，无法切换！");
                    return;
                }else if("1".equals(qyRoleStatus)){
                    showAuditMessage("您已经是项目经理，无法切换企业用户！");
                }
                return;
            }else if("3".equals(qyRole)){
                if("0".equals(qyRoleStatus)){
                    showAuditMessage("您的企业电工正在审核中，无法切换！");
                    return;
                }else if("1".equals(qyRoleStatus)){
                    showAuditMessage("您已经是企业电工，无法切换企业用户！");
                }
                return;
            }else if("4".equals(qyRole)){
                if("0".equals(qyRoleStatus)){
                    showAuditMessage("您的项目成员正在审核中，无法切换！");
                    return;
                }else if("1".equals(qyRoleStatus)){
                    showAuditMessage("您已经是项目成员，无法切换企业用户！");
                }
                return;
            }else if("1".equals(qyRole)){
                if("0".equals(qyRoleStatus)){
                    showAuditMessage("您申请的管理员角色正在审批中，请耐心等待！");
                    return;
                }
            }
            Intent intent = new Intent(getActivity(),DemandCompanyCertification.class);
            intent.putExtra("tag","0");
            startActivityForResult(intent,Const.CERTIFICATION_COMPANY_REQUEST_CODE);
        }
        else if (curRole == 9) {
            startActivityForResult(new Intent(MainApp.getContext(), WZSellerCheckActivity.class), requestCode);
        }
        else if(curRole == 10){
            if("1".equals(qyRole)){
                if("0".equals(qyRoleStatus)){
                    showAuditMessage("您的企业管理员正在审核中，无法切换！");
                    return;
                }else if("1".equals(qyRoleStatus)){
                    showAuditMessage("您已经是企业管理员，无法切换项目成员！");
                }
                return;
            }else if("2".equals(qyRole)){
                if("0".equals(qyRoleStatus)){
                    showAuditMessage("您的项目经理正在审核中，无法切换！");
                    return;
                }else if("1".equals(qyRoleStatus)){
                    showAuditMessage("您已经是项目经理，无法切换项目成员！");
                }
                return;
            }else if("3".equals(qyRole)){
                if("0".equals(qyRoleStatus)){
                    showAuditMessage("您的企业电工正在审核中，无法切换！");
                    return;
                }else if("1".equals(qyRoleStatus)){
                    showAuditMessage("您已经是企业电工，无法切换项目成员！");
                }
                return;
            }else if("4".equals(qyRole)){
                if("0".equals(qyRoleStatus)){
                    showAuditMessage("您申请的项目成员角色正在审批中，请耐心等待！");
                    return;
                }
            }

            DemandBindCompany.startAction(getActivity(),"项目成员");
        }
        // Swaps the queued fragment into the host activity's fl_menu container through the
        // activity's fragment manager.
        if (fragment != null) {
            FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
            transaction.replace(R.id.fl_menu, fragment);
            transaction.commit();
        }
    }

    /**
     * Answers checkUserType. The activity guard covers a reply after detach. A null result means
     * no electrician record: a toast is shown and WorkerCheckFragment(0, false) is used.
     * check_status "0" shows WorkerProveFragment, "2" shows WorkerCheckFragment(1, false), and any
     * other status shows nothing.
     */
    @Override
    public void getTypeResult(EngineerModel result) {
        if (getActivity() == null) {
            return;
        }
        Fragment fragment = null;
        if (result == null) {
            CommonUtil.showToast(MainApp.getContext(), "您现在不是电工师傅，请先进行电工认证");
            fragment = WorkerCheckFragment.newInstance(0, false);

        } else if (result.getCheck_status().equals("0")) {
            fragment = new WorkerProveFragment();

        } else if (result.getCheck_status().equals("2")) {
            fragment = WorkerCheckFragment.newInstance(1, false);
        }
        if (fragment != null) {
            FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
            transaction.replace(R.id.fl_menu, fragment);
            transaction.commit();
        }
    }

    /**
     *  获取居民工身份
     * */
    private void checkUserType() {
        // The body is {"userid": <stored userId>}, sent through the shared presenter so its answer
        // arrives in getTypeResult.
        Map<String, String> map = new HashMap<>();
        map.put("userid", prefs.getString("userId", ""));

        String json = new Gson().toJson(map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        presenter.getUserType(body);
    }
    /**
     *  居民电工认证成企业电工
     * */
    private void certifyCompanyDg(){
        // On success, role "7", qy_role "3" and qy_role_status "0" are written before the activity
        // check, so the preferences change even if the fragment has already detached. The host
        // activity is then given RESULT_CHANGE_CHARACTER with role "7" and finished.
        CompanyCertificationPresenter presenter = new CompanyCertificationPresenter(getActivity(), new CompanyCertificationContract.CompanyCertificationView() {
            @Override
            public void onSuccessful(BaseResultModel result) {
                handleResult(result);
            }

            @Override
            public void showTip(String tip) {
                ToastUtil.tip(tip);
            }

            public void handleResult(BaseResultModel result){
                prefs.putString("role", "7");
                prefs.putString("qy_role","3");
                prefs.putString("qy_role_status","0");
                CommonUtil.showToast(MainApp.getContext(), "切换成功");
                if (getActivity() == null) {
                    return;
                }
                Intent intent = new Intent();
                intent.putExtra("role", String.valueOf(7));
                getActivity().setResult(Const.RESULT_CHANGE_CHARACTER, intent);
                getActivity().finish();
            }

            @Override
            public void onFaild(String msg) {
                ToastUtil.tip(msg);
            }

            @Override
            public void LoadComplete(boolean complete) {

            }

            @Override
            public void delImgResult(boolean isSuc, int pos) {

            }

            @Override
            public void showUserInfo(UserModel userModel) {

            }

            @Override
            public void bindCompany(TendersCompanyModel model) {

            }
        });
        // The body is {"user_id": <stored userId>}; failures and tips are shown as toasts through
        // ToastUtil.
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("user_id", prefs.getString("userId", ""));
        String json = new Gson().toJson(hashMap);
        LogUtil.e("json",json);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        presenter.companyDgCertification(requestBody);
    }


    /**
     * Each drawer item maps either to a MenuActivity screen chosen by its "tag" extra or to a
     * dedicated activity. nav_approve_msg does nothing, and kefu only shows a string resource as a
     * toast. The drawer then closes, and true marks every item as handled.
     */
    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.nav_address) {
            Intent intent = new Intent(MainApp.getContext(), MenuActivity.class);
            intent.putExtra("tag", "common_address");
            startActivity(intent);
        } else if (id == R.id.nav_auth_info) {
            Intent intent = new Intent(MainApp.getContext(), MenuActivity.class);
            intent.putExtra("tag", "worker_info_auth");
            startActivity(intent);
        } else if (id == R.id.nav_my_service_order) {
            Intent intent = new Intent(MainApp.getContext(), MenuActivity.class);
            intent.putExtra("tag", "service_order");
            startActivity(intent);
        } else if (id == R.id.setting) {
            Intent intent = new Intent(MainApp.getContext(), MenuActivity.class);
            intent.putExtra("tag", "setting");
            startActivity(intent);
        } else if (id == R.id.nav_prefect_info) {
            Intent intent = new Intent(MainApp.getContext(), MenuActivity.class);
            intent.putExtra("tag", "worker_info_job");
            startActivity(intent);
        } else if (id == R.id.nav_my_worker_order) {
            Intent intent = new Intent(MainApp.getContext(), MenuActivity.class);
            intent.putExtra("tag", "worker_order");
            startActivity(intent);
        } else if (id == R.id.nav_my_wallet) {
            Intent intent = new Intent(MainApp.getContext(), MenuActivity.class);
            intent.putExtra("tag", "my_wallet");
            startActivity(intent);
        } else if (id == R.id.nav_company_project) {
            Intent intent = new Intent(MainApp.getContext(), MenuActivity.class);
            intent.putExtra("tag", "company_order");
            // For roles "6", "7" and "10", the company order screen is asked to start at position
            // 1. Other roles get no position extra.
            String userRole = prefs.getString("role","");
            if("6".equals(userRole)||"7".equals(userRole)||"10".equals(userRole)){
                intent.putExtra("position",1);
            }
            startActivityForResult(intent,1017);
        } else if (id == R.id.nav_approve_msg) {
        } else if (id == R.id.nav_employee_msg) {

            Intent intent = new Intent(MainApp.getContext(), DemandEmployeeMsg.class);
            startActivity(intent);
        }else if(id == R.id.kefu){
            CommonUtil.showToast(MainApp.getContext(),getResources().getString(R.string.kefu));

        } else if (id == R.id.nav_approve_bind) {

            Intent intent = new Intent(MainApp.getContext(), DemandApproveCompany.class);
            startActivityForResult(intent, 1013);
        }
        else if(id == R.id.nav_my_spread){

            Intent intent = new Intent(MainApp.getContext(), InviteFriendActivity.class);
            startActivity(intent);
        }

        drawer.closeDrawer(GravityCompat.START);
        return true;
    }

    /**
     * The requestCode parameter shadows the field of the same name. Only the result code is
     * checked, so any child screen returning RESULT_CHANGE_CHARACTER restarts MainActivity
     * whatever request started it.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        LogUtil.e("activity == ","result");
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Const.RESULT_CHANGE_CHARACTER) {
            startActivity(new Intent(getActivity(), MainActivity.class));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binds the views again here so that the returned Unbinder can be kept for onDestroyView.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        // After unbinding, the bound view fields are null. That is why late presenter callbacks
        // such as getMsgRes and handleKinds check msg and pLv before using them.
        super.onDestroyView();
        unbinder.unbind();
    }

}
