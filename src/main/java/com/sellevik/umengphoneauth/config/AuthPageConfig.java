/*
 * Contract for auth-page UI setups: configure, release and resume hooks.
 */
package com.sellevik.umengphoneauth.config;

public interface AuthPageConfig {

    void configAuthPage();

    void release();

    void onResume();

}
