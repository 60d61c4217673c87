/*
 * Contract for browsing attachments by disk, by folder id or by keyword. The two file queries
 * share showFileList, and their isDisk and isLoadMore flags appear on both sides. This view has no
 * OnHttpCallBack parent.
 */
package com.garvoro.dd.qy.demand.contract;

import com.garvoro.dd.qy.demand.model.AttachmentModel;

import java.util.List;

import okhttp3.RequestBody;

public class AttachmentContract {
    public interface AttachmentView {
        void showDiskList(List<AttachmentModel> models, boolean isOnlyFileList);
        void showFileList(List<AttachmentModel> models, boolean isDisk,boolean isLoadMore);

    }
    public interface AttachmentPresenter {
        void diskFindDiskByUser(RequestBody body,boolean isShowDialog);
        void diskFindFileByFolderid(RequestBody body,boolean isDisk,boolean isLoadMore);
        void diskFindFileByKeyword(RequestBody body,boolean isDisk,boolean isLoadMore);
    }
}
