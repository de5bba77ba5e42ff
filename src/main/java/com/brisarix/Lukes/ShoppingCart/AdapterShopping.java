/*
 * Shows each entry of the shared ShoppingItemSingleton cart list as a row with image, name, size,
 * prices and quantity, and lets the user remove the entry or step its quantity up or down. Each
 * entry is a map keyed by the list_beer, list_deal or list_fav string resource; the matching
 * ProductModel's first GetBeerList item holds the row's data. Every click handler edits that item
 * or the list in place, then calls onQunatityChange on both listeners and notifyDataSetChanged so
 * the rows are rebuilt from the changed list. getCount reads the singleton's size on each call.
 */
package com.brisarix.Lukes.ShoppingCart;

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
import com.brisarix.Lukes.Constants.AppConstant;
import com.brisarix.Lukes.Model.ProductModel;
import com.brisarix.Lukes.R;
import com.brisarix.Lukes.Utility.EnglishNumberToWords;
import com.brisarix.Lukes.Utility.Utility;

/**
 * Holds no copy of the cart; all reads and writes go to
 * ShoppingItemSingleton.getInstance().shoppingCartList.
 */
public class AdapterShopping extends BaseAdapter {

	/**
	 * Used to inflate rows, resolve the three map-key strings, load images and show the stock
	 * alert.
	 */
	Context context;
	LayoutInflater inflater;
	/**
	 * Told after every quantity change or removal, before the list is redrawn.
	 */
	OnQuantityChangeClickListener onQuantityChangeClickListener;
	/**
	 * Also told after each change; the remove handler first replaces it with
	 * ShoppingCartActivity.onShoppingCartAddListener.
	 */
	OnShoppingCartAddListener onShoppingCartAddListener;
	 /**
	  * Its onBackPressed is called when a removal leaves the cart empty.
	  */
	 Activity activity;



	/**
	 * Gets the inflater from the context's system service once, so getView can reuse it for every
	 * row.
	 */
	public AdapterShopping(final Context context, Activity activity, final OnQuantityChangeClickListener onQuantityChangeClickListener,OnShoppingCartAddListener onShoppingCartAddListener) {

		this.context = context;
		this.activity = activity;
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.onQuantityChangeClickListener=onQuantityChangeClickListener;
		this.onShoppingCartAddListener=onShoppingCartAddListener;


	}

	@Override
	public int getCount() {
		return ShoppingItemSingleton.getInstance().shoppingCartList.size();
	}

	/**
	 * Returns the position itself as the item; callers get an Integer, not a ProductModel.
	 */
	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		// A new row is inflated on every call and convertView is not used, so no state from an
		// earlier row, such as the strike-through flag, carries over.
		View vi = inflater.inflate(R.layout.inflater_product_shopping_cart_row, null);
		final TextView updated_tag=(TextView)vi.findViewById(R.id.updated_tag);

		final ImageView product_logo = (ImageView) vi.findViewById(R.id.product_logo);
		final TextView product_name=(TextView)vi.findViewById(R.id.product_name);
		product_name.setTextColor(AppConstant.themeColor_parsed);
		final TextView product_size = (TextView) vi.findViewById(R.id.product_size);
		final TextView product_price = (TextView) vi.findViewById(R.id.product_price);
		final TextView product_sale_price = (TextView) vi.findViewById(R.id.product_sale_price);
		final TextView product_club_price = (TextView) vi.findViewById(R.id.product_club_price);
		final TextView product_qty = (TextView) vi.findViewById(R.id.product_qty);
		final LinearLayout club_price_layout=(LinearLayout)vi.findViewById(R.id.club_price_layout);


		// Passes the cross, minus and plus drawables with AppConstant.iconColor to
		// Utility.setDrawable on every row before the image views holding those icons are looked
		// up.
		Utility.setDrawable(context,R.drawable.cross_icon, AppConstant.iconColor);
		Utility.setDrawable(context,R.drawable.minus_icon, AppConstant.iconColor);
		Utility.setDrawable(context,R.drawable.plus_icon, AppConstant.iconColor);

		ImageView product_remove=(ImageView)vi.findViewById(R.id.product_remove);
		ImageView product_qty_plus=(ImageView)vi.findViewById(R.id.product_qty_plus);
		ImageView product_qty_minus=(ImageView)vi.findViewById(R.id.product_qty_minus);




