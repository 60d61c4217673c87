/*
 * Contract for a release form: the presenter loads type dictionaries and existing data, submits a
 * TeamModel with a type and media list, and deletes an image by file path. The view receives each
 * result and takes String as its HTTP callback payload.
 */
package com.garvoro.dd.Team.Contract;

import com.garvoro.dd.Team.Model.TeamModel;
import com.garvoro.dd.base.httpClient.OnHttpCallBack;
import com.garvoro.dd.bdb.Model.DictModel;
import com.garvoro.dd.bdb.Model.MediaModel;

import java.util.List;

import okhttp3.RequestBody;

public class NewReleaseContract {
    public interface INewPresenter {

        void getTypeList(RequestBody requestBody);

        void sendNewRelease(TeamModel model, int type, List<MediaModel> list);

        void getData(RequestBody requestBody);

        void onDeleteImg(String filePath, int position);

    }

    public interface INewView extends OnHttpCallBack<String> {
        void getTypeRes(List<DictModel> models);

        void getDataRes(TeamModel model);

        void onDeleteRes(int position);
    }
}
