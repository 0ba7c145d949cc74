package com.ixsavo.control.universal.forall.tv.TVGuide;

import com.ixsavo.control.universal.forall.tv.TVGuide.model.AddFavouriteModel;
import com.ixsavo.control.universal.forall.tv.TVGuide.model.ChannelModel;
import com.ixsavo.control.universal.forall.tv.TVGuide.model.MovieModel;
import com.ixsavo.control.universal.forall.tv.TVGuide.model.ReminderModel;
import com.ixsavo.control.universal.forall.tv.TVGuide.model.ShowDetailsModel;
import com.ixsavo.control.universal.forall.tv.TVGuide.model.ShowSeriesModel;
import com.ixsavo.control.universal.forall.tv.TVGuide.model.provider.GetProviderModel;
import com.ixsavo.control.universal.forall.tv.UkTvGuide.UKModel.UkAddfavouriteModel;
import com.ixsavo.control.universal.forall.tv.UkTvGuide.UKModel.UkMovieModel;
import com.ixsavo.control.universal.forall.tv.UkTvGuide.UKModel.UkProviderModel;
import com.ixsavo.control.universal.forall.tv.UkTvGuide.UKModel.UkReminderModel;
import com.ixsavo.control.universal.forall.tv.UkTvGuide.UKModel.UkShowDetailsModel;
import com.ixsavo.control.universal.forall.tv.UkTvGuide.UKModel.UkShowSeriesModel;
import com.ixsavo.control.universal.forall.tv.UkTvGuide.UKModel.UkUserIdModel;
import com.ixsavo.control.universal.forall.tv.UsTvGuide.UsModel.UsAddFavouriteModel;
import com.ixsavo.control.universal.forall.tv.UsTvGuide.UsModel.UsChannelModel;
import com.ixsavo.control.universal.forall.tv.UsTvGuide.UsModel.UsMovieModel;
import com.ixsavo.control.universal.forall.tv.UsTvGuide.UsModel.UsProviderModel;
import com.ixsavo.control.universal.forall.tv.UsTvGuide.UsModel.UsReminderModel;
import com.ixsavo.control.universal.forall.tv.UsTvGuide.UsModel.UsRemoveModel;
import com.ixsavo.control.universal.forall.tv.UsTvGuide.UsModel.UsSearchModel;
import com.ixsavo.control.universal.forall.tv.UsTvGuide.UsModel.UsShowDetailsModel;
import com.ixsavo.control.universal.forall.tv.UsTvGuide.UsModel.UsShowSeriesModel;
import com.ixsavo.control.universal.forall.tv.UsTvGuide.UsModel.UsUserModel;
import com.ixsavo.control.universal.forall.tv.aaKhichdi.INModel.AddTicketModel;
import com.ixsavo.control.universal.forall.tv.aaKhichdi.INModel.UserModle;
import com.ixsavo.control.universal.forall.tv.model.CheckUpdate;
import com.ixsavo.control.universal.forall.tv.model.RemoveModel;
import com.ixsavo.control.universal.forall.tv.model.USSelected;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;

/**
 * The calls of the TV guide servers. ApiClient gives each guide its own folder (India, UK, US);
 * a call's path is the plainest form of its name, and its fields are form-encoded.
 */
public interface ApiService {

    // India guide (ApiClient.buildDefaultApi, getClient)

    @GET("checkUpdate")
    Call<CheckUpdate> checkUpdateIndia();

    @FormUrlEncoded
    @POST("addUser")
    Call<UserModle> addUser(@Field("device_id") String deviceId);

    @FormUrlEncoded
    @POST("getProviders")
    Call<GetProviderModel> getProviders(@Field("city") String city);

    @FormUrlEncoded
    @POST("getOnAir")
    Call<ShowDetailsModel> getOnAir(@Field("provider_id") String providerId, @Field("language") String language, @Field("user_id") String userId);

    @FormUrlEncoded
    @POST("getChannels")
    Call<ChannelModel> getChannelList(@Field("provider_id") String providerId, @Field("language") String language, @Field("user_id") String userId);

