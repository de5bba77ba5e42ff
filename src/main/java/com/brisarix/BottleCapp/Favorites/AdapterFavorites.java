/*
 * Binds a list of beer products to product rows in a ListView-style adapter, showing price,
 * rating, stock and image, and toggling favorite and shopping-cart state per row. getView recycles
 * rows through ViewHolder, then setData draws the row and setClick attaches the favorite and cart
 * handlers. The adapter holds one ProductModel, and the list reports one extra trailing row; when
 * isMoreItem is set, binding that row asks the GetMoreData listener for the next page. Cart state
 * lives in the shared ShoppingItemSingleton list, where setClick reads it to mark rows and
 * setShoppingCartClick adds or removes entries.
 */
package com.brisarix.BottleCapp.Favorites;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.LayerDrawable;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.brisarix.BottleCapp.Constants.AppConstant;
import com.brisarix.BottleCapp.Model.ProductModel;
import com.brisarix.BottleCapp.Model.ProductModel.GetBeer;
import com.brisarix.BottleCapp.R;
import com.brisarix.BottleCapp.ShoppingCart.OnShoppingCartAddListener;
import com.brisarix.BottleCapp.ShoppingCart.ShoppingItemSingleton;
import com.brisarix.BottleCapp.Utility.Utility;
import com.brisarix.ciplapimanagementlibrary.RequestData;
import com.google.gson.Gson;

import java.text.NumberFormat;
import java.util.HashMap;
import java.util.Locale;
import java.util.Random;

public class AdapterFavorites extends BaseAdapter {
	OnClickFavoriteListener onClickFavoriteListener;
	Context mContext;
	ProductModel model;
	/**
	 * When true, binding the trailing extra row calls getMoreData.getData(); when false, that row
	 * is just hidden.
	 */
	boolean isMoreItem = false;
	GetMoreData getMoreData;
	OnShoppingCartAddListener onShoppingCartAddListener;

	/**
	 * Starts with a fresh ProductModel so the adapter has a model to count and index before
	 * setModel or setData replaces it.
	 */
	public AdapterFavorites(Context mContext, OnClickFavoriteListener onClickFavoriteListener, OnShoppingCartAddListener onShoppingCartAddListener, GetMoreData getMoreDataListener) {
		if (model == null) {
			model = new ProductModel();
		}
		this.getMoreData = getMoreDataListener;
		this.mContext = mContext;
		this.onClickFavoriteListener = onClickFavoriteListener;
		this.onShoppingCartAddListener = onShoppingCartAddListener;
	}

	public boolean isMoreItem() {
		return isMoreItem;
	}

	public void setMoreItem(boolean moreItem) {
		isMoreItem = moreItem;
	}

	@Override
	public int getCount() {
		// The extra row at position GetBeerList.size() is the trailing row handled in getView;
		// with 10 beers this returns 11 and position 10 is that row.
		return model.GetBeerList.size() + 1;
	}

	public ProductModel getModel() {
		return model;
	}

	public void setModel(ProductModel model) {
		this.model = model;
	}

