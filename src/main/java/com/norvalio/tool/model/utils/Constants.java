/*
 * Gathers the app's shared constants in one interface: flags, string keys, screen identifiers,
 * request action codes, server addresses and option values. Interface fields are implicitly
 * public, static and final, so every value is a compile-time constant inlined into the code that
 * reads it, and changing one needs those callers recompiled.
 */
package com.norvalio.tool.model.utils;

public interface Constants {
    /**
     * Because this is a constant true, any branch guarded by it is always compiled in and always
     * taken.
     */
    boolean DEBUG = true;
    String BASE_URL = "http://www.quanmin.tv/";

    String NOTICE_JSON_TAG = "noticeJson";
    String SHOWING = "showing";


    String EXIT_LOGIN_FLAG = "exit_login";
    String PASSWORD_TYPE = "password_type";
    /**
     * Password kinds are small ints, and 0 and 1 recur in other groups below, so a bare int only
     * has meaning within its own group.
     */
    int LOGIN_PASSWORD =0;
    int PAY_PASSWORD =1;

    String LOGIN_PASSWORD_TYPE = "login_password_type";
    int LOGIN_PASSWORD_USEID =3;


    /**
     * Screen identifiers are unique but not contiguous: after 9 comes 16, and after 25 comes 32.
     * Code must therefore compare against the names rather than assume a dense range or index an
     * array by them.
     */
    int SPLASH_FRAGMENT = 1;
    int GATHERING_FRAGMENT = 2;
    int REPFORMLIST_FRAGMENT = 3;
    int LOGIN_FRAGMENT = 4;
    int TRADEDETAIL_FRAGMENT = 5;
    int FILTER_FRAGMENT = 6;
    int CHART_FRAGMENT = 7;
    int REGIST_FRAGMENT = 8;
    int ACCOUNT_FRAGMENT = 9;
    int PSWDMANAGE_FRAGMENT = 16;
    int PSWDMODIFY_FRAGMENT = 17;
    int PSWDBACK_FRAGMENT = 18;
    int WITHDRAW_FRAGMENT = 19;
    int SHOPQRCODE_FRAGMENT = 20;
    int WEBVIEW_FRAGMENT = 21;
    int CASHIERMANAGE_FRAGMENT = 22;
    int CASHIERUPDATE_FRAGMENT = 23;
    int QRCODEIMG_SETTING = 24;
    int MAIN_MORE = 25;
    int LANAGE_SETTING = 32;
    int SCAN_SETTING = 33;


    String GET_IMAGES = "get_images";

    /**
     * Add and modify modes share the values 0 and 1 with the password kinds, so they must be
     * checked within their own context.
     */
    int CASHIER_ADD = 0;
    int CASHIER_MODIFY = 1;
    String CASHIER_UPDATE = "cashier_update";

    /**
     * key
     */
    String KEY_COVER = "key_cover";
    String KEY_URL = "key_url";
    String KEY_TITLE = "key_title";
    String KEY_SLUG = "key_slug";
    String KEY_UID = "key_uid";
    String KEY_IS_TAB_LIVE = "key_is_tab_live";
    String KEY_FRAGMENT = "key_fragment";


    /**
     * Request action codes
     */
    String REQUEST_SMSCODE="request_Smscode";
    /**
     * Action strings mix cases and styles, and several values differ from their names, such as
     * TEST and TEMPLATE, so any lookup must use the exact value, not the constant's name.
     */
    String SEND_LEAVEMSG = "send_leaveMsg";
    String QUERY_LEAVEMSG = "query_leaveMsg";
    String DELETE_LEAVEMSG = "delete_leaveMsg";
    String UPDATE_LEAVEMSG = "update_leaveMsg";
    String DELETE = "delete";
    String LOGIN = "LOGIN_APP";
    String CHECKCODE = "checkCode";
    String ADD = "add";
    String WITHDRAWAL = "withdrawal";
    String REGIST = "regist";
    String TFT_PAYMENT = "Payment";
    String TFT_ACPAY = "AcPay";
    String ACCNOQUERY = "AccnoQuery";
    String QUERY_REPORT="QryUseBalJrn";
    String TEST = "OrderQuery";
    String TEMPLATE = "FoundLost";
    String ORDERDETAILS = "selectOrder";
    String ADDCASHIER = "addCashier";
    String QRYCASHIER = "qryCashier";
    String QRYBALJRN = "QryBalJrn";
    String DELETCASHIER = "deletCashier";
    String TFT_GETVIRCARD = "TFT_GetVircard";
    String TFT_GETORDINFO ="TFT_GetOrdInfo";
    String VALIPWD = "valiPwd";
    String TFT_CHKPWDFLG = "TFT_chkpwdflg";
    String TFT_QRCODENOITY = "TFT_QrCodeNoity";

    String ACCOUNT = "account";
    String PASSWORD = "password";

