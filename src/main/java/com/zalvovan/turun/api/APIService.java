package com.zalvovan.turun.api;

import com.zalvovan.turun.bean.AliPayBean;
import com.zalvovan.turun.bean.AuthCodeBean;
import com.zalvovan.turun.bean.BaseResponse;
import com.zalvovan.turun.bean.CardPayBean;
import com.zalvovan.turun.bean.CardXYBean;
import com.zalvovan.turun.bean.CoachBean;
import com.zalvovan.turun.bean.CoachChooseBean;
import com.zalvovan.turun.bean.CoachTeacherDetailsBean;
import com.zalvovan.turun.bean.ConsumptionHistoryBean;
import com.zalvovan.turun.bean.CourseDACardYKBean;
import com.zalvovan.turun.bean.CourseDAPayYK;
import com.zalvovan.turun.bean.CourseDetailsBean;
import com.zalvovan.turun.bean.DiscoveryUserBean;
import com.zalvovan.turun.bean.GetLockerBean;
import com.zalvovan.turun.bean.IntegralBean;
import com.zalvovan.turun.bean.LeagueClassChooseBean;
import com.zalvovan.turun.bean.LeagueClassListViewBean;
import com.zalvovan.turun.bean.LeagueNomalBean;
import com.zalvovan.turun.bean.LockerPayBean;
import com.zalvovan.turun.bean.LoginBean;
import com.zalvovan.turun.bean.MyClassBean;
import com.zalvovan.turun.bean.MyStoreListBean;
import com.zalvovan.turun.bean.OpenClassChooseBean;
import com.zalvovan.turun.bean.OpenClassListBean;
import com.zalvovan.turun.bean.PushHardImgBena;
import com.zalvovan.turun.bean.ReSetPaswordBean;
import com.zalvovan.turun.bean.RegisteredAccountBean;
import com.zalvovan.turun.bean.ReplyListBean;
import com.zalvovan.turun.bean.ReviewListBean;
import com.zalvovan.turun.bean.RouteMapsBean;
import com.zalvovan.turun.bean.SaveLockerBean;
import com.zalvovan.turun.bean.ScanQrBean;
import com.zalvovan.turun.bean.ScanQrVendingBean;
import com.zalvovan.turun.bean.StoreBannerAndCityBean;
import com.zalvovan.turun.bean.StoreCardChooseBean;
import com.zalvovan.turun.bean.StoreCardDetailsBean;
import com.zalvovan.turun.bean.StoreCardListBean;
import com.zalvovan.turun.bean.StoreDetailsBean;
import com.zalvovan.turun.bean.StoreListBean;
import com.zalvovan.turun.bean.TeacherDeatilsBean;
import com.zalvovan.turun.bean.TeacherDetailsActPPWrb1Bean;
import com.zalvovan.turun.bean.TeacherDetailsActPPWrb2Bean;
import com.zalvovan.turun.bean.TeacherListBean;
import com.zalvovan.turun.bean.TopUpHistoryBean;
import com.zalvovan.turun.bean.UpdataApkBean;
import com.zalvovan.turun.bean.UserBlanceHistoryBean;
import com.zalvovan.turun.bean.UserCZitemBean;
import com.zalvovan.turun.bean.UserDynamic;
import com.zalvovan.turun.bean.UserPayBean;
import com.zalvovan.turun.bean.WeChatPayBean;
import com.zalvovan.turun.bean.YPersonBean;

import io.reactivex.Flowable;
import io.reactivex.Observable;

import java.util.List;

import okhttp3.MultipartBody;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;
import retrofit2.http.Url;

/**
 * @Description: API Retrofit 接口 POST Url访问
 */

public interface APIService {

    /**
     *  用户注册账号（手机号）
     * @param phoneNumber 手机号码
     * @param password    密码
     * @param code        验证码
     * @return
     */
    @POST("applus/mine/register.do")
    @FormUrlEncoded
    Flowable<RegisteredAccountBean> getRegisterAccount(@Field("phoneNumber") String phoneNumber,
                                                       @Field("password") String password,
                                                       @Field("code") String code);

