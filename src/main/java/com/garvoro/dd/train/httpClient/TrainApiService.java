/*
 * Declares the Retrofit endpoints for course data. Each call posts a caller-built RequestBody to a
 * path under the base URL set in TrainRetrofit and returns an RxJava Observable of the server's
 * result wrapper. List queries yield ClassModel or VideoModel lists, and detail queries yield a
 * single model. The favorite add and remove calls return a wrapper with no typed payload.
 */
package com.garvoro.dd.train.httpClient;

import com.garvoro.dd.base.Model.BaseResultModel;
import com.garvoro.dd.train.Model.ClassModel;
import com.garvoro.dd.train.Model.VideoModel;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Implementations come from TrainRetrofit.getTrainApiServer. Every parameter is a raw RequestBody,
 * so callers build each body themselves.
 */
public interface TrainApiService {


    /*
         *查询公开视频列表
         */
    @POST("course/commonCourseList")
    Observable<BaseResultModel<List<ClassModel>>> commonCourseList(@Body RequestBody train);


    /*
        *查询视频列表
        */
    @POST("course/internalCourseList")
    Observable<BaseResultModel<List<ClassModel>>> internalCourseList(@Body RequestBody train);

    /*
    *收藏
    */
    @POST("course/addCourseFavorite")
    Observable<BaseResultModel> addCourseFavorite(@Body RequestBody train);

    /*
    *取消收藏
    */
    @POST("course/delectCourseFavorite")
    Observable<BaseResultModel> delectCourseFavorite(@Body RequestBody train);

    /*
        *查询课程附带视频列表
        */
    @POST("course/courseVideoList")
    Observable<BaseResultModel<List<VideoModel>>> courseVideoList(@Body RequestBody train);

    /*
        *查询课程信息
        */
    @POST("course/courseView")
    Observable<BaseResultModel<ClassModel>> courseView(@Body RequestBody train);

    /*
        *查询视频
        */
    @POST("course/courseVideoDetail")
    Observable<BaseResultModel<VideoModel>> courseVideoDetail(@Body RequestBody train);


}
