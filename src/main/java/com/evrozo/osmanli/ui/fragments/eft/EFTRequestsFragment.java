/*
 * Shows the user's EFT requests in a swipeable list and lets them cancel the ones the server
 * allows. onCreateView builds the list and adapter, then calls loadRequests, which fetches the
 * list from the bridge and hands it to the adapter. Cancelling goes through four steps. A row's
 * swipe action calls the ItemCancelListener, which opens showCancelConfirm. A positive answer
 * leads to cancelRequest. Closing the result dialog runs loadRequests again. The color field comes
 * from the fragment arguments and styles the toolbar, list background, progress and dialogs.
 */
package com.evrozo.osmanli.ui.fragments.eft;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evrozo.mobile.uiframework.widgets.MtxSwipeView;
import com.evrozo.osmanli.DefaultApplication;
import com.evrozo.osmanli.R;
import com.evrozo.osmanli.helpers.NumberHelpers;
import com.evrozo.osmanli.listener.OsmanliBridgeListener;
import com.evrozo.osmanli.ui.activity.BaseActivity;
import com.evrozo.osmanli.ui.dialogs.DialogHelpers;
import com.evrozo.osmanli.ui.dialogs.PressedButtonType;
import com.evrozo.osmanli.ui.fragments.BaseFragment;
import com.evrozo.osmanli.ui.views.FirebaseEnums;
import com.belmenex.bridgemodule.MTXBridgeRequestHelper;
import com.belmenex.bridgemodule.data.models.eft.MTXBridgeEFTItem;
import com.belmenex.bridgemodule.data.models.eft.MTXBridgeEFTList;
import com.belmenex.bridgemodule.enums.EnumExchangeID;
import com.belmenex.bridgemodule.exceptions.RequestError;
import com.belmenex.bridgemodule.models.response.BaseResponse;

import java.text.DecimalFormat;
import java.util.ArrayList;

public class EFTRequestsFragment extends BaseFragment {

    RecyclerView requestList;
    private RequestAdapter adapter;
    /**
     * Kept only when the fragment has no arguments; otherwise onCreate replaces it with the
     * "COLOR" argument.
     */
    private String color = "GREEN";

    /**
     * Chooses what the third text of each row shows: the item description, or the target account
     * number plus the formatted amount.
     */
    public enum DisplayMode {
        SHOW_STATUS,
        SHOW_ACCOUNT_NO_AMOUNT
    }

    /**
     * Lets the static adapter pass a swipe-cancel action back to the fragment without holding a
     * reference to it.
     */
    interface ItemCancelListener {
        void onCancel(MTXBridgeEFTItem item);
    }

    private static class RequestAdapter extends RecyclerView.Adapter<RequestViewHolder> {
        private final ItemCancelListener listener;
        private final LayoutInflater inflater;
        private final DecimalFormat amountFormat;
        private final Context context;
        /**
         * Starts at SHOW_STATUS and only changes through toggleDisplayMode, so it always holds one
         * of the two enum values.
         */
        private DisplayMode displayMode;
        private ArrayList<MTXBridgeEFTItem> items;

        /**
         * Starts with an empty list so getItemCount returns 0 until loadRequests delivers data;
         * the amount format uses the configured monetary fraction count with grouping.
         */
        RequestAdapter(Context context, ItemCancelListener listener) {
            this.items = new ArrayList<>();
            this.displayMode = DisplayMode.SHOW_STATUS;
            this.amountFormat = NumberHelpers.createBridgeDecimalFormatWithGrouping(DefaultApplication.appConfig.getMonetaryFractionCount());
            this.inflater = LayoutInflater.from(context);
            this.context = context;
            this.listener = listener;
        }

        /**
         * Stores the given list reference rather than a copy, then redraws every row; a null list
         * is tolerated because getItemCount checks for it.
         */
        public void setData(ArrayList<MTXBridgeEFTItem> items) {
            this.items = items;
            notifyDataSetChanged();
        }

        private void cancelItem(MTXBridgeEFTItem item) {
            this.listener.onCancel(item);
        }

        /**
         * Flips between the two modes and redraws all rows, because rows already bound would
         * otherwise keep the old third text; the new mode is returned so the caller can relabel
         * the column header.
         */
        public DisplayMode toggleDisplayMode() {
            if (this.displayMode == DisplayMode.SHOW_STATUS) {
                this.displayMode = DisplayMode.SHOW_ACCOUNT_NO_AMOUNT;
            } else if (this.displayMode == DisplayMode.SHOW_ACCOUNT_NO_AMOUNT) {
                this.displayMode = DisplayMode.SHOW_STATUS;
            }
            notifyDataSetChanged();
            return this.displayMode;
        }

