package com.brisarix.Lukes.Notification;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatDialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ListView;

import com.brisarix.Lukes.R;

/**
 * Dialog listing the subcategories of one notification category. Each tap toggles a row in the
 * shared Category and reports it through the listener; Done closes the dialog.
 */
@SuppressLint("ValidFragment")
public class DialogFragmentNotification extends AppCompatDialogFragment {

    Category CATEGORY_LIST;
    FragmentNotification.DialogFragmmentListener dialogFragmmentListener;

    /**
     * The hosting fragment is set as target by the caller; the rows' state goes back through
     * the listener.
     */
    @SuppressLint("ValidFragment")
    public DialogFragmentNotification(Fragment fragment, Category category, FragmentNotification.DialogFragmmentListener listener) {
        this.CATEGORY_LIST = category;
        this.dialogFragmmentListener = listener;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_notification_category, container, false);
        if (getDialog() != null) {
            getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
            getDialog().setCanceledOnTouchOutside(true);
        }
        ListView listView = (ListView) view.findViewById(R.id.list_notification_category);
        listView.setAdapter(new AdapterDialogFragmentNotification(getActivity(), CATEGORY_LIST, dialogFragmmentListener));
        view.findViewById(R.id.button_notification_category_done).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        return view;
    }
}
