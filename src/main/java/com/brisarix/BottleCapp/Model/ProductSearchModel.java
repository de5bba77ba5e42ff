/*
 * Search request values. Each starts as an empty string except IsFavorite and IsDeal, which start
 * as "0"; nothing here is parcelled.
 */
package com.brisarix.BottleCapp.Model;

public class ProductSearchModel {

    public String  StoreId ="",
    UserId ="",
    IsFavorite="0",
    IsDeal="0",
    SearchText="",
    CatId ="",
    SubCatID ="",
    Region ="",
    CountryID ="",
    PriceMin ="",
    PriceMax ="",
    UnitSizeID ="",
    PageNumber ="",
    PageSize="",
    SubCat2Ids ="",
    ClubPrice ="",
    InstockOnly ="";




}
