/*
 * Declares the app's Retrofit endpoints. Each method returns an RxJava Observable that starts the
 * HTTP call only when subscribed and emits the response converted into HttpResult wrapping the
 * stated payload type. Relative paths resolve against the Retrofit instance's base URL, while the
 * logging endpoint's absolute URL bypasses it and sends a raw RequestBody instead of form fields.
 * Form-encoded POSTs turn the entries of the caller's HashMap into form fields, and GETs with
 * @QueryMap turn them into query parameters. Key names are chosen by callers, so they must match
 * what the server expects.
 */
package com.welderia.bizshop.api;

import com.welderia.bizshop.entity.BiPlanDetailEntity;
import com.welderia.bizshop.entity.CurrencyDetailEntity;
import com.welderia.bizshop.entity.CurrencyEntity;
import com.welderia.bizshop.entity.FinancingBannerEntity;
import com.welderia.bizshop.entity.FinancingEntity;
import com.welderia.bizshop.entity.FinancingTradeListEntity;
import com.welderia.bizshop.entity.FindEntity;
import com.welderia.bizshop.entity.FindListEntity;
import com.welderia.bizshop.entity.HomeListEntity;
import com.welderia.bizshop.entity.HttpResult;
import com.welderia.bizshop.entity.IEOBuyDetailEntity;
import com.welderia.bizshop.entity.IEOBuyEntity;
import com.welderia.bizshop.entity.IEODetailEntity;
import com.welderia.bizshop.entity.IEOListEntity;
import com.welderia.bizshop.entity.InviteCodeEntity;
import com.welderia.bizshop.entity.LoginEntity;
import com.welderia.bizshop.entity.MineEntity;
import com.welderia.bizshop.entity.MyFinancingEntity;
import com.welderia.bizshop.entity.MyInvitationEntity;
import com.welderia.bizshop.entity.NoticeEntity;
import com.welderia.bizshop.entity.PayWayEntity;
import com.welderia.bizshop.entity.ProfitListEntity;
import com.welderia.bizshop.entity.PurchaseListEntity;
import com.welderia.bizshop.entity.RateEntity;
import com.welderia.bizshop.entity.ReceiveEntity;
import com.welderia.bizshop.entity.RecordEntity;
import com.welderia.bizshop.entity.RegisterEntity;
import com.welderia.bizshop.entity.SendEntity;
import com.welderia.bizshop.entity.SendFeeEntity;
import com.welderia.bizshop.entity.TelAreaEntity;
import com.welderia.bizshop.entity.TradeDetailEntity;
import com.welderia.bizshop.entity.UpdateEntity;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

/**
 * Description: ApiService
 */


public interface ApiService {
    //获取版本升级接口
    @GET("units/v1/config")
    Observable<HttpResult<List<UpdateEntity>>> update(@QueryMap HashMap<String, Object> query);

    //获取货币兑换接口
    @POST("units/v1/rates")
    Observable<HttpResult<RateEntity>> rate();

    //验证码校验
    @FormUrlEncoded
    @POST("api/v1/auth/checksmscode")
    Observable<HttpResult<Object>> checkCode(@FieldMap HashMap<String, Object> body);

    //发送验证码接口
    @FormUrlEncoded
    @POST("api/v1/auth/sendsmscode")
    Observable<HttpResult<Object>> sendCode(@FieldMap HashMap<String, Object> body);

    //注册接口
    @FormUrlEncoded
    @POST("api/v1/auth/register")
    Observable<HttpResult<RegisterEntity>> register(@FieldMap HashMap<String, Object> body);

    //登录
    @FormUrlEncoded
    @POST("api/v1/auth/login")
    Observable<HttpResult<LoginEntity>> login(@FieldMap HashMap<String, Object> body);

    //退出
    @POST("api/v1/auth/logout")
    Observable<HttpResult<Object>> logout();

    //我的界面数据
    @POST("api/v1/auth/me")
    Observable<HttpResult<MineEntity>> mine();

    //首页货币列表
    @POST("api/v1/asset/assetList")
    Observable<HttpResult<List<HomeListEntity>>> homeList();

    //首页添加货币选择界面
    @POST("api/v1/asset/assetAll")
    Observable<HttpResult<List<CurrencyEntity>>> currencyList();

    //首页添货币列表
    @FormUrlEncoded
    @POST("api/v1/asset/append")
    Observable<HttpResult<Object>> addCurrency(@FieldMap HashMap<String, Object> body);

    //首页删除货币
    @FormUrlEncoded
    @POST("api/v1/asset/remove")
    Observable<HttpResult<Object>> removeCurrency(@FieldMap HashMap<String, Object> body);

    //首页货币详情
    @FormUrlEncoded
    @POST("api/v1/asset/assetItem")
    Observable<HttpResult<CurrencyDetailEntity>> currencyDetail(@FieldMap HashMap<String, Object> body);

    //修改支付密码
    @FormUrlEncoded
    @POST("api/v1/auth/updatepayment")
    Observable<HttpResult<Object>> modifyPayPwd(@FieldMap HashMap<String, Object> body);

    //修改登录密码
    @FormUrlEncoded
    @POST("api/v1/auth/forget")
    Observable<HttpResult<Object>> modifyPwd(@FieldMap HashMap<String, Object> body);