    /**
     * 获取手机验证码（忘记密码(手机号),获取手机验证码）
     *
     * @param phoneNumber 手机号码
     * @return
     */
    @POST("applus/mine/forgetPassword.do")
    @FormUrlEncoded
    Flowable<AuthCodeBean> getForgetPswAuthcode(@Field("phoneNumber") String phoneNumber);

    /**
     * 忘记密码(手机号),重置密码
     *
     * @param phoneNumber 手机号码
     * @param password    密码
     * @param code        验证码
     * @return
     */
    @POST("applus/mine/resetPassword.do")
    @FormUrlEncoded
    Flowable<ReSetPaswordBean> getResetPassword(@Field("phoneNumber") String phoneNumber,
                                                @Field("password") String password,
                                                @Field("code") String code);

    /**
     * 针对团课预约 微信支付
     *
     * @param orderId   订单id
     * @param userId    用户id
     * @param companyId 公司id
     * @return
     */

    @POST("applus/order/wechatPay.do")
    @FormUrlEncoded
    Flowable<WeChatPayBean> getWeChat(@Field("orderId") int orderId,
                                      @Field("userId") String userId,
                                      @Field("companyId") String companyId);

    /**
     * 针对团课预约 支付宝支付
     *
     * @param orderId   订单id
     * @param userId    用户id
     * @param companyId 公司id
     * @return
     */

    @POST("applus/order/alipay.do")
    @FormUrlEncoded
    Flowable<AliPayBean> getAli(@Field("orderId") int orderId,
                                @Field("userId") String userId,
                                @Field("companyId") String companyId);

    /**
     * @param phoneNumber 手机号码
     *
     * @param password    密码
     *
     * @return
     * 普通用户登录
     */
    @POST("applus/mine/loginByPhone.do")
    @FormUrlEncoded
    Flowable<LoginBean> getLogin(@Field("phoneNumber") String phoneNumber, @Field("password") String password);


    /**
     * 获取验证码
     *
     * @param phoneNumber 手机号码
     *
     * @return
     */

    @POST("applus/mine/getCheckCode.do")
    @FormUrlEncoded
    Flowable<AuthCodeBean> getAuthCode(@Field("phoneNumber") String phoneNumber);

    /**
     * @param uId 用户id
     *
     * @return 保存在线购物车
     */
    @POST("/WeChatServer/needAllListData.do")
    @FormUrlEncoded
    Flowable<SaveLockerBean> saveLocker(@Field("deviceId") String code,
                                        @Field("uId") int uId);

    /**
     * @param uId
     *
     * @return 获取在线购物车
     */
    @POST("/WeChatServer/myLockersData.do")
    @FormUrlEncoded
    Flowable<GetLockerBean> getLocker(@Field("deviceId") String code,
                                      @Field("uId") int uId);


    /**
     * 获取跑步详情
     */

    @POST("TW_Server/runOnline/getRunOnlineRoad.do")
    @FormUrlEncoded
    Flowable<RouteMapsBean> getRouteMaps(@Field("deviceId") String deviceId);

    /**
     * 修改用户信息
     *
     * @param nickName
     * @param id
     * @param userImage
     * @param userName
     * @param sex
     * @param phoneNumber
     * @param userSignature
     * @param birth
     * @return
     */

    @POST("applus/mine/updateUserInfo.do")
    @FormUrlEncoded
    Flowable<BaseResponse> updateUserInfo(@Field("nickName") String nickName,
                                          @Field("id") String id,
                                          @Field("userImage") String userImage,
                                          @Field("userName") String userName,
                                          @Field("sex") String sex,
                                          @Field("phoneNumber") String phoneNumber,
                                          @Field("userSignature") String userSignature,
                                          @Field("birth") String birth,
                                          @Field("height") String height,
                                          @Field("weight") String weight
    );

    /**
     * 获取个人信息详情
     *
     * @param userId
     *
     * @return
     */

    @POST("applus/mine/personDetail.do")
    @FormUrlEncoded
    Flowable<LoginBean> getUserInfo(@Field("userId") int userId);

    /**
     * 获取个人信息详情
     *
     * @param userId
     *
     * @return
     */

    @FormUrlEncoded
    @POST("/applus/find/queryUserInfo.do")
    Flowable<DiscoveryUserBean> getUserInfo(@Field("targetUserId") int userId, @Field("loginUserId") int fromUserId);

