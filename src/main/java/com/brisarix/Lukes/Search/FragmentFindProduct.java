/*
 * Runs the find-a-product screen, which lists two scanner rows above the selected store's
 * categories. Typed text of at least three characters, a 1D barcode read by the ZXing scanner and
 * a label photo read by Cloud Vision all end in scanResults, which stores the query in
 * AppConstant.LOYALITY_CARD_SCAN and opens a FragmentSearch. A label photo goes from the camera
 * app to a fixed picture path, then through uploadImage, two downscaling steps and an AsyncTask
 * that calls Vision and reduces the reply to a few words. Category rows and setData open
 * FragmentSearch on a page, with the current SearchFilterModel serialized into its arguments.
 * State is shared with other screens through static AppConstant fields.
 */
package com.brisarix.Lukes.Search;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import com.brisarix.Lukes.Constants.AppConstant;
import com.brisarix.Lukes.Home.HomeActivity;
import com.brisarix.Lukes.Home.OnRecyclerClickListener;
import com.brisarix.Lukes.Model.SearchFilterModel;
import com.brisarix.Lukes.Notification.DialogFragmentNotification;
import com.brisarix.Lukes.Projo.StoreSettingsProjo.StoreBranch;
import com.brisarix.Lukes.Projo.StoreSettingsProjo.StoreCategory;
import com.brisarix.Lukes.R;
import com.brisarix.Lukes.Utility.Connection;
import com.brisarix.Lukes.Utility.PackageManagerUtils;
import com.brisarix.Lukes.Utility.PermissionUtils;
import com.brisarix.Lukes.Utility.Utility;
import com.google.api.client.extensions.android.http.AndroidHttp;
import com.google.api.client.googleapis.json.GoogleJsonResponseException;
import com.google.api.client.http.HttpTransport;
import com.google.api.client.json.JsonFactory;
import com.google.api.client.json.gson.GsonFactory;
import com.google.api.services.vision.v1.Vision;
import com.google.api.services.vision.v1.VisionRequest;
import com.google.api.services.vision.v1.VisionRequestInitializer;
import com.google.api.services.vision.v1.model.AnnotateImageRequest;
import com.google.api.services.vision.v1.model.AnnotateImageResponse;
import com.google.api.services.vision.v1.model.BatchAnnotateImagesRequest;
import com.google.api.services.vision.v1.model.BatchAnnotateImagesResponse;
import com.google.api.services.vision.v1.model.EntityAnnotation;
import com.google.api.services.vision.v1.model.Feature;
import com.google.api.services.vision.v1.model.Image;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;
import java.util.StringTokenizer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class FragmentFindProduct extends Fragment implements Observer {
    View fragmentFindProductView;
    /**
     * Icons for the menu rows, in adapter order: the label scanner and barcode scanner rows first,
     * then four category rows. onItemClick compares against this length, so the array and the row
     * order must change together.
     */
    int[] ICON = new int[]{
            R.drawable.label_scanner,
            R.drawable.icon_barcode_scanner,
            R.drawable.icon_beer,
            R.drawable.icon_liquor,
            R.drawable.icon_wine,
            R.drawable.shaker_icon
    };
    Context context;
    /**
     * Row titles handed to CategoryMenuAdapter. Index 0 and 1 are the two scanners, and index n
     * from 2 up is store category n-2.
     */
    List<String> labelNames = new ArrayList<>();
    EditText edtProductSearch;
    ImageButton btnProductSearch, btnProductFilter;
    int PageNumber = 1;
    /**
     * Filter state for the next search. replace_fragment serializes it with Gson under "filter"
     * into each FragmentSearch it opens.
     */
    SearchFilterModel searchFilterModel;
    RecyclerView categoryMenuRecycler;
    CategoryMenuAdapter categoryMenuAdapter;
    //For Camera&Barcode
    public static final int CAMERA_PERMISSIONS_REQUEST = 2;
    /**
     * Request code that lets onActivityResult tell a camera capture apart from a ZXing scan
     * result.
     */
    public static final int CAMERA_IMAGE_REQUEST = 3;
    /**
     * Passed to VisionRequestInitializer as the API key on every Vision request built in
     * callCloudVision.
     */
    private static final String CLOUD_VISION_API_KEY = "YOUR_CLOUD_VISION_API_KEY";
    /**
     * Name of the one image file each camera capture writes, so every new photo overwrites the
     * previous one.
     */
    public static final String FILE_NAME = "labelScannerTmp.jpg";
    private static final String ANDROID_CERT_HEADER = "YOUR_ANDROID_CERT_FINGERPRINT";
    /**
     * Used as a request-header name in callCloudVision. The header's value is the running app's
     * package name, read at request time.
     */
    private static final String ANDROID_PACKAGE_HEADER = "com.cta.Lukes";
    /**
     * Starts as an empty branch and is replaced by AppConstant.SelectedStore in onCreateView when
     * one is set. Its categories drive both the menu rows and the row-to-category mapping.
     */
    StoreBranch storeBranch = new StoreBranch();
    /**
     * One Bundle reused as the arguments of every fragment the two-argument replace_fragment
     * opens. Its "filter" entry is overwritten with the current model on each call.
     */
    Bundle mBundle;
    RelativeLayout searchProductLayout;
    Switch clubListSwitch, inStockSwitch;
    LinearLayout clubLayout;
    LinearLayout  innerOptions,optionsLayout;
    /**
     * Must exist before setCatagoriesLayout runs, because that method hands it to the adapter.
     */
    OnRecyclerClickListener onRecyclerClickListener;
    FirebaseAnalytics mFirebaseAnalytics;
    CompoundButton.OnCheckedChangeListener multiListener;

    /**
     * Formats a byte count with one decimal. With si the unit is 1000 and the prefixes are k, M, G
     * and so on. Otherwise the unit is 1024 with Ki, Mi and so on. Counts below one unit come back
     * as a plain "n B". For example, 1500 with si gives "1.5 kB", and 2048 without si gives "2.0
     * KiB". The text is also logged.
     */
    public static String humanReadableByteCount(long bytes, boolean si) {
        int unit = si ? 1000 : 1024;
        if (bytes < unit) return bytes + " B";
        // The whole power of the unit below the value: for 1500 and unit 1000, log(1500)/log(1000)
        // is about 1.06, so exp is 1 and the divisor is 1000.
        int exp = (int) (Math.log(bytes) / Math.log(unit));
        // exp is at least 1 here, so exp-1 indexes the prefix string from its first letter.
        String pre = (si ? "kMGTPE" : "KMGTPE").charAt(exp - 1) + (si ? "" : "i");
        Log.d("DATA", String.format("%.1f %sB", bytes / Math.pow(unit, exp), pre));
        return String.format("%.1f %sB", bytes / Math.pow(unit, exp), pre);
    }

    /**
     * Reduces text to at most four plain words. Newlines become spaces, each whitespace-separated
     * word loses every character outside letters and digits, and the first four non-empty words
     * are joined with a trailing space. For example, "Grey Goose\nVodka, 750ml! Import" gives
     * "Grey Goose Vodka 750ml ". Empty input gives "".
     */
    public static String getOnlyStrings(String s) {
        String result = "";
        s = s.replace("\n", " ");
        // Matches any single character that is not a letter, digit or space. Because tokens never
        // contain spaces, in practice it strips punctuation such as apostrophes and dots.
        Pattern pattern = Pattern.compile("[^a-z A-Z 0-9]");
        result = "";
        //Split sentence into words...
        StringTokenizer st = new StringTokenizer(s);
        while (st.hasMoreTokens()) {
            String dat = st.nextToken();
            Log.d("Splitted Value", dat);
            Matcher matcher = pattern.matcher(dat);
            // A token made only of punctuation becomes empty here. The second tokenizer below then
            // skips it, so it does not count toward the four words.
            result += matcher.replaceAll("");
            result += " ";
        }

        String resultData = "";
        int count = 0;
        StringTokenizer strTokenizer = new StringTokenizer(result);
        // count is tested before it is incremented, so the loop runs for counts 0 through 3 and
        // keeps four tokens, not three.
        while (strTokenizer.hasMoreTokens() && count <= 3) {
            count++;
            resultData += strTokenizer.nextToken();
            resultData += " ";
        }
        result = resultData;
        return result;
    }

    /**
     * Inflates the layout, wires the search box, buttons and switches, and chooses the store whose
     * categories fill the menu. It then builds the row click listener before the adapter that
     * needs it, themes the views and sets the activity header. The hosting activity must be a
     * HomeActivity and must hold the header_logo and page_name views used by setPageName.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        context = getActivity();
        searchFilterModel = new SearchFilterModel();
        fragmentFindProductView = inflater.inflate(R.layout.fragment_home, container, false);

        edtProductSearch = (EditText) fragmentFindProductView.findViewById(R.id.edtProductSearch);
        // Only the keyboard's search action runs a search. Any other editor action returns false,
        // so the system handles it as usual.
        edtProductSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String searchString = edtProductSearch.getText().toString();
                    handled = searchProduct(searchString);
                }
                return handled;
            }
        });
        edtProductSearch.setText("");
        mBundle = new Bundle();
        searchProductLayout = (RelativeLayout) fragmentFindProductView.findViewById(R.id.searchProductLayout);
        clubListSwitch = (Switch) fragmentFindProductView.findViewById(R.id.clubListSwitch);
        inStockSwitch = (Switch) fragmentFindProductView.findViewById(R.id.inStockSwitch);
        // Both switches write straight into global AppConstant flags. initSwitch in onResume sets
        // the switches back from those flags, which makes these listeners fire again with the same
        // value.
        clubListSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    AppConstant.IsClubPrice = true;
                } else {
                    AppConstant.IsClubPrice = false;
                }
            }
        });

        inStockSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    AppConstant.InStock = true;
                } else {
                    AppConstant.InStock = false;
                }
            }
        });
        clubLayout = (LinearLayout) fragmentFindProductView.findViewById(R.id.clubLayout);
        btnProductSearch = (ImageButton) fragmentFindProductView.findViewById(R.id.btnProductSearch);
        Utility.setDrawable(getContext(),R.drawable.search_box_icon, AppConstant.iconColor);
        btnProductSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String searchString = edtProductSearch.getText().toString();
                searchProduct(searchString);

                //add hide keybard
                Utility.HideKeyboard(getActivity());
            }
        });
        btnProductFilter = (ImageButton) fragmentFindProductView.findViewById(R.id.btnProductFilter);
        btnProductFilter.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                open_category();
            }
        });
        categoryMenuRecycler = (RecyclerView) fragmentFindProductView.findViewById(R.id.categoryMenuRecycler);
        // Without a selected store the empty default branch is kept, so the menu then holds only
        // the scanner rows for whatever categories that branch reports.
        if (AppConstant.SelectedStore != null) {
            storeBranch = AppConstant.SelectedStore;
        }
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(getActivity());
        mFirebaseAnalytics.logEvent("FindYourDrink", new Bundle());
        // Maps a tapped adapter row to an action. Rows 0 and 1 start the label camera and the
        // barcode scanner. Any later row opens FragmentSearch for store category pos-2.
        onRecyclerClickListener = new OnRecyclerClickListener() {
            @Override
            public void onItemClick(int pos) {
                // Subtracting 2 turns the adapter row into an index into
                // storeBranch.getStoreCategories(). For example, row 4 becomes category index 2.
                if (pos > 1) {
                    pos = pos - 2;
                    int page = R.string.page_search_beeer;
                    StoreCategory storeCategory = storeBranch.getStoreCategories().get(pos);

                    AppConstant.SelectedCategory = pos;
                    String page_name = "FIND ";
                    int selectedCatID = storeCategory.getCategoryId();
                    // Category IDs 1 to 4 pick the matching page string. Any other ID keeps the
                    // beer page set above as the FragmentSearch page.
                    switch (selectedCatID) {
                        case 1:
                            page = R.string.page_search_beeer;
                            break;
                        case 2:
                            page = R.string.page_search_liquor;
                            break;
                        case 3:
                            page = R.string.page_search_wine;
                            break;
                        case 4:
                            page = R.string.page_Search_Mixtures;
                            break;
                    }
                    page_name += storeCategory.getCategoryName().toUpperCase();
                    // The comparison adds the two scanner rows back. Categories 0 to 3 take the
                    // page resource title, and later ones get "FIND " plus the upper-cased
                    // category name, e.g. "FIND CIDER".
                    String tag = ((pos + 2 < ICON.length)) ? getResources().getString(page) : page_name;
                    AppConstant.selecteTag = tag;
                    // Kept in AppConstant so other screens can reach the search fragment that was
                    // opened last.
                    AppConstant.selecteFragemntSearch = new FragmentSearch(page);
                    replace_fragment(AppConstant.selecteFragemntSearch, tag);
                } else {
                    if (pos == 1)
                        startBarcodeScan();
                    else
                        startCamera();
                    // This runs after the scanner call returns, so the 2 that startBarcodeScan
                    // stores is replaced by -1 on this path.
                    AppConstant.SelectedCategory = -1;
                }

            }
        };
        // INVISIBLE, unlike GONE, keeps the club row's space in the layout when the store has no
        // club prices. The global flag lets other screens read the same answer.
        if (storeBranch.getClubPriceAvailable()) {
            clubLayout.setVisibility(View.VISIBLE);
            AppConstant.IsClubPriceAvailable = true;
        } else {
            clubLayout.setVisibility(View.INVISIBLE);
            AppConstant.IsClubPriceAvailable = false;
        }
        PageNumber = 1;
        addObserver();
        Utility.setDrawable(getActivity(),R.drawable.icon_barcode_scanner,AppConstant.iconColor);
        Utility.setDrawable(getContext(),R.drawable.label_scanner,AppConstant.iconColor);
        Utility.setDrawable(getActivity(),R.drawable.icon_beer,AppConstant.iconColor);
        Utility.setDrawable(getActivity(),R.drawable.icon_liquor,AppConstant.iconColor);
        Utility.setDrawable(getActivity(),R.drawable.icon_wine,AppConstant.iconColor);
        Utility.setDrawable(getActivity(),R.drawable.shaker_icon,AppConstant.iconColor);

        // Color.parseColor throws IllegalArgumentException if the stored theme colour is not a
        // colour string it recognises.
        searchProductLayout.setBackgroundColor(Color.parseColor(AppConstant.themeColor));
        btnProductSearch.setColorFilter(Color.parseColor(AppConstant.themeColor),PorterDuff.Mode.MULTIPLY);
        inStockSwitch.setTextColor(AppConstant.mainTextColor_parsed);
        clubListSwitch.setTextColor(AppConstant.mainTextColor_parsed);
        // Runs after storeBranch and onRecyclerClickListener are set, because both are read when
        // the adapter is built.
        setCatagoriesLayout();
        setPageName();
        ((HomeActivity) getActivity()).showFooterBack();
        AppConstant.IsFindProductloaded = true;
        return fragmentFindProductView;
    }

    /**
     * Accepts a query of three or more characters and passes it to scanResults like a scanned
     * code. For example, "ab" shows an error on the field and "abc" opens the search. It returns
     * true in both cases, so the editor action counts as handled.
     */
    private boolean searchProduct(String searchString) {
        if (searchString != null && searchString.length() >= 3)
            scanResults(searchString);
        else {
            edtProductSearch.setEnabled(true);
            edtProductSearch.setFocusable(true);
            edtProductSearch.requestFocus();
            edtProductSearch.setError("Please enter atleast three characters!!");
        }
        return true;
    }

    /**
     * Launches the ZXing scanner limited to 1D barcode formats, with the beep off, rotation
     * allowed and the barcode image kept.
     */
    private void startBarcodeScan() {
        AppConstant.SelectedCategory = 2;
        // forSupportFragment sends the scan result back to this fragment's onActivityResult rather
        // than the activity's.
        IntentIntegrator integrator = IntentIntegrator.forSupportFragment(this);
        integrator.setDesiredBarcodeFormats(IntentIntegrator.ONE_D_CODE_TYPES);
        integrator.setPrompt("Scan a barcode");
        integrator.setCameraId(0);
        integrator.setBeepEnabled(false);
        integrator.setOrientationLocked(false);
        integrator.setBarcodeImageEnabled(true);
        integrator.initiateScan();
    }

    /**
     * Rebuilds the row titles from scratch, which is why the list is cleared first. There are two
     * scanner rows, then each store category upper-cased in store order. That order is the one
     * onItemClick relies on when it subtracts 2.
     */
    private void setCatagoriesLayout() {
        labelNames.clear();
        labelNames.add("LABEL SCANNER");
        labelNames.add("BARCODE SCANNER");
        for (StoreCategory catagory : storeBranch.getStoreCategories()) {
            labelNames.add(catagory.getCategoryName().toUpperCase());
        }

        // The adapter gets a copy of the titles as an array together with the full ICON array.
        categoryMenuAdapter = new CategoryMenuAdapter(getContext(), labelNames.toArray(new String[labelNames.size()]), onRecyclerClickListener, ICON);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getContext());
        categoryMenuRecycler.setLayoutManager(mLayoutManager);
        categoryMenuRecycler.setAdapter(categoryMenuAdapter);
        categoryMenuAdapter.notifyDataSetChanged();

    }

    private void addObserver() {

    }

    public void deleteObserver() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        deleteObserver();
    }

    /**
     * Handles the camera capture and the barcode scan. A cancelled result is ignored. A camera
     * result reads the photo back from the fixed picture path. Any other request code is offered
     * to ZXing, whose parser gives null for request codes it did not start.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode != Activity.RESULT_CANCELED) {
            if (requestCode == CAMERA_IMAGE_REQUEST) {
                Log.d(getClass().getName(), "Data on Activity" + requestCode);
                // The capture intent wrote the photo to getCameraFile, so the image is read back
                // from that same path rather than from the returned Intent.
                uploadImage(Uri.fromFile(getCameraFile()));

            } else {
                // A scan that returned no contents shows a toast instead of starting a search.
                IntentResult result = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
                Log.d(getClass().getName(), "on Activity" + requestCode);
                if (result != null) {
                    if (result.getContents() == null) {
                        Utility.ShowToast("Failed to read barcode", getActivity());
                    } else {
                        scanResults(result.getContents());
                    }
                }
                // A request code of 0 with data opens the barcode search page again.
                // replace_fragment skips the transaction when its tag check finds an existing
                // fragment.
                if (requestCode == 0 && data != null) {
                    replace_fragment(new FragmentSearch(R.string.page_search_Barcode), getResources().getString(R.string.page_search_Barcode));
                }
            }
        }
    }

    /**
     * The common end point for typed, barcode and label searches: it stores the query text
     * globally and opens FragmentSearch on the barcode page with the current filter.
     */
    private void scanResults(String results) {
        AppConstant.LOYALITY_CARD_SCAN = results;
        replace_fragment(new FragmentSearch(R.string.page_search_Barcode), getResources().getString(R.string.page_search_Barcode));
    }


    /**
     * Starts the camera app only when the permission helper reports success. In that case the
     * full-size photo goes to getCameraFile and the result comes back with CAMERA_IMAGE_REQUEST.
     * Otherwise a toast is shown, and onRequestPermissionsResult calls this method again if the
     * user grants access.
     */
    public void startCamera() {
        if (PermissionUtils.requestPermission(
                this,
                CAMERA_PERMISSIONS_REQUEST,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA)) {

            Log.d(getClass().getName(), "Permissions Granted");
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // EXTRA_OUTPUT makes the camera app save the full image at this path rather than
            // return a thumbnail in the Intent.
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(getCameraFile()));
            startActivityForResult(intent, CAMERA_IMAGE_REQUEST);

        } else {
            Utility.ShowToast("NO PERMISSION", getContext());
        }
    }

    /**
     * Always the same path: FILE_NAME inside the shared public Pictures directory.
     */
    public File getCameraFile() {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        return new File(dir, FILE_NAME);
    }

    /**
     * Retries startCamera once the camera permission request is granted. Other request codes pass
     * through with no action.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        switch (requestCode) {
            case CAMERA_PERMISSIONS_REQUEST:
                if (PermissionUtils.permissionGranted(requestCode, CAMERA_PERMISSIONS_REQUEST, grantResults)) {
                    startCamera();
                }
                break;

        }
    }

    /**
     * Loads the captured image, scales its longer side to 1200 pixels and sends it to
     * callCloudVision. A read failure or a null Uri only logs and shows a toast.
     */
    public void uploadImage(Uri uri) {
        if (uri != null) {
            try {
                // scale the image to save on bandwidth
                Log.d(getClass().getName(), "VISION INTIATED");
                Bitmap bitmap =
                        scaleBitmapDown(
                                MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), uri),
                                1200);

                callCloudVision(bitmap);

            } catch (IOException e) {
                Log.d(getClass().getName(), "Image picking failed because " + e.getMessage());
                Toast.makeText(getContext(), "Image picking failed", Toast.LENGTH_LONG).show();
            }
        } else {
            Log.d(getClass().getName(), "Image picker gave us a null image.");
            Toast.makeText(getContext(), "Image picker gave us a null image.", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Scales so the longer side equals maxDimension and keeps the aspect ratio. Smaller images are
     * scaled up as well. For example, 4000x3000 with 1200 gives 1200x900, 3000x4000 gives
     * 900x1200, and a square gives 1200x1200.
     */
    public Bitmap scaleBitmapDown(Bitmap bitmap, int maxDimension) {

        int originalWidth = bitmap.getWidth();
        int originalHeight = bitmap.getHeight();
        int resizedWidth = maxDimension;
        int resizedHeight = maxDimension;

        if (originalHeight > originalWidth) {
            resizedHeight = maxDimension;
            // The float cast keeps the ratio from being cut to zero by integer division. For
            // 3000x4000, 1200*3000/4000 is 900.
            resizedWidth = (int) (resizedHeight * (float) originalWidth / (float) originalHeight);
        } else if (originalWidth > originalHeight) {
            resizedWidth = maxDimension;
            resizedHeight = (int) (resizedWidth * (float) originalHeight / (float) originalWidth);
        } else if (originalHeight == originalWidth) {
            resizedHeight = maxDimension;
            resizedWidth = maxDimension;
        }
        return Bitmap.createScaledBitmap(bitmap, resizedWidth, resizedHeight, false);
    }

    /**
     * Scales the image again so its longer side is 400 pixels, then runs the Vision call in an
     * AsyncTask. The task shows a progress dialog, sends one JPEG with logo and text detection,
     * turns the reply into a short query, and on the main thread either starts a search or shows a
     * toast.
     */
    private void callCloudVision(final Bitmap bitmapData) throws IOException {

        // A second scale after uploadImage's 1200-pixel step. For example, 1200x900 becomes
        // 400x300 here.
        final Bitmap bitmap = getResizedBitmap(bitmapData, 400);
        // Do the real work in an async task, because we need to use the network anyway
        new AsyncTask<Object, Void, String>() {
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                Utility.startProgressDialog(getContext(), "Please wait...");
            }

            @Override
            protected String doInBackground(Object... params) {
                try {
                    HttpTransport httpTransport = AndroidHttp.newCompatibleTransport();
                    JsonFactory jsonFactory = GsonFactory.getDefaultInstance();

                    // Each Vision request gets the API key and two extra headers: the app's
                    // package name and the signature returned by PackageManagerUtils.getSignature.
                    VisionRequestInitializer requestInitializer =
                            new VisionRequestInitializer(CLOUD_VISION_API_KEY) {
                                /**
                                 * Adds the package name and the signing certificate to the request headers.
                                 */
                                @Override
                                protected void initializeVisionRequest(VisionRequest<?> visionRequest)
                                        throws IOException {
                                    super.initializeVisionRequest(visionRequest);

                                    String packageName = context.getPackageName();
                                    visionRequest.getRequestHeaders().set(ANDROID_PACKAGE_HEADER, packageName);
                                    String sig = PackageManagerUtils.getSignature(context.getPackageManager(), packageName);
                                    visionRequest.getRequestHeaders().set(ANDROID_CERT_HEADER, sig);
                                }
                            };
                    // The third builder argument is null, so no extra HttpRequestInitializer is
                    // set on the client.
                    Vision.Builder builder = new Vision.Builder(httpTransport, jsonFactory, null);
                    builder.setVisionRequestInitializer(requestInitializer);
                    Vision vision = builder.build();

                    BatchAnnotateImagesRequest batchAnnotateImagesRequest =
                            new BatchAnnotateImagesRequest();

                    // A batch of exactly one image request, which is why convertResponseToString
                    // reads only get(0) of the responses.
                    batchAnnotateImagesRequest.setRequests(new ArrayList<AnnotateImageRequest>() {{
                        AnnotateImageRequest annotateImageRequest = new AnnotateImageRequest();

                        Image base64EncodedImage = new Image();
                        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                        // JPEG at quality 60 sets the size of the base64 body that encodeContent
                        // puts into the request.
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 60, byteArrayOutputStream);
                        // The return value is ignored, so this call only logs, and getRowBytes
                        // gives the bytes of one pixel row.
                        humanReadableByteCount(bitmap.getRowBytes(), true);
                        byte[] imageBytes = byteArrayOutputStream.toByteArray();
                        base64EncodedImage.encodeContent(imageBytes);
                        annotateImageRequest.setImage(base64EncodedImage);

                        //add the features we want
                        annotateImageRequest.setFeatures(new ArrayList<Feature>() {{
                            // Both features allow up to 10 results, but convertResponseToString
                            // reads only the first logo or the first text annotation.
                            Feature logoDetection = new Feature();
                            logoDetection.setType("LOGO_DETECTION");
                            logoDetection.setMaxResults(10);
                            Feature textDetection = new Feature();
                            textDetection.setType("TEXT_DETECTION");
                            textDetection.setMaxResults(10);

                            add(logoDetection);
                            add(textDetection);
                        }});
                        // Add the list of one thing to the request
                        add(annotateImageRequest);
                    }});

                    Vision.Images.Annotate annotateRequest =
                            vision.images().annotate(batchAnnotateImagesRequest);
                    // The request body is sent without gzip compression.
                    annotateRequest.setDisableGZipContent(true);
                    Log.d(getClass().getName(), "created Cloud Vision request object, sending request");

                    BatchAnnotateImagesResponse response = annotateRequest.execute();
                    Log.d(getClass().getName(), new Gson().toJson(response));
                    return convertResponseToString(response);

                } catch (GoogleJsonResponseException e) {
                    Log.d(getClass().getName(), "failed to make API request because " + e.getContent());
                } catch (IOException e) {
                    Log.d(getClass().getName(), "failed to make API request because of other IOException " +
                            e.getMessage());
                }
                // doInBackground returns this exact text on any caught failure. onPostExecute
                // detects failure by comparing against the same literal, so the two must stay
                // identical.
                return "Cloud Vision API request failed. Check logs for details.";
            }

            @Override
            protected void onPostExecute(String result) {
                Utility.stopProgressDialog();
                // The dialog is dismissed first. If the fragment is no longer attached, it returns
                // before any toast or fragment change that needs a context.
                if (!isAdded())
                    return;
                // "Found nothing" from convertResponseToString and the failure text each get their
                // own toast. Any other text is camel-cased by Utility.toCamelCase and searched.
                if (result.equalsIgnoreCase("found nothing") || result.equalsIgnoreCase("Cloud Vision API request failed. Check logs for details.")) {
                    if (result.equalsIgnoreCase("found nothing"))
                        Utility.ShowToast("Found nothing please try again", getContext());
                    else
                        Utility.ShowToast("Something wrong please try again", getContext());
                } else {
                    scanResults(Utility.toCamelCase(result));
                }
                Log.d("CLOUD RESULTS", Utility.toCamelCase(result));
            }
        }.execute();
    }

    /**
     * Turns the Vision reply into a search phrase of at most four words. The first logo
     * description is used when a logo was detected. Otherwise the first text annotation is used,
     * which in Vision is the full detected text. A phrase of two or more words drops spirit names.
     * For example, a logo "Absolut Vodka" gives "Absolut ".
     */
    private String convertResponseToString(BatchAnnotateImagesResponse response) {

        String message = null;

        // Index 0 is the only response because one image was sent. Either list is null when Vision
        // found nothing of that kind.
        List<EntityAnnotation> logos = response.getResponses().get(0).getLogoAnnotations();
        List<EntityAnnotation> textBlocks = response.getResponses().get(0).getTextAnnotations();
        if (logos != null && logos.size() > 0) {
            message = "";
            // Only the top logo is used. Its description is cleaned and cut to four words by
            // getOnlyStrings before any filtering.
            EntityAnnotation label = logos.get(0);
            String data = getOnlyStrings(String.format("%s", label.getDescription()));
            StringTokenizer st = new StringTokenizer(data);
            String result = data;

            // A one-word result is kept as it is, so a logo reading only "Vodka" still becomes the
            // query.
            if (st.countTokens() >= 2) {
                result = "";

                while (st.hasMoreTokens()) {
                    String alcoholName = st.nextToken();
                    // Drops the generic words vodka, rum and whisky in any letter case, so the
                    // brand words carry the search.
                    if (!alcoholName.equalsIgnoreCase("vodka") && !alcoholName.equalsIgnoreCase("rum") && !alcoholName.equalsIgnoreCase("whisky")) {
                        result += alcoholName;
                        result += " ";
                    }
                }

            }

            if (result != null)
                message += result;
        }
        // "Found nothing" is returned when the text list is null and the logo branch left
        // message null. Text blocks are read only when the logo branch left
        // message null.
        if (textBlocks != null) {
            if (textBlocks.size() > 0 && message == null && TextUtils.isEmpty(message)) {
                message = "";
                // For text such as "JACK DANIEL'S\nOLD No. 7", getOnlyStrings gives "JACK DANIELS
                // OLD No ", and the filter below then keeps all four words.
                EntityAnnotation label = textBlocks.get(0);
                String data = getOnlyStrings(String.format("%s", label.getDescription()));
                StringTokenizer st = new StringTokenizer(data);
                String result = data;
                // The same rule as the logo branch: filtering applies only when there are at least
                // two words, so it can leave fewer than four.
                if (st.countTokens() >= 2) {
                    result = "";

                    while (st.hasMoreTokens()) {
                        String alcoholName = st.nextToken();
                        // The text branch drops whisky, whiskey, vodka, rum and wine in any letter
                        // case. A word equal to beer is kept.
                        if ((!alcoholName.equalsIgnoreCase("vodka") && !alcoholName.equalsIgnoreCase("rum") && !alcoholName.equalsIgnoreCase("whisky") && !alcoholName.equalsIgnoreCase("whiskey") && !alcoholName.equalsIgnoreCase("wine")) || alcoholName.equalsIgnoreCase("beer")) {
                            result += alcoholName;
                            result += " ";
                        }
                    }
                }

                if (result != null)
                    message += result;
            }
        } else if (message == null)
            message = "Found nothing";

        return message;
    }

    /**
     * Scales so the longer side equals maxSize, with bitmap filtering on. A ratio above 1 means
     * landscape and fixes the width. Portrait and square fix the height. For example, 1200x900
     * with 400 gives 400x300 and 900x1200 gives 300x400.
     */
    public Bitmap getResizedBitmap(Bitmap image, int maxSize) {
        int width = image.getWidth();
        int height = image.getHeight();
        float bitmapRatio = (float) width / (float) height;
        if (bitmapRatio > 1) {
            width = maxSize;
            height = (int) (width / bitmapRatio);
        } else {
            height = maxSize;
            width = (int) (height * bitmapRatio);
        }
        return Bitmap.createScaledBitmap(image, width, height, true);
    }


    /**
     * Hides the header logo and shows the page title in the hosting activity's header, so it needs
     * the activity's views and must run while the fragment is attached.
     */
    public void setPageName() {
        ((TextView) getActivity().findViewById(R.id.header_logo)).setText(R.string.app_name_home);
        getActivity().findViewById(R.id.header_logo).setVisibility(View.GONE);
        getActivity().findViewById(R.id.page_name).setVisibility(View.VISIBLE);
        ((TextView) getActivity().findViewById(R.id.page_name)).setText(R.string.page_find_a_product);
    }

    /**
     * Swaps the given fragment into frame_layout, tagged with its class name and added to the back
     * stack, so Back returns here.
     */
    public void replace_fragment(Fragment fragment) {
        // The swap is skipped when a fragment tagged with this class name already exists or the
        // given fragment is visible.
        if (getFragmentManager().findFragmentByTag(fragment.getClass().getName()) == null && !fragment.isVisible()) {
            FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
            FragmentTransaction ft = fragmentManager.beginTransaction();
            ft.setCustomAnimations(R.anim.enter, R.anim.exit, R.anim.pop_enter, R.anim.pop_exit);
            ft.replace(R.id.frame_layout, fragment, fragment.getClass().getName());
            ft.addToBackStack(null);
            ft.commit();
        }
    }

    /**
     * Like the one-argument form, but it tags the new fragment with the given tag and gives it
     * mBundle, holding the current filter model as JSON under "filter", as its arguments.
     */
    public void replace_fragment(Fragment fragment, String tag) {
        if (getFragmentManager().findFragmentByTag(fragment.getClass().getName()) == null && !fragment.isVisible()) {
            FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
            FragmentTransaction ft = fragmentManager.beginTransaction();
            // The filter is serialized at call time, so changes to searchFilterModel after this
            // call do not reach the fragment.
            mBundle.putString("filter", new Gson().toJson(searchFilterModel));
            fragment.setArguments(mBundle);
            ft.setCustomAnimations(R.anim.enter, R.anim.exit, R.anim.pop_enter, R.anim.pop_exit);
            ft.replace(R.id.frame_layout, fragment, tag);
            // Back-stack entry so Back returns to this screen.
            ft.addToBackStack(null);
            ft.commit();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }

    @Override
    public void update(Observable observable, Object data) {

    }

    /**
     * Opens the filter dialog with this fragment as its target, request code 1. It first clears
     * the selected category and calls Connection.initNewInstance.
     */
    public void open_category() {
        AppConstant.SelectedCategory = -1;
        Connection.initNewInstance();
        DialogFragmentFilter tFragment = new DialogFragmentFilter(this, R.string.page_search_Barcode, 1);
        FragmentManager fragmentManager = getFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();

        // The previous dialog is looked up by the tag "mypickup_dialog", while the new one is
        // shown with the tag "filter".
        DialogFragmentNotification tPrev = (DialogFragmentNotification) fragmentManager.findFragmentByTag("mypickup_dialog");
        if (tPrev != null) {
            fragmentTransaction.remove(tPrev);
        }

        tFragment.setTargetFragment(this, 1);
        tFragment.show(fragmentManager, "filter");
        PageNumber = 1;
    }

    /**
     * Resets the seven filter fields to empty strings, not null, so the JSON sent to
     * FragmentSearch always has them as strings.
     */
    public void setEmpty() {
        searchFilterModel.TAG_TypeName = "";
        searchFilterModel.TAG_Size = "";
        searchFilterModel.TAG_PriceMax = "";
        searchFilterModel.TAG_PriceMin = "";
        searchFilterModel.TAG_COUNTRY = "";
        searchFilterModel.TAG_REGION = "";
        searchFilterModel.TAG_VARIETAL = "";
    }

    /**
     * Builds searchFilterModel from the choices held in Connection.group_names_selection and opens
     * FragmentSearch on pageName with that filter. With no choices every field is cleared. A
     * search is opened either way.
     */
    public void setData(int pageName) {
        Log.d(getClass().getName(), "HIT");
        Log.d(getClass().getName(), new Gson().toJson(Connection.group_names_selection));
        if (Connection.group_names_selection.size() > 0) {
            setEmpty();
            // Group-based fields are filled only when a category is selected. The value is an
            // index into the selected store's categories, the same index onItemClick stores.
            if (AppConstant.SelectedCategory >= 0) {
                StoreCategory category = AppConstant.SelectedStore.getStoreCategories().get(AppConstant.SelectedCategory);
                Log.d("Filter Data", new Gson().toJson(searchFilterModel));
                // Category ID 3 is the one onItemClick maps to the wine page. It reads group_names
                // 1 to 4 as varietal, country, region and size. Other categories read
                // group_names[1] as size.
                if (category.getCategoryId() == 3) {
                    if (Connection.group_names.length > 0 && Connection.group_names_selection.containsKey(Connection.group_names[1]))
                        searchFilterModel.TAG_VARIETAL = Connection.group_names_selection.get(Connection.group_names[1]);
                    if (Connection.group_names.length > 0 && Connection.group_names_selection.containsKey(Connection.group_names[2]))
                        searchFilterModel.TAG_COUNTRY = Connection.group_names_selection.get(Connection.group_names[2]);
                    if (Connection.group_names.length > 0 && Connection.group_names_selection.containsKey(Connection.group_names[3]))
                        searchFilterModel.TAG_REGION = Connection.group_names_selection.get(Connection.group_names[3]);
                    if (Connection.group_names.length > 0 && Connection.group_names_selection.containsKey(Connection.group_names[4]))
                        searchFilterModel.TAG_Size = Connection.group_names_selection.get(Connection.group_names[4]);
                } else {
                    Log.d("Filter Data 2", new Gson().toJson(searchFilterModel));
                    if (Connection.group_names.length > 0 && Connection.group_names_selection.containsKey(Connection.group_names[1]))
                        searchFilterModel.TAG_Size = Connection.group_names_selection.get(Connection.group_names[1]);
                }
                // group_names[0] holds the product type for every category.
                if (Connection.group_names.length > 0 && Connection.group_names_selection.containsKey(Connection.group_names[0])) {
                    searchFilterModel.TAG_TypeName = Connection.group_names_selection.get(Connection.group_names[0]);
                    Log.d("Filter Data 3", new Gson().toJson(searchFilterModel));
                }
            }
            // The price bounds use fixed keys from AppConstant.STATIC_KEY and do not depend on a
            // category being selected. A missing key leaves an empty string.
            if (Connection.group_names_selection.containsKey(AppConstant.STATIC_KEY.PriceRangeMin.getKey())) {
                Log.d("Filter Data 4", new Gson().toJson(searchFilterModel));
                searchFilterModel.TAG_PriceMin = Connection.group_names_selection.get(AppConstant.STATIC_KEY.PriceRangeMin.getKey());
            } else {
                searchFilterModel.TAG_PriceMin = "";
                Log.d("Filter Data 5", new Gson().toJson(searchFilterModel));
            }
            if (Connection.group_names_selection.containsKey(AppConstant.STATIC_KEY.PriceRangeMax.getKey())) {
                searchFilterModel.TAG_PriceMax = Connection.group_names_selection.get(AppConstant.STATIC_KEY.PriceRangeMax.getKey());
                Log.d("Filter Data 6", new Gson().toJson(searchFilterModel));
            } else {
                Log.d("Filter Data 7", new Gson().toJson(searchFilterModel));
                searchFilterModel.TAG_PriceMax = "";
            }
        } else {
            setEmpty();
            Log.d(getClass().getName(), "ELSE");
        }

        // Runs on both branches, so even an empty selection opens the search, with cleared
        // filters.
        replace_fragment(new FragmentSearch(pageName), getResources().getString(pageName));
    }

    /**
     * Runs on each return to the screen: it clears the selected category, sets the switches from
     * the global flags and empties the search box.
     */
    @Override
    public void onResume() {
        AppConstant.SelectedCategory = -1;
        initSwitch();
        Log.d("AppSelectedCategory", AppConstant.SelectedCategory + "");
        edtProductSearch.setText("");
        super.onResume();
    }

    /**
     * Sets both switches from AppConstant so they show choices made elsewhere. Each setChecked
     * calls the listener, which writes the same value back.
     */
    public void initSwitch() {
        if (AppConstant.IsClubPrice) {
            clubListSwitch.setChecked(true);
        } else {
            clubListSwitch.setChecked(false);
        }
        if (AppConstant.InStock) {
            inStockSwitch.setChecked(true);
        } else {
            inStockSwitch.setChecked(false);
        }
    }
}
