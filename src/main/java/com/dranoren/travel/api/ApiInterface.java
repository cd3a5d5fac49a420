/*
 * Declares the app's server endpoints as a Retrofit service interface: each method maps one path
 * to an RxJava Observable of a typed response model, with all request fields passed in as a string
 * map. Callers build the map, call the method and subscribe, and the request is sent per
 * subscription, so nothing goes out until then and each new subscription sends it again. Every
 * endpoint but the style lookup is POST, and each one sends its map as URL query parameters rather
 * than as a form or JSON body, so the values appear in the request URL.
 */
package com.dranoren.travel.api;

import com.dranoren.travel.model.HomeDrawDetailModel;
import com.dranoren.travel.ui.home.model.AuthorizeLoginModel;
import com.dranoren.travel.ui.home.model.DestinationDataModel;
import com.dranoren.travel.ui.home.model.HomeDataModel;
import com.dranoren.travel.ui.home.model.HomeProductModel;
import com.dranoren.travel.ui.home.model.HotCityModel;
import com.dranoren.travel.ui.home.model.IndexCityListModel;
import com.dranoren.travel.ui.home.model.IndexDataModel;
import com.dranoren.travel.ui.home.model.OssModel;
import com.dranoren.travel.ui.home.model.ThemdIdmodel;
import com.dranoren.travel.ui.home.model.TravelIndexsModel;
import com.dranoren.travel.ui.my.model.Admodel;
import com.dranoren.travel.ui.my.model.BankCard;
import com.dranoren.travel.ui.my.model.BankCardListModel;
import com.dranoren.travel.ui.my.model.ComModel;
import com.dranoren.travel.ui.my.model.MemberDetailModel;
import com.dranoren.travel.ui.my.model.MemberShopModel;
import com.dranoren.travel.ui.my.model.PassengerModel;
import com.dranoren.travel.ui.my.model.ShopModels;
import com.dranoren.travel.ui.my.model.ShopOederModel;
import com.dranoren.travel.ui.my.model.UserInfo;
import com.dranoren.travel.ui.my.model.VersionModel;
import com.dranoren.travel.ui.my.model.YUnPaymModel;
import com.dranoren.travel.ui.my.model.YunModel;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

import rx.Observable;

/**
 * Retrofit builds the implementation at runtime from these annotations. Paths that start with a
 * slash resolve against the host root of the base URL, while paths without one resolve under the
 * base URL's own path, so the two forms reach the same endpoint only when the base URL has no
 * extra path segment.
 */
public interface ApiInterface {
    /**
     * Shares the MemberShopModel response type with getDistributorList, so both lists are parsed
     * into the same model and only the path differs.
     */
    @POST("/api/recommend/getMemberList")
    Observable<MemberShopModel> getMemberList(@QueryMap Map<String, String> params);

    @POST("/api/recommend/info")
    Observable<ShopModels> info(@QueryMap Map<String, String> params);

    @POST("/api/appInfo/getAppVersion")
    Observable<VersionModel> getAppVersion(@QueryMap Map<String, String> params);

    @POST("/api/recommend/judgeAuditStatus")
    Observable<ComModel> judgeAuditStatus(@QueryMap Map<String, String> params);

    @POST("/api/advert/getInfo")
    Observable<Admodel> getInfo(@QueryMap Map<String, String> params);

    /**
     * placeOrder and prepayOrder are separate payment calls with different response types,
     * YUnPaymModel and ShopOederModel, and nothing in this interface imposes an order between
     * them.
     */
    @POST("/api/yunPay/placeOrder")
    Observable<YUnPaymModel> placeOrder(@QueryMap Map<String, String> params);

    @POST("/api/yunPay/prepayOrder")
    Observable<ShopOederModel> prepayOrder(@QueryMap Map<String, String> params);

    @POST("/api/account/bindingPhone")
    Observable<ComModel> bindingPhone(@QueryMap Map<String, String> params);

    /**
     * Parses into YunModel, unlike gerYunPayAuthorize under the same path prefix, which parses
     * into AuthorizeLoginModel.
     */
    @POST("/api/yunPay/authorizeLogin")
    Observable<YunModel> authorizeLogin(@QueryMap Map<String, String> params);

     @POST("/api/bindingAccount/yunPay")
    Observable<ComModel> yunPay(@QueryMap Map<String, String> params);

    @POST("/api/recommend/submitAudit")
    Observable<ComModel> submitAudit(@QueryMap Map<String, String> params);