    /**
     * 获取用户余额变更历史
     *
     * @param userId
     * @param size
     * @param currentPage
     * @param type
     *
     * @return
     */

    @POST("applus/mine/personBalanceHistory.do")
    @FormUrlEncoded
    Flowable<UserBlanceHistoryBean> getUserBlacneHistory(@Field("userId") String userId,
                                                         @Field("pageSize") String size,
                                                         @Field("currentPage") String currentPage,
                                                         @Field("type") int type
    );

    /**
     * 获取用户课程类型-或获取全部课程
     *
     * @param userId
     * @param size
     * @param currentPage
     * @param type        (1,团课,2,私教,3,开放活动)
     *
     * @return
     */

    @POST("applus/mine/personClassHistory.do")
    @FormUrlEncoded
    Flowable<MyClassBean> getClassData(@Field("userId") String userId,
                                       @Field("pageSize") String size,
                                       @Field("currentPage") String currentPage,
                                       @Field("type") String type
    );

    /**
     * 获取用户消费记录
     *
     * @param userId
     * @param size
     * @param currentPage
     *
     * @return
     */

    @POST("applus/mine/personConsumeHistory.do")
    @FormUrlEncoded
    Flowable<ConsumptionHistoryBean> getConsumptionHistory(@Field("userId") String userId,
                                                           @Field("pageSize") String size,
                                                           @Field("currentPage") String currentPage
    );

    /**
     * 获取用户积分变更记录
     **/

    @POST("applus/mine/personIntegralHistory.do")
    @FormUrlEncoded
    Flowable<IntegralBean> getIntegralData(@Field("userId") String userId,
                                           @Field("pageSize") String size,
                                           @Field("currentPage") String currentPage,
                                           @Field("type") String type
    );

    /**
     * 获取个人充值记录
     **/

    @POST("applus/mine/personRechargeHistory.do")
    @FormUrlEncoded
    Flowable<TopUpHistoryBean> getTopUpHistory(@Field("userId") String userId,
                                               @Field("pageSize") String size,
                                               @Field("currentPage") String currentPage
    );

    /**
     * 获取充值策略
     **/

    @POST("applus/mine/queryRechargeStrategy.do")
    @FormUrlEncoded
    Flowable<UserCZitemBean> getUserCZStrate(@Field("companyId") int companyId);

    /**
     * 获取体验请求（积分换课）
     **/

    @POST("applus/class/league/booking.do")
    @FormUrlEncoded
    Flowable<TeacherDetailsActPPWrb1Bean> getTDAPPWR2B(@Field("csId") int csId, @Field("userId") int userId, @Field("orderState") int orderState, @Field("teacherTime") String teacherTime);

    /**
     * 获取教练列表
     *
     * @return
     */

    @POST("applus/teacher/list.do")
    @FormUrlEncoded
    Flowable<TeacherListBean> getTeacherList(@Field("companyId") int companyId);

    /**
     * 团课预约
     *
     * @return
     */

    @POST("/applus/class/league/booking.do")
    @FormUrlEncoded
    Flowable<CourseDACardYKBean> getCourseDACardYK(@Field("csId") int csId,
                                                   @Field("userId") int userId,
                                                   @Field("orderState") int orderState,
                                                   @Field("ufpId") Integer ufpId,
                                                   @Field("haveCard") Integer haveCard);

    /**
     * 获取支付方式
     *
     * @return
     */

    @POST("applus/order/payType/get.do")
    @FormUrlEncoded
    Flowable<TeacherDetailsActPPWrb2Bean> getTDAPPWB(@Field("companyId") int companyId, @Field("type") int type);

    /**
     * 获取教练详情
     *
     * @return
     */

    @POST("applus/teacher/get.do")
    @FormUrlEncoded
    Flowable<TeacherDeatilsBean> getTeacherDeatials(@Field("companyId") int companyId, @Field("teacherId") int id);

    /**
     * 获取用户支付方式
     *
     * @return
     */
    @POST("applus/mine/minePayType.do")
    @FormUrlEncoded
    Flowable<UserPayBean> getUserPay(@Field("companyId") int companyId);

