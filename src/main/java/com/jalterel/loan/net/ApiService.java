package com.jalterel.loan.net;

import com.jalterel.loan.entity.AddBrowseEntity;
import com.jalterel.loan.entity.BaseEntity;
import com.jalterel.loan.entity.BaseSuccessEntity;
import com.jalterel.loan.entity.FeedbackInfoEntity;
import com.jalterel.loan.entity.LoginDataEntity;
import com.jalterel.loan.entity.ProductDetailEntity;
import com.jalterel.loan.entity.QuestionEntity;
import com.jalterel.loan.entity.SellEmptyEntity;
import com.jalterel.loan.entity.SystemMsgEntity;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * 后台接口
 */
public interface ApiService {

    /** 系统消息 (id, app类型, 系统类型) */
    @GET("system/msg")
    Call<BaseSuccessEntity<SystemMsgEntity>> getSystemMsg(@Query("id") String id, @Query("appType") String appType, @Query("appSystemType") String appSystemType);

    /** 上报是否同意协议 */
    @FormUrlEncoded
    @POST("member/agree")
    Call<BaseEntity<String>> isAgree(@Field("appStore") int appStore, @Field("type") int type);

    /** 短信验证码 */
    @FormUrlEncoded
    @POST("sms/code")
    Call<BaseEntity<String>> getSmsCode2(@Field("timeStamp") String timeStamp, @Field("rand") int rand, @Field("sign") String sign, @Field("appStore") int appStore,
                                         @Field("cellPhone") String cellPhone, @Field("codeType") String codeType, @Field("appType") String appType);

    /** 注册并登陆 */
    @FormUrlEncoded
    @POST("member/login")
    Call<BaseEntity<LoginDataEntity>> registerAndLogin(@Field("cellPhone") String cellPhone, @Field("code") String code, @Field("phoneModel") String phoneModel, @Field("appStore") int appStore,
                                                       @Field("appSystemType") int appSystemType, @Field("imei") String imei, @Field("recordId") int recordId);

    /** 产品列表 */
    @GET("product/list")
    Call<BaseEntity<SellEmptyEntity>> sellEmpty(@Query("memberId") String memberId, @Query("type") int type, @Query("appStore") int appStore, @Query("pageNumber") int pageNumber, @Query("pageSize") int pageSize);

    /** 产品详情 */
    @GET("product/detail")
    Call<BaseSuccessEntity<ProductDetailEntity>> getProductDetail(@Query("productId") int productId);

    /** 渠道控制 */
    @GET("channel/control")
    Call<BaseEntity<String>> channel(@Query("appType") String appType, @Query("appSystemType") String appSystemType, @Query("appStore") int appStore, @Query("type") int type);

    /** 详情页浏览记录 */
    @FormUrlEncoded
    @POST("browse/detail")
    Call<BaseEntity<Object>> detailBrowse(@Field("memberId") String memberId, @Field("productId") int productId, @Field("appSystemType") int appSystemType);

    /** 浏览记录(轨迹计费) */
    @FormUrlEncoded
    @POST("browse/add")
    Call<BaseEntity<AddBrowseEntity>> addBrowse(@Field("memberId") String memberId, @Field("cellPhone") String cellPhone, @Field("productId") int productId, @Field("type") int type,
                                                @Field("appStore") int appStore, @Field("productType") int productType, @Field("browseType") int browseType, @Field("detailPage") int detailPage);

    /** 下载记录 */
    @FormUrlEncoded
    @POST("browse/download")
    Call<BaseEntity<String>> getDownload(@Field("browseId") int browseId);

    /** 帮助中心问题: 借款, 还款, 其他, 常见 */
    @GET("question/list")
    Call<BaseSuccessEntity<List<QuestionEntity>>> getQuestion();

    /** 意见反馈列表 */
    @GET("feedback/list")
    Call<BaseEntity<List<FeedbackInfoEntity>>> getFeedback(@Query("memberId") String memberId);

    /** 提交意见反馈 */
    @FormUrlEncoded
    @POST("feedback/add")
    Call<BaseEntity<String>> addFeedback(@Field("memberId") String memberId, @Field("cellPhone") String cellPhone, @Field("content") String content);
}
