/*
 * Shows a live depth table, or an order book when the orderBook flag is set, for one symbol, fed
 * by a socket connection. newInstance stores the symbol, color and mode as arguments, and onCreate
 * reads them back. onCreateView inflates the view and builds the controller once. Each onResume
 * calls refreshDepth, which sets the controller up again, tints the table, sets the title and
 * opens a fresh connection; onPause disconnects it. Socket responses are moved to the main thread,
 * cast by response ID, flattened into string arrays and passed to the controller.
 */
package com.evrozo.osmanli.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evrozo.osmanli.DefaultApplication;
import com.evrozo.osmanli.R;
import com.belmenex.mtxdepth.MtxDepthController;

import belmenex.com.dataservice.models.DepthData;
import belmenex.com.dataservice.models.DepthDeleteData;
import belmenex.com.dataservice.models.DepthHeaderData;
import belmenex.com.dataservice.models.DepthRowCountData;
import belmenex.com.dataservice.models.RealizedTransactionData;
import belmenex.com.dataservice.models.SocketData;
import belmenex.com.dataservice.socket.MTXSocketConnection;

import org.jetbrains.annotations.NotNull;

public class DepthFragment extends BaseFragment {
	private static final String SYMBOL_NAME = "symbol_name_param";
	private static final String COLOR = "COLOR";
	private static final String ORDER_BOOK = "ORDER_BOOK";
	private MtxDepthController depthController;
	private LinearLayout container;
	private String symbolName;
	private String color = "GREEN";
	private TextView emptyView;

	private boolean orderBook = false;


	/**
	 * Any earlier connection is disconnected first, so repeated resumes leave only the one
	 * connection opened at the end of this method.
	 */
	private void refreshDepth() {
		if (this.connectionStream != null) {
			this.connectionStream.disconnect();
		}
		depthController.init(container, getActivity(), symbolName, DepthFragment::onDepthUpdate);
		depthController.setTransactionIndex(1);
		LinearLayout llHeader = container.findViewById(R.id.llDeptPageHeader);
		LinearLayout llRealized = container.findViewById(R.id.llDeptPageRealized);
		// If color matches none of the three color strings, both rows keep the background the
		// layout gives them.
		if (color.equals(getString(R.string.color_blue))) {
			llHeader.setBackgroundResource(R.drawable.rectangle_draw_blue);
			llRealized.setBackgroundResource(R.drawable.rectangle_draw_blue);
		} else if (color.equals(getString(R.string.color_green))) {
			llHeader.setBackgroundResource(R.drawable.rectangle_draw_green);
			llRealized.setBackgroundResource(R.drawable.rectangle_draw_green);
		} else if (color.equals(getString(R.string.color_lavender))) {
			llHeader.setBackgroundResource(R.drawable.rectangle_draw_lavender);
			llRealized.setBackgroundResource(R.drawable.rectangle_draw_lavender);
		}
		TextView tvTitle = rootView.findViewById(R.id.derinlikTableTitle);
		// The title is upper-cased before display, and it is skipped when the layout has no title
		// view.
		String title = orderBook ? getString(R.string.str_order_book) : getString(R.string.str_depth);
		if (tvTitle != null) {
			tvTitle.setText(title.toUpperCase());
		}
		// The fragment is passed as the connection's handler, so this connection's events arrive
		// in handleConnect and handleResponse below.
		this.connectionStream = new MTXSocketConnection(this);
		this.connectionStream.connect();
	}

	private static void onDepthUpdate(boolean isBuy, String price, Double quantity) {
	}


	/**
	 * The values go into the arguments bundle so they survive recreation of the fragment, and
	 * onCreate reads them back.
	 */
	public static DepthFragment newInstance(String name, String color, boolean isOrderBook) {
		DepthFragment fragment = new DepthFragment();
		Bundle args = new Bundle();
		args.putString(SYMBOL_NAME, name);
		args.putString(COLOR, color);
		args.putBoolean(ORDER_BOOK, isOrderBook);
		fragment.setArguments(args);
		return fragment;
	}


	/**
	 * Both modes send the same parameters, "1", the symbol and "0"; only the request code differs,
	 * 76 in order-book mode and 67 otherwise.
	 */
	@Override
	public void handleConnect(MTXSocketConnection connection) {
		if (orderBook){
			connection.sendDataWithString(76, new String[]{"1", symbolName, "0"});
		}else {
			connection.sendDataWithString(67, new String[]{"1", symbolName, "0"});
		}
	}


	@Override
	public void handleConnectionError(MTXSocketConnection connection, Exception ex) {
	}

	@Override
	public void handleMaxErrorCountReached(MTXSocketConnection connection) {
	}

