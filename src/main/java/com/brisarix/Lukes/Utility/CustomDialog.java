/*
 * DialogFragment showing up to three lines of text and a dismiss button. The overload of
 * newInstance that takes a FragmentManager stores it in a static field, and showDialog displays
 * through whichever manager was stored last. showDialog saves the three texts, writes them to any
 * views that already exist, and shows the dialog only if at least one text is non-blank.
 * onCreateView then inflates the layout, and init applies the saved texts to the new views. Any
 * click dismisses the dialog.
 */
package com.brisarix.Lukes.Utility;

import android.app.Activity;
import android.app.DialogFragment;
import android.app.FragmentManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.brisarix.Lukes.R;

public class CustomDialog extends DialogFragment implements View.OnClickListener {

    /**
     * Static, so every instance shares it; the Activity overload of newInstance leaves it
     * unchanged.
     */
    static FragmentManager fragmentManager;
    TextView dialogHeader, dialogSubHeader, dialogSubHeader2;
    Button btnDialogDismiss;
    View customDialogContainer;
    private String header, subHeader, subHeader2;

    public CustomDialog() {
    }

    public static CustomDialog newInstance(AppCompatActivity context, FragmentManager fm) {
        CustomDialog fragment = new CustomDialog();

        fragmentManager = fm;
        return fragment;
    }

    public static CustomDialog newInstance(Activity context) {
        return new CustomDialog();
    }

    /**
     * The text views are assigned only in init(), called from onCreateView, so the texts are kept
     * and applied there if the views do not exist yet.
     */
    public void showDialog(String Header, String SubHeader, String SubHeader2) {
        header = Header;
        subHeader = SubHeader;
        subHeader2 = SubHeader2;
        // For example, ("Done", null, "  ") shows the dialog with only the header set; if all
        // three are null or blank, nothing is shown.
        boolean showDialog = false;
        if (Header != null && Header.trim().length() > 0) {
            applyText(dialogHeader, Header);

            showDialog = true;
        }
        if (SubHeader != null && SubHeader.trim().length() > 0) {
            applyText(dialogSubHeader, SubHeader);

            showDialog = true;
        }
        if (SubHeader2 != null && SubHeader2.trim().length() > 0) {
            applyText(dialogSubHeader2, SubHeader2);

            showDialog = true;
        }

        if (showDialog)
            this.show(fragmentManager, "");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        customDialogContainer = inflater.inflate(R.layout.reawards_custom_dialog, container);

        Log.d("CustomDialog", "Called");
        init();
        return customDialogContainer;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Drops the window title so only the inflated layout appears.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));       //Dialog Transparent
    }

    private void init() {
        dialogHeader = (TextView) customDialogContainer.findViewById(R.id.dialogHeader);
        dialogSubHeader = (TextView) customDialogContainer.findViewById(R.id.dialogSubHeader);
        dialogSubHeader2 = (TextView) customDialogContainer.findViewById(R.id.dialogSubHeader2);
        btnDialogDismiss = (Button) customDialogContainer.findViewById(R.id.btnDialogDismiss);
        // The fragment handles its own button clicks through onClick.
        btnDialogDismiss.setOnClickListener(this);
        applyText(dialogHeader, header);
        applyText(dialogSubHeader, subHeader);
        applyText(dialogSubHeader2, subHeader2);

        Log.d("CustomDialog", "Intialized");
    }

    /**
     * Null views and null or blank text are ignored, leaving the view as the layout defines it;
     * otherwise the text is set and the view is made visible.
     */
    private static void applyText(TextView view, String text) {
        if (view != null && text != null && text.trim().length() > 0) {
            view.setText(text);
            view.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {

        }


        // Runs for every click, whatever view was clicked.
        this.dismiss();
    }
}
