/*
 * Shows an edit-profile form filled from the account model passed in its arguments, checks it, and
 * sends it to the server through APIManager; every server reply comes back later to update()
 * through three shared observables. A profile picture goes from gallery or camera to CropImage, is
 * scaled and compressed to JPEG, and is uploaded as Base64, and the server path returned is kept
 * so the next save sends it. The find-me button gets a position either through the static
 * GoogleApiClient, in onConnected, or, right after permissions are granted, through
 * FusedLocationService and a local broadcast. Both positions are reverse-geocoded into
 * GeocoderHandler, which asks the user before copying the address into the form. Registrations
 * made in onCreateView are undone in onDestroyView, and the location client is released after each
 * lookup.
 */
package com.brisarix.BottleCapp.Profile;

import android.Manifest;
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
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.brisarix.BottleCapp.Constants.AppConstant;
import com.brisarix.BottleCapp.Delivery.AdapterSpinnerList;
import com.brisarix.BottleCapp.Delivery.OnOptionSelectCallback;
import com.brisarix.BottleCapp.Home.HomeActivity;
import com.brisarix.BottleCapp.Login.TermsConditionActivity;
import com.brisarix.BottleCapp.Managers.APIManager;
import com.brisarix.BottleCapp.Model.AddressValidatorModel;
import com.brisarix.BottleCapp.Model.EditProfilelModel;
import com.brisarix.BottleCapp.Model.MyAccountModel;
import com.brisarix.BottleCapp.Model.UploadImageModel;
import com.brisarix.BottleCapp.Observer.AddressValidatorEditProfileObserver;
import com.brisarix.BottleCapp.Observer.EditProfileObserver;
import com.brisarix.BottleCapp.Observer.UploadImageObserver;
import com.brisarix.BottleCapp.R;
import com.brisarix.BottleCapp.Utility.CircleImageView;
import com.brisarix.BottleCapp.Utility.FusedLocationService;
import com.brisarix.BottleCapp.Utility.Utility;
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

