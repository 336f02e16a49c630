/*
 * Callbacks for an invitation screen: a list of InviteCodeEntity codes and a list of
 * MyInvitationEntity records, each paired with an error method taking the Throwable.
 */
package com.welderia.bizshop.mvp.view;

import com.welderia.bizshop.entity.HttpResult;
import com.welderia.bizshop.entity.InviteCodeEntity;
import com.welderia.bizshop.entity.MyInvitationEntity;

import java.util.List;

public interface MyInvitationView {
    void CodeSuccess(String msg, HttpResult<List<InviteCodeEntity>> result);
    void CodeError(Throwable e);
    void ListSuccess(String msg, HttpResult<List<MyInvitationEntity>> result);
    void ListError(Throwable e);
}
