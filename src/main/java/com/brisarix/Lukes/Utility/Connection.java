/*
 * Turns the store and category currently selected in AppConstant into flat lists of names and ids
 * for a product filter, all held in static fields shared across the app. getProductFilterValue
 * clears every list, then fills types, varietals, countries, regions and sizes according to which
 * lists the category has and the product type. It also sets three price brackets for that type and
 * records the filter headings in group_names in the order they were added. Each name list is
 * filled index by index in step with its id list, and each ends with a "Select all" entry whose id
 * is empty.
 */
package com.brisarix.Lukes.Utility;

import android.content.Context;
import android.util.Log;

import com.brisarix.Lukes.Constants.AppConstant;
import com.brisarix.Lukes.Projo.StoreSettingsProjo.CountryList;
import com.brisarix.Lukes.Projo.StoreSettingsProjo.RegionList;
import com.brisarix.Lukes.Projo.StoreSettingsProjo.StoreCategory;
import com.brisarix.Lukes.Projo.StoreSettingsProjo.TypesList;
import com.brisarix.Lukes.Projo.StoreSettingsProjo.UnitSizeList;
import com.brisarix.Lukes.Projo.StoreSettingsProjo.VarietalsList;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Singleton class
 * Data IN - category
 * Data OUT - Types, Subtypes, SubSubTypes and All its id's
 * <p>
 * InitInstance(); - Call only to initialize the instance
 * GetInstance(); - To get instance and its value and methods
 */
public class Connection {

    //Globals for data maintainence
    public static List types = new ArrayList();
    public static List typesId = new ArrayList();
    public static List subtypes = new ArrayList();
    public static List subtypeId = new ArrayList();
    public static List region = new ArrayList();
    public static List regionId = new ArrayList();
    public static List sizes = new ArrayList();
    public static List sizesId = new ArrayList();
    public static List ranges = new ArrayList();
    public static List countries = new ArrayList();
    public static List countryId = new ArrayList();
    public static HashMap<String, String> group_names_selection = new HashMap<>();
    /**
     * Sized from the map at class load, while the map is still empty, so it stays a zero-length
     * array until getProductFilterValue replaces it.
     */
    public static String[] group_names = new String[Connection.group_names_selection.size()];
    /**
     * Keyed by the SINGLE, DOUBLE and TRIPLE keys, with "low-high" text values; the top bracket
     * has nothing after the dash. Never cleared, only overwritten, so it holds whichever type's
     * brackets were set last.
     */
    public static HashMap<String, String> priceRange = new HashMap<>();
    private static Connection instance; //initialize ONLY this here for communication and storing data

    Context mContext;
    /**
     * Taken from the selected category on the last getProductFilterValue call; getCountry reads
     * countryLists from here.
     */
    List<TypesList> typesListLists = new ArrayList<>();
    List<CountryList> countryLists = new ArrayList<>();
    List<UnitSizeList> unitSizeLists = new ArrayList<>();
    List<RegionList> regionLists = new ArrayList<>();

    /**
     * Keeps an existing instance, while initNewInstance always replaces it. Neither touches the
     * static lists, which belong to the class.
     */
    public static void initInstance() {
        if (instance == null) {
            instance = new Connection();
        }
    }

    public static void initNewInstance() {
        instance = new Connection();
    }

    /**
     * Returns null until one of the init methods has run.
     */
    public static Connection getInstance() {
        return instance;
    }

