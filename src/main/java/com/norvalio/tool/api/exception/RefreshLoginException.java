/*
 * Declares an empty checked Throwable subtype with no fields or message.
 */
package com.norvalio.tool.api.exception;

public class RefreshLoginException extends Throwable {
}
