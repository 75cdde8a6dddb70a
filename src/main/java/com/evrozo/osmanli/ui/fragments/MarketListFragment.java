/*
 * Lists the market pages offered by the data service, renamed and given fixed sort indexes, and
 * opens a list screen for the row that is tapped. A socket opened on resume sends request 60 with
 * the version code on connect. An id-8 response resets the list and stores the page count. An id-3
 * response adds license pages with ids shifted by that count, so the shift uses whatever count has
 * already arrived. Both responses pass visible pages through renameMarket, which keeps only known
 * market types. After id 3 the list is sorted and copied into the adapter on the main thread.
 */
package com.evrozo.osmanli.ui.fragments;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.solrera.internal.mtxutil.LogUtils;
import com.evrozo.osmanli.DefaultApplication;
import com.evrozo.osmanli.R;
import com.evrozo.osmanli.be.models.MarketTypes;
import com.evrozo.osmanli.models.SortedPageData;
import com.evrozo.osmanli.ui.fragments.trading.BridgeBaseFragment;
import com.evrozo.osmanli.ui.fragments.trading.ListYurtdisiFragment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import belmenex.com.dataservice.MTXStreamManager;
import belmenex.com.dataservice.models.LicenseData;
import belmenex.com.dataservice.models.PageData;
import belmenex.com.dataservice.models.PageListData;
import belmenex.com.dataservice.models.SocketData;
import belmenex.com.dataservice.socket.MTXSocketConnection;

public class MarketListFragment extends BridgeBaseFragment implements AdapterView.OnItemClickListener {
    private PageAdapter pageAdapter;
    private String color;

    private int pageCount;
    /**
     * Shared by response handling and sortAndRefresh. It is cleared only on id 8, so id-3 pages
     * are added to whatever id 8 left.
     */
    private final List<SortedPageData> sortedPages = new ArrayList<>();

    /**
     * Sorts in place by SortedPageData's natural order, then the adapter takes a copy, so a later
     * clear on id 8 does not change the rows already shown.
     */
    private void sortAndRefresh() {
        Collections.sort(sortedPages);
        pageAdapter.setPages(sortedPages);
    }

    public static MarketListFragment newInstance(String color) {
        final MarketListFragment instance = new MarketListFragment();
        final Bundle args = new Bundle();
        args.putString("COLOR", color);
        instance.setArguments(args);
        return instance;
    }

    @Override
    public void continueViewProcess() {

    }

    @Override
    public void handleConnect(MTXSocketConnection connectionStream) {
        // Sends the page list request with the data service's version code, using the fragment's
        // own connection field rather than the parameter.
        this.connectionStream.sendDataWithString(60, new String[]{MTXStreamManager.getInstance().getVersionCode()});
    }

    @Override
    public void handleConnectionError(MTXSocketConnection connectionStream, Exception error) {

    }

    @Override
    public void handleMaxErrorCountReached(MTXSocketConnection connectionStream) {

    }

    @Override
    public void handleResponse(int responseId, final SocketData socketData, MTXSocketConnection connectionStream) {
        super.handleResponse(responseId, socketData, connectionStream);
        if (responseId == 8) {
            sortedPages.clear();
            PageListData pageTV = (PageListData) socketData.getData();
            // Stored for the later id-3 response, which adds it to each license page id.
            pageCount = pageTV.getPageCount();

            for (final PageData pageData : pageTV.getPageList()) {
                if (pageData.isVisible())
                    renameMarket(pageData);
            }

        } else if (responseId == 3) {
            LicenseData licenseData = (LicenseData) socketData.getData();
            for (final PageData pageData : licenseData.getPageListData().getPageList()) {
                if (pageData.isVisible()) {
                    // The id is changed on the PageData itself, so renameMarket and onItemClick
                    // both see the shifted value; for example, page 2 with a count of 10 becomes
                    // 12.
                    pageData.setPageId(pageData.getPageId() + pageCount);
                    renameMarket(pageData);
                }
            }
            // Only id 3 triggers a refresh; an id-8 response alone fills sortedPages but leaves
            // the adapter unchanged.
            DefaultApplication.instance.getFragmentResponderActivity().runOnMainThread(this::sortAndRefresh);
        }
    }

    @Override
    public void handleResponseError(int responseId, SocketData socketData, MTXSocketConnection connectionStream) {

    }

    @Override
    public void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        // The tab bar is shown in portrait and hidden in every other orientation.
        if (configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
            DefaultApplication.instance.getFragmentResponderActivity().showTabbar();
        } else {
            DefaultApplication.instance.getFragmentResponderActivity().hideTabbar();
        }
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            color = getArguments().getString("COLOR");
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        // Returning the existing view keeps the adapter and listener from the first inflation.
        if (rootView != null)
            return rootView;

        rootView = inflater.inflate(R.layout.fragment_market_list, container, false);
        ListView listView = rootView.findViewById(R.id.market_list_listview);

        pageAdapter = new PageAdapter();
        listView.setAdapter(pageAdapter);
        listView.setOnItemClickListener(this);

