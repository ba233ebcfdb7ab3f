/*
 * Eager static singleton: getInstance always returns the same object, which carries no fields.
 */
package com.sellevik.umengphoneauth.uitls;

/**
 * The one shared instance that every module holds.
 */
public class JsParamsUtil {

    private static final JsParamsUtil INSTANCE = new JsParamsUtil();

    public static JsParamsUtil getInstance() {
        return INSTANCE;
    }
}
