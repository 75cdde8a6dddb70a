/*
 * Base for load tasks that keeps the storage passed at construction and exposes it to subclasses
 * through getStorage(); subclasses supply load().
 */
package com.evrozo.mobile.framework.service;

import com.evrozo.mobile.framework.data.storage.Storage;

public abstract class LoadTaskImp<Request, Response, S extends Storage> implements LoadTask<Request, Response> {
    private S storage;

    public LoadTaskImp(S storage) {
        this.storage = storage;
    }

    public S getStorage() {
        return storage;
    }
}