	@Override
	public ProductModel.GetBeer getItem(int position) {
		// Returns null for the trailing row's position or any index past the list, so callers must
		// not bind data for those positions.
		return (model.GetBeerList != null && model.GetBeerList.size() > position) ? model.GetBeerList.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final ViewHolder holder;

		// Inflates and looks up the child views only for a new row; recycled rows reuse the
		// ViewHolder stored in the tag.
		if (convertView == null) {
			holder = new ViewHolder();


			convertView = View.inflate(mContext, R.layout.inflater_product_row, null);
			setHolderObj(holder, convertView);
			convertView.setTag(holder);

		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// Each time the trailing row is bound while isMoreItem is true, another load is requested,
		// so the listener may be called more than once for the same page.
		if (isMoreItem && (position == model.GetBeerList.size())) {
			holder.parent.setVisibility(View.GONE);
			getMoreData.getData();
		} else {
			if (!isMoreItem && position == model.GetBeerList.size()) {
				holder.parent.setVisibility(View.GONE);
			} else {
				// Visibility is reset here because a recycled view may previously have been the
				// hidden trailing row.
				holder.parent.setVisibility(View.VISIBLE);
				setData(holder, getItem(position));
				setClick(holder, getItem(position), position);
			}
		}

		return convertView;
	}

	/**
	 * Only the not-favorite case recolors the background; for favorites it keeps whatever setData
	 * already set, which runs before this via getView.
	 */
	public void setFavorite(ViewHolder holder, GetBeer model) {
		// IsFavorite must be non-null, and Quantity, when present, must be a numeric string
		// because it goes through Integer.parseInt; zero or negative counts as out of stock.
		if (model.IsFavorite.equalsIgnoreCase("false")) {
			if (model.Quantity != null && Integer.parseInt(model.Quantity) <= 0) {
				holder.product_fav_icon_layout.setBackgroundColor(mContext.getResources().getColor(R.color.out_of_stock));
			} else {
				holder.product_fav_icon_layout.setBackgroundColor(mContext.getResources().getColor(R.color.white));
			}

			holder.product_fav_icon.setImageResource(R.drawable.heart_icon_white);
		} else {
			holder.product_fav_icon.setImageResource(R.drawable.favorite_selected);
		}
	}

	/**
	 * Background follows stock and the icon follows the isShoppingCart string, so the icon matches
	 * the flag set by setClick or the click handler.
	 */
	public void setShoppingCart(ViewHolder holder, GetBeer model) {
		if (model.Quantity != null && Integer.parseInt(model.Quantity) <= 0) {
			holder.product_shoppping_icon_layout.setBackgroundColor(mContext.getResources().getColor(R.color.out_of_stock));
		} else {
			holder.product_shoppping_icon_layout.setBackgroundColor(mContext.getResources().getColor(R.color.white));
		}
		if (model.isShoppingCart.equalsIgnoreCase("false")) {
			holder.product_shoppping_icon.setImageResource(R.drawable.cart_unselected);

		} else {
			holder.product_shoppping_icon.setImageResource(R.drawable.cart_selected);
		}
	}

	/**
	 * Runs after the click handler has already flipped isShoppingCart, so "false" here means the
	 * user just removed the item and anything else means they just added it.
	 */
	public void setShoppingCartClick(ViewHolder holder, GetBeer model) {
		// Each cart entry is a map keyed by one of the list_beer, list_fav or list_deal string
		// resources, holding a ProductModel whose first beer or deal is the product; removal
		// matches on ProductID.
		if (model.isShoppingCart.equalsIgnoreCase("false")) {

			/*Here , which product is match in name then delete*/
			for (int i = 0; i < ShoppingItemSingleton.getInstance().shoppingCartList.size(); i++) {

				if (ShoppingItemSingleton.getInstance().shoppingCartList.get(i).containsKey(mContext.getResources().getString(R.string.list_beer))) {
					//Remove Item
					if (ShoppingItemSingleton.getInstance().shoppingCartList.get(i).get(mContext.getResources().getString(R.string.list_beer)).GetBeerList.get(0).ProductID.equals(model.ProductID)) {
						ShoppingItemSingleton.getInstance().shoppingCartList.remove(i);
						Utility.showAlertDialog(mContext, "", "Product removed from shopping cart!", 0, "Ok", false, "");
						onShoppingCartAddListener.onQunatityChange();
						// Stops at the first match; removing at index i shifts the later entries
						// down, so continuing the loop would skip one.
						break;
					}
				} else if (ShoppingItemSingleton.getInstance().shoppingCartList.get(i).containsKey(mContext.getResources().getString(R.string.list_fav))) {
					//Remove Item
					if (ShoppingItemSingleton.getInstance().shoppingCartList.get(i).get(mContext.getResources().getString(R.string.list_fav)).GetBeerList.get(0).ProductID.equals(model.ProductID)) {
						ShoppingItemSingleton.getInstance().shoppingCartList.remove(i);
						Utility.showAlertDialog(mContext, "", "Product removed from shopping cart!", 0, "Ok", false, "");
						onShoppingCartAddListener.onQunatityChange();
						break;
					}
				} else if (ShoppingItemSingleton.getInstance().shoppingCartList.get(i).containsKey(mContext.getResources().getString(R.string.list_deal))) {
					//Remove Item
					if (ShoppingItemSingleton.getInstance().shoppingCartList.get(i).get(mContext.getResources().getString(R.string.list_deal)).GetDealsList.get(0).ProductID.equals(model.ProductID)) {
						ShoppingItemSingleton.getInstance().shoppingCartList.remove(i);
						Utility.showAlertDialog(mContext, "", "Product removed from shopping cart!", 0, "Ok", false, "");
						onShoppingCartAddListener.onQunatityChange();
						break;
					}
				}
			}

			holder.product_shoppping_icon_layout.setBackgroundColor(mContext.getResources().getColor(R.color.white));
			holder.product_shoppping_icon.setImageResource(R.drawable.cart_unselected);
		} else {
			// The new GetBeer is replaced by the row's own object, so the cart entry shares the
			// same instance the list shows and later flag changes on it are seen in both places.
			ProductModel obj = new ProductModel();
			ProductModel.GetBeer ob = obj.new GetBeer();
			model.isUpdated = false;
			ob = model;
			obj.GetBeerList.add(ob);
			HashMap<String, ProductModel> hashMap = new HashMap<>();
			hashMap.put(mContext.getResources().getString(R.string.list_fav), obj);
			// New items are always stored under the list_fav key, so the removal branch above
			// finds them through its list_fav case.
			ShoppingItemSingleton.getInstance().shoppingCartList.add(hashMap);
			holder.product_shoppping_icon.setImageResource(R.drawable.cart_selected);
			Utility.showAlertDialog(mContext, "", "Product added to Shopping Cart", 0, "Ok", false, "");
			onShoppingCartAddListener.onQunatityChange();
			Gson gson = new Gson();

			Log.d("Cart Data", gson.toJson(ShoppingItemSingleton.getInstance().shoppingCartList));
		}
	}


	/**
	 * Marks the row as in the cart when any cart entry's first product has the same ProductID,
	 * then draws icons and attaches click handlers capturing this row's model and position.
	 */
	private void setClick(final ViewHolder holder, final GetBeer model, final int Position) {

		setFavorite(holder, model);


		// The loop only sets the flag to "true", so a row is shown as not in the cart only if its
		// model already says "false".
		for (int i = 0; i < ShoppingItemSingleton.getInstance().shoppingCartList.size(); i++) {

			if (ShoppingItemSingleton.getInstance().shoppingCartList.get(i).
					containsKey(mContext.getResources().getString(R.string.list_beer)) && ShoppingItemSingleton.getInstance().shoppingCartList.get(i).
					get(mContext.getResources().getString(R.string.list_beer)).GetBeerList.size() > 0) {

				if (ShoppingItemSingleton.getInstance().shoppingCartList.get(i).get(mContext.getResources().getString(R.string.list_beer)).GetBeerList.get(0).ProductID.equals(model.ProductID)) {
					model.setisShoppingCart("true");
				}

			} else if (ShoppingItemSingleton.getInstance().shoppingCartList.get(i).
					containsKey(mContext.getResources().getString(R.string.list_fav)) && ShoppingItemSingleton.getInstance().shoppingCartList.get(i).
					get(mContext.getResources().getString(R.string.list_fav)).GetBeerList.size() > 0) {
				if (ShoppingItemSingleton.getInstance().shoppingCartList.get(i).get(mContext.getResources().getString(R.string.list_fav)).GetBeerList.get(0).ProductID.equals(model.ProductID)) {
					model.setisShoppingCart("true");
				}
			} else if (ShoppingItemSingleton.getInstance().shoppingCartList.get(i).
					containsKey(mContext.getResources().getString(R.string.list_deal)) && ShoppingItemSingleton.getInstance().shoppingCartList.get(i).get(mContext.getResources().getString(R.string.list_deal)).GetDealsList.size() > 0) {
				if (ShoppingItemSingleton.getInstance().shoppingCartList.get(i).get(mContext.getResources().getString(R.string.list_deal)).GetDealsList.get(0).ProductID.equals(model.ProductID)) {
					model.setisShoppingCart("true");
				}
			}
		}

		setShoppingCart(holder, model);

		holder.product_fav_icon_layout.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				// Flips the favorite flag on the model first, then reports the position with the
				// Add or Remove key; the icon itself is not redrawn in this handler.
				if (model.IsFavorite.equalsIgnoreCase("false")) {
					model.setIsFavorite("true");

					onClickFavoriteListener.onItemClick(Position, AppConstant.ADD_FAVORITE_API_KEYS.Add.getKey());
				} else {
					model.setIsFavorite("false");

					onClickFavoriteListener.onItemClick(Position, AppConstant.REMOVE_FAVORITE_API_KEYS.Remove.getKey());

				}
			}
		});

		holder.product_shoppping_icon_layout.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Out-of-stock items cannot be toggled into or out of the cart; only an alert is
				// shown.
				if (model.Quantity != null && Integer.parseInt(model.Quantity) <= 0) {
					Utility.showAlertDialog(mContext, "", "Product Out of Stock!", 0, "Ok", false, "");

				} else {

					// The flag is toggled before setShoppingCartClick, which reads the new value
					// to decide between adding and removing.
					if (model.isShoppingCart.equalsIgnoreCase("false")) {
						model.setisShoppingCart("true");
					} else {
						model.setisShoppingCart("false");
					}
					setShoppingCartClick(holder, model);
				}
			}
		});
	}

	/**
	 * Draws name, rating, prices, size, image and stock styling for one product; every visibility
	 * and paint flag is set on each call because the row may be recycled from another product.
	 */
	private void setData(final ViewHolder holder, final GetBeer model) {

		holder.ProductPriceSale.setVisibility(View.GONE);
		holder.ProductName.setText(model.ProductName);

		Random r = new Random();
		int num = r.nextInt(5);

		String ratingString = "0.0";
		// A null or blank rating falls back to "0.0" so Float.parseFloat gets a number.
		if (model.Rating != null && !model.Rating.equalsIgnoreCase("") && model.Rating.trim().length() > 0) {
			ratingString = model.Rating;
		}

		holder.ProductRating.setRating(Float.parseFloat(ratingString));
		holder.ProductName.setTextColor(AppConstant.themeColor_parsed);

		// Formats in US currency regardless of device locale, so 8.5 shows as "$8.50".
		NumberFormat currencyFormatter = NumberFormat.getCurrencyInstance(Locale.US);
		float productClubPrice = 0, productSalePrice = 0, ProductPrice = 0;
		// The prices are parsed separately. One that fails to parse stays 0 without affecting
		// the others.
		try {
			ProductPrice = Float.parseFloat(model.ProductPrice);
		} catch (Exception e) {
		}
		try {
			productClubPrice = Float.parseFloat(model.ProductClubPrice);
		} catch (Exception e) {
		}
		try {
			productSalePrice = Float.parseFloat(model.ProductSalePrice);
		} catch (Exception e) {

		}

		holder.ProductPrice.setText(currencyFormatter.format(ProductPrice));
		holder.ProductClubPrice.setText(currencyFormatter.format(productClubPrice));
		holder.ProductPriceSale.setText(currencyFormatter.format(productSalePrice));

		holder.ProductClubPrice.setTextColor(mContext.getResources().getColor(R.color.black_color));
		holder.ProductPriceSale.setTextColor(mContext.getResources().getColor(R.color.black_color));


		// Any club or sale price strikes through the regular price; club wins when both are
		// positive. Example: price 10, club 8, sale 7 shows "$10.00" struck, "$8.00" with the club
		// icon, and hides the sale price.
		if (productClubPrice > 0.0f || productSalePrice > 0.0f) {
			holder.ProductPrice.setPaintFlags(holder.ProductPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

			if (productClubPrice > 0.0f) {
				holder.ProductClubPrice.setVisibility(View.VISIBLE);
				holder.club_icon.setVisibility(View.VISIBLE);
				holder.ProductPriceSale.setVisibility(View.GONE);
			} else if (productSalePrice > 0.0f) {
				holder.ProductClubPrice.setVisibility(View.GONE);
				holder.club_icon.setVisibility(View.GONE);
				holder.ProductPriceSale.setVisibility(View.VISIBLE);
			}
		} else {
			holder.ProductClubPrice.setVisibility(View.GONE);
			holder.club_icon.setVisibility(View.GONE);
			holder.ProductPriceSale.setVisibility(View.GONE);

			// Clearing the strike-through flag removes one left on a recycled row.
			holder.ProductPrice.setPaintFlags(holder.ProductPrice.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
		}

		holder.ProductSize.setText(model.ProductSize);
		if (model.ProductImg != null) {
			setImageInView(holder.ProductImg, model.getProductImg());
		} else {
			if (model.ProductImg != null) {
				setImageInView(holder.ProductImg, model.ProductImg);
			}
		}

		// Out-of-stock rows get grey backgrounds, black name text and the tag image; in-stock rows
		// restore the theme color and white backgrounds.
		if (model.Quantity != null && Integer.parseInt(model.Quantity) <= 0) {
			holder.ProductName.setTextColor(mContext.getResources().getColor(R.color.black_color));
			holder.product_name_layout.setBackgroundColor(mContext.getResources().getColor(R.color.out_of_stock));
			holder.product_fav_icon_layout.setBackgroundColor(mContext.getResources().getColor(R.color.out_of_stock));
			holder.product_out_of_stock_tag.setVisibility(View.VISIBLE);

		} else {

			holder.ProductName.setTextColor(AppConstant.themeColor_parsed);

			holder.product_name_layout.setBackgroundColor(mContext.getResources().getColor(R.color.white));
			holder.product_fav_icon_layout.setBackgroundColor(mContext.getResources().getColor(R.color.white));
			holder.product_out_of_stock_tag.setVisibility(View.GONE);
		}


		holder.ProductPrice.setTextColor(Color.parseColor("#000000"));
		// Redraws the cart icon and background with this model's current flag, and setClick does
		// it again after checking the shared cart.
		setShoppingCart(holder, model);

	}

	private void setImageInView(ImageView imageViewBg, String imagePath) {

		// Clears the background before requesting the image from the URL, so a recycled row does
		// not keep the old background.
		imageViewBg.setBackgroundResource(0);
		RequestData request = new RequestData(mContext);

		request.setBitmapInImageViewFromURL(imageViewBg, imagePath, 0, 0);

	}

	/**
	 * Looks up each child view once per inflated row and tints the rating bar layers.
	 */
	private void setHolderObj(ViewHolder holder, View view) {
		Utility.deepChangeTextColor((ViewGroup) view);

		/*Out of stock tag*/
		holder.product_out_of_stock_tag = (ImageView) view.findViewById(R.id.product_out_of_stock_tag);

		holder.ProductName = (TextView) view.findViewById(R.id.product_name);
		holder.ProductPrice = (TextView) view.findViewById(R.id.product_pprice);
		holder.ProductPriceSale = (TextView) view.findViewById(R.id.product_pprice_sale);
		holder.club_icon = (ImageView) view.findViewById(R.id.club_icon);
		holder.ProductClubPrice = (TextView) view.findViewById(R.id.product_price_club);
		holder.ProductSize = (TextView) view.findViewById(R.id.product_size);
		holder.ProductImg = (ImageView) view.findViewById(R.id.product_icon);
		holder.ProductRating = (RatingBar) view.findViewById(R.id.product_rating);
		holder.ProductRating = (RatingBar) view.findViewById(R.id.product_rating);
		LayerDrawable stars = (LayerDrawable) holder.ProductRating.getProgressDrawable();
		// In a RatingBar's progress LayerDrawable, layer 0 is the empty-star background and layers
		// 1 and 2 are secondary and primary progress, so empty stars are grey and filled ones red.
		DrawableCompat.setTint(DrawableCompat.wrap(stars.getDrawable(0)), Color.GRAY);
		DrawableCompat.setTint(DrawableCompat.wrap(stars.getDrawable(1)), Color.RED);

		DrawableCompat.setTint(DrawableCompat.wrap(stars.getDrawable(2)), Color.RED);


		holder.product_shoppping_icon_layout = (LinearLayout) view.findViewById(R.id.product_shoppping_icon_layout);
		holder.product_fav_icon_layout = (LinearLayout) view.findViewById(R.id.product_fav_icon_layout);
		holder.product_shoppping_icon = (ImageView) view.findViewById(R.id.product_shoppping_icon);
		Utility.setDrawable(mContext, R.drawable.cart_unselected, AppConstant.iconColor);
		Utility.setDrawable(mContext, R.drawable.heart_icon_white, AppConstant.iconColor);
		holder.product_fav_icon = (ImageView) view.findViewById(R.id.product_fav_icon);
		holder.parent = (LinearLayout) view.findViewById(R.id.parent);
		holder.product_name_layout = (LinearLayout) view.findViewById(R.id.product_name_layout);

	}

	/**
	 * Unlike setModel, this also calls notifyDataSetChanged so the list redraws with the new data.
	 */
	public void setData(ProductModel listModel) {
		this.model = listModel;
		notifyDataSetChanged();
	}

	public ProductModel getData() {
		return (model);
	}

	private class ViewHolder {
		public RatingBar ProductRating;
		ImageView product_fav_icon, product_shoppping_icon, ProductImg, club_icon, product_out_of_stock_tag;
		TextView ProductName, ProductPrice, ProductPriceSale, ProductClubPrice, ProductSize;

		LinearLayout product_shoppping_icon_layout, product_fav_icon_layout, parent, product_name_layout;
	}

	/**
	 * Implemented by the owner of the list to load the next page when the trailing row is bound
	 * while isMoreItem is true.
	 */
	public interface GetMoreData {
		void getData();
	}

}
