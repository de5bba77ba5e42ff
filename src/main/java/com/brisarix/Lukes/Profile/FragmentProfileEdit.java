/*
 * Provides the profile edit screen: it fills a form from the account model passed in the
 * arguments, validates it, and sends it through APIManager, with a picture picked from the gallery
 * or camera, cropped, JPEG-encoded, Base64-encoded and uploaded beforehand. Server answers arrive
 * later through three shared Observable singletons that this fragment joins in onCreateView and
 * leaves in onDestroyView, and update() branches on which one fired. The Find me button connects a
 * static GoogleApiClient whose last known location, or a fix broadcast by FusedLocationService
 * after a permission grant, is reverse-geocoded through LocationAddress into GeocoderHandler.
 * GeocoderHandler then offers the address to the user. State shared across these paths lives in
 * fields such as address, imagePath, imageSelected, IsProfileUpdated and outputFileUri, and
 * onCreate must build the client before the button that connects it is wired.
 */
package com.brisarix.Lukes.Profile;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.location.Address;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.graphics.BitmapCompat;
import android.text.InputFilter;
import android.text.Spanned;
import android.util.Base64;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.brisarix.Lukes.Constants.AppConstant;
import com.brisarix.Lukes.Delivery.AdapterSpinnerList;
import com.brisarix.Lukes.Delivery.OnOptionSelectCallback;
import com.brisarix.Lukes.Home.HomeActivity;
import com.brisarix.Lukes.Login.TermsConditionActivity;
import com.brisarix.Lukes.Managers.APIManager;
import com.brisarix.Lukes.Model.AddressValidatorModel;
import com.brisarix.Lukes.Model.EditProfilelModel;
import com.brisarix.Lukes.Model.MyAccountModel;
import com.brisarix.Lukes.Model.UploadImageModel;
import com.brisarix.Lukes.Observer.AddressValidatorEditProfileObserver;
import com.brisarix.Lukes.Observer.EditProfileObserver;
import com.brisarix.Lukes.Observer.UploadImageObserver;
import com.brisarix.Lukes.R;
import com.brisarix.Lukes.Utility.CircleImageView;
import com.brisarix.Lukes.Utility.FusedLocationService;
import com.brisarix.Lukes.Utility.Utility;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.theartofdev.edmodo.cropper.CropImage;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.Observable;
import java.util.Observer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One instance serves as the Observer for API results, as the connection and failure listener for
 * the location client, and as the LocationListener for its updates.
 */
public class FragmentProfileEdit extends Fragment implements Observer, GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener, LocationListener {

    /**
     * The order matters: onRequestPermissionsResult reads grantResults[0] as the coarse result and
     * grantResults[1] as the fine one.
     */
    String[] perms = {"android.permission.ACCESS_COARSE_LOCATION",
            "android.permission.ACCESS_FINE_LOCATION"};
    /**
     * The switch in onRequestPermissionsResult matches the literal 200, so a change here must be
     * made there as well.
     */
    int permsRequestCode = 200;
    /**
     * Holds 0 or 1. It is set to 1 when the arguments carry a model. While it is 0,
     * checkValidation requires an uploaded picture first. It is rewritten before each edit request
     * and sent as a string.
     */
    int IsProfileUpdated = 0;
    FirebaseAnalytics mFirebaseAnalytics;
    View view;
    TextView profile_Lname, profile_name, profile_dob, delivery_address, delivery_apartment, delivery_city,
            delivery_zip, contact_email, profile_loyalty_value, add_photo_label;
    TextView datePicker;
    TextView terms_and_cond;
    Spinner profile_spin_gender, delivery_state;
    EditText contact_phone;
    /**
     * Account model read from the arguments; it may be null, in which case the form starts empty.
     */
    MyAccountModel value;
    /**
     * Last reverse-geocoded result. Each Find me tap clears it, GeocoderHandler sets it, and the
     * option callback reads it when the user accepts.
     */
    Address address;
    AppLocationService appLocationService;
    OnOptionSelectCallback onOptionSelectCallback;
    private ImageView bg_profile;
    /**
     * File URI the camera writes into. It is kept in the saved state so it survives the activity
     * being recreated while the camera app is in front.
     */
    private Uri outputFileUri;
    private int SELECT_PICTURE = 0;
    /**
     * JPEG bytes of the cropped photo; onActivityResult fills it just before upLoadImage encodes
     * it.
     */
    private byte[] byteArray = null;
    /**
     * Server-side picture path. It starts as value.UserImage, is replaced by the Path of a
     * successful upload, and is sent with the edit request.
     */
    private String imagePath = null;
    /**
     * Becomes true only when the server confirms an upload, not when a photo is merely picked.
     */
    private boolean imageSelected = false;
    int contactLen = 0;
    /**
     * Index 0 is a placeholder. checkValidation rejects position 0, and onCreateView maps "male"
     * to 1 and "female" to 2, so the order must stay as it is.
     */
    String[] genderArray = new String[]{"Gender*", "Male", "Female"};

    /**
     * Request codes matched in onActivityResult. They are tested after CropImage's code, so a
     * value equal to that code would send the result down the crop branch.
     */
    private int GALLERY = 0, CAMERA = 1;

    /**
     * Static, so every instance shares one client; each onCreate and each failed connection
     * replaces it with a new, unconnected one.
     */
    private static GoogleApiClient mGoogleApiClient;
    private static Location mLastLocation;
    private static LocationRequest mLocationRequest;
    /**
     * UPDATE_INTERVAL = 5 * 1000 = 5000 ms and FATEST_INTERVAL = 2 * 1000 = 2000 ms, which
     * createLocationRequest passes to the LocationRequest.
     */
    private static int MILLIS_PER_SECOND = 1000;

    // Request for location update interval
    private static int UPDATE_INTERVAL = 5 * MILLIS_PER_SECOND;

    // fastest request for location update interval
    private static int FATEST_INTERVAL = 2 * MILLIS_PER_SECOND;

    // displacement
    private static int DISPLACEMENT = 1;

    /**
     * 60 * 60 * 1000 = 3,600,000 ms, one hour.
     */
    private static int INTERVEL = 60 * 60 * MILLIS_PER_SECOND;

