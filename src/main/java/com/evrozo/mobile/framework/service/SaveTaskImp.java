/*
 * Base for save tasks that keeps the storage given at construction, for subclasses to reach
 * through getStorage().
 */
package com.evrozo.mobile.framework.service;

import com.evrozo.mobile.framework.data.storage.Storage;

public abstract class SaveTaskImp<Request, Response, S extends Storage> implements SaveTask<Request, Response> {
    private S storage;

    public SaveTaskImp(S storage) {
        this.storage = storage;
    }

    public S getStorage() {
        return storage;
    }
}
