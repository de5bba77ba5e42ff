/*
 * Shows the shopping cart as list rows read straight from ShoppingItemSingleton's
 * shoppingCartList, whose elements are maps keyed by the list_beer, list_deal or list_fav string
 * resource, each holding a ProductModel whose first GetBeerList entry carries the product's name,
 * size, prices, stock and placed quantity. The adapter keeps no copy of the cart: getCount and
 * getView read the singleton on every call, and each row's plus, minus and remove buttons edit
 * that shared list in place. After every edit both listeners are told through onQunatityChange and
 * notifyDataSetChanged redraws the rows. Removing the last entry also calls onBackPressed on the
 * host activity.
 */
package com.brisarix.BottleCapp.ShoppingCart;

import android.app.Activity;
import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.brisarix.BottleCapp.Constants.AppConstant;
import com.brisarix.BottleCapp.Model.ProductModel;
import com.brisarix.BottleCapp.R;
import com.brisarix.BottleCapp.Utility.EnglishNumberToWords;
import com.brisarix.BottleCapp.Utility.Utility;

public class AdapterShopping extends BaseAdapter
{
    Context context;
    LayoutInflater inflater;
    /**
     * Notified after every plus, minus or remove click, before or after the row refresh depending
     * on the button.
     */
    OnQuantityChangeClickListener onQuantityChangeClickListener;
    /**
     * Set in the constructor, but the remove handler overwrites it with ShoppingCartActivity's
     * static listener before using it.
     */
    OnShoppingCartAddListener onShoppingCartAddListener;
    Activity activity;

    /**
     * The inflater is taken from context here, so getView needs no context lookup per row;
     * activity is kept only so an emptied cart can close the screen.
     */
    public AdapterShopping(Context context, Activity activity, OnQuantityChangeClickListener onQuantityChangeClickListener, OnShoppingCartAddListener onShoppingCartAddListener)
    {

        this.context = context;
        this.activity = activity;
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.onQuantityChangeClickListener = onQuantityChangeClickListener;
        this.onShoppingCartAddListener = onShoppingCartAddListener;
    }

    public void refreshCart()
    {

    }

    @Override
    public int getCount()
    {

        // The row count follows the shared singleton list, so a removal elsewhere shows up on the
        // next notifyDataSetChanged.
        return ShoppingItemSingleton.getInstance().shoppingCartList.size();
    }

    @Override
    public Object getItem(int position)
    {

        // Returns the position itself, boxed as an Integer, not the cart entry; callers must index
        // shoppingCartList themselves.
        return position;
    }

    @Override
    public long getItemId(int position)
    {
        return position;
    }


