/*
 * Declares the driver app's server calls as a Retrofit service interface. Each method POSTs to a
 * path relative to the Retrofit base URL and returns an RxJava Observable wrapping a BaseResult,
 * BaseListResult or BaseWeiXinResultBean. Every method takes a per-call @HeaderMap, so the caller
 * must build the headers for each request. Most bodies are form-encoded from a string @FieldMap,
 * uploads use @Multipart with @PartMap text parts plus file parts, and WeprocServlet sends a raw
 * JSON @Body under fixed headers. Several paths back more than one method (overloads,
 * SaveWorkOrderServlet2, UploadImageByNow), so the same server call can be decoded as different
 * response types.
 */
package com.zendanor.app.driver.http;

import com.zendanor.app.driver.base.BaseListResult;
import com.zendanor.app.driver.base.BaseResult;
import com.zendanor.app.driver.base.BaseWeiXinResultBean;
import com.zendanor.app.driver.bean.Announcement;
import com.zendanor.app.driver.bean.AwardLightServletBean;
import com.zendanor.app.driver.bean.FindCaseReviewServletBean;
import com.zendanor.app.driver.bean.FindCasesServletBean;
import com.zendanor.app.driver.bean.FindNewMessage;
import com.zendanor.app.driver.bean.FindOrderChecklistBean;
import com.zendanor.app.driver.bean.GetCheckImageItemsServletBean;
import com.zendanor.app.driver.bean.GetCheckOrderAllImageServletBean;
import com.zendanor.app.driver.bean.GetCheckOrderImageBean;
import com.zendanor.app.driver.bean.GetDriverDailySummaryServletBean;
import com.zendanor.app.driver.bean.GetGlobalDataServletBean;
import com.zendanor.app.driver.bean.GetWorkOrderBean;
import com.zendanor.app.driver.bean.LoginBean;
import com.zendanor.app.driver.bean.MoneyListBean;
import com.zendanor.app.driver.bean.MsgDetailBean;
import com.zendanor.app.driver.bean.MsgInfoBean;
import com.zendanor.app.driver.bean.MyWalletBean;
import com.zendanor.app.driver.bean.MyWalletItemBean;
import com.zendanor.app.driver.bean.MyWalletNowBean;
import com.zendanor.app.driver.bean.MyWalletRedBean;
import com.zendanor.app.driver.bean.Order;
import com.zendanor.app.driver.bean.OtherServiceListBean;
import com.zendanor.app.driver.bean.PayInfoBean;
import com.zendanor.app.driver.bean.PaymentInfoBean;
import com.zendanor.app.driver.bean.ReStartPwdBean;
import com.zendanor.app.driver.bean.SendResetPasswordCodeBean;
import com.zendanor.app.driver.bean.ServiceContentBean;
import com.zendanor.app.driver.bean.ServiceContentCarBean;
import com.zendanor.app.driver.bean.SurveyOrderInfoBean;
import com.zendanor.app.driver.bean.Version;
import com.zendanor.app.driver.bean.Voice;
import com.zendanor.app.driver.bean.WalletPointDetailListBean;
import com.zendanor.app.driver.bean.WebSuggestBean;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.HeaderMap;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;

/**
 * Description :  网络请求接口
 */

public interface HttpInter {

    /**
     * 验证码登录/注册
     */
    @FormUrlEncoded
    @POST("LoginServlet")
    Observable<BaseResult<LoginBean>> LoginServlet(@HeaderMap Map<String, String> headers,
                                                   @FieldMap Map<String, String> map);


    /**
     * 获取用户信息
     */
    @FormUrlEncoded
    @POST("GetUserInfoServlet")
    Observable<BaseResult<LoginBean>> GetUserInfoServlet(@HeaderMap Map<String, String> headers,
                                                         @FieldMap Map<String, String> map);


    /**
     * 上传司机录音
     */
    @Multipart
    @POST("UploadDriverVoiceServlet")
    Observable<BaseResult<Void>> UploadDriverVoiceServlet(@HeaderMap Map<String, String> headers,
                                                          @Part MultipartBody.Part file);

    /**
     * 上传通话记录
     */
    @FormUrlEncoded
    @POST("UploadCallRecordsServlet")
    Observable<BaseResult<Void>> UploadCallRecordsServlet(@HeaderMap Map<String, String> headers,
                                                          @FieldMap Map<String, String> map);


