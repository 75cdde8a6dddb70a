/*
 * Shows a contact form, checks its three fields when send is pressed, and hands a prepared email
 * to a mail app. onCreateView stores the name, subject and detail inputs in fields that
 * validateForm and sendSupportEmail read later. It also adds live character counters to the
 * subject and detail inputs. onCreate requests the lavender status bar color, and onDestroyView
 * requests blue or green depending on login state.
 */
package com.evrozo.osmanli.ui.views;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evrozo.osmanli.R;
import com.evrozo.osmanli.appconfig.AccountManager;
import com.evrozo.osmanli.ui.fragments.BaseFragment;

public class ContactUsFragment extends BaseFragment {
    /**
     * Set in onCreateView and read only on the send button's click path, which exists only after
     * the view is built.
     */
    private EditText customerNameInput, subjectInput, detailInput;

    public  static ContactUsFragment getInstance() {
        return new ContactUsFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        changeStatusBarColor(R.color.style_bg_lavender);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_contact_us, container, false);

        TextView subjectCountView = rootView.findViewById(R.id.tv_subject_count),
        subjectDetailCountView = rootView.findViewById(R.id.tv_subject_detail_count);

        View backButtonView = rootView.findViewById(R.id.btn_back);
        customerNameInput = rootView.findViewById(R.id.et_customer_name);
        subjectInput = rootView.findViewById(R.id.et_customer_subject_title);
        detailInput = rootView.findViewById(R.id.et_customer_subject_detail);
        Button sendButton = rootView.findViewById(R.id.btn_send);

        sendButton.setOnClickListener(this::validateForm);
        backButtonView.setOnClickListener(this::onBackClicked);

        // After each edit the counter shows length/limit, so a 12-character subject shows "12/60";
        // the limit is fixed text and nothing here shortens the input.
        subjectInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) { }

            @Override
            public void afterTextChanged(Editable s) {
                subjectCountView.setText(String.format("%s%s%s", s.toString().length(),
                        "/", "60"));
            }
        });

        // Same counter for the detail field, against a fixed 2000.
        detailInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) { }

            @Override
            public void afterTextChanged(Editable s) {
                subjectDetailCountView.setText(String.format("%s%s%s", s.toString().length(),
                        "/", "2000"));
            }
        });
        return rootView;
    }

    @Override
    public void onDestroyView() {
        if (AccountManager.getInstance().isLoggedIn())
            changeStatusBarColor(R.color.style_bg_blue);
        else
            changeStatusBarColor(R.color.style_bg_green);

        super.onDestroyView();
    }

    /**
     * Only the first failing check is toasted, in this order: empty name, empty subject, empty
     * detail, then a subject or detail under 5 characters. A subject of "abc" passes the empty
     * check but fails the length check, so no email is built.
     */
    private void validateForm(View view) {
        if (customerNameInput.getText().toString().isEmpty())
            Toast.makeText(getContext(), R.string.str_customer_name_empty,
                    Toast.LENGTH_SHORT).show();
        else if (subjectInput.getText().toString().isEmpty())
            Toast.makeText(getContext(), R.string.str_customer_subject_empty,
                    Toast.LENGTH_SHORT).show();
        else if (detailInput.getText().toString().isEmpty())
            Toast.makeText(getContext(), R.string.str_customer_subject_detail_empty,
                    Toast.LENGTH_SHORT).show();
        else if (subjectInput.getText().toString().length() < 5)
            Toast.makeText(getContext(), R.string.str_customer_subject_length_error,
                    Toast.LENGTH_SHORT).show();
        else if (detailInput.getText().toString().length() < 5)
            Toast.makeText(getContext(), R.string.str_customer_subject_detail_length_error,
                    Toast.LENGTH_SHORT).show();
        else
            sendSupportEmail();
    }

    private void onBackClicked(View view) {
        // Does nothing once the fragment is detached and getActivity() returns null.
        if (getActivity() != null) {
            getActivity().onBackPressed();
        }
    }

    private void sendSupportEmail() {
        // The body is the customer-name label, " : ", the name, three newlines, then the detail;
        // the subject is sent separately as EXTRA_SUBJECT.
        String emailBodyText = String.format("%s%s", getString(R.string.str_customer_name),
                " : ") +
                customerNameInput.getText().toString() +
                "\n" + "\n" + "\n" +
                detailInput.getText().toString();

        // ACTION_SENDTO with a bare mailto: URI targets email handlers; the recipient, subject and
        // body travel as extras.
        Intent intent = new Intent(Intent.ACTION_SENDTO)
                .setData(Uri.parse("mailto:"))
                .putExtra(Intent.EXTRA_EMAIL, new String[]{"support@mail.example"})
                .putExtra(Intent.EXTRA_SUBJECT, subjectInput.getText().toString())
                .putExtra(Intent.EXTRA_TEXT, emailBodyText);

        if (getActivity() != null) {
            try {
                // startActivityForResult runs only if resolveActivity finds a handler, and it
                // passes request code 101; an ActivityNotFoundException it throws becomes a short
                // toast.
                if (intent.resolveActivity(getActivity().getPackageManager()) != null)
                    startActivityForResult(intent, 101);

            } catch (ActivityNotFoundException e) {
                Toast.makeText(getActivity(), "Yüklü e-posta yok.", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
