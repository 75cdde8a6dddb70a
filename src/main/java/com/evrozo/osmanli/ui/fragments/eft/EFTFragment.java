/*
 * Form for sending a transfer to a saved account. onCreateView loads the saved records and applies
 * the first one. Its target currency decides what is shown: the date row and EFT limit for
 * TRL/TRY, or the free balance in that currency for anything else. The user can pick another
 * record through SelectionActivity (request 102), choose a weekday date and enter an amount.
 * submitEft then checks the form and opens EftConfirmActivity (request 100). After a confirmed
 * transfer the amount is cleared and the cached limit or balance is dropped and loaded again.
 */
package com.evrozo.osmanli.ui.fragments.eft;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.solrera.internal.mtxutil.LogUtils;
import com.solrera.internal.mtxutil.NetworkUtils;
import com.evrozo.osmanli.DefaultApplication;
import com.evrozo.osmanli.R;
import com.evrozo.osmanli.helpers.DateHelpers;
import com.evrozo.osmanli.helpers.NumberHelpers;
import com.evrozo.osmanli.listener.FragmentResponderActivity;
import com.evrozo.osmanli.ui.activity.SelectionActivity;
import com.evrozo.osmanli.ui.dialogs.DialogHelpers;
import com.evrozo.osmanli.ui.dialogs.PressedButtonType;
import com.evrozo.osmanli.ui.fragments.BaseFragment;
import com.evrozo.osmanli.ui.views.AvenirMediumEditView;
import com.evrozo.osmanli.ui.views.EditTextType;
import com.belmenex.bridgemodule.MTXBridgeRequestHelper;
import com.belmenex.bridgemodule.data.MTXBridgeListener;
import com.belmenex.bridgemodule.data.models.MTXBridgeItem;
import com.belmenex.bridgemodule.data.models.balance.MTXBridgeBalanceItem;
import com.belmenex.bridgemodule.data.models.balance.MTXBridgeBalanceList;
import com.belmenex.bridgemodule.data.models.eft.MTXBridgeEFTLimitParams;
import com.belmenex.bridgemodule.data.models.moneytransfes.MoneyTransferItem;
import com.belmenex.bridgemodule.enums.EnumExchangeID;
import com.belmenex.bridgemodule.exceptions.RequestError;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import retrofit2.Response;

public class EFTFragment extends BaseRecordedEFTFragment implements View.OnClickListener
{
    /**
     * Made visible once records load with at least one entry; tapping it opens the record chooser.
     */
    private ViewGroup recordAccountsLayout;
    /**
     * Visible only when the selected record's currency is TRL or TRY, because only those transfers
     * take a date.
     */
    private ViewGroup eftDateLayout;

    private AvenirMediumEditView amountEditText;
    private TextView selectedRecordText;
    private TextView eftLimitText;
    private TextView eftDateText;
    private Button recordListButton;
    private Button okButton;
    private Button requestListButton;

    /**
     * Color string for progress and dialogs, read from a resource in onCreateView before anything
     * uses it.
     */
    private String pageColor;

    /**
     * Null until a record is applied; loadBalance and the confirmation result both read it and
     * rely on a record having been applied first.
     */
    private MoneyTransferItem selectedTransfer;

    private MTXBridgeBalanceItem selectedBalance = null;

    /**
     * Cached limit entry with code "N02"; null means the next loadEftLimit call goes to the
     * network, and it is reset after a confirmed transfer.
     */
    private MTXBridgeItem eftLimitItem = null;

    /**
     * Starts at the current moment, is moved off weekends in onCreateView, and is sent as is to
     * the confirmation screen.
     */
    private final Calendar eftDate = Calendar.getInstance();

    /**
     * Balances for every currency from one request; empty means loadBalance must fetch again.
     */
    private final ArrayList<MTXBridgeBalanceItem> balanceItems = new ArrayList<>();

    /**
     * Picks the action by which registered view was tapped.
     */
    @Override
    public void onClick(View view)
    {
        if (view.equals(recordAccountsLayout))
        {
            // The chooser opens only after the records are on hand, either from the cache or from
            // a fetch.
            getRecordedEFTs(records -> showRecordedAccounts(records));

        }
        else if (view.equals(requestListButton))
        {
            if (getActivity() != null)
            {
                // The host activity must implement FragmentResponderActivity, or this cast fails.
                EFTRequestsFragment fragment = EFTRequestsFragment.newInstance(pageColor);
                ((FragmentResponderActivity) getActivity()).replaceFragment(fragment);
            }
        }
        else if (view.equals(recordListButton))
        {
            if (getActivity() != null)
            {
                EFTRecordsFragment fragment = new EFTRecordsFragment();
                ((FragmentResponderActivity) getActivity()).replaceFragment(fragment);
            }
        }
        else if (view.equals(okButton))
        {
            submitEft();
        }
        else if (view.equals(eftDateLayout))
        {
            showDatePicker();
        }
    }