    public static String PROFILE_IMAGE_PATH = "profile_image_path";
    /**
     * String forms of the last known latitude and longitude, stored in onConnected.
     */
    private static String lat;
    private static String lon;

    /**
     * The client is built here, before onCreateView, because the Find me listener and
     * releaseLocationClient dereference mGoogleApiClient. A camera URI saved before recreation is
     * restored here as well.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        buildGoogleApiClient();
        if (savedInstanceState != null) {
            outputFileUri = savedInstanceState.getParcelable("output_file_uri");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Same key that onCreate reads back.
        outState.putParcelable("output_file_uri", outputFileUri);
    }

    /**
     * Inflates the layout and fills the form from the arguments. It then installs the phone
     * formatter and wires the date, save, photo and Find me controls. Observers and the location
     * receiver are registered on each view creation, paired with onDestroyView.
     */
    @SuppressLint("NewApi")
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        view = inflater.inflate(R.layout.fragment_profile_edit, container, false);
        Utility.deepChangeTextColor((ViewGroup) view);
        setPageName();
        addObserver();
        // Registered for each created view and unregistered in onDestroyView.
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(locationBroadCast, new IntentFilter(FusedLocationService.ACTION_LOCATION_BROADCAST));
        // Change Background Drawable

        Drawable layout_profile_back = Utility.setXmlDrawable(getActivity(), R.drawable.layout_background, R.id.layout_shape_solid, AppConstant.backgroundColor_parsed);
        // setBackground exists from API 16 (Jelly Bean) on; older devices use
        // setBackgroundDrawable.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
            ((LinearLayout) view.findViewById(R.id.layout_profile_image_background_edit)).setBackground(layout_profile_back);
        else
            ((LinearLayout) view.findViewById(R.id.layout_profile_image_background_edit)).setBackgroundDrawable(layout_profile_back);

        appLocationService = new AppLocationService(
                getActivity());

        bg_profile = (ImageView) view.findViewById(R.id.bg_profile_edit);

        // The tinted add_photo placeholder stays until a cropped picture or the picture passed in
        // the arguments replaces it.
        bg_profile.setImageDrawable(Utility.setDrawable(getContext(), R.drawable.add_photo, AppConstant.themeColor));

        profile_name = (TextView) view.findViewById(R.id.profile_name);
        profile_Lname = (TextView) view.findViewById(R.id.profile_name_last);
        profile_spin_gender = (Spinner) view.findViewById(R.id.profile_spin_gender);
        terms_and_cond = (TextView) view.findViewById(R.id.terms_and_cond);
        // Uses the spinner_row layout, and the placeholder at position 0 is selected first.
        ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter<String>(getActivity(), R.layout.spinner_row, genderArray);
        profile_spin_gender.setAdapter(spinnerArrayAdapter);
        profile_spin_gender.setSelection(0);
        profile_spin_gender.setSelected(true);
        profile_spin_gender.setGravity(Gravity.CENTER);

