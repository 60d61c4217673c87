package com.garvoro.dd.circle.Contract;

import com.garvoro.dd.base.httpClient.OnHttpCallBack;
import com.garvoro.dd.bdb.Model.MediaModel;
import com.garvoro.dd.circle.Model.CircleBarModel;

import java.util.List;

/**
 * The presenter uploads the images and sends the job post; the saved post comes back through the
 * OnHttpCallBack view typed on CircleBarModel.
 */
public class JobContract {

    public interface INewJobPresenter {
        void sendNewJobActive(String user_id, String user_name, String content, String station, String salary, String work_year, String education, String company_type, String company_name, String company_scale, String company_area, List<MediaModel> medias);
    }
    public interface INewJobView extends OnHttpCallBack<CircleBarModel> {

    }
}
