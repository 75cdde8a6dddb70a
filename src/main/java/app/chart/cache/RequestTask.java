/*
 * Binds a request and a response at construction; perform passes both, unchanged, to the
 * subclass's execute.
 */
package app.chart.cache;

import app.util.action.Action;

/**
 * An action that hands its request and response to {@link #execute}.
 */
public abstract class RequestTask<RequestType, ResponseType> implements Action {

    public final RequestType request;
    public final ResponseType response;


    public RequestTask(RequestType request, ResponseType response) {
        this.request = request;
        this.response = response;
    }

    /**
     * Final, so subclasses put their work in execute.
     */
    @Override
    public final void perform() {
        this.execute(request, response);
    }

    public abstract void execute(RequestType request, ResponseType response);


}