    /**
     * 司机登出
     */
    @FormUrlEncoded
    @POST("LogoutServlet")
    Observable<BaseResult<Void>> LogoutServlet(@HeaderMap Map<String, String> headers,
                                               @FieldMap Map<String, String> map);

    /**
     * 查询多个订单
     */
    @FormUrlEncoded
    @POST("FindOrdersServlet")
    Observable<BaseListResult<Order>> FindOrdersServlet(@HeaderMap Map<String, String> headers,
                                                        @FieldMap Map<String, String> map);

    /**
     * 查询多个工单
     */
    @FormUrlEncoded
    @POST("FindWorkOrdersServlet")
    Observable<BaseListResult<Order>> FindWorkOrdersServlet(@HeaderMap Map<String, String> headers,
                                                            @FieldMap Map<String, String> map);


    /**
     * 接收订单
     */
    @FormUrlEncoded
    @POST("GrabOrderServlet")
    Observable<BaseResult<Void>> GrabOrderServlet(@HeaderMap Map<String, String> headers,
                                                  @FieldMap Map<String, String> map);

    /**
     * 发送操作消息
     */
    @FormUrlEncoded
    @POST("SendOperMsg")
    Observable<BaseResult<Void>> SendOperMsg(@HeaderMap Map<String, String> headers,
                                             @FieldMap Map<String, String> map);

    /**
     * 拒绝订单
     */
    @FormUrlEncoded
    @POST("RefuseOrderServlet")
    Observable<BaseResult<Void>> RefuseOrderServlet(@HeaderMap Map<String, String> headers,
                                                    @FieldMap Map<String, String> map);


    /**
     * 发送重设密码验证码
     */
    @FormUrlEncoded
    @POST("sendResetPasswordCode")
    Observable<BaseResult<SendResetPasswordCodeBean>> SendResetPasswordCode(@HeaderMap Map<String, String> headers,
                                                                            @FieldMap Map<String, String> map);

    /**
     * 忘记密码（重设密码）
     */
    @POST("resetPassword")
    @FormUrlEncoded
    Observable<BaseResult<ReStartPwdBean>> ResetPassword(@HeaderMap Map<String, String> headers,
                                                         @FieldMap Map<String, String> map);

    /**
     * 上传车辆照片
     */
    @Multipart
    @POST("UpdateOrderImagesServlet")
    Observable<BaseResult<String>> UpdateOrderImagesServlet(@HeaderMap Map<String, String> headers,
                                                            @PartMap Map<String, RequestBody> map,
                                                            @Part MultipartBody.Part file);

    /**
     * 上传车辆照片
     */
    @Multipart
    @POST("UpdateOrderImagesServlet")
    Observable<BaseResult<String>> UpdateOrderImagesServlet(@HeaderMap Map<String, String> headers,
                                                            @PartMap Map<String, RequestBody> map,
                                                            @Part List<MultipartBody.Part> files);

    /**
     * 更新工单状态至已到达
     */
    @FormUrlEncoded
    @POST("UpdateOrderStatusArrivedServlet")
    Observable<BaseResult<Order>> UpdateOrderStatusArrivedServlet(@HeaderMap Map<String, String> headers,
                                                                  @FieldMap Map<String, String> map);

    /**
     * 保存工单信息
     */
    @FormUrlEncoded
    @POST("SaveWorkOrderServlet")
    Observable<BaseResult<Void>> SaveWorkOrderServlet(@HeaderMap Map<String, String> headers,
                                                      @FieldMap Map<String, String> map);

    /**
     * 保存代驾取车信息
     */
    @FormUrlEncoded
    @POST("SaveWorkOrderServlet")
    Observable<BaseResult<Order>> SaveWorkOrderServlet2(@HeaderMap Map<String, String> headers,
                                                        @FieldMap Map<String, String> map);

    /**
     * 获得代驾服务详情
     */
    @FormUrlEncoded
    @POST("GetWorkOrderServlet")
    Observable<BaseResult<GetWorkOrderBean>> GetWorkOrderServlet(@HeaderMap Map<String, String> headers,
                                                                 @FieldMap Map<String, String> map);

    /**
     * 保存用车清单
     */
    @FormUrlEncoded
    @POST("SaveCarChecklistServlet")
    Observable<BaseResult<Order>> SaveCarChecklistServlet(@HeaderMap Map<String, String> headers,
                                                          @FieldMap Map<String, String> map);