    //报错接口
    @POST("http://203.0.113.10:8992/api/logging")
    Observable<HttpResult<Object>> errorUpload(@Body RequestBody body);

    //获取转币手续费用
    @FormUrlEncoded
    @POST("api/v1/asset/transactFee")
    Observable<HttpResult<SendFeeEntity>> fee(@FieldMap HashMap<String, Object> body);

    //转币
    @FormUrlEncoded
    @POST("api/v1/asset/transact")
    Observable<HttpResult<SendEntity>> send(@FieldMap HashMap<String, Object> body);

    //收币
    @FormUrlEncoded
    @POST("api/v1/asset/receive")
    Observable<HttpResult<ReceiveEntity>> receive(@FieldMap HashMap<String, Object> body);

    //交易列表
    @FormUrlEncoded
    @POST("api/v1/asset/recordList")
    Observable<HttpResult<List<RecordEntity>>> recordList(@FieldMap HashMap<String, Object> body);

    //交易详情
    @GET("api/v1/asset/recordItem")
    Observable<HttpResult<TradeDetailEntity>> tradeDetail(@QueryMap HashMap<String, Object> query);

    //获取邀请我码
    @GET("api/v1/invite/msg")
    Observable<HttpResult<List<InviteCodeEntity>>> inviteCode();

    //获取区域编码等信息
    @POST("api/v1/auth/areas")
    Observable<HttpResult<List<TelAreaEntity>>> areas();

    //获取最新的通知
    @GET("api/v1/notice/index")
    Observable<HttpResult<List<NoticeEntity>>> notice();

    //获取通知列表
    @FormUrlEncoded
    @POST("api/v1/notice/list")
    Observable<HttpResult<List<NoticeEntity>>> noticeList(@FieldMap HashMap<String, Object> body);

    //获取我的邀请数
    @GET("api/v1/user/rewardlist")
    Observable<HttpResult<List<MyInvitationEntity>>> rewardlist(@QueryMap HashMap<String, Object> query);

    //获取Find界面数据
    @GET("api/v1/find")
    Observable<HttpResult<FindEntity>> find();

    //获取findList列表
    @FormUrlEncoded
    @POST("api/v1/find/dapp")
    Observable<HttpResult<List<FindListEntity>>> findList(@FieldMap HashMap<String, Object> body);

    //获取理财界面IEO数据(Financing->IEO)
    @FormUrlEncoded
    @POST("api/v1/ieos")
    Observable<HttpResult<IEOListEntity>> IEOList(@FieldMap HashMap<String, Object> body);

    //IEO详情
    @FormUrlEncoded
    @POST("api/v1/ieos/show")
    Observable<HttpResult<IEODetailEntity>> IEODetail(@FieldMap HashMap<String, Object> body);

    //IEO购买
    @FormUrlEncoded
    @POST("api/v1/ieos/orders/store")
    Observable<HttpResult<IEOBuyEntity>> IEOBuy(@FieldMap HashMap<String, Object> body);

    //购买明细
    @FormUrlEncoded
    @POST("api/v1/ieos/orders")
    Observable<HttpResult<PurchaseListEntity>> PurchaseList(@FieldMap HashMap<String, Object> body);

    //购买记录详情
    @FormUrlEncoded
    @POST("api/v1/ieos/orders/show")
    Observable<HttpResult<IEOBuyDetailEntity>> IEOBuyDetail(@FieldMap HashMap<String, Object> body);

    //获取会员支付方式文字说明
    @GET("api/v1/vip/msg")
    Observable<HttpResult<List<PayWayEntity>>> PayWayList();

    //Mine 开通会员
    @FormUrlEncoded
    @POST("api/v1/vip/recharge")
    Observable<HttpResult<Object>> openMember(@FieldMap HashMap<String, Object> body);

    //Financing页面画廊上下banner图片
    @POST("api/v1/financing/currencyplan/banners")
    Observable<HttpResult<FinancingBannerEntity>> financingBanner();

    //Financing页面的租币或理财列表
    @FormUrlEncoded
    @POST("api/v1/financing/currencyplan")
    Observable<HttpResult<FinancingEntity>> financingList(@FieldMap HashMap<String, Object> body);

    //币理财详情,即（Financing->租币）租币详情
    @FormUrlEncoded
    @POST("api/v1/financing/currencyplan/show")
    Observable<HttpResult<BiPlanDetailEntity>> planDetail(@FieldMap HashMap<String, Object> body);

    //币理财购买，即 租币详情  购买
    @FormUrlEncoded
    @POST("api/v1/financing/currencyplan/buy")
    Observable<HttpResult<Object>> invest(@FieldMap HashMap<String, Object> body);

    //币理财列表
    @FormUrlEncoded
    @POST("api/v1/financing/currencyplan/orders")
    Observable<HttpResult<MyFinancingEntity>> myFinancing(@FieldMap HashMap<String, Object> body);

    //币理财盈利列表
    @FormUrlEncoded
    @POST("api/v1/financing/currencyplan/records")
    Observable<HttpResult<ProfitListEntity>> profitList(@FieldMap HashMap<String, Object> body);

    @FormUrlEncoded
    @POST("api/v1/financing/currencyplan/orders/show")
    Observable<HttpResult<FinancingTradeListEntity>> financingDetail(@FieldMap HashMap<String, Object> body);

}
