/*
 * Static fields that the screens share for the life of the process. Nothing here is saved, so the
 * values return to these initial ones when the process restarts. Any code can read or overwrite
 * them, and the lists stay null until something fills them.
 */
package com.welderia.bizshop.helper;

import android.Manifest;

import com.welderia.bizshop.entity.ProfitMonthEntity;
import com.welderia.bizshop.entity.ProfitOriginEntity;
import com.welderia.bizshop.entity.TelAreaEntity;

import java.util.List;

/**
 * 运行期间共用的数据
 */
public class ConstantHelper {

    /** 计价方式：0 人民币，1 美元 */
    public static int money_type = 0;
    /** 美元兑人民币汇率，<= 0 表示还没取到 */
    public static double rate_cny = 0;
    /** 是否会员及说明 */
    public static boolean is_vip = false;
    /**
     * Text paired with is_vip; it stays empty until something sets it.
     */
    public static String vip_msg = "";
    /** 启动后需要检查版本更新 */
    public static boolean ifUpdate = false;
    /** 支付密码状态：1 已设置 */
    public static int pay_pwd_state = 0;
    /** 扫码需要的权限 */
    public static String[] permissons = {Manifest.permission.CAMERA};
    /** 手机区号缓存 */
    public static List<TelAreaEntity> list_area;
    /** 收益记录筛选条件 */
    public static List<ProfitMonthEntity> list_profit_month;
    /**
     * Null until filled, like the other lists.
     */
    public static List<ProfitOriginEntity> list_profit_origin;
}
