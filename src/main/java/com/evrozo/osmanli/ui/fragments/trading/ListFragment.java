/*
 * Shows one collapsible portfolio section for the portfolio type given in the arguments: a list
 * with a four-column header and a totals row. onCreateView builds the views, reads the column set
 * for the type from the app config and attaches the adapter. loadPortfolio then picks a loader by
 * type: a bridge position list for VIOP, ISE, VARANT and TAHVIL_BONO; active funds then fund
 * portfolio for FON; a token list then the BES task for BES_FON_INFO. Each loader fills the shared
 * items list, sets content, arrow and click-part visibility, and posts a refresh to the main
 * thread that sizes the list, feeds the adapter and recomputes totals. The fourth header column
 * can be tapped to cycle through the extra columns, and between onResume and onPause the fragment
 * listens for refresh events.
 */
package com.evrozo.osmanli.ui.fragments.trading;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.solrera.internal.mtxutil.LogUtils;
import com.evrozo.osmanli.DefaultApplication;
import com.evrozo.osmanli.R;
import com.evrozo.osmanli.appconfig.AccountManager;
import com.evrozo.osmanli.appconfig.ColumnInfo;
import com.evrozo.osmanli.be.models.ActiveFunds;
import com.evrozo.osmanli.be.models.PortfolioFund;
import com.evrozo.osmanli.be.models.besinfoportfolio.BesInfoPortfolioInfoItem;
import com.evrozo.osmanli.be.response.ActiveFundsResponse;
import com.evrozo.osmanli.be.response.BesFonPortfolioResponse;
import com.evrozo.osmanli.be.response.FundPortfolioResponse;
import com.evrozo.osmanli.be.response.ResponseStatus;
import com.evrozo.osmanli.be.task.ActiveFundsTask;
import com.evrozo.osmanli.be.task.BesFunPortfolioTask;
import com.evrozo.osmanli.be.task.FundPortfolioTask;
import com.evrozo.osmanli.event.RefreshPortfolioEvent;
import com.evrozo.osmanli.helpers.ViewHelpers;
import com.evrozo.osmanli.listener.OsmanliBridgeListener;
import com.evrozo.osmanli.listener.TaskHandler;
import com.evrozo.osmanli.ui.adapters.swipe.PortfolioListViewAdaptor;
import com.evrozo.osmanli.ui.dialogs.DialogHelpers;
import com.evrozo.osmanli.ui.dialogs.OsmanliProgress;
import com.evrozo.osmanli.ui.fragments.trading.bridge.PortfolioListType;
import com.evrozo.osmanli.ui.swipe.util.Attributes;
import com.evrozo.osmanli.ui.views.tips.Tip;
import com.evrozo.osmanli.ui.views.tips.TipProvider;
import com.evrozo.osmanli.ui.views.tips.TipsManager;
import com.belmenex.bridgemodule.MTXBridgeManager;
import com.belmenex.bridgemodule.MTXBridgeRequestHelper;
import com.belmenex.bridgemodule.data.models.MTXBridgeItem;
import com.belmenex.bridgemodule.data.models.positionlist.MTXBridgePositionList;
import com.belmenex.bridgemodule.data.models.tokenList.MTXBridgeTokenListResponse;
import com.belmenex.bridgemodule.enums.EnumExchangeID;
import com.belmenex.bridgemodule.exceptions.RequestError;
import com.belmenex.bridgemodule.models.response.MTXBridgeLoginData;

import dagger.android.support.AndroidSupportInjection;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Portfolio Fund Fragment is managing same UI interaction and data fetching for Portfolio fragments.
 */
public class ListFragment extends BridgeBaseFragment implements View.OnClickListener, TipProvider {
    /**
     * Index into columns of the column shown in the fourth header slot. It starts at 3 and cycles
     * through 3..columns.size()-1. loadPortfolio resets it to 3.
     */
    int selectedIndex = 3;
    /**
     * Injected in onAttach. Used by showTips and by the fund path's showFundTips.
     */
    @Inject
    TipsManager tipsManager;
    private LinearLayout totalPartLayout, clickPartLayout;
    private TextView totalColumn2, totalColumn3, totalColumn4;
    private ListView listView;
    private TextView headerColumn1, headerColumn2, headerColumn3, headerColumn4;
    private LinearLayout headerColumn4Layout;
    private TextView listHeader;
    /**
     * data used for calculating column values
     */
    private List<Object> items;
    /**
     * Task handles are kept so that onPause can cancel a running fund request.
     */
    private ActiveFundsTask activeFundsTask;
    private FundPortfolioTask fundPortfolioTask;
    /**
     * columns is the full config list for the type. selectedColumns is the first three columns
     * plus the one at selectedIndex, rebuilt on every setTotalPart.
     */
    private List<ColumnInfo> columns, selectedColumns;
    private LinearLayout contentLayout;
    private ImageView arrowImage;
    /**
     * Read from the arguments in onCreate. It decides the layout, the column set, which loader
     * runs, the tip text and the tip bundle name.
     */
    private PortfolioListType type;
    private PortfolioListViewAdaptor adaptor;
    /**
     * When true, onResume hides the click part and loads at once. When false, a recreated view
     * reloads only if its content was expanded.
     */
    private boolean showList;
    /**
     * Changes the empty state (down arrow instead of a hidden arrow), keeps the click part visible
     * after a load, moves the tip below the first row and selects a shared tip bundle name.
     */
    private boolean fromPortfolioMenu;
    /**
     * Receives onCollapsed(false) when a load finishes with or without data, and from
     * showEmptyState.
     */
    private ListFragmentListener listener;

