/*
 * Shows an account's cash, portfolio totals and limit rows, plus six expandable list sections,
 * using one collateral inquiry that is re-sent on each resume. onCreateView binds the views, hosts
 * the six child list fragments, picks the starting period and builds the response listener. On
 * success, the listener builds the limit rows and sorts item values by code into arrays with one
 * slot per period (T, T1, T2). refreshValues then shows the column chosen by the arrow buttons.
 * closeOthers keeps one section open at a time, including the info panel.
 */
package com.evrozo.osmanli.ui.fragments.trading;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.evrozo.osmanli.R;
import com.evrozo.osmanli.listener.OsmanliBridgeListener;
import com.evrozo.osmanli.realm.helper.RealmHelper;
import com.evrozo.osmanli.ui.fragments.trading.bridge.PortfolioListType;
import com.belmenex.bridgemodule.MTXBridgeRequestHelper;
import com.belmenex.bridgemodule.data.models.MTXBridgeItem;
import com.belmenex.bridgemodule.data.models.collaterallist.MTXBridgeCollateralList;
import com.belmenex.bridgemodule.data.models.order.MTXBridgeOrderItem;
import com.belmenex.bridgemodule.enums.EnumExchangeID;
import com.belmenex.bridgemodule.exceptions.RequestError;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.HashMap;

import org.jetbrains.annotations.NotNull;

public class PortfolioSummaryFragment extends BridgeBaseFragment implements View.OnClickListener {
    /**
     * Created in onCreateView and passed to every requestCollateral call, so it is null until the
     * view has been created.
     */
    private OsmanliBridgeListener<MTXBridgeCollateralList> collateralListener;
    /**
     * Holds the latest successful response and is replaced on each success; populateLimitInfo
     * reads it.
     */
    private MTXBridgeCollateralList collateralList;

    private LinearLayout infoLayout;
    private TextView balanceValue;
    private TextView totalPortfolioValue;
    private TextView headerValue;
    private TextView totalSecuritiesValue;

    private ImageView infoArrow;

    private ListFragment iseListFragment;
    private ListFragment varantListFragment;
    private ListFragment tahvilBonoListFragment;
    private ListFragment viopListFragment;
    private ListFragment fonListFragment;
    private ListFragment besFonInfoListFragment;

    /**
     * Column index shared by the header and the three displayed value arrays. onClick keeps it in
     * 0..2 and onCreateView seeds it from settings.
     */
    int selectedIndex = 0;

    /**
     * Column labels. Each value array below is sized from this array, so any valid index here is
     * also valid there.
     */
    private final String[] periodLabels = {"T", "T1", "T2"};
    /**
     * Value arrays stay null until a response carries the matching code, and they are never
     * cleared. A code missing from a later response leaves the earlier value in place.
     */
    private final String[] cashBalances = new String[periodLabels.length];
    private final String[] oalValues = new String[periodLabels.length];
    private final String[] asnValues = new String[periodLabels.length];
    private final String[] tplValues = new String[periodLabels.length];