    /**
     * 用户充值 支付宝支付
     *
     * @return
     */
    @POST("applus/pay/rechargeAliPay.do")
    @FormUrlEncoded
    Flowable<AliPayBean> getUserPayAli(@Field("companyId") int companyId,
                                       @Field("optionId") int optionId,
                                       @Field("userId") int userId);

    /**
     * 用户充值 微信支付
     *
     * @return
     */
    @POST("applus/pay/rechargeWeChatPayPay.do")
    @FormUrlEncoded
    Flowable<WeChatPayBean> getUserPayWechat(@Field("companyId") int companyId,
                                             @Field("optionId") int optionId,
                                             @Field("userId") int userId);

    /**
     * 好友私教课预约(预约帮好友某人预约（直付接口详解详见付款-直付））
     */
    @POST("applus/class/personal/booking.do")
    @FormUrlEncoded
    Flowable<BaseResponse> getCoachCartPat(@Field("csId") int csId, @Field("userId") int userId, @Field("ufpId") int ufpId, @Field("teacherTimeId") int teacherTimeId, @Field("classTime") String classTime);


    /**
     * 好友私教课预约（0元体验课（积分课）直约）
     */
    @POST("/applus/class/league/booking/pay.do")
    @FormUrlEncoded
    Flowable<BaseResponse> getCoachYkzfb(@Field("csId") int csId, @Field("userId") int userId, @Field("payType") int payType, @Field("ufpId") int ufpId, @Field("teacherTimeId") int teacherTimeId, @Field("classTime") String classTime);


    /**
     * 好友私教课预约（1元体验-支付宝）
     */
    @POST("/applus/class/league/booking/pay.do")
    @FormUrlEncoded
    Flowable<CourseDAPayYK> getCoachYk(@Field("csId") int csId, @Field("userId") int userId, @Field("payType") int payType, @Field("ufpId") int ufpId, @Field("teacherTimeId") int teacherTimeId, @Field("classTime") String classTime);


    /**
     * 支付宝（预约帮好友某人预约（直付接口详解详见付款-直付））
     */
    @POST("/applus/class/league/booking/pay.do")
    @FormUrlEncoded
    Flowable<BaseResponse> getCourseDAPayYkzfb(@Field("csId") int csId, @Field("userId") int userId, @Field("payType") int payType, @Field("ufpId") int ufpId);

    /**
     * 支付宝（预约帮好友某人预约（直付接口详解详见付款-直付））
     */
    @POST("/applus/class/league/booking/pay.do")
    @FormUrlEncoded
    Flowable<CourseDAPayYK> getCourseDAPayYk(@Field("csId") int csId, @Field("userId") int userId, @Field("payType") int payType, @Field("ufpId") int ufpId);

    /**
     * 获取开放课列表
     *
     * @isPay 1区分为免费课程
     * @return
     */

    @POST("/applus/class/queryOpenClassList.do")
    @FormUrlEncoded
    Flowable<OpenClassListBean> getOpenClassList(@Field("companyId") Integer companyId,
                                                 @Field("city") String city,
                                                 @Field("userId") Integer userId,
                                                 @Field("clubId") Integer clubId,
                                                 @Field("state") Integer state,
                                                 @Field("isPay") Integer isPay,
                                                 @Field("keywords") String keywords
    );

    /**
     * 公开课报名
     *
     * @param
     * @param
     * @return
     */

    @POST("/applus/class/public/booking.do")
    @FormUrlEncoded
    Flowable<CourseDACardYKBean> gkkYK(@Field("csId") int companyId,
                                       @Field("userId") int userId);

    /**
     * 获取卡包接口（此接口可以获取订单等信息）
     *
     * @return
     */

    @POST("applus/order/create.do")
    @FormUrlEncoded
    Flowable<CardPayBean> getCardPay(@Field("clubId") String clubId,
                                     @Field("userId") String userId,
                                     @Field("cardId") String cardId);

    /**
     * 获取卡包信息
     *
     * @return
     */

    @POST
    @FormUrlEncoded
    Flowable<StoreCardChooseBean> getCardChoose(@Url String url,
                                                @Field("companyId") String companyId,
                                                @Field("clubId") int clubId);

    /**
     * 获取售货机支付方式
     *
     * @return
     */

