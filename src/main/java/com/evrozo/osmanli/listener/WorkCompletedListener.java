/*
 * Generic callback that hands over the result of finished work.
 */
package com.evrozo.osmanli.listener;

public interface WorkCompletedListener<W> {
    public void onWorkCompleted(W result);
}