    /**
     * Keeps the panel's visibility and the arrow drawable in step. It uses getActivity, so it
     * relies on the fragment being attached.
     */
    private void setInfoExpanded(boolean expanded) {
        if (expanded) {
            infoLayout.setVisibility(View.VISIBLE);
            infoArrow.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.arrow_up_path_lavender));
        } else {
            infoLayout.setVisibility(View.GONE);
            infoArrow.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.arrow_down_path_lavender));
        }

    }
    /**
     * Decides from the current visibility. Expanding also resets every list section, because
     * closeOthers(INFO) skips only the info panel.
     */
    private void toggleInfo() {
        if (infoLayout.getVisibility() == View.GONE) {
            setInfoExpanded(true);
            closeOthers(PortfolioListType.INFO);
        } else {
            setInfoExpanded(false);
        }
    }
    /**
     * Required by the base class and intentionally left empty here.
     */
    @Override
    public void continueViewProcess() {

    }

    /**
     * Re-requests collateral on every resume so the figures refresh on return. closeOthers(INFO)
     * resets all list sections but leaves the info panel's state as it is.
     */
    @Override
    public void onResume() {
        super.onResume();
        requestCollateral();
        closeOthers(PortfolioListType.INFO);

    }

    /**
     * On success it dismisses the dialog, stops progress, stores the response, rebuilds the limit
     * rows and fills the period arrays. It then redraws, so the order of steps matters.
     */
    private void createCollateralListener() {
        collateralListener = new OsmanliBridgeListener<MTXBridgeCollateralList>(getActivity(), getString(R.string.color_lavender)) {

            @Override
            public void onSuccess(MTXBridgeCollateralList responseModel) {
                PortfolioSummaryFragment.this.dismissDialog();
                PortfolioSummaryFragment.this.stopProgress();
                collateralList = responseModel;

                populateLimitInfo();


                // Each item is checked against two separate if-chains. For example, an item with
                // code "CB1" sets cashBalances[1] and one with "MT2" sets tplValues[2]. A null
                // item fails every check and is skipped, and if a code repeats, the last item
                // wins.
                for (int i = 0; i < collateralList.getItem().size(); i++) {
                    if (collateralList.getItem().get(i) != null && collateralList.getItem().get(i).getCode().equals("CBK")) {
                        cashBalances[0] = collateralList.getItem().get(i).getValue();
                    } else if (collateralList.getItem().get(i) != null && collateralList.getItem().get(i).getCode().equals("CB1")) {
                        cashBalances[1] = collateralList.getItem().get(i).getValue();
                    } else if (collateralList.getItem().get(i) != null && collateralList.getItem().get(i).getCode().equals("CB2")) {
                        cashBalances[2] = collateralList.getItem().get(i).getValue();
                    }

                    // The codes in this chain differ from those in the cash chain, so an item
                    // lands in at most one array. ASN fills only slot 0 of asnValues.
                    if (collateralList.getItem().get(i) != null && collateralList.getItem().get(i).getCode().equals("OAL")) {
                        oalValues[0] = collateralList.getItem().get(i).getValue();
                    } else if (collateralList.getItem().get(i) != null && collateralList.getItem().get(i).getCode().equals("T1B")) {
                        oalValues[1] = collateralList.getItem().get(i).getValue();
                    } else if (collateralList.getItem().get(i) != null && collateralList.getItem().get(i).getCode().equals("T2B")) {
                        oalValues[2] = collateralList.getItem().get(i).getValue();
                    } else if (collateralList.getItem().get(i) != null && collateralList.getItem().get(i).getCode().equals("TPL")) {
                        tplValues[0] = collateralList.getItem().get(i).getValue();
                    } else if (collateralList.getItem().get(i) != null && collateralList.getItem().get(i).getCode().equals("MT1")) {
                        tplValues[1] = collateralList.getItem().get(i).getValue();
                    } else if (collateralList.getItem().get(i) != null && collateralList.getItem().get(i).getCode().equals("MT2")) {
                        tplValues[2] = collateralList.getItem().get(i).getValue();
                    } else if (collateralList.getItem().get(i) != null && collateralList.getItem().get(i).getCode().equals("ASN")) {
                        asnValues[0] = collateralList.getItem().get(i).getValue();
                    }
                }
                // Redraws only after the arrays are filled, so the current column shows the new
                // values.
                refreshValues();
            }

            // Stops progress before delegating to the base error handling. The stored response and
            // arrays are untouched, so the previous figures stay on screen.
            @Override
            public void onError(RequestError errorModel) {
                PortfolioSummaryFragment.this.stopProgress();
                super.onError(errorModel);
            }
        };
    }
    /**
     * Maps each code to its item, with a later duplicate code overwriting an earlier one. It then
     * picks six codes in a fixed order, and a missing code yields null and is skipped. The panel
     * therefore shows only the codes that are present, always in this order.
     */
    private void populateLimitInfo() {
        HashMap<String, MTXBridgeItem> codeItemMap = new HashMap<>();
        for (int i = 0; i < collateralList.getItem().size(); i++) {
            codeItemMap.put(collateralList.getItem().get(i).getCode(), collateralList.getItem().get(i));
        }

        ArrayList<MTXBridgeItem> infoItemList = new ArrayList<>();
        infoItemList.add(codeItemMap.get("NAK"));
        infoItemList.add(codeItemMap.get("ISL"));
        infoItemList.add(codeItemMap.get("LMT"));
        infoItemList.add(codeItemMap.get("KIL"));
        infoItemList.add(codeItemMap.get("ASL"));
        infoItemList.add(codeItemMap.get("OZK"));

        // Clears old rows first so repeated responses replace the rows instead of stacking them.
        infoLayout.removeAllViews();
        for (int i = 0; i < infoItemList.size(); i++) {
            if (infoItemList.get(i) == null) {
                continue;
            }
            View itemView = getLayoutInflater().inflate(R.layout.layout_limit_info_item, null);

            TextView infoTitle = itemView.findViewById(R.id.layout_limit_info_item_title);
            TextView infoValue = itemView.findViewById(R.id.layout_limit_info_item_value);
            // The item's key becomes the row title and its value the row text.
            infoTitle.setText(infoItemList.get(i).getKey());
            infoValue.setText(infoItemList.get(i).getValue());
            infoLayout.addView(itemView);
        }


    }

    /**
     * For every list type other than pType whose fragment exists, it calls setCloseListView and
     * commits the same instance back into its frame with replace. The info panel collapses unless
     * pType is INFO. For example, closeOthers(ISE) collapses the info panel if visible and resets
     * FON, VIOP, VARANT, TAHVIL_BONO and BES_FON_INFO. Any exception stops the remaining steps and
     * is only printed.
     */
    public void closeOthers(PortfolioListType pType) {
        try {
            // pType must be non-null because the later checks call equals on it.
            if (pType != PortfolioListType.INFO) {
                if (infoLayout.getVisibility() == View.VISIBLE) {
                    setInfoExpanded(false);
                }
            }

            // A section not yet created (null field) is skipped, so this is safe to call before
            // showListFragment has run for every type.
            if (!pType.equals(PortfolioListType.FON)) {
                if (fonListFragment != null) {
                    fonListFragment.setCloseListView();
                    getChildFragmentManager().beginTransaction().replace(R.id.flFonListContent, fonListFragment).commit();

                }
            }
            if (!pType.equals(PortfolioListType.ISE)) {
                if (iseListFragment != null) {
                    iseListFragment.setCloseListView();
                    getChildFragmentManager().beginTransaction().replace(R.id.flIseListContent, iseListFragment).commit();

                }
            }
            if (!pType.equals(PortfolioListType.VIOP)) {
                if (viopListFragment != null) {
                    viopListFragment.setCloseListView();
                    getChildFragmentManager().beginTransaction().replace(R.id.flViopListContent, viopListFragment).commit();

                }
            }
            if (!pType.equals(PortfolioListType.VARANT)) {
                if (varantListFragment != null) {
                    varantListFragment.setCloseListView();
                    getChildFragmentManager().beginTransaction().replace(R.id.flVarantListContent, varantListFragment).commit();

                }
            }
            if (!pType.equals(PortfolioListType.TAHVIL_BONO)) {
                if (tahvilBonoListFragment != null) {
                    tahvilBonoListFragment.setCloseListView();
                    getChildFragmentManager().beginTransaction().replace(R.id.flSGetListContent, tahvilBonoListFragment).commit();

                }
            }
            if (!pType.equals(PortfolioListType.BES_FON_INFO)) {
                if (besFonInfoListFragment != null) {
                    besFonInfoListFragment.setCloseListView();
                    getChildFragmentManager().beginTransaction().replace(R.id.flBesFonListContent, besFonInfoListFragment).commit();

                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Progress is shown before the request and stopped in either callback. The request targets the
     * ISE shares exchange id, and it relies on collateralListener already existing.
     */
    void requestCollateral() {
        showProgress(getString(R.string.color_lavender));
        MTXBridgeRequestHelper.getInstance().requestCollateral_Inquiry(EnumExchangeID.ISE_Shares.getStringValue(), null, collateralListener);
    }

    /**
     * The first call for a type creates its fragment with newInstance(pType, false, true), wires
     * the collapse listener and adds it to the type's frame. Later calls re-commit the existing
     * instance with replace. A type with no branch, such as INFO, does nothing.
     */
    void showListFragment(PortfolioListType pType) {
        if (pType.equals(PortfolioListType.FON)) {
            if (fonListFragment != null) {
                getChildFragmentManager().beginTransaction().replace(R.id.flFonListContent, fonListFragment).commit();
            } else {
                fonListFragment = ListFragment.newInstance(pType, false, true);
                fonListFragment.setListener(new ListFragmentListener() {

                    @Override
                    public void onCollapsed(boolean collapsed) {
                        // The collapsed flag is not read, so any collapse event from this list
                        // resets every other section and the info panel.
                        closeOthers(pType);
                    }

                    @Override
                    public void onEditClicked(MTXBridgeOrderItem mtxBridgeOrderItem) { }
                });
                getChildFragmentManager().beginTransaction().add(R.id.flFonListContent, fonListFragment).commit();
            }
        } else if (pType.equals(PortfolioListType.ISE)) {
            if (iseListFragment != null) {
                getChildFragmentManager().beginTransaction().replace(R.id.flIseListContent, iseListFragment).commit();
            } else {
                iseListFragment = ListFragment.newInstance(pType, false, true);
                iseListFragment.setListener(new ListFragmentListener() {

                    @Override
                    public void onCollapsed(boolean collapsed) {
                        closeOthers(pType);
                    }

                    @Override
                    public void onEditClicked(MTXBridgeOrderItem mtxBridgeOrderItem) { }
                });
                getChildFragmentManager().beginTransaction().add(R.id.flIseListContent, iseListFragment).commit();
            }
        } else if (pType.equals(PortfolioListType.VIOP)) {
            if (viopListFragment != null) {
                getChildFragmentManager().beginTransaction().replace(R.id.flViopListContent, viopListFragment).commit();
            } else {
                viopListFragment = ListFragment.newInstance(pType, false, true);
                viopListFragment.setListener(new ListFragmentListener() {
                    @Override
                    public void onCollapsed(boolean collapsed) {
                        closeOthers(pType);
                    }

                    @Override
                    public void onEditClicked(MTXBridgeOrderItem mtxBridgeOrderItem) { }
                });
                getChildFragmentManager().beginTransaction().add(R.id.flViopListContent, viopListFragment).commit();
            }
        } else if (pType.equals(PortfolioListType.VARANT)) {
            if (varantListFragment != null) {
                getChildFragmentManager().beginTransaction().replace(R.id.flVarantListContent, varantListFragment).commit();
            } else {
                varantListFragment = ListFragment.newInstance(pType, false, true);
                varantListFragment.setListener(new ListFragmentListener() {

                    @Override
                    public void onCollapsed(boolean collapsed) {
                        closeOthers(pType);
                    }

                    @Override
                    public void onEditClicked(MTXBridgeOrderItem mtxBridgeOrderItem) { }
                });
                getChildFragmentManager().beginTransaction().add(R.id.flVarantListContent, varantListFragment).commit();
            }
        } else if (pType.equals(PortfolioListType.TAHVIL_BONO)) {
            if (tahvilBonoListFragment != null) {
                getChildFragmentManager().beginTransaction().replace(R.id.flSGetListContent, tahvilBonoListFragment).commit();
            } else {
                tahvilBonoListFragment = ListFragment.newInstance(pType, false, true);
                tahvilBonoListFragment.setListener(new ListFragmentListener() {

                    @Override
                    public void onCollapsed(boolean collapsed) {
                        closeOthers(pType);
                    }

                    @Override
                    public void onEditClicked(MTXBridgeOrderItem mtxBridgeOrderItem) { }
                });
                getChildFragmentManager().beginTransaction().add(R.id.flSGetListContent, tahvilBonoListFragment).commit();
            }
        } else if (pType.equals(PortfolioListType.BES_FON_INFO)) {
            if (besFonInfoListFragment != null) {
                getChildFragmentManager().beginTransaction().replace(R.id.flBesFonListContent, besFonInfoListFragment).commit();
            } else {
                besFonInfoListFragment = ListFragment.newInstance(pType, false, true);
                besFonInfoListFragment.setListener(new ListFragmentListener() {

                    @Override
                    public void onCollapsed(boolean collapsed) {
                        closeOthers(pType);
                    }

                    @Override
                    public void onEditClicked(MTXBridgeOrderItem mtxBridgeOrderItem) { }
                });
                getChildFragmentManager().beginTransaction().add(R.id.flBesFonListContent, besFonInfoListFragment).commit();
            }
        }
    }

    /**
     * Arrows cycle the column with wraparound. Left from 0 goes to 2 (T2), and right from 2 goes
     * to 0 (T). Each arrow press redraws through refreshValues, while the info title toggles the
     * panel.
     */
    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.ivArrowLeft) {
            if (selectedIndex > 0) {
                selectedIndex--;
            } else if (selectedIndex == 0) {
                selectedIndex = periodLabels.length - 1;
            }
            refreshValues();
        } else if (view.getId() == R.id.ivArrowRight) {
            if (selectedIndex < periodLabels.length - 1) {
                selectedIndex++;
            } else if (selectedIndex == periodLabels.length - 1) {
                selectedIndex = 0;
            }
            refreshValues();
        } else if (view.getId() == R.id.portfolio_fragment_linearlayout_info_title_part) {
            toggleInfo();
        }
    }

    @Override
    @Nullable
    public View onCreateView(@NotNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // rootView comes from the base class's inflate helper, and every lookup below reads from
        // it.
        rootView = onCreateViewInflate(inflater, R.layout.fragment_portfolio, container);

        balanceValue = rootView.findViewById(R.id.tvBalanceValue);
        totalPortfolioValue = rootView.findViewById(R.id.tvTotalPorfolioValue);
        headerValue = rootView.findViewById(R.id.tvHeaderValue);
        totalSecuritiesValue = rootView.findViewById(R.id.tvToplamMenkulValue);
        
        infoLayout = rootView.findViewById(R.id.portfolio_fragment_linearlayout_info_part);
        infoArrow = rootView.findViewById(R.id.portfolio_fragment_imageview_info_open_close);

        ImageView arrowRightImageView = rootView.findViewById(R.id.ivArrowRight);
        ImageView arrowLeftImageView = rootView.findViewById(R.id.ivArrowLeft);
        FrameLayout fonListFrameLayoutContent = rootView.findViewById(R.id.flFonListContent);
        LinearLayout infoTitlePart = rootView.findViewById(R.id.portfolio_fragment_linearlayout_info_title_part);


        fonListFrameLayoutContent.setOnClickListener(this);
        arrowRightImageView.setOnClickListener(this);
        arrowLeftImageView.setOnClickListener(this);
        infoTitlePart.setOnClickListener(this);

        // Adds the six sections in this order. On a first creation the fields are null, so each
        // fragment is created and added rather than replaced.
        showListFragment(PortfolioListType.ISE);
        showListFragment(PortfolioListType.FON);
        showListFragment(PortfolioListType.BES_FON_INFO);
        showListFragment(PortfolioListType.VARANT);
        showListFragment(PortfolioListType.TAHVIL_BONO);
        showListFragment(PortfolioListType.VIOP);

        // Starts on T2 (index 2) when the saved setting is on and on T (index 0) otherwise. Only
        // the header is set here, and the values arrive with the response.
        selectedIndex = RealmHelper.getSettings(Realm.getDefaultInstance()).isSelectPortfolioT2() ? 2 : 0;
        headerValue.setText(periodLabels[selectedIndex]);
        // Must run here, because onResume follows view creation and passes this listener to
        // requestCollateral.
        createCollateralListener();

        return rootView;
    }


    /**
     * Writes the selected column to the header and the three value fields. The index is always
     * 0..2, so it fits every array.
     */
    void refreshValues() {
        headerValue.setText(periodLabels[selectedIndex]);
        balanceValue.setText(cashBalances[selectedIndex]);
        totalPortfolioValue.setText(oalValues[selectedIndex]);
        totalSecuritiesValue.setText(tplValues[selectedIndex]);
    }
}