    /**
     * tourIndex, heelTourIndex, joinTourIndex and freeTourIndex all parse into TravelIndexsModel,
     * so one model covers the payloads of all four tour index endpoints.
     */
    @POST("api/index/tourIndex")
    Observable<TravelIndexsModel> tourIndex(@QueryMap Map<String, String> params);

    @POST("api/index/heelTourIndex")
    Observable<TravelIndexsModel> heelTourIndex(@QueryMap Map<String, String> params);

    @POST("api/index/joinTourIndex")
    Observable<TravelIndexsModel> joinTourIndex(@QueryMap Map<String, String> params);

    /**
     * 登录
     */
    @POST("api/account/login")
    Observable<ComModel> login(@QueryMap Map<String, String> params);

/**
 * 注册
 */
@POST("api/account/register ")
Observable<ComModel> register(@QueryMap Map<String, String> params);


    /**
     * A second login endpoint next to login; both take a map and return ComModel, and the
     * interface leaves it to callers to supply the keys each one needs.
     */
    @POST("api/account/dynamicLogin")
Observable<ComModel> dynamicLogin(@QueryMap Map<String, String> params);

    @POST("api/center/updatePhone")
    Observable<ComModel> updatePhone(@QueryMap Map<String, String> params);

    @POST("api/message/getFindPasswordCode")
    Observable<ComModel> getFindPasswordCode(@QueryMap Map<String, String> params);

    @POST("api/center/verifyPhoneCode")
    Observable<ComModel> verifyPhoneCode(@QueryMap Map<String, String> params);

    @POST("api/center/updatePsd")
    Observable<ComModel> centerupdatePsd(@QueryMap Map<String, String> params);

    /**
     * Has the same final path segment as verifySmsCode but sits under api/gestures rather than
     * api/bank, so the two methods reach different endpoints.
     */
    @POST("api/gestures/verifySmsCode")
    Observable<ComModel> gestures_verifySmsCode(@QueryMap Map<String, String> params);

    @POST("api/gestures/reSet")
    Observable<ComModel> reSet(@QueryMap Map<String, String> params);

    @POST("api/gestures/set")
    Observable<ComModel> set(@QueryMap Map<String, String> params);

    @POST("api/gestures/open")
    Observable<ComModel> open(@QueryMap Map<String, String> params);

    @POST("api/appInfo/addFeedBack")
    Observable<ComModel> addFeedBack(@QueryMap Map<String, String> params);

    @POST("api/gestures/close")
    Observable<ComModel> close(@QueryMap Map<String, String> params);

    /**
     * Returns BankCard rather than ComModel, as reSetPayPsd also does, so both replies parse into
     * the bank card model.
     */
    @POST("api/bank/binding")
    Observable<BankCard> binding(@QueryMap Map<String, String> params);

    @POST("api/center/updatePayPsd")
    Observable<ComModel> updatePayPsd(@QueryMap Map<String, String> params);

    @POST("api/bank/del")
    Observable<ComModel> bankcardel(@QueryMap Map<String, String> params);

    @POST("/api/guide/addTrip")
    Observable<ComModel> addTrip(@QueryMap Map<String, String> params);

    @POST("/api/guide/auth")
    Observable<ComModel> auth(@QueryMap Map<String, String> params);


    /**
     * The method name differs from its path, api/product/getList; Retrofit uses only the
     * annotation path to build the request.
     */
    @POST("api/product/getList")
    Observable<HomeProductModel> getIndexProductList(@QueryMap Map<String, String> params);

    /**
     * appHomeIndex and appIndex post to the same path but deserialize the reply into HomeDataModel
     * and IndexDataModel respectively, so the same server response can be read through either
     * model.
     */
    @POST("api/index/appIndex")
    Observable<HomeDataModel> appHomeIndex(@QueryMap Map<String, String> params);

    @POST("api/index/appIndex")
    Observable<IndexDataModel> appIndex(@QueryMap Map<String, String> params);

    @POST("/api/product/getListByThemeId")
    Observable<ThemdIdmodel> getListByThemeId(@QueryMap Map<String, String> params);

    @POST("api/bank/verifySmsCode")
    Observable<ComModel> verifySmsCode(@QueryMap Map<String, String> params);


    @POST("/api/yunPay/gerYunPayAuthorize")
    Observable<AuthorizeLoginModel> gerYunPayAuthorize(@QueryMap Map<String, String> params);