    /**
     * 保存单据拍照信息
     */
    @Multipart
    @POST("UploadOrderChecklistImagesServlet")
    Observable<BaseResult<String>> UploadOrderChecklistImagesServlet(@HeaderMap Map<String, String> headers,
                                                                     @PartMap Map<String, RequestBody> map,
                                                                     @Part MultipartBody.Part file);

    /**
     * 保存单据拍照信息
     */
    @Multipart
    @POST("UploadOrderChecklistImagesServlet")
    Observable<BaseResult<String>> UploadOrderChecklistImagesServlet(@HeaderMap Map<String, String> headers,
                                                                     @PartMap Map<String, RequestBody> map,
                                                                     @Part List<MultipartBody.Part> files);


    /**
     * 获取车检项
     */
    @FormUrlEncoded
    @POST("FindCarServiceContentsServlet")
    Observable<BaseListResult<ServiceContentBean>> FindCarServiceContentsServlet(@HeaderMap Map<String, String> headers,
                                                                                 @FieldMap Map<String, String> map);


    /**
     * 更新拍照节点完成状态
     */
    @FormUrlEncoded
    @POST("SaveCheckImageSkipServlet")
    Observable<BaseResult<Void>> SaveCheckImageSkipServlet(@HeaderMap Map<String, String> headers,
                                                           @FieldMap Map<String, String> map);

    /**
     * 保存车检项
     */
    @FormUrlEncoded
    @POST("SaveCarServiceContentsServlet")
    Observable<BaseResult<Void>> SaveCarServiceContentsServlet(@HeaderMap Map<String, String> headers,
                                                               @FieldMap Map<String, String> map);

    /**
     * 保存附加服务项
     */
    @FormUrlEncoded
    @POST("SaveAdditionalServicesServlet")
    Observable<BaseResult<Void>> SaveAdditionalServicesServlet(@HeaderMap Map<String, String> headers,
                                                               @FieldMap Map<String, String> map);

    /**
     * 保存支付信息
     */
    @FormUrlEncoded
    @POST("SavePaymentInfoServlet")
    Observable<BaseResult<Void>> SavePaymentInfoServlet(@HeaderMap Map<String, String> headers,
                                                        @FieldMap Map<String, String> map);

    /**
     * 司机拒单（弃单）
     */
    @FormUrlEncoded
    @POST("ReassignOrderServlet")
    Observable<BaseResult<Void>> ReassignOrderServlet(@HeaderMap Map<String, String> headers,
                                                      @FieldMap Map<String, String> map);

    /**
     * 更改司机目的地
     */
    @FormUrlEncoded
    @POST("ChangeDestinationServlet")
    Observable<BaseResult<Void>> ChangeDestinationServlet(@HeaderMap Map<String, String> headers,
                                                          @FieldMap Map<String, String> map);

    /**
     * 更改司机接单状态
     */
    @FormUrlEncoded
    @POST("UpdateWorkStatusServlet")
    Observable<BaseResult<Void>> UpdateWorkStatusServlet(@HeaderMap Map<String, String> headers,
                                                         @FieldMap Map<String, String> map);

    /**
     * 保存消息设置
     */
    @FormUrlEncoded
    @POST("SaveMessageAcceptTimeServlet")
    Observable<BaseResult<Void>> SaveMessageAcceptTimeServlet(@HeaderMap Map<String, String> headers,
                                                              @FieldMap Map<String, String> map);

    /**
     * 空跑
     */
    @FormUrlEncoded
    @POST("EmptyRunServlet")
    Observable<BaseResult<Void>> EmptyRunServlet(@HeaderMap Map<String, String> headers,
                                                 @FieldMap Map<String, String> map);

    /**
     * 发送到达短信
     */
    @FormUrlEncoded
    @POST("SendAutocodeArrivedServlet")
    Observable<BaseResult<Void>> SendAutocodeArrivedServlet(@HeaderMap Map<String, String> headers,
                                                            @FieldMap Map<String, String> map);

    /**
     * 绑定账户
     */
    @FormUrlEncoded
    @POST("BindAccountServlet")
    Observable<BaseResult<Void>> BindAccountServlet(@HeaderMap Map<String, String> headers,
                                                    @FieldMap Map<String, String> map);

    /**
     * 获取微修配
     */
    @FormUrlEncoded
    @POST("FindWXTShopsServlet")
    Observable<BaseResult<WebSuggestBean>> FindWXTShopsServlet(@HeaderMap Map<String, String> headers,
                                                               @FieldMap Map<String, String> map);

