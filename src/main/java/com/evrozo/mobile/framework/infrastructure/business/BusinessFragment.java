/*
 * Base fragment that pairs each screen with a BusinessPresenter kept in a PresenterRegistry under
 * a random UUID string, so the presenter survives fragment re-creation. The UUID goes into the
 * saved state and is read back in onCreate. If the registry still holds a presenter for it, that
 * presenter is reused and flagged as recreated. onCreate also builds a generated proxy contract
 * and a resource manager by reflection. onViewCreated injects the real contract into the proxy and
 * attaches it, and the destroy callbacks detach in reverse. The registry entry is dropped on
 * destroy unless state was saved first.
 */
package com.evrozo.mobile.framework.infrastructure.business;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evrozo.mobile.framework.infrastructure.BaseFragment;

import java.lang.reflect.Field;
import java.util.UUID;

import javax.inject.Inject;

public abstract class BusinessFragment<RM extends ResourceManager, VH extends BusinessFragmentViewHolder, VC extends BusinessFragmentContract, BP extends BusinessPresenter<VC, RM>, VE extends ViewEvents>
        extends BaseFragment implements BusinessFragmentContract {
  private VH viewHolder;
  private BP businessPresenter = null;
  private String businessIdentifier;
  /**
   * True only between onSaveInstanceState and the next onCreate, onViewCreated or onResume.
   * onDestroy reads it to decide whether the presenter stays registered.
   */
  private boolean stateSaved = false;
  private VE viewEvents;
  /**
   * The generated proxy the presenter is attached to. Its contract field points at
   * getViewContract() while the view exists and at null otherwise.
   */
  private VC viewContract = null;
  private RM resourceManager;

  /**
   * Must be injected before onCreate, which reads and writes the registry.
   */
  @Inject
  PresenterRegistry businessPresenterManager;

  protected BP getBusinessPresenter() {
    return businessPresenter;
  }

  public RM getResourceManager() {
    return resourceManager;
  }

  protected abstract Class<BP> getPresenterClass();

  protected abstract Class<RM> getResourceManagerClass();

  protected abstract void onViewHolderReady(VH viewHolder);

  protected abstract Class<VH> getViewHolderClass();

  protected abstract VC getViewContract();

  protected VE getViewEvents() {
    return viewEvents;
  }

  public void setViewEvents(VE viewEvents) {
    this.viewEvents = viewEvents;
  }

  public VH getViewHolder() {
    return viewHolder;
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    this.stateSaved = false;

    // Only a saved state carries an identifier. Without one, a fresh presenter is always created.
    if (savedInstanceState != null) {
      this.businessIdentifier = savedInstanceState.getString("BusinessIdentifier");
    }

    try {

      // 1. If businessIdentifier is null we know definitely that we are creating a new BusinessPresenter
      // 2. businessIdentifier has value but related presenter is null so we are creating a new BusinessPresenter
      // 3. businessIdentifier has value but related presenter has value so we know that we are recreating the same BusinessPresenter

      boolean businessPresenterRecreated;

      if (businessIdentifier == null) {
        this.businessIdentifier = UUID.randomUUID().toString();
        businessPresenter = getPresenterClass().newInstance();
        businessPresenterManager.putPresenter(businessIdentifier, businessPresenter);
        businessPresenterRecreated = false;
      } else {
        businessPresenter = (BP) businessPresenterManager.getPresenter(businessIdentifier);
        // A saved identifier whose presenter is no longer registered gets a new UUID and a new
        // presenter, reported as not recreated.
        if (businessPresenter == null) {
          this.businessIdentifier = UUID.randomUUID().toString();
          businessPresenter = getPresenterClass().newInstance();
          businessPresenterManager.putPresenter(businessIdentifier, businessPresenter);
          businessPresenterRecreated = false;
        } else {
          businessPresenterRecreated = true;
        }
      }

      if (viewContract == null) {
        // Loads the class named by the contract's canonical name plus _ProxyContract, for example
        // com.x.MyFragment becomes com.x.MyFragment_ProxyContract. That class needs a no-argument
        // constructor.
        viewContract = (VC) Class.forName(getViewContract().getClass().getCanonicalName() + "_ProxyContract").newInstance();
      }

      // The resource manager class needs a public constructor taking a Context. A new one is made
      // on every onCreate, even when the presenter is reused.
      resourceManager = getResourceManagerClass().getConstructor(Context.class).newInstance(getContext());
      businessPresenter.setResourceManager(resourceManager);

      // The presenter is told first, then the view events listener, both with the same recreated
      // flag.
      businessPresenter.attachPresenter(businessPresenterRecreated);

      if (getViewEvents() != null) {
        getViewEvents().onPresenterAttached(businessPresenterRecreated);
      }

    } catch (Exception e) {
      // Any reflection or registry exception is only logged, and onCreate returns normally with
      // whatever fields were set before it.
      Log.e("BusinessFragment", "", e);
    }
  }

  @Nullable
  @Override
  public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    // The view holder needs a no-argument constructor, and setItemView runs its findViews on the
    // root. A failure here is ignored and leaves viewHolder null.
    View root = super.onCreateView(inflater, container, savedInstanceState);
    try {
      viewHolder = getViewHolderClass().newInstance();
      viewHolder.setItemView(root);
    } catch (Exception e) {
    }
    return root;
  }

  @Override
  public final void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    this.stateSaved = false;
    injectViewContract(getViewContract());
    businessPresenter.attachView(viewContract);
    onViewHolderReady(viewHolder);
  }

  private void injectViewContract(VC contract) {
    try {

      // The proxy must declare a field named contract. Reflection sets it even when it is private.
      Field field = viewContract.getClass().getDeclaredField("contract");
      field.setAccessible(true);
      field.set(viewContract, contract);

    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  @Override
  public void onSaveInstanceState(Bundle outState) {
    // The identifier is written so the next onCreate can find the same presenter in the registry.
    this.stateSaved = true;
    outState.putString("BusinessIdentifier", businessIdentifier);
    super.onSaveInstanceState(outState);
  }

  @Override
  public void onDestroy() {
    // When state was saved, the registry entry is kept so a recreated fragment can reuse the
    // presenter; otherwise it is removed.
    businessPresenter.detachPresenter();
    if (getViewEvents() != null) {
      getViewEvents().onPresenterDetached();
    }
    if (!stateSaved) {
      businessPresenterManager.removePresenter(businessIdentifier);
    }
    super.onDestroy();
  }

  @Override
  public void onDestroyView() {
    // detachView notifies the view first and marks the next attach as a reattach. The proxy's
    // contract is cleared after that.
    businessPresenter.detachView();
    injectViewContract(null);
    if (getViewEvents() != null) {
      getViewEvents().onViewDetached();
    }
    super.onDestroyView();
  }


  @Override
  public void onViewAttached(boolean presenterRestored, boolean receivedReattachedOperation) {
    if (getViewEvents() != null) {
      getViewEvents().onViewAttached(presenterRestored, receivedReattachedOperation);
    }
  }

  @Override
  public void onViewDetached() {
    if (getViewEvents() != null) {
      getViewEvents().onViewDetached();
    }
  }

  @Override
  public void onPause() {
    // The presenter is paused before the superclass here, and resumed after it in onResume.
    businessPresenter.onPause();
    super.onPause();

  }

  @Override
  public void onResume() {
    super.onResume();
    this.stateSaved = false;
    businessPresenter.onResume();
  }


  @Override
  public void onDetach() {
    super.onDetach();
  }


}
