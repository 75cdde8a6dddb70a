/*
 * Ordered holder of tasks; the varargs array is stored and returned as is.
 */
package com.evrozo.mobile.framework.service;

public class TaskStack<Request, Response>  {
    private Task<Request, Response>[] tasks;

    public TaskStack(Task<Request, Response>... tasks) {
        this.tasks = tasks;
    }

    public Task<Request, Response>[] getTasks() {
        return tasks;
    }
}
