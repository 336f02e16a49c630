/*
 * Named int constants, valued 1 through 13, for callers to use as request codes when they need to
 * tell one started flow from another by number.
 */
package com.welderia.bizshop.helper;

public class RequestCodeHelper {
    public static final int TEL_AREA = 1;
    public static final int ADD_CURRENCY = 2;
    public static final int SEARCH_CURRENCY = 3;
    public static final int SCAN = 4;
    public static final int MONEY_TYPE = 5;
    public static final int SEND = 6;
    public static final int RECEIVE = 7;
    public static final int CURRENCY_DETAIL = 8;
    public static final int MODIFY_PAY_PWD = 9;
    public static final int PAY = 10;
    public static final int INVEST = 11;
    public static final int REGISTER = 12;
    public static final int OPEN_MEMBER = 13;
    public static final int IEO = 13;

}
