/*
 * Shows a filter dialog for a product search and hands the chosen filters back to the fragment
 * that opened it. Filter groups such as type, size, price range, varietal, country and region are
 * built from lists held statically in Connection. Those lists are requested through Connection for
 * the page's category when the view is created. Choices are written into
 * Connection.group_names_selection, and the radio buttons set the price limits. On the barcode
 * page a spinner picks the category first, which requests new values and rebuilds the list.
 * Pressing close sets a flag so that onDismiss calls setData on the target search or find-product
 * fragment.
 */
package com.brisarix.BottleCapp.Search;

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

import com.brisarix.BottleCapp.Constants.AppConstant;
import com.brisarix.BottleCapp.Home.HomeActivity;
import com.brisarix.BottleCapp.Projo.StoreSettingsProjo.CountryList;
import com.brisarix.BottleCapp.Projo.StoreSettingsProjo.RegionList;
import com.brisarix.BottleCapp.Projo.StoreSettingsProjo.StoreCategory;
import com.brisarix.BottleCapp.Projo.StoreSettingsProjo.TypesList;
import com.brisarix.BottleCapp.Projo.StoreSettingsProjo.VarietalsList;
import com.brisarix.BottleCapp.R;
import com.brisarix.BottleCapp.Utility.Connection;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("ValidFragment")

public class DialogFragmentFilter extends AppCompatDialogFragment {

    /**
     * Kept so that setAdapterFilters can find the expandable list again after onCreateView
     * returns.
     */
    View view;
    AdapterDialogFragmentFilter adapterDialogFragmentFilter;
    /**
     * Created in onCreateView and passed to each new adapter, so it must exist before
     * setAdapterFilters runs from onViewCreated.
     */
    OnFilterSelectionListener onFilterSelectionListener;
    private Spinner categoryList;
    List<StoreCategory> storeCategories;
    /**
     * Holds a string resource id, not text. It is compared with the page_search ids to choose
     * which filter key to request and is passed on to setData.
     */
    int page_name;
    /**
     * On the barcode page, spinner positions 0 to 2 map to these pages by position, not by
     * category id.
     */
    int[] pagenames = {R.string.page_search_beeer, R.string.page_search_liquor, R.string.page_search_wine};
    /**
     * When true, the next setAdapterFilters shows an empty list and then clears the flag.
     */
    boolean firstTime = false;
    /**
     * Only the close button sets this. onDismiss delivers results only when it is true, so
     * dismissing by touching outside delivers nothing.
     */
    boolean searchBtnClicked = false;
    /**
     * Stays 0, sending results to fragmentSearch, unless the constructor receives 1.
     */
    int fragmentToAssign = 0;
    FragmentSearch fragmentSearch;
    FragmentFindProduct fragmentFindProduct;
    /**
     * The category whose type and country lists back the varietal and region lookups in
     * onFilterSelectionListener.
     */
    StoreCategory storeCategory;
    ExpandableListView expandableList;

