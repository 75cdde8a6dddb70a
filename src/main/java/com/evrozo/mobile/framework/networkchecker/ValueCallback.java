/*
 * Package-private single-method callback that receives one value of type T.
 */
package com.evrozo.mobile.framework.networkchecker;

interface ValueCallback<T> {
    void onValue(T result);
}
