/*
 * Shows the signed-in user's profile inside HomeActivity. On each resume it registers with the
 * shared MyAccountObserver and then asks APIManager for the account; on pause it unregisters. The
 * reply arrives through update, which keeps the model and fills the fields and photo. The edit
 * button works only once a reply has been kept, and hands that model and the shown bitmap to
 * FragmentProfileEdit through a fragment replace that goes on the back stack.
 */
package com.brisarix.Lukes.Profile;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.brisarix.Lukes.Constants.AppConstant;
import com.brisarix.Lukes.Home.HomeActivity;
import com.brisarix.Lukes.Managers.APIManager;
import com.brisarix.Lukes.Model.MyAccountModel;
import com.brisarix.Lukes.Observer.MyAccountObserver;
import com.brisarix.Lukes.R;
import com.brisarix.Lukes.Utility.CircleImageView;
import com.brisarix.Lukes.Utility.Utility;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.Observable;
import java.util.Observer;

/**
 * My profile screen hosted in HomeActivity. The account is loaded from Myaccount each time the
 * screen resumes, so edits made on FragmentProfileEdit show on return. The edit button opens
 * FragmentProfileEdit with the loaded profile and photo.
 */
public class FragmentProfile extends Fragment implements Observer {

    /**
     * Set once in onCreateView and never cleared; update ignores notifications while it is still
     * null.
     */
    View view;
    FirebaseAnalytics mFirebaseAnalytics;
    ImageView profile_image;
    TextView profile_full_name, profile_member_since, profile_email, profile_phone, profile_gender,
            profile_birth_date, profile_address, profile_loyalty_number;
    Button profile_edit;
    /**
     * Shown until a photo is loaded; it is never passed on as the user's photo.
     */
    Drawable noPhotoDrawable;
    /**
     * The last profile received. It stays null until the first reply, and the edit button does
     * nothing before then.
     */
    MyAccountModel myAccountModel;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // attachToRoot is false because the fragment manager adds the view to the container
        // itself.
        view = inflater.inflate(R.layout.fragment_profile, container, false);
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(getActivity());
        mFirebaseAnalytics.logEvent("MyProfile", new Bundle());
        Utility.deepChangeTextColor((ViewGroup) view);

        profile_image = (ImageView) view.findViewById(R.id.profile_image);
        // The exact instance is kept so openEditProfile can tell the placeholder apart from a
        // downloaded photo by reference.
        noPhotoDrawable = Utility.setDrawable(getContext(), R.drawable.add_photo, AppConstant.themeColor);
        profile_image.setImageDrawable(noPhotoDrawable);
        profile_full_name = (TextView) view.findViewById(R.id.profile_full_name);
        profile_member_since = (TextView) view.findViewById(R.id.profile_member_since);
        profile_email = (TextView) view.findViewById(R.id.profile_email);
        profile_phone = (TextView) view.findViewById(R.id.profile_phone);
        profile_gender = (TextView) view.findViewById(R.id.profile_gender);
        profile_birth_date = (TextView) view.findViewById(R.id.profile_birth_date);
        profile_address = (TextView) view.findViewById(R.id.profile_address);
        profile_loyalty_number = (TextView) view.findViewById(R.id.profile_loyalty_number);

        // Loyalty UI is shown only when IsFrequentShopper is exactly "1", as on the edit screen.
        if (AppConstant.IsFrequentShopper.equals("1")) {
            ((LinearLayout) view.findViewById(R.id.layout_profile_loyalty)).setVisibility(View.VISIBLE);
        } else {
            ((LinearLayout) view.findViewById(R.id.layout_profile_loyalty)).setVisibility(View.GONE);
        }