    @POST("/applus/vending/getPayType.do")
    @FormUrlEncoded
    Flowable<ScanQrVendingBean> getVendingOrder(@Field("userId") int userId,
                                                @Field("deviceId") String deviceId,
                                                @Field("price") String price
    );


    /**
     * 积分和余额支付
     *
     * @return
     */

    @POST("applus/order/payForIntegralAndBalance.do")
    @FormUrlEncoded
    Flowable<BaseResponse> getBaklan(@Field("orderId") int orderId,
                                     @Field("companyId") String companyId,
                                     @Field("type") Integer type,
                                     @Field("userId") Integer userId,
                                     @Field("payment") String payment,
                                     @Field("chooseType") Integer chooseType
    );

    /**
     * 获取卡包详情
     *
     * @return
     */

    @POST
    @FormUrlEncoded
    Flowable<StoreCardDetailsBean> getCardDetails(@Url String url,
                                                  @Field("cardId") int cardId);


    /**
     * 获取卡包列表
     *
     * @return
     * @type 1学生卡，2团课卡
     *
     * @chargeMode 0在线购买 1线下购买 2码上购买
     */

    @POST
    @FormUrlEncoded
    Flowable<StoreCardListBean> getCardList(@Url String url,
                                            @Field("companyId") String companyId,
                                            @Field("clubId") int clubId,
                                            @Field("type") int type,
                                            @Field("chargeMode") int chargeMode
    );

    /**
     * 获取卡包条款
     *
     * @return
     */

    @POST("applus/order//agreement/get.do")
    @FormUrlEncoded
    Flowable<CardXYBean> getXY(@Field("id") int agreementId);

    /**
     * 检查应用更新
     *
     * @return
     */

    @POST
    @FormUrlEncoded
    Flowable<UpdataApkBean> UpdataApk(@Url String url,
                                      @Field("key") String key,
                                      @Field("versionCode") String versionCode);


    /**
     * 扫描设备二维码
     *
     * @return
     */

    @POST("/WeChatServer/appScanQrDevice.do")
    @FormUrlEncoded
    Flowable<ScanQrBean> ScanQr(@Field("qrContent") String qrContent,
                                @Field("userId") int userId);

    /**
     * 获取私教课信息
     *
     * @return
     */

    @POST("/applus/class/personal/get.do")
    @FormUrlEncoded
    Flowable<YPersonBean> doXD(@Field("teacherId") int companyId,
                                @Field("companyId") String name);


    /**
     * 获取俱乐部列表
     *
     * @return
     */

    @POST
    @FormUrlEncoded
    Flowable<StoreListBean> getStoreList(@Url String url,
                                         @Field("companyId") String companyId,
                                         @Field("cityName") String cityName,
                                         @Field("districtName") String districtName,
                                         @Field("clubName") String clubName);

    /**
     * 获取我的俱乐部列表
     *
     * @return
     */

    @POST
    @FormUrlEncoded
    Flowable<MyStoreListBean> getMyStoreList(@Url String url,
                                             @Field("companyId") String companyId,
                                             @Field("cityName") String cityName,
                                             @Field("districtName") String districtName,
                                             @Field("userId") String userId,
                                             @Field("clubName") String clubName);

    /**
     * 获取俱乐部轮播图和城市
     *
     * @return
     */

    @POST
    @FormUrlEncoded
    Flowable<StoreBannerAndCityBean> getSBACB(@Url String url,
                                              @Field("companyId") String companyId);

    /**
     * 获取俱乐部详情
     *
     * @return
     */
    @POST
    @FormUrlEncoded
    Flowable<StoreDetailsBean> getStoredetails(@Url String url,
                                               @Field("clubId") int clubId);

    /**
     * 获取私教列表
     *
     * @city 可不传
     * @classType 是私教课或团课开放课
     * @return
     */

    @POST
    @FormUrlEncoded
    Flowable<CoachBean> getCoachListView(@Url String url,
                                         @Field("companyId") String companyId,
                                         @Field("classType") int classType,
                                         @Field("userId") String userId,
                                         @Field("city") String city,
                                         @Field("classTypeId") int classTypeIdd,
                                         @Field("date") String date,
                                         @Field("timeId") int timeId,
                                         @Field("clubId") int clubId);

    /**
     * 查询私教课或团课开放课筛选项
     * @classType 是私教课或团课开放课
     * @param companyId
     * @return
     */

