/*
 * Shows a five-column table of CapitalExtentItem rows for one symbol, fetched from a remote
 * service each time the fragment resumes. newInstance stores the symbol and a colour name in the
 * arguments, and onCreate reads them. onCreateView inflates the layout, creates the
 * MTXWebConnection and tints the frame. onResume then sends the request, which relies on the
 * connection created in onCreateView. The reply arrives in onMTXConnectionResponse, which either
 * fills the list through CapitalExtendAdapter or swaps the content for the empty-state text.
 */
package com.evrozo.osmanli.ui.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.evrozo.osmanli.DefaultApplication;
import com.evrozo.osmanli.R;
import com.belmenex.basewebconnection.listener.BaseQueryBuilder;
import com.belmenex.mtxwebconnection.classes.CapitalExtentItem;
import com.belmenex.mtxwebconnection.classes.MTXRequestType;
import com.belmenex.mtxwebconnection.listener.MTXResponseListener;
import com.belmenex.mtxwebconnection.otomation.MTXWebConnection;
import com.belmenex.mtxwebconnection.request.QueryBuilderCapitalExtend;
import com.belmenex.mtxwebconnection.response.ResponseCapitalExtension;

import java.util.ArrayList;

public class CapitalExtendFragment extends BaseFragment implements MTXResponseListener {
    private String symbolName;
    private MTXWebConnection webConnection;
    private View contentView;
    private TextView emptyView;
    private ListView listView;
    private ArrayList<CapitalExtentItem> items;
    private LinearLayout contentLayout;
    private String colorName = "GREEN";

    /**
     * The empty-state text starts hidden. The frame gets the drawable whose colour name matches,
     * and keeps the layout's own background if none of the three matches.
     */
    private void initViews() {
        listView = contentView.findViewById(R.id.capitalExtendList);
        emptyView = contentView.findViewById(R.id.tvEmptyCapitalExtend);
        emptyView.setVisibility(View.GONE);
        contentLayout = contentView.findViewById(R.id.llCapitalExtend);

        if (colorName.equals(getString(R.string.color_blue))) {
            contentLayout.setBackgroundResource(R.drawable.rectangle_draw_blue);
        } else if (colorName.equals(getString(R.string.color_green))) {
            contentLayout.setBackgroundResource(R.drawable.rectangle_draw_green);
        } else if (colorName.equals(getString(R.string.color_lavender))) {
            contentLayout.setBackgroundResource(R.drawable.rectangle_draw_lavender);
        }
    }

    /**
     * A new items list is made for each request, so a repeated resume replaces the earlier rows
     * instead of adding to them.
     */
    private void requestData() {
        items = new ArrayList<>();
        // The symbol is the only variable part of the query; the other two arguments and the URL
        // are the same for every request.
        BaseQueryBuilder queryBuilderCapitalExtend = new QueryBuilderCapitalExtend("YKY", "2", symbolName);
        queryBuilderCapitalExtend.setUrl("https://finance.example/FinanceDataCenter/IMKB-OZEL/Default.aspx");
        webConnection.makeRequest(this, queryBuilderCapitalExtend);
    }

    public static CapitalExtendFragment newInstance(String mSymbolName, String color) {
        CapitalExtendFragment fragment = new CapitalExtendFragment();
        Bundle args = new Bundle();
        args.putString("SYMBOL_NAME_TAG", mSymbolName);
        args.putString("COLOR", color);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            symbolName = getArguments().getString("SYMBOL_NAME_TAG");
            colorName = getArguments().getString("COLOR");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The page title is set on every view creation through the shared responder activity, and
        // setHasOptionsMenu lets the fragment take part in the options menu.
        contentView = inflater.inflate(R.layout.fragment_capitalextend, container, false);
        webConnection = new MTXWebConnection();
        DefaultApplication.instance.getFragmentResponderActivity().setPageTitle(getString(R.string.str_capital_extend_fragment));
        initViews();
        setHasOptionsMenu(true);
        return contentView;
    }

    /**
     * Responses of other request types are ignored. A null response or a null row list hides the
     * content and shows the empty text. A non-null list, even an empty one, is shown with a fresh
     * adapter, so an empty list leaves an empty table rather than the empty text.
     */
    @Override
    public void onMTXConnectionResponse(MTXRequestType mtxRequestType, Object responseObject) {
        if (mtxRequestType.equals(MTXRequestType.CAPITAL_EXTENSION)) {
            if (responseObject != null) {
                contentLayout.setVisibility(View.VISIBLE);
                emptyView.setVisibility(View.GONE);
                ResponseCapitalExtension res = (ResponseCapitalExtension) responseObject;
                if (res.getList() != null) {
                    items.addAll(res.getList());
                    CapitalExtendAdapter adapter = new CapitalExtendAdapter(getActivity(), items);
                    listView.setAdapter(adapter);
                } else {
                    contentLayout.setVisibility(View.GONE);
                    emptyView.setVisibility(View.VISIBLE);
                }
            } else {
                contentLayout.setVisibility(View.GONE);
                emptyView.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        requestData();
    }


    /**
     * Binds each CapitalExtentItem to a row of five TextViews, reading directly from the list it
     * was given, which is the fragment's items list.
     */
    public static class CapitalExtendAdapter extends BaseAdapter {
        public ArrayList<CapitalExtentItem> list;
        Activity activity;

        public CapitalExtendAdapter(Activity a, ArrayList<CapitalExtentItem> list) {
            activity = a;
            this.list = list;
        }

        public int getCount() {
            return list.size();
        }

        public Object getItem(int position) {
            return list.get(position);
        }

        /**
         * Rows have no stable id; every position reports 0.
         */
        public long getItemId(int position) {
            return 0;
        }

        /**
         * Caches the five TextViews in the row's tag so recycled rows skip findViewById.
         */
        private static class ViewHolder {
            TextView firstText;
            TextView secondText;
            TextView thirdText;
            TextView fourthText;
            TextView fifthText;
        }

        public View getView(final int position, View convertView, ViewGroup parent) {
            View vi = convertView;
            ViewHolder holder;
            LayoutInflater inflater = activity.getLayoutInflater();


            // A recycled row already carries its holder; only new rows are inflated, with no
            // parent, and tagged.
            if (convertView == null) {
                vi = inflater.inflate(R.layout.capital_extend_listitem_row, null);
                holder = new ViewHolder();
                holder.firstText = vi.findViewById(R.id.FirstText);
                holder.secondText = vi.findViewById(R.id.SecondText);
                holder.thirdText = vi.findViewById(R.id.ThirdText);
                holder.fourthText = vi.findViewById(R.id.FourthText);
                holder.fifthText = vi.findViewById(R.id.FifthText);
                vi.setTag(holder);
            } else {
                holder = (ViewHolder) vi.getTag();
            }
            CapitalExtentItem rowData = list.get(position);
            holder.firstText.setText(rowData.tarih);
            holder.secondText.setText(rowData.oran);
            holder.thirdText.setText(rowData.bedelli);
            holder.fourthText.setText(rowData.bedelsiz);
            holder.fifthText.setText(rowData.temettu);

            return vi;
        }
    }

}
