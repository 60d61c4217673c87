/*
 * Window that lists team types for one lease type and returns the type the user taps. Construction
 * sends the request at once: it builds a JSON body from the stored user id and the lease type and
 * hands it to a ProjectPresenter. When getTypeRes receives entries they fill the list, and a tap
 * passes the chosen type's name and code to the registered listener and then closes the window.
 * The other view callbacks are empty, so no failure is shown here.
 */
package com.garvoro.dd.Team.Window;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.garvoro.dd.R;
import com.garvoro.dd.Team.Adapter.TeamTypeAdapter;
import com.garvoro.dd.Team.Contract.ProjectContract;
import com.garvoro.dd.Team.Model.TeamModel;
import com.garvoro.dd.Team.Presenter.ProjectPresenter;
import com.garvoro.dd.base.Application.MainApp;
import com.garvoro.dd.base.Utils.PreferenceOpenHelper;
import com.garvoro.dd.base.Window.BaseWindow;
import com.garvoro.dd.bdb.Model.DictModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 选择班组类型弹窗
 */

public class ChooseTeamTypeWindow extends BaseWindow implements ProjectContract.IProView {

    private ListView listView;

    /**
     * The title is shown in win_title, and the lease type is sent as lease_type.
     */
    private String title, leaseType;

    private ProjectPresenter presenter;

    private CallBackListener callBackListener;

    /**
     * Opened on the "user" preferences file, which supplies the userId sent with the request.
     */
    private PreferenceOpenHelper preferences;

    /**
     * Backs both the adapter and the click lookup; entries are appended and never cleared in this
     * class.
     */
    private List<DictModel> teamTypes = new ArrayList<>();

    public ChooseTeamTypeWindow(Context context, String title, String leaseType){

        super(context, R.layout.window_choose_worker_type);

        presenter = new ProjectPresenter(context, this);

        preferences = new PreferenceOpenHelper(MainApp.getContext(), "user");

        this.title = title;
        this.leaseType = leaseType;

        // Runs after title and leaseType are assigned because it reads both of them.
        loadTeamTypes();

    }

    private void loadTeamTypes(){

        // parent comes from BaseWindow, whose constructor has already run with this layout.
        listView = parent.findViewById(R.id.list_type);

        TextView tvTitle = parent.findViewById(R.id.win_title);

        LinearLayout llBottom = parent.findViewById(R.id.ll_bottom);

        // Hides the bottom bar, so a choice is made only by tapping a row.
        llBottom.setVisibility(View.GONE);

        tvTitle.setText(title);

        HashMap<String, Object> params = new HashMap<>();
        // For example, with leaseType "2" the body is a JSON object holding userid set to the
        // stored id and lease_type "2".
        params.put("userid", preferences.getString("userId", ""));
        params.put("lease_type", leaseType);

        final Gson gson = new Gson();
        String json = gson.toJson(params);

        // Sent as a UTF-8 JSON body to the presenter's getTypeList.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);

        presenter.getTypeList(body);

    }

    @Override
    public void onSuccessful(List<TeamModel> modelList){}

    @Override
    public void onFaild(String msg){}

    @Override
    public void LoadComplete(boolean isLoadMore){}

    /**
     * 获取数据
     * @param teamList
     */
    @Override
    public void getData(List<TeamModel> teamList, boolean isLoadMore) {}

    @Override
    public void getTypeRes(List<DictModel> typeList) {

        // Entries are added to any earlier ones, so a second response would append its rows after
        // the first.
        teamTypes.addAll(typeList);

        TeamTypeAdapter adapter = new TeamTypeAdapter(MainApp.getContext(), teamTypes, R.layout.item_choose_type);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                if (callBackListener != null)
                {
                    // The position indexes teamTypes directly, which matches the rows because the
                    // adapter is built on the same list.
                    callBackListener.callBack(teamTypes.get(position).getTeam_type_name(),
                            teamTypes.get(position).getTeam_type());
                }

                // The window closes even when no listener is set, and in that case the choice is
                // lost.
                dismiss();
            }
        });

        listView.setAdapter(adapter);

    }

    /**
     * Registers the listener used on row taps; it must be set before the user taps a row.
     */
    public void setSalaryBack(CallBackListener callBackListener){

        this.callBackListener = callBackListener;

    }

    public interface CallBackListener{

        /**
         * Receives the tapped type's display name and its type code.
         */
        void callBack(String name, String type);

    }
}