        profile_dob = (TextView) view.findViewById(R.id.profile_dob);
        delivery_address = (TextView) view.findViewById(R.id.delivery_address);
        delivery_apartment = (TextView) view.findViewById(R.id.delivery_apartment);
        delivery_city = (TextView) view.findViewById(R.id.delivery_city);
        delivery_state = (Spinner) view.findViewById(R.id.delivery_state);
        add_photo_label = (TextView) view.findViewById(R.id.text_add_photo);
        add_photo_label.setTextColor(AppConstant.mainTextColor_parsed);
        terms_and_cond.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(getContext(), TermsConditionActivity.class);
                startActivity(i);
            }
        });
        // The loyalty strip shows only when IsFrequentShopper is exactly "1"; the same test at the
        // later check hides the card number text.
        if (AppConstant.IsFrequentShopper.equals("1")) {
            ((LinearLayout) view.findViewById(R.id.layout_loyalty_strip)).setVisibility(View.VISIBLE);
        } else {
            ((LinearLayout) view.findViewById(R.id.layout_loyalty_strip)).setVisibility(View.GONE);
        }
        // set dropdown height
        try {
            // Reflection reaches Spinner's private mPopup so the state dropdown can be capped at
            // 300 px. If the field is missing, or the popup is not a ListPopupWindow, the caught
            // exceptions leave the default height in place.
            Field popup = Spinner.class.getDeclaredField("mPopup");
            popup.setAccessible(true);

            // Get private mPopup member variable and try cast to ListPopupWindow
            android.widget.ListPopupWindow popupWindow = (android.widget.ListPopupWindow) popup.get(delivery_state);

            popupWindow.setHeight(300);
        } catch (NoClassDefFoundError | ClassCastException | NoSuchFieldException | IllegalAccessException e) {
            // silently fail...
        }
        // Position 0 of statesArray counts as "no state" in checkValidation and in
        // getEditProfileStatus.
        delivery_state.setAdapter(new AdapterSpinnerList(getActivity(), AppConstant.statesArray));
        delivery_zip = (TextView) view.findViewById(R.id.delivery_zip);
        contact_phone = (EditText) view.findViewById(R.id.contact_phone);
        contact_email = (TextView) view.findViewById(R.id.contact_email);
        contact_email.setTextColor(getResources().getColor(R.color.ash_opacity));
        profile_loyalty_value = (TextView) view.findViewById(R.id.profile_loyalty_value);
        // getArguments() is dereferenced, so the fragment must be created with arguments; both
        // entries are keyed by string resources.
        value = getArguments().getParcelable(getActivity().getResources().getString(R.string.model_EditProfile));
        Bitmap imageBitmap = getArguments().getParcelable(getActivity().getResources().getString(R.string.model_UploadImage));
        if (value != null) {
            imagePath = value.UserImage;
            profile_name.setText(value.FirstName);
            profile_Lname.setText(value.LastName);
            // DateOfBirth is trimmed without a null check, so a model passed in must carry a
            // non-null date, possibly empty.
            if (value.DateOfBirth.trim().length() > 0)
                profile_dob.setText(Utility.parseDateToMMddyyyyProfile(value.DateOfBirth));
            delivery_address.setText(value.Address);
            delivery_apartment.setText(value.Address2);
            delivery_city.setText(value.City);
            // The match ignores case; any other value leaves the placeholder selected, so
            // validation will ask for a gender.
            if (value.Gender != null && value.Gender.equalsIgnoreCase("male")) {
                profile_spin_gender.setSelection(1);
            } else if (value.Gender != null && value.Gender.equalsIgnoreCase("female")) {
                profile_spin_gender.setSelection(2);
            }
            // The state is selected by its position in statesArray, so the stored name must equal
            // an entry exactly.
            delivery_state.setSelection(Arrays.asList(AppConstant.statesArray).indexOf(value.State));
            delivery_zip.setText(value.ZipCode);
            if (value.ContactNo != null && value.ContactNo.trim().length() > 0) {
                // A number that already starts with "(" is taken as formatted; any other number
                // goes through Utility.formatPhoneNumber.
                if (value.ContactNo.startsWith("(")) {
                    contact_phone.setText(value.ContactNo);
                } else {
                    contact_phone.setText(Utility.formatPhoneNumber(value.ContactNo));
                }
            }

            // The bitmap from the arguments is shown only when the model names a picture.
            if (value.UserImage.length() > 0)
                bg_profile.setImageBitmap(imageBitmap);

            contact_email.setText(value.EmailID);
            profile_loyalty_value.setText(value.UserLoyalityCardNo);
            // Marks an existing profile so it can be saved without uploading a new picture.
            IsProfileUpdated = 1;
        }


        if (AppConstant.IsFrequentShopper.equals("1")) {
            profile_loyalty_value.setVisibility(View.VISIBLE);
        } else {
            profile_loyalty_value.setVisibility(View.GONE);
        }
        // Formats the phone number as "(xxx) xxx-xxxx" while typing
        InputFilter filter = new InputFilter() {
            // Decides from the field's current length what to insert. Typing 5,5,5,1,2,3,4,5,6,7
            // into an empty field gives "(5", "(55", "(555", "(555) 1" (length 4 adds ") "),
            // "(555) 12", "(555) 123", "(555) 123-4" (length 9 adds "-"), and so on up to "(555)
            // 123-4567".
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                // "(xxx) xxx-xxxx" is 14 characters, so an insertion at position 14 or later is
                // dropped, which caps the field.
                if (dstart > 13) {
                    return "";
                }
                // Deletions arrive with an empty source, skip every branch and reach the final
                // return, so they go through unchanged.
                if (source.length() > 0) {

                    // Only the first character is tested; a non-digit there rejects the whole
                    // insertion.
                    if (!Character.isDigit(source.charAt(0))) {
                        return "";
                    }
                    // A multi-character insertion is cut to its last character: the split after
                    // each character turns pasting "123" into inserting "3".
                    if (source.toString().length() > 1) {
                        String s = source.toString();
                        char[] ch = s.toCharArray();
                        String[] chop = s.split("(?<=.)");
                        source = chop[chop.length - 1];

                    }
                    // The branches test the text already in the field, not dest or dstart, so the
                    // separators assume typing at the end.
                    if (contact_phone.getText().toString().length() < 1) {
                        return "(" + source;
                    } else if (contact_phone.getText().toString().length() > 1 && contact_phone.getText().toString().length() <= 3) {
                        return source;
                    } else if (contact_phone.getText().toString().length() > 3 && contact_phone.getText().toString().length() <= 6) {

                        // ") " is added only once; a later insertion in the 4–6 range appends the
                        // digit as it is.
                        boolean ispresent = dest.toString().contains(") ");
                        if (ispresent) {
                            return source;
                        } else {
                            return ") " + source;

                        }
                    } else if (contact_phone.getText().toString().length() > 6 && contact_phone.getText().toString().length() <= 8) {
                        return source;

                    } else if (contact_phone.getText().toString().length() > 8) {
                        // The same rule holds for the dash: it is added at most once, once the
                        // text is longer than 8 characters.
                        boolean ispresent = dest.toString().contains("-");
                        if (ispresent) {
                            return source;
                        } else {
                            return "-" + source;
                        }
                    }


                }
                return source;
            }
        };
        contact_phone.setFilters(new InputFilter[]{filter});

        // Same view as profile_dob, so the date picker and validation share one TextView.
        datePicker = (TextView) view.findViewById(R.id.profile_dob);
        datePicker.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utility.showDate(getActivity(), datePicker, "", true, null, 0);
            }
        });

        Button save = (Button) view.findViewById(R.id.profile_save);
        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The analytics event is logged on every Save tap, before validation, so rejected
                // attempts are counted too.
                mFirebaseAnalytics = FirebaseAnalytics.getInstance(getActivity());
                Bundle params = new Bundle();
                mFirebaseAnalytics.logEvent("UserProfile", params);
                // checkValidation shows its own toast on the first failing rule; the request is
                // sent only when it returns true.
                if (checkValidation()) {
                    Utility.HideKeyboard(getActivity());
                    makeCallToEditProfileAPI(value);
                }
            }
        });
        bg_profile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Item 0 opens the gallery and item 1 the camera; the dialog's onClick branches on
                // these positions.
                CharSequence items[] = new CharSequence[]{"Choose Existing Photo", "Take New Photo"};
                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                builder.setTitle("Pick a photo");

                builder.setItems(items, new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int item) {
                        if (item == 0) {
                            Intent intent = new Intent();
                            File file = new File(Environment.getExternalStorageDirectory(),
                                    "whishey.jpg");
                            outputFileUri = null;
                            // The gallery result is read from the returned intent's data, not from
                            // this URI.
                            outputFileUri = Uri.fromFile(file);

                            intent.setType("image/*");
                            intent.setAction(Intent.ACTION_GET_CONTENT);
                            // The result goes to onActivityResult under GALLERY, where the picked
                            // image is copied into MediaStore and sent to the cropper.
                            startActivityForResult(Intent.createChooser(intent,
                                    "Select Picture"), GALLERY);
                        } else if (item == 1) {
                            TakePhoto();
                        }
                    }
                });

                final AlertDialog alert = builder.create();
                alert.show();
            }
        });
        // Must run after view is assigned, because it finds the Find me button inside it.
        HandleFindMe();
        ((HomeActivity) getActivity()).showFooterBack();
        return view;
    }

    /**
     * Builds the callback for the address confirmation dialog and wires the Find me button. Each
     * tap clears address, then either connects the client (permissions granted and providers on),
     * opens the settings prompt, or requests permissions.
     */
    public void HandleFindMe() {
        onOptionSelectCallback = new OnOptionSelectCallback() {
            @Override
            public void onSelectCall(String opName) {
                // Updates stop and the client disconnects whatever the answer is, so the next tap
                // starts a fresh connection. A fix from FusedLocationService comes without this
                // client being connected, and then there are no updates to stop.
                releaseLocationClient();
                // Only the option name "FindYes" fills the form; any other answer leaves the
                // fields as they are.
                if (opName.equalsIgnoreCase("FindYes")) {
                    if (address == null) {
                        Utility.ShowToast("Unable to find the location.", getActivity());
                    } else {

                        delivery_apartment.setText("");
                        delivery_address.setText(address.getSubThoroughfare() + " " + address.getThoroughfare());
                        delivery_city.setText(address.getLocality());
                        // The geocoder's admin area is mapped through getStatesHashMap to a
                        // spinner entry, and that entry's position in statesArray is selected.
                        String state = AppConstant.getStatesHashMap().get(address.getAdminArea());
                        delivery_state.setSelection(Arrays.asList(AppConstant.statesArray).indexOf(state));
                        delivery_zip.setText((address.getPostalCode()));
                    }

                }
            }
        };
        Button find_me = (Button) view.findViewById(R.id.find_me);
        find_me.setPadding(0, 0, 0, 0);
        find_me.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cleared first so that a result from an earlier tap cannot be applied to this
                // one.
                address = null;
                // On devices below API 23, hasPermission returns true, so only the provider check
                // applies there.
                if (hasPermission(perms[0]) &&
                        hasPermission(perms[1]))
                    if (canGetLocation()) {
                        mGoogleApiClient.connect();
                    } else {
                        showSettingsAlert();
                    }
                else {
                    Log.d("PERMISSIOM", "DENIED");
                    // Asks for both; onRequestPermissionsResult starts the location service.
                    requestPermissions(perms, permsRequestCode);
                }
            }
        });
    }

    /**
     * Returns true only when both the GPS and the network providers are enabled. An exception from
     * either query leaves that flag false, so it counts as disabled.
     */
    public boolean canGetLocation() {

        LocationManager lm = null;
        boolean gps_enabled = false, network_enabled = false;
        if (lm == null) {
            lm = (LocationManager) getActivity().getSystemService(Context.LOCATION_SERVICE);
        }
        try {
            gps_enabled = lm.isProviderEnabled(LocationManager.GPS_PROVIDER);
        } catch (Exception ex) {
        }
        try {
            network_enabled = lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        } catch (Exception ex) {
        }
        if (!gps_enabled || !network_enabled){
            return false;
        }
        else{
            return true;
        }
    }

    /**
     * Offers to open the system location source settings. Nothing resumes on return, so the user
     * taps Find me again.
     */
    public void showSettingsAlert() {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(getActivity());
        alertDialog.setTitle("SETTINGS");
        alertDialog.setMessage("Enable Location Provider! Go to settings menu?");
        alertDialog.setPositiveButton("Settings",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(
                                Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                        getActivity().startActivity(intent);
                    }
                });
        alertDialog.setNegativeButton("Cancel",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                });

        alertDialog.show();
    }

    /**
     * Handles the fix that FusedLocationService broadcasts after a permission grant. Missing
     * extras default to 0.0. It starts reverse geocoding into GeocoderHandler and stops the
     * service, so one fix is used per start.
     */
    BroadcastReceiver locationBroadCast = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            double latitude = intent.getDoubleExtra("extra_latitude", 0.0);
            double longitude = intent.getDoubleExtra("extra_longitude", 0.0);


            LocationAddress locationAddress = new LocationAddress();
            locationAddress.getAddressFromLocation(latitude, longitude,
                    getActivity().getApplicationContext(), new GeocoderHandler());
            context.stopService(new Intent(context, FusedLocationService.class));
        }
    };

    /**
     * Receives the reverse-geocoding result. what == 1 carries an Address under the key "address";
     * any other code clears address. A null result disconnects the client and toasts, and a found
     * address is shown in a YES/NO dialog whose answer goes to onOptionSelectCallback.
     */
    private class GeocoderHandler extends Handler {
        @Override
        public void handleMessage(Message message) {
            switch (message.what) {
                case 1:
                    Bundle bundle = message.getData();
                    address = bundle.getParcelable("address");
                    break;
                default:
                    address = null;
            }
            if (address == null) {
                releaseLocationClient();
                Utility.ShowToast("Unable to find the location.", getActivity());
            } else {
                // The dialog text joins house number, street, city, state and postal code from the
                // Address.
                Utility.showCallbackAlertDialog(getActivity(), "Your Location", address.getSubThoroughfare() + " " + address.getThoroughfare() + ", " + address.getLocality() + ", " + address.getAdminArea() + " " + address.getPostalCode(), "Do you want to Keep this address as your profile address?", 0, "YES", "NO", false, "FIND_ME_PROFILE", onOptionSelectCallback);
            }
        }
    }

    /**
     * The client is released here as well, so location updates stop along with the fragment; since
     * the client is static, this disconnects the shared one.
     */
    @Override
    public void onDestroy() {

        super.onDestroy();
        Utility.HideKeyboard(getActivity());
        releaseLocationClient();

    }

    /**
     * Returns true only when every rule passes, and shows a toast for the first rule that fails.
     * Names, gender and date are always required. The address fields are all-or-nothing, and phone
     * and email are checked in both branches.
     */
    public boolean checkValidation() {
        boolean fieldsFilled = false;
        boolean validZip = false;
        // A profile without earlier data (IsProfileUpdated 0) can be saved only after a picture
        // has been uploaded.
        if (IsProfileUpdated == 0) {
            if (!imageSelected) {
                Toast.makeText(getContext(), "Select profile picture to continue", Toast.LENGTH_SHORT).show();
                return fieldsFilled;
            }
        }
        if (profile_name.getText().toString().trim().length() == 0) {
            Utility.ShowToast("First name required.", getActivity());
        } else if (profile_Lname.getText().toString().trim().length() == 0) {
            Utility.ShowToast("Last name required.", getActivity());
        } else if (profile_spin_gender.getSelectedItemPosition() == 0) {
            Utility.ShowToast("Select Gender", getActivity());
        } else if (profile_dob.getText().length() <= 0) {
            Utility.ShowToast("Date of Birth is required.", getActivity());
        } else if ((delivery_address.getText().toString().length() > 0)
                || (delivery_city.getText().toString().trim().length() > 0)
                || (delivery_state.getSelectedItemPosition()>0)
                || (delivery_zip.getText().toString().trim().length() > 0)) {
            // Once any address field is filled, the whole address is required
            if (delivery_address.getText().toString().trim().length() == 0) {
                Utility.ShowToast("Address is required.", getActivity());
            } else if (delivery_city.getText().toString().trim().length() <= 0) {
                Utility.ShowToast("City is required.", getActivity());
            } else if (delivery_state.getSelectedItemPosition() == 0) {
                Utility.ShowToast("State is required.", getActivity());
            } else if (delivery_zip.getText().toString().trim().length() == 0) {
                Utility.ShowToast("Zip code is required.", getActivity());
            } else if (delivery_zip.getText().toString().trim().length() < 5 || delivery_zip.getText().toString().trim().length() > 5) {
                Utility.ShowToast("Zip code must be 5 digits.", getActivity());
            } else {
                validZip = true;
                fieldsFilled = true;
            }

            // fieldsFilled is reset and set again only if the contact checks pass, so the address
            // branch ends with the same phone and email rules as the other branch.
            if (validZip && fieldsFilled) {
                fieldsFilled = false;
                if (contact_phone.getText().toString().trim().length() == 0) {
                    Utility.ShowToast("Phone number is required.", getActivity());
                } else if (Utility.stripNonDigits(contact_phone.getText().toString()).length() < 10) {
                    Utility.ShowToast("Phone number must be 10 digit.", getActivity());
                } else if (!Utility.isValidEmail(contact_email.getText())) {
                    Utility.ShowToast("Please enter a valid Email id!", getActivity());
                } else {

                    fieldsFilled = true;
                }
            }
        } else {
            if (contact_phone.getText().toString().trim().length() == 0) {
                Utility.ShowToast("Phone number is required.", getActivity());
            } else if (Utility.stripNonDigits(contact_phone.getText().toString()).length() < 10) {
                Utility.ShowToast("Phone number must be 10 digit.", getActivity());
            } else if (!Utility.isValidEmail(contact_email.getText())) {
                Utility.ShowToast("Please enter a valid Email id!", getActivity());
            } else {

                fieldsFilled = true;
            }
        }


        return fieldsFilled;
    }

    /**
     * Base64-encodes byteArray, which must already be set, and sends the upload request when
     * online. Base64.DEFAULT inserts line breaks into the encoded text.
     */
    void upLoadImage() {
        if (Utility.isNetworkConnected(this.getActivity())) {
            String image = Base64.encodeToString(byteArray, Base64.DEFAULT);
            Log.d("IMAGE DATA", image);
            System.out.println(image);
            JSONObject newObj = new JSONObject();
            JSONArray array = new JSONArray();
            try {

                JSONObject obj = new JSONObject();
                obj.put("AuthenticationId", AppConstant.UserId);
                obj.put("UserImage", image);
                array.put(obj);

            } catch (JSONException e) {
                e.printStackTrace();
            }
            try {
                newObj.put("items", array);

                String json = "txtjson=" + newObj.toString();
                // The Base64 string goes to makeCallToUploadImageAPI, and the answer arrives later
                // in update() through UploadImageObserver.
                makeCallToUploadImageAPI(image);


            } catch (JSONException e) {
                e.printStackTrace();
            } catch (OutOfMemoryError e) {
                e.printStackTrace();
                Utility.ShowToast("Image size is too big.", getActivity());
            }
        } else {
            Utility.ShowToast("No Internet Connectivity Found", getActivity());

        }
    }

    /**
     * Connectivity is checked again here because this method can be reached on its own.
     */
    private void makeCallToUploadImageAPI(String image) {
        if (!Utility.isNetworkConnected(getActivity())) {
            Toast.makeText(getActivity(), "Internet connection is required.", Toast.LENGTH_LONG).show();
        } else {
            UploadImageModel model = getUploadImageStatus(image);
            APIManager.getSharedInstance().makeUploadImageAPIRequest(getActivity(), model);
        }
    }

    /**
     * The request carries only the user id and the Base64 picture.
     */
    private UploadImageModel getUploadImageStatus(String image) {
        UploadImageModel model = new UploadImageModel();
        model.AuthenticationId = AppConstant.UserId;
        model.UserImage = image;
        return model;
    }

    /**
     * Chains three results. GALLERY and CAMERA results go to the cropper, and the crop result is
     * decoded, shown, JPEG-encoded and uploaded. Any exception along the way ends in a toast
     * rather than a crash.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        try {
            if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
                CropImage.ActivityResult result = CropImage.getActivityResult(data);
                if (resultCode == Activity.RESULT_OK) {
                    Uri resultUri = result.getUri();
                    Log.d("URI", resultUri.getEncodedPath());
                    Bitmap photo = getBitmapData(resultUri);
                    long size = BitmapCompat.getAllocationByteCount(photo);
                    Log.d("BitMapSize", " " + size);
                    // Above 176400 allocated bytes the bitmap is scaled to 210x210; because the
                    // crop is fixed at 4:4, this keeps the picture square.
                    if (size > 176400) {
                        photo = Bitmap.createScaledBitmap(photo, 210, 210, true);
                    }
                    CircleImageView.setBitmapInImageViewFromBitmap(bg_profile, photo, 0, 0, bg_profile.getWidth(), true, getActivity());
                    add_photo_label.setVisibility(View.GONE);
                    ByteArrayOutputStream stream = new ByteArrayOutputStream();
                    // Quality 100 keeps the JPEG as close as possible to the bitmap; its bytes are
                    // what gets uploaded.
                    photo.compress(Bitmap.CompressFormat.JPEG, 100, stream);
                    size = BitmapCompat.getAllocationByteCount(photo);
                    Log.d("BitMapSize2", " " + size);
                    byteArray = stream.toByteArray();
                    // The flag that lets checkValidation pass for a profile without earlier
                    // data is set in update(), once the server returns the uploaded path.
                    upLoadImage();

                } else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
                    Exception error = result.getError();
                    Utility.ShowToast("Your photo not saved. Try again.", getActivity());
                }

            } else if (requestCode == CAMERA) {
                // The picture is read from outputFileUri, where EXTRA_OUTPUT told the camera to
                // write, and not from data.
                if (resultCode == Activity.RESULT_OK) {
                    setCropping(outputFileUri);
                }
            } else if (requestCode == GALLERY) {
                if (resultCode == Activity.RESULT_OK && data != null) {
                    if (data.getData() != null) {
                        Bitmap photo = getBitmapData(data.getData());
                        // The picked image is decoded and inserted into MediaStore as a new image
                        // titled "Title", and the new content URI is what gets cropped.
                        String path = android.provider.MediaStore.Images.Media.insertImage(getActivity().getContentResolver(), photo, "Title", null);
                        setCropping(Uri.parse(path));
                    }
                }
            }
        } catch (NullPointerException ex) {
            Utility.ShowToast("Your photo not saved. Try again.", getActivity());
        } catch (Exception e) {
            Utility.ShowToast("Opps there might be some problem while saving your photo.Try again.", getActivity());
        }

    }


    /**
     * The cropper is started for this fragment with a 4:4 aspect, so its result comes back to this
     * onActivityResult under CROP_IMAGE_ACTIVITY_REQUEST_CODE.
     */
    private void setCropping(Uri imageUri) {
        CropImage.activity(imageUri).setAspectRatio(4, 4).start(getContext(), this);
        Log.d("HELLLLLLLLLLLL", "IAM HERE");
    }

    /**
     * Returns null when the URI cannot be opened or its contents cannot be decoded; the stream is
     * closed once decoding is done.
     */
    private Bitmap getBitmapData(Uri data) {
        InputStream is = null;
        try {
            is = getActivity().getContentResolver().openInputStream(data);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        Bitmap photo = BitmapFactory.decodeStream(is);
        if (is != null) {
            try {
                is.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return photo;
    }

    /**
     * Starts the platform crop intent with request code 2, a 1:1 aspect and 90x90 output, asking
     * for the data in the result; devices without it get a toast.
     */
    private void cropImage(Uri picUri) {
        // call the standard crop action intent (the user device may not
        // support it)
        try {
            // indicate image type and Uri
            Intent cropIntent = new Intent("com.android.camera.action.CROP");
            cropIntent.setDataAndType(picUri, "image/*");
            // set crop properties
            cropIntent.putExtra("crop", "true");
            // indicate aspect of desired crop
            cropIntent.putExtra("aspectX", 1);
            cropIntent.putExtra("aspectY", 1);
            // indicate output X and Y
            cropIntent.putExtra("outputX", 90);
            cropIntent.putExtra("outputY", 90);
            // retrieve data on return
            cropIntent.putExtra("return-data", true);
            startActivityForResult(cropIntent, 2);
        }
        catch (ActivityNotFoundException anfe) {
            // display an error message
            String errorMessage = "Whoops - your device doesn't support the crop action!";
            Toast toast = Toast.makeText(getActivity(), errorMessage, Toast.LENGTH_SHORT);
            toast.show();
        }
    }

    /**
     * Picks from external images with ACTION_PICK; the result uses the GALLERY code and therefore
     * the same path as the dialog's gallery option.
     */
    public void choosePhotoFromGallary() {

        Intent galleryIntent = new Intent(
                Intent.ACTION_PICK,
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI);

        startActivityForResult(galleryIntent, GALLERY);

    }

    /**
     * Starts a capture under the CAMERA code without an output file.
     */
    private void takePhotoFromCamera() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        startActivityForResult(intent, CAMERA);
    }

    /**
     * The camera writes to one fixed file at the external storage root, which each capture
     * overwrites; its URI is kept in outputFileUri for the CAMERA result.
     */
    private void TakePhoto() {
        Intent takePicture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        File file = new File(Environment.getExternalStorageDirectory(),
                "whishey.jpg");
        outputFileUri = null;
        outputFileUri = Uri.fromFile(file);
        takePicture.putExtra(MediaStore.EXTRA_OUTPUT, outputFileUri);
        takePicture.putExtra("return-data", true);

        startActivityForResult(takePicture, CAMERA);
    }

    //addObserver method adds all the interested observers
    private void addObserver() {
        EditProfileObserver.getSharedInstance().addObserver(this);
        UploadImageObserver.getSharedInstance().addObserver(this);
        AddressValidatorEditProfileObserver.getSharedInstance().addObserver(this);
    }

    /**
     * Sends the edit request when online. IsProfileUpdated is first set from whether a zip was
     * entered, then getEditProfileStatus sets it again from the first name, and that second value
     * is sent.
     */
    private void makeCallToEditProfileAPI(MyAccountModel value) {
        if (!Utility.isNetworkConnected(getActivity())) {
            Toast.makeText(getActivity(), "Internet connection is required.", Toast.LENGTH_LONG).show();
        } else {
            if (delivery_zip.getText().toString().length() > 0) {
                IsProfileUpdated = 1;
            } else {
                IsProfileUpdated = 0;
            }
            EditProfilelModel model = getEditProfileStatus(value);
            APIManager.getSharedInstance().makeEditProfileAPIRequest(getActivity(), model);
        }
    }

    /**
     * Converts "MMM dd, yyyy" to "dd-MM-yyyy", e.g. "Mar 05, 1990" becomes "05-03-1990". Month
     * names follow the default locale, and unparseable input is returned unchanged.
     */
    public String changeDateFormat(String inputDate) {
        String outPutDate = inputDate;
        SimpleDateFormat inputFormat = new SimpleDateFormat("MMM dd, yyyy");
        SimpleDateFormat outputFormat = new SimpleDateFormat("dd-MM-yyyy");
        Date parsedDate = null;
        try {
            parsedDate = inputFormat.parse(inputDate);
            outPutDate = outputFormat.format(parsedDate);

        } catch (ParseException ex) {
            ex.printStackTrace();
        }
        return outPutDate;
    }

    /**
     * Builds the request from the form's current contents plus AppConstant's user and store ids.
     */
    private EditProfilelModel getEditProfileStatus(MyAccountModel value) {
        EditProfilelModel model = new EditProfilelModel();
        model.authenticationID = AppConstant.UserId;
        model.FirstName = profile_name.getText().toString();
        model.LastName = profile_Lname.getText().toString();

        model.EmailId = contact_email.getText().toString();
        // The same Utility.stripNonDigits that checkValidation uses for the 10-digit rule.
        model.ContactNumber = Utility.stripNonDigits(contact_phone.getText().toString());
        // The date is sent exactly as displayed, with no format conversion.
        model.dateofBirth = (profile_dob.getText().toString());
        // The empty gender is replaced by the spinner text further down; after validation that
        // text is "Male" or "Female".
        model.Gender = "";
        model.Address2 = delivery_apartment.getText().toString();
        model.Address = delivery_address.getText().toString();
        model.CountryId = "6";
        // The placeholder at position 0 is sent as an empty state name.
        if (delivery_state.getSelectedItemPosition() > 0) {
            model.StateName = delivery_state.getSelectedItem().toString();
        } else {
            model.StateName = "";
        }
        model.RegionId = "6";
        model.City = delivery_city.getText().toString();
        model.ZipCode = delivery_zip.getText().toString();
        model.UserLoyalityCardNo = profile_loyalty_value.getText().toString();
        model.UserImage = imagePath;
        model.StoreId = AppConstant.StoreId;
        model.DeviceType = "A";
        model.Gender = profile_spin_gender.getSelectedItem().toString();
        if (profile_name.getText().toString().trim().length() > 0) {
            IsProfileUpdated = 1;
        } else {
            IsProfileUpdated = 0;
        }
        // Sent as "1" or "0", based on whether a first name is present.
        model.IsProfileUpdated = IsProfileUpdated + "";
        return model;
    }

    //delete observer when the view is destroyed
    public void deleteObserver() {
        EditProfileObserver.getSharedInstance().deleteObserver(this);
        UploadImageObserver.getSharedInstance().deleteObserver(this);
        AddressValidatorEditProfileObserver.getSharedInstance().deleteObserver(this);
    }

    /**
     * Unregisters what onCreateView registered, before the view goes away.
     */
    @Override
    public void onDestroyView() {
        deleteObserver();
        LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(locationBroadCast);
        super.onDestroyView();
    }

    /**
     * Needs header_logo and page_name in the host activity's layout; the logo is hidden and the
     * page title shown.
     */
    public void setPageName() {
        ((TextView) getActivity().findViewById(R.id.header_logo)).setText(R.string.app_name_home);
        ((TextView) getActivity().findViewById(R.id.header_logo)).setVisibility(View.GONE);
        ((TextView) getActivity().findViewById(R.id.page_name)).setVisibility(View.VISIBLE);
        ((TextView) getActivity().findViewById(R.id.page_name)).setText(R.string.page_profile);
    }

    //Observer Pattern Implementations... Update mehtod will be called every time the model changes with them model object
    @Override
    public void update(Observable observable, Object data) {
        if (data == null) {
            Utility.ShowToast("OOPS!! Some Problem Occured. Try Again.", getActivity());
        } else {

            if (observable instanceof AddressValidatorEditProfileObserver) {
                AddressValidatorModel model = (AddressValidatorModel) data;
                // Only a Status of "true" leads to the edit request; any other status is reported
                // as an address outside delivery.
                if (model.Status.equalsIgnoreCase("true")) {

                    makeCallToEditProfileAPI(value);
                }
                else{

                    Utility.ShowToast("We do not deliever on this address.",getActivity());

                }
            }

            //EditProfileObserver Observer
            if (observable instanceof EditProfileObserver) {

                EditProfilelModel model = (EditProfilelModel) data;
                // On success the reward message, if any, replaces the default text, and
                // onBackPressed then leaves the screen.
                if (model.Authentication.equalsIgnoreCase("true")) {
                    String message = "";
                    if (model.RewardMessage != null && model.RewardMessage.trim().length() > 0) {
                        message += model.RewardMessage;
                    } else {
                        message += "Profile has been updated";
                    }
                    Utility.showAlertDialog(getActivity(), "", message, 0, "OK", true, "");
                    getActivity().onBackPressed();
                } else if (model.Authentication.equalsIgnoreCase("false") && model.Message.length() > 0) {
                    Utility.ShowToast("Profile updation failed", getActivity());
                } else if (model.ErrorMessage.length() > 0) {
                    Utility.ShowToast(model.ErrorMessage, getActivity());
                } else {
                    Utility.ShowToast("OOPS!! Some Problem Occured. Try Again.", getActivity());
                }
            }
            if (observable instanceof UploadImageObserver) {
                UploadImageModel uploadImageModel = (UploadImageModel) data;
                // A successful upload stores the returned path and sets imageSelected, which lets
                // checkValidation pass for a profile without earlier data.
                if (uploadImageModel.Authentication.equalsIgnoreCase("true")) {
                    imagePath = uploadImageModel.Path;
                    imageSelected = true;
                    Utility.showAlertDialog(getActivity(),
                            "", "Profile picture has been uploaded.Tap save to commit changes.",
                            0, "Ok",
                            false, "");

                }
                // The server's Message is shown whenever it is non-empty, whether the upload
                // succeeded or not.
                if (uploadImageModel.Message != null && uploadImageModel.Message.length() > 0) {
                    Utility.ShowToast("" + uploadImageModel.Message, getActivity());
                }
            }

        }
    }

    /**
     * Does nothing when a fragment with this class-name tag already exists; otherwise it replaces
     * frame_layout with animations and adds the change to the back stack.
     */
    public void replace_fragment(Fragment someFragment) {
        if (getFragmentManager().findFragmentByTag(someFragment.getClass().getName()) == null && !someFragment.isVisible()) {
            FragmentManager fm = getFragmentManager();
            FragmentTransaction ft = fm.beginTransaction();
            ft.setCustomAnimations(R.anim.enter, R.anim.exit, R.anim.pop_enter, R.anim.pop_exit);
            ft.replace(R.id.frame_layout, someFragment, someFragment.getClass().getName());
            ft.addToBackStack(null);
            ft.commit();
        }
    }

    /**
     * True from API 23 on, which is above LOLLIPOP_MR1 (22) and where runtime permissions apply.
     */
    private boolean canMakeSmores() {
        return (android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.LOLLIPOP_MR1);
    }

    /**
     * Below API 23, permissions are granted at install, so this returns true without a check.
     */
    private boolean hasPermission(String perm) {
        if (canMakeSmores()) {
            return (ContextCompat.checkSelfPermission(getActivity(), perm) == PackageManager.PERMISSION_GRANTED);
        } else {
            return true;
        }
    }

    /**
     * Starts FusedLocationService only when both results are granted; its broadcast reaches
     * locationBroadCast instead of the client path. Fewer than two results count as denied.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions,
                                           int[] grantResults) {
        switch (requestCode) {
            case 200:
                boolean loc_Coarse = grantResults.length > 1 && (grantResults[0] == PackageManager.PERMISSION_GRANTED);
                boolean LOC_fine = grantResults.length > 1 && grantResults[1] == PackageManager.PERMISSION_GRANTED;

                if (loc_Coarse && LOC_fine) {
                    startLocationService();
                }
                break;
        }
    }

    protected void startLocationService() {
        getActivity().startService(new Intent(getActivity(), FusedLocationService.class));
    }

    /**
     * Registers this fragment for connection callbacks and the location API; the client is not
     * connected until Find me calls connect().
     */
    synchronized void buildGoogleApiClient() {
        mGoogleApiClient = new GoogleApiClient.Builder(getActivity())
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this)
                .addApi(LocationServices.API).build();
    }

    /**
     * Updates delivered while connected are dropped here; they stop when releaseLocationClient
     * runs.
     */
    @Override
    public void onLocationChanged(Location location) {

    }

    /**
     * Only the last known location feeds the address lookup. If it is null, the updates stop, the
     * client disconnects and no toast is shown.
     */
    @Override
    public void onConnected(@Nullable Bundle bundle) {
        // Once connected with google api, get the location
        createLocationRequest();
        // Updates are requested before the last location is read, and mLocationRequest has to be
        // built first.
        startLocationUpdates();

        mLastLocation = LocationServices.FusedLocationApi
                .getLastLocation(mGoogleApiClient);

        if (mLastLocation != null) {
            // The coordinates are kept as strings as well as passed to the reverse geocoding.
            lat = String.valueOf(mLastLocation.getLatitude());
            lon = String.valueOf(mLastLocation.getLongitude());
            LocationAddress locationAddress = new LocationAddress();
            locationAddress.getAddressFromLocation(mLastLocation.getLatitude(), mLastLocation.getLongitude(),
                    getActivity().getApplicationContext(), new GeocoderHandler());
        } else {
            releaseLocationClient();
        }


    }

    @Override
    public void onConnectionSuspended(int i) {
    }

    /**
     * Replaces the static client with a new unconnected one, so the user must tap Find me again.
     */
    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
        buildGoogleApiClient();
    }

    /**
     * Needs a connected client and mLocationRequest from createLocationRequest.
     */
    protected void startLocationUpdates() {
        LocationServices.FusedLocationApi.requestLocationUpdates(
                mGoogleApiClient, mLocationRequest, this);
    }
    /**
     * Requires a connected client, which is why releaseLocationClient tests isConnected first.
     */
    protected void stopLocationUpdates() {
        LocationServices.FusedLocationApi.removeLocationUpdates(
                mGoogleApiClient, this);
    }

    /**
     * Can be called connected or not: updates are removed only while connected, and disconnect is
     * called in both cases.
     */
    private void releaseLocationClient() {
        if (mGoogleApiClient.isConnected()) {
            stopLocationUpdates();
        }
        mGoogleApiClient.disconnect();
    }

    /**
     * Requests high accuracy every 5000 ms, at most every 2000 ms, with a 1 m smallest
     * displacement.
     */
    protected void createLocationRequest() {
        mLocationRequest = new LocationRequest();
        mLocationRequest.setInterval(UPDATE_INTERVAL);
        mLocationRequest.setFastestInterval(FATEST_INTERVAL);
        mLocationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        mLocationRequest.setSmallestDisplacement(DISPLACEMENT);
    }

    @Override
    public void onPause() {
        super.onPause();

    }

    /**
     * Accepts an edit while the resulting text either matches the pattern in full or could still
     * match with more characters.
     */
    public class PartialRegexInputFilter implements InputFilter {

        private Pattern mPattern;

        public PartialRegexInputFilter(String pattern) {
            mPattern = Pattern.compile(pattern);
        }

        @Override
        public CharSequence filter(CharSequence source, int sourceStart, int sourceEnd,
                                   Spanned destination, int destinationStart, int destinationEnd) {
            // Construct resulting text for input validation
            String string = destination.subSequence(0, destinationStart).toString()
                    + source.subSequence(sourceStart, sourceEnd) + destination.subSequence(
                    destinationEnd, destination.length()).toString();

            // Ensure input string validates against given pattern
            Matcher matcher = mPattern.matcher(string);
            // hitEnd is true when matching stopped at the end of the text. With pattern
            // "\d{3}-\d{4}", "555-" is kept because more characters could still complete it, while
            // "55a" is dropped because it fails before the end.
            if (!matcher.matches() && !matcher.hitEnd()) {
                return "";
            }
            // Returning null keeps the inserted text unchanged, while "" above discards it.
            return null;
        }
    }
}