    @Override
    public View getView(final int position, View convertView, ViewGroup parent)
    {


        // A new row is inflated on every call and convertView is not reused, so each row starts
        // from the layout's default visibilities.
        View vi = inflater.inflate(R.layout.inflater_product_shopping_cart_row, null);
        final TextView updated_tag = (TextView) vi.findViewById(R.id.updated_tag);
        final ImageView product_logo = (ImageView) vi.findViewById(R.id.product_logo);
        final TextView product_name = (TextView) vi.findViewById(R.id.product_name);
        product_name.setTextColor(AppConstant.themeColor_parsed);
        final TextView product_size = (TextView) vi.findViewById(R.id.product_size);
        final TextView product_price = (TextView) vi.findViewById(R.id.product_price);
        TextView product_sale_price = (TextView) vi.findViewById(R.id.product_sale_price);
        TextView product_club_price = (TextView) vi.findViewById(R.id.product_club_price);


        final TextView product_qty = (TextView) vi.findViewById(R.id.product_qty);
        LinearLayout club_price_layout = (LinearLayout) vi.findViewById(R.id.club_price_layout);

        ImageView product_remove = (ImageView) vi.findViewById(R.id.product_remove);

        Utility.setDrawable(context, R.drawable.cross_icon, AppConstant.iconColor);
        Utility.setDrawable(context, R.drawable.minus_icon, AppConstant.iconColor);
        Utility.setDrawable(context, R.drawable.plus_icon, AppConstant.iconColor);
        ImageView product_qty_plus = (ImageView) vi.findViewById(R.id.product_qty_plus);
        ImageView product_qty_minus = (ImageView) vi.findViewById(R.id.product_qty_minus);

        // The keys are tried in the order beer, deal, fav, and a key only counts when its
        // GetBeerList is non-empty; only element 0's isUpdated drives the tag, and if no key
        // matches the tag keeps its layout default.
        if (ShoppingItemSingleton.getInstance().shoppingCartList.get(position).containsKey(context.getResources().getString(R.string.list_beer)) && ShoppingItemSingleton.getInstance().shoppingCartList.get(position).get(context.getResources().getString(R.string.list_beer)).GetBeerList.size() > 0)
        {
            ProductModel model = ShoppingItemSingleton.getInstance().shoppingCartList.get(position).get(context.getResources().getString(R.string.list_beer));

            if (model.GetBeerList.get(0).isUpdated)
            {
                updated_tag.setVisibility(View.VISIBLE);
            }
            else
                {
                updated_tag.setVisibility(View.GONE);
                }
        }
        else if (ShoppingItemSingleton.getInstance().shoppingCartList.get(position).containsKey(context.getResources().getString(R.string.list_deal)) && ShoppingItemSingleton.getInstance().shoppingCartList.get(position).get(context.getResources().getString(R.string.list_deal)).GetBeerList.size() > 0)
        {
            if (ShoppingItemSingleton.getInstance().shoppingCartList.get(position).get(context.getResources().getString(R.string.list_deal)).GetBeerList.get(0).isUpdated)
            {
                updated_tag.setVisibility(View.VISIBLE);
            }
            else
                {
                updated_tag.setVisibility(View.GONE);
                }

        }
        else if (ShoppingItemSingleton.getInstance().shoppingCartList.get(position).containsKey(context.getResources().getString(R.string.list_fav)) && ShoppingItemSingleton.getInstance().shoppingCartList.get(position).get(context.getResources().getString(R.string.list_fav)).GetBeerList.size() > 0)
        {
            if (ShoppingItemSingleton.getInstance().shoppingCartList.get(position).get(context.getResources().getString(R.string.list_fav)).GetBeerList.get(0).isUpdated)
                updated_tag.setVisibility(View.VISIBLE);
            else
                updated_tag.setVisibility(View.GONE);

        }

        // The click listeners capture the position of the row when it was built, and every row is
        // rebuilt after notifyDataSetChanged, so the captured index matches the list as it stood
        // at that redraw.
        product_remove.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                onShoppingCartAddListener = ShoppingCartActivity.onShoppingCartAddListener;
                if (ShoppingItemSingleton.getInstance().shoppingCartList.size() > 0)
                {


                    // The same key order and non-empty test as the tag check pick whether the
                    // entry is removed; if none matches, nothing is removed but the callbacks
                    // below still run.
                    if (ShoppingItemSingleton.getInstance().shoppingCartList.get(position).containsKey(context.getResources().getString(R.string.list_beer)) && ShoppingItemSingleton.getInstance().shoppingCartList.get(position).get(context.getResources().getString(R.string.list_beer)).GetBeerList.size() > 0)
                    {
                        ShoppingItemSingleton.getInstance().shoppingCartList.remove(position);


                    }
                    else if (ShoppingItemSingleton.getInstance().shoppingCartList.get(position).containsKey(context.getResources().getString(R.string.list_deal)) && ShoppingItemSingleton.getInstance().shoppingCartList.get(position).get(context.getResources().getString(R.string.list_deal)).GetBeerList.size() > 0)
                    {

                        ShoppingItemSingleton.getInstance().shoppingCartList.remove(position);

                    }
                    else if (ShoppingItemSingleton.getInstance().shoppingCartList.get(position).containsKey(context.getResources().getString(R.string.list_fav)) && ShoppingItemSingleton.getInstance().shoppingCartList.get(position).get(context.getResources().getString(R.string.list_fav)).GetBeerList.size() > 0)
                    {

                        ShoppingItemSingleton.getInstance().shoppingCartList.remove(position);

                    }

                    // The first listener is told before the redraw, and the cart is checked for
                    // emptiness only after the redraw, so an emptied cart leaves the screen
                    // through the activity's back handling.
                    onQuantityChangeClickListener.onQunatityChange();
                    notifyDataSetChanged();
                    if (ShoppingItemSingleton.getInstance().shoppingCartList.size() <= 0)
                        activity.onBackPressed();

                    // This call runs even after onBackPressed, so the static activity listener
                    // still hears about the final removal.
                    onShoppingCartAddListener.onQunatityChange();
                }
            }
        });
        product_qty_plus.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {

                ProductModel plusQuantityObject = null;
                if (ShoppingItemSingleton.getInstance().shoppingCartList.size() > 0)
                {

                    // Unlike the display code, these branches pick the model by key presence
                    // alone, without checking that GetBeerList has entries.
                    if (ShoppingItemSingleton.getInstance().shoppingCartList.get(position).containsKey(context.getResources().getString(R.string.list_beer))  )            {
                        plusQuantityObject = ShoppingItemSingleton.getInstance().shoppingCartList.get(position).get(context.getResources().getString(R.string.list_beer));

                    }
                    else if (ShoppingItemSingleton.getInstance().shoppingCartList.get(position).containsKey(context.getResources().getString(R.string.list_deal)) )            {
                        plusQuantityObject = ShoppingItemSingleton.getInstance().shoppingCartList.get(position).get(context.getResources().getString(R.string.list_deal));
                    }
                    else if (ShoppingItemSingleton.getInstance().shoppingCartList.get(position).containsKey(context.getResources().getString(R.string.list_fav))              )             {

                        plusQuantityObject = ShoppingItemSingleton.getInstance().shoppingCartList.get(position).get(context.getResources().getString(R.string.list_fav));
                    }
                    // QuantityPlaced and Quantity are both stored as strings and parsed here,
                    // Quantity acting as the stock limit.
                    int value = Integer.parseInt(plusQuantityObject.GetBeerList.get(0).QuantityPlaced);
                    // The count grows only while below stock: placed "2" with stock "5" becomes 3,
                    // but placed "5" with stock "5" stays 5 and an alert is shown instead.
                    if(value < Integer.parseInt(plusQuantityObject.GetBeerList.get(0).Quantity))
                        {
                            value = value+1;
                        }
                        else
                        {
                            // The count is spelled out through EnglishNumberToWords; a count of 1
                            // is swapped for a fixed singular message.
                            String Message = "Only " + EnglishNumberToWords.convert(value) + " products are in stock!";
                            if(value == 1)
                                Message = "Only one product is in stock!";

                            Log.d("AdapterCart", Message);
                            Utility.showAlertDialog(context, "Quantity Change",Message,0,"Ok",false,"");

                        }
                    // The value is written back even when the stock limit blocked the increment,
                    // and isUpdated is cleared so the updated tag is hidden on the redraw.
                    plusQuantityObject.GetBeerList.get(0).setQuantityPlaced("" + value);
                    plusQuantityObject.GetBeerList.get(0).isUpdated = false;
                    onQuantityChangeClickListener.onQunatityChange();
                    onShoppingCartAddListener.onQunatityChange();
                    notifyDataSetChanged();
                }
            }
        });
        product_qty_minus.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                if (ShoppingItemSingleton.getInstance().shoppingCartList.size() > 0)
                {
                    // The tag is hidden at once on this row, before the redraw rebuilds it with
                    // isUpdated now false.
                    updated_tag.setVisibility(View.GONE);
                    ProductModel minusQuantityObject = null;

                    // Each branch floors the count at 1: "4" becomes 3 and "1" stays 1, so an item
                    // leaves the cart only through the remove button.
                    if (ShoppingItemSingleton.getInstance().shoppingCartList.get(position).containsKey(context.getResources().getString(R.string.list_beer))    )        {
                        minusQuantityObject = ShoppingItemSingleton.getInstance().shoppingCartList.get(position).get(context.getResources().getString(R.string.list_beer));
                        int value = Integer.parseInt(minusQuantityObject.GetBeerList.get(0).QuantityPlaced);
                        if (value > 1)
                            value--;
                        minusQuantityObject.GetBeerList.get(0).setQuantityPlaced("" + value);
                        minusQuantityObject.GetBeerList.get(0).isUpdated = false;

                    }
                    else if (ShoppingItemSingleton.getInstance().shoppingCartList.get(position).containsKey(context.getResources().getString(R.string.list_deal))    )        {
                        minusQuantityObject = ShoppingItemSingleton.getInstance().shoppingCartList.get(position).get(context.getResources().getString(R.string.list_deal));
                        int value = Integer.parseInt(minusQuantityObject.GetBeerList.get(0).QuantityPlaced);
                        if (value > 1)
                            value--;
                        minusQuantityObject.GetBeerList.get(0).setQuantityPlaced("" + value);
                        minusQuantityObject.GetBeerList.get(0).isUpdated = false;
                    }
                    else if (ShoppingItemSingleton.getInstance().shoppingCartList.get(position).containsKey(context.getResources().getString(R.string.list_fav))              )             {
                        minusQuantityObject = ShoppingItemSingleton.getInstance().shoppingCartList.get(position).get(context.getResources().getString(R.string.list_fav));
                        int value = Integer.parseInt(minusQuantityObject.GetBeerList.get(0).QuantityPlaced);
                        if (value > 1)
                            value--;
                        minusQuantityObject.GetBeerList.get(0).setQuantityPlaced("" + value);
                        minusQuantityObject.GetBeerList.get(0).isUpdated = false;
                    }


                    onQuantityChangeClickListener.onQunatityChange();
                    onShoppingCartAddListener.onQunatityChange();
                    notifyDataSetChanged();


                }
            }
        });

        // The row's data comes from the first key found: beer needs a non-empty GetBeerList, while
        // deal and fav are taken on key presence alone.
        ProductModel item = null;
        if (ShoppingItemSingleton.getInstance().shoppingCartList.size() > 0)
        {

            if (ShoppingItemSingleton.getInstance().shoppingCartList.get(position).containsKey(context.getResources().getString(R.string.list_beer)) && ShoppingItemSingleton.getInstance().shoppingCartList.get(position).get(context.getResources().getString(R.string.list_beer)).GetBeerList.size() > 0)
            {
                item = ShoppingItemSingleton.getInstance().shoppingCartList.get(position).get(context.getResources().getString(R.string.list_beer));

            }
            else if (ShoppingItemSingleton.getInstance().shoppingCartList.get(position).containsKey(context.getResources().getString(R.string.list_deal)))
            {
                item = ShoppingItemSingleton.getInstance().shoppingCartList.get(position).get(context.getResources().getString(R.string.list_deal));
            }
            else if (ShoppingItemSingleton.getInstance().shoppingCartList.get(position).containsKey(context.getResources().getString(R.string.list_fav))  )
            {
                item = ShoppingItemSingleton.getInstance().shoppingCartList.get(position).get(context.getResources().getString(R.string.list_fav));
            }
            String ProductName = item.GetBeerList.get(0).ProductName;
            String ProductSize = item.GetBeerList.get(0).ProductSize;
            String ProductPrice = item.GetBeerList.get(0).ProductPrice;
            String ProductSalePrice = item.GetBeerList.get(0).ProductSalePrice;
            String ProductClubPrice = item.GetBeerList.get(0).ProductClubPrice;
            String QuantityPlaced = item.GetBeerList.get(0).QuantityPlaced;
            // ProductImg is turned into a string with toString and handed to Glide as the load
            // source.
            String productLogo = item.GetBeerList.get(0).ProductImg.toString();


            setImageInView(product_logo, productLogo);
            product_name.setText(ProductName);
            product_name.setSelected(true);
            product_size.setText(ProductSize);

            // The regular price is always shown with a dollar sign; whether it is struck through
            // depends on the sale and club prices below.
            product_price.setText("$" + ProductPrice);

            // Each price starts at 0 and stays 0 when its string is null or blank, which the later
            // checks read as no such price.
            float floatProductSalePrice = 0.0f;
            float floatProductPrice = 0.0f;
            float floatProductClubPrice = 0.0f;
            // The prices are parsed in the order regular, club, sale; a malformed string throws,
            // the catch swallows it, and every price not yet parsed stays 0.
            try
            {
                if (ProductPrice == null || TextUtils.isEmpty(ProductPrice.trim()))
                {
                }
                else
                    floatProductPrice = Float.parseFloat(ProductPrice);
                if (ProductClubPrice == null || TextUtils.isEmpty(ProductClubPrice.trim()))
                {
                }
                else
                    floatProductClubPrice = Float.parseFloat(ProductClubPrice);

                if (ProductSalePrice == null || TextUtils.isEmpty(ProductSalePrice.trim()))
                {
                }
                else
                    floatProductSalePrice = Float.parseFloat(ProductSalePrice);


            }
            catch (Exception e)
            {

            }


            // A positive club or sale price strikes through the regular price; for example price
            // "10", club "" and sale "8" strikes "$10", hides the club layout and shows "$8".
            if (floatProductClubPrice > 0 || floatProductSalePrice > 0)
            {
                product_price.setPaintFlags(product_price.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                // The club price wins over the sale price when both are positive, and the sale
                // text is then hidden.
                if (floatProductClubPrice > 0)
                {
                    product_club_price.setText("$" + ProductClubPrice);
                    club_price_layout.setVisibility(View.VISIBLE);
                    product_sale_price.setVisibility(View.GONE);

                }
                else
                {
                    club_price_layout.setVisibility(View.GONE);
                    product_sale_price.setText("$" + ProductSalePrice);
                    product_sale_price.setVisibility(View.VISIBLE);
                }
            }
            else
            {
                club_price_layout.setVisibility(View.GONE);
                product_sale_price.setVisibility(View.GONE);
            }

            // The quantity is shown as the stored string, as last written by the plus or minus
            // handlers.
            product_qty.setText(QuantityPlaced);

        }


        return vi;
    }

    /**
     * Clears any background resource first, since passing 0 removes it, then lets Glide load the
     * image string into the view.
     */
    private void setImageInView(ImageView product_logo, String productLogo)
    {
        product_logo.setBackgroundResource(0);
        Glide.with(context).load(productLogo).into(product_logo);
    }


}