        @NonNull
        @Override
        public RequestViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = this.inflater.inflate(R.layout.eft_request_swipe_item, parent, false);
            return new RequestViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull RequestViewHolder holder, int position) {
            MTXBridgeEFTItem item = this.items.get(position);
            // Each of these texts passes two values as format arguments into the same string
            // resource, so one TextView shows two values.
            holder.requestText.setText(this.context.getString(R.string.string_with_new_line_separator, new Object[]{item.getRequestNo(), item.getRequestDate()}));
            holder.bankText.setText(this.context.getString(R.string.string_with_new_line_separator, new Object[]{item.getTargetBankName(), item.getTargetBankBranchCode()}));
            if (this.displayMode == DisplayMode.SHOW_STATUS) {
                holder.detailText.setText(item.getDescription());
            } else if (this.displayMode == DisplayMode.SHOW_ACCOUNT_NO_AMOUNT) {
                // In account mode the second value is the grouped amount, a space and the currency
                // code, built from the adapter's shared amountFormat.
                holder.detailText.setText(this.context.getString(R.string.string_with_new_line_separator, new Object[]{
                        item.getTargetAccountNo(),
                        this.amountFormat.format(item.getAmount()) + " " + item.getCurrencyCode()
                }));
            }

            // A zero modify option means the server does not allow a change, so the row gets no
            // swipe menu; any other value offers CANCEL.
            boolean canCancel = item.getModifyOption() != 0;
            if (canCancel) {
                // Rows are recycled, so the menu is cleared before adding; otherwise a reused row
                // could keep the previous item's action or collect repeated CANCEL entries.
                holder.swipeView.clearMenuItems();
                holder.swipeView.addMenuItem(
                        "CANCEL",
                        "",
                        R.drawable.bitmap_blue_pencil,
                        ContextCompat.getColor(this.context, R.color.white),
                        0,
                        0,
                        () -> cancelItem(item)
                );
            } else {
                // Clearing here also matters for recycling: a row that showed a cancelable item
                // must lose its menu when it is rebound to a non-cancelable one.
                holder.swipeView.clearMenuItems();
            }

            // Alternating background: odd positions (1, 3, 5…) are light gray and even positions
            // (0, 2…) white; both branches set a color so recycled rows never keep the wrong one.
            if (position % 2 == 1) {
                holder.itemLayout.setBackgroundColor(ContextCompat.getColor(this.context, R.color.style_light_gray));
            } else {
                holder.itemLayout.setBackgroundColor(ContextCompat.getColor(this.context, R.color.white));
            }
        }