    public void getProductFilterValue(final Context context, final String type) {
        mContext = context;
        group_names_selection.clear();

        types.clear();
        typesId.clear();
        subtypes.clear();
        subtypeId.clear();
        region.clear();
        regionId.clear();
        sizes.clear();
        sizesId.clear();
        ranges.clear();
        countries.clear();
        countryId.clear();

        // This lookup sits outside any try/catch, unlike the same lookup in searchCategory and
        // searchSize, so a failure here propagates to the caller.
        StoreCategory storeCategory = AppConstant.SelectedStore.getStoreCategories().get(AppConstant.SelectedCategory);
        typesListLists = storeCategory.getTypesList();
        countryLists = storeCategory.getCountryList();
        unitSizeLists = storeCategory.getUnitSizeList();

        // i is the next heading position. Headings go in the order Type, then for wine Varietal,
        // Country and Region, then Size. A wine category with types, countries and sizes gives
        // [Type, Varietal, Country, Region, Size]; beer with types and sizes gives [Type, Size].
        int i = 0;
        List<String> groupNames = new ArrayList<>();
        if (typesListLists != null && typesListLists.size() > 0) {
            groupNames.add(i, "Type");
            i++;

            searchCategory("");
        }

        // Types are compared case-insensitively. Beer, liquor and wine each get their own
        // brackets, for example beer SINGLE "0.00-9.99". Any other type falls to the last branch,
        // which matches liquor.
        if (type.equalsIgnoreCase(AppConstant.STATIC_KEY.PRODUCT_FILTER_BEER.getKey())) {
            priceRange.put(AppConstant.STATIC_KEY.SINGLE.getKey(), "0.00-9.99");
            priceRange.put(AppConstant.STATIC_KEY.DOUBLE.getKey(), "10.00-19.99");
            priceRange.put(AppConstant.STATIC_KEY.TRIPLE.getKey(), "20-");
        } else if (type.equalsIgnoreCase(AppConstant.STATIC_KEY.PRODUCT_FILTER_LIQUOR.getKey())) {
            priceRange.put(AppConstant.STATIC_KEY.SINGLE.getKey(), "0.00-19.99");
            priceRange.put(AppConstant.STATIC_KEY.DOUBLE.getKey(), "20.00-249.99");
            priceRange.put(AppConstant.STATIC_KEY.TRIPLE.getKey(), "250-");
        } else if (type.equalsIgnoreCase(AppConstant.STATIC_KEY.PRODUCT_FILTER_WINE.getKey())) {
            priceRange.put(AppConstant.STATIC_KEY.SINGLE.getKey(), "0.00-19.99");
            priceRange.put(AppConstant.STATIC_KEY.DOUBLE.getKey(), "20.00-49.99");
            priceRange.put(AppConstant.STATIC_KEY.TRIPLE.getKey(), "50-");

            if (typesListLists != null && typesListLists.size() > 0) {
                groupNames.add(i, "Varietal");
                i++;

                // Varietals are taken only from the first type, so the subtype list starts as that
                // type's varietals. getProductFilterValueVarital can later refill it from another
                // type's list.
                getProductFilterValueVarital(context, "", typesListLists.get(0).getVarietalsList());
            }

            if (countryLists != null && countryLists.size() > 0) {
                groupNames.add(i, "Country");
                i++;
                groupNames.add(i, "Region");
                i++;

                getCountry("");
                // Regions likewise start from the first country's list.
                getProductFilterValueRegion(context, "", countryLists.get(0).getRegionList());
            }
        } else {
            priceRange.put(AppConstant.STATIC_KEY.SINGLE.getKey(), "0.00-19.99");
            priceRange.put(AppConstant.STATIC_KEY.DOUBLE.getKey(), "20.00-249.99");
            priceRange.put(AppConstant.STATIC_KEY.TRIPLE.getKey(), "250-");
        }

        if (unitSizeLists != null && unitSizeLists.size() > 0) {
            searchSize("");
            // i is not advanced because Size is always the last heading.
            groupNames.add(i, "Size");
        }

        Log.d("GROUP NAME", groupNames.toString());
        Log.d("PRICE RANGES", priceRange.toString());
        // Replaces the array, so readers of group_names see the new headings only from here on.
        group_names = groupNames.toArray(new String[groupNames.size()]);
    }

    /**
     * The same brackets that getProductFilterValue uses for liquor and for unrecognised types.
     */
    public static void setDefaultPriceRange() {
        priceRange.put(AppConstant.STATIC_KEY.SINGLE.getKey(), "0.00-19.99");
        priceRange.put(AppConstant.STATIC_KEY.DOUBLE.getKey(), "20.00-249.99");
        priceRange.put(AppConstant.STATIC_KEY.TRIPLE.getKey(), "250-");
    }

