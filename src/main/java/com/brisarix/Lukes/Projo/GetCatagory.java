package com.brisarix.Lukes.Projo;

import com.brisarix.Lukes.Projo.StoreSettingsProjo.StoreCategory;

/**
 * A store category as GetStoreCategories lists it: the same shape as a branch's StoreCategory.
 */
public class GetCatagory extends StoreCategory {
}
