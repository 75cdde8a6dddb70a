/*
 * Base presenter that keeps the attached view in tView. attach stores the view and then calls
 * onAttached, and detach clears it and then calls onDetached, so subclasses see the view set in
 * onAttached and null in onDetached.
 */
package com.evrozo.mobile.framework.infrastructure;

public abstract class BasePresenter<TView extends ViewContract> implements PresenterContract<TView> {

    protected TView tView;

    @Override
    public final void attach(TView tView) {
        this.tView = tView;
        onAttached();
    }

    @Override
    public void detach() {
        this.tView = null;
        onDetached();
    }

    protected TView gettView() {
        return tView;
    }

    /**
     * Detach edilme işleminin gerçekleştiğini anlamak amacıyla
     */
    protected abstract void onDetached();

    /**
     * Attach edilme işleminin gerçekleştiğini anlamak amacıyla
     */
    protected abstract void onAttached();
}