	/**
	 * The super call runs on the calling thread. The rest is posted through the application's
	 * responder activity to the main thread, so the controller and views are only touched there.
	 */
	@Override
	public void handleResponse(int responseID, SocketData responseData, MTXSocketConnection connection) {
		super.handleResponse(responseID, responseData, connection);
		DefaultApplication.instance.getFragmentResponderActivity().runOnMainThread(() -> handleDepthMessage(responseID, responseData, connection));
	}

	@Override
	public void handleResponseError(int responseID, SocketData responseData, MTXSocketConnection connection) {
	}

	/**
	 * Each branch casts getData() to the model type that its response ID is handled as, so a
	 * payload of another type throws ClassCastException. IDs not listed here are ignored. Rows go
	 * to the controller in the order stock, row number, price, count, order count and time.
	 */
	private void handleDepthMessage(int responseID, SocketData responseData, MTXSocketConnection connection) {
		if (responseID == 28) {
			DepthHeaderData depthHeaderData = (DepthHeaderData) responseData.getData();
			depthController.incomingDerinlikHeaders(depthHeaderData.getHeaders().toArray(new String[0]));
		} else if (responseID == 21) {
			DepthRowCountData depthRowCountData = (DepthRowCountData) responseData.getData();
			depthController.incomingDerinlikKademeSayisi(depthRowCountData.getStock(), depthRowCountData.getCount());
		} else if (responseData.getResponseID() == 23 || responseID == 24) {
			DepthData depthData = (DepthData) responseData.getData();
			// IDs 23 and 24 share this update path, and the final flag is true only for 23. For
			// example, row number 3 with count 150 becomes the strings "3" and "150" in the array.
			depthController.incomingDerinlikKademesiRefUpd(new String[]{depthData.getStock(), String.valueOf(depthData.getRowNumber()),
					depthData.getPrice(), String.valueOf(depthData.getCount()), depthData.getOrderCount(), depthData.getTime()},
					responseID == 23);
		} else if (responseID == 22) {
			DepthData depthData = (DepthData) responseData.getData();
			depthController.incomingDerinlikKademesiInsert(new String[]{depthData.getStock(), String.valueOf(depthData.getRowNumber()),
					depthData.getPrice(), String.valueOf(depthData.getCount()), depthData.getOrderCount(), depthData.getTime()});
		} else if (responseID == 25) {
			DepthDeleteData depthDeleteData = (DepthDeleteData) responseData.getData();
			// The order here is row ID then stock, unlike the row arrays above, which start with
			// the stock.
			depthController.incomingDerinlikKademesiDelete(new String[]{String.valueOf(depthDeleteData.getRowId()), depthDeleteData.getStock()});
		} else if (responseID == 20) {
			// The symbol cannot be shown: stop reconnecting and show the empty view
			connection.setConnectionContinuous(false);
			emptyView.setVisibility(View.VISIBLE);
			container.setVisibility(View.GONE);

		} else if (responseID == 26) {
			RealizedTransactionData realizedTransactionData = (RealizedTransactionData) responseData.getData();
			// The direction int is cast to char, so its character code becomes a one-letter
			// string; for example, 65 becomes "A".
			depthController.incomingGercekIslem(new String[]{realizedTransactionData.getStock(),
					String.valueOf(realizedTransactionData.getId()),
					String.valueOf((char) realizedTransactionData.getTransactionDir()),
					realizedTransactionData.getPrice(),
					String.valueOf(realizedTransactionData.getCount()),
					realizedTransactionData.getTime(),
					realizedTransactionData.getBuyerMember(),
					realizedTransactionData.getSellerMember()});
		}
	}

	/**
	 * Without arguments, color keeps "GREEN" and orderBook keeps false.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (getArguments() != null) {
			symbolName = getArguments().getString(SYMBOL_NAME);
			color = getArguments().getString(COLOR);
			orderBook = getArguments().getBoolean(ORDER_BOOK);
		}
	}

	/**
	 * When the view is recreated, the cached rootView is returned, so the controller, container
	 * and empty view from the first inflation stay in use. The controller indices are set here,
	 * before onResume calls refreshDepth. symbolName is read again, which needs the arguments to
	 * be present.
	 */
	@Override
	public View onCreateView(@NotNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Inflate the layout for this fragment
		if (rootView != null) {
			return rootView;
		}
		rootView = inflater.inflate(R.layout.fragment_depth, container, false);
		depthController = new MtxDepthController();
		this.container = rootView.findViewById(R.id.llContainer);
		symbolName = getArguments().getString(SYMBOL_NAME);
		depthController.setIdxDepth(2);
		depthController.setIdxRealized(1);
		emptyView = rootView.findViewById(R.id.emptyTV);
		emptyView.setVisibility(View.GONE);
		return rootView;
	}

	/**
	 * Disconnecting here stops updates while the fragment is paused, and onResume reconnects
	 * through refreshDepth.
	 */
	@Override
	public void onPause() {
		super.onPause();
		if (connectionStream != null) {
			connectionStream.disconnect();
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		refreshDepth();
	}
}