    private void showDatePicker()
    {
        // The picker opens on the date currently held in eftDate.
        DatePickerDialog.OnDateSetListener dateListener = (datePicker, year, month, day) -> onDatePicked(datePicker,year, month, day);

        DatePickerDialog dialog = new DatePickerDialog(getContext(), dateListener, eftDate.get(Calendar.YEAR), eftDate.get(Calendar.MONTH), eftDate.get(Calendar.DAY_OF_MONTH));
        // Past days cannot be chosen, but weekends still can, so onDatePicked has to reject them
        // itself.
        dialog.getDatePicker().setMinDate((new Date()).getTime());

        dialog.show();
    }

    /**
     * Only year, month and day are replaced on a fresh Calendar, so the time of day stays at the
     * moment of picking. A weekend pick leaves eftDate and its label unchanged and only shows the
     * info dialog.
     */
    private void onDatePicked(DatePicker datePicker, int year, int month, int day)
    {
        // Get the selected date
        Calendar selectedCalendar = Calendar.getInstance();
        selectedCalendar.set(Calendar.YEAR, year);
        selectedCalendar.set(Calendar.MONTH, month);
        selectedCalendar.set(Calendar.DAY_OF_MONTH, day);

        // Check if the selected date is a weekend day
        if (selectedCalendar.get(Calendar.DAY_OF_WEEK) == Calendar.SATURDAY || selectedCalendar.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY)
        {
            // Show a dialog indicating that weekend days are not allowed
            openWeekendDaysInfoDialog();
        }
        else
        {
            // Update the selected date
            eftDate.setTime(selectedCalendar.getTime());
            eftDateText.setText(DateHelpers.formatDate(eftDate, "dd.MM.yyyy"));
        }
    }

    private void openWeekendDaysInfoDialog()
    {
        // The message asks the user to choose a different, non-weekend date, and the dialog closes
        // on any button.
        DialogHelpers.showInfoDialog(getActivity(), "Hafta sonu EFT talebi iletilememektedir. Lütfen farklı bir tarih seçiniz.",
                pageColor, EFTFragment::dismissWeekendDialog);
    }

    private static void dismissWeekendDialog(Dialog dialog, PressedButtonType buttonType)
    {
        dialog.dismiss();
    }

    /**
     * Moves the calendar forward one day at a time until it is a weekday. For example, Saturday
     * becomes Monday after two steps, Sunday becomes Monday after one, and a weekday is left
     * unchanged. It changes the calendar it is given.
     */
    private void advanceToWeekday(Calendar selectedCalendar)
    {
        while (selectedCalendar.get(Calendar.DAY_OF_WEEK) == Calendar.SATURDAY || selectedCalendar.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY)
        {
            selectedCalendar.add(Calendar.DAY_OF_YEAR, 1);
        }
    }

    /**
     * Checks run in this order: a record is chosen, the amount text is normalized, the amount
     * parses to a non-zero value, and the target name is not empty. Any failure shows the same
     * fill-all-fields message.
     */
    private void submitEft()
    {
        if (selectedTransfer == null)
        {
            showFillAllFieldsError();
            return;
        }

        // Normalizing first means the text sent on is in display format. Text that cannot be
        // parsed is cleared here, and the empty string then fails to parse below, leaving the
        // value at 0.
        formatAmount();

        String amount = amountEditText.getText().toString();
        double amountValue = 0;

        try
        {
            // A parse failure leaves amountValue at 0, which the next check rejects.
            amountValue = dfSymbolDecMonetary.parse(amount).doubleValue();
        }
        catch (ParseException e)
        {
            // do nothing
        }

        if (amountValue == 0 || selectedTransfer.getTargetName().isEmpty())
        {
            showFillAllFieldsError();
            return;
        }
        Intent intent = new Intent(getActivity(), EftConfirmActivity.class);
        // The formatted text is sent on, not the parsed number.
        intent.putExtra("AMOUNT", amount);
        // Calendar is Serializable, so the date can go in the intent directly.
        intent.putExtra("EFT_DATE", eftDate);
        intent.putExtra("EFT_OBJECT", selectedTransfer);
        // Request code 100 is handled in onActivityResult to reset the form after a confirmed
        // transfer.
        startActivityForResult(intent, 100);
    }

