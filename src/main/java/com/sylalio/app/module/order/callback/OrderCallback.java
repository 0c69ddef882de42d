/*
 * Callback interface through which any number of untyped result values are delivered.
 */
package com.sylalio.app.module.order.callback;

public interface OrderCallback {
    /**
     * 回调结果
     */
    void onResult(Object ... result);
}
