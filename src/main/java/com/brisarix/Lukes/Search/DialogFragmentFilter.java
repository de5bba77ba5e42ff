/*
 * Presents a filter dialog whose expandable list of groups (type, size, price range, varietal,
 * country, region) is built from lists held statically in Connection, after asking Connection to
 * load filter values for the page chosen in the constructor. Choices go into the shared
 * Connection.group_names_selection map, either from the list adapter through an
 * OnFilterSelectionListener or from the price radio buttons through setPriceRange. On the barcode
 * page a spinner of the selected store's categories lets the user pick a category, which reloads
 * filter values and rebuilds the list. When the dialog is dismissed after the close button was
 * pressed, the page id is handed to the owning search or find-product fragment through setData.
 */
package com.brisarix.Lukes.Search;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatDialogFragment;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ExpandableListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;

import com.brisarix.Lukes.Constants.AppConstant;
import com.brisarix.Lukes.Home.HomeActivity;
import com.brisarix.Lukes.Projo.StoreSettingsProjo.CountryList;
import com.brisarix.Lukes.Projo.StoreSettingsProjo.RegionList;
import com.brisarix.Lukes.Projo.StoreSettingsProjo.StoreCategory;
import com.brisarix.Lukes.Projo.StoreSettingsProjo.TypesList;
import com.brisarix.Lukes.Projo.StoreSettingsProjo.VarietalsList;
import com.brisarix.Lukes.R;
import com.brisarix.Lukes.Utility.Connection;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

/**
 * Lint's check is suppressed because the fragment receives its arguments through a non-default
 * constructor.
 */
@SuppressLint("ValidFragment")
public class DialogFragmentFilter extends AppCompatDialogFragment {

    AdapterDialogFragmentFilter adapterDialogFragmentFilter;
    ExpandableListView expandableList;
    OnFilterSelectionListener onFilterSelectionListener;
    private Spinner categoryList;
    View view;
    /**
     * Page ids in spinner order: a category at spinner index 0, 1 or 2 selects the beer, liquor or
     * wine page.
     */
    int[] pagenames = new int[]{R.string.page_search_beeer, R.string.page_search_liquor, R.string.page_search_wine};
    /**
     * When true, the next setAdapterFilters call shows an empty list and then clears the flag.
     */
    boolean firstTime = false;
    List<StoreCategory> storeCategories;
    /**
     * Set only by the close button; onDismiss hands results to the owning fragment only when it is
     * true, so dismissing by touching outside delivers nothing.
     */
    boolean searchBtnClicked = false;
    FragmentSearch fragmentSearch;
    FragmentFindProduct fragmentFindProduct;
    /**
     * 1 when opened with sentfrom 1, otherwise 0; onDismiss uses it to choose which fragment
     * receives setData.
     */
    int fragmentToAssign = 0;
    int page_name;
    StoreCategory storeCategory;

