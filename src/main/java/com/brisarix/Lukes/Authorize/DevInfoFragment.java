/*
 * Shows an AlertDialog whose title and message come from the argument Bundle filled by
 * newInstance; OK only dismisses it, because its click listener is null.
 */
package com.brisarix.Lukes.Authorize;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;

/**
 * A simple information dialog with a title, a message and an OK button.
 */
public class DevInfoFragment extends DialogFragment {

    private static final String ARG_MESSAGE = "message";
    private static final String ARG_TITLE = "title";

    /**
     * The values go into setArguments rather than fields, so they are restored when the framework
     * re-creates the fragment through its no-argument constructor.
     */
    public static DevInfoFragment newInstance(String message, String title) {
        DevInfoFragment fragment = new DevInfoFragment();
        Bundle args = new Bundle();
        args.putString(ARG_MESSAGE, message);
        args.putString(ARG_TITLE, title);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle args = getArguments();
        return new AlertDialog.Builder(getActivity())
                .setTitle(args.getString(ARG_TITLE))
                .setMessage(args.getString(ARG_MESSAGE))
                .setPositiveButton(android.R.string.ok, null)
                .create();
    }
}
