/*
 * Builds the find-a-product screen: a search box, two switches that write global flags in
 * AppConstant, and a menu list whose first two rows start a label scan or a barcode scan and whose
 * remaining rows open a FragmentSearch for one store category. A typed term, a decoded barcode and
 * the text that Cloud Vision reads from a camera photo all pass through scanResults, which stores
 * the term in AppConstant.LOYALITY_CARD_SCAN and swaps in the barcode search page. The photo path
 * runs startCamera, then onActivityResult, uploadImage and callCloudVision, whose AsyncTask calls
 * convertResponseToString off the main thread and hands the text back in onPostExecute. A filter
 * dialog shown by open_category targets this fragment, and setData turns the selections held in
 * Connection into searchFilterModel. Each fragment opened through replace_fragment(fragment, tag)
 * receives searchFilterModel as JSON in its arguments.
 */
package com.brisarix.BottleCapp.Search;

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

import com.brisarix.BottleCapp.Constants.AppConstant;
import com.brisarix.BottleCapp.Home.HomeActivity;
import com.brisarix.BottleCapp.Home.OnRecyclerClickListener;
import com.brisarix.BottleCapp.Model.SearchFilterModel;
import com.brisarix.BottleCapp.Notification.DialogFragmentNotification;
import com.brisarix.BottleCapp.Projo.StoreSettingsProjo.StoreBranch;
import com.brisarix.BottleCapp.Projo.StoreSettingsProjo.StoreCategory;
import com.brisarix.BottleCapp.R;
import com.brisarix.BottleCapp.Utility.Connection;
import com.brisarix.BottleCapp.Utility.PackageManagerUtils;
import com.brisarix.BottleCapp.Utility.PermissionUtils;
import com.brisarix.BottleCapp.Utility.Utility;
import com.google.api.client.extensions.android.http.AndroidHttp;
import com.google.api.client.googleapis.json.GoogleJsonResponseException;
import com.google.api.client.json.gson.GsonFactory;
import com.google.api.services.vision.v1.Vision;
import com.google.api.services.vision.v1.VisionRequest;
import com.google.api.services.vision.v1.VisionRequestInitializer;
import com.google.api.services.vision.v1.model.AnnotateImageRequest;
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
import java.util.StringTokenizer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class FragmentFindProduct extends Fragment implements java.util.Observer {
    /**
     * Used as request header names in callCloudVision's request initializer: this one carries the
     * app signature from PackageManagerUtils, and the next one carries the package name.
     */
    private static final String ANDROID_CERT_HEADER = "L6HNpqWMw6LFrRrlxyDfdmkIF2k=";
    private static final String ANDROID_PACKAGE_HEADER = "com.cta.BottleCapp";
    /**
     * onActivityResult sends this request code to uploadImage and parses every other non-cancelled
     * result as a ZXing scan.
     */
    public static final int CAMERA_IMAGE_REQUEST = 3;
    /**
     * onRequestPermissionsResult matches this code to call startCamera again once the permissions
     * are granted.
     */
    public static final int CAMERA_PERMISSIONS_REQUEST = 2;
    /**
     * Fixed name in the public Pictures directory, so each capture overwrites the same file, and
     * onActivityResult reads that file back through getCameraFile.
     */
    public static final String FILE_NAME = "labelScannerTmp.jpg";
    /**
     * Key given to VisionRequestInitializer for every Cloud Vision request built in
     * callCloudVision.
     */
    private static final String CLOUD_VISION_API_KEY = "YOUR_CLOUD_VISION_API_KEY";
    /**
     * Icons in menu order: label scanner, barcode scanner, then four category icons. onItemClick
     * also compares the row position with this length (6), so rows 2 to 5 get a resource page
     * title and later rows get a built name.
     */
    int[] ICON = {
            R.drawable.label_scanner, R.drawable.icon_barcode_scanner, R.drawable.icon_beer,
            R.drawable.icon_liquor, R.drawable.icon_wine, R.drawable.shaker_icon
    };
    /**
     * Menu labels rebuilt by setCatagoriesLayout: the two scanner rows come first, so a category's
     * row index is its index in storeBranch.getStoreCategories() plus 2.
     */
    List<String> labelNames = new ArrayList<String>();
    RecyclerView categoryMenuRecycler;
    CategoryMenuAdapter categoryMenuAdapter;
    OnRecyclerClickListener onRecyclerClickListener;
    Context context;
    View fragmentFindProductView;
    CompoundButton.OnCheckedChangeListener multiListener;
    int PageNumber = 1;
    /**
     * A single Bundle reused as the arguments of every fragment opened through
     * replace_fragment(fragment, tag); its "filter" key is overwritten on each call.
     */
    Bundle mBundle;
    ImageButton btnProductSearch, btnProductFilter;
    EditText edtProductSearch;
    /**
     * Starts as a new StoreBranch and is replaced by AppConstant.SelectedStore in onCreateView
     * when one is set; its categories drive both the menu labels and the click handling.
     */
    StoreBranch storeBranch = new StoreBranch();
    Switch clubListSwitch;
    Switch inStockSwitch;
    LinearLayout optionsLayout, innerOptions, clubLayout;
    RelativeLayout searchProductLayout;
    FirebaseAnalytics mFirebaseAnalytics;
    /**
     * Filter criteria filled by setData and cleared by setEmpty, then serialized to JSON by
     * replace_fragment(fragment, tag) for the next search page.
     */
    SearchFilterModel searchFilterModel;


    /**
     * Takes exp as the floor of log(bytes)/log(unit) and uses the prefix letter at exp - 1. For
     * example, 1500 with si gives unit 1000, exp 1 and "1.5 kB", and 2048 without si gives unit
     * 1024, exp 1 and "2.0 KiB". Values below the unit return plain bytes, such as "999 B". The
     * formatted value is logged as well as returned.
     */
    public static String humanReadableByteCount(long bytes, boolean si) {
        int unit = si ? 1000 : 1024;
        if (bytes < unit) return bytes + " B";
        int exp = (int) (Math.log(bytes) / Math.log(unit));
        String pre = (si ? "kMGTPE" : "KMGTPE").charAt(exp - 1) + (si ? "" : "i");
        Log.d("DATA", String.valueOf(String.format("%.1f %sB", bytes / Math.pow(unit, exp), pre)));
        return String.format("%.1f %sB", bytes / Math.pow(unit, exp), pre);
    }

    /**
     * Turns newlines into spaces, splits on whitespace, and strips every character except ASCII
     * letters, digits and spaces from each token. It then re-tokenizes, which drops tokens that
     * became empty, and keeps at most four tokens because the loop runs while i is 0 to 3. Each
     * kept token is followed by a space. For example, "Old\nRiver St. Ale 12-oz" becomes "Old
     * River St Ale 12oz " and then "Old River St Ale ".
     */
    public static String getOnlyStrings(String s) {
        String s2 = s.replace("\n", " ");
        Pattern pattern = Pattern.compile("[^a-z A-Z 0-9]");
        StringTokenizer st = new StringTokenizer(s2);
        String dat, parsedToken = "";
        Matcher matcher;
        while (st.hasMoreTokens()) {
            dat = st.nextToken();
            Log.d("Splitted Value", dat);
            matcher = pattern.matcher(dat);
            parsedToken += matcher.replaceAll("");
            parsedToken += " ";
        }
        st = new StringTokenizer(parsedToken);
        String finalToken = "";
        int i = 0;
        while (st.hasMoreTokens() && i <= 3) {
            i++;
            finalToken += st.nextToken();
            finalToken += " ";
        }
        return finalToken;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Kept in a field because the Cloud Vision request initializer reads the package name and
        // signature through it on the background thread.
        context = getActivity();
        searchFilterModel = new SearchFilterModel();
        fragmentFindProductView = inflater.inflate(R.layout.fragment_home, container, false);
        edtProductSearch = (EditText) fragmentFindProductView.findViewById(R.id.edtProductSearch);
        // Only the keyboard's search action starts a search. Because searchProduct always returns
        // true, that action counts as handled even when the term is too short.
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

        // The two switches write process-wide flags in AppConstant. onResume's initSwitch sets the
        // switches back from those flags, which fires these listeners again with the same values.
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
        Utility.setDrawable(getContext(), R.drawable.search_box_icon, AppConstant.iconColor);
        btnProductSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String searchString = edtProductSearch.getText().toString();
                searchProduct(searchString);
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
        // A selected store replaces the default branch before the menu, club layout and click
        // handler read it.
        if (AppConstant.SelectedStore != null) {
            storeBranch = AppConstant.SelectedStore;
        }
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(getActivity());
        Bundle bundle = new Bundle();
        // Logs the FindYourDrink analytics event with an empty bundle each time this view is
        // created.
        mFirebaseAnalytics.logEvent("FindYourDrink", bundle);

        // The first two menu entries are the label and barcode scanners, store categories follow
        onRecyclerClickListener = new OnRecyclerClickListener() {
            @Override
            public void onItemClick(int pos) {
                if (pos > 1) {
                    pos -= 2;
                    int page = R.string.page_search_beeer;
                    // pos is now a category index. It stays in range while the menu was built from
                    // this same storeBranch, because labelNames holds exactly two extra rows.
                    StoreCategory storeCategory = storeBranch.getStoreCategories().get(pos);
                    // setData later uses this index to fetch the category from
                    // AppConstant.SelectedStore and choose which filter groups to read.
                    AppConstant.SelectedCategory = pos;
                    String page_name = "FIND ";
                    // Maps category ids 1 to 4 to their page title string resources. Any other id
                    // falls to default and keeps the beer page string set above.
                    switch (storeCategory.getCategoryId()) {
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
                        default:
                            break;
                    }

                    page_name = page_name + storeCategory.getCategoryName().toUpperCase();
                    // pos is the category index here, so the two scanner rows are added back. The
                    // first four categories get the fixed page title from the switch, and later
                    // ones get "FIND " plus the upper-cased category name, e.g. "FIND CIDER".
                    // Category ids outside 1–4 keep the beer page string.
                    String tag = pos + 2 < ICON.length ? getResources().getString(page) : page_name;
                    AppConstant.selecteTag = tag;
                    // The chosen page and its tag are also stored in AppConstant, so they outlive
                    // this fragment.
                    AppConstant.selecteFragemntSearch = new FragmentSearch(page);
                    replace_fragment(AppConstant.selecteFragemntSearch, tag);
                } else {
                    if (pos == 1) {
                        startBarcodeScan();

                    } else {
                        startCamera();
                    }
                    // Runs after either scanner has started, so SelectedCategory ends as -1 in
                    // both cases, even though startBarcodeScan sets it to 2 first.
                    AppConstant.SelectedCategory = -1;
                }
            }
        };
        // INVISIBLE hides the club-price switch but keeps its space in the layout. The global
        // IsClubPriceAvailable flag mirrors the branch setting.
        if (storeBranch.getClubPriceAvailable()) {
            clubLayout.setVisibility(LinearLayout.VISIBLE);
            AppConstant.IsClubPriceAvailable = true;
        } else {
            clubLayout.setVisibility(LinearLayout.INVISIBLE);
            AppConstant.IsClubPriceAvailable = false;
        }
        PageNumber = 1;
        addObserver();
        Utility.setDrawable(getActivity(), R.drawable.icon_barcode_scanner, AppConstant.iconColor);
        Utility.setDrawable(getContext(), R.drawable.label_scanner, AppConstant.iconColor);
        Utility.setDrawable(getActivity(), R.drawable.icon_beer, AppConstant.iconColor);
        Utility.setDrawable(getActivity(), R.drawable.icon_liquor, AppConstant.iconColor);
        Utility.setDrawable(getActivity(), R.drawable.icon_wine, AppConstant.iconColor);
        Utility.setDrawable(getActivity(), R.drawable.shaker_icon, AppConstant.iconColor);

        // Color.parseColor throws IllegalArgumentException if AppConstant.themeColor is not a
        // parseable colour string.
        searchProductLayout.setBackgroundColor(Color.parseColor(AppConstant.themeColor));
        btnProductSearch.setColorFilter(Color.parseColor(AppConstant.themeColor), PorterDuff.Mode.MULTIPLY);
        inStockSwitch.setTextColor(AppConstant.mainTextColor_parsed);
        clubListSwitch.setTextColor(AppConstant.mainTextColor_parsed);
        // Runs after onRecyclerClickListener and storeBranch are set, because the adapter is built
        // with both.
        setCatagoriesLayout();
        setPageName();
        ((HomeActivity) getActivity()).showFooterBack();
        AppConstant.IsFindProductloaded = true;
        return fragmentFindProductView;
    }

    /**
     * A term needs at least three characters. For example, "ab" only puts an error on the search
     * box, while "ale" goes to scanResults. A null term takes the error branch too.
     */
    private boolean searchProduct(String searchString) {
        if (searchString != null && searchString.length() >= 3) {
            scanResults(searchString);
        } else {
            edtProductSearch.setEnabled(true);
            edtProductSearch.setFocusable(true);
            edtProductSearch.requestFocus();
            edtProductSearch.setError("Please enter atleast three characters!!");
        }
        return true;
    }

    /**
     * Limits scanning to one-dimensional barcode formats. Starting the scan through
     * forSupportFragment sends the result to this fragment's onActivityResult rather than the
     * activity's.
     */
    private void startBarcodeScan() {
        AppConstant.SelectedCategory = 2;
        IntentIntegrator integrator = new IntentIntegrator(getActivity());
        integrator.setDesiredBarcodeFormats(IntentIntegrator.ONE_D_CODE_TYPES);
        integrator.setPrompt("Scan a barcode");
        integrator.setCameraId(0);
        integrator.setBeepEnabled(false);
        integrator.setOrientationLocked(false);
        integrator.setBarcodeImageEnabled(true);
        IntentIntegrator.forSupportFragment(FragmentFindProduct.this).initiateScan();
    }

    /**
     * Rebuilds the label list from scratch, so calling this again does not duplicate rows. The
     * adapter receives the labels as an array together with the full ICON table.
     */
    private void setCatagoriesLayout() {
        labelNames.clear();
        labelNames.add("LABEL SCANNER");
        labelNames.add("BARCODE SCANNER");
        for (StoreCategory catagory : storeBranch.getStoreCategories()) {
            labelNames.add(catagory.getCategoryName().toUpperCase());
        }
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
     * Cancelled results are ignored. For the camera request the photo is read from getCameraFile
     * rather than from data, because startCamera told the camera to write to that file.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode != Activity.RESULT_CANCELED) {
            if (requestCode == CAMERA_IMAGE_REQUEST) {
                Log.d(getClass().getName(), "Data on Activity" + requestCode);
                uploadImage(Uri.fromFile(getCameraFile()));
            } else {
                // parseActivityResult returns null for request codes that are not ZXing's. A
                // non-null result with null contents means the scan did not read a barcode.
                IntentResult result = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
                Log.d(getClass().getName(), "on Activity" + requestCode);
                if (result != null) {
                    if (result.getContents() == null) {
                        Utility.ShowToast("Failed to read barcode", getActivity());
                    } else {
                        scanResults(result.getContents());
                    }
                }
                // With request code 0 and a non-null intent, the barcode search page is also
                // requested here; replace_fragment decides through its tag lookup whether a
                // transaction is committed.
                if (requestCode == 0) {
                    if (data != null) {
                        replace_fragment(new FragmentSearch(R.string.page_search_Barcode), getResources().getString(R.string.page_search_Barcode));

                    }
                }
            }
        }
    }

    /**
     * Every search term, whether typed, scanned or read from a label, is stored in this global
     * before the barcode search page is opened.
     */
    private void scanResults(String results) {
        AppConstant.LOYALITY_CARD_SCAN = results;
        replace_fragment(new FragmentSearch(R.string.page_search_Barcode), getResources().getString(R.string.page_search_Barcode));
    }

    /**
     * The photo is taken only if PermissionUtils.requestPermission returns true for both
     * storage-read and camera permissions. Otherwise a toast shows, and onRequestPermissionsResult
     * may call this method again later.
     */
    public void startCamera() {
        if (PermissionUtils.requestPermission(getActivity(), CAMERA_PERMISSIONS_REQUEST, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA)) {
            Log.d(getClass().getName(), "Permissions Granted");
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            Uri photoUri = Uri.fromFile(getCameraFile());
            intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
            startActivityForResult(intent, CAMERA_IMAGE_REQUEST);
        } else {
            Utility.ShowToast("NO PERMISSION", getContext());
        }
    }

    /**
     * The same path is used both as the camera's output target and as the source that uploadImage
     * reads.
     */
    public File getCameraFile() {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        return new File(dir, FILE_NAME);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case CAMERA_PERMISSIONS_REQUEST:
                // A granted result calls startCamera again, which checks the permissions once more
                // and then opens the camera.
                if (PermissionUtils.permissionGranted(requestCode, CAMERA_PERMISSIONS_REQUEST, grantResults)) {
                    startCamera();
                }
        }
    }

    public void uploadImage(Uri uri) {
        if (uri != null) {
            try {
                Log.d(getClass().getName(), "VISION INTIATED");
                // First scales the photo so its longer side is 1200 pixels; callCloudVision then
                // shrinks it again to 400 before sending it. An IOException from loading the image
                // ends in a toast, and nothing is sent.
                Bitmap bitmap = scaleBitmapDown(MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), uri), 1200);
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
     * Keeps the aspect ratio and sets the longer side to maxDimension, truncating the other side.
     * For example, 3000x4000 with 1200 becomes 900x1200, and a square becomes 1200x1200. Smaller
     * images are scaled up by the same rule, so 600x400 becomes 1200x800. Scaling is unfiltered.
     */
    public Bitmap scaleBitmapDown(Bitmap bitmap, int maxDimension) {

        int originalWidth = bitmap.getWidth();
        int originalHeight = bitmap.getHeight();
        int resizedWidth = maxDimension;
        int resizedHeight = maxDimension;

        if (originalHeight > originalWidth) {
            resizedHeight = maxDimension;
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

    private void callCloudVision(final Bitmap bitmapData) throws IOException {
        // Sends a bitmap at most 400 pixels on its longer side, which keeps the base64 request
        // body small.
        final Bitmap bitmap = getResizedBitmap(bitmapData, 400);
        new AsyncTask<Object, Void, String>() {

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                // Shown on the main thread before the request; onPostExecute stops it whatever the
                // outcome.
                Utility.startProgressDialog(getContext(), "Please wait...");
            }

            @Override
            protected String doInBackground(Object... params) {
                try {

                    // Adds the package-name and signature headers to each Vision request this
                    // client builds, using the header name constants above.
                    VisionRequestInitializer requestInitializer = new VisionRequestInitializer(CLOUD_VISION_API_KEY) {
                        @Override
                        protected void initializeVisionRequest(VisionRequest<?> visionRequest) throws IOException {
                            super.initializeVisionRequest(visionRequest);

                            String packageName = context.getPackageName();
                            visionRequest.getRequestHeaders().set(ANDROID_PACKAGE_HEADER, packageName);

                            String sig = PackageManagerUtils.getSignature(context.getPackageManager(), packageName);
                            visionRequest.getRequestHeaders().set(ANDROID_CERT_HEADER, sig);
                        }
                    };


                    Vision.Builder builder = new Vision.Builder(AndroidHttp.newCompatibleTransport(), GsonFactory.getDefaultInstance(), null);
                    builder.setVisionRequestInitializer(requestInitializer);
                    Vision vision = builder.build();
                    BatchAnnotateImagesRequest batchAnnotateImagesRequest = new BatchAnnotateImagesRequest();
                    // The batch holds one AnnotateImageRequest, built inside a double-brace list
                    // initializer. convertResponseToString reads response index 0 on that basis.
                    batchAnnotateImagesRequest.setRequests(new ArrayList<AnnotateImageRequest>() {{
                        AnnotateImageRequest annotateImageRequest = new AnnotateImageRequest();
                        Image base64EncodedImage = new Image();

                        // convert bitmap to byte
                        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                        // JPEG at quality 60; the compressed bytes, not the bitmap's raw pixels,
                        // are what get base64-encoded and sent.
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 60, byteArrayOutputStream);

                        // Only logs a value, and that value is the bitmap's bytes per pixel row
                        // rather than the size of the JPEG.
                        humanReadableByteCount(bitmap.getRowBytes(), true);
                        byte[] imageBytes = byteArrayOutputStream.toByteArray();

                        // base64 encode the image
                        base64EncodedImage.encodeContent(imageBytes);
                        annotateImageRequest.setImage(base64EncodedImage);

                        // request logo and text detection
                        annotateImageRequest.setFeatures(new ArrayList<Feature>() {{
                            Feature logoDetection = new Feature();
                            logoDetection.setType("LOGO_DETECTION");
                            logoDetection.setMaxResults(10);

                            Feature textDetection = new Feature();
                            textDetection.setType("TEXT_DETECTION");
                            textDetection.setMaxResults(10);

                            add(logoDetection);
                            add(textDetection);
                        }});
                        add(annotateImageRequest);
                    }});

                    Vision.Images.Annotate annotateRequest = vision.images().annotate(batchAnnotateImagesRequest);
                    annotateRequest.setDisableGZipContent(true);
                    Log.d(getClass().getName(), "created Cloud Vision request object, sending request");

                    // Blocking network call, which is why it runs in doInBackground.
                    BatchAnnotateImagesResponse response = annotateRequest.execute();
                    Log.d(getClass().getName(), (new Gson()).toJson(response));
                    return convertResponseToString(response);

                } catch (GoogleJsonResponseException e) {
                    // Both failure paths fall through to the fixed failure message that
                    // onPostExecute compares against.
                    Log.d(getClass().getName(), "failed to make API request because " + e.getContent());
                } catch (IOException e) {
                    Log.d(getClass().getName(), "failed to make API request because of other IOException " + e.getMessage());
                }
                return "Cloud Vision API request failed. Check logs for details.";
            }

            @Override
            protected void onPostExecute(String result) {
                // Stops the dialog before the isAdded check, so the dialog closes even when the
                // fragment has been detached in the meantime.
                Utility.stopProgressDialog();
                if (!isAdded()) {
                    return;
                }
                // Both sentinel strings are compared case-insensitively, so "Found nothing" from
                // convertResponseToString matches here. Any other result is camel-cased with
                // Utility.toCamelCase and sent as a search term.
                if (result.equalsIgnoreCase("found nothing") || result.equalsIgnoreCase("Cloud Vision API request failed. Check logs for details.")) {
                    if (result.equalsIgnoreCase("found nothing")) {
                        Utility.ShowToast("Found nothing please try again", getContext());
                    } else {
                        Utility.ShowToast("Something wrong please try again", getContext());
                    }
                } else {
                    scanResults(Utility.toCamelCase(result));
                }
                Log.d("CLOUD RESULTS", Utility.toCamelCase(result));
            }
        }.execute();
    }

    /**
     * The batch built in callCloudVision holds exactly one image request, so index 0 is always
     * that image's response. Logo annotations win: text annotations are read only when no logo set
     * message. Returns "Found nothing" only when the text list is null and no logo set message.
     */
    private String convertResponseToString(BatchAnnotateImagesResponse response) {
        String message = null;
        String result;
        List<EntityAnnotation> logos = response.getResponses().get(0).getLogoAnnotations();
        List<EntityAnnotation> textBlocks = response.getResponses().get(0).getTextAnnotations();

        if (logos != null) {

            if (logos.size() > 0) {
                message = "";
                // Only the first logo annotation is used, cleaned by getOnlyStrings down to four
                // tokens.
                EntityAnnotation label = logos.get(0);
                String data = getOnlyStrings(String.format("%s", label.getDescription()));
                StringTokenizer stringTokenizer = new StringTokenizer(data);
                String token;
                result = data;
                // Spirit words are dropped only when there are at least two tokens. For example,
                // "Blue Vodka " becomes "Blue ", but a lone "Vodka " is kept as it is.
                if (stringTokenizer.countTokens() >= 2) {
                    result = "";
                    while (stringTokenizer.hasMoreTokens()) {
                        token = stringTokenizer.nextToken();
                        if (!(token.equalsIgnoreCase("vodka") || token.equalsIgnoreCase("rum") || token.equalsIgnoreCase("whisky"))) {
                            result += token;
                            result += " ";
                        }
                    }
                }
                if (result != null) {
                    message += result;
                }
            }
        }
        if (textBlocks != null) {
            if (textBlocks.size() > 0) {
                if (message == null && TextUtils.isEmpty(message)) {
                    message = "";
                    EntityAnnotation label = textBlocks.get(0);
                    // Only the first text annotation is read and cleaned by getOnlyStrings, so at
                    // most its first four cleaned words survive.
                    String data = getOnlyStrings(String.format("%s", label.getDescription()));
                    StringTokenizer stringTokenizer = new StringTokenizer(data);
                    String token;
                    result = data;
                    if (stringTokenizer.countTokens() >= 2) {
                        result = "";
                        while (stringTokenizer.hasMoreTokens()) {
                            token = stringTokenizer.nextToken();
                            // This list also drops "whiskey" and "wine" tokens, while "beer"
                            // tokens are kept.
                            if (!(token.equalsIgnoreCase("vodka") || token.equalsIgnoreCase("rum") || token.equalsIgnoreCase("whisky") || token.equalsIgnoreCase("whiskey") || token.equalsIgnoreCase("wine")) || (token.equalsIgnoreCase("beer"))) {
                                result += token;
                                result += " ";
                            }
                        }
                    }
                    if (result != null) {
                        message += result;
                    }
                }
            }
        } else if (message == null) {
            message = "Found nothing";
        }
        return message;
    }


    /**
     * Keeps the aspect ratio with the longer side set to maxSize. For example, 1200x900 gives
     * ratio 1.33 and 400x300, and 900x1200 gives ratio 0.75 and 300x400. A square has ratio 1,
     * takes the else branch and becomes 400x400. Scaling is filtered.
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
     * Works on views in the activity's layout rather than in this fragment's view: the logo text
     * is set and then hidden, and the page name shows the find-a-product title.
     */
    public void setPageName() {
        ((TextView) getActivity().findViewById(R.id.header_logo)).setText(R.string.app_name_home);
        getActivity().findViewById(R.id.header_logo).setVisibility(View.GONE);
        getActivity().findViewById(R.id.page_name).setVisibility(View.VISIBLE);
        ((TextView) getActivity().findViewById(R.id.page_name)).setText(R.string.page_find_a_product);
    }

    /**
     * Uses the fragment's class name as its tag and skips the transaction when a fragment with
     * that tag is already registered. The replace goes onto the back stack, so Back returns to
     * this screen.
     */
    public void replace_fragment(Fragment fragment) {
        if (getFragmentManager().findFragmentByTag(fragment.getClass().getName()) == null) {
            if (!fragment.isVisible()) {
                FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                FragmentTransaction ft = fragmentManager.beginTransaction();
                ft.setCustomAnimations(R.anim.enter, R.anim.exit, R.anim.pop_enter, R.anim.pop_exit);
                ft.replace(R.id.frame_layout, fragment, fragment.getClass().getName());
                ft.addToBackStack(null);
                ft.commit();
            }
        }
    }

    /**
     * The lookup still uses the class name, but the fragment is added under the given tag.
     * Arguments are set before the commit so that the new page receives the current filter as JSON
     * under "filter".
     */
    public void replace_fragment(Fragment fragment, String tag) {
        if (getFragmentManager().findFragmentByTag(fragment.getClass().getName()) == null) {
            if (!fragment.isVisible()) {
                FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                FragmentTransaction ft = fragmentManager.beginTransaction();
                mBundle.putString("filter", new Gson().toJson(searchFilterModel));
                fragment.setArguments(mBundle);
                ft.setCustomAnimations(R.anim.enter, R.anim.exit, R.anim.pop_enter, R.anim.pop_exit);
                ft.replace(R.id.frame_layout, fragment, tag);
                ft.addToBackStack(null);
                ft.commit();
            }
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }


    @Override
    public void update(java.util.Observable observable, Object o) {

    }

    public void open_category() {
        // Clears the category selection, so setData skips the category-specific filter groups
        // unless a menu row sets SelectedCategory again.
        AppConstant.SelectedCategory = -1;
        Connection.initNewInstance();
        // The dialog is told to target this fragment with request code 1 and is shown under the
        // tag "filter", which is a different tag from the one looked up just below.
        DialogFragmentFilter tFragment = new DialogFragmentFilter(FragmentFindProduct.this, R.string.page_search_Barcode, 1);
        FragmentManager fragmentManager = getFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        DialogFragmentNotification tPrev = (DialogFragmentNotification) fragmentManager.findFragmentByTag("mypickup_dialog");
        if (tPrev != null) {
            fragmentTransaction.remove(tPrev);
        }
        tFragment.setTargetFragment(FragmentFindProduct.this, 1);
        tFragment.show(fragmentManager, "filter");
        PageNumber = 1;
    }

    /**
     * Clears the seven filter fields to empty strings. The club-price and in-stock flags live in
     * AppConstant and are not touched here.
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
     * Rebuilds searchFilterModel from Connection.group_names_selection, keyed by names in
     * Connection.group_names. Index 0 is the type. For category id 3, indexes 1 to 4 are varietal,
     * country, region and size; for other categories index 1 is size. Price bounds come from fixed
     * keys in AppConstant.STATIC_KEY, and an empty selection clears everything. Either way, a
     * FragmentSearch for pageName is opened afterwards.
     */
    public void setData(int pageName) {
        Log.d(getClass().getName(), "HIT");
        Log.d(getClass().getName(), new Gson().toJson(Connection.group_names_selection));
        if (Connection.group_names_selection.size() > 0) {
            setEmpty();
            // Category groups are read only when a menu category is selected; the price keys below
            // are read in every case.
            if (AppConstant.SelectedCategory >= 0) {
                StoreCategory storeCategory = AppConstant.SelectedStore.getStoreCategories().get(AppConstant.SelectedCategory);
                Log.d("Filter Data", new Gson().toJson(searchFilterModel));
                if (storeCategory.getCategoryId() == 3) {
                    if (Connection.group_names.length > 0 && Connection.group_names_selection.containsKey(Connection.group_names[1])) {
                        searchFilterModel.TAG_VARIETAL = Connection.group_names_selection.get(Connection.group_names[1]);
                    }
                    if (Connection.group_names.length > 0 && Connection.group_names_selection.containsKey(Connection.group_names[2])) {
                        searchFilterModel.TAG_COUNTRY = Connection.group_names_selection.get(Connection.group_names[2]);
                    }

                    if (Connection.group_names.length > 0 && Connection.group_names_selection.containsKey(Connection.group_names[3])) {
                        searchFilterModel.TAG_REGION = Connection.group_names_selection.get(Connection.group_names[3]);
                    }
                    if (Connection.group_names.length > 0 && Connection.group_names_selection.containsKey(Connection.group_names[4])) {
                        searchFilterModel.TAG_Size = Connection.group_names_selection.get(Connection.group_names[4]);
                    }
                } else {
                    Log.d("Filter Data 2", new Gson().toJson(searchFilterModel));
                    if (Connection.group_names.length > 0 && Connection.group_names_selection.containsKey(Connection.group_names[1])) {
                        searchFilterModel.TAG_Size = Connection.group_names_selection.get(Connection.group_names[1]);
                    }

                }
                if (Connection.group_names.length > 0 && Connection.group_names_selection.containsKey(Connection.group_names[0])) {
                    searchFilterModel.TAG_TypeName = Connection.group_names_selection.get(Connection.group_names[0]);
                    Log.d("Filter Data 3", new Gson().toJson(searchFilterModel));
                }
            }
            // A missing price bound becomes an empty string rather than keeping the previous
            // value.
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
        replace_fragment(new FragmentSearch(pageName), getResources().getString(pageName));

    }

    @Override
    public void onResume() {
        // Resets the selected category every time the screen returns to the foreground and clears
        // the search text. It also restores the switches from the global flags, which other
        // screens may have changed.
        AppConstant.SelectedCategory = -1;
        initSwitch();
        Log.d("AppSelectedCategory", "" + AppConstant.SelectedCategory);

        edtProductSearch.setText("");
        super.onResume();

    }

    /**
     * Sets both switches from the AppConstant flags. setChecked fires the listeners set in
     * onCreateView, which write the same values back.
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
