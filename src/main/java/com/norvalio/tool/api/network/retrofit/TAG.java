/*
 * Declares a runtime-retained annotation carrying one string, empty by default.
 */
package com.norvalio.tool.api.network.retrofit;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface TAG {
    String value() default "";
}
