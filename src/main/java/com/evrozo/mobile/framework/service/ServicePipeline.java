/*
 * Template for a request that is answered either by a load task or by a subclass-defined service
 * call. executePipeline asks the first LoadTask for a response; a non-null answer goes straight to
 * the listener. Otherwise executeService runs, and its outcome passes through saveAndNotify, which
 * lets each SaveTask store a successful result before the listener is told. useLoadTask switches
 * the load step off, and the ServiceInstanceManager is only set through its setter.
 */
package com.evrozo.mobile.framework.service;

public abstract class ServicePipeline<ServiceRepository extends com.evrozo.mobile.framework.service.ServiceRepository,
        Request, Response> {
    private boolean useLoadTask = true;

    private ServiceInstanceManager serviceInstanceManager;

    private ServiceRepository serviceRepository;

    public ServicePipeline(ServiceRepository serviceRepository) {
        this.serviceRepository = serviceRepository;
    }

    private void saveAndNotify(Request request, PipelineResultListener<Response> pipelineResultListener, PipelineResult<Response> pipelineResult) {
        // Failed results skip saving. getSaveTasks() is called up to three times here, so it
        // should return the same stack each time.
        if (pipelineResult.isSucceeded() && getSaveTasks() != null && getSaveTasks().getTasks().length > 0) {
            for (Task<Request, Response> task : getSaveTasks().getTasks()) {
                if (task instanceof SaveTask) {
                    ((SaveTask<Request, Response>) task).save(request, pipelineResult.getResult());
                }
            }
        }
        // Runs whether or not saving happened, after every save call has returned.
        pipelineResultListener.onPipelineResult(pipelineResult);
    }

    public final void executePipeline(Request request, PipelineResultListener<Response> pipelineResultListener) {
        Response response = null;
        if (getLoadTasks() != null && getLoadTasks().getTasks().length > 0) {
            if (useLoadTask) {
                for (Task<Request, Response> task : getLoadTasks().getTasks()) {
                    if (task instanceof LoadTask) {
                        response = ((LoadTask<Request, Response>) task).load(request);
                        // Only the first LoadTask is consulted. With tasks [save, loadA, loadB],
                        // loadA.load runs and loadB is never tried, even if loadA returns null.
                        break;
                    }
                }
            }
        }
        if (response == null) {
            executeService(request, pipelineResult -> saveAndNotify(request, pipelineResultListener, pipelineResult));
        }else{
            // A response found by a load task skips both executeService and the save tasks.
            pipelineResultListener.onPipelineResult(new PipelineResult<>(response));
        }
    }

    public ServiceInstanceManager getServiceInstanceManager() {
        return serviceInstanceManager;
    }

    public void setServiceInstanceManager(ServiceInstanceManager serviceInstanceManager) {
        this.serviceInstanceManager = serviceInstanceManager;
    }

    protected abstract void executeService(Request request, PipelineResultListener<Response> pipelineResultListener);

    protected abstract TaskStack<Request, Response> getLoadTasks();

    protected abstract TaskStack<Request, Response> getSaveTasks();

    protected ServiceRepository getServiceRepository() {
        return serviceRepository;
    }

    public void setUseLoadTask(boolean useLoadTask) {
        this.useLoadTask = useLoadTask;
    }
}
