/*
 * Tracks service instances while they run. executeService registers an instance, starts it, and
 * wraps the caller's listener so the instance is deregistered before the caller hears the result.
 * Every access to the shared list is synchronized on the list itself, while execute() and listener
 * callbacks run outside that lock. cancelAll cancels whatever still reports running.
 */
package com.evrozo.mobile.framework.service;

import com.evrozo.mobile.framework.infrastructure.log.LogType;
import com.evrozo.mobile.framework.infrastructure.log.Logger;

import java.util.ArrayList;

import javax.inject.Inject;

public class ServiceInstanceManager {
    private final ArrayList<ServiceInstance> runningInstances = new ArrayList<>();
    private Logger logger;

    @Inject
    public ServiceInstanceManager(Logger logger) {
        this.logger = logger;
    }

    private void onServiceFinished(ServiceInstance serviceInstance,
                                   ServiceResultListener serviceResultListener,
                                   ServiceResult serviceResult) {
        synchronized (runningInstances) {
            runningInstances.remove(serviceInstance);
            logger.log(LogType.INFO, "ServiceInstanceManager", String.format("Service removed from execution list : %s", serviceInstance.getServiceDescription()));
           logger.log(LogType.INFO, "ServiceInstanceManager", String.format("Ongoing executions count : %d", runningInstances.size()));

        }
        // Called after the lock is released, so listener code never runs while holding the list's
        // monitor.
        serviceResultListener.onServiceResult(serviceResult);
    }

    public void cancelAll() {
        synchronized (runningInstances) {
            // Iterating a copy keeps the loop valid if cancel() leads to onServiceFinished on this
            // thread, because the reentrant monitor lets that call remove entries mid-loop.
            // Canceled instances are not removed here, so the logged count still includes them
            // until their finish callback runs.
            for (ServiceInstance runningInstance : new ArrayList<>(runningInstances)) {
                if (runningInstance.isRunning()){
                    runningInstance.cancel();
                    logger.log(LogType.INFO, "ServiceInstanceManager", String.format("Service canceled : %s", runningInstance.getServiceDescription()));
                    logger.log(LogType.INFO, "ServiceInstanceManager", String.format("Ongoing executions count : %d", runningInstances.size()));
                }

            }
        }
    }

    public <Response> void executeService(ServiceInstance<Response> serviceInstance,
                                          ServiceResultListener<Response> serviceResultListener) {
        synchronized (runningInstances) {
            runningInstances.add(serviceInstance);
            logger.log(LogType.INFO, "ServiceInstanceManager", String.format("Service added to execution list : %s", serviceInstance.getServiceDescription()));
            logger.log(LogType.INFO, "ServiceInstanceManager", String.format("Ongoing executions count : %d", runningInstances.size()));

        }
        // execute runs outside the lock. The lambda routes the result through onServiceFinished,
        // so removal from the list happens before the caller's listener is called.
        serviceInstance.execute(serviceResult -> onServiceFinished(serviceInstance,
                serviceResultListener, serviceResult));
    }
}
