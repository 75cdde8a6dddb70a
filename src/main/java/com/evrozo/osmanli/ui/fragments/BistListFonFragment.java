/*
 * Shows a list of funds in which the user can change the value column by tapping the header. The
 * list is backed by static arrays shared through FonAbstractFragment and DefaultApplication. On
 * resume, when the page is visible, refreshFundList fills the adapter: from the Realm-saved
 * followed-fund symbols normally, or from the array passed in portfolio mode. getActiveFunds then
 * downloads the full fund list once, only if the cache is empty. A successful download goes to
 * getFundCategories, which caches every fund code, builds sorted type and manager filter lists
 * headed by "Hepsi", and rebuilds the followed list; losing visibility cancels a pending download.
 */
package com.evrozo.osmanli.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.solrera.internal.mtxutil.LogUtils;
import com.evrozo.osmanli.DefaultApplication;
import com.evrozo.osmanli.R;
import com.evrozo.osmanli.appconfig.AccountManager;
import com.evrozo.osmanli.be.models.ActiveFunds;
import com.evrozo.osmanli.be.models.ActiveFundsItems;
import com.evrozo.osmanli.be.models.SymbolListPageType;
import com.evrozo.osmanli.be.response.ActiveFundsResponse;
import com.evrozo.osmanli.be.response.ResponseStatus;
import com.evrozo.osmanli.be.task.ActiveFundsTask;
import com.evrozo.osmanli.listener.MarketShowFragmentListener;
import com.evrozo.osmanli.listener.TaskHandler;
import com.evrozo.osmanli.realm.SymbolPage;
import com.evrozo.osmanli.realm.helper.RealmHelper;
import com.evrozo.osmanli.ui.activity.AdjustFundListActivity;
import com.evrozo.osmanli.ui.activity.AdjustListActivity;
import com.evrozo.osmanli.ui.activity.BaseActivity;
import com.evrozo.osmanli.ui.adapters.swipe.BistListFonAdaptor;
import com.evrozo.osmanli.ui.dialogs.DialogHelpers;
import com.evrozo.osmanli.ui.fragments.fon.FonAbstractFragment;
import com.evrozo.osmanli.ui.swipe.util.Attributes;
import com.evrozo.osmanli.ui.views.FirebaseEnums;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class BistListFonFragment extends FonAbstractFragment
{
	/**
	 * Bundle keys read back in onCreate.
	 */
	public static String FUND_LIST_PARAM = "fund_list";
	public static String FUND_PORTFOLIO_PARAM = "fund_portfolio";
	ActiveFundsTask fundsTask;
	private TextView headerText;
	MarketShowFragmentListener listener;

	private boolean portfolioMode;

	/**
	 * Replaced by the "COLOR_NAME" argument in onCreate and passed to the progress indicator and
	 * the server error dialog.
	 */
	private String colorName = "GREEN";

	private ListView listView;

	private BistListFonAdaptor adapter;
	/**
	 * Header labels indexed by selectedColumn, which is also handed to the adapter; with five
	 * entries the valid indices are 0 to 4.
	 */
	String[] columnTitles =
			{"Yıllık(%)", "Türü", "Portföy Yöneticisi", "Fiyat", "YBG (%)"};
	int selectedColumn = 0;

	/**
	 * Factory that stores the given fund array and mode in the arguments, with the lavender colour
	 * name.
	 */
	public static BistListFonFragment getInstance(ActiveFunds[] fundData, boolean portfolioMode)
	{
		BistListFonFragment fragment = new BistListFonFragment();
		Bundle args = new Bundle();
		args.putSerializable(FUND_LIST_PARAM, fundData);
		args.putBoolean(FUND_PORTFOLIO_PARAM, portfolioMode);

		args.putString("COLOR_NAME", DefaultApplication.instance.getFragmentResponderActivity().getContext().getString(R.string.color_lavender));

		fragment.setArguments(args);
		return fragment;
	}

	private void refreshFundList()
	{
		// Outside portfolio mode the shared array is rebuilt from the followed fund symbols saved
		// in Realm, each name resolved through DefaultApplication.getFunds. In portfolio mode the
		// array set in onCreate from the arguments is kept, and only the frame is tinted lavender.
		if (!portfolioMode)
		{
			List<SymbolPage> list = RealmHelper.getSymbolPageList(DefaultApplication.instance.getFragmentResponderActivity().getRealmInstance(), SymbolListPageType.Fon.getValue());
			FonAbstractFragment.activeFundses = new ActiveFunds[list.size()];
			for (int i = 0; i < list.size(); i++)
			{
				ActiveFunds data_item = DefaultApplication.getFunds(list.get(i).getStockName());
				FonAbstractFragment.activeFundses[i] = data_item;
			}
		}
		else
		{
			rootView.findViewById(R.id.llContent).setBackgroundResource(R.drawable.rectangle_draw_lavender);
		}

		// The adapter is created once and reused on later resumes, so selectedColumn only seeds it
		// the first time; after that, cycleColumn keeps it in step.
		if (adapter == null)
		{
			adapter = new BistListFonAdaptor(getActivity(), listView, null, selectedColumn);
			adapter.setMode(Attributes.Mode.Single);
		}
		listView.setAdapter(adapter);
		// The data is set and the list redrawn through the responder activity's main-thread
		// runner.
		DefaultApplication.instance.getFragmentResponderActivity().runOnMainThread(new Runnable()
		{
			@Override
			public void run()
			{
				adapter.setData(FonAbstractFragment.activeFundses);
				adapter.notifyDataSetChanged();
			}
		});

		headerText.setText(columnTitles[selectedColumn]);
	}

	/**
	 * Moves to the next value column, wrapping from the last title back to the first (index 4 "YBG
	 * (%)" goes to 0 "Yıllık(%)"), and has the adapter redraw with it. While the downloaded cache
	 * is null or empty it does nothing, so the header stays on its current column.
	 */
	private void cycleColumn(View view)
	{
		if (DefaultApplication.activeFundsesArray == null || DefaultApplication.activeFundsesArray.length <= 0)
		{
			return;
		}

		selectedColumn++;
		if (selectedColumn == columnTitles.length)
		{
			selectedColumn = 0;
		}
		adapter.setSelectedHeaderIndex(selectedColumn);
		adapter.dataTextChanged(selectedColumn);
		headerText.setText(columnTitles[selectedColumn]);
	}

	/**
	 * Creates the fragment with only the green colour name and no fund list or mode. onCreate
	 * therefore leaves portfolioMode false and sets the shared array to null, and refreshFundList
	 * then rebuilds it from Realm.
	 */
	public static BistListFonFragment newInstance(boolean portfolioMode)
	{
		BistListFonFragment fragment = new BistListFonFragment();
		Bundle args = new Bundle();
		args.putString("COLOR_NAME", DefaultApplication.instance.getFragmentResponderActivity().getContext().getString(R.string.color_green));
		fragment.setArguments(args);
		return fragment;
	}

	/**
	 * Downloads the full fund list only when the application-wide cache is empty, so later resumes
	 * reuse it. The task is kept in fundsTask so setUserVisibleHint can cancel it.
	 */
	public void getActiveFunds()
	{
		if (DefaultApplication.activeFundsesArray.length == 0)
		{
			LogUtils.i("Fon listesi alınıyor");
			// The progress indicator shown here is stopped by getFundCategories on success, or by
			// the error branches below.
			showProgress(colorName);
			(fundsTask = new ActiveFundsTask(getActivity(), new TaskHandler<ActiveFundsResponse>(null)
			{
				@Override
				public void onTaskComplete(ActiveFundsResponse response)
				{
					if (response.getStatus() == ResponseStatus.OK)
					{
						// Only a non-empty item array replaces the cache and goes on to category
						// building.
						ActiveFundsItems result = response.activeFundModel.result;
						ActiveFunds[] items = result.items;
						if (items != null && items.length > 0)
						{
							DefaultApplication.activeFundsesArray = items;
							FonAbstractFragment.activeFundItems = result;
							LogUtils.i("Fon listesi sıralanıyor");
							getFundCategories();
						}
					}
					else if (response.getStatus() == ResponseStatus.HTTP_ERROR)
					{
						stopProgress();
						DialogHelpers.showServerErrorDialog(getActivity(), colorName);
					}
					else if (response.getStatus() == ResponseStatus.UNSUCCESSFUL)
					{
						stopProgress();
						DialogHelpers.showInfoDialog(getActivity(), getString(R.string.str_info_title), response.getDescription(), "Tamam", R.color.style_bg_green);
					}
				}
			})).execute();
		}
	}

	/**
	 * Works on the cached full list. It records every fund code in activeFundsesStringArray and
	 * gathers the distinct fund kinds and portfolio managers. It then replaces the shared array
	 * with the followed funds, updates the adapter and stops the progress indicator.
	 */
	@Override
	public void getFundCategories()
	{
		FonAbstractFragment.activeFundses = DefaultApplication.activeFundsesArray;
		boolean notContain;
		ArrayList<String> fundTypes = new ArrayList<>(), fundManagers = new ArrayList<>();
		DefaultApplication.activeFundsesStringArray = new String[FonAbstractFragment.activeFundses.length];

		// A placeholder entry goes first in both lists; after sorting, slot 0 is overwritten with
		// "Hepsi".
		fundTypes.add("AAHepsi");
		fundManagers.add("AAHepsi");
		for (int i = 0; i < FonAbstractFragment.activeFundses.length; i++)
		{
			DefaultApplication.activeFundsesStringArray[i] = FonAbstractFragment.activeFundses[i].fund_code;
			// The first fund is appended without a duplicate check. Each later fund is compared by
			// equals against every entry collected so far, a linear scan per fund, so each
			// distinct kind and manager is kept once before sorting.
			if (i != 0)
			{
				notContain = true;
				for (int j = 0; j < fundTypes.size(); j++)
				{
					if (fundTypes.get(j).equals(FonAbstractFragment.activeFundses[i].fund_kind))
					{
						notContain = false;
						break;
					}
				}
				if (notContain)
				{
					fundTypes.add(FonAbstractFragment.activeFundses[i].fund_kind);
				}
				notContain = true;
				for (int j = 0; j < fundManagers.size(); j++)
				{
					if (fundManagers.get(j).equals(FonAbstractFragment.activeFundses[i].portfolio_manager))
					{
						notContain = false;
						break;
					}
				}
				if (notContain)
				{
					fundManagers.add(FonAbstractFragment.activeFundses[i].portfolio_manager);
				}
			}
			else
			{
				fundTypes.add(FonAbstractFragment.activeFundses[i].fund_kind);
				fundManagers.add(FonAbstractFragment.activeFundses[i].portfolio_manager);
			}
		}
		// Negating rhs.compareTo(lhs) gives ascending natural String order, for example "Bir"
		// before "Değişken".
		Collections.sort(fundTypes, new Comparator<String>()
		{
			@Override
			public int compare(String lhs, String rhs)
			{
				return rhs.compareTo(lhs) * -1;
			}
		});
		Collections.sort(fundManagers, new Comparator<String>()
		{
			@Override
			public int compare(String lhs, String rhs)
			{
				return rhs.compareTo(lhs) * -1;
			}
		});
		// The arrays are sized first so toArray fills them in place.
		DefaultApplication.fundTypeList = new String[fundTypes.size()];
		DefaultApplication.fundManagerList = new String[fundManagers.size()];
		DefaultApplication.fundTypeList = fundTypes.toArray(DefaultApplication.fundTypeList);
		DefaultApplication.fundManagerList = fundManagers.toArray(DefaultApplication.fundManagerList);
		DefaultApplication.fundTypeList[0] = "Hepsi";
		DefaultApplication.fundManagerList[0] = "Hepsi";


		// Uses the same Realm-to-fund mapping as refreshFundList, so the adapter shows the
		// followed funds rather than the full downloaded list.
		List<SymbolPage> newList = RealmHelper.getSymbolPageList(DefaultApplication.instance.getFragmentResponderActivity().getRealmInstance(), SymbolListPageType.Fon.getValue());
		FonAbstractFragment.activeFundses = new ActiveFunds[newList.size()];
		for (int i = 0; i < newList.size(); i++)
		{
			ActiveFunds data_item = DefaultApplication.getFunds(newList.get(i).getStockName());
			FonAbstractFragment.activeFundses[i] = data_item;
		}
		adapter.setData(FonAbstractFragment.activeFundses);

		stopProgress();
	}

	public MarketShowFragmentListener getListener()
	{
		return listener;
	}

	/**
	 * Copies the arguments into the shared fund array, the mode and the colour; an absent list key
	 * sets the shared array to null.
	 */
	@Override
	public void onCreate(@Nullable Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		if (getArguments() != null)
		{
			FonAbstractFragment.activeFundses = (ActiveFunds[]) getArguments().getSerializable(FUND_LIST_PARAM);
			portfolioMode = getArguments().getBoolean(FUND_PORTFOLIO_PARAM);

			colorName = getArguments().getString("COLOR_NAME");
		}
	}

	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		// The inflated view is kept across view recreation and returned as is, so the list and the
		// header listener are set up only once.
		if (rootView != null)
		{
			return rootView;
		}

		// Logged-in users get the lavender-header layout. Both layouts need swContent and the
		// header TextView, and refreshFundList also looks up llContent in portfolio mode.
		if (AccountManager.getInstance().isLoggedIn())
		{
			rootView = inflater.inflate(R.layout.fragment_bist_list_fon_lavender_header, container, false);
		}
		else
		{
			rootView = inflater.inflate(R.layout.fragment_bist_list_fon, container, false);
		}


		listView = rootView.findViewById(R.id.swContent);

		headerText = rootView.findViewById(R.id.fragment_bist_list_fon_textview_changable_column);
		headerText.setOnClickListener(view -> cycleColumn(view));

		return rootView;
	}

	@Override
	public void onResume()
	{
		super.onResume();
		// Nothing loads while this is not the visible page; setUserVisibleHint calls onResume
		// again once it becomes visible.
		if (!getUserVisibleHint())
		{
			return;
		}

		// The saved list is shown first, then the download runs if the cache is empty.
		refreshFundList();
		getActiveFunds();
	}

	/**
	 * Passes the codes of the currently shown funds to the adjust-list screen, coloured lavender
	 * in portfolio mode and green otherwise.
	 */
	@Override
	protected void openAdjustFundListActivity(boolean portfolioMode)
	{
		ArrayList<String> arrayList = new ArrayList<>();
		for (ActiveFunds activeFunds : FonAbstractFragment.activeFundses)
		{
			arrayList.add(activeFunds.fund_code);
		}
		int color = portfolioMode ? R.color.style_bg_lavender : R.color.style_bg_green;
		AdjustListActivity.openAdjustListActivity(AdjustFundListActivity.class, BistListFonFragment.this, 5,
				color, getString(R.string.str_followed), arrayList, R.drawable.delete_ico, R.drawable.ic_add_white);
	}

	public void setListener(MarketShowFragmentListener listener)
	{
		this.listener = listener;
	}

	/**
	 * Becoming visible while resumed records the page title and reloads through onResume. Any
	 * other change, including becoming visible before resume, cancels a pending download.
	 */
	@Override
	public void setUserVisibleHint(boolean isVisibleToUser)
	{
		super.setUserVisibleHint(isVisibleToUser);
		if (isVisibleToUser && isResumed())
		{
			((BaseActivity) getActivity()).setFirebasePageTitle(FirebaseEnums.Fon.getEventName());
			this.onResume();
		}
		else
		{
			if (fundsTask != null)
			{
				fundsTask.cancel(true);
			}
		}
	}
}
