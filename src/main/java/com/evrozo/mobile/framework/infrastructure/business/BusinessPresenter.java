/*
 * Presenter base for BusinessFragment that tracks whether a view is attached and whether the
 * presenter was restored or its view reattached. attachView replays annotated retainer methods,
 * runs actions queued by post while no view was attached, then notifies itself and the view.
 * detachView marks the next attach as a reattach. The fragment drives the order: attachPresenter,
 * then attachView and detachView for each view, then detachPresenter.
 */
package com.evrozo.mobile.framework.infrastructure.business;

import com.evrozo.mobile.framework.infrastructure.BasePresenter;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashSet;
import java.util.Iterator;

/**
 * Presenter for business logic, kept by its host BusinessFragment across view re-creation.
 **/
public abstract class BusinessPresenter<VC extends BusinessFragmentContract, RM extends ResourceManager>
    extends BasePresenter<VC> {

  /**
   * Set by detachView and cleared at the end of attachView. Together with presenterRestored it
   * selects which FieldRetainerMethod methods run.
   */
  private boolean viewReattached = false;
  private boolean viewAttached = false;
  private boolean presenterRestored = false;
  private RM resourceManager;
  /**
   * A set, so the same Runnable posted twice runs once, and run order need not match posting
   * order.
   */
  private HashSet<Runnable> pendingActions = new HashSet<>();

  protected void onPresenterAttached(boolean presenterRestored) {
  }

  protected void onViewAttached(boolean presenterRestored, boolean viewReattached) {
  }

  protected void onViewDetached() {

  }

  // Called when the host BusinessFragment is destroyed.
  protected void onPresenterDetached() {

  }

  protected void onResume() {

  }

  protected void onPause() {

  }


  void attachPresenter(boolean recreated) {
    this.presenterRestored = recreated;
    onPresenterAttached(this.presenterRestored);
  }

  void detachPresenter() {
    onPresenterDetached();
  }

  void setResourceManager(RM resourceManager) {
    this.resourceManager = resourceManager;
  }

  final void attachView(VC view) {
    this.attach(view);
    if (presenterRestored || viewReattached) {
      // getMethods lists public methods only, inherited ones included, so retainer methods must be
      // public. invoke passes no arguments.
      for (Method method : this.getClass().getMethods()) {
        FieldRetainerMethod fieldRetainerMethod = method.getAnnotation(FieldRetainerMethod.class);
        if (fieldRetainerMethod != null) {
          // Example: after a view reattach with a kept presenter, Always and ReAttached methods
          // run, and ReCreated ones do not.
          if (fieldRetainerMethod.when().equals(FieldRetainerMethod.When.Always)
              ||
              presenterRestored && fieldRetainerMethod.when().equals(FieldRetainerMethod.When.ReCreated)
              ||
              viewReattached && fieldRetainerMethod.when().equals(FieldRetainerMethod.When.ReAttached)
          ) {
            try {
              method.invoke(this);
            } catch (IllegalAccessException | InvocationTargetException e) {
              e.printStackTrace();
            }
          }
        }
      }

    }
    // Set before draining, so an action that calls post runs at once instead of being added to the
    // set during iteration.
    viewAttached = true;
    Iterator<Runnable> iterator = pendingActions.iterator();
    while (iterator.hasNext()) {
      Runnable runnable = iterator.next();
      runnable.run();
    }
    pendingActions.clear();
    onViewAttached(presenterRestored, viewReattached);
    this.gettView().onViewAttached(presenterRestored, viewReattached);

    // Reset so a later attach without a detach in between does not replay the retainer methods.
    this.presenterRestored = false;
    this.viewReattached = false;
  }

  @Override
  public void detach() {
    onDetached();
  }

  final void detachView() {
    this.gettView().onViewDetached();
    this.detach();
    this.onViewDetached();
    this.viewReattached = true;
    this.viewAttached = false;
  }

  protected RM getResourceManager() {
    return resourceManager;
  }

  @Override
  protected final void onAttached() {
    // no implementation
  }

  @Override
  protected final void onDetached() {
    // no implementation
  }

  /**
   * Runs now when a view is attached, otherwise waits for the next attachView.
   */
  protected void post(Runnable runnable) {
    if( !viewAttached) {
      pendingActions.add(runnable);
    } else {
      runnable.run();
    }
  }

}
