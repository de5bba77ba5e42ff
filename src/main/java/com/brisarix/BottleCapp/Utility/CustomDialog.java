/*
 * A dialog fragment that shows up to three lines of text and a button that dismisses it. The
 * two-argument newInstance saves its FragmentManager in a static field, and showDialog uses that
 * field to show the dialog, so that overload must have run at least once before showDialog. The
 * texts wait in fields until onCreateView calls init, which binds the views and applies them.
 */
package com.brisarix.BottleCapp.Utility;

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

import com.brisarix.BottleCapp.R;

public class CustomDialog extends DialogFragment implements View.OnClickListener {
    TextView dialogHeader;
    TextView dialogSubHeader;
    TextView dialogSubHeader2;

    private String header;
    private String subHeader;
    private String subHeader2;

    Button btnDialogDismiss;
    View customDialogContainer;

    /**
     * Static, so every instance shows through the manager from the latest two-argument newInstance
     * call.
     */
    static FragmentManager fragmentManager;

    public static CustomDialog newInstance(AppCompatActivity context, FragmentManager fm) {
        CustomDialog frag = new CustomDialog();
        fragmentManager = fm;
        return frag;
    }

    /**
     * This overload leaves fragmentManager as it was.
     */
    public static CustomDialog newInstance(Activity context) {
        CustomDialog frag = new CustomDialog();

        return frag;
    }


    /**
     * The texts are kept and applied to the views when onCreateView runs init. A null or whitespace-only
     * argument leaves its view untouched. The dialog is shown only if at least one argument has
     * text.
     */
    public void showDialog(String Header, String SubHeader, String SubHeader2) {

        boolean showDialog = false;
        if (Header != null && Header.trim().length() > 0) {
            header = Header;
            showDialog = true;
        }

        if (SubHeader != null && SubHeader.trim().length() > 0) {
            subHeader = SubHeader;
            showDialog = true;
        }

        if (SubHeader2 != null && SubHeader2.trim().length() > 0) {
            subHeader2 = SubHeader2;
            showDialog = true;
        }
        if (showDialog)
            show(fragmentManager, "");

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

        // Removes the window title and makes the window background transparent, so only the
        // inflated layout is drawn.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

    }

    private void init() {
        dialogHeader = (TextView) customDialogContainer.findViewById(R.id.dialogHeader);
        dialogSubHeader = (TextView) customDialogContainer.findViewById(R.id.dialogSubHeader);
        dialogSubHeader2 = (TextView) customDialogContainer.findViewById(R.id.dialogSubHeader2);

        btnDialogDismiss = (Button) customDialogContainer.findViewById(R.id.btnDialogDismiss);

        btnDialogDismiss.setOnClickListener(this);
        applyText(dialogHeader, header);
        applyText(dialogSubHeader, subHeader);
        applyText(dialogSubHeader2, subHeader2);
        Log.d("CustomDialog", "Intialized");

    }

    /**
     * Views are only ever made visible here and never hidden, so a line without text keeps the
     * visibility its layout gives it.
     */
    private static void applyText(TextView view, String text) {
        if (text != null) {
            view.setText(text);
            view.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        // The switch has no cases, so a click on any view leads straight to dismiss.
        switch (v.getId()) {

        }

        dismiss();
    }
}