public class FragmentProfileEdit extends Fragment implements Observer,
		GoogleApiClient.ConnectionCallbacks,
		GoogleApiClient.OnConnectionFailedListener, LocationListener {
	TextView profile_name, contact_email, delivery_address, delivery_city,
			delivery_zip, profile_dob, delivery_apartment, profile_Lname,
			add_photo_label,terms_and_cond;
	EditText contact_phone;
	Spinner delivery_state, profile_spin_gender;
	/**
	 * Static, so one client is shared by every instance of this fragment; buildGoogleApiClient
	 * replaces it on each onCreate and after a failed connection, and releaseLocationClient acts
	 * on whichever client is current.
	 */
	private static GoogleApiClient mGoogleApiClient;
	private static Location mLastLocation;

	private static LocationRequest mLocationRequest;
	/**
	 * Base unit for the intervals below; LocationRequest reads intervals in milliseconds, so
	 * UPDATE_INTERVAL is 5 × 1000 = 5000 and FATEST_INTERVAL is 2 × 1000 = 2000.
	 */
	private static int MICROSECONDS = 1000;
	private static int UPDATE_INTERVAL = 5 * MICROSECONDS;
	private static int FATEST_INTERVAL = 2 * MICROSECONDS;
	/**
	 * Smallest movement, in meters, that createLocationRequest asks for before another update is
	 * delivered.
	 */
	private static int DISPLACEMENT = 1;
	private static int INTERVEL = 3600 * MICROSECONDS;
	public static String PROFILE_IMAGE_PATH = "profile_image_path";

	TextView profile_loyalty_value;

	/**
	 * Filled in onConnected from the last known fix, as decimal strings.
	 */
	private static String lat, lon;

	/**
	 * Result of the latest reverse geocoding, set by GeocoderHandler and read by the find-me
	 * confirmation callback.
	 */
	Address address;
	OnOptionSelectCallback onOptionSelectCallback;
	AppLocationService appLocationService;

	/**
	 * Order matters: onRequestPermissionsResult reads grant index 0 as coarse and index 1 as fine.
	 */
	String[] perms = { Manifest.permission.ACCESS_COARSE_LOCATION,
			Manifest.permission.ACCESS_FINE_LOCATION };
	/**
	 * Matched by the case 200 branch of onRequestPermissionsResult.
	 */
	int permsRequestCode = 200;

	/**
	 * Account data from the fragment arguments; null when none was passed, and handed unchanged to
	 * makeCallToEditProfileAPI.
	 */
	MyAccountModel value;
	View view;

	/**
	 * 0 or 1 flag sent as a string with the edit request; while it is 0 and no picture has been
	 * uploaded, checkValidation refuses to save.
	 */
	int IsProfileUpdated = 0;
	private ImageView bg_profile;

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		buildGoogleApiClient();
		// outputFileUri names the file the camera writes to; restoring it here lets the CAMERA
		// result still find the photo if the fragment was recreated while the camera app was open.
		if (savedInstanceState != null) {
			outputFileUri = savedInstanceState.getParcelable("output_file_uri");
		}
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Pairs with the restore in onCreate.
		outState.putParcelable("output_file_uri", outputFileUri);
	}

	@SuppressLint("NewApi")
	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater,
			@Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		view = inflater.inflate(R.layout.fragment_profile_edit, container,
				false);

		Utility.deepChangeTextColor((ViewGroup) view);

		setPageName();
		// Subscribes to the shared edit-profile, image-upload and address-validator observables
		// whose results arrive in update(); deleteObserver in onDestroyView undoes this, so each
		// created view registers once.
		addObserver();

		// This receiver is unregistered in onDestroyView.
		LocalBroadcastManager
				.getInstance(getActivity())
				.registerReceiver(
						locationBroadCast,
						new IntentFilter(
								FusedLocationService.ACTION_LOCATION_BROADCAST));

		Drawable layout_profile_back = Utility
				.setXmlDrawable(getActivity(), R.drawable.layout_background, R.id.layout_shape_solid,AppConstant.backgroundColor_parsed);
		// setBackground exists only from API 16; older versions get the same drawable through
		// setBackgroundDrawable.
		if (Build.VERSION.SDK_INT >= 16)
			((LinearLayout) view
					.findViewById(R.id.layout_profile_image_background_edit))
					.setBackground(layout_profile_back);
		else
			((LinearLayout) view
					.findViewById(R.id.layout_profile_image_background_edit))
					.setBackgroundDrawable(layout_profile_back);

		appLocationService = new AppLocationService(getActivity());
		bg_profile = (ImageView) view.findViewById(R.id.bg_profile_edit);

		bg_profile.setImageDrawable(Utility.setDrawable(getContext(),
				R.drawable.add_photo, AppConstant.themeColor));
		profile_name = (TextView) view.findViewById(R.id.profile_name);
		profile_Lname = (TextView) view.findViewById(R.id.profile_name_last);
		profile_spin_gender = (Spinner) view
				.findViewById(R.id.profile_spin_gender);
		terms_and_cond=(TextView)view.findViewById(R.id.terms_and_cond);
		// Position 0 is the "Gender*" placeholder, 1 is Male and 2 is Female; checkValidation
		// treats position 0 as no choice.
		ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter<String>(
				getActivity(), R.layout.spinner_row, genderArray);
		profile_spin_gender.setAdapter(spinnerArrayAdapter);
		profile_spin_gender.setSelection(0);
		profile_spin_gender.setSelected(true);
		profile_spin_gender.setGravity(Gravity.CENTER);

		profile_dob = (TextView) view.findViewById(R.id.profile_dob);
		delivery_address = (TextView) view.findViewById(R.id.delivery_address);
		delivery_apartment = (TextView) view
				.findViewById(R.id.delivery_apartment);
		delivery_city = (TextView) view.findViewById(R.id.delivery_city);
		delivery_state = (Spinner) view.findViewById(R.id.delivery_state);
		add_photo_label = (TextView) view.findViewById(R.id.text_add_photo);
		add_photo_label.setTextColor(AppConstant.mainTextColor_parsed);
		
		terms_and_cond.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent i=new Intent(getContext(),TermsConditionActivity.class);
				startActivity(i);
			}
		});
		// The loyalty strip, and further down the loyalty number, are shown only when the store
		// flag equals "1".
		if(AppConstant.IsFrequentShopper.equals("1"))	
		{
			((LinearLayout)view
					.findViewById(R.id.layout_loyalty_strip)).setVisibility(View.VISIBLE);
		}
		else
		{
			((LinearLayout)view
					.findViewById(R.id.layout_loyalty_strip)).setVisibility(View.GONE);
		}
		

		// Reaches Spinner's private mPopup by reflection to cap the state dropdown's height; where
		// the field is missing or is not a ListPopupWindow, the catch keeps the default height.
		try {
			Field popup = Spinner.class.getDeclaredField("mPopup");
			popup.setAccessible(true);

			// Get private mPopup member variable and try cast to
			// ListPopupWindow
			android.widget.ListPopupWindow popupWindow = (android.widget.ListPopupWindow) popup
					.get(delivery_state);

			// Set popupWindow height to 300px
			popupWindow.setHeight(300);
		} catch (NoClassDefFoundError | ClassCastException | NoSuchFieldException
				| IllegalAccessException e) {
			// silently fail...
		}

		// Spinner positions follow AppConstant.statesArray: position 0 counts as no state in
		// checkValidation and getEditProfileStatus, and indexOf on that array maps a state name
		// back to its position.
		delivery_state.setAdapter(new AdapterSpinnerList(getActivity(),
				AppConstant.statesArray));
		delivery_zip = (TextView) view.findViewById(R.id.delivery_zip);
		contact_phone = (EditText) view.findViewById(R.id.contact_phone);
		contact_email = (TextView) view.findViewById(R.id.contact_email);
		contact_email
				.setTextColor(getResources().getColor(R.color.ash_opacity));
		profile_loyalty_value = (TextView) view
				.findViewById(R.id.profile_loyalty_value);

		// Both arguments are read under keys taken from string resources, so the caller must store
		// them under the same keys; getArguments must not be null.
		value = (MyAccountModel) getArguments().getParcelable(
				getActivity().getResources().getString(
						R.string.model_EditProfile));

		Bitmap imageBitmap = ((Bitmap) getArguments().getParcelable(
				getActivity().getResources().getString(
						R.string.model_UploadImage)));

		// With an existing profile the form is prefilled and IsProfileUpdated becomes 1, which
		// lifts the picture rule in checkValidation. DateOfBirth and UserImage must be non-null
		// here, as they are trimmed or measured directly.
		if (value != null) {

			// Keeping the stored server path means a save without a new upload sends the current
			// picture path back.
			imagePath = value.UserImage;
			profile_name.setText(value.FirstName);
			profile_Lname.setText(value.LastName);
			if (value.DateOfBirth.trim().length() > 0) {
				profile_dob.setText(Utility
						.parseDateToMMddyyyyProfile(value.DateOfBirth));
			}
			delivery_address.setText(value.Address);
			delivery_apartment.setText(value.Address2);
			delivery_city.setText(value.City);
			if (value.Gender != null && value.Gender.equalsIgnoreCase("male")) {
				profile_spin_gender.setSelection(1);
			} else if (value.Gender != null
					&& value.Gender.equalsIgnoreCase("female")) {
				profile_spin_gender.setSelection(2);
			}
			delivery_state.setSelection(Arrays
					.asList(AppConstant.statesArray).indexOf(value.State));
			delivery_zip.setText(value.ZipCode);
			if (value.ContactNo != null && value.ContactNo.trim().length() > 0) {
				// A number already starting with "(" is taken as formatted; any other is passed
				// through Utility.formatPhoneNumber. The filter below is installed after this, so
				// this text does not go through it.
				if (value.ContactNo.startsWith("(")) {
					contact_phone.setText(value.ContactNo);
				} else {
					contact_phone.setText(Utility
							.formatPhoneNumber(value.ContactNo));
				}
			}
			// The bitmap from the arguments is shown only when the account has an image path.
			if (value.UserImage.length() > 0) {
				bg_profile.setImageBitmap(imageBitmap);
			}
			contact_email.setText(value.EmailID);
			profile_loyalty_value.setText(value.UserLoyalityCardNo);

			IsProfileUpdated=1;
		}
		if(AppConstant.IsFrequentShopper.equals("1"))
		{
			profile_loyalty_value.setVisibility(View.VISIBLE);
		}
		else{
			profile_loyalty_value.setVisibility(View.GONE);
		}

		// Formats the phone number as (XXX) XXX-XXXX while digits are typed
		InputFilter filter = new InputFilter() {
			@Override
			public CharSequence filter(CharSequence source, int start, int end,
					Spanned dest, int dstart, int dend) {

				// Blocks insertion at index 14 or later: "(XXX) XXX-XXXX" is 14 characters, so a
				// full number cannot grow.
				if (dstart > 13) {
					return "";
				} else {
					// An empty source is a deletion, which reaches the final return and is
					// allowed; a source whose first character is not a digit is dropped.
					if (source.length() > 0) {
						if (!Character.isDigit(source.charAt(0))) {
							return "";
						} else {

							// For input of several characters, such as a paste, only the last one
							// is kept: splitting on (?<=.) breaks the string into single
							// characters.
							if (source.toString().length() > 1) {
								String digits = source.toString();
								digits.toCharArray();
								String[] singleChars = digits
										.split("(?<=.)");
								source = singleChars[singleChars.length - 1];

							}

							// Punctuation is chosen from the current text length. Typing
							// 5551234567 into an empty field: "" gets "(5"; lengths 2 to 3 take
							// plain digits up to "(555"; at length 4 ") 1" is returned, giving
							// "(555) 1"; lengths 7 to 8 reach "(555) 123"; above 8 "-4" is added
							// once, then digits until "(555) 123-4567".
							if (contact_phone.getText().toString().length() < 1) {
								return "(" + source;
							} else if ((contact_phone.getText().toString()
									.length() > 1)
									&& (contact_phone.getText().toString()
											.length() <= 3)) {
								return source;
							} else if (contact_phone.getText().toString()
									.length() > 3
									&& contact_phone.getText().toString()
											.length() <= 6) {
								boolean isContain = dest.toString().contains(
										") ");
								// Checking dest keeps ") " from being inserted a second time when
								// the text already has it.
								return isContain ? source : ") " + source;
							} else if (contact_phone.getText().toString()
									.length() > 6
									&& contact_phone.getText().toString()
											.length() <= 8) {
								return source;
							} else if (contact_phone.getText().toString()
									.length() > 8) {

								boolean isContain = dest.toString().contains(
										"-");
								return isContain ? source : "-" + source;
							} else {
								// Length 1, a lone "(", lands here and takes the digit as typed.
								return source;
							}
						}
					}
					return source;
				}
			}
		};



		// setFilters replaces any filters set by the layout, so this formatter is the field's only
		// filter.
		contact_phone.setFilters(new InputFilter[] { filter });

		// Same view as profile_dob, so whatever Utility.showDate puts there is what
		// checkValidation and getEditProfileStatus read.
		datePicker = (TextView) view.findViewById(R.id.profile_dob);




		datePicker.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Utility.showDate(getActivity(), datePicker, "", true, null, 0);
			}
		});

		final Button save = (Button) view.findViewById(R.id.profile_save);
		save.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// The analytics event is logged with an empty bundle on every tap, before
				// validation, so failed attempts are counted too.
				mFirebaseAnalytics = FirebaseAnalytics.getInstance(getActivity());
				Bundle params=new Bundle();
				mFirebaseAnalytics.logEvent("UserProfile",params);
				// The request goes out only when every rule in checkValidation passes; its outcome
				// arrives later in update() through EditProfileObserver.
				if (checkValidation()) {
					Utility.HideKeyboard(getActivity());
					makeCallToEditProfileAPI(value);
				}
			}
		});

		bg_profile.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				final CharSequence[] items = new CharSequence[] {
						"Choose Existing Photo", "Take New Photo" };

				AlertDialog.Builder builder = new AlertDialog.Builder(
						getActivity());
				builder.setTitle("Pick a photo");
				builder.setItems(items, new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int item) {
						// 0 = choose photo
						// 1 = take photo
						if (item == 0) {
							// The GALLERY branch of onActivityResult takes the picked image from
							// the returned intent's data.
							Intent intent = new Intent();
							final File file = new File(
									Environment.getExternalStorageDirectory(),
									"whishey.jpg");
							outputFileUri = null;
							outputFileUri = Uri.fromFile(file);
							intent.setType("image/*");
							intent.setAction(Intent.ACTION_GET_CONTENT);
							startActivityForResult(Intent.createChooser(intent,
									"Select Picture"), GALLERY);
						} else if (item == 1) {
							TakePhoto();
						}
					}
				});
				AlertDialog alert = builder.create();
				alert.show();
			}
		});

		// Needs view to be inflated already, since it looks up the find-me button in it.
		HandleFindMe();

		((HomeActivity) getActivity()).showFooterBack();
		return view;
	}

	/**
	 * Sets up both halves of the find-me flow: the button starts a location lookup, and the
	 * callback, called with the answer to the dialog GeocoderHandler shows, copies the geocoded
	 * address into the form.
	 */
	public void HandleFindMe() {

		onOptionSelectCallback = new OnOptionSelectCallback() {
			@Override
			public void onSelectCall(String option) {
				// Updates are stopped and the client is disconnected whatever the answer, so every
				// lookup needs a new connect from the find-me button. A fix from
				// FusedLocationService comes without this client being connected, and then there
				// are no updates to stop.
				releaseLocationClient();
				// Only "FindYes" fills the form; any other answer only releases the client. The
				// street line is the house number plus street name, for example "12 Main St", and
				// the apartment field is emptied.
				if (option.equalsIgnoreCase("FindYes")) {
					if (address == null) {
						Utility.ShowToast("Unable to find the location.",
								getActivity());
					} else {
						delivery_apartment.setText("");
						delivery_address.setText(address.getSubThoroughfare()
								+ " " + address.getThoroughfare());
						delivery_city.setText(address.getLocality());
						// getStatesHashMap maps the geocoder's admin-area name to an entry of
						// statesArray; a name with no mapping gives null, and indexOf then gives
						// -1.
						String state = (String) AppConstant.getStatesHashMap()
								.get(address.getAdminArea());
						delivery_state.setSelection(Arrays.asList(
								AppConstant.statesArray).indexOf(state));
						delivery_zip.setText(address.getPostalCode());
					}
				}
			}
		};


		Button find_me = (Button) view.findViewById(R.id.find_me);
		find_me.setPadding(0, 0, 0, 0);
		find_me.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Clearing address first keeps a failed lookup from reusing the previous result.
				address = null;
				// Both permissions and both providers are needed. With them, connect() leads to
				// onConnected; with a provider off, the settings dialog opens; without the
				// permissions, onRequestPermissionsResult starts FusedLocationService instead of
				// connecting the client.
				if (hasPermission(perms[0]) && hasPermission(perms[1])) {
					// proceed

					if (canGetLocation()) {
						mGoogleApiClient.connect();
					} else {
						showSettingsAlert();
					}

				} else {
					Log.d("PERMISSIOM", "DENIED");
					requestPermissions(perms, permsRequestCode);
				}
			}
		});
	}

	/**
	 * Returns true only when both the GPS and the network provider are enabled; a provider whose
	 * check throws counts as off. GPS on with network off gives false.
	 */
	public boolean canGetLocation() {
		boolean result = true;
		LocationManager lm = null;
		boolean gps_enabled = false, network_enabled = false;
		if (lm == null)
			lm = (LocationManager) getActivity().getSystemService(
					Context.LOCATION_SERVICE);
		try {
			gps_enabled = lm.isProviderEnabled(LocationManager.GPS_PROVIDER);
		} catch (Exception ex) {
		}

		try {
			network_enabled = lm
					.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
		} catch (Exception ex) {
		}

		if (!gps_enabled || !network_enabled) {
			// notify user
			result = false;
		} else {
			result = true;
		}

		return result;
	}

	/**
	 * Offers the system location-source settings screen; the lookup is not retried from here, so
	 * the user taps find-me again after turning providers on.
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

	@Override
	public void onDestroy() {
		super.onDestroy();
		Utility.HideKeyboard(getActivity());
		// Releases the client here too, for a lookup still running when the fragment goes away.
		releaseLocationClient();
	}

	/**
	 * Tests the rules in a fixed order and toasts only the first failing one, returning false;
	 * true only when all pass. Order: picture (only for a profile never updated), first name, last
	 * name, gender, date of birth, the address group, phone, email.
	 */
	public boolean checkValidation() {
		boolean valid = false;
		if (IsProfileUpdated == 0 && !imageSelected) {
			Toast.makeText(getContext(), "Select profile picture to continue",
					Toast.LENGTH_SHORT).show();
		} else if (profile_name.getText().toString().trim().length() == 0) {
			Utility.ShowToast("First name required.", getActivity());
		} else if (profile_Lname.getText().toString().trim().length() == 0) {
			Utility.ShowToast("Last name required.", getActivity());
		} else if (profile_spin_gender.getSelectedItemPosition() == 0) {
			Utility.ShowToast("Select Gender", getActivity());
		} else if (profile_dob.getText().length() > 0) {
			// The address fields are optional as a group: once any of street, city, state or zip
			// is filled, all four are required. Only zip "1234" filled gives "Address is
			// required."; all four filled with zip "1234" gives the 5-digit message.
			if ((delivery_address.getText().toString().length() > 0)
					|| delivery_city.getText().toString().trim().length() > 0
					|| delivery_state.getSelectedItemPosition() > 0
					|| delivery_zip.getText().toString().trim().length() > 0) {
				if (delivery_address.getText().toString().trim().length() == 0) {
					Utility.ShowToast("Address is required.", getActivity());
					return valid;
				} else if (delivery_city.getText().toString().trim().length() <= 0) {
					Utility.ShowToast("City is required.", getActivity());
					return valid;
				} else if (delivery_state.getSelectedItemPosition() == 0) {
					Utility.ShowToast("State is required.", getActivity());
					return valid;
				} else if (delivery_zip.getText().toString().trim().length() == 0) {
					Utility.ShowToast("Zip code is required.", getActivity());
					return valid;
				} else if (delivery_zip.getText().toString().trim().length() < 5
						|| delivery_zip.getText().toString().trim().length() > 5) {
					Utility.ShowToast("Zip code must be 5 digits.",
							getActivity());
					return valid;
				}
			}

			if (contact_phone.getText().toString().trim().length() == 0) {
				Utility.ShowToast("Phone number is required.", getActivity());
			} else if (Utility.stripNonDigits(
					contact_phone.getText().toString()).length() < 10) {
				Utility.ShowToast("Phone number must be 10 digit.",
						getActivity());
			}else if (!Utility.isValidEmail(contact_email.getText())) {
				Utility.ShowToast("Please enter a valid Email id!",
						getActivity());
			} else {
				valid = true;
			}
		} else {
			Utility.ShowToast("Date of Birth is required.", getActivity());
		}

		return valid;
	}

	/**
	 * Encodes the cropped JPEG in byteArray as Base64 and sends it, so onActivityResult must fill
	 * byteArray first; the server's reply is handled in update() under UploadImageObserver.
	 */
	void upLoadImage() {

		if (!Utility.isNetworkConnected(getActivity()))
			Utility.ShowToast("No Internet Connectivity Found", getActivity());
		else {
			// Flag 0 is Base64.DEFAULT, whose output is broken into lines.
			String imageUpload = Base64.encodeToString(byteArray, 0);
			Log.d("IMAGE DATA", imageUpload);
			System.out.println(imageUpload);

			JSONObject newObj = new JSONObject();
			JSONArray array = new JSONArray();

			try {
				JSONObject obj = new JSONObject();
				obj.put("AuthenticationId", AppConstant.UserId);
				obj.put("UserImage", imageUpload);
				array.put(obj);
			} catch (JSONException e) {
				e.printStackTrace();
			}

			try {
				newObj.put("items", array);
				String s = "txtjson=" + newObj.toString();

				makeCallToUploadImageAPI(imageUpload);

			} catch (JSONException e) {
				e.printStackTrace();
			} catch (OutOfMemoryError e) {
				e.printStackTrace();
				Utility.ShowToast("Image size is too big.", getActivity());
			}
		}
	}

	/**
	 * When online, wraps the user id and the Base64 image in an UploadImageModel and hands it to
	 * APIManager.
	 */
	private void makeCallToUploadImageAPI(String image) {
		if (!Utility.isNetworkConnected(getActivity())) {
			Toast.makeText(getActivity(),
					"Internet connection is required.", Toast.LENGTH_LONG)
					.show();
		} else {
			UploadImageModel model = getUploadImageStatus(image);
			APIManager.getSharedInstance().makeUploadImageAPIRequest(
					getActivity(), model);
		}
	}

	private UploadImageModel getUploadImageStatus(String image) {
		UploadImageModel model = new UploadImageModel();
		model.AuthenticationId = AppConstant.UserId;
		model.UserImage = image;
		return model;
	}

	private int SELECT_PICTURE = 0;
	/**
	 * File the camera writes to; kept across recreation by onSaveInstanceState and read by the
	 * CAMERA branch of onActivityResult.
	 */
	private Uri outputFileUri;

	/**
	 * JPEG bytes of the latest cropped photo, filled in onActivityResult just before upLoadImage
	 * encodes them.
	 */
	private byte[] byteArray = null;
	/**
	 * Server path of the profile picture: the account's stored path, replaced by the path returned
	 * by a successful upload, and sent as UserImage on save.
	 */
	private String imagePath = null;
	/**
	 * Set only by a successful upload in update(); lets a profile that was never updated pass the
	 * picture rule.
	 */
	private boolean imageSelected = false;
	int contactLen = 0;
	TextView datePicker;

	FirebaseAnalytics mFirebaseAnalytics;

	/**
	 * Photos pass camera or gallery, then the cropper, then come back here as a crop result and
	 * are uploaded. Any exception on the way, including a null result or URI, ends in a retry
	 * toast.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {

		try {
				// Crop result: the image is decoded, shrunk when large, shown in the circular
				// view, compressed and uploaded.
				if (requestCode == 203) {
					CropImage.ActivityResult result = CropImage
							.getActivityResult(data);

					if (resultCode == Activity.RESULT_OK) {
						Uri resultUri = result.getUri();
						Log.d("URI", resultUri.getEncodedPath());

						Bitmap photo = getBitmapData(resultUri);

						long bitmapByteCount = BitmapCompat
								.getAllocationByteCount(photo);
						
						Log.d("BitMapSize", " " + bitmapByteCount);

						// 176400 is 210 × 210 × 4, the allocation of a 210-pixel square at four
						// bytes per pixel; anything larger is scaled to 210 × 210. The crop is
						// square, so the scaling keeps its proportions.
						if (bitmapByteCount > 176400) {
							photo = Bitmap.createScaledBitmap(photo, 210, 210,
									true);
						}

						add_photo_label.setVisibility(View.GONE);

						CircleImageView.setBitmapInImageViewFromBitmap(
								bg_profile, photo, 0, 0,
								bg_profile.getWidth(), true, getActivity());

						ByteArrayOutputStream stream = new ByteArrayOutputStream();
						// The bytes uploaded are this compressed JPEG stream, not the bitmap
						// allocation logged around it.
						photo.compress(Bitmap.CompressFormat.JPEG, 100, stream);

						bitmapByteCount = BitmapCompat
								.getAllocationByteCount(photo);
						Log.d("BitMapSize2", " " + bitmapByteCount);

						byteArray = stream.toByteArray();

						// imageSelected, which lets checkValidation pass the picture rule for a
						// profile that has never been updated, is set in update() once the upload
						// succeeds.
						upLoadImage();
					} else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
						Exception error = result.getError();
						Utility.ShowToast("Your photo not saved. Try again.",
								getActivity());
					}
				} else if (requestCode == CAMERA) {
					// CAMERA Result
					if (resultCode == Activity.RESULT_OK) {
						setCropping(outputFileUri);
					}
				} else if (requestCode == GALLERY) {

					// The picked image is decoded and inserted into MediaStore to get a content
					// URI string for the cropper; if insertImage returns null, Uri.parse throws
					// and the catch shows the retry toast.
					if (resultCode == Activity.RESULT_OK && data != null) {
						if (data.getData() != null) {
							Bitmap photo = getBitmapData(data.getData());

							String path = MediaStore.Images.Media
									.insertImage(getActivity()
											.getContentResolver(), photo,
											"Title", null);

							setCropping(Uri.parse(path));
						}
					}
				}
		} catch (NullPointerException e) {
			Utility.ShowToast("Your photo not saved. Try again.",
					getActivity());
		}
		catch (Exception e) {
			Utility.ShowToast("Opps there might be some problem while saving your photo.Try again.", getActivity());
		}
	}

	/**
	 * Opens the CropImage screen at a 1:1 ratio, started from this fragment so its result comes
	 * back to this fragment's onActivityResult.
	 */
	private void setCropping(Uri outputFileUri) {
		CropImage.activity(outputFileUri).setAspectRatio(4, 4)
				.start(getContext(), this);
		Log.d("HELLLLLLLLLLLL", "IAM HERE");
	}

	/**
	 * The branches of onActivityResult tell picker and camera results apart by these two request
	 * codes.
	 */
	private int GALLERY = 0;
	private int CAMERA = 1;

	/**
	 * Gets the fix FusedLocationService broadcasts after permissions were just granted;
	 * coordinates missing from the intent default to 0. The fix is geocoded into GeocoderHandler
	 * and the service is stopped after this one fix.
	 */
	BroadcastReceiver locationBroadCast = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			double latitude = intent.getDoubleExtra(
					"extra_latitude", 0);
			double longitude = intent.getDoubleExtra(
					"extra_longitude", 0);

			LocationAddress locationAddress = new LocationAddress();
			locationAddress.getAddressFromLocation(latitude, longitude,
					getActivity().getApplicationContext(),
					new GeocoderHandler());

			context.stopService(new Intent(context, FusedLocationService.class));
		}
	};

	/**
	 * Decodes the full image behind a content URI; if the stream cannot be opened, decodeStream
	 * gets null and returns null, which later ends in the NullPointerException toast.
	 */
	private Bitmap getBitmapData(Uri imageuri) {
		InputStream is = null;
		try {
			is = getActivity().getContentResolver().openInputStream(imageuri);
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

	private void cropImage(Uri picUri) {
		// call the standard crop action intent (the user device may not
		// support it)
		try {
			// Start Crop Activity

			Intent cropIntent = new Intent("com.android.camera.action.CROP");
			// indicate image type and Uri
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
			// start the activity - we handle returning in onActivityResult
			startActivityForResult(cropIntent, 2);
		}
		// respond to users whose devices do not support the crop action
		catch (ActivityNotFoundException anfe) {
			// display an error message
			String errorMessage = "Whoops - your device doesn't support the crop action!";
			Toast toast = Toast.makeText(getActivity(), errorMessage,
					Toast.LENGTH_SHORT);
			toast.show();
		}
	}

	public void choosePhotoFromGallary() {
		Intent galleryIntent = new Intent(Intent.ACTION_PICK,
				MediaStore.Images.Media.EXTERNAL_CONTENT_URI);

		startActivityForResult(galleryIntent, GALLERY);
	}

	private void takePhotoFromCamera() {
		Intent intent = new Intent(android.provider.MediaStore.ACTION_IMAGE_CAPTURE);
		startActivityForResult(intent, CAMERA);
	}

	// Photo From to Camera.
	private void TakePhoto() {
		// Asks the camera to write the full photo to a fixed file on external storage; the CAMERA
		// branch then crops that same URI, and each new photo overwrites the previous file.
		Intent takePicture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		final File file = new File(
				Environment.getExternalStorageDirectory(), "whishey.jpg");
		outputFileUri = null;
		outputFileUri = Uri.fromFile(file);
		takePicture.putExtra(MediaStore.EXTRA_OUTPUT, outputFileUri);
		takePicture.putExtra("return-data", true);
		startActivityForResult(takePicture, CAMERA);
	}

	private void addObserver() {
		EditProfileObserver.getSharedInstance().addObserver(this);
		UploadImageObserver.getSharedInstance().addObserver(this);
		AddressValidatorEditProfileObserver.getSharedInstance().addObserver(
				this);
	}

	/**
	 * Sends the form when online. The zip-based flag set here is overwritten in
	 * getEditProfileStatus, which decides IsProfileUpdated from the first name.
	 */
	private void makeCallToEditProfileAPI(MyAccountModel value) {
		if (!Utility.isNetworkConnected(getActivity())) {
			Toast.makeText(getActivity(),
					"Internet connection is required.", Toast.LENGTH_LONG)
					.show();
		} else {

			if(delivery_zip.getText().toString().length()>0) {
				IsProfileUpdated = 1;
			}
			else{
				IsProfileUpdated=0;
			}
			EditProfilelModel model = getEditProfileStatus(value);
			APIManager.getSharedInstance().makeEditProfileAPIRequest(
					getActivity(), model);
		}
	}

	/**
	 * Converts "MMM dd, yyyy" to "dd-MM-yyyy", for example "Jan 05, 1990" to "05-01-1990", reading
	 * month names in the default locale; on a parse failure the input is returned as it was.
	 */
	public String changeDateFormat(String date) {

		String result = date;
		SimpleDateFormat input = new SimpleDateFormat("MMM dd, yyyy");
		SimpleDateFormat output = new SimpleDateFormat("dd-MM-yyyy");
		Date oneWayTripDate;
		try {
			oneWayTripDate = input.parse(date);
			result = output.format(oneWayTripDate);
		} catch (ParseException e) {
			e.printStackTrace();
		}

		return result;
	}

	/**
	 * Copies the form into the request model. The phone goes as digits only, "(555) 123-4567" as
	 * "5551234567"; the state goes as its name, or "" for the placeholder; the date of birth goes
	 * as displayed; CountryId and RegionId are fixed at "6".
	 */
	private EditProfilelModel getEditProfileStatus(MyAccountModel value) {
		EditProfilelModel model = new EditProfilelModel();
		model.authenticationID = AppConstant.UserId;
		model.FirstName = profile_name.getText().toString();
		model.LastName = profile_Lname.getText().toString();
		model.EmailId = contact_email.getText().toString();
		model.ContactNumber = Utility.stripNonDigits(contact_phone.getText()
				.toString());
		model.dateofBirth = profile_dob.getText().toString();
		model.Gender = "";
		model.Address2 = delivery_apartment.getText().toString();
		model.Address = delivery_address.getText().toString();
		model.CountryId = "6";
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
		// Gender is the spinner's text, replacing the "" set above; checkValidation has already
		// refused the "Gender*" placeholder.
		model.Gender = profile_spin_gender.getSelectedItem().toString();

		// A non-empty first name marks the profile as updated; checkValidation already requires
		// one, so a validated save sends "1".
		if (profile_name.getText().toString().trim().length() > 0) {
			IsProfileUpdated = 1;
		} else {
			IsProfileUpdated = 0;
		}
		model.IsProfileUpdated = "" + IsProfileUpdated;

		return model;

	}

	public void deleteObserver() {
		EditProfileObserver.getSharedInstance().deleteObserver(this);
		UploadImageObserver.getSharedInstance().deleteObserver(this);
		AddressValidatorEditProfileObserver.getSharedInstance().deleteObserver(
				this);
	}

	@Override
	public void onDestroyView() {
		// Undoes the registrations of onCreateView, so a destroyed view no longer receives results
		// or location broadcasts.
		deleteObserver();
		LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(
				locationBroadCast);
		super.onDestroyView();
	}

	String[] genderArray = { "Gender*", "Male", "Female" };

	/**
	 * Gets results from the three shared observables; null data means no result came back. Each
	 * instanceof block casts data to its own model type.
	 */
	@Override
	public void update(Observable observable, Object data) {
		if (data == null) {
			Utility.ShowToast("OOPS!! Some Problem Occured. Try Again.",
					getActivity());
		} else {

			if (observable instanceof AddressValidatorEditProfileObserver) {

				AddressValidatorModel model = (AddressValidatorModel) data;
				// A deliverable address triggers the edit request; otherwise only a toast is
				// shown.
				if (model.Status.equalsIgnoreCase("true")) {
					makeCallToEditProfileAPI(value);
				} else {
					Utility.ShowToast("We do not deliever on this address.",
							getActivity());
				}

			}

			if (observable instanceof EditProfileObserver) {
				EditProfilelModel model = (EditProfilelModel) data;
				// Success shows the reward message, or a default one, and leaves the screen
				// through onBackPressed. Failure texts are tried in order: a fixed text when
				// Authentication is "false" with a Message, then ErrorMessage, then a generic
				// text.
				if (model.Authentication.equalsIgnoreCase("true")) {
					String message = "";
					if (model.RewardMessage != null
							&& model.RewardMessage.trim().length() > 0) {
						message += model.RewardMessage;
					} else {
						message += "Profile has been updated";
					}
					Utility.showAlertDialog(getActivity(), "", message, 0, "OK", true,
							"");

					getActivity().onBackPressed();

				} else if (model.Authentication.equalsIgnoreCase("false")
						&& model.Message.length() > 0) {
					Utility.ShowToast("Profile updation failed",
							getActivity());
				} else if (model.ErrorMessage.length() > 0) {
					Utility.ShowToast(model.ErrorMessage,
							getActivity());
				} else {
					Utility.ShowToast("OOPS!! Some Problem Occured. Try Again.",
							getActivity());
				}
			}
			if (observable instanceof UploadImageObserver) {
				UploadImageModel uploadImageModel = (UploadImageModel) data;
				// A successful upload stores the returned path for the next save and sets
				// imageSelected; the picture is part of the profile only once Save succeeds. Any
				// server Message is toasted whether the upload succeeded or not.
				if (uploadImageModel.Authentication.equalsIgnoreCase("true")) {
					imagePath = uploadImageModel.Path;
					imageSelected = true;
					Utility.showAlertDialog(
							getActivity(),
							"",
							"Profile picture has been uploaded.Tap save to commit changes.",
							0, "Ok", false, "");
				}
				if (uploadImageModel.Message != null
						&& uploadImageModel.Message.length() > 0) {
					Utility.ShowToast("" + uploadImageModel.Message,
							getActivity());
				}
			}
		}

	}

	/**
	 * Swaps in the fragment under its class-name tag and puts the change on the back stack; when a
	 * fragment with that tag is already present, nothing happens.
	 */
	public void replace_fragment(Fragment fragment) {

		if ((getFragmentManager().findFragmentByTag(fragment.getClass()
				.getName()) == null) && !fragment.isVisible()) {
			FragmentManager fragmentManager = getFragmentManager();
			FragmentTransaction ft = fragmentManager.beginTransaction();

			ft.setCustomAnimations(R.anim.enter, R.anim.exit, R.anim.pop_enter,
					R.anim.pop_exit);
			ft.replace(R.id.frame_layout, fragment, fragment.getClass()
					.getName());
			ft.addToBackStack(null);
			ft.commit();
		}
	}

	/**
	 * Changes the host activity's header: hides the logo text and shows the profile page title.
	 */
	public void setPageName() {
		((TextView) getActivity().findViewById(R.id.header_logo))
				.setText(R.string.app_name_home);
		((TextView) getActivity().findViewById(R.id.header_logo))
				.setVisibility(View.GONE);
		((TextView) getActivity().findViewById(R.id.page_name))
				.setVisibility(View.VISIBLE);
		((TextView) getActivity().findViewById(R.id.page_name))
				.setText(R.string.page_profile);
	}

	/**
	 * Accepts an edit while the resulting text can still become a match. hitEnd is true when the
	 * matcher ran out of input, so with the pattern "\d{3}" the text "12" is kept, while "1a"
	 * fails before the end and is rejected. Returning null keeps the source unchanged.
	 */
	public class PartialRegexInputFilter implements InputFilter {
		private Pattern mPattern;

		public PartialRegexInputFilter(String pattern) {
			mPattern = Pattern.compile(pattern);
		}

		@Override
		public CharSequence filter(CharSequence source, int sourceStart,
				int sourceEnd, Spanned destination, int destinationStart,
				int destinationEnd) {
			// Build the resultant text that would be generated, if this filter
			// were
			// to allow the new input.
			String textToCheck = destination.subSequence(0, destinationStart)
					.toString()
					+ source.subSequence(sourceStart, sourceEnd)
					+ destination.subSequence(destinationEnd,
							destination.length()).toString();

			Matcher matcher = mPattern.matcher(textToCheck);
			if (!matcher.matches() && !matcher.hitEnd()) {
				return "";
			}

			return null;
		}
	}

	/**
	 * Handles the message from LocationAddress: what 1 carries the address under "address", and
	 * any other code means no address. A found address is offered in a dialog whose answer goes to
	 * onOptionSelectCallback; a missing one releases the client and shows a toast.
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
				Utility.ShowToast("Unable to find the location.",
						getActivity());
			} else {
				Utility.showCallbackAlertDialog(
						getActivity(),
						"Your Location",
						address.getSubThoroughfare() + " "
								+ address.getThoroughfare() + ", "
								+ address.getLocality() + ", "
								+ address.getAdminArea() + " "
								+ address.getPostalCode(),
						"Do you want to Keep this address as your profile address?",
						0, "YES", "NO", false, "FIND_ME_PROFILE",
						onOptionSelectCallback);
			}
		}
	}

	/**
	 * True above LOLLIPOP_MR1 (API 22), from where permissions are granted at run time; below that
	 * hasPermission always answers true.
	 */
	private boolean canMakeSmores() {
		return (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1);
	}

	private boolean hasPermission(String permission) {
		if (canMakeSmores()) {
			return (ContextCompat.checkSelfPermission(getActivity(), permission) == PackageManager.PERMISSION_GRANTED);
		}
		return true;
	}

	@Override
	public void onRequestPermissionsResult(int permsRequestCode,
			String[] permissions, int[] grantResults) {

		// Only code 200 is handled, and both grants must be present; when both are granted, the
		// FusedLocationService path runs and its fix arrives in locationBroadCast. A denial ends
		// the attempt without a message.
		switch (permsRequestCode) {
		case 200:
			boolean loc_Coarse = grantResults.length > 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED;
			boolean loc_Fine = grantResults.length > 1 && grantResults[1] == PackageManager.PERMISSION_GRANTED;

			if (loc_Coarse && loc_Fine) {
				// proceed

				startLocationService();

			}
			break;
		}
	}

	protected void startLocationService() {
		getActivity().startService(
				new Intent(getActivity(), FusedLocationService.class));
	}

	/**
	 * Builds the client without connecting it, with the location API and this fragment as callback
	 * target; the find-me button calls connect().
	 */
	synchronized void buildGoogleApiClient() {
		mGoogleApiClient = new GoogleApiClient.Builder(getActivity())
				.addConnectionCallbacks(this)
				.addOnConnectionFailedListener(this).addApi(LocationServices.API).build();
	}

	@Override
	public void onLocationChanged(Location location) {

	}

	/**
	 * Runs after the find-me connect. Updates are requested before the last location is read; a
	 * null last location releases the client at once with no message, otherwise the fix is
	 * geocoded and the client stays connected until the dialog answer or a geocoding failure
	 * releases it.
	 */
	@Override
	public void onConnected(@Nullable Bundle bundle) {
		// Location Change
		createLocationRequest();
		startLocationUpdates();

		// Get Last Location
		mLastLocation = LocationServices.FusedLocationApi
				.getLastLocation(mGoogleApiClient);

		// If Location not null
		if (mLastLocation != null) {
			lat = String.valueOf(mLastLocation.getLatitude());
			lon = String.valueOf(mLastLocation.getLongitude());

			LocationAddress locationAddress = new LocationAddress();
			locationAddress.getAddressFromLocation(mLastLocation.getLatitude(),
					mLastLocation.getLongitude(),
					getActivity().getApplicationContext(),
					new GeocoderHandler());
		} else {
			releaseLocationClient();
		}

	}

	protected void startLocationUpdates() {
		LocationServices.FusedLocationApi.requestLocationUpdates(
				mGoogleApiClient, mLocationRequest, this);
	}

	/**
	 * removeLocationUpdates needs a connected client, which is why releaseLocationClient tests
	 * isConnected first.
	 */
	protected void stopLocationUpdates() {
		LocationServices.FusedLocationApi.removeLocationUpdates(
				mGoogleApiClient, this);
	}

	/**
	 * Callable in any client state: updates are removed only while connected, and disconnect is
	 * called either way.
	 */
	private void releaseLocationClient() {
		if (mGoogleApiClient.isConnected()) {
			stopLocationUpdates();
		}
		mGoogleApiClient.disconnect();
	}

	/**
	 * High accuracy, updates every 5000 ms normally and at most every 2000 ms, and only after a
	 * move of at least 1 meter.
	 */
	protected void createLocationRequest() {
		mLocationRequest = new LocationRequest();
		mLocationRequest.setInterval(UPDATE_INTERVAL);
		mLocationRequest.setFastestInterval(FATEST_INTERVAL);
		mLocationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
		mLocationRequest.setSmallestDisplacement(DISPLACEMENT);
	}

	@Override
	public void onConnectionSuspended(int i) {

	}

	@Override
	public void onConnectionFailed(ConnectionResult connectionResult) {
		// Replaces the client with a new one without connecting it; the next find-me tap connects
		// the new client.
		buildGoogleApiClient();
	}

	@Override
	public void onPause() {
		super.onPause();
	}

}