    /**
     * Clears, then refills, subtypes and subtypeId in step; a null list leaves only the "Select
     * all" entry with an empty id. For example, varietals A (id 5) and B (id 7) give subtypes [A,
     * B, Select all] and subtypeId [5, 7, empty].
     */
    private static void changeVarietalsList(List<VarietalsList> list) {
        int i = 0;
        subtypes.clear();
        subtypeId.clear();
        try {
            if (list == null) {
                list = new ArrayList<>();
            }
            for (VarietalsList s : list) {
                subtypes.add(i, s.getSubCategoryName2());
                subtypeId.add(i, s.getSubCatId2());
                System.out.println("SubCatID - " + s.getSubCategoryName2() + "   SubCatName - " + s.getSubCatId2());
                i++;
            }

            subtypes.add(i, "Select all");
            subtypeId.add(i, "");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void getProductFilterValueVarital(final Context context, final String varietalID, final List<VarietalsList> varietalsLists) {
        mContext = context;

        changeVarietalsList(varietalsLists);
    }

    public void getProductFilterValueRegion(final Context context, final String countryId, List<RegionList> regionLists) {
        mContext = context;

        changeRegionsList(regionLists);
    }

    /**
     * Same pattern as changeVarietalsList, applied to region and regionId.
     */
    private void changeRegionsList(List<RegionList> list) {
        int i = 0;
        region.clear();
        regionId.clear();
        try {
            if (list == null) {
                list = new ArrayList<>();
            }

            for (RegionList s : list) {
                region.add(i, s.getRegionName());
                regionId.add(i, s.getRegionId());
                System.out.println("Region Name - " + s.getRegionName() + "   RegionId - " + s.getRegionId());
                i++;
            }

            region.add(i, "Select all");
            regionId.add(i, "");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads the size list again from AppConstant, not from the unitSizeLists field, and refills
     * sizes and sizesId together.
     */
    private void searchSize(String result) {
        System.out.println(result);
        int i = 0;
        sizes.clear();
        sizesId.clear();
        try {
            List<UnitSizeList> filterdUnitSizeList = AppConstant.SelectedStore.getStoreCategories().get(AppConstant.SelectedCategory).getUnitSizeList();

            if (filterdUnitSizeList == null) {
                filterdUnitSizeList = new ArrayList<>();
            }
            for (UnitSizeList s : filterdUnitSizeList) {
                sizes.add(i, s.getUnitSizeName());
                sizesId.add(i, s.getUintSizeId());
                i++;
            }
            sizes.add(i, "Select all");
            sizesId.add(i, "");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void searchCategory(String result) {
        try {
            System.out.println(result);
            int i = 0;
            types.clear();
            typesId.clear();
            List<TypesList> filterdCountryList = AppConstant.SelectedStore.getStoreCategories().get(AppConstant.SelectedCategory).getTypesList();

            if (filterdCountryList == null) {
                filterdCountryList = new ArrayList<>();
            }

            for (TypesList s : filterdCountryList) {
                types.add(i, s.getSubCategoryName());
                typesId.add(i, s.getSubCatId());
                System.out.println("CatID" + s.getSubCatId() + "   CatNAme" + s.getSubCategoryName());
                i++;
            }
            types.add(i, "Select all");
            typesId.add(i, "");
        } catch (

                Exception e)

        {
            e.printStackTrace();
        }
    }

    /**
     * Reads the countryLists field rather than AppConstant. A null field is replaced by an empty
     * list, so later reads see an empty list, not null.
     */
    private void getCountry(String result) {
        System.out.println(result);
        int i = 0;
        countries.clear();
        countryId.clear();
        try {

            if (countryLists == null) {
                countryLists = new ArrayList<>();
            }
            for (CountryList s : countryLists) {
                countries.add(i, s.getCountryName());
                countryId.add(i, s.getCountryId());
                System.out.println("Country ID" + s.getCountryId() + "   Country Name - " + s.getCountryName());
                i++;
            }
            countries.add(i, "Select all");
            countryId.add(i, "");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
