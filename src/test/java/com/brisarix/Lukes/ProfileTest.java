/*
 * Drives the profile screens of HomeActivity in an emulated runtime: reading the signed-in
 * account, editing and validating it, replacing the photo through the camera and cropper, and
 * filling the delivery address from the device location. The test plays the parts the app hands to
 * other components. It writes the camera's photo file, runs the crop activity and the location
 * service by hand, and feeds their results back to HomeActivity. The location test swaps the
 * geocoder for KnownAddressGeocoder, whose static address it sets before the lookup happens.
 */
package com.brisarix.Lukes;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Spinner;

import com.brisarix.Lukes.Constants.AppConstant;
import com.brisarix.Lukes.Home.HomeActivity;
import com.brisarix.Lukes.Profile.FragmentProfile;
import com.brisarix.Lukes.Profile.FragmentProfileEdit;
import com.brisarix.Lukes.Utility.FusedLocationService;
import com.theartofdev.edmodo.cropper.CropImageActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ProfileTest extends AppTest {

    @Test
    public void theDrawerOpensMyProfileWhichLeadsToItsEditing() {
        HomeActivity home = signInAsDemo();

        openDrawerEntry(home, R.id.relLayoutProfile);

        waitForShown(home, FragmentProfile.class);
        waitFor("the account", () -> text(home, R.id.profile_full_name).length() > 0);
        assertEquals("Demo Shopper", text(home, R.id.profile_full_name));
        assertEquals("demo@example.com", text(home, R.id.profile_email));
        assertEquals("(212) 555-0147", text(home, R.id.profile_phone));
        // The address view puts the street and apartment on one line and the city, state and zip
        // on a second.
        assertEquals("350 Fifth Avenue, Apt 12\nNew York, New York 10118", text(home, R.id.profile_address));
        assertEquals("LK100200300", text(home, R.id.profile_loyalty_number));
        click(home.findViewById(R.id.profile_edit));
        waitForShown(home, FragmentProfileEdit.class);
        // The edit form splits the full name, so profile_name holds only the first name.
        assertEquals("Demo", text(home, R.id.profile_name));
        assertEquals("10118", text(home, R.id.delivery_zip));
    }

    @Test
    public void theProfileLinkOpensMyProfile() {
        signInAsDemo();

        // As the rewards challenge "complete your profile" asks for it.
        AppConstant.screenNavigate = "Profile";
        HomeActivity home = launch(HomeActivity.class, new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class));

        waitForShown(home, FragmentProfile.class);
        waitFor("the account", () -> "Demo Shopper".equals(text(home, R.id.profile_full_name)));
    }

    @Test
    public void anEditedProfileIsCheckedSavedAndShown() {
        HomeActivity home = openEditProfile();

        type(home, R.id.profile_name_last, "Walker");
        type(home, R.id.delivery_apartment, "Apt 14");
        click(home.findViewById(R.id.profile_save));

        waitForShown(home, FragmentProfile.class);
        // The success message is read as soon as the profile is shown, before the refreshed name
        // has arrived.
        assertEquals("Profile has been updated", dialogMessage());
        waitFor("the saved account", () -> "Demo Walker".equals(text(home, R.id.profile_full_name)));
        assertEquals("350 Fifth Avenue, Apt 14\nNew York, New York 10118", text(home, R.id.profile_address));
    }

    @Test
    public void theFormRefusesAMissingFirstNameAndAShortZip() {
        HomeActivity home = openEditProfile();

        // A single space counts as a missing first name.
        type(home, R.id.profile_name, " ");
        click(home.findViewById(R.id.profile_save));
        assertEquals("First name required.", ShadowToast.getTextOfLatestToast());
        type(home, R.id.profile_name, "Demo");
        // Four digits fail the five-digit rule.
        type(home, R.id.delivery_zip, "1011");
        click(home.findViewById(R.id.profile_save));
        assertEquals("Zip code must be 5 digits.", ShadowToast.getTextOfLatestToast());
        // Both refusals keep the edit form on screen.
        assertTrue(shown(home) instanceof FragmentProfileEdit);
    }

    @Test
    public void aNewPhotoIsCroppedUploadedAndShownOnMyProfile() throws IOException {
        HomeActivity home = openEditProfile();

        click(home.findViewById(R.id.bg_profile_edit));
        // Item 1 of the chooser leads to the camera, as the capture action asserted below
        // confirms.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        ShadowActivity.IntentForResult camera = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        // The app asked the camera to write to EXTRA_OUTPUT, so the photo file must exist there
        // before the result arrives.
        takePhoto((Uri) camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT));
        // The result carries no data intent, as when a camera has saved to a given path.
        shadowOf(home).receiveResult(camera.intent, Activity.RESULT_OK, null);

        ShadowActivity.IntentForResult crop = shadowOf(home).getNextStartedActivityForResult();
        // Robolectric only records started activities, so the cropper is built from the app's own
        // intent and run here.
        CropImageActivity cropper = Robolectric.buildActivity(CropImageActivity.class, crop.intent).setup().get();
        click(buttonNamed(cropper, "Crop"));
        // The cropper's result code and intent are handed back to HomeActivity as if the cropper
        // had finished.
        shadowOf(home).receiveResult(crop.intent, shadowOf(cropper).getResultCode(), shadowOf(cropper).getResultIntent());
        waitFor("the upload", () -> dialogMessage() != null && dialogMessage().startsWith("Profile picture has been uploaded"));
        // The edit screen already shows the cropped bitmap before saving.
        assertTrue(((ImageView) home.findViewById(R.id.bg_profile_edit)).getDrawable() instanceof BitmapDrawable);
        click(home.findViewById(R.id.profile_save));

        waitForShown(home, FragmentProfile.class);
        ImageView photo = (ImageView) home.findViewById(R.id.profile_image);
        waitFor("the uploaded photo", () -> photo.getDrawable() instanceof BitmapDrawable);
    }

    @Test
    @Config(shadows = KnownAddressGeocoder.class)
    public void findMeAsksForTheLocationAndFillsTheAddressFoundThere() {
        HomeActivity home = openEditProfile();
        LocationManager locations = (LocationManager) home.getSystemService(LocationManager.class);
        Location grandCentral = new Location(LocationManager.GPS_PROVIDER);
        grandCentral.setLatitude(40.7527);
        grandCentral.setLongitude(-73.9772);
        shadowOf(locations).simulateLocation(grandCentral);
        // The geocoder shadow will answer the lookup with this address, whatever the coordinates.
        KnownAddressGeocoder.address = address("89", "East 42nd Street", "New York", "NY", "10017");

        click(home.findViewById(R.id.find_me));
        // Reading the request lets the test grant exactly the permissions the app asked for. The
        // results array holds two grants, one for each permission the request is expected to
        // carry.
        ShadowActivity.PermissionsRequest asked = shadowOf(home).getLastRequestedPermission();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked.requestedPermissions);
        home.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        // Robolectric records a started service without running it, so the service is built from
        // the intent the app sent and given one start command.
        Robolectric.buildService(FusedLocationService.class, startedService(home, FusedLocationService.class)).create().startCommand(0, 1);
        waitFor("the address found", () -> ShadowAlertDialog.getLatestAlertDialog() != null);
        // Accepting the dialog copies the found address into the form.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();

        // The number and street are joined with a space.
        assertEquals("89 East 42nd Street", text(home, R.id.delivery_address));
        // The apartment stays empty because the address has none.
        assertEquals("", text(home, R.id.delivery_apartment));
        assertEquals("New York", text(home, R.id.delivery_city));
        // The state spinner shows the full state name although the geocoder returned NY.
        assertEquals("New York", ((Spinner) home.findViewById(R.id.delivery_state)).getSelectedItem().toString());
        assertEquals("10017", text(home, R.id.delivery_zip));
    }

    /** The device's geocoder, which knows the address of one place. */
    @Implements(Geocoder.class)
    public static class KnownAddressGeocoder {
        /**
         * A static field, so a test can set it before Robolectric uses the shadow. It keeps its
         * value between tests until set again.
         */
        static Address address;

        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
            // Ignores the coordinates and maxResults and returns the one stored address.
            return Collections.singletonList(address);
        }
    }

    private HomeActivity openEditProfile() {
        HomeActivity home = signInAsDemo();
        openDrawerEntry(home, R.id.relLayoutProfile);
        // Waits for both the profile fragment and its loaded name, so the edit form opens with the
        // account already fetched.
        waitFor("the account", () -> shown(home) instanceof FragmentProfile && text(home, R.id.profile_full_name).length() > 0);
        click(home.findViewById(R.id.profile_edit));
        waitForShown(home, FragmentProfileEdit.class);
        return home;
    }

    /** The camera app saves its photo where the app asked it to. */
    private static void takePhoto(Uri where) throws IOException {
        // A 640 by 480 solid-colour bitmap gives the cropper and the upload a real image to
        // handle.
        Bitmap photo = Bitmap.createBitmap(640, 480, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.rgb(123, 30, 58));
        File file = new File(where.getPath());
        // Creates the folder of the target path, which may not exist yet.
        file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            // Writes a JPEG at quality 90. The try-with-resources block closes the stream, so the
            // file is complete before the app reads it.
            photo.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
    }

    private static Address address(String number, String street, String city, String state, String zip) {
        // Only the number, street, city, state and zip are set, and the other fields stay empty.
        Address address = new Address(Locale.US);
        address.setSubThoroughfare(number);
        address.setThoroughfare(street);
        address.setLocality(city);
        address.setAdminArea(state);
        address.setPostalCode(zip);
        return address;
    }

    private static Intent startedService(Activity activity, Class<?> type) {
        for (Intent intent : shadowOf(activity).getAllStartedServices()) {
            // Intents without a component are skipped, and the class name must match exactly.
            if (intent.getComponent() != null && intent.getComponent().getClassName().equals(type.getName())) {
                return intent;
            }
        }
        // Reports that the app never started the service.
        throw new AssertionError(type.getSimpleName() + " was not started");
    }

    private static View buttonNamed(Activity activity, String name) {
        // Finds the cropper's button row by position: the content view's first child, then that
        // child's second child.
        ViewGroup buttons = (ViewGroup) ((ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(1);
        for (int i = 0; i < buttons.getChildCount(); i++) {
            // Each child is cast to Button, so a non-Button in that row would throw.
            if (((Button) buttons.getChildAt(i)).getText().toString().equals(name)) {
                return buttons.getChildAt(i);
            }
        }
        throw new AssertionError("no button " + name);
    }
}