        @Override
        public int getItemCount() {
            // Returns 0 for a null list, which setData can store if the response has no items
            // list.
            return this.items == null ? 0 : this.items.size();
        }
    }

    static class RequestViewHolder extends RecyclerView.ViewHolder {
        MtxSwipeView swipeView;
        ViewGroup itemLayout;
        TextView requestText;
        TextView bankText;
        TextView detailText;

        public RequestViewHolder(@NonNull View itemView) {
            super(itemView);
            // The inflated layout's root view must itself be an MtxSwipeView, or this cast fails
            // when a row is created.
            this.swipeView = (MtxSwipeView) itemView;
            this.itemLayout = itemView.findViewById(R.id.llEftRequestItem);
            this.requestText = itemView.findViewById(R.id.tvValue0);
            this.bankText = itemView.findViewById(R.id.tvValue1);
            this.detailText = itemView.findViewById(R.id.tvValue2);
        }
    }

    /**
     * The color is stored under "COLOR", the key onCreate reads back.
     */
    public static EFTRequestsFragment newInstance(String color) {
        EFTRequestsFragment fragment = new EFTRequestsFragment();
        Bundle args = new Bundle();
        args.putString("COLOR", color);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The hosting activity must be a BaseActivity, or this cast fails.
        BaseActivity activity = (BaseActivity) getActivity();
        activity.setFirebasePageTitle(FirebaseEnums.Taleplerim.getEventName());
        if (getArguments() != null) {
            this.color = getArguments().getString("COLOR");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.eft_request_layout, container, false);
        ((TextView) rootView.findViewById(R.id.tvHeader)).setText("Taleplerim");
        RelativeLayout toolbar = rootView.findViewById(R.id.toolbar);
        // Only the literal values "BLUE" and "GREEN" recolor the toolbar; any other value keeps
        // the layout's default background.
        if (color.equals("BLUE")) {
            toolbar.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.style_bg_blue));
        } else if (color.equals("GREEN")) {
            toolbar.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.style_bg_green));
        }
        requestList = rootView.findViewById(R.id.lvRequestList);
        requestList.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Swipe-cancel actions from the adapter go to the confirmation dialog rather than
        // cancelling directly.
        adapter = new RequestAdapter(getActivity(), item -> showCancelConfirm(item));
        requestList.setAdapter(adapter);
        TextView tv3 = rootView.findViewById(R.id.tv3);
        // Tapping the column header switches the row display mode and renames the header to match.
        tv3.setOnClickListener((View v) -> {
            onDisplayModeClicked(tv3, v);
        });
        // Compared against string resources, separately from the literals above, to pick the
        // list's background drawable; unmatched colors leave it unchanged.
        if (color.equals(getString(com.evrozo.osmanli.R.string.color_lavender))) {
            rootView.findViewById(com.evrozo.osmanli.R.id.llEftRequestsList).setBackgroundResource(com.evrozo.osmanli.R.drawable.rectangle_draw_lavender);
        } else if (color.equals(getString(com.evrozo.osmanli.R.string.color_blue))) {
            rootView.findViewById(com.evrozo.osmanli.R.id.llEftRequestsList).setBackgroundResource(com.evrozo.osmanli.R.drawable.rectangle_draw_blue);
        }
        // The list is fetched every time the view is created, so returning to this fragment shows
        // fresh data.
        loadRequests();
        return rootView;
    }

    private void onDisplayModeClicked(TextView tv3, View v) {
        // The header text follows the mode returned by the adapter, so it cannot drift from what
        // the rows display.
        DisplayMode displayMode = this.adapter.toggleDisplayMode();
        if (displayMode == DisplayMode.SHOW_STATUS) {
            tv3.setText("Durum");
        } else if (displayMode == DisplayMode.SHOW_ACCOUNT_NO_AMOUNT) {
            tv3.setText("Hesap No / Tutar");
        }
    }

    private void showCancelConfirm(MTXBridgeEFTItem item) {
        // The dialog callback passes back which button was pressed; the color styles the dialog.
        DialogHelpers.showTwoBtnInfoDialog(getActivity(), "EFT talebini iptal etmek için tıklayın.", this.color, "İptal Et", "Vazgeç", (dialog, pressedButton) -> onCancelConfirmed(item, dialog, pressedButton));
    }

    private void onCancelConfirmed(MTXBridgeEFTItem item, Dialog dialogInterface, PressedButtonType pressedButtonType) {
        // The dialog is closed on either button, but only the positive button sends the cancel
        // request.
        dialogInterface.dismiss();
        if (pressedButtonType == PressedButtonType.POSITIVE) {
            cancelRequest(item);
        }
    }

    private void cancelRequest(MTXBridgeEFTItem item) {
        showProgress(this.color);

        // The request is identified only by its request number; the progress indicator stays up
        // until one of the callbacks stops it.
        MTXBridgeRequestHelper.getInstance().requestMoneyTransferCancel(item.getRequestNo(), new OsmanliBridgeListener<BaseResponse>(getActivity(), this.color) {
            @Override
            public void onSuccess(BaseResponse baseResponse) {
                EFTRequestsFragment.this.stopProgress();
                // Shows the server's description, and the list is reloaded only when the user
                // closes this dialog.
                DialogHelpers.showInfoDialog(EFTRequestsFragment.this.getActivity(), baseResponse.getDescription(), EFTRequestsFragment.this.color, (dialog, pressedButton) -> dismissDialog(dialog, pressedButton));
            }

            private void dismissDialog(Dialog dialogInterface, PressedButtonType pressedButtonType) {
                // Reloading shows the cancelled request's new state, and any change to its modify
                // option takes its swipe menu away.
                loadRequests();
                dialogInterface.dismiss();
            }

            @Override
            public void onError(RequestError requestError) {
                EFTRequestsFragment.this.stopProgress();
                // Progress is stopped before the base listener handles the error, so its error
                // display does not sit behind the spinner.
                super.onError(requestError);
            }
        });
    }

    private void loadRequests() {
        showProgress(this.color);
        // Requests are fetched for EnumExchangeID.ISE_Shares only; a successful response replaces
        // the adapter's whole list.
        MTXBridgeRequestHelper.getInstance().requestEFTList(EnumExchangeID.ISE_Shares, new OsmanliBridgeListener<MTXBridgeEFTList>(getActivity(), this.color) {
            @Override
            public void onSuccess(MTXBridgeEFTList MTXBridgeEFTList) {
                EFTRequestsFragment.this.stopProgress();
                ArrayList<MTXBridgeEFTItem> items = MTXBridgeEFTList.getItems();
                EFTRequestsFragment.this.adapter.setData(items);
            }

            @Override
            public void onError(RequestError requestError) {
                EFTRequestsFragment.this.stopProgress();
                super.onError(requestError);
            }
        });
    }
}