    @FormUrlEncoded
    @POST("getMovies")
    Call<MovieModel> getMovies(@Field("provider_id") String providerId, @Field("language") String language, @Field("user_id") String userId);

    @FormUrlEncoded
    @POST("search")
    Call<ShowDetailsModel> search(@Field("provider_id") String providerId, @Field("text") String text, @Field("user_id") String userId);

    @FormUrlEncoded
    @POST("getChannelShows")
    Call<ShowDetailsModel> getChannelShows(@Field("provider_id") String providerId, @Field("ref_id") String refId, @Field("country_id") String countryId);

    @FormUrlEncoded
    @POST("getShowDetails")
    Call<ShowSeriesModel> getShowDetails(@Field("remote_id") String remoteId, @Field("programme_id") String programmeId, @Field("user_id") String userId);

    @FormUrlEncoded
    @POST("setReminder")
    Call<ReminderModel> setReminder(@Field("remote_id") String remoteId, @Field("programme_id") String programmeId, @Field("user_id") String userId);

    @FormUrlEncoded
    @POST("addFavourite")
    Call<AddFavouriteModel> addFavourite(@Field("app_key") String appKey, @Field("programme_id") String programmeId, @Field("user_id") String userId);

    @FormUrlEncoded
    @POST("addFavouriteChannel")
    Call<AddFavouriteModel> addFavouriteChannel(@Field("ref_id") String refId, @Field("user_id") String userId);

    @FormUrlEncoded
    @POST("removeReminders")
    Call<RemoveModel> removeReminders(@Field("user_id") int userId);

    @FormUrlEncoded
    @POST("removeFavChannels")
    Call<RemoveModel> removeFavChannels(@Field("user_id") int userId);

    @FormUrlEncoded
    @POST("removeFavShows")
    Call<RemoveModel> removeFavShows(@Field("user_id") int userId);

    // UK guide (ApiClient.buildUkApi)

    @GET("checkUpdate")
    Call<CheckUpdate> checkUpdateUk();

    @FormUrlEncoded
    @POST("getUserId")
    Call<UkUserIdModel> getUserId(@Field("device_id") String deviceId);

    @GET("getProviders")
    Call<UkProviderModel> getProviders();

    @FormUrlEncoded
    @POST("getShowDetails")
    Call<UkShowDetailsModel> getShowDetails(@Field("user_id") String userId, @Field("base_url") String baseUrl, @Field("provider_id") String providerId, @Field("ref_id") String refId, @Field("region_id") String regionId);

    @FormUrlEncoded
    @POST("getShowSeries")
    Call<UkShowSeriesModel> getShowSeries(@Field("user_id") String userId, @Field("programme_id") String programmeId, @Field("region_id") String regionId);

    @FormUrlEncoded
    @POST("showDetails")
    Call<UkShowSeriesModel> showDetails(@Field("user_id") String userId, @Field("programme_id") String programmeId, @Field("token") String token);

    @FormUrlEncoded
    @POST("getReminder")
    Call<UkReminderModel> getReminder(@Field("user_id") String userId, @Field("programme_id") String programmeId, @Field("token") String token);

    @FormUrlEncoded
    @POST("setFavourite")
    Call<UkAddfavouriteModel> setFavourite(@Field("programme_id") String programmeId, @Field("user_id") String userId, @Field("token") String token);

    @FormUrlEncoded
    @POST("getOnAir")
    Call<UkMovieModel> getUkOnAir(@Field("provider_id") String providerId, @Field("region_id") String regionId, @Field("user_id") String userId);

    @FormUrlEncoded
    @POST("getChannels")
    Call<ChannelModel> getUkChannels(@Field("provider_id") String providerId, @Field("region_id") String regionId, @Field("user_id") String userId);

    @FormUrlEncoded
    @POST("getMovies")
    Call<UkMovieModel> getUkMovies(@Field("provider_id") String providerId, @Field("region_id") String regionId, @Field("user_id") String userId);

    @FormUrlEncoded
    @POST("search")
    Call<UkMovieModel> searchUk(@Field("provider_id") String providerId, @Field("text") String text, @Field("user_id") String userId);