    private void showFillAllFieldsError()
    {
        showInfoMessage("Lütfen tüm alanları doldurunuz.");
    }

    /**
     * Does nothing once the fragment is detached, because the dialog needs an activity.
     */
    private void showInfoMessage(String message)
    {
        if (getActivity() != null)
        {
            DialogHelpers.showInfoDialog(getActivity(), getString(R.string.str_info_title), message, "Tamam",
                    DialogHelpers.getColorIDFromString(getActivity(), pageColor));
        }
    }

    /**
     * Uses the cached limit if there is one. Otherwise it requests the limit parameters and keeps
     * the first item with code "N02". If no item has that code, the label is left as it was and
     * the cache stays null, so the next call fetches again.
     */
    private void loadEftLimit()
    {
        if (eftLimitItem != null)
        {
            showEftLimit(eftLimitItem);
            return;
        }

        showProgress(pageColor);

        MTXBridgeRequestHelper.getInstance().requestEFTLimitParams(EnumExchangeID.ISE_Shares, new MTXBridgeListener<MTXBridgeEFTLimitParams>()
        {
            @Override
            public void onSuccess(MTXBridgeEFTLimitParams result)
            {
                // Callbacks that arrive after detachment are dropped, because getString and
                // dialogs need an attached fragment.
                if (getActivity() == null) return;

                stopProgress();
                for (MTXBridgeItem item : result.getItems())
                {
                    if (item.getCode().equals("N02"))
                    {
                        eftLimitItem = item;
                        showEftLimit(eftLimitItem);

                        break;
                    }
                }
            }

            @Override
            public void onError(RequestError requestError)
            {
                if (getActivity() == null) return;

                stopProgress();

                LogUtils.e(requestError);

                Response<?> response = requestError.getResponse();

                // With no network no dialog is shown at all. A successful HTTP response that still
                // ended in an error gets a retry message. Any other failure gets the generic
                // server error dialog.
                if (NetworkUtils.isNetworkAvailable(getActivity()))
                {
                    if (response != null && response.isSuccessful())
                    {
                        showInfoMessage("EFT limit listesi alınırken bir hata oluştu. Lütfen tekrar deneyiniz.");
                    }
                    else
                    {
                        DialogHelpers.showServerErrorDialog(getActivity(), pageColor);
                    }
                }
            }
        });
    }

    /**
     * The cached path scans the whole list and keeps the last item whose type equals the record's
     * currency. The fetch path keeps the first match and stops. showBalance clears the label when
     * it gets null.
     */
    private void loadBalance()
    {
        if (!balanceItems.isEmpty())
        {
            for (MTXBridgeBalanceItem item : balanceItems)
            {
                if (item.getType().equals(selectedTransfer.getTargetAccountCurrenctCode()))
                {
                    selectedBalance = item;
                }
            }

            showBalance(selectedBalance);

            return;
        }

        showProgress(pageColor);

        MTXBridgeRequestHelper.getInstance().requestBalanceList(EnumExchangeID.ISE_Shares, new MTXBridgeListener<MTXBridgeBalanceList>()
        {
            @Override
            public void onSuccess(MTXBridgeBalanceList result)
            {
                if (getActivity() == null) return;

                stopProgress();

                // The list is cleared before adding, so a refetch replaces the cache instead of
                // adding to it.
                balanceItems.clear();

                balanceItems.addAll(result.getItems());

                // If no item matches, nothing is shown and selectedBalance keeps its old value.
                for (MTXBridgeBalanceItem item : result.getItems())
                {
                    if (item.getType().equals(selectedTransfer.getTargetAccountCurrenctCode()))
                    {
                        selectedBalance = item;

                        showBalance(selectedBalance);
                        break;
                    }
                }
            }

            @Override
            public void onError(RequestError requestError)
            {
                // Unlike the limit error path, the error is logged before the attachment check.
                LogUtils.e(requestError);

                if (getActivity() == null)
                {
                    return;
                }

                stopProgress();

                Response<?> response = requestError.getResponse();

                if (NetworkUtils.isNetworkAvailable(getActivity()))
                {
                    if (response != null && response.isSuccessful())
                    {
                        showInfoMessage("Serbest Bakiye listesi alınırken bir hata oluştu. Lütfen tekrar deneyiniz.");
                    }
                    else
                    {
                        DialogHelpers.showServerErrorDialog(getActivity(), pageColor);
                    }
                }
            }
        });
    }

