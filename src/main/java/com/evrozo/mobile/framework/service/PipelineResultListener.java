/*
 * Callback that receives a pipeline's final outcome, success or failure.
 */
package com.evrozo.mobile.framework.service;

public interface PipelineResultListener<Response> {
    void onPipelineResult(PipelineResult<Response> pipelineResult);
}