		// The keys are tried in the order beer, deal, fav, and a branch is taken only if that
		// key's list is non-empty. The updated tag shows when the first item's isUpdated is true;
		// if no branch matches, the tag keeps its layout visibility.
		if (ShoppingItemSingleton.getInstance().shoppingCartList.get(position).containsKey(context.getResources().getString(R.string.list_beer)) && ShoppingItemSingleton.getInstance().shoppingCartList.get(position).get(context.getResources().getString(R.string.list_beer)).GetBeerList.size() > 0) {
			ProductModel productBeerModel = ShoppingItemSingleton.getInstance().shoppingCartList.get(position).get(context.getResources().getString(R.string.list_beer));
			if (productBeerModel.GetBeerList.get(0).isUpdated) {
				updated_tag.setVisibility(View.VISIBLE);
			} else {
				updated_tag.setVisibility(View.GONE);
			}
		} else if (ShoppingItemSingleton.getInstance().shoppingCartList.get(position).containsKey(context.getResources().getString(R.string.list_deal)) && ShoppingItemSingleton.getInstance().shoppingCartList.get(position).get(context.getResources().getString(R.string.list_deal)).GetBeerList.size() > 0) {
			if (ShoppingItemSingleton.getInstance().shoppingCartList.get(position).get(context.getResources().getString(R.string.list_deal)).GetBeerList.get(0).isUpdated) {
				updated_tag.setVisibility(View.VISIBLE);
			} else {
				updated_tag.setVisibility(View.GONE);
			}
		} else if (ShoppingItemSingleton.getInstance().shoppingCartList.get(position).containsKey(context.getResources().getString(R.string.list_fav)) && ShoppingItemSingleton.getInstance().shoppingCartList.get(position).get(context.getResources().getString(R.string.list_fav)).GetBeerList.size() > 0) {
			if (ShoppingItemSingleton.getInstance().shoppingCartList.get(position).get(context.getResources().getString(R.string.list_fav)).GetBeerList.get(0).isUpdated) {
				updated_tag.setVisibility(View.VISIBLE);
			}else
			{
				updated_tag.setVisibility(View.GONE);
			}
		}


		// position is the index captured when this row was built; notifyDataSetChanged rebuilds
		// every row, so the other rows get new indices after a removal.
		product_remove.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onShoppingCartAddListener=(ShoppingCartActivity.onShoppingCartAddListener);