    /**
     * Runs from onCreateView so the form opens with a record already selected when any exist.
     */
    private void loadRecordedEfts()
    {
        getRecordedEFTs(list -> onRecordsLoaded(list));
    }

    /**
     * The first record is selected automatically. A null or empty list does not make the record
     * row visible and leaves selectedTransfer null, so submitEft reports missing fields.
     */
    private void onRecordsLoaded(List<MoneyTransferItem> list)
    {
        if (list != null && list.size() > 0)
        {
            applyTransfer(list.get(0));
            showRecordAccountsLayout();
        }
    }

    private void onAmountKeyboardBack(EditTextType editText)
    {
        formatAmount();
    }

    /**
     * Only the Done action is consumed; returning false lets the system handle any other action.
     */
    private boolean onAmountEditorAction(TextView textView, int actionId, KeyEvent event)
    {
        if (actionId == EditorInfo.IME_ACTION_DONE)
        {
            BaseFragment.hideKeyboardFrom(getActivity(), amountEditText);
            formatAmount();
            return true;
        }

        return false;
    }

    /**
     * Parses the typed text and writes it back in the shared monetary format, so it matches what
     * submitEft will parse. Empty text is left alone, and text that cannot be parsed is cleared.
     */
    private void formatAmount()
    {
        String amountStr = amountEditText.getText().toString();

        if (amountStr.isEmpty()) return;

        try
        {
            Number number = dfSymbolDecMonetary.parse(amountStr);

            amountEditText.setText(dfSymbolDecMonetary.format(number));
        }
        catch (ParseException e)
        {
            amountEditText.setText("");
        }
    }

    /**
     * TRL must match exactly, while TRY is compared ignoring case. Either one shows the date row
     * and the EFT limit. Any other currency hides the date row and shows the balance in that
     * currency. Both paths write into eftLimitText.
     */
    private void applyTransfer(MoneyTransferItem transfer)
    {
        selectedTransfer = transfer;

        selectedRecordText.setText(transfer.getDescription());

        String currencyCode = transfer.getTargetAccountCurrenctCode();

        if (currencyCode.equals("TRL") || currencyCode.equalsIgnoreCase("TRY"))
        {
            eftDateLayout.setVisibility(View.VISIBLE);
            loadEftLimit();
        }
        else
        {
            eftDateLayout.setVisibility(View.GONE);
            loadBalance();
        }
    }

    /**
     * The position indexes the list in the same order its descriptions were passed to the chooser.
     */
    private void selectRecordAt(int position, List<MoneyTransferItem> list)
    {
        MoneyTransferItem item = list.get(position);

        applyTransfer(item);
    }

    private void showEftInfo(View view)
    {
        DialogHelpers.showInfoDialog(getActivity(), getString(R.string.info_header_str), getString(R.string.eft_records_info), "Tamam", pageColor);
    }

    private static void dismissEmptyRecordsDialog(Dialog dialog, PressedButtonType buttonType)
    {
        dialog.dismiss();
    }

    /**
     * Descriptions are copied in list order so the position SelectionActivity returns maps
     * straight back to a record. An empty or null list shows a warning instead, styled with a
     * fixed blue color rather than pageColor.
     */
    private void showRecordedAccounts(List<MoneyTransferItem> list)
    {
        if (list != null && list.size() != 0)
        {
            String[] dataArray = new String[list.size()];

            for (int i = 0; i < list.size(); i++)
            {
                dataArray[i] = list.get(i).getDescription();
            }

            Intent intent = new Intent(getActivity(), SelectionActivity.class);
            intent.putExtra("page_color", pageColor);
            intent.putExtra("selection_data", dataArray);
            intent.putExtra("page_title", "Kayıtlı Hesaplar");
            startActivityForResult(intent, 102);
        }
        else
        {
            DialogHelpers.showMessageDialog(getActivity(), "Uyarı",
                    "Kayıtlı hesabınız bulunmamaktadır.", "Tamam", null,
                    R.color.style_bg_blue, false, EFTFragment::dismissEmptyRecordsDialog);
        }
    }