    /**
     * 保存微修配
     */
    @FormUrlEncoded
    @POST("SaveWXTShopServlet")
    Observable<BaseResult<Void>> SaveWXTShopServlet(@HeaderMap Map<String, String> headers,
                                                    @FieldMap Map<String, String> map);

    /**
     * 上传订单录音
     */
    @Multipart
    @POST("UploadOrderVoiceServlet")
    Observable<BaseResult<Voice>> UploadOrderVoiceServlet(@HeaderMap Map<String, String> headers,
                                                          @PartMap Map<String, RequestBody> map,
                                                          @Part MultipartBody.Part file);

    /**
     * 确认配件安装完成
     */
    @FormUrlEncoded
    @POST("ConfirmWXTShopServlet")
    Observable<BaseResult<Void>> ConfirmWXTShopServlet(@HeaderMap Map<String, String> headers,
                                                       @FieldMap Map<String, String> map);

    /**
     * 获取全局数据
     */
    @FormUrlEncoded
    @POST("GetGlobalDataServlet")
    Observable<BaseResult<GetGlobalDataServletBean>> GetGlobalDataServlet(@HeaderMap Map<String, String> headers,
                                                                          @FieldMap Map<String, String> map);

    /**
     * 发送反馈
     */
    @FormUrlEncoded
    @POST("SaveFeedbackServlet")
    Observable<BaseResult<Void>> SaveFeedbackServlet(@HeaderMap Map<String, String> headers,
                                                     @FieldMap Map<String, String> map);

    /**
     * 查询未读消息
     */
    @POST("FindNewMessageServlet")
    Observable<BaseResult<FindNewMessage>> FindNewMessageServlet(@HeaderMap Map<String, String> headers);

    /**
     * 查询消息列表
     */
    @FormUrlEncoded
    @POST("FindMessagesServlet")
    Observable<BaseListResult<MsgInfoBean>> FindMessagesServlet(@HeaderMap Map<String, String> headers,
                                                                @FieldMap Map<String, String> map);

    /**
     * 标记消息已读
     */
    @FormUrlEncoded
    @POST("SaveMessageReadServlet")
    Observable<BaseListResult<String>> SaveMessageReadServlet(@HeaderMap Map<String, String> headers,
                                                              @FieldMap Map<String, String> map);

    /**
     * 查询司机钱包明细
     */
    @FormUrlEncoded
    @POST("getDriverWalletDetailList")
    Observable<BaseListResult<MyWalletItemBean>> GetDriverWalletDetailList(@HeaderMap Map<String, String> headers,
                                                                           @FieldMap Map<String, String> map);

    /**
     * 我的钱包
     */
    @FormUrlEncoded
    @POST("GetMyWalletServlet")
    Observable<BaseResult<MyWalletRedBean>> GetMyWalletServlet(@HeaderMap Map<String, String> headers,
                                                               @FieldMap Map<String, String> map);

    /**
     * 查询交易记录
     */
    @FormUrlEncoded
    @POST("FindTransactionsServlet")
    Observable<BaseListResult<MyWalletBean>> FindTransactionsServlet(@HeaderMap Map<String, String> headers,
                                                                     @FieldMap Map<String, String> map);

    /**
     * 查询待支付单
     */
    @FormUrlEncoded
    @POST("GetPayInfoServlet")
    Observable<BaseResult<PayInfoBean>> GetPayInfoServlet(@HeaderMap Map<String, String> headers,
                                                          @FieldMap Map<String, String> map);

    /**
     * 司机提现
     */
    @FormUrlEncoded
    @POST("ApplyWithdrawServlet")
    Observable<BaseResult<Void>> ApplyWithdrawServlet(@HeaderMap Map<String, String> headers,
                                                      @FieldMap Map<String, String> map);

    /**
     * 获取订单详细信息
     */
    @FormUrlEncoded
    @POST("GetOrderInfoServlet")
    Observable<BaseResult<Order>> GetOrderInfoServlet(@HeaderMap Map<String, String> headers,
                                                      @FieldMap Map<String, String> map);

    /**
     * 自动语音拨号
     */
    @FormUrlEncoded
    @POST("AutoVoiceDialServlet")
    Observable<BaseResult<Void>> AutoVoiceDialServlet(@HeaderMap Map<String, String> headers,
                                                      @FieldMap Map<String, String> map);

