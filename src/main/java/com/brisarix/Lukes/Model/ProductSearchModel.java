/*
 * Collects product search criteria as strings. Every field starts non-null: empty, except
 * IsFavorite and IsDeal, which start at "0".
 */
package com.brisarix.Lukes.Model;

public class ProductSearchModel {
    public String StoreId="",UserId="",IsFavorite="0",IsDeal="0",SearchText="",CatId="",Region="",CountryID="",PriceMin="",PriceMax="",UnitSizeID="",PageNumber="",PageSize="";
    public String SubCatID="";
    public String SubCat2Ids="";
    public String ClubPrice="";
    public String InstockOnly="";


    public ProductSearchModel(){

    }
}
