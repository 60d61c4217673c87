/*
 * Declares the presenter and view pair for sending a question: sendQuestion takes an expertid, the
 * text, an optional picList string and a list of MediaModel audio entries, getExportData loads
 * from a request body, and the view has separate private and public send hooks.
 */
package com.garvoro.dd.answer.Contract;

import android.support.annotation.Nullable;

import com.garvoro.dd.answer.Model.ExportModel;
import com.garvoro.dd.base.httpClient.OnHttpCallBack;
import com.garvoro.dd.bdb.Model.MediaModel;

import java.util.List;

import okhttp3.RequestBody;

public class SendContract {
    public interface ISendView extends OnHttpCallBack<ExportModel> {
        void sendPrivateRes();
        void sendPublicRes();

    }

    public interface ISendPresenter {
        void sendQuestion(String expertid, String question, String description, @Nullable String picList, List<MediaModel> audioList);

        void getExportData(RequestBody requestBody);
    }
}