    /**
     * 保存线索步骤
     */
    @FormUrlEncoded
    @POST("SaveCaseStepServlet")
    Observable<BaseResult<Void>> SaveCaseStepServlet(@HeaderMap Map<String, String> headers,
                                                     @FieldMap Map<String, String> map);

    /**
     * 激活司机账号
     */
    @Multipart
    @POST("ActivateAccountServlet")
    Observable<BaseResult<LoginBean>> ActivateAccountServlet(@HeaderMap Map<String, String> headers,
                                                             @PartMap Map<String, RequestBody> map);

    @Multipart
    @POST("ActivateAccountServlet")
    Observable<BaseResult<LoginBean>> ActivateAccountServlet(@HeaderMap Map<String, String> headers,
                                                             @PartMap Map<String, RequestBody> map,
                                                             @Part MultipartBody.Part part);


    /**
     * 获取提现记录
     */
    @FormUrlEncoded
    @POST("GetDriverWithdrawLogServlet")
    Observable<BaseListResult<MoneyListBean>> GetDriverWithdrawLogServlet(@HeaderMap Map<String, String> headers,
                                                                          @FieldMap Map<String, String> map);
    /**
     * 查询附加服务
     */
    @FormUrlEncoded
    @POST("FindAdditionalServicesServlet")
    Observable<BaseListResult<OtherServiceListBean>> FindAdditionalServicesServlet(@HeaderMap Map<String, String> headers,
                                                                                   @FieldMap Map<String, String> map);
    /**
     * 查询可选车辆列表
     */
    @FormUrlEncoded
    @POST("FindSelectableCarListServlet")
    Observable<BaseListResult<ServiceContentCarBean>> FindSelectableCarListServlet(@HeaderMap Map<String, String> headers,
                                                                                   @FieldMap Map<String, String> map);
    /**
     * 修改密码
     */
    @FormUrlEncoded
    @POST("ModifyPasswordServlet")
    Observable<BaseResult<Void>> ModifyPasswordServlet(@HeaderMap Map<String, String> headers,
                                                       @FieldMap Map<String, String> map);
    /**
     * 获取拍照项
     */
    @FormUrlEncoded
    @POST("GetCheckImageItemsServlet")
    Observable<BaseResult<GetCheckImageItemsServletBean>> GetCheckImageItemsServlet(@HeaderMap Map<String, String> headers,
                                                                                    @FieldMap Map<String, String> map);
    /**
     * 微信支付
     */
    @Headers({"Content-Type: application/json",
            "Accept: application/json"})//需要添加头
    @POST("WeprocServlet")
    Observable<BaseWeiXinResultBean> WeprocServlet(@HeaderMap Map<String, String> headers,
                                                   @Body RequestBody body);
    /**
     * 查询线索审核
     */
    @FormUrlEncoded
    @POST("FindCaseReviewServlet")
    Observable<BaseResult<FindCaseReviewServletBean>> FindCaseReviewServlet(@HeaderMap Map<String, String> headers,
                                                                            @FieldMap Map<String, String> map);
    /**
     * 查询线索
     */
    @FormUrlEncoded
    @POST("FindCasesServlet")
    Observable<BaseListResult<FindCasesServletBean>> FindCasesServlet(@HeaderMap Map<String, String> headers,
                                                                      @FieldMap Map<String, String> map);
    /**
     * 获取线索信息
     */
    @FormUrlEncoded
    @POST("GetCaseInfoServlet")
    Observable<BaseResult<FindCasesServletBean>> GetCaseInfoServlet(@HeaderMap Map<String, String> headers,
                                                                    @FieldMap Map<String, String> map);
    /**
     * 查询用车清单
     */
    @FormUrlEncoded
    @POST("FindOrderChecklistServlet")
    Observable<BaseListResult<FindOrderChecklistBean>> FindOrderChecklistServlet(@HeaderMap Map<String, String> headers,
                                                                                 @FieldMap Map<String, String> map);
    /**
     * 查询当日派驾信息
     */
    @FormUrlEncoded
    @POST("GetDriverDailySummaryServlet")
    Observable<BaseResult<GetDriverDailySummaryServletBean>> GetDriverDailySummaryServlet(@HeaderMap Map<String, String> headers,
                                                                                          @FieldMap Map<String, String> map);
    /**
     * 立即上传单据照片
     */
    @Multipart
    @POST("UploadOrderChecklistImagesServlet")
    Observable<BaseResult<String>> UploadImageByNow(@HeaderMap Map<String, String> headers,
                                                    @PartMap Map<String, RequestBody> map,
                                                    @Part MultipartBody.Part part);

