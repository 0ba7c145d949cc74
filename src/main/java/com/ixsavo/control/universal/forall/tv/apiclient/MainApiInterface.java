/*
 * Declares the Retrofit endpoints the app posts to. Every call is a form-encoded POST that sends
 * the same piece and lock fields plus fields specific to that endpoint. Each returns a Call whose
 * body is parsed into the named model class. The caller picks when to run it, for example with
 * enqueue as SelectAcActivity does.
 */
package com.ixsavo.control.universal.forall.tv.apiclient;

import com.ixsavo.control.universal.forall.tv.model.DataMainResponse;
import com.ixsavo.control.universal.forall.tv.model.FavDataResponse;
import com.ixsavo.control.universal.forall.tv.model.RemoteIssuseModel;
import com.ixsavo.control.universal.forall.tv.model.main_response;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface MainApiInterface {

    @FormUrlEncoded
    @POST("getCategories")
    Call<main_response> get_categories(@Field("piece") String piece, @Field("lock") String lock);

    /**
     * Fetches the remote data for one category id. SelectAcActivity passes the tapped list item's
     * id and reads getRemoteData and getId from the response.
     */
    @FormUrlEncoded
    @POST("getRemote")
    Call<DataMainResponse> get_help_data(@Field("piece") String piece, @Field("lock") String lock, @Field("category_id") int cat_id);

    @FormUrlEncoded
    @POST("favouriteList")
    Call<FavDataResponse> get_help_fav_data(@Field("piece") String piece, @Field("lock") String lock, @Field("device_id") String device_id);

    @FormUrlEncoded
    @POST("favourite")
    Call<FavDataResponse> get_help_to_fav_data(@Field("piece") String piece, @Field("lock") String lock, @Field("remote_id") int remote_id, @Field("device_id") String device_id, @Field("position") int position, @Field("remove_all") int remove_all, @Field("remote_data") String remote_data,@Field("remote_name") String remote_name);

    @FormUrlEncoded
    @POST("removeFavourite")
    Call<FavDataResponse> get_remove_help_to_fav_data(@Field("piece") String piece, @Field("lock") String lock, @Field("id") String id);

    /**
     * The Java parameter msg is sent under the form key description, not msg.
     */
    @FormUrlEncoded
    @POST("remote_issues")
    Call<RemoteIssuseModel> remote_not_working(@Field("piece") String piece, @Field("lock") String lock, @Field("remote_data") String remote_data, @Field("description") String msg, @Field("mobile") String mobile, @Field("email") String email);

}
