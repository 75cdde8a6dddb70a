/*
 * Abstract presenter base for template screens, typed on a template view contract and a template
 * resource manager. Each lifecycle override here only calls the BusinessPresenter version, which
 * gives subclasses a place to add work. A subclass override that leaves out the super call skips
 * the BusinessPresenter handling for that step.
 */
package com.evrozo.mobile.framework.infrastructure.business_template;

import com.evrozo.mobile.framework.infrastructure.business.BusinessPresenter;

public abstract class TemplatePresenter<VC extends TemplateViewContract, RM extends TemplateResourceManager> extends BusinessPresenter<VC, RM>
{
    @Override
    protected void onPause()
    {
        super.onPause();
    }

    @Override
    protected void onPresenterAttached(boolean isReattached)
    {
        super.onPresenterAttached(isReattached);
    }

    @Override
    protected void onPresenterDetached()
    {
        super.onPresenterDetached();
    }

    @Override
    protected void onResume()
    {
        super.onResume();
    }

    @Override
    protected void onViewAttached(boolean isReattached, boolean isNewView)
    {
        super.onViewAttached(isReattached, isNewView);
    }

    @Override
    protected void onViewDetached()
    {
        super.onViewDetached();
    }
}