    @POST
    @FormUrlEncoded
    Flowable<CoachChooseBean> getCoachChoose(@Url String url,
                                             @Field("companyId") String companyId,
                                             @Field("classType") int classType,
                                             @Field("city") String city,
                                             @Field("clubId") int clubId);

    /**
     *  场馆课程获取
     *
     * @return
     */
    @POST
    @FormUrlEncoded
    Flowable<CourseDetailsBean> getCourseDetails(@Url String url,
                                                 @Field("csId") int csId,
                                                 @Field("userId") String userId);

    /**
     * 单课列表获取
     *
     * @return
     */
    @POST
    @FormUrlEncoded
    Flowable<CourseDetailsBean> getCourseDetails2(@Url String url,
                                                  @Field("ciId") int csId,
                                                  @Field("userId") String userId);

    /**
     * 单课
     *
     * @return
     */
    @POST
    @FormUrlEncoded
    Flowable<CourseDetailsBean> getCourseDetails3(@Url String url,
                                                  @Field("csId") int csId,
                                                  @Field("userId") String userId);

    /**
     * 获取单个教练课时
     *
     * @return
     */

    @POST("applus/teacher/get.do")
    @FormUrlEncoded
    Flowable<CoachTeacherDetailsBean> getCoachDetails(@Field("teacherId") int teaherId,
                                                      @Field("companyId") int companyId);

    /**
     * 获取团课列表及筛选项
     * @classType 是私教课或团课开放课
     * @param companyId  公司id
     * @param userId     传入用户的id
     * @param classType  课程类型
     * @param classTypeId 课程类型选项
     * @param city        城市
     * @param date        时间
     * @param clubId       俱乐部id
     * @return
     */

    @POST
    @FormUrlEncoded
    Flowable<LeagueNomalBean> getCoureseClass(@Url String url,
                                              @Field("companyId") String companyId,
                                              @Field("classType") int classType,
                                              @Field("userId") String userId,
                                              @Field("classTypeId") String classTypeId,
                                              @Field("date") String date,
                                              @Field("city") String city,
                                              @Field("clubId") int clubId);

    /**
     * 获取开放课及筛选项 或联盟筛选项
     *
     * @classType 是私教课或团课开放课
     * @return
     */

    @POST
    @FormUrlEncoded
    Flowable<LeagueNomalBean> getLeagueNomal(@Url String url,
                                             @Field("companyId") String companyId,
                                             @Field("classType") int classType,
                                             @Field("city") String city,
                                             @Field("clubId") int clubId);

    /**
     * 开放课筛选项
     * @classType 是私教课或团课开放课
     * @param companyId
     * @return
     */

    @POST
    @FormUrlEncoded
    Flowable<OpenClassChooseBean> getOpenClassChoose(@Url String url,
                                                     @Field("companyId") String companyId,
                                                     @Field("classType") int classType);

    /**
     * 获取联盟课列表及筛选项
     * @classType 是私教课或团课开放课
     * @return
     */

    @POST
    @FormUrlEncoded
    Flowable<LeagueClassListViewBean> getLeagueClassListView(@Url String url,
                                                             @Field("companyId") String companyId,
                                                             @Field("classType") int classType,
                                                             @Field("userId") String userId,
                                                             @Field("city") String city,
                                                             @Field("classTypeId") int classTypeIdd,
                                                             @Field("date") String date,
                                                             @Field("timeId") Integer timeId,
                                                             @Field("clubId") int clubId);

    /**
     * 联盟课筛选项
     * @classType 是私教课或团课开放课
     * @param companyId
     * @return
     */

    @POST
    @FormUrlEncoded
    Flowable<LeagueClassChooseBean> getLeagueClassChoose(@Url String url,
                                                         @Field("companyId") String companyId,
                                                         @Field("classType") int classType,
                                                         @Field("city") String city);

    /**
     * 储物柜下单支付
     *
     * @return
     */