        profile_edit = (Button) view.findViewById(R.id.profile_edit);
        profile_edit.setTextColor(AppConstant.mainTextColor_parsed);
        // The button background is the shared button shape with its solid part tinted in the theme
        // color.
        profile_edit.setBackgroundDrawable(Utility.setXmlDrawable(getActivity(), R.drawable.button, R.id.button_shape_solid, AppConstant.themeColor_parsed));
        profile_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks before the first successful reply are dropped, since openEditProfile
                // reads fields of myAccountModel.
                if (myAccountModel != null) {
                    openEditProfile();
                }
            }
        });

        // Changes header views that belong to the activity, not to this fragment's view.
        setPageName();
        ((HomeActivity) getActivity()).showFooterBack();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The observer is added before the request, because a notification raised before
        // addObserver would never reach this fragment.
        addObserver();
        makeCallToMyAccountAPI();
    }

    @Override
    public void onPause() {
        // Removing this fragment stops the shared Observable from calling a paused fragment and
        // from keeping a reference to it.
        deleteObserver();
        super.onPause();
    }

    private void addObserver() {
        MyAccountObserver.getSharedInstance().addObserver(this);
    }

    public void deleteObserver() {
        MyAccountObserver.getSharedInstance().deleteObserver(this);
    }

    private void makeCallToMyAccountAPI() {
        // When offline only a toast is shown and nothing is requested, so the fields keep whatever
        // they showed before.
        if (!Utility.isNetworkConnected(getActivity())) {
            Toast.makeText(getActivity(), "Internet connection is required.", Toast.LENGTH_LONG).show();
        } else {
            MyAccountModel model = getMyAccountStatus();
            APIManager.getSharedInstance().makeMyAccountAPIRequest(getActivity(), model, AppConstant.STATIC_KEY.PROFILE_SCREEN.getKey());
        }
    }

    /**
     * Only StoreId and UserId are filled; the rest of the request model keeps its defaults.
     */
    private MyAccountModel getMyAccountStatus() {
        MyAccountModel model = new MyAccountModel();
        model.StoreId = AppConstant.StoreId;
        model.UserId = AppConstant.UserId;
        return model;
    }

    public void setPageName() {
        ((TextView) getActivity().findViewById(R.id.header_logo)).setText(R.string.app_name_home);
        ((TextView) getActivity().findViewById(R.id.header_logo)).setVisibility(View.GONE);
        ((TextView) getActivity().findViewById(R.id.page_name)).setVisibility(View.VISIBLE);
        ((TextView) getActivity().findViewById(R.id.page_name)).setText(R.string.page_profile);
    }

    @Override
    public void update(Observable observable, Object data) {
        // The instanceof check keeps notifications from any other Observable from being cast to
        // MyAccountModel.
        if (!(observable instanceof MyAccountObserver) || view == null) {
            return;
        }
        // A null payload counts as a failed request; the earlier myAccountModel and the shown
        // fields are kept.
        if (data == null) {
            Utility.ShowToast("OOPS!! Some Problem Occured. Try Again.", getActivity());
            return;
        }
        myAccountModel = (MyAccountModel) data;
        setProfileData(myAccountModel);
    }

    /**
     * Blank values show as empty text. The address lines are joined as "Address, Address2" then
     * "City, State ZipCode", leaving out the blank parts.
     */
    private void setProfileData(MyAccountModel model) {
        // Trimming after the join drops the space when a part is blank, e.g. FirstName "Jo" and
        // LastName null give "Jo".
        profile_full_name.setText((text(model.FirstName) + " " + text(model.LastName)).trim());
        if (text(model.MemberSince).length() > 0) {
            profile_member_since.setText("Member since " + text(model.MemberSince));
        } else {
            profile_member_since.setText("");
        }
        profile_email.setText(text(model.EmailID));
        String phone = text(model.ContactNo);
        // A number that already starts with "(" is taken as formatted and shown as it is.
        if (phone.length() > 0 && !phone.startsWith("(")) {
            phone = Utility.formatPhoneNumber(phone);
        }
        profile_phone.setText(phone);
        profile_gender.setText(text(model.Gender));
        // Only a non-blank date is parsed; a blank one clears the field instead.
        if (text(model.DateOfBirth).length() > 0) {
            profile_birth_date.setText(Utility.parseDateToMMddyyyyProfile(model.DateOfBirth));
        } else {
            profile_birth_date.setText("");
        }

        // Worked example: Address "A1", Address2 blank, City "C", State "S", ZipCode blank gives
        // street "A1", stateZip "S", cityLine "C, S", and the field shows "A1" and "C, S" on two
        // lines.
        String street = joinParts(", ", text(model.Address), text(model.Address2));
        String stateZip = joinParts(" ", text(model.State), text(model.ZipCode));
        String cityLine = joinParts(", ", text(model.City), stateZip);
        profile_address.setText(joinParts("\n", street, cityLine));

        profile_loyalty_number.setText(text(model.UserLoyalityCardNo));

        // With no image URL nothing is loaded, so the view keeps the placeholder or the photo
        // shown before.
        if (text(model.UserImage).length() > 0) {
            CircleImageView.setBitmapInImageViewFromURL(profile_image, model.UserImage.trim(), 0, 0,
                    Utility.dpToPx(120, getContext()), true, getActivity());
        }
    }

    private String text(String value) {
        // The literal string "null", in any letter case, is treated as blank, the same as a null
        // reference.
        return value == null || value.equalsIgnoreCase("null") ? "" : value.trim();
    }

    private String joinParts(String separator, String first, String second) {
        // If both parts are blank the result is "", so no stray separator is shown.
        if (first.length() == 0) {
            return second;
        }
        if (second.length() == 0) {
            return first;
        }
        return first + separator + second;
    }

    /**
     * Passes the profile under model_EditProfile and the shown photo, if one was loaded, under
     * model_UploadImage, as FragmentProfileEdit reads them.
     */
    private void openEditProfile() {
        Bundle bundle = new Bundle();
        bundle.putParcelable(getResources().getString(R.string.model_EditProfile), myAccountModel);
        Bitmap photo = null;
        Drawable drawable = profile_image.getDrawable();
        // A bitmap is passed only when the profile has an image URL and the view no longer holds
        // the placeholder instance.
        if (text(myAccountModel.UserImage).length() > 0 && drawable != noPhotoDrawable && drawable instanceof BitmapDrawable) {
            photo = ((BitmapDrawable) drawable).getBitmap();
        }
        // null is stored when no photo was taken, so the key is still present in the arguments.
        bundle.putParcelable(getResources().getString(R.string.model_UploadImage), photo);
        FragmentProfileEdit fragmentProfileEdit = new FragmentProfileEdit();
        fragmentProfileEdit.setArguments(bundle);
        replace_fragment(fragmentProfileEdit);
    }

    /**
     * The class name is used as the tag. Nothing is added while a fragment of that class is
     * still in the manager. The replace goes on the back stack, so back returns here.
     */
    public void replace_fragment(Fragment someFragment) {
        // Uses the class name as the tag, so a second click while the edit screen is still in the
        // manager adds nothing.
        if (getFragmentManager().findFragmentByTag(someFragment.getClass().getName()) == null && !someFragment.isVisible()) {
            FragmentManager fm = getFragmentManager();
            FragmentTransaction ft = fm.beginTransaction();
            ft.setCustomAnimations(R.anim.enter, R.anim.exit, R.anim.pop_enter, R.anim.pop_exit);
            ft.replace(R.id.frame_layout, someFragment, someFragment.getClass().getName());
            // With a null back stack name, pressing back pops this replace and shows the profile
            // again, which resumes it and reloads the account.
            ft.addToBackStack(null);
            ft.commit();
        }
    }
}