    /**
     * 获取省市县
     */
    @POST("api/area/appIndexArea")
    Observable<IndexCityListModel> appIndexArea(@QueryMap Map<String, String> params);

    /**
     * 获取省市县热门城市
     */
    @POST("api/area/appIndexHotArea")
    Observable<HotCityModel> appIndexHotArea(@QueryMap Map<String, String> params);


    /**
     * 获取短信验证码
     */
    @POST("api/message/updateOldPhoneCode")

    Observable<ComModel> updateOldPhoneCode(@QueryMap Map<String, String> params);

    /**
     * 获取短信验证码
     */
    @POST("api/message/updateNewPhoneCode")

    Observable<ComModel> updateNewPhoneCode(@QueryMap Map<String, String> params);

    /**
     * 获取短信验证码
     */
    @POST("api/message/getSetPayPwdCode")

    Observable<ComModel> getSetPayPwdCode(@QueryMap Map<String, String> params);

    /**
     * The only endpoint here whose reply parses into OssModel.
     */
    @POST("api/service/getKey")
    Observable<OssModel> getKey(@QueryMap Map<String, String> params);


    /**
     * 获取会员详情
     */
    @POST("/api/recommend/getRecommendDetai")
    Observable<MemberDetailModel> getRecommendDetai(@QueryMap Map<String, String> params);

    @POST("/api/recommend/getDistributorList")
    Observable<MemberShopModel> getDistributorList(@QueryMap Map<String, String> params);

    /**
     * 重置支付密码
     */
    @POST("api/center/reSetPayPsd")
    Observable<BankCard> reSetPayPsd(@QueryMap Map<String, String> params);

    /**
     * 获取短信验证码
     */
    @POST("api/message/getBindingCode")
    Observable<ComModel> getBindingCode(@QueryMap Map<String, String> params);

    /**
     * 获取短信验证码
     */
    @POST("api/message/getDynamicCode")

    Observable<ComModel> getDynamicCode(@QueryMap Map<String, String> params);


    /**
     * 编辑联系人
     */
    @POST("api/passenger/edit")
    Observable<ComModel> editPassenger(@QueryMap Map<String, String> params);


    /**
     * 获取短信验证码
     */
    @POST("api/message/getResetGesturesCode")

    Observable<ComModel> getResetGesturesCode(@QueryMap Map<String, String> params);


    /**
     * 忘记密码
     */
    @POST("api/account/updatePsd")
    Observable<ComModel> updatePsd(@QueryMap Map<String, String> params);

    /**
     * 获取短信验证码
     */
    @POST("api/message/getRegisterCode")
    Observable<ComModel> getRegisterCode(@QueryMap Map<String, String> params);


    /**
     * 添加常用旅客
     */
    @POST("api/passenger/add")
    Observable<ComModel> addPassenger(@QueryMap Map<String, String> params);


    /**
     * Despite the generic name, this reaches api/bank/getList and yields BankCardListModel; the
     * passenger list has its own method, getListPassenger.
     */
    @POST("api/bank/getList")
    Observable<BankCardListModel> getList(@QueryMap Map<String, String> params);

    /**
     * 目的地首页
     */
    @POST("api/destination/dauqan")
    Observable<DestinationDataModel> dauqan(@QueryMap Map<String, String> params);

    @POST(" api/index/freeTourIndex")
    Observable<TravelIndexsModel> freeTourIndex(@QueryMap Map<String, String> params);

    /*
    **联系人列表
    */

    @POST("api/passenger/getList")
    Observable<PassengerModel> getListPassenger(@QueryMap Map<String, String> params);

    /*
  *删除联系人
  */

    @POST("api/passenger/del")
    Observable<ComModel> delPassenger(@QueryMap Map<String, String> params);

    /**
     * 签到
     */
    @POST("api/sign/signin")
    Observable<ComModel> signin(@QueryMap Map<String, String> params);

    /**
     * 样式id取单品样式
     */
    @GET("api/index/getStyleByTopType")
    Observable<HomeDrawDetailModel> getDrawDetail(@QueryMap Map<String, String> params);
    /*
		 * 获取个人信息
		 */

    @POST("api/center/getAccountInfo")
    Observable<UserInfo> getAccountInfo(@QueryMap Map<String, String> params);

    /**
     * Edit counterpart of getAccountInfo, but it returns only ComModel rather than the UserInfo
     * model that getAccountInfo yields.
     */
    @POST("api/center/editAccountInfo")
    Observable<ComModel> editAccountInfo(@QueryMap Map<String, String> params);
}