    @POST("/WeChatServer/lockerOrderAppPay.do")
    @FormUrlEncoded
    Observable<String> lockerOk(@Field("deviceId") String code,
                                @Field("userId") int mingdi,
                                @Field("lockerNum") String lockerCode,
                                @Field("lockerName") String lockerName,
                                @Field("payWay") int payType,
                                @Field("chooseCount") int selectDay,
                                @Field("dayPrice") float pricePerDay,
                                @Field("monthPrice") float pricePerMonth,
                                @Field("payUnitId") Integer payUnitId,
                                @Field("orderId") String orderId,
                                @Field("payType") int PayWay,
                                @Field("payAmount") String payment);


    /**
     * 查询储物柜支付配置
     *
     * @return
     */

    @POST("/WeChatServer/queryLockerPayConfig.do")
    @FormUrlEncoded
    Flowable<LockerPayBean> lockerPay(@Field("deviceId") String code,
                                      @Field("reletTag") int isWell,
                                      @Field("userId") int userId
    );

    /**
     * 打开储物柜
     *
     * @return
     */


    @POST("/WeChatServer/thiryOpenLockerByUserId.do")
    @FormUrlEncoded
    Flowable<BaseResponse> openLocker(@Field("userId") int userId,
                                      @Field("deviceId") String deviceId,
                                      @Field("lockerName") String lockerName,
                                      @Field("lockerNum") String lockerNum,
                                      @Field("type") int lockerType
    );

    /**
     * 售货机支付
     *
     * @return
     */


    @POST("/applus/vending/pay.do")
    @FormUrlEncoded
    Observable<String> payVending(@Field("deviceId") String deviceId,
                                  @Field("name") String name,
                                  @Field("num") int num,
                                  @Field("price") float price,
                                  @Field("payment") float payment,
                                  @Field("integral") int integral,
                                  @Field("payType") int payType,
                                  @Field("outTradeNo") String outTradeNo,
                                  @Field("userId") int userId);

    /**
     * 用户关注
     *
     * @param
     * @param msgId
     * @param type
     * @return
     */
    @POST("applus/find/userAttend.do")
    @FormUrlEncoded
    Flowable<BaseResponse> userAttend(@Field("userId") int userId, @Field("type") int type, @Field("targetUserId") int msgId);

    /**
     * 发表评论
     * @param msgId
     * @param
     * @return
     */
    @POST("applus/find/userReview.do")
    @FormUrlEncoded
    Flowable<BaseResponse> getuserReview(@Field("fromUserId") int msgId,
                                         @Field("msgId") int userId,
                                         @Field("content") String content);

    /**
     * 获取用户回复列表
     *
     * @param msgId
     * @param
     * @return
     */
    @POST("applus/find/getReplyList.do")
    @FormUrlEncoded
    Flowable<ReplyListBean> getReplyList(@Field("reviewId") int msgId);

    /**
     * 获取评论列表
     *
     * @param
     * @param
     * @return
     */
    @POST("applus/find/getReviewList.do")
    @FormUrlEncoded
    Flowable<ReviewListBean> getReviewList(@Field("msgId") int msgId,
                                           @Field("currentPage") int currentPage,
                                           @Field("pageNum") int pageNum);

    /**
     * 用户点赞
     *
     * @param
     * @param
     * @return
     */
    @POST("applus/find/userPraise.do")
    @FormUrlEncoded
    Flowable<BaseResponse> userPraise(@Field("userId") int userId, @Field("msgId") int msgId);


    /**
     * 获取用户发表的信息列表
     *
     * @param
     * @param
     * @return
     */
    @POST("applus/find/getUserDynamic.do")
    @FormUrlEncoded
    Flowable<UserDynamic> getUserDynamic(@Field("companyId") int companyId,
                                         @Field("userId") int userId,
                                         @Field("type") int type,
                                         @Field("currentPage") int currentPage,
                                         @Field("pageNum") int pageNum);
    /**
     * 发现界面获取用户发表的信息列表
     *
     * @param
     * @param
     * @return
     */
    @POST("applus/find/getUserDynamic.do")
    @FormUrlEncoded
    Flowable<UserDynamic> getUserDynamic2(@Field("companyId") int companyId,
                                          @Field("userId") int userId,
                                          @Field("type") int type,
                                          @Field("currentPage") int currentPage,
                                          @Field("pageNum") int pageNum,
                                          @Field("loginUserId") int loginUserId);


