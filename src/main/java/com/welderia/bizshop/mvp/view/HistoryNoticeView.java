/*
 * Receives the outcome of loading notice history, either a list of NoticeEntity or the failure's
 * Throwable.
 */
package com.welderia.bizshop.mvp.view;

import com.welderia.bizshop.entity.HttpResult;
import com.welderia.bizshop.entity.NoticeEntity;

import java.util.List;

public interface HistoryNoticeView {
    void GetNoticeListSuccess(String msg, HttpResult<List<NoticeEntity>> result);

    void GetNoticeListError(Throwable e);
}
