/*
 * Home screen callbacks for three requests, each with a success and an error method. The list and
 * notice results arrive as HttpResult wrapping a List, while the detail arrives as a single
 * CurrencyDetailEntity.
 */
package com.welderia.bizshop.mvp.view;

import com.welderia.bizshop.entity.CurrencyDetailEntity;
import com.welderia.bizshop.entity.HomeListEntity;
import com.welderia.bizshop.entity.HttpResult;
import com.welderia.bizshop.entity.NoticeEntity;

import java.util.List;

public interface HomeView {
    void HomeListSuccess(String msg, HttpResult<List<HomeListEntity>> result);//请求数字货币列表成功
    void HomeListError(Throwable e);//请求数字货币列表失败
    void DetailSuccess(String msg, HttpResult<CurrencyDetailEntity> result);//请求数字货币详情成功
    void DetailError(Throwable e);//请求数字货币详情失败
    void NoticeSuccess(String msg, HttpResult<List<NoticeEntity>> result);//获取首页公告列表成功
    void NoticeError(Throwable e);//获取首页公告列表失败
}