    // US guide (ApiClient.buildUsApi)

    @GET("checkUpdate")
    Call<CheckUpdate> checkUpdateUs();

    @FormUrlEncoded
    @POST("getUser")
    Call<UsUserModel> getUser(@Field("device_id") String deviceId);

    @FormUrlEncoded
    @POST("getProviders")
    Call<UsProviderModel> getProvidersByZip(@Field("zip_code") String zipCode);

    @FormUrlEncoded
    @POST("getChannels")
    Call<UsChannelModel> getChannels(@Field("longitude") String longitude, @Field("country_code") String countryCode, @Field("latitude") String latitude);

    @FormUrlEncoded
    @POST("saveSelectedChannels")
    Call<USSelected> saveSelectedChannels(@Field("longitude") String longitude, @Field("country_code") String countryCode, @Field("latitude") String latitude, @Field("ref_ids") String refIds);

    @FormUrlEncoded
    @POST("getChannels")
    Call<UsChannelModel> getPickedChannels(@Field("longitude") String longitude, @Field("country_code") String countryCode, @Field("latitude") String latitude, @Field("picked") String picked);

    @FormUrlEncoded
    @POST("getOnAir")
    Call<UsSearchModel> getUsOnAir(@Field("longitude") String longitude, @Field("country_code") String countryCode, @Field("latitude") String latitude, @Field("user_id") String userId);

    @FormUrlEncoded
    @POST("getMovies")
    Call<UsMovieModel> getUsMovies(@Field("longitude") String longitude, @Field("country_code") String countryCode, @Field("latitude") String latitude);

    @FormUrlEncoded
    @POST("search")
    Call<UsSearchModel> searchShows(@Field("longitude") String longitude, @Field("country_code") String countryCode, @Field("latitude") String latitude, @Field("text") String text);

    @FormUrlEncoded
    @POST("fetchShowDetails")
    Call<UsShowSeriesModel> fetchShowDetails(@Field("token") String token, @Field("user_id") String userId, @Field("device_id") String deviceId, @Field("programme_id") String programmeId);

    @FormUrlEncoded
    @POST("getShowDetails")
    Call<UsShowDetailsModel> getShowDetails(@Field("user_id") String userId, @Field("country_id") String countryId, @Field("device_id") String deviceId, @Field("ref_id") String refId);

    @FormUrlEncoded
    @POST("fetchReminderShows")
    Call<UsReminderModel> fetchReminderShows(@Field("token") String token, @Field("user_id") String userId, @Field("device_id") String deviceId, @Field("programme_id") String programmeId);

    @FormUrlEncoded
    @POST("getShowTime")
    Call<UsReminderModel> getShowTime(@Field("token") String token, @Field("user_id") String userId, @Field("device_id") String deviceId, @Field("programme_id") String programmeId);

    @FormUrlEncoded
    @POST("updateFavourite")
    Call<UsAddFavouriteModel> updateFavourite(@Field("programme_id") String programmeId, @Field("user_id") String userId, @Field("device_id") String deviceId);

    @FormUrlEncoded
    @POST("removeAllReminders")
    Call<UsRemoveModel> removeAllReminders(@Field("user_id") int userId);

    @FormUrlEncoded
    @POST("removeAllFavouriteChannels")
    Call<UsRemoveModel> removeAllFavouriteChannels(@Field("user_id") int userId);

    @FormUrlEncoded
    @POST("removeAllFavouriteShows")
    Call<UsRemoveModel> removeAllFavouriteShows(@Field("user_id") int userId);

    // Request for a missing remote (AddTicketActivity), sent through the India guide's client.

    @FormUrlEncoded
    @POST("addTicket")
    Call<AddTicketModel> addTicket(@Field("name") String name, @Field("brand") String brand, @Field("model_name") String modelName,
                                   @Field("description") String description, @Field("country") String country, @Field("remote_type") String remoteType,
                                   @Field("device_id") String deviceId, @Field("app_name") String appName, @Field("app_version") String appVersion,
                                   @Field("os_type") String osType, @Field("os_version") String osVersion);
}
