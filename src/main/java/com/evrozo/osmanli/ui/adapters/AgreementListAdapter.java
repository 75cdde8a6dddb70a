/*
 * Binds a list of agreements to RecyclerView rows showing each agreement's name, a confirmation
 * date and a confirmation icon, with alternating white and grey backgrounds. The list is set with
 * setAgreementList, which refreshes the whole view. The optional ItemClickListener passed to the
 * constructor gets each row click together with its AgreementItem.
 */
package com.evrozo.osmanli.ui.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.evrozo.osmanli.R;
import com.belmenex.bridgemodule.data.models.agreementlist.AgreementItem;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

public class AgreementListAdapter extends RecyclerView.Adapter<AgreementListAdapter.AgreementViewHolder> {

    private final ItemClickListener itemClickListener;
    private ArrayList<AgreementItem> items;
    /**
     * Created from the first parent's context and then reused for every later row.
     */
    private LayoutInflater inflater;

    public AgreementListAdapter(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @NonNull
    @Override
    public AgreementViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (inflater == null) {
            inflater = LayoutInflater.from(parent.getContext());
        }
        View itemView = inflater.inflate(R.layout.agreement_list_item, parent, false);
        return new AgreementViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull AgreementViewHolder holder, int position) {
        // A null element still gets a click listener and a background below; its text views keep
        // whatever a recycled row last showed.
        final AgreementItem item = items.get(position);
        if (item != null) {
            // A null or empty name leaves the previous text in place instead of clearing it.
            if (item.getName() != null && !item.getName().isEmpty()) {
                holder.nameText.setText(item.getName());
            }
            if (item.getConfirmationDate() != null) {
                // Parses the server timestamp as year-month-day 'T' hour:minute:second, where kk
                // is the hour of day from 1 to 24, and reformats it as day/month/year.
                SimpleDateFormat dateFormatDate = new SimpleDateFormat("yyyy-MM-dd'T'kk:mm:ss", new Locale("tr"));
                final SimpleDateFormat dateFormatDay = new SimpleDateFormat("dd/MM/yyyy", new Locale("tr"));
                try {
                    Date dFromServer = dateFormatDate.parse(item.getConfirmationDate());
                    if (dFromServer != null) {
                        String myDate = dateFormatDay.format(dFromServer);
                        // A date is shown only when the confirmation status equals 49; any other
                        // status clears the text.
                        if (item.getConfirmationStatus() == 49) {
                            // A placeholder year of 0001 from the server formats to text ending in
                            // /0001, and the row shows the no-date-info string in its place.
                            if (myDate.contains("0001")) {
                                holder.confirmTimeText.setText(R.string.str_no_date_info);
                            } else {
                                holder.confirmTimeText.setText(myDate);
                            }
                        } else {
                            holder.confirmTimeText.setText("");
                        }
                    }
                } catch (ParseException e) {
                    // On a parse failure the exception is only printed, and the date text keeps
                    // its earlier value.
                    e.printStackTrace();
                }

            } else {
                holder.confirmTimeText.setText("");
            }
            // The icon's enabled state follows the same status == 49 test as the date, so the
            // layout can style confirmed and unconfirmed rows differently.
            holder.confirmIcon.setEnabled(item.getConfirmationStatus() == 49);
        }
        holder.itemView.setOnClickListener(v -> onItemClicked(item, v));
        // Even positions are white and odd positions grey, giving the zebra pattern.
        if (position % 2 == 0) {
            holder.itemView.setBackgroundColor(ContextCompat.getColor(holder.itemView.getContext(), android.R.color.white));
        } else {
            holder.itemView.setBackgroundColor(ContextCompat.getColor(holder.itemView.getContext(), R.color.list_zebra_design_grey));
        }
    }

    @Override
    public int getItemCount() {
        // Reports zero until setAgreementList supplies a list, so binding is never asked for
        // before data exists.
        return items != null ? items.size() : 0;
    }

    /**
     * The list is stored by reference and the whole view is redrawn; changes made to it later only
     * show after another refresh.
     */
    public void setAgreementList(ArrayList<AgreementItem> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    private void onItemClicked(AgreementItem item, View v) {
        if (itemClickListener != null) {
            itemClickListener.onItemClick(item);
        }
    }

    public interface ItemClickListener {

        void onItemClick(AgreementItem agreementItem);
    }

    static class AgreementViewHolder extends RecyclerView.ViewHolder {
        private final TextView nameText;
        private final TextView confirmTimeText;
        private final ImageView confirmIcon;

        AgreementViewHolder(View itemView) {
            super(itemView);
            nameText = itemView.findViewById(R.id.tv_agreement_name);
            confirmTimeText = itemView.findViewById(R.id.tv_agreement_confirm_time);
            confirmIcon = itemView.findViewById(R.id.iv_agreement_confirm);
        }
    }
}