    @SuppressLint("ValidFragment")
    public DialogFragmentFilter(Fragment fragmentObject, int page_name, int sentfrom) {
        this.page_name = page_name;
        // Opening with sentfrom 1 resets the remembered spinner choice, so the barcode spinner
        // starts on its placeholder.
        if (sentfrom == 1) {
            AppConstant.lastselected = -1;
            fragmentToAssign = sentfrom;
        }
        // sentfrom 0 expects a FragmentSearch; any other value expects a FragmentFindProduct, and
        // the cast throws if the object is of the other type.
        if (sentfrom == 0) {
            fragmentSearch = (FragmentSearch) fragmentObject;
        } else {
            fragmentFindProduct = (FragmentFindProduct) fragmentObject;
        }
        // A negative SelectedCategory leaves storeCategory null until the barcode spinner picks a
        // category.
        if (AppConstant.SelectedCategory >= 0) {
            storeCategory = AppConstant.SelectedStore.getStoreCategories().get(AppConstant.SelectedCategory);
        }

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_dialog_filter, container, false);
        categoryList = (Spinner) view.findViewById(R.id.categoryMenu);
        // Requesting no title has to happen before the dialog's content is shown, which is why it
        // is done while the view is being created.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getDialog().setCanceledOnTouchOutside(true);
        view.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                searchBtnClicked = true;
                try {
                    getDialog().dismiss();
                    // The switch has only a default branch; the dismissal, with searchBtnClicked
                    // already set, is what lets onDismiss deliver the result. Exceptions thrown
                    // here are printed rather than propagated.
                    switch (storeCategory.getCategoryId()) {
                        default:
                            break;
                    }
                } catch (Exception e) {
                    System.out.println("Error " + e.getMessage());
                }
            }
        });

        expandableList = (ExpandableListView) view.findViewById(R.id.list_filter);
        expandableList.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
            // Remembers the last expanded group so that expanding another one collapses it,
            // keeping at most one group open.
            int previousGroup = -1;

            @Override
            public void onGroupExpand(int groupPosition) {
                if (groupPosition != previousGroup)
                    expandableList.collapseGroup(previousGroup);
                previousGroup = groupPosition;
            }
        });
        setGroupIndicatorToRight();
        // Resets Connection before loading; each page id then selects which filter key is
        // requested.
        Connection.initInstance();
        if (page_name == R.string.page_search_beeer) {
            Connection.getInstance().getProductFilterValue(getActivity(), AppConstant.STATIC_KEY.PRODUCT_FILTER_BEER.getKey());
        } else if (page_name == R.string.page_search_liquor) {
            Connection.getInstance().getProductFilterValue(getActivity(), AppConstant.STATIC_KEY.PRODUCT_FILTER_LIQUOR.getKey());
        } else if (page_name == R.string.page_search_wine) {
            Connection.getInstance().getProductFilterValue(getActivity(), AppConstant.STATIC_KEY.PRODUCT_FILTER_WINE.getKey());
        } else if (page_name == R.string.page_search_Barcode) {
            // Starts with an empty list until a category is chosen.
            firstTime = true;
            Connection.setDefaultPriceRange();
            categoryList.setVisibility(View.VISIBLE);
            ArrayList<String> catLists = new ArrayList<>();
            storeCategories = AppConstant.SelectedStore.getStoreCategories();
            int i = 0;
            // Names are added in store order, so a spinner index equals the matching category
            // index.
            for (StoreCategory storeCategory : storeCategories) {
                catLists.add(i, storeCategory.getCategoryName());
                i++;
            }
            // The placeholder is appended last, so its index equals storeCategories.size(); e.g.
            // three categories put it at index 3.
            catLists.add(i, "Select Product Category");

            String[] catArray = catLists.toArray(new String[catLists.size()]);
            ArrayAdapter<String> adapter = new ArrayAdapter<String>(getContext(),
                    android.R.layout.simple_list_item_1, catArray);
            categoryList.setAdapter(adapter);

            // -1 means no earlier choice, so the spinner opens on the placeholder.
            if (AppConstant.lastselected == -1) {
                AppConstant.lastselected = storeCategories.size();
            }
            categoryList.setSelection(AppConstant.lastselected);
            categoryList.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    // Only the first three positions, matching pagenames, count as a category
                    // choice; the placeholder and any later position take the else branch.
                    if (position < pagenames.length) {
                        firstTime = false;
                        AppConstant.lastselected = position;
                        int index = position;
                        if (index < storeCategories.size()) {
                            storeCategory = storeCategories.get(index);
                            AppConstant.SelectedCategory = index;
                            // Maps the spinner index to a page id, so onDismiss and the adapter
                            // see the page of the chosen category.
                            page_name = pagenames[index];
                            Log.d("Page name", index + "--" + AppConstant.SelectedCategory);
                            // Category id 1, 2 or 3 loads beer, liquor or wine filters; any other
                            // id loads the combined set.
                            if (storeCategory.getCategoryId() == 1) {
                                Connection.getInstance().getProductFilterValue(getActivity(), AppConstant.STATIC_KEY.PRODUCT_FILTER_BEER.getKey());
                            } else if (storeCategory.getCategoryId() == 2) {
                                Connection.getInstance().getProductFilterValue(getActivity(), AppConstant.STATIC_KEY.PRODUCT_FILTER_LIQUOR.getKey());
                            } else if (storeCategory.getCategoryId() == 3) {
                                Connection.getInstance().getProductFilterValue(getActivity(), AppConstant.STATIC_KEY.PRODUCT_FILTER_WINE.getKey());
                            } else {
                                Connection.getInstance().getProductFilterValue(getActivity(), AppConstant.STATIC_KEY.PRODUCT_FILTER_ALL.getKey());
                            }
                            // Rebuilds the adapter from the freshly loaded Connection lists.
                            setAdapterFilters();
                        }
                    } else {
                        // Choosing the placeholder resets Connection, shows an empty list, then
                        // returns the spinner to AppConstant.lastselected.
                        firstTime = true;
                        Connection.initInstance();
                        setGroupIndicatorToRight();
                        setAdapterFilters();
                        categoryList.setSelection(AppConstant.lastselected);
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });

        } else {
            // Any other page id loads the combined filter set.
            firstTime = false;
            Connection.getInstance().getProductFilterValue(getActivity(), AppConstant.STATIC_KEY.PRODUCT_FILTER_ALL.getKey());
        }
        final RadioButton radio1 = (RadioButton) view.findViewById(R.id.radio1);
        final RadioButton radio2 = (RadioButton) view.findViewById(R.id.radio2);
        final RadioButton radio3 = (RadioButton) view.findViewById(R.id.radio3);

        RadioGroup radioGroup = (RadioGroup) view.findViewById(R.id.myRadioGroup);
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            public void onCheckedChanged(RadioGroup rg, int checkedId) {
                RadioButton radioButton = (RadioButton) rg.findViewById(checkedId);
                // The checked button's child position within the group, 0 to 2, selects the
                // single, double or triple price range.
                int index = rg.indexOfChild(radioButton);
                setPriceRange(index);
                radioButton.setBackgroundColor(getActivity().getResources().getColor(R.color.vivid_color));
                radioButton.setTextColor(getActivity().getResources().getColor(R.color.white));
                // Highlights the checked button and returns the other two to white with black
                // text.
                if (index == 0) {
                    radio2.setBackgroundColor(getActivity().getResources().getColor(R.color.white));
                    radio2.setTextColor(getActivity().getResources().getColor(R.color.black_color));
                    radio3.setBackgroundColor(getActivity().getResources().getColor(R.color.white));
                    radio3.setTextColor(getActivity().getResources().getColor(R.color.black_color));
                } else if (index == 1) {
                    radio1.setBackgroundColor(getActivity().getResources().getColor(R.color.white));
                    radio1.setTextColor(getActivity().getResources().getColor(R.color.black_color));
                    radio3.setBackgroundColor(getActivity().getResources().getColor(R.color.white));
                    radio3.setTextColor(getActivity().getResources().getColor(R.color.black_color));

                } else if (index == 2) {
                    radio1.setBackgroundColor(getActivity().getResources().getColor(R.color.white));
                    radio1.setTextColor(getActivity().getResources().getColor(R.color.black_color));
                    radio2.setBackgroundColor(getActivity().getResources().getColor(R.color.white));
                    radio2.setTextColor(getActivity().getResources().getColor(R.color.black_color));
                }
            }
        });


        // Receives picks from the list adapter: the two load keys refill a dependent group, and
        // any other key stores its value under that key.
        onFilterSelectionListener = new OnFilterSelectionListener() {
            @Override
            public void onItemClick(String key, String value, int position) {
                if (key.equalsIgnoreCase(AppConstant.STATIC_KEY.TYPE_VARIETAL_LOAD.getKey())) {
                    // position indexes the selected category's type list, and the varietal
                    // children are rebuilt from Connection.subtypes right after the load call
                    // returns.
                    List<VarietalsList> varietalsLists = storeCategory.getTypesList().get(position).getVarietalsList();
                    Connection.getInstance().getProductFilterValueVarital(getActivity(), "" + value, varietalsLists);
                    ArrayList<Child> ch_list = new ArrayList<>();
                    for (int j = 0; j < Connection.subtypes.size(); j++) {
                        Child ch = new Child();
                        ch.setName(Connection.subtypes.get(j).toString());
                        ch_list.add(ch);
                    }
                    // Group index 1 is replaced, so this relies on the varietal group being second
                    // in the adapter's group list.
                    adapterDialogFragmentFilter.groups.get(1).setItems(ch_list);
                } else if (key.equalsIgnoreCase(AppConstant.STATIC_KEY.COUNTRY_REGION_LOAD.getKey())) {
                    List<RegionList> regionLists = storeCategory.getCountryList().get(position).getRegionList();
                    Connection.getInstance().getProductFilterValueRegion(getActivity(), "" + value, regionLists);
                    ArrayList<Child> ch_list = new ArrayList<>();
                    for (int j = 0; j < Connection.region.size(); j++) {
                        Child ch = new Child();
                        ch.setName(Connection.region.get(j).toString());
                        ch_list.add(ch);
                    }
                    // Likewise index 3 is taken to be the region group.
                    adapterDialogFragmentFilter.groups.get(3).setItems(ch_list);

                } else {
                    // "Select all", in any letter case, is stored as an empty value; each put
                    // replaces the earlier choice for the same key.
                    if (value.equalsIgnoreCase("Select all")) {
                        value = "";
                    }
                    Connection.group_names_selection.put(key, value);
                }
            }
        };
        ((HomeActivity) getActivity()).showFooterBack();
        return view;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Only a close-button dismissal delivers the page; on the beer page it is further limited
        // to a spinner choice below pagenames.length.
        if (searchBtnClicked)
            if (page_name == R.string.page_search_beeer) {
                if (AppConstant.lastselected < pagenames.length) {
                    if (fragmentToAssign == 0) {
                        fragmentSearch.setData(page_name);
                    } else {
                        fragmentFindProduct.setData(page_name);
                    }
                }

            } else {
                if (fragmentToAssign == 0) {
                    fragmentSearch.setData(page_name);
                } else {
                    Log.d("Connection2", new Gson().toJson(Connection.group_names_selection));
                    fragmentFindProduct.setData(page_name);
                }
            }
        // Hides the dialog before the framework's own dismissal handling runs.
        getDialog().hide();
        super.onDismiss(dialog);
    }

    public void setPriceRange(int index) {
        StringBuilder str = new StringBuilder();
        // Stays two empty strings when index is outside 0 to 2, so both bounds are then stored
        // empty.
        String[] lines = {"", ""};
        switch (index) {
            case 0:
                str.append("" + Connection.priceRange.get(AppConstant.STATIC_KEY.SINGLE.getKey()));
                // A range such as "10-20" splits into min "10" and max "20".
                lines = str.toString().split("-");
                break;

            case 1:
                str.append("" + Connection.priceRange.get(AppConstant.STATIC_KEY.DOUBLE.getKey()));
                lines = str.toString().split("-");
                break;

            case 2:
                str.append("" + Connection.priceRange.get(AppConstant.STATIC_KEY.TRIPLE.getKey()));
                lines = str.toString().split("-");
                break;
        }

        Connection.group_names_selection.put(AppConstant.STATIC_KEY.PriceRangeMin.getKey(), "" + lines[0]);
        // With no dash, e.g. "50", only a minimum exists and the maximum becomes the large fixed
        // value below.
        if (lines.length > 1) {
            Connection.group_names_selection.put(AppConstant.STATIC_KEY.PriceRangeMax.getKey(), "" + lines[1]);
        } else {
            Connection.group_names_selection.put(AppConstant.STATIC_KEY.PriceRangeMax.getKey(), "9999999999999999");
        }
    }

    private void setGroupIndicatorToRight() {
        /* Get the size of the indicator icon */
        BitmapDrawable bd = (BitmapDrawable) getResources().getDrawable(R.drawable.up_arrow);
        double i2 = bd.getBitmap().getHeight();
        double i1 = bd.getBitmap().getWidth();

        /* Get the size of the device's screen in pixels */
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        // The indicator is placed between 120 and 80 dp from the right edge; e.g. a 1080 px wide
        // screen at density 3 gives bounds 720 to 840 px.
        int width = dm.widthPixels;

        /* Set the indicator bounds */
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {
            // noinspection deprecation
            expandableList.setIndicatorBounds(width - getDipsFromPixel(120), width - getDipsFromPixel(80));
        } else {

            // From JELLY_BEAN_MR2 on, the relative form is used, which follows the layout
            // direction.
            expandableList.setIndicatorBoundsRelative(width - getDipsFromPixel(120), width - getDipsFromPixel(80));
        }

    }

    /*
     * A simple helper to convert pixels into dip's
     */
    public int getDipsFromPixel(float pixels) {
        // Get the screen's density scale
        final float scale = getResources().getDisplayMetrics().density;
        // Convert the dps to pixels, based on density scale
        return (int) (pixels * scale);
    }

    /**
     * Builds one group per recognised name in Connection.group_names, in that order, matched
     * without regard to case; unrecognised names are skipped. Each group's children are the
     * toString values of the matching Connection list, and the result is empty when group_names is
     * null or empty.
     */
    public ArrayList<Group> SetStandardGroups() {
        String group_names[] = Connection.group_names;

        ArrayList<Group> list = new ArrayList<Group>();
        if (group_names != null && group_names.length > 0) {
            for (String group_name : group_names) {
                if (group_name.equalsIgnoreCase("Type")) {
                    Group group = new Group();
                    group.setName(group_name);
                    ArrayList<Child> ch_list = new ArrayList<Child>();
                    for (int j = 0; j < Connection.types.size(); j++) {
                        Child ch = new Child();
                        ch.setName(Connection.types.get(j).toString());
                        ch_list.add(ch);
                    }
                    group.setItems(ch_list);
                    list.add(group);
                } else if (group_name.equalsIgnoreCase("Size")) {
                    Group group = new Group();
                    group.setName(group_name);
                    ArrayList<Child> ch_list = new ArrayList<Child>();
                    for (int j = 0; j < Connection.sizes.size(); j++) {
                        Child ch = new Child();
                        ch.setName(Connection.sizes.get(j).toString());
                        ch_list.add(ch);
                    }
                    group.setItems(ch_list);
                    list.add(group);
                } else if (group_name.equalsIgnoreCase("Price Range")) {
                    Group group = new Group();
                    group.setName(group_name);
                    ArrayList<Child> ch_list = new ArrayList<Child>();
                    for (int j = 0; j < Connection.ranges.size(); j++) {
                        Child ch = new Child();
                        ch.setName(Connection.ranges.get(j).toString());
                        ch_list.add(ch);
                    }
                    group.setItems(ch_list);
                    list.add(group);
                } else if (group_name.equalsIgnoreCase("Varietal")) {
                    Group group = new Group();
                    group.setName(group_name);
                    ArrayList<Child> ch_list = new ArrayList<Child>();
                    for (int j = 0; j < Connection.subtypes.size(); j++) {
                        Child ch = new Child();
                        ch.setName(Connection.subtypes.get(j).toString());
                        ch_list.add(ch);
                    }
                    group.setItems(ch_list);
                    list.add(group);
                } else if (group_name.equalsIgnoreCase("Country")) {
                    Group group = new Group();
                    group.setName(group_name);
                    ArrayList<Child> ch_list = new ArrayList<Child>();
                    for (int j = 0; j < Connection.countries.size(); j++) {
                        Child ch = new Child();
                        ch.setName(Connection.countries.get(j).toString());
                        ch_list.add(ch);
                    }
                    group.setItems(ch_list);
                    list.add(group);
                } else if (group_name.equalsIgnoreCase("Region")) {
                    Group group = new Group();
                    group.setName(group_name);
                    ArrayList<Child> ch_list = new ArrayList<Child>();
                    for (int j = 0; j < Connection.region.size(); j++) {
                        Child ch = new Child();
                        ch.setName(Connection.region.get(j).toString());
                        ch_list.add(ch);
                    }
                    group.setItems(ch_list);
                    list.add(group);
                }
            }
        } else {
            list = new ArrayList<>();
        }

        return list;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The first build happens here, after onCreateView has set firstTime and the listener; on
        // the barcode page it yields the empty list.
        setAdapterFilters();
    }

    private void setAdapterFilters() {
        ArrayList<Group> group;
        if (!firstTime) {
            group = SetStandardGroups();
        } else {
            group = new ArrayList<>();
            firstTime = false;
        }

        ExpandableListView list = (ExpandableListView) view.findViewById(R.id.list_filter);
        // A new adapter is made on every call so it picks up the current groups, listener and page
        // id.
        adapterDialogFragmentFilter = new AdapterDialogFragmentFilter(getActivity(), group,
                onFilterSelectionListener, page_name);
        list.setAdapter(adapterDialogFragmentFilter);
    }

    public void replace_fragment(Fragment fragment, String tag) {
        // Skips the transaction when a fragment tagged with the target's class name already exists
        // or the target is visible; the lookup uses the class name while the replace uses the
        // given tag, so they match only when tag is that class name.
        if ((getFragmentManager().findFragmentByTag(fragment.getClass().getName()) == null) && !fragment.isVisible()) {
            FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
            FragmentTransaction ft = fragmentManager.beginTransaction();
            ft.setCustomAnimations(R.anim.enter, R.anim.exit, R.anim.pop_enter, R.anim.pop_exit);
            ft.replace(R.id.frame_layout, fragment, tag);
            // The back-stack entry is named after the fragment's class.
            ft.addToBackStack(fragment.getClass().getName());
            ft.commit();
        }
    }
}
