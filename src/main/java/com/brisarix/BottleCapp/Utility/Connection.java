/*
 * Builds the product filter options for the selected store category and keeps them in static,
 * process-wide lists. Each group has a name list and an id list that run in parallel, and each
 * pair ends with a "Select all" entry whose id is empty. getProductFilterValue clears every list,
 * reads the category from AppConstant.SelectedStore and AppConstant.SelectedCategory, and rebuilds
 * the groups the category supports. It also sets the price bands for the current tab and writes
 * the group titles into group_names. getInstance returns null until initInstance or
 * initNewInstance has run.
 */
package com.brisarix.BottleCapp.Utility;

import android.content.Context;
import android.util.Log;

import com.brisarix.BottleCapp.Constants.AppConstant;
import com.brisarix.BottleCapp.Constants.AppConstant.STATIC_KEY;
import com.brisarix.BottleCapp.Projo.StoreSettingsProjo.CountryList;
import com.brisarix.BottleCapp.Projo.StoreSettingsProjo.RegionList;
import com.brisarix.BottleCapp.Projo.StoreSettingsProjo.StoreCategory;
import com.brisarix.BottleCapp.Projo.StoreSettingsProjo.TypesList;
import com.brisarix.BottleCapp.Projo.StoreSettingsProjo.UnitSizeList;
import com.brisarix.BottleCapp.Projo.StoreSettingsProjo.VarietalsList;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class Connection {

    List<TypesList> typesListLists = new ArrayList<TypesList>();
    List<CountryList> countryLists = new ArrayList<CountryList>();
    List<UnitSizeList> unitSizeLists = new ArrayList<UnitSizeList>();
    List<RegionList> regionLists = new ArrayList<RegionList>();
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

    /**
     * Cleared on each rebuild but never filled in the code shown.
     */
    public static HashMap<String, String> group_names_selection = new HashMap();

    /**
     * At class load the map is empty, so this starts as a zero-length array until
     * getProductFilterValue replaces it.
     */
    public static String[] group_names = new String[group_names_selection.size()];
    /**
     * Maps the SINGLE, DOUBLE and TRIPLE keys to "low-high" strings; the top band leaves the high
     * end empty, as in "20-". The map is never cleared; each rebuild overwrites the same three
     * keys.
     */
    public static HashMap<String, String> priceRange = new HashMap();

    private static Connection instance;
    Context mContext;

    public static void initInstance() {
        if (instance == null) {
            instance = new Connection();
        }
    }

    /**
     * Unlike initInstance, this replaces any existing instance and with it the instance-held
     * category lists.
     */
    public static void initNewInstance() {
        instance = new Connection();
    }

    public static Connection getInstance() {
        return instance;
    }

    public void getProductFilterValue(Context contxt, String currentTab) {

        mContext = contxt;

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

        // i is the next insertion index into groupNames; because it always equals the list size,
        // add(i, ...) appends.
        int i = 0;

        // This lookup sits outside any try, so if it throws, the exception reaches the caller
        // after all the static lists above have already been cleared.
        StoreCategory storeCategory = (StoreCategory) AppConstant.SelectedStore.getStoreCategories().get(AppConstant.SelectedCategory);
        typesListLists = storeCategory.getTypesList();
        countryLists = storeCategory.getCountryList();
        unitSizeLists = storeCategory.getUnitSizeList();

        List<String> groupNames = new ArrayList<String>();


        // Groups are added in the order Type, Varietal, Country, Region, Size. For example, the
        // wine tab with types, countries and sizes gives [Type, Varietal, Country, Region, Size],
        // while the beer tab with only sizes gives [Size].
        if (typesListLists != null && typesListLists.size() > 0) {
            groupNames.add(i, "Type");
            i++;
            // searchCategory reads the category again itself rather than using typesListLists.
            searchCategory("");
        }


        // The tab is matched against STATIC_KEY keys ignoring case. Any tab other than beer,
        // liquor or wine falls to the last branch, which uses the same bands as liquor.
        if (currentTab.equalsIgnoreCase(AppConstant.STATIC_KEY.PRODUCT_FILTER_BEER.getKey())) {

            priceRange.put(STATIC_KEY.SINGLE.getKey(), "0.00-9.99");
            priceRange.put(STATIC_KEY.DOUBLE.getKey(), "10.00-19.99");
            priceRange.put(STATIC_KEY.TRIPLE.getKey(), "20-");


        } else if (currentTab.equalsIgnoreCase(AppConstant.STATIC_KEY.PRODUCT_FILTER_LIQUOR.getKey())) {

            priceRange.put(STATIC_KEY.SINGLE.getKey(), "0.00-19.99");
            priceRange.put(STATIC_KEY.DOUBLE.getKey(), "20.00-249.99");
            priceRange.put(STATIC_KEY.TRIPLE.getKey(), "250-");

        } else if (currentTab.equalsIgnoreCase(AppConstant.STATIC_KEY.PRODUCT_FILTER_WINE.getKey())) {

            priceRange.put(STATIC_KEY.SINGLE.getKey(), "0.00-19.99");
            priceRange.put(STATIC_KEY.DOUBLE.getKey(), "20.00-49.99");
            priceRange.put(STATIC_KEY.TRIPLE.getKey(), "50-");

            if (typesListLists != null && typesListLists.size() > 0) {
                groupNames.add(i, "Varietal");
                i++;
                // Varietals are taken only from the first type's list.
                getProductFilterValueVarital(contxt, "", typesListLists.get(0).getVarietalsList());
            }

            if (countryLists != null && countryLists.size() > 0) {
                groupNames.add(i, "Country");
                i++;
                groupNames.add(i, "Region");
                i++;
                // getCountry reads the countryLists field set above. Regions come only from the
                // first country's list.
                getCountry("");
                getProductFilterValueRegion(contxt, "", countryLists.get(0).getRegionList());
            }

        } else {

            priceRange.put(STATIC_KEY.SINGLE.getKey(), "0.00-19.99");
            priceRange.put(STATIC_KEY.DOUBLE.getKey(), "20.00-249.99");
            priceRange.put(STATIC_KEY.TRIPLE.getKey(), "250-");
        }


        if (unitSizeLists != null && unitSizeLists.size() > 0) {
            searchSize("");
            // Size is always the last group, so i is not advanced afterwards.
            groupNames.add(i, "Size");
        }

        Log.d("GROUP NAME", groupNames.toString());
        Log.d("PRICE RANGES", priceRange.toString());

        group_names = groupNames.toArray(new String[groupNames.size()]);


    }

    /**
     * Uses the same bands as the liquor tab and the fallback branch.
     */
    public static void setDefaultPriceRange() {
        priceRange.put(STATIC_KEY.SINGLE.getKey(), "0.00-19.99");
        priceRange.put(STATIC_KEY.DOUBLE.getKey(), "20.00-249.99");
        priceRange.put(STATIC_KEY.TRIPLE.getKey(), "250-");

    }


    /**
     * Rebuilds subtypes and subtypeId in step. For two varietals A and B this gives subtypes [A,
     * B, "Select all"] and subtypeId [idA, idB, ""]. A null list yields only the "Select all"
     * pair. If an exception occurs, it is printed and the lists keep whatever was added before it.
     */
    private static void changeVarietalsList(List<VarietalsList> varietalsListsListNew) {
        subtypes.clear();
        subtypeId.clear();
        int i = 0;
        try {

            if (varietalsListsListNew == null)
                varietalsListsListNew = new ArrayList<>();

            for (VarietalsList varietalsList : varietalsListsListNew) {
                subtypes.add(i, varietalsList.getSubCategoryName2());
                subtypeId.add(i, varietalsList.getSubCatId2());
                System.out.println("SubCatID - " + varietalsList.getSubCategoryName2() + "   SubCatName - " + varietalsList.getSubCatId2());
                i++;

            }

            subtypes.add(i, "Select all");
            subtypeId.add(i, "");

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Keeps the context and refills only the static varietal lists from the list passed in.
     */
    public void getProductFilterValueVarital(Context contxt, String prodId, List<VarietalsList> varietalsLists) {
        mContext = contxt;
        changeVarietalsList(varietalsLists);

    }

    public void getProductFilterValueRegion(Context contxt, String countryId, List<RegionList> regionLists) {
        mContext = contxt;
        changeRegionsList(regionLists);
    }


    /**
     * Follows the same pattern as the varietal rebuild: region and regionId stay index-aligned and
     * end with "Select all" and an empty id.
     */
    private void changeRegionsList(List<RegionList> regionListsNew) {

        region.clear();
        regionId.clear();
        int i = 0;
        try {

            if (regionListsNew == null)
                regionListsNew = new ArrayList<>();

            for (RegionList subCat : regionListsNew) {
                region.add(i, subCat.getRegionName());
                regionId.add(i, subCat.getRegionId());

                System.out.println("Region Name - " + subCat.getRegionName() + "   RegionId - " + subCat.getRegionId());
                i++;
            }

            region.add(i, "Select all");
            regionId.add(i, "");
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    private void searchSize(String constraint) {
        System.out.println(constraint);

        sizes.clear();
        sizesId.clear();
        int i = 0;
        try {

            // Sizes are read from the category again rather than from the unitSizeLists field.
            // This lookup is inside the try, so a failure here is only printed.
            StoreCategory category = (StoreCategory) AppConstant.SelectedStore.getStoreCategories().get(AppConstant.SelectedCategory);
            List<UnitSizeList> unitSizeLists = category.getUnitSizeList();
            if (unitSizeLists == null)
                unitSizeLists = new ArrayList<>();
            for (UnitSizeList subCat : unitSizeLists) {
                sizes.add(i, subCat.getUnitSizeName());
                sizesId.add(i, subCat.getUintSizeId());
                i++;
            }
            sizes.add(i, "Select all");
            sizesId.add(i, "");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void searchCategory(String constraint) {

        try {
            System.out.println(constraint);

            types.clear();
            typesId.clear();

            int i = 0;
            StoreCategory category = (StoreCategory) AppConstant.SelectedStore.getStoreCategories().get(AppConstant.SelectedCategory);
            List<TypesList> typesList = category.getTypesList();
            if (typesList == null)
                typesList = new ArrayList<>();


            for (TypesList typesListChild : typesList) {
                types.add(i, typesListChild.getSubCategoryName());
                typesId.add(i, typesListChild.getSubCatId());
                System.out.println("CatID" + typesListChild.getSubCatId() + "   CatNAme" + typesListChild.getSubCategoryName());
                i++;

            }

            types.add(i, "Select all");
            typesId.add(i, "");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void getCountry(String constraint) {
        System.out.println(constraint);
        countries.clear();
        countryId.clear();
        int i = 0;
        try {

            // A null field is replaced by an empty list, so after this call countryLists is never
            // null.
            if (countryLists == null)
                countryLists = new ArrayList<>();


            for (CountryList countryList : countryLists) {
                countries.add(i, countryList.getCountryName());
                countryId.add(i, countryList.getCountryId());
                System.out.println("Country ID" + countryList.getCountryId() + "   Country Name - " + countryList.getCountryName());
                i++;
            }

            countries.add(i, "Select all");
            countryId.add(i, "");
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

}
