/*
 * Declares the web service calls as a Retrofit interface, and every method targets the same
 * common_recv.php endpoint with a caller-supplied header map. Most methods take a tag argument
 * sent alongside their other parameters; the form-map methods take none, so any tag must travel
 * inside their maps. Reads are mostly GET with query parameters, and writes are form-encoded or
 * multipart POSTs. Each method returns an unexecuted Call that the caller must enqueue or execute.
 * When built from ApiClient's Retrofit, replies are parsed by its lenient Gson and callbacks run
 * on the main looper.
 */
package com.minevia.restapi;

import com.minevia.model.BoxCreationModel;
import com.minevia.model.BoxTemplateModel;
import com.minevia.model.BoxinfoeditModel;
import com.minevia.model.GetBoxAttributeModel;
import com.minevia.model.ImageCreationModel;
import com.minevia.model.JobInfoModel;
import com.minevia.model.JobListModel;
import com.minevia.model.JobinfoboxDetailModel;
import com.minevia.model.LoginModel;
import com.minevia.model.PoleDeleteModel;
import com.minevia.model.PoleInsertModel;
import com.minevia.model.Pole_List_Model;
import com.minevia.model.WorkPointMainModel;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONArray;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.Query;

public interface ApiInterface {

    @FormUrlEncoded
    @POST("common_recv.php")
    Call<LoginModel> getUserLogin(@HeaderMap Map<String, String> header,@Field("email") String email,@Field("password") String password,@Field("tag") String tag);

    @GET("common_recv.php")
    Call<JobListModel> getListOfJob(@HeaderMap Map<String, String> header,@Query("userid") String userid,@Query("tag") String tag);

    @GET("common_recv.php")
    Call<JobInfoModel> getJobInfo(@HeaderMap Map<String, String> header,@Query("jobid") String jobid,@Query("tag") String tag);

    @GET("common_recv.php")
    Call<WorkPointMainModel> getWorkPoints(@HeaderMap Map<String, String> header,@Query("jobid") String jobid,@Query("tag") String tag);

    @GET("common_recv.php")
    Call<JobinfoboxDetailModel> getdetailJobInfo(@HeaderMap Map<String, String> header,@Query("jobid") String jobid,@Query("workpointid") String workpointid,@Query("tag") String tag);

    @GET("common_recv.php")
    Call<Pole_List_Model> getPoleList(@HeaderMap Map<String, String> header, @Query("jobid") String jobid, @Query("boxmasterid") String boxmasterid, @Query("tag") String tag);

    @POST("common_recv.php")
    Call<GetBoxAttributeModel>  getPoleAttribute(@HeaderMap Map<String, String>header, @Query("jobid") String jobid, @Query("boxid") String boxid, @Query("tag") String tag);

    @FormUrlEncoded
    @POST("common_recv.php")
    Call<GetBoxAttributeModel>  poleEditaction(@HeaderMap Map<String, String>header, @FieldMap HashMap<String, String> params);

    @FormUrlEncoded
    @POST("common_recv.php")
    Call<PoleInsertModel>  poleCrationAction(@HeaderMap Map<String, String>header, @FieldMap HashMap<String, String> params, @FieldMap HashMap<String,JSONArray> polemaster);

    @POST("common_recv.php")
    Call<PoleDeleteModel> poleDeleteAction(@HeaderMap Map<String, String>header,@Query("tag") String tag,@Query("poleid") String poleid,@Query("boxmasterid") String boxmasterid );

    @FormUrlEncoded
    @POST("common_recv.php")
    Call<PoleInsertModel> poleUpdateAction(@HeaderMap Map<String, String>header, @FieldMap HashMap<String, String> poleupdate );

    @Multipart
    @POST("common_recv.php")
    Call<ImageCreationModel> imageUpload(@HeaderMap Map<String, String>header, @Part MultipartBody.Part file, @Part("boxmasterid") RequestBody boxmasterid, @Part("userid") RequestBody userid, @Part("tag") RequestBody tag);

    @GET("common_recv.php")
    Call<BoxTemplateModel> getBoxtemplate(@HeaderMap Map<String, String> header, @Query("jobid") String jobid, @Query("tag") String tag);

    @Multipart
    @POST("common_recv.php")
    Call<ImageCreationModel> getImageUploadMap(@HeaderMap Map<String, String> header,@PartMap HashMap<String,RequestBody> fileup,@Part("boxmasterid") RequestBody boxmasterid, @Part("userid") RequestBody userid, @Part("tag") RequestBody tag);

    @FormUrlEncoded
    @POST("common_recv.php")
    Call<BoxCreationModel> boxcreationaction(@HeaderMap Map<String, String> header,@FieldMap HashMap<String,String> editboxupdate);

    @GET("common_recv.php")
    Call<BoxinfoeditModel> getBoxedit(@HeaderMap Map<String, String> header, @Query("jobid") String jobid, @Query("boxid") String boxid,@Query("boxmasterid") String boxmasterid, @Query("tag") String tag);

    @GET("common_recv.php")
    Call<GetBoxAttributeModel>  getBoxattrib(@HeaderMap Map<String, String>header, @Query("jobid") String jobid, @Query("boxid") String boxid, @Query("tag") String tag);
}
