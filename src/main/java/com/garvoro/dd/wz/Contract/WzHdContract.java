/*
 * Declares an image contract. The presenter loads images from a request body, sends a MediaModel
 * list with a preference id and an optional sn, and deletes one image by file id and position.
 */
package com.garvoro.dd.wz.Contract;

import android.support.annotation.Nullable;

import com.garvoro.dd.base.httpClient.OnHttpCallBack;
import com.garvoro.dd.bdb.Model.MediaModel;
import com.garvoro.dd.wz.Model.WzHdModel;

import java.util.List;

import okhttp3.RequestBody;

public class WzHdContract {

    public interface WzHdView extends OnHttpCallBack<WzHdModel> {

        void getHdRes(List<MediaModel> result);

        void deleteImgRes(int posi);

        void ifNoNewImgs();
    }

    public interface WZHdPresenter {
        void getHdImgs(RequestBody requestBody);

        void sendHd(List<MediaModel> mediaModelList, String preferenceId, @Nullable String sn);

        /**
         * The pos argument is an int, like the position that the view's deleteImgRes takes.
         */
        void onDeleteImg(String fileId, int pos);
    }
}