    @SuppressLint("ValidFragment")
    public DialogFragmentFilter(final Fragment fragmentObject, final int page_name, int fragmentToAssign) {
        this.page_name = page_name;
        // Opening from the find-product side resets the remembered spinner choice, so the barcode
        // spinner later starts on its placeholder entry.
        if(fragmentToAssign==1){
            AppConstant.lastselected = -1;
            this.fragmentToAssign = fragmentToAssign;
        }
        // The parameter decides which of the two fragment fields receives the caller, and each
        // cast expects the matching fragment class.
        if(fragmentToAssign==0){
            fragmentSearch = (FragmentSearch)fragmentObject;
        }else{
            fragmentFindProduct = (FragmentFindProduct) fragmentObject;
        }
        // A negative SelectedCategory leaves storeCategory null until the barcode spinner picks
        // one.
        if(AppConstant.SelectedCategory>=0) {
            storeCategory = AppConstant.SelectedStore.getStoreCategories().get(AppConstant.SelectedCategory);
        }

    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_dialog_filter, container, false);
        categoryList = view.findViewById(R.id.categoryMenu);
        // Window features have to be requested before the dialog's content is set, which is why
        // this runs here in onCreateView.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getDialog().setCanceledOnTouchOutside(true);
        view.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Set before dismiss, because dismissing triggers onDismiss, which checks this
                // flag to decide whether to deliver the filters.
                searchBtnClicked = true;
                try {
                    getDialog().dismiss();
                    switch (storeCategory.getCategoryId()){
                        default:
                            break;
                    }
                }catch (Exception e){
                    System.out.println("Error "+e.getMessage());
                }
            }
        });

        expandableList = view.findViewById(R.id.list_filter);
        //assign the listener to the expand list for the "only one expand group" choice
        expandableList.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
            int previousGroup = -1;

            @Override
            public void onGroupExpand(int groupPosition) {
                //if a new group expand, the previous group must be collapse
                if (groupPosition != previousGroup) {
                    expandableList.collapseGroup(previousGroup);
                }
                //the actual group become the previous group
                previousGroup = groupPosition;
            }
        });

        // Positions the expand arrow before onViewCreated attaches the first adapter.
        setGroupIndicatorToRight();
        Connection.initInstance();
        // The page id picks which filter key is requested. The barcode page requests nothing here
        // and waits for a spinner choice; any other page requests the key for all products.
        if (page_name == R.string.page_search_beeer) {
            Connection.getInstance().getProductFilterValue(getActivity(), AppConstant.STATIC_KEY.PRODUCT_FILTER_BEER.getKey());

        } else if (page_name == R.string.page_search_liquor) {
            Connection.getInstance().getProductFilterValue(getActivity(), AppConstant.STATIC_KEY.PRODUCT_FILTER_LIQUOR.getKey());

        } else if (page_name == R.string.page_search_wine) {
            Connection.getInstance().getProductFilterValue(getActivity(), AppConstant.STATIC_KEY.PRODUCT_FILTER_WINE.getKey());
        } else if (page_name == R.string.page_search_Barcode){
            // Makes the first adapter build, in onViewCreated, show an empty list until a category
            // is chosen.
            firstTime = true;
            Connection.setDefaultPriceRange();
            categoryList.setVisibility(View.VISIBLE);
            ArrayList<String> catLists = new ArrayList<>();
            storeCategories = AppConstant.SelectedStore.getStoreCategories();
            int i = 0;
            for(StoreCategory storeCategory : storeCategories){
                catLists.add(i, storeCategory.getCategoryName());
                i++;
            }
            // A placeholder is appended after the category names, so with three categories it sits
            // at index 3.
            catLists.add(i, "Select Product Category");
            String[] catArray = catLists.toArray(new String[catLists.size()]);
            ArrayAdapter<String> adapter = new ArrayAdapter<>(getContext(),android.R.layout.simple_list_item_1,catArray);
            categoryList.setAdapter(adapter);
            // -1 means no remembered choice. It is replaced by the placeholder index, which equals
            // storeCategories.size().
            if(AppConstant.lastselected==-1){
                AppConstant.lastselected = storeCategories.size();
            }
            categoryList.setSelection(AppConstant.lastselected);
            categoryList.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    // Only the first three positions can be categories, and the inner check also
                    // requires a real category there. For example, with two categories the
                    // placeholder at index 2 passes this check but fails the inner one, so that
                    // choice does nothing.
                    if(position<pagenames.length){
                    firstTime = false;
                    // Remembered in AppConstant so the next dialog opens on the same spinner
                    // position and onDismiss can test it.
                    AppConstant.lastselected = position;

                        int index = position;
                        if(index<storeCategories.size()) {
                            storeCategory = storeCategories.get(index);
                            AppConstant.SelectedCategory = index;
                            page_name = pagenames[index];

                            Log.d("Page name", index + "--" + AppConstant.SelectedCategory);

                            // The filter key follows the category id (1 beer, 2 liquor, 3 wine,
                            // otherwise all), while page_name above follows the spinner position.
                            if (storeCategory.getCategoryId()==1)
                                Connection.getInstance().getProductFilterValue(getActivity(), AppConstant.STATIC_KEY.PRODUCT_FILTER_BEER.getKey());
                            else if (storeCategory.getCategoryId()==2)
                                Connection.getInstance().getProductFilterValue(getActivity(), AppConstant.STATIC_KEY.PRODUCT_FILTER_LIQUOR.getKey());
                            else if (storeCategory.getCategoryId()==3)
                                Connection.getInstance().getProductFilterValue(getActivity(), AppConstant.STATIC_KEY.PRODUCT_FILTER_WINE.getKey());
                            else
                                Connection.getInstance().getProductFilterValue(getActivity(), AppConstant.STATIC_KEY.PRODUCT_FILTER_ALL.getKey());

                            // Rebuilds the groups from the values just requested, with firstTime
                            // already false so they are not blanked.
                            setAdapterFilters();
                        }
                    }else{
                        // The placeholder branch, for example index 3 with three categories,
                        // resets Connection, shows an empty list and reselects the remembered
                        // position.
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
            firstTime = false;
            Connection.getInstance().getProductFilterValue(getActivity(), AppConstant.STATIC_KEY.PRODUCT_FILTER_ALL.getKey());
        }

        final RadioButton radio1 = (RadioButton) view.findViewById(R.id.radio1);
        final RadioButton radio2 = (RadioButton) view.findViewById(R.id.radio2);
        final RadioButton radio3 = (RadioButton) view.findViewById(R.id.radio3);

        RadioGroup radioGroup = (RadioGroup) view.findViewById(R.id.myRadioGroup);

        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                RadioButton radioButton;

                radioButton = radioGroup.findViewById(i);

                // The checked id is turned into a child index, so 0 to 2 match radio1 to radio3
                // only while those are the group's first three children.
                int index = radioGroup.indexOfChild(radioButton);
                setPriceRange(index);

                // The checked button is highlighted, and the branch below resets the other two to
                // white with black text.
                radioButton.setBackgroundColor(getActivity().getResources().getColor(R.color.vivid_color));
                radioButton.setTextColor(getActivity().getResources().getColor(R.color.white));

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

        // Filter rows report here with a key, the chosen value and that row's position in its
        // group.
        onFilterSelectionListener = new OnFilterSelectionListener() {
            @Override
            public void onItemClick(String key, String value, int position) {

                // Choosing a type fetches its varietals and replaces the children of group 1.
                // Group 1 is the second group SetStandardGroups produced, so this follows the
                // order of Connection.group_names.
                if (key.equalsIgnoreCase(AppConstant.STATIC_KEY.TYPE_VARIETAL_LOAD.getKey())) {
                    // The row position indexes the category's types list, so the type rows must be
                    // in the same order as storeCategory's types.
                    List<VarietalsList> varietalsLists = storeCategory.getTypesList().get(position).getVarietalsList();
                    Connection.getInstance().getProductFilterValueVarital(getActivity(), "" + value, varietalsLists);

                    ArrayList<Child> ch_list1 = new ArrayList<Child>();
                    for (int j = 0; j < Connection.subtypes.size(); j++) {
                        Child ch = new Child();
                        ch.setName(Connection.subtypes.get(j).toString());
                        ch_list1.add(ch);
                    }
                    adapterDialogFragmentFilter.groups.get(1).setItems(ch_list1);
                } else if (key.equalsIgnoreCase(AppConstant.STATIC_KEY.COUNTRY_REGION_LOAD.getKey())) {
                    // Choosing a country does the same for regions, using the country list and
                    // replacing the children of group 3.
                    List<RegionList> regionLists = storeCategory.getCountryList().get(position).getRegionList();
                    Connection.getInstance().getProductFilterValueRegion(getActivity(), "" + value, regionLists);
                    ArrayList<Child> ch_list = new ArrayList<Child>();
                    for (int j = 0; j < Connection.region.size(); j++) {
                        Child ch = new Child();
                        ch.setName(Connection.region.get(j).toString());
                        ch_list.add(ch);
                    }
                    adapterDialogFragmentFilter.groups.get(3).setItems(ch_list);

                } else {
                    // "Select all" is stored as an empty value for its key; any other value is
                    // stored unchanged, overwriting the previous choice for that key.
                    value = value.equalsIgnoreCase("Select all") ? "" : value;
                    Connection.group_names_selection.put(key, value);
                }
            }
        };

        ((HomeActivity) getActivity()).showFooterBack();
        return view;
    }


    @Override
    public void onDismiss(final DialogInterface dialog) {
        // Results go out only after the close button. On the beer page they also need the
        // remembered spinner choice to be one of the three category positions, so the placeholder
        // at index 3 delivers nothing.
        if (searchBtnClicked) {
            if (page_name == R.string.page_search_beeer) {
                if (AppConstant.lastselected < pagenames.length) {
                    if (fragmentToAssign == 0) {
                        fragmentSearch.setData(page_name);
                    } else
                        fragmentFindProduct.setData(page_name);
                }
            } else {
                if (fragmentToAssign == 0) {
                    fragmentSearch.setData(page_name);
                } else {
                    Log.d("Connection2",new Gson().toJson(Connection.group_names_selection));
                    fragmentFindProduct.setData(page_name);
                }
            }
        }
        // Hides the dialog window before the base class finishes the dismissal.
        getDialog().hide();
        super.onDismiss(dialog);
    }


    /**
     * Turns a radio choice into min and max price selections by splitting the range string stored
     * under SINGLE, DOUBLE or TRIPLE on "-". For example, "10-20" gives min 10 and max 20. An
     * index outside 0 to 2 leaves both parts empty.
     */
    public void setPriceRange(int index) {
        StringBuilder builder = new StringBuilder();
        String[] lines = {"", ""};
        switch (index) {
            case 0:
                builder.append("" + Connection.priceRange.get(AppConstant.STATIC_KEY.SINGLE.getKey()));
                lines = builder.toString().split("-");
                break;
            case 1:
                builder.append("" + Connection.priceRange.get(AppConstant.STATIC_KEY.DOUBLE.getKey()));
                lines = builder.toString().split("-");
                break;
            case 2:
                builder.append("" + Connection.priceRange.get(AppConstant.STATIC_KEY.TRIPLE.getKey()));
                lines = builder.toString().split("-");
                break;
        }
        Connection.group_names_selection.put(AppConstant.STATIC_KEY.PriceRangeMin.getKey(), "" + lines[0]);
        // A range with no "-", such as "50", yields one part, so min becomes 50 and max is set to
        // 9999999999999999.
        if(lines.length>1){
            Connection.group_names_selection.put(AppConstant.STATIC_KEY.PriceRangeMax.getKey(), "" + lines[1]);
        }else{
            Connection.group_names_selection.put(AppConstant.STATIC_KEY.PriceRangeMax.getKey(), "" + "9999999999999999");
        }
    }

    /**
     * Places the expand arrow from the screen width, 120 dp to 80 dp in from the right edge. For
     * example, a 1080 px wide screen at density 3 gives bounds of 720 to 840 px.
     */
    private void setGroupIndicatorToRight() {
        /* Get the size of the indicator (the arrow for expand/collapse) based on a drawable */
        final BitmapDrawable bd = (BitmapDrawable) getResources().getDrawable(R.drawable.up_arrow);
        final double bitmapHeight = bd.getBitmap().getHeight();
        final double bitmapWidth = bd.getBitmap().getWidth();
        /* Get the size (width) of the Display */
        final DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        final int width = dm.widthPixels;
        /* Place the indicator near the right edge of the display, between 120dp and 80dp from it */
        if (Build.VERSION.SDK_INT < 18) {
            expandableList.setIndicatorBounds(width - getDipsFromPixel(120), width - getDipsFromPixel(80));
        } else{
            expandableList.setIndicatorBoundsRelative(width - getDipsFromPixel(120), width - getDipsFromPixel(80));
        }
    }

    // Convert dip to pixels
    public int getDipsFromPixel(final float pixels) {
        // Get the screen's density scale
        final float scale = getResources().getDisplayMetrics().density;
        // Convert the dps to pixels, based on density scale
        return (int) (pixels * scale);
    }


    /* Used to generate the groups and their children
     *
     */
    public ArrayList<Group> SetStandardGroups() {
        // Groups come out in the order of Connection.group_names. Each name is matched
        // case-insensitively to pick its Connection list, unknown names are skipped, and a null or
        // empty array gives an empty list.
        String group_names[] = Connection.group_names;
        ArrayList<Group> list = new ArrayList<Group>();
        if (group_names != null && group_names.length > 0) {
            for (String group_name : group_names) {

                if (group_name.equalsIgnoreCase("Type")) {
                    Group gru = new Group();
                    gru.setName(group_name);
                    ArrayList<Child> ch_list = new ArrayList<Child>();

                    for (int j = 0; j < Connection.types.size(); j++) {
                        Child ch = new Child();
                        // Each child's name is the toString of the matching entry, so the lists
                        // may hold any object type.
                        ch.setName(Connection.types.get(j).toString());
                        ch_list.add(ch);
                    }
                    gru.setItems(ch_list);
                    list.add(gru);
                } else if (group_name.equalsIgnoreCase("Size")) {
                    Group gru = new Group();
                    gru.setName(group_name);
                    ArrayList<Child> ch_list = new ArrayList<Child>();
                    for (int j = 0; j < Connection.sizes.size(); j++) {
                        Child ch = new Child();
                        ch.setName(Connection.sizes.get(j).toString());
                        ch_list.add(ch);
                    }
                    gru.setItems(ch_list);
                    list.add(gru);
                } else if (group_name.equalsIgnoreCase("Price Range")) {
                    Group gru = new Group();
                    gru.setName(group_name);
                    ArrayList<Child> ch_list = new ArrayList<Child>();
                    for (int j = 0; j < Connection.ranges.size(); j++) {
                        Child ch = new Child();
                        ch.setName(Connection.ranges.get(j).toString());
                        ch_list.add(ch);
                    }
                    gru.setItems(ch_list);
                    list.add(gru);
                } else if (group_name.equalsIgnoreCase("Varietal")) {
                    Group gru = new Group();
                    gru.setName(group_name);
                    ArrayList<Child> ch_list = new ArrayList<Child>();
                    for (int j = 0; j < Connection.subtypes.size(); j++) {
                        Child ch = new Child();
                        ch.setName(Connection.subtypes.get(j).toString());
                        ch_list.add(ch);
                    }
                    gru.setItems(ch_list);
                    list.add(gru);
                } else if (group_name.equalsIgnoreCase("Country")) {
                    Group gru = new Group();
                    gru.setName(group_name);
                    ArrayList<Child> ch_list = new ArrayList<Child>();
                    for (int j = 0; j < Connection.countries.size(); j++) {
                        Child ch = new Child();
                        ch.setName(Connection.countries.get(j).toString());
                        ch_list.add(ch);
                    }
                    gru.setItems(ch_list);
                    list.add(gru);
                } else if (group_name.equalsIgnoreCase("Region")) {
                    Group gru = new Group();
                    gru.setName(group_name);
                    ArrayList<Child> ch_list = new ArrayList<Child>();
                    for (int j = 0; j < Connection.region.size(); j++) {
                        Child ch = new Child();
                        ch.setName(Connection.region.get(j).toString());
                        ch_list.add(ch);
                    }
                    gru.setItems(ch_list);
                    list.add(gru);
                }
            }
        } else {
            list = new ArrayList<Group>();
        }
        return list;
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // First adapter build. It runs after onCreateView has requested the filter values and
        // created the listener; on the barcode page firstTime makes it empty.
        setAdapterFilters();
    }

    /**
     * A new adapter is built on every call, carrying the current listener and page_name. The
     * listener's group edits therefore act on whichever adapter was built last.
     */
    private void setAdapterFilters() {
        ArrayList<Group> group;
        if (!firstTime)
            group = SetStandardGroups();
        else {
            group = new ArrayList<Group>();
            firstTime = false;
        }
        ExpandableListView list = view.findViewById(R.id.list_filter);
        adapterDialogFragmentFilter = new AdapterDialogFragmentFilter(getActivity(), group, onFilterSelectionListener, page_name);
        list.setAdapter(adapterDialogFragmentFilter);
    }


    /**
     * Swaps the fragment into frame_layout with custom animations and adds it to the back stack
     * under its class name. The existence check looks it up by class name, while the transaction
     * tags it with the given tag, so an existing copy is only found when callers pass the class
     * name as the tag.
     */
    public void replace_fragment(Fragment fragment, String tag) {

        if (getFragmentManager().findFragmentByTag(fragment.getClass().getName()) == null) {
            if (!fragment.isVisible()) {
                FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                FragmentTransaction ft = fragmentManager.beginTransaction();
                ft.setCustomAnimations(R.anim.enter, R.anim.exit, R.anim.pop_enter, R.anim.pop_exit);
                ft.replace(R.id.frame_layout, fragment, tag);
                ft.addToBackStack(fragment.getClass().getName());
                ft.commit();
            }
        }
    }
}
