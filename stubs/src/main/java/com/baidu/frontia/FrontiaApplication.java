/*
 * Stand-in for Baidu Frontia's FrontiaApplication (com.baidu.frontia), written from its callers: the
 * application base class of the push SDK, which adds nothing here.
 */
package com.baidu.frontia;

import android.app.Application;

public class FrontiaApplication extends Application {
}