    /**
     * Fragments need a public no-argument constructor so the framework can recreate them. State
     * travels in the arguments instead.
     */
    public ListFragment() {
    }

    /**
     * Packs the type and both flags under the keys that onCreate reads back.
     */
    public static ListFragment newInstance(PortfolioListType type, boolean showList, boolean fromPortfolioMenu) {
        ListFragment fragment = new ListFragment();
        Bundle args = new Bundle();
        args.putSerializable("type", type);
        args.putBoolean("SHOW_LIST", showList);
        args.putBoolean("FROM_PORTFOLIO_MENU", fromPortfolioMenu);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Leaves both flags out of the bundle. Bundle.getBoolean returns false for a missing key, so
     * the section starts collapsed and behaves as outside the portfolio menu.
     */
    public static ListFragment newInstance(PortfolioListType type) {
        ListFragment fragment = new ListFragment();
        Bundle args = new Bundle();
        args.putSerializable("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Sets no arguments, so onCreate leaves type, showList and fromPortfolioMenu at their
     * defaults.
     */
    public static ListFragment newInstance() {
        return new ListFragment();
    }

    /**
     * Reads from selectedColumns, so selectColumns must run first. Indexes 1..3 map to display
     * columns 2..4.
     */
    private boolean isColumnShowTotal(int index) {
        return selectedColumns.get(index).isShowTotal();
    }

    /**
     * With selectedIndex 5 the result is columns 0, 1, 2 and 5 in that order. columns must hold
     * more than selectedIndex entries.
     */
    private void selectColumns() {
        selectedColumns = new ArrayList<ColumnInfo>();
        selectedColumns.add(columns.get(0));
        selectedColumns.add(columns.get(1));
        selectedColumns.add(columns.get(2));
        selectedColumns.add(columns.get(selectedIndex));
    }

    /**
     * VIOP widens the first header cell to weight 1.5. TAHVIL_BONO drops the fourth cell's
     * background and recolours its text. Header titles use getTr() of the first four config
     * columns, so at least four are needed. This must run before the adapter is built, because the
     * adapter takes columns.
     */
    public void fillColumnInfo() {
        if (type.equals(PortfolioListType.VIOP)) {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) headerColumn1.getLayoutParams();
            params.weight = 1.5f;
            headerColumn1.setLayoutParams(params);
        } else if (type.equals(PortfolioListType.TAHVIL_BONO)) {
            headerColumn4Layout.setBackground(null);
            headerColumn4.setTextColor(getResources().getColor(R.color.style_bg_lavender));
        }
        columns = getColumnsForType(type);
        headerColumn1.setText(columns.get(0).getTitle().getTr());
        headerColumn2.setText(columns.get(1).getTitle().getTr());
        headerColumn3.setText(columns.get(2).getTitle().getTr());
        headerColumn4.setText(columns.get(3).getTitle().getTr());
    }

    /**
     * To refresh the items in the list. This function ensures the runOnUI processing.
     */
    void postRefresh() {
        // Callbacks from the bridge and the tasks may arrive off the UI thread, so the refresh is
        // handed to the responder activity's main-thread runner.
        DefaultApplication.instance.getFragmentResponderActivity().runOnMainThread(() -> refreshList());
    }

    private void refreshList() {
        // The refresh may run after the fragment has detached. The activity is needed for dp
        // conversion, so the refresh stops here.
        if (getActivity() == null) {
            return;
        }
        // An empty list leaves the views as they are. The loaders have already switched to their
        // own empty state.
        if (items == null || items.size() == 0) {
            return;
        }
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // The height is fixed at 55dp per row so that every row is shown without inner scrolling.
        // For example, 4 rows give 220dp, converted to pixels.
        params.height = (int) (ViewHelpers.dpToPx(getActivity(), 55) * items.size());
        listView.setLayoutParams(params);
        adaptor.setData(items);
        setTotalPart(items);
        // Tips appear for ISE always, and for VIOP or VARANT only outside the portfolio menu.
        // Posting to the list delays them until layout, so getTip can measure the first child.
        if (type == PortfolioListType.ISE || (type == PortfolioListType.VIOP && !fromPortfolioMenu)
                || (type == PortfolioListType.VARANT && !fromPortfolioMenu))
            listView.post(() -> showTips());

    }

    /**
     * First step of the BES chain. The progress opened here is closed by stopProgress in the BES
     * task callback, or in onError.
     */
    private void loadTokenList() {
        LogUtils.i("Request Mto Token  sorgusu yapılacak.");
        OsmanliProgress.open(getActivity(), R.color.style_bg_lavender);
        MTXBridgeRequestHelper.getInstance().requestTokenList(new OsmanliBridgeListener<MTXBridgeTokenListResponse>(getActivity(), getString(R.string.color_green)) {
            @Override
            public void onSuccess(MTXBridgeTokenListResponse response) {
                // Goes through the login's user rights with an explicit iterator so that matches
                // can be removed during the walk. Any right whose code equals a received token's
                // code is dropped.
                Iterator<MTXBridgeItem> iterator = MTXBridgeManager.getInstance().getLoginData().getUserRights().iterator();
                while (iterator.hasNext()) {
                    MTXBridgeItem item1 = iterator.next();
                    for (MTXBridgeItem item2 : response.getMtxBridgeTokenList()) {
                        if (item1.getCode().equals(item2.getCode())) {
                            iterator.remove();
                            break;
                        }
                    }
                }

                // Appending the received tokens after the removals means each matching code ends
                // up with only the fresh entry.
                MTXBridgeManager.getInstance().getLoginData().getUserRights().addAll(response.getMtxBridgeTokenList());

                // The first right whose key is "MTO" supplies the value stored in AccountManager.
                // If there is none, the stored value is left unchanged.
                MTXBridgeLoginData data = MTXBridgeManager.getInstance().getLoginData();
                if (data != null && data.getUserRights() != null) {
                    for (MTXBridgeItem item : data.getUserRights()) {
                        if (item.getKey().equals("MTO")) {
                            AccountManager.getInstance().setMto(item.getValue());
                            break;
                        }
                    }

                }

                // The BES portfolio request starts only after the tokens are merged.
                loadBesFunPortfolio();
            }

            @Override
            public void onError(RequestError error) {
                // On failure the progress closes, the base listener handles the error, and the
                // section shows its empty state.
                stopProgress();
                super.onError(error);
                showEmptyState();
            }


        });
    }

    /**
     * Collapses the content but keeps the click part visible so a tap can retry. The arrow points
     * down inside the portfolio menu and is hidden elsewhere. The header text becomes the type
     * name followed by the not-found text.
     */
    private void showEmptyState() {
        if (listener != null)
            listener.onCollapsed(false);
        if (clickPartLayout.getVisibility() == View.GONE)
            clickPartLayout.setVisibility(View.VISIBLE);

        contentLayout.setVisibility(View.GONE);
        if (fromPortfolioMenu) {
            arrowImage.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.arrow_down_path_lavender));
        } else {
            arrowImage.setVisibility(View.INVISIBLE);
        }
        listHeader.setText(String.format("%s bulunmamaktadır.", type.toString()));
    }