    /**
     * The rootView is reused, so views, listeners and the first record load are set up only once
     * per fragment instance.
     */
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        if (rootView != null)
            return rootView;

        rootView = inflater.inflate(R.layout.eft_layout, container, false);

        // The shared monetary format is created once, with the fraction digit count taken from the
        // app config. The amount, balance and limit all use it.
        if (dfSymbolDecMonetary == null)
            dfSymbolDecMonetary = NumberHelpers.createBridgeDecimalFormatWithGrouping(DefaultApplication.appConfig.getMonetaryFractionCount());

        pageColor = getString(R.string.color_blue);

        eftLimitText = rootView.findViewById(R.id.eft_layout_textview_eft_limit);
        recordListButton = rootView.findViewById(R.id.btnRecordList);
        requestListButton = rootView.findViewById(R.id.btnRequestList);

        ImageView iv_showEFTInfo = rootView.findViewById(R.id.showEFTInfo);

        okButton = rootView.findViewById(R.id.btnOk);

        recordAccountsLayout = rootView.findViewById(R.id.recordAccountsLL);
        selectedRecordText = recordAccountsLayout.findViewById(R.id.tvSelectedRecord);

        LinearLayout amountLayout = rootView.findViewById(R.id.amountLL);
        amountEditText = amountLayout.findViewById(R.id.etAmountValue);

        eftDateLayout = rootView.findViewById(R.id.llEftDate);
        eftDateText = rootView.findViewById(R.id.tvSelectedEftDate);

        // If today is a weekend, the default date moves to the next Monday before it is shown.
        advanceToWeekday(eftDate);

        eftDateText.setText(DateHelpers.formatDate(eftDate, "dd.MM.yyyy"));

        recordListButton.setOnClickListener(this);
        okButton.setOnClickListener(this);
        requestListButton.setOnClickListener(this);
        recordAccountsLayout.setOnClickListener(this);
        amountLayout.setOnClickListener(this);
        eftDateLayout.setOnClickListener(this);

        amountEditText.setOnEditorActionListener((view, actionId, event) -> onAmountEditorAction(view,actionId,event));
        amountEditText.setKeyboardBackPressListener((type) -> onAmountKeyboardBack(type));

        iv_showEFTInfo.setOnClickListener((view) -> showEftInfo(view));

        // This comes last because applyTransfer writes into views that are only found above.
        loadRecordedEfts();

        return rootView;
    }

    void showRecordAccountsLayout()
    {
        recordAccountsLayout.setVisibility(View.VISIBLE);
    }


    /**
     * Fills the currency_balance string with the formatted net balance and the currency code; null
     * clears the label.
     */
    private void showBalance(MTXBridgeBalanceItem item)
    {
        if (item != null)
        {
            eftLimitText.setText(getString(R.string.currency_balance, dfSymbolDecMonetary.format(item.getNetBalance()), item.getType()));
        }
        else
            eftLimitText.setText("");

    }

    /**
     * The limit value is parsed and formatted back with the monetary format. If it cannot be
     * parsed, the fixed text "0.00" is shown instead of a formatted number.
     */
    private void showEftLimit(MTXBridgeItem item)
    {
        String valueStr = "0.00";
        try
        {
            Number number = dfSymbolDecMonetary.parse(item.getValue());
            valueStr = dfSymbolDecMonetary.format(number);
        }
        catch (ParseException e)
        {
            // no-op
        }

        eftLimitText.setText(getString(R.string.eft_limit, valueStr));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // Results that are not OK are ignored entirely.
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode != Activity.RESULT_OK)
        {
            return;
        }

        switch (requestCode)
        {
            // If the position extra is missing it defaults to 0. The records are taken from the
            // cache or fetched again before the selection is applied.
            case 102:
            {
                int position = data.getIntExtra("KEY_SELECTED_ITEM_REAL_POSITION", 0);
                getRecordedEFTs(list -> selectRecordAt(position,list));
                break;
            }
            // After a confirmed transfer the amount is cleared, and the cache for this currency is
            // dropped so the limit or balance shown is loaded fresh.
            case 100:
            {
                amountEditText.setText("");

                String currencyCode = selectedTransfer.getTargetAccountCurrenctCode();

                if (currencyCode.equals("TRL") || currencyCode.equalsIgnoreCase("TRY"))
                {
                    eftLimitItem = null;
                    loadEftLimit();
                }
                else
                {
                    balanceItems.clear();
                    loadBalance();
                }
                break;
            }
        }
    }
}