        return rootView;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Positions index the adapter's copy, which holds the rows currently shown.
        final var selectedPage = pageAdapter.pages.get(position);
        final var pageData = selectedPage.getPageData();

        // The world markets id opens ListYurtdisiFragment; every other id opens BistListFragment
        // with the page's title and id.
        if (pageData.getPageId() == MarketTypes.WORLD_MARKETS.getID()) {
            final var fragment = ListYurtdisiFragment.newInstance(color, true, pageData.getPageTitle());
            DefaultApplication.instance.getFragmentResponderActivity().replaceFragment(fragment);
            return;
        }
        final var fragment = BistListFragment.newInstance(pageData.getPageTitle(), pageData.getPageId(), color);
        DefaultApplication.instance.getFragmentResponderActivity().replaceFragment(fragment);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Each pause drops the connection, and onResume builds a new one whose connect sends
        // request 60 again.
        if (connectionStream != null) {
            LogUtils.i("SocketData MarketListFragment destroy !!!!!");
            connectionStream.disconnect();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        connectionStream = new MTXSocketConnection(this);
        connectionStream.connect();
    }

    private class PageAdapter extends BaseAdapter {

        /**
         * The inflater is taken when the adapter is built in onCreateView, so an activity must be
         * attached at that point.
         */
        private final LayoutInflater inflater = getActivity().getLayoutInflater();
        private List<SortedPageData> pages = new ArrayList<>();

        @Override
        public int getCount() {
            return pages.size();
        }

        @Override
        public PageData getItem(int i) {
            return pages.get(i).getPageData();
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        public void setPages(List<SortedPageData> pages) {
            // Copying means later changes to sortedPages never reach the rows until the next
            // setPages call.
            this.pages = new ArrayList<>(pages);
            if (getActivity() == null) {
                return;
            }
            // The refresh is posted to the UI thread. If the fragment is detached, the pages are
            // still replaced but the list is not told to redraw.
            getActivity().runOnUiThread(this::notifyDataSetChanged);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            // A new row gets a ViewHolder stored as its tag, and a recycled row reuses it, which
            // avoids repeated view lookups.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.list_item_tv_disclosure, parent, false);
                viewHolder = new ViewHolder();
                viewHolder.titleView = convertView.findViewById(R.id.text1);
                viewHolder.rootLayout = convertView.findViewById(R.id.llMain);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            final var pageData = getItem(position);
            viewHolder.titleView.setText(pageData.getPageTitle());
            // Even rows are grey and odd rows white, giving a striped list.
            if (position % 2 == 0) {
                viewHolder.rootLayout.setBackgroundColor(ContextCompat.getColor(getContext(),
                        R.color.list_zebra_design_grey));
            } else {
                viewHolder.rootLayout.setBackgroundColor(ContextCompat.getColor(getContext(),
                        R.color.white));
            }
            return convertView;

        }

        class ViewHolder {
            TextView titleView;
            LinearLayout rootLayout;
        }
    }

    /**
     * Gives each known market id a fixed title and a sort index from 0 to 7 and adds it to
     * sortedPages. Pages with any other id are dropped. The title is written onto the PageData
     * that is passed in, so the row and the opened screen both use the renamed title.
     */
    public void renameMarket(PageData pageData) {
        var selectedPageData = new SortedPageData(pageData);

        if (pageData.getPageId() == MarketTypes.IMKB.getID()) {
            pageData.setPageTitle("BIST 50");
            selectedPageData.setIndex(0);
            sortedPages.add(selectedPageData);
        } else if (pageData.getPageId() == MarketTypes.IMKB_VOLUME.getID()) {
            pageData.setPageTitle("BIST Hacim");
            selectedPageData.setIndex(1);
            sortedPages.add(selectedPageData);
        } else if (pageData.getPageId() == MarketTypes.IMKB_RISING.getID()) {
            pageData.setPageTitle("BIST Yükselen");
            selectedPageData.setIndex(2);
            sortedPages.add(selectedPageData);
        } else if (pageData.getPageId() == MarketTypes.IMKB_FALLING.getID()) {
            pageData.setPageTitle("BIST Düşen");
            selectedPageData.setIndex(3);
            sortedPages.add(selectedPageData);
        } else if (pageData.getPageId() == MarketTypes.IMKB_FUTURE.getID()) {
            pageData.setPageTitle("Vadeli");
            selectedPageData.setIndex(4);
            sortedPages.add(selectedPageData);
        } else if (pageData.getPageId() == MarketTypes.IMKB_OPTION.getID()) {
            pageData.setPageTitle("Opsiyon");
            selectedPageData.setIndex(5);
            sortedPages.add(selectedPageData);
        } else if (pageData.getPageId() == MarketTypes.TAHVIL.getID()) {
            pageData.setPageTitle("Tahvil");
            selectedPageData.setIndex(6);
            sortedPages.add(selectedPageData);
        } else if (pageData.getPageId() == MarketTypes.WORLD_MARKETS.getID()) {
            pageData.setPageTitle("Dünya Piyasaları");
            selectedPageData.setIndex(7);
            sortedPages.add(selectedPageData);
        }
    }
}
