/*
 * Defines error codes and user-facing messages, shared as constants, for the network layer. Codes
 * are string literals. Most messages are read from the app's string resources when the interface
 * is initialized, so AppContext.getInstance() must already return a usable context before any
 * message field is first read.
 */
package com.norvalio.tool.api;

import android.content.res.Resources;

import com.norvalio.tool.R;
import com.norvalio.tool.model.AppContext;

public interface ErrorEvent {

    /**
     * These codes are literals with no resource lookup, so reading them alone does not touch
     * AppContext; their messages are defined at the end of the interface.
     */
    public static final String SERVER_RETURN_UNKOWN_ERROR_CODE = "900003";
    public static final String RETRY_CONNECT_ERROR_CODE = "900005";
    public static final String NO_NETWORK_ERROR_CODE = "900006";
    public static final String NET_ACTION_ERROR_CODE = "900007";

    // must be initialized before the message fields below that read from it
    public static Resources rescource = AppContext.getInstance().getResources();

    /**
     * Local codes in the 00000x range cover failures raised on the device, which
     * ResponseStringHandle.errorResumeFunc maps exceptions onto.
     */
    public static final String LOCAL_GSON_ERROR = "000001";
    public static final String LOCAL_GSON_ERROR_MESSAGE = ErrorEvent.rescource.getString(R.string.error_gson_parse_error);
    public static final String LOCAL_UNKNOWN_HOST_ERROR = "000002";
    /**
     * Reads the same string resource as LOCAL_UNKNOWN_ERROR_MESSAGE, so host and connection
     * failures show the generic unknown-error text.
     */
    public static final String LOCAL_UNKNOWN_HOST_ERROR_MESSAGE = ErrorEvent.rescource.getString(R.string.error_unknown);
    public static final String LOCAL_NO_NETWORK = "000003";
    /**
     * Reads the same resource as NO_NETWORK_ERROR_MESSAGE.
     */
    public static final String LOCAL_NO_NETWORK_MESSAGE = ErrorEvent.rescource.getString(R.string.no_network);
    public static final String LOCAL_ENCRYPT_ERROR = "000004";
    public static final String LOCAL_ENCRYPT_ERROR_MESSAGE = ErrorEvent.rescource.getString(R.string.error_encrypt);

    public static final String LOCAL_REFRESH_LOGIN_ERROR = "000005";
    public static final String LOCAL_REFRESH_LOGIN_ERROR_MESSAGE = ErrorEvent.rescource.getString(R.string.error_login_timeout);
    public static final String LOCAL_UNKNOWN_ERROR = "000006";
    public static final String LOCAL_UNKNOWN_ERROR_MESSAGE = ErrorEvent.rescource.getString(R.string.error_unknown);

    public static final String LOCAL_ERROR_TYPE_ERROR = "000007";
    public static final String LOCAL_ERROR_TYPE_ERROR_MESSAGE = "";

    /**
     * Server-side and transport codes use the 9000xx range, separate from the local 00000x codes.
     */
    public static final String NETWORK_ERROR_CODE = "900001";
    public static final String NETWORK_ERROR_MESSAGE = ErrorEvent.rescource.getString(R.string.request_timeout);

    public static final String VERIFY_SIGNDATA_ERROR_CODE = "900002";
    public static final String VERIFY_SIGNDATA_ERROR_MESSAGE = ErrorEvent.rescource.getString(R.string.verify_signdata_failed);

    public static final String DATA_NULL_ERROR_CODE = "900004";
    public static final String DATA_NULL_ERROR_MESSAGE = ErrorEvent.rescource.getString(R.string.data_null);

    /**
     * SUCCESS_CODE and SUCCESS_MESSAGE are case labels in ResponseStringHandle.canRetry, so they
     * must stay compile-time constant literals and cannot be changed to resource lookups.
     */
    public static final String SUCCESS_CODE = "000000";
    public static final String SUCCESS_MESSAGE = "SUCCESS";

    /**
     * Declared after rescource, so the resource object is already set when these run during
     * initialization.
     */
    public static final String SERVER_RETURN_UNKOWN_ERROR_MESSAGE = ErrorEvent.rescource.getString(R.string.server_return_unkown_error);
    public static final String RETRY_CONNECT_ERROR_MESSAGE = ErrorEvent.rescource.getString(R.string.retry_connect_failed);
    public static final String NO_NETWORK_ERROR_MESSAGE = ErrorEvent.rescource.getString(R.string.no_network);
    public static final String NET_ACTION_ERROR_MESSAGE = ErrorEvent.rescource.getString(R.string.net_ation_error);

}