    /**
     * 发布信息
     *
     * @param
     * @param
     * @return
     */
    @Multipart
    @POST("applus/find/releaseDynamic.do")
    Flowable<BaseResponse> releaseDynamic(@Query("videoUrl") String videoUrl,
                                          @Query("imageUrl") String imageUrl,
                                          @Query("text") String content,
                                          @Query("fromUserId") int userId,
                                          @Query("companyId") int companyId,
                                          @Query("clubId") int clubId,
                                          @Query("type") int type,
                                          @Query("dynamicSource") int dynamicSource,
                                          @Query("standby") String standby,
                                          @Part List<MultipartBody.Part> list,
                                          @Query("mode") Integer mode
    );

    /**
     * 针对对话交流
     *
     * @param
     * @param
     * @return
     */
    @POST("applus/find/userRePly.do")
    @FormUrlEncoded
    Flowable<BaseResponse> userReRly(@Field("fromUserId") int userId,
                                     @Field("msgId") int msgId,
                                     @Field("content") String content,
                                     @Field("reviewId") int reviewId,
                                     @Field("userId") int targetUserId);


    /**
     * 视频上传
     *
     * @param
     * @param
     * @return
     */
    @Multipart
    @POST("applus/video/uploadVideo.do")
    Flowable<BaseResponse> upLoadVideo(@Part MultipartBody.Part file);

    /**
     * 用户举报 type 0.举报用户 1.举报信息 2.举报评论 3.举报对话交流
     *
     * @param fromUserId
     * @param userId
     * @param type
     * @param reason
     * @param msgId
     * @return
     */
    @POST("/applus/find/userInform.do")
    @FormUrlEncoded
    Flowable<BaseResponse> userTipOff(@Field("fromUserId") int fromUserId,
                                      @Field("userId") int userId,
                                      @Field("type") int type,
                                      @Field("reason") String reason,
                                      @Field("msgId") int msgId);

    /**
     * 发现墙屏蔽用户   type(0.拉黑 1.删除好友)
     *
     * @param fromUserId
     * @param userId
     * @return
     */
    @POST("/applus/find/userBlock.do")
    @FormUrlEncoded
    Flowable<BaseResponse> userDiscoveryTop(@Field("fromUserId") int fromUserId,
                                            @Field("userId") int userId,
                                            @Field("type") int type);


    /**
     * 图片上传
     *
     * @param
     * @param
     * @return
     */
    @Multipart
    @POST("applus/img/uploadFile.do")
    Flowable<PushHardImgBena> pushHardImg(@Part MultipartBody.Part scanPath);

    /**
     * 图片上传
     *
     * @param
     * @param
     * @return
     */

    @Multipart
    @POST("applus/image/uploadImage.do")
    Flowable<BaseResponse> uploadImage(@Part List<MultipartBody.Part> list);


    /**
     * 百度人脸注册
     *
     * @param
     * @param
     * @return
     */
    @POST("/DoorServer/rest/2.0/face/v3/faceset/user/add.do")
    @FormUrlEncoded
    Flowable<BaseResponse> upFace(@Field("images") String scanPath,
                                  @Field("user_info") int uesrId,
                                  @Field("companyId") String companyId);

    /**
     * 获取用户百度人脸数量
     *
     * @param
     * @param
     * @return
     */
    @FormUrlEncoded
    @POST("/applus/mine/userHaveBindFace.do")
    Flowable<BaseResponse<String>> getFaceNum(@Field("userId") int companyId);

    /**
     * 删除用户发布的信息
     */
    @FormUrlEncoded
    @POST("/applus/find/deleteDynamic.do")
    Flowable<BaseResponse> deleteDynamic(@Field("msgId") int msgId);

    /**
     * 课程更新 type 0.最新课程 1.历史课程
     */
    @FormUrlEncoded
    @POST("/applus/mine/manageUserClass.do")
    Flowable<BaseResponse> clearClass(@Field("userClassId") int userClassId, @Field("type") int type);

    /**
     * 课程更新 type 0.最新课程 1.历史课程 2.已预约课程 3.已取消的课程 userClassId 0.全部清空 其余是单个课程id
     */
    @FormUrlEncoded
    @POST("/applus/mine/manageUserClass.do")
    Flowable<BaseResponse> UserClassType(@Field("userClassId") Integer userClassId, @Field("type") Integer type);
}
