/*
 * Callbacks for loading MineEntity data and for logging out, the latter with an untyped HttpResult
 * payload.
 */
package com.welderia.bizshop.mvp.view;

import com.welderia.bizshop.entity.HttpResult;
import com.welderia.bizshop.entity.MineEntity;

public interface MineView {
    void MineSuccess(String msg, HttpResult<MineEntity> result);
    void MineError(Throwable e);
    void LogoutSuccess(String msg, HttpResult<Object> result);
    void LogoutError(Throwable e);
}