    /**
     * 获取单据拍照信息
     */
    @FormUrlEncoded
    @POST("GetCheckOrderImageServlet")
    Observable<BaseResult<GetCheckOrderImageBean>> GetCheckOrderImageServlet(@HeaderMap Map<String, String> headers,
                                                                             @FieldMap Map<String, String> map);

    /**
     * 查询调查问卷
     */
    @FormUrlEncoded
    @POST("GetSurveyOrderInfoServlet")
    Observable<BaseResult<SurveyOrderInfoBean>> GetSurveyOrderInfoServlet(@HeaderMap Map<String, String> headers,
                                                                          @FieldMap Map<String, String> map);

    /**
     * 保存调查问卷答案
     */
    @FormUrlEncoded
    @POST("SaveSurveyCheckItemsServlet")
    Observable<BaseResult<Void>> SaveSurveyCheckItemsServlet(@HeaderMap Map<String, String> headers,
                                                             @FieldMap Map<String, String> map);

    /**
     * 获取单据全部照片
     */
    @FormUrlEncoded
    @POST("GetCheckOrderAllImageServlet")
    Observable<BaseResult<GetCheckOrderAllImageServletBean>> GetCheckOrderAllImageServlet(@HeaderMap Map<String, String> headers,
                                                                                          @FieldMap Map<String, String> map);

    /**
     * 获取支付信息
     */
    @FormUrlEncoded
    @POST("GetPaymentInfoServlet")
    Observable<BaseResult<PaymentInfoBean>> GetPaymentInfoServlet(@HeaderMap Map<String, String> headers,
                                                                  @FieldMap Map<String, String> map);

    /**
     * 我的钱包（司机钱包-司机获得预计收入）
     */
    @FormUrlEncoded
    @POST("getMyWallet")
    Observable<BaseResult<MyWalletNowBean>> GetMyWalletNowServlet(@HeaderMap Map<String, String> headers,
                                                                  @FieldMap Map<String, String> map);
    /**
     * 上传单据节点奖励
     */
    @FormUrlEncoded
    @POST("AwardLightServlet")
    Observable<BaseResult<AwardLightServletBean>> AwardLightServlet(@HeaderMap Map<String, String> headers,
                                                                    @FieldMap Map<String, String> map);
    /**
     * 获取隐私号码
     */
    @FormUrlEncoded
    @POST("getSecretNo")
    Observable<BaseResult<String>> getSecretNo(@HeaderMap Map<String, String> headers,
                                               @FieldMap Map<String, String> map);
    /**
     * 司机上传GPS数据
     */
    @FormUrlEncoded
    @POST("UploadGpsServlet")
    Observable<BaseResult<Void>> UploadGpsServlet(@HeaderMap Map<String, String> headers,
                                                  @FieldMap Map<String, String> map);
    /**
     * 查询司机钱包积分详情
     */
    @FormUrlEncoded
    @POST("getDriverWalletPointDetailList")
    Observable<BaseListResult<WalletPointDetailListBean>> getDriverWalletPointDetailListMyWallet(@HeaderMap Map<String, String> headers,
                                                                                          @FieldMap Map<String, String> map);

    /**
     * 获取当前最新版本信息
     */
    @FormUrlEncoded
    @POST("CheckAndroidVersionServlet")
    Observable<BaseResult<Version>> CheckAndroidVersionServlet(@HeaderMap Map<String, String> headers,
                                                               @FieldMap Map<String, String> map);
    /**
     * 获取滚动通告
     */
    @POST("GetAnnouncementSevlet")
    Observable<BaseListResult<Announcement>> GetAnnouncementSevlet(@HeaderMap Map<String, String> headers);
    /**
     * 首页广告接口
     */
    @FormUrlEncoded
    @POST("FindBannersServlet")
    Observable<BaseListResult<MsgDetailBean>> FindBannersServlet(@HeaderMap Map<String, String> headers,
                                                                  @FieldMap Map<String, String> map);
    /**
     * 检查订单状态
     */
    @FormUrlEncoded
    @POST("CheckOrderStatusServlet")
    Observable<BaseResult<Void>> CheckOrderStatusServlet(@HeaderMap Map<String, String> headers,
                                                         @FieldMap Map<String, String> map);
}