    String CONTENT_TYPE = "content_type";
    String MERCPFX = "MERCPFX";
    String QRCODEIMG = "NORVALIO_TOGE_PAY";
    /**
     * The address ends with an open query parameter, so callers append an identifier directly to
     * it.
     */
    String QRCODEURL = "http://203.0.113.10:39083/middleWeb/swiftpay/payment.html?MERC_ID=";

    String PUBLIC_KEY = "MIIERTCCA66gAwIBAgIQD0sYYHBK5CeYrnlphzrJyjANBgkqhkiG9w0BAQUFADAqMQswCQYDVQQGEwJDTjEbMBkGA1UEChMSQ0ZDQSBPcGVyYXRpb24gQ0EyMB4XDTExMDQxODAyNTk1MFoXDTEzMDQxODAyNTk1MFowczELMAkGA1UEBhMCQ04xGzAZBgNVBAoTEkNGQ0EgT3BlcmF0aW9uIENBMjESMBAGA1UECxMJVGVtcHVzVEZUMRIwEAYDVQQLEwlDdXN0b21lcnMxHzAdBgNVBAMUFjA0MUAxMkB0ZW1wdXNAMDAwMDAwMDEwggEiMA0GCSqGSIb3DQEBAQUAA4IBDwAwggEKAoIBAQDc2g6+uKlaoO8eQZKeSgmCXCELpq9xovPJ4UPWtrEU+fE6qU0J0MwgbuK4ZoWcrDNrnuYckDLw70SETCs0e0CgC7Kprozpy6kJmSaesQBfr5RDKK+8OKXwooAullgsij8WaC4AaFuG7RLctn4zBJaDU4joopoLITunNvv5lcDF6EYsAw+idrmIN4ABTqlmhgCaZWn8p3PYCfKAa5pxGjXPcXRDoMBg4T0P3us2Uwq4kCDIePGVdGRIjhyAmQ0m5nwUf3JGS8sKjMgQaBa6WOim15AUOegpnVwqVm4TafNhvM68BYhdoVLYNgCXbxltD29PArKdCN42tDfeCz4lCpITAgMBAAGjggGdMIIBmTAfBgNVHSMEGDAWgBTwje2zQbv77wgeVQLDMTfvPBROzTAdBgNVHQ4EFgQUIPGr8V0xB8DKzg4FcByjlcbw/fUwCwYDVR0PBAQDAgXgMB0GA1UdEQQWMBSBEnVzZXJuYW1lQHlhaG9vLmNvbTAMBgNVHRMEBTADAQEAMB0GA1UdJQQWMBQGCCsGAQUFBwMCBggrBgEFBQcDBDCB/QYDVR0fBIH1MIHyMFagVKBSpFAwTjELMAkGA1UEBhMCQ04xGzAZBgNVBAoTEkNGQ0EgT3BlcmF0aW9uIENBMjEMMAoGA1UECxMDQ1JMMRQwEgYDVQQDEwtjcmwxMDFfODQ5NDCBl6CBlKCBkYaBjmxkYXA6Ly9jZXJ0ODYzLmNmY2EuY29tLmNuOjM4OS9DTj1jcmwxMDFfODQ5NCxPVT1DUkwsTz1DRkNBIE9wZXJhdGlvbiBDQTIsQz1DTj9jZXJ0aWZpY2F0ZVJldm9jYXRpb25MaXN0P2Jhc2U/b2JqZWN0Y2xhc3M9Y1JMRGlzdHJpYnV0aW9uUG9pbnQwDQYJKoZIhvcNAQEFBQADgYEAhyhXC2Gg5dHd9HXJ5LCm4/735VX7uGNGzq3V9iuxAskl52pIBUHyxe1ECiqgI3KBZPv/rV219uzv1v/i9zbOBV7jkqXQ/vp1LhtDO71B4Dc3qXbmw3SoHVSRPbJpPkZuAx+/RrBAN9WGU4kcWavOKYvNXaP7YjXrVxcyz9mdn1s=";

    String GET_AREADATA="get_areadata";
    String PUBLISH_TYPE = "publish_type";
    String PUBLISH_NOTICE = "publish_notice";
    String UPDATE_NOTICE = "update_notice";
    String QUERY_NOTICE = "query_notice";
    /**
     * Notice types run from 1 to 5, so none of them is 0.
     */
    int TYPE_THING = 1;
    int TYPE_FOUND = 2;
    int TYPE_PEOPLE = 3;
    int TYPE_PET = 4;
    int TYPE_MINE_PUBLISH = 5;
    String QUERY_USER = "query_user";
    /**
     * Protocol identifiers run from 0 to 4 in one dense range.
     */
    int FINGERPRINT_PROTOCOL = 0;
    int SHOPQRCODE_PROTOCOL = 1;
    int FINGER_PROTOCOL = 2;
    int RECEIPT_PROTOCOL = 3;
    int SERVER_PROTOCOL = 4;


}