				// The entry is removed only when one of the three keys maps to a non-empty list;
				// the listeners and the redraw run either way.
				if (ShoppingItemSingleton.getInstance().shoppingCartList.size() > 0) {
					if (ShoppingItemSingleton.getInstance().shoppingCartList.get(position).containsKey(context.getResources().getString(R.string.list_beer)) && ShoppingItemSingleton.getInstance().shoppingCartList.get(position).get(context.getResources().getString(R.string.list_beer)).GetBeerList.size() > 0) {
						ShoppingItemSingleton.getInstance().shoppingCartList.remove(position);
					} else if (ShoppingItemSingleton.getInstance().shoppingCartList.get(position).containsKey(context.getResources().getString(R.string.list_deal)) && ShoppingItemSingleton.getInstance().shoppingCartList.get(position).get(context.getResources().getString(R.string.list_deal)).GetBeerList.size() > 0) {
						ShoppingItemSingleton.getInstance().shoppingCartList.remove(position);
					}else if (ShoppingItemSingleton.getInstance().shoppingCartList.get(position).containsKey(context.getResources().getString(R.string.list_fav)) && ShoppingItemSingleton.getInstance().shoppingCartList.get(position).get(context.getResources().getString(R.string.list_fav)).GetBeerList.size() > 0) {
						ShoppingItemSingleton.getInstance().shoppingCartList.remove(position);
					}
					onQuantityChangeClickListener.onQunatityChange();
						AdapterShopping.this.notifyDataSetChanged();
					// Closing the screen through onBackPressed once the last entry is gone means
					// an empty cart is never left showing.
					if (ShoppingItemSingleton.getInstance().shoppingCartList.size() <= 0) {
						activity.onBackPressed();
					}
					onShoppingCartAddListener.onQunatityChange();
				}
			}
		});

			// Raises QuantityPlaced by one while it is below the stock value Quantity; both are
			// stored as strings and parsed here.
			product_qty_plus.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					ProductModel productBeerModel = null;
					if (ShoppingItemSingleton.getInstance().shoppingCartList.size() > 0) {

						// Unlike the render path, the key is chosen by presence alone, without
						// checking that its list is non-empty.
						if (ShoppingItemSingleton.getInstance().shoppingCartList.get(position).containsKey(context.getResources().getString(R.string.list_beer))) {
							productBeerModel = ShoppingItemSingleton.getInstance().shoppingCartList.get(position).get(context.getResources().getString(R.string.list_beer));

						} else if (ShoppingItemSingleton.getInstance().shoppingCartList.get(position).containsKey(context.getResources().getString(R.string.list_deal))) {
							productBeerModel = ShoppingItemSingleton.getInstance().shoppingCartList.get(position).get(context.getResources().getString(R.string.list_deal));
						} else if (ShoppingItemSingleton.getInstance().shoppingCartList.get(position).containsKey(context.getResources().getString(R.string.list_fav))) {
							productBeerModel = ShoppingItemSingleton.getInstance().shoppingCartList.get(position).get(context.getResources().getString(R.string.list_fav));
						}

						int quantity = Integer.parseInt(productBeerModel.GetBeerList.get(0).QuantityPlaced);
						// Example: QuantityPlaced "2" and Quantity "5" gives 3. At "5" and "5" the
						// count stays 5 and an alert shows the stock in words instead.
						if (quantity < Integer.parseInt(productBeerModel.GetBeerList.get(0).Quantity)) {
							quantity++;

						} else {
							String Message = "Only "
									+ EnglishNumberToWords.convert(quantity)
									+ " products are in stock!";
							// A stock of one gets its own singular message in place of the
							// number-to-words text.
							if (quantity == 1) {
								Message = "Only one product is in stock!";
							}
							Log.d("AdapterCart", Message);
							Utility.showAlertDialog(context,
									"Quantity Change",
									Message,
									0, "Ok", false, "");

						}
						// Written back even when unchanged at the stock limit; clearing isUpdated
						// hides the updated tag once the row is redrawn.
						productBeerModel.GetBeerList.get(0).setQuantityPlaced(""+ quantity);
						productBeerModel.GetBeerList.get(0).isUpdated=false;
						onQuantityChangeClickListener.onQunatityChange();
						onShoppingCartAddListener.onQunatityChange();
						AdapterShopping.this.notifyDataSetChanged();
					}
				}
			});

		// Lowers QuantityPlaced by one but never below 1: "3" becomes "2", while "1" stays "1".
		// Removing the entry is only done through the remove button.
		product_qty_minus.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				if (ShoppingItemSingleton.getInstance().shoppingCartList.size() > 0) {
					// Hidden at once on this row; the redraw below then follows the cleared
					// isUpdated flag.
					updated_tag.setVisibility(View.GONE);
					ProductModel productBeerModel = null;
					int actualQuantity;
					if (ShoppingItemSingleton.getInstance().shoppingCartList.get(position).containsKey(context.getResources().getString(R.string.list_beer))) {
						 productBeerModel = ShoppingItemSingleton.getInstance().shoppingCartList.get(position).get(context.getResources().getString(R.string.list_beer));
                         actualQuantity=Integer.parseInt(productBeerModel.GetBeerList.get(0).QuantityPlaced);
                         if(actualQuantity>1)
                          {
                             actualQuantity--;
                          }
						productBeerModel.GetBeerList.get(0).setQuantityPlaced(actualQuantity+"");
						productBeerModel.GetBeerList.get(0).isUpdated=false;
					} else if (ShoppingItemSingleton.getInstance().shoppingCartList.get(position).containsKey(context.getResources().getString(R.string.list_deal))) {
						 productBeerModel = ShoppingItemSingleton.getInstance().shoppingCartList.get(position).get(context.getResources().getString(R.string.list_deal));

                         actualQuantity=Integer.parseInt(productBeerModel.GetBeerList.get(0).QuantityPlaced);
                         if(actualQuantity>1)
                         {
                             actualQuantity--;
                         }
						productBeerModel.GetBeerList.get(0).setQuantityPlaced(actualQuantity+"");
						productBeerModel.GetBeerList.get(0).isUpdated=false;

					}
					else if (ShoppingItemSingleton.getInstance().shoppingCartList.get(position).containsKey(context.getResources().getString(R.string.list_fav))) {
						 productBeerModel = ShoppingItemSingleton.getInstance().shoppingCartList.get(position).get(context.getResources().getString(R.string.list_fav));
						actualQuantity=Integer.parseInt(productBeerModel.GetBeerList.get(0).QuantityPlaced);
						if(actualQuantity>1)
						{

							actualQuantity--;
						}
						productBeerModel.GetBeerList.get(0).setQuantityPlaced(actualQuantity+"");
						productBeerModel.GetBeerList.get(0).isUpdated=false;

					}


					// Same order as the plus handler: both listeners first, then the redraw that
					// rebuilds rows from the edited item.
					onQuantityChangeClickListener.onQunatityChange();
					onShoppingCartAddListener.onQunatityChange();
					AdapterShopping.this.notifyDataSetChanged();
				}
			}
		});


		 // These locals start empty so the text set below is blank for any field not read from the
		 // model.
		 ProductModel productBeerModel = null;
		String product_club_price_str="";
		String product_sale_price_str="";
		String ProductSalePrice="";
		String ProductClubPrice="";
		String ProductName="";
		String ProductSize="";
		String ProductPrice="";
		String QuantityPlaced="";
			if(ShoppingItemSingleton.getInstance().shoppingCartList.size()>0)
			{
				// Only the beer key is checked for a non-empty list; deal and fav are taken on key
				// presence.
				if(ShoppingItemSingleton.getInstance().shoppingCartList.get(position).containsKey(context.getResources().getString(R.string.list_beer)) && ShoppingItemSingleton.getInstance().shoppingCartList.get(position).get(context.getResources().getString(R.string.list_beer)).GetBeerList.size() > 0)
				{
				   productBeerModel = ShoppingItemSingleton.getInstance().shoppingCartList.get(position).get(context.getResources().getString(R.string.list_beer));
				}
				else if(ShoppingItemSingleton.getInstance().shoppingCartList.get(position).containsKey(context.getResources().getString(R.string.list_deal)))
				{
					productBeerModel = ShoppingItemSingleton.getInstance().shoppingCartList.get(position).get(context.getResources().getString(R.string.list_deal));
				}
				else if(ShoppingItemSingleton.getInstance().shoppingCartList.get(position).containsKey(context.getResources().getString(R.string.list_fav)))
				{
					productBeerModel = ShoppingItemSingleton.getInstance().shoppingCartList.get(position).get(context.getResources().getString(R.string.list_fav));
				}

				// Every displayed field comes from the first GetBeerList item; other items in that
				// list are not shown.
				ProductName = productBeerModel.GetBeerList.get(0).ProductName;
				ProductSize = productBeerModel.GetBeerList.get(0).ProductSize;
				ProductPrice = productBeerModel.GetBeerList.get(0).ProductPrice;
				ProductSalePrice = productBeerModel.GetBeerList.get(0).ProductSalePrice;
				ProductClubPrice = productBeerModel.GetBeerList.get(0).ProductClubPrice;
				QuantityPlaced = productBeerModel.GetBeerList.get(0).QuantityPlaced;
			    String productLogo = productBeerModel.GetBeerList.get(0).ProductImg.toString();

					setImageInView(product_logo, productLogo);
					
					
					product_name.setText(ProductName);
					product_name.setSelected(true);
					product_size.setText(ProductSize);
					// The price string is shown as stored with a "$" prefix; no number formatting
					// is applied.
					product_price.setText("$" + ProductPrice);
			
				// Prices stay 0 unless their string parses, and 0 counts as no discount in the
				// checks below.
				float rp_f_product_price=0;
				float rp_f_sale_price=0;
				float rp_f_club_price=0;
			
			// The three parses share one try block, so a string that fails to parse leaves its own
			// value and any later ones in this block at 0.
			try {
				if (ProductPrice != null) {
					if (!TextUtils.isEmpty(ProductPrice.trim())) {
						rp_f_product_price = Float.parseFloat(ProductPrice);
					}
				}
				
				if (ProductClubPrice != null) {
					if (!TextUtils.isEmpty(ProductClubPrice.trim())) {
						rp_f_club_price = Float.parseFloat(ProductClubPrice);
					}
				}
				
				if (ProductSalePrice != null) {
					if (!TextUtils.isEmpty(ProductSalePrice.trim())) {
						rp_f_sale_price = Float.parseFloat(ProductSalePrice);
					}
				}
				
				
			} catch (Exception e) {}
			
			
			// Example: club 4.99 and sale 5.49 shows the club price, hides the sale price and
			// strikes through the regular price. Club 0 and sale 5.49 shows the sale price
			// instead. Both 0 hides both and leaves the regular price plain.
			if ((rp_f_club_price > 0) || (rp_f_sale_price > 0)) {
				//set the previous price & strike off that
				product_price.setPaintFlags(product_price.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
				
				  
				if (rp_f_club_price > 0) {
					//club price is available so show club price and hide sale price
					
					 product_club_price_str="$" + ProductClubPrice;
					 product_sale_price_str="";
					product_club_price.setText(product_club_price_str);
					club_price_layout.setVisibility(View.VISIBLE);
					product_sale_price.setVisibility(View.GONE);
				} else {
					//club price is not available so show sale price and hide club price
					product_club_price_str="";
					product_sale_price_str="$" + ProductSalePrice;
					club_price_layout.setVisibility(View.GONE);
					product_sale_price.setText(product_sale_price_str);
					product_sale_price.setVisibility(View.VISIBLE);
				}
			}
			else {
				club_price_layout.setVisibility(View.GONE);
				product_sale_price.setVisibility(View.GONE);
			}
			
				// Shows the stored QuantityPlaced string, which the plus and minus handlers keep
				// between 1 and the stock value.
				product_qty.setText(QuantityPlaced);

		}
		return vi;
	}

	/**
	 * Clears any background resource so only the Glide-loaded image shows, then loads the location
	 * string into the view.
	 */
	private void setImageInView(ImageView img, String imageLocation) {
		img.setBackgroundResource(0);
		Glide.with(context).load(imageLocation).into(img);
	}

	public void refreshCart() {

	}
	
}