    private void loadBesFunPortfolio() {
        LogUtils.i("Bes Fon information  sorgusu yapılacak.");
        BesFunPortfolioTask task = new BesFunPortfolioTask(getContext(), new TaskHandler<BesFonPortfolioResponse>(null) {
            @Override
            public void onTaskComplete(BesFonPortfolioResponse besFonPortfolioResponse) {
                // Skip all UI work if the fragment is no longer attached.
                if (getActivity() == null)
                    return;
                stopProgress();
                if (besFonPortfolioResponse.getStatus() == ResponseStatus.OK) {
                    List<BesInfoPortfolioInfoItem> result = besFonPortfolioResponse.besFonPortfolio.result;
                    if (result != null && result.size() > 0) {
                        // Reuses the existing items list in place, or creates it on the first
                        // load.
                        if (items == null) {
                            items = new ArrayList<Object>();
                        } else {
                            items.clear();
                        }
                        items.addAll(besFonPortfolioResponse.besFonPortfolio.result);
                        if (listener != null)
                            listener.onCollapsed(false);

                        // Outside the portfolio menu the click part is hidden once data exists.
                        // Inside the menu it stays visible so the section can be collapsed.
                        if (!fromPortfolioMenu && clickPartLayout.getVisibility() == View.VISIBLE)
                            clickPartLayout.setVisibility(View.GONE);
                        if (arrowImage.getVisibility() == View.INVISIBLE)
                            arrowImage.setVisibility(View.VISIBLE);
                        contentLayout.setVisibility(View.VISIBLE);
                        arrowImage.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.arrow_up_path_lavender));
                        postRefresh();
                    } else {
                        showEmptyState();
                    }
                } else if (besFonPortfolioResponse.getStatus() == ResponseStatus.HTTP_ERROR) {
                    // HTTP_ERROR shows the server dialog and UNSUCCESSFUL shows the response
                    // description, or a default message if it is null. Any other status shows
                    // nothing.
                    DialogHelpers.showServerErrorDialog(getActivity(), colorName);
                } else if (besFonPortfolioResponse.getStatus() == ResponseStatus.UNSUCCESSFUL) {
                    String desc = besFonPortfolioResponse.getDescription() != null ? besFonPortfolioResponse.getDescription() : getString(R.string.str_error_default_message);
                    DialogHelpers.showInfoDialog(getActivity(), getString(R.string.str_info_title), desc, "Tamam", R.color.style_bg_green);
                }
            }
        });

        task.execute();
    }

    /**
     * Maps the type to its config column list. VARANT uses the same stock columns as ISE. Any type
     * without a case throws IllegalStateException.
     */
    private List<ColumnInfo> getColumnsForType(PortfolioListType type) {
        List<ColumnInfo> columns = null;
        switch (type) {
            case FON:
                columns = DefaultApplication.appConfig.getBridgeColumn().getFundPortfolio();
                break;
            case BES_FON_INFO:
                columns = DefaultApplication.appConfig.getBridgeColumn().getBesPortfolio();
                break;
            case TAHVIL_BONO:
                columns = DefaultApplication.appConfig.getBridgeColumn().getFixedIncomePortfolio();
                break;
            case ISE:
                columns = DefaultApplication.appConfig.getBridgeColumn().getStockPortfolio();
                break;
            case VIOP:
                columns = DefaultApplication.appConfig.getBridgeColumn().getViopPortfolio();
                break;
            case VARANT:
                columns = DefaultApplication.appConfig.getBridgeColumn().getStockPortfolio();
                break;
            default:
                throw new IllegalStateException("Portfolio list type bulunamadı :" + type.toString());
        }
        return columns;
    }

    /**
     * isFutures chooses the futures or the shares exchange id. The returned positions are filtered
     * for listType: VIOP keeps rows with a non-zero net quantity; ISE keeps type codes "1" or "21"
     * with a non-zero T2 quantity; VARANT keeps codes "2" or "33"; TAHVIL_BONO keeps code "11".
     * Other types keep nothing.
     */
    private void loadPositions(boolean isFutures, final PortfolioListType listType) {

        String exChangeId = isFutures ? EnumExchangeID.ISE_Futures.getStringValue() : EnumExchangeID.ISE_Shares.getStringValue();
        LogUtils.i(listType + " sorgusu yapılacak.");
        OsmanliProgress.open(getActivity(), R.color.style_bg_lavender);
        MTXBridgeRequestHelper.getInstance().requestPositionList(null, exChangeId, null, null, new OsmanliBridgeListener<MTXBridgePositionList>(getActivity(), getString(R.string.color_lavender)) {
            @Override
            @SuppressLint("SetTextI18n")
            public void onSuccess(MTXBridgePositionList response) {
                // Ignore the response if the fragment has detached.
                if (getActivity() == null)
                    return;
                OsmanliProgress.close();

                List<Object> positionItems = new ArrayList<>();
                for (int i = 0; i < response.getPositionItem().size(); i++) {
                    if (listType.equals(PortfolioListType.VIOP) && response.getPositionItem().get(i).getQtyNet() != 0)
                        positionItems.add(response.getPositionItem().get(i));
                    else if (listType.equals(PortfolioListType.ISE) && (response.getPositionItem().get(i).getType().equals("1")
                            || response.getPositionItem().get(i).getType().equals("21")) && response.getPositionItem().get(i).getQtyT2() != 0)

                        positionItems.add(response.getPositionItem().get(i));
                    else if (listType.equals(PortfolioListType.VARANT) && (response.getPositionItem().get(i).getType().equals("2")
                            || response.getPositionItem().get(i).getType().equals("33")))

                        positionItems.add(response.getPositionItem().get(i));
                    else if (listType.equals(PortfolioListType.TAHVIL_BONO) && (response.getPositionItem().get(i).getType().equals("11")))

                        positionItems.add(response.getPositionItem().get(i));
                }

                // Each call replaces items with a new list instead of clearing the old one.
                items = positionItems;

                if (items.size() == 0) {
                    contentLayout.setVisibility(View.GONE);
                    if (fromPortfolioMenu) {
                        arrowImage.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.arrow_down_path_lavender));
                    } else {
                        arrowImage.setVisibility(View.INVISIBLE);
                    }
                    if (listener != null)
                        listener.onCollapsed(false);
                    if (clickPartLayout.getVisibility() == View.GONE)
                        clickPartLayout.setVisibility(View.VISIBLE);

                    // A futures list opened outside the portfolio menu uses a dedicated resource
                    // message. Every other empty case formats the type name with the not-found
                    // text.
                    if (isFutures && !fromPortfolioMenu) {
                        listHeader.setText(getString(R.string.str_portfolio_viop_not_found_error_message));
                    } else {
                        listHeader.setText(String.format("%s %s", type.toString(), " bulunmamaktadır."));
                    }
                } else {
                    if (listener != null)
                        listener.onCollapsed(false);
                    if (!fromPortfolioMenu && clickPartLayout.getVisibility() == View.VISIBLE)
                        clickPartLayout.setVisibility(View.GONE);
                    if (arrowImage.getVisibility() == View.INVISIBLE)
                        arrowImage.setVisibility(View.VISIBLE);
                    contentLayout.setVisibility(View.VISIBLE);
                    arrowImage.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.arrow_up_path_lavender));

                    postRefresh();
                }
            }

            @Override
            public void onError(RequestError error) {
                if (getActivity() == null)
                    return;
                // On error the progress and any dialog are closed before the base handler runs.
                // The section's views are left as they were.
                OsmanliProgress.close();
                dismissDialog();

                super.onError(error);
            }
        });
    }

    /**
     * Every reload first returns the fourth column to index 3, in the adapter and in the header,
     * so totals and cells match the first extra column. It then dispatches by type.
     */
    private void loadPortfolio() {
        selectedIndex = 3;
        adaptor.changeSelectedHeaderIndex(selectedIndex);
        headerColumn4.setText(columns.get(selectedIndex).getTitle().getTr());
        if (type == PortfolioListType.VIOP) {
            loadPositions(true, type);
        } else if (type == PortfolioListType.FON) {
            getActiveFunds();
        } else if (type.equals(PortfolioListType.BES_FON_INFO)) {
            loadTokenList();
        } else {
            loadPositions(false, type);
        }
    }

    /**
     * DefaultApplication.activeFundsesArray is an app-wide cache. If it is empty the funds are
     * fetched first, then loadFundPortfolio runs. If it is filled, loadFundPortfolio runs
     * directly. An OK response with no funds stops the chain without a fund portfolio request.
     */
    public void getActiveFunds() {
        if (DefaultApplication.activeFundsesArray.length == 0) {
            LogUtils.i("Fon listesi alınıyor");
            showProgress(getString(R.string.color_lavender));
            activeFundsTask = new ActiveFundsTask(getActivity(), new TaskHandler<ActiveFundsResponse>(null) {
                @Override
                public void onTaskComplete(ActiveFundsResponse activeFundsResponse) {
                    stopProgress();
                    if (activeFundsResponse.getStatus() == ResponseStatus.OK) {
                        ActiveFunds[] activeFundModel = activeFundsResponse.activeFundModel.result.items;
                        if (activeFundModel != null && activeFundModel.length > 0) {
                            // Filling the cache means later calls skip the fetch.
                            DefaultApplication.activeFundsesArray = activeFundModel;
                            LogUtils.i("Fon listesi sıralanıyor");
                            getFundCategories();
                            loadFundPortfolio();
                        }
                    } else if (activeFundsResponse.getStatus() == ResponseStatus.HTTP_ERROR) {
                        DialogHelpers.showServerErrorDialog(getActivity(), colorName);
                    } else if (activeFundsResponse.getStatus() == ResponseStatus.UNSUCCESSFUL) {
                        DialogHelpers.showInfoDialog(getActivity(), getString(R.string.str_info_title), activeFundsResponse.getDescription(), "Tamam", R.color.style_bg_green);
                    }
                }
            });
            activeFundsTask.execute();
        } else {
            loadFundPortfolio();
        }
    }

    void loadFundPortfolio() {
        showProgress(getString(R.string.color_lavender));
        LogUtils.i("Portfolyo fon sorgusu yapılacak.");
        fundPortfolioTask = new FundPortfolioTask(getActivity(), new TaskHandler<FundPortfolioResponse>(null) {
            // Runs inside the task handler, so the fragment is reached through ListFragment.this.
            private void showFundTips() {
                ListFragment fragment = ListFragment.this;
                fragment.tipsManager.showTips(fragment, fragment.getChildFragmentManager());
            }

            // Gives the adapter the response array directly, while the totals read items. Both
            // hold the same elements, because items wraps that same array.
            private void refreshFundList(FundPortfolioResponse response) {
                ViewGroup.LayoutParams params = listView.getLayoutParams();
                params.height = (int) (ViewHelpers.dpToPx(ListFragment.this.getActivity(), 55) * items.size());
                listView.setLayoutParams(params);
                adaptor.setData(Arrays.asList(response.fundPortfolioModel.result.items));
                setTotalPart(items);
                // Fund tips appear only when rows exist and the type is FON.
                if (items.size() > 0 && type == PortfolioListType.FON) {
                    listView.post(() -> showFundTips());
                }
            }

            @Override
            @SuppressLint("SetTextI18n")
            public void onTaskComplete(FundPortfolioResponse fundPortfolioResponse) {
                // Ignore the result if the fragment has detached.
                if (ListFragment.this.getActivity() == null)
                    return;
                stopProgress();
                if (fundPortfolioResponse.getStatus() == ResponseStatus.OK) {
                    PortfolioFund[] fundItems = fundPortfolioResponse.fundPortfolioModel.result.items;
                    if (fundItems.length > 0) {
                        // Arrays.asList gives a fixed-size view backed by the response array.
                        items = Arrays.asList((Object[]) fundItems);
                        if (listener != null)
                            listener.onCollapsed(false);
                        if (!fromPortfolioMenu && clickPartLayout.getVisibility() == View.VISIBLE)
                            clickPartLayout.setVisibility(View.GONE);
                        contentLayout.setVisibility(View.VISIBLE);
                        arrowImage.setImageDrawable(ContextCompat.getDrawable(ListFragment.this.getActivity(), R.drawable.arrow_up_path_lavender));
                        // Without a responder activity, the visibility changes above still apply,
                        // but the list and totals are not refreshed.
                        if (DefaultApplication.instance.getFragmentResponderActivity() == null)
                            return;
                        DefaultApplication.instance.getFragmentResponderActivity().runOnMainThread(() -> refreshFundList(fundPortfolioResponse));
                    } else {
                        showEmptyState();
                    }
                } else if (fundPortfolioResponse.getStatus() == ResponseStatus.HTTP_ERROR) {
                    // A server error shows the empty state and then the error dialog. UNSUCCESSFUL
                    // and any other status show only the empty state.
                    showEmptyState();
                    DialogHelpers.showServerErrorDialog(ListFragment.this.getActivity(), colorName);
                } else if (fundPortfolioResponse.getStatus() == ResponseStatus.UNSUCCESSFUL) {
                    showEmptyState();
                } else {
                    showEmptyState();
                }
            }
        });
        fundPortfolioTask.execute();
    }

    /**
     * Reads the column's field by name through reflection. getDeclaredField finds only fields
     * declared on the object's own class. The cast to double works only on a Double value. A
     * missing field or another boxed type throws, is logged and yields 0, and a null value also
     * yields 0. For example, a Double field holding 12.5 returns 12.5.
     */
    private double getNumericField(ColumnInfo columnInfo, Object object) {
        double result = 0;
        try {
            Field field = object.getClass().getDeclaredField(columnInfo.getField());
            field.setAccessible(true);
            Object value = field.get(object);
            if (value != null) {
                result = (double) value;
            }
        } catch (Exception ex) {
            LogUtils.e(ex);
        }
        return result;
    }


    /**
     * A tap on the click part collapses the section if it is expanded. Otherwise it reloads, and a
     * successful load expands it. A tap on the fourth header cell cycles the extra column.
     */
    @Override
    public void onClick(View v) {
        if (v != null) {
            if (v.getId() == R.id.list_layout_linearlayout_click_part) {

                if (contentLayout.getVisibility() == View.VISIBLE) {
                    contentLayout.setVisibility(View.GONE);
                    totalPartLayout.setVisibility(View.GONE);
                    arrowImage.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.arrow_down_path_lavender));
                } else {
                    loadPortfolio();
                }
            } else if (v.getId() == R.id.layout_portfolio_fund_header_textview_column_4) {
                cycleSelectedColumn();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, type stays null and both flags stay false.
        if (getArguments() != null) {
            type = (PortfolioListType) getArguments().getSerializable("type");
            showList = getArguments().getBoolean("SHOW_LIST");
            fromPortfolioMenu = getArguments().getBoolean("FROM_PORTFOLIO_MENU");
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The root view is kept when the fragment's view is recreated, and the same views are
        // returned. It reloads only if the section was expanded and showList is false, because
        // with showList set onResume already loads.
        if (rootView != null) {
            if (contentLayout.getVisibility() == View.VISIBLE && !showList) {

                loadPortfolio();
            }
            return rootView;
        }
        // colorName is used by the error dialogs in the loaders.
        colorName = getString(R.string.color_lavender);
        if (type == PortfolioListType.VIOP) {
            rootView = onCreateViewInflate(inflater, R.layout.list_layout_viop, container);
        } else {
            rootView = onCreateViewInflate(inflater, R.layout.list_layout, container);
        }

        TextView tvTotalTitle = rootView.findViewById(R.id.tv_total_title);
        totalPartLayout = rootView.findViewById(R.id.list_layout_linearlayout_total_part);
        clickPartLayout = rootView.findViewById(R.id.list_layout_linearlayout_click_part);
        totalColumn2 = rootView.findViewById(R.id.list_funds_layout_textview_total_part_column_2);
        totalColumn3 = rootView.findViewById(R.id.list_funds_layout_textview_total_part_column_3);
        totalColumn4 = rootView.findViewById(R.id.list_funds_layout_textview_total_part_column_4);
        listView = rootView.findViewById(R.id.listview);
        headerColumn4 = rootView.findViewById(R.id.layout_portfolio_fund_header_textview_column_4);
        headerColumn4Layout = rootView.findViewById(R.id.portfolio_fund_header_linearlayout_column_4);
        headerColumn1 = rootView.findViewById(R.id.layout_portfolio_fund_header_textview_column_1);
        headerColumn2 = rootView.findViewById(R.id.layout_portfolio_fund_header_textview_column_2);
        headerColumn3 = rootView.findViewById(R.id.layout_portfolio_fund_header_textview_column_3);
        listHeader = rootView.findViewById(R.id.tvListHeader);
        listHeader.setText(type.toString());
        contentLayout = rootView.findViewById(R.id.llContent);
        arrowImage = rootView.findViewById(R.id.ivListArrow);
        clickPartLayout.setOnClickListener(this);
        headerColumn4.setOnClickListener(this);
        // BES shows only the fourth total, with its own title. setTotalPart also skips columns 2
        // and 3 for this type.
        if (type == PortfolioListType.BES_FON_INFO) {
            tvTotalTitle.setText(getString(R.string.bes_total));
            totalColumn2.setVisibility(View.GONE);
            totalColumn3.setVisibility(View.GONE);
        } else {
            tvTotalTitle.setText(getString(R.string.total));
            totalColumn2.setVisibility(View.VISIBLE);
            totalColumn3.setVisibility(View.VISIBLE);
        }

        // Must come before the adapter is built, because it fills columns.
        fillColumnInfo();
        // The adapter survives view recreation and is re-attached to the new list. Single mode
        // allows one open swipe row at a time.
        if (adaptor == null) {
            adaptor = new PortfolioListViewAdaptor(getActivity(), columns, type);
            adaptor.setMode(Attributes.Mode.Single);
        }
        listView.setAdapter(adaptor);

        return rootView;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pairs with the register call in onResume, so events are received only while the fragment
        // is resumed.
        EventBus.getDefault().unregister(this);
        if (activeFundsTask != null) {
            activeFundsTask.cancel(true);
        }
        if (fundPortfolioTask != null) {
            fundPortfolioTask.cancel(true);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Registering here and unregistering in onPause keeps a single registration per resume.
        EventBus.getDefault().register(this);

        // A section set to show its list skips the click part and loads on every resume.
        if (showList) {
            clickPartLayout.setVisibility(View.GONE);
            loadPortfolio();
        }
    }

    /**
     * Advances the extra column and wraps back to 3. With 6 columns the sequence is 3, 4, 5, then
     * 3 again. Totals are recomputed for the new column before the adapter and header change.
     */
    void cycleSelectedColumn() {
        selectedIndex++;
        if (selectedIndex == columns.size()) {
            selectedIndex = 3;
        }
        setTotalPart(items);
        adaptor.changeSelectedHeaderIndex(selectedIndex);
        headerColumn4.setText(columns.get(selectedIndex).getTitle().getTr());
    }

    /**
     * Delivered on the main thread, so loadPortfolio can touch views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshPortfolio(RefreshPortfolioEvent e) {
        loadPortfolio();
    }

    /**
     * Collapses the section and puts back the plain type name, replacing any not-found text.
     */
    public void setCloseListView() {
        contentLayout.setVisibility(View.GONE);
        totalPartLayout.setVisibility(View.GONE);
        arrowImage.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.arrow_down_path_lavender));
        listHeader.setText(type.toString());
    }

    public ListFragmentListener getListener() {
        return listener;
    }

    public void setListener(ListFragmentListener listener) {
        this.listener = listener;
    }

    /**
     * Rebuilds selectedColumns, then sums each row's value in every display column whose config
     * flag allows a total. For example, two rows holding 100.0 and 50.5 in column 4 show 150.5,
     * formatted by dfSymbolDecMonetary. Columns without a total are cleared and set INVISIBLE, not
     * GONE, so the remaining totals stay aligned with their headers.
     */
    public void setTotalPart(List<Object> currentList) {
        selectColumns();
        boolean showTotal2 = isColumnShowTotal(1);
        boolean showTotal3 = isColumnShowTotal(2);
        boolean showTotal4 = isColumnShowTotal(3);

        totalPartLayout.setVisibility(View.VISIBLE);
        double total2 = 0;
        double total3 = 0;
        double total4 = 0;
        for (Object currentObj : currentList) {
            if (showTotal2)
                total2 += getNumericField(selectedColumns.get(1), currentObj);
            if (showTotal3)
                total3 += getNumericField(selectedColumns.get(2), currentObj);
            if (showTotal4)
                total4 += getNumericField(selectedColumns.get(3), currentObj);
        }
        // For BES the cells for columns 2 and 3 were hidden in onCreateView, so only column 4 is
        // written.
        if (type != PortfolioListType.BES_FON_INFO) {
            if (showTotal2) {
                totalColumn2.setText(dfSymbolDecMonetary.format(total2));
                totalColumn2.setVisibility(View.VISIBLE);
            } else {
                totalColumn2.setText("");
                totalColumn2.setVisibility(View.INVISIBLE);
            }
            if (showTotal3) {
                totalColumn3.setText(dfSymbolDecMonetary.format(total3));
                totalColumn3.setVisibility(View.VISIBLE);
            } else {
                totalColumn3.setText("");
                totalColumn3.setVisibility(View.INVISIBLE);
            }
        }
        if (showTotal4) {
            totalColumn4.setText(dfSymbolDecMonetary.format(total4));
            totalColumn4.setVisibility(View.VISIBLE);
        } else {
            totalColumn4.setText("");
            totalColumn4.setVisibility(View.INVISIBLE);
        }

    }

    @Override
    public void continueViewProcess() {
    }

    /**
     * Runs from a posted callback after layout, because getTip measures the first list child.
     */
    private void showTips() {
        tipsManager.showTips(this, getChildFragmentManager());
    }

    /**
     * Exactly one tip is offered, and its text depends on the type.
     */
    @Override
    public int getTipCount() {
        return 1;
    }

    /**
     * The margin is the first row's screen y converted to dp, so a row at 800px on a density-2
     * screen gives 400. Inside the portfolio menu the tip sits below and the margin counts from
     * the screen bottom to the row's middle: with a 1920px screen, row y 800 and height 110, (1920
     * - 800 - 55) / 2 gives 532.
     */
    @Override
    public Tip getTip(int tipIndex) {

        int marginTop = 0;
        int coords[] = new int[2];
        final DisplayMetrics displayMetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int height = displayMetrics.heightPixels;
        // Needs the list to have at least one laid-out child.
        listView.getChildAt(0).getLocationOnScreen(coords);
        marginTop = (int) (coords[1] / getResources().getDisplayMetrics().density);
        Tip.Gravity gravity = Tip.Gravity.TOP;
        if (fromPortfolioMenu) {
            gravity = Tip.Gravity.BOTTOM;
            int imageHeight = listView.getChildAt(0).getHeight();
            marginTop = (int) ((height - coords[1] - (imageHeight / 2)) / getResources().getDisplayMetrics().density);
        }
        // FON, ISE and VARANT each get their own text. Every other type falls through to the VIOP
        // text.
        if (type == PortfolioListType.FON) {
            return new Tip(gravity, Tip.PointerGravity.END, marginTop, 0, getString(R.string.tips_swipe_buy_sell_title), getString(R.string.tips_swipe_buy_sell_fon));
        } else if (type == PortfolioListType.ISE) {
            return new Tip(gravity, Tip.PointerGravity.END, marginTop, 0, getString(R.string.tips_swipe_buy_sell_title), getString(R.string.tips_swipe_buy_sell));
        } else if (type == PortfolioListType.VARANT) {
            return new Tip(gravity, Tip.PointerGravity.END, marginTop, 0, getString(R.string.tips_swipe_buy_sell_title), getString(R.string.tips_swipe_buy_sell_varant));
        }

        return new Tip(gravity, Tip.PointerGravity.END, marginTop, 0, getString(R.string.tips_swipe_buy_sell_title), getString(R.string.tips_swipe_buy_sell_viop));
    }

    /**
     * The tip needs no preparation, so it reports completion at once.
     */
    @Override
    public void beforeShown(int tipIndex, ActionComplete actionComplete) {
        actionComplete.actionComplete();
    }

    /**
     * Nothing to undo after showing, so it reports completion at once.
     */
    @Override
    public void afterShown(int tipIndex, ActionComplete actionComplete) {
        actionComplete.actionComplete();
    }

    @Override
    public void tipsFinished() {

    }

    @Override
    public void onAttach(@NonNull Context context) {
        // Injection runs before super.onAttach, so tipsManager is set before any lifecycle code
        // that shows tips.
        AndroidSupportInjection.inject(this);
        super.onAttach(context);
    }

    /**
     * Inside the portfolio menu every type shares one bundle name. Elsewhere each type has its
     * own, with VIOP as the fallback for any other type.
     */
    @Override
    public String getBundleName() {
        if (fromPortfolioMenu)
            return "SWIPE_BUY_SELL_TIPS";
        else if (type == PortfolioListType.FON)
            return "FON_SWIPE_BUY_SELL_TIPS";
        else if (type == PortfolioListType.ISE)
            return "ISE_SWIPE_BUY_SELL_TIPS";
        else if (type == PortfolioListType.VARANT)
            return "VARANT_SWIPE_BUY_SELL_TIPS";
        return "VIOP_SWIPE_BUY_SELL_TIPS";
    }

}
