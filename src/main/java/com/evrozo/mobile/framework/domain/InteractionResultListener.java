/*
 * Callback handed to Interaction.execute; it receives the result, whether it succeeded or failed.
 */
package com.evrozo.mobile.framework.domain;

public interface InteractionResultListener<Out> {
    void onResult(InteractionResult<Out> results);
}
