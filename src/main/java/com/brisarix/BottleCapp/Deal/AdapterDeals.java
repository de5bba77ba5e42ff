/*
 * Binds a ProductModel's GetBeerList to list rows and adds one trailing row that is never shown
 * but can ask the caller for more data. getView reuses inflated rows through a ViewHolder, fills
 * in name, size, image, rating, prices and stock styling in setData, and then setClick syncs
 * favorite and cart state and wires the two icon clicks. Cart state lives in the shared
 * ShoppingItemSingleton list, whose entries are maps keyed by the list_beer, list_fav or list_deal
 * string resource. Each entry holds a ProductModel, and only its first GetBeer is compared by
 * ProductID. Favorites stored under "localfavs" are read once in the constructor and applied in
 * setData(ProductModel) when globalclass.getData() is 1.
 */
package com.brisarix.BottleCapp.Deal;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.brisarix.BottleCapp.Constants.AppConstant;
import com.brisarix.BottleCapp.Constants.LocalData;
import com.brisarix.BottleCapp.Favorites.OnClickFavoriteListener;
import com.brisarix.BottleCapp.Global.Globalclass;
import com.brisarix.BottleCapp.Model.ProductModel;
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

/**
 * AdaptersDeal shows item in List
 * 
 */
public class AdapterDeals extends BaseAdapter {

	/**
	 * The list being shown, replaced by setData(ProductModel); rows index GetBeerList directly,
	 * and index GetBeerList.size() is the trailing row.
	 */
	ProductModel model;
	Context mContext;
	/**
	 * Callback that getView fires when the trailing row is bound while isMoreItem is true.
	 */
	public interface GetMoreData{
		public void getData();
	}
	GetMoreData getMoreData;
	OnClickFavoriteListener onClickFavoriteListener;
	OnShoppingCartAddListener onShoppingCartAddListener;
	/**
	 * Set by the caller; when true, binding the trailing row calls getMoreData.getData().
	 */
	boolean isMoreItem=false;

	public boolean isMoreItem() {
		return isMoreItem;
	}

	public void setMoreItem(boolean isMoreItem) {
		this.isMoreItem = isMoreItem;
	}

	public ProductModel getModel() {
		return model;
	}


	/*
	 * (non-Javadoc)
	 * @see android.widget.Adapter#getCount()
     */
	@Override
	public int getCount() {
		// Returns one more than the list size because the last position is the trailing row; for
		// example, 10 beers give a count of 11, with positions 0 to 9 as products and 10 as the
		// hidden row.
		return model.GetBeerList.size()+1;
	}

	/*
	 * (non-Javadoc)
	 * @see android.widget.Adapter#getItem(int)
     */
	@Override
	public ProductModel.GetBeer getItem(int position) {

		// Gives null for the trailing position, or for any index past the list, instead of
		// throwing.
		return model.GetBeerList!=null && model.GetBeerList.size()>position  ?model.GetBeerList.get(position):null;
	}

	/*
	 * (non-Javadoc)
	 * @see android.widget.Adapter#getItemId(int)
     */
	@Override
	public long getItemId(int position) {
		// Every row reports id 0, so ids cannot tell rows apart.
		return 0;
	}

	/*
	 * (non-Javadoc)
	 * @see android.widget.Adapter#getView(int, android.view.View,
	 * android.view.ViewGroup)
     */
	@Override
	public View getView(final int Position, View convertView, ViewGroup parent) {

		ViewHolder holder;

		// Only a fresh row is inflated and bound to a holder; a recycled row brings its holder in
		// the tag and keeps its old state until setData and setClick overwrite it.
		if (convertView == null) {
			holder = new ViewHolder();

			convertView = View.inflate(mContext,
					R.layout.inflater_product_row, null);

			setHolderObj(holder, convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// The trailing row is hidden, and getData is called each time getView binds this position
		// while isMoreItem is true.
		if(isMoreItem && Position==model.GetBeerList.size()){
			holder.parent.setVisibility(View.GONE);
			getMoreData.getData();
		}else if(!isMoreItem && Position==model.GetBeerList.size()){
			holder.parent.setVisibility(View.GONE);
		}else{
			// Visibility is restored because a recycled row may last have been the hidden trailing
			// row.
			holder.parent.setVisibility(View.VISIBLE);
			setData(holder, getItem(Position));

			setClick(holder, getItem(Position), Position);
		}

		return convertView;
	}
	/**
	 * Any IsFavorite other than "false" (ignoring case) shows the selected heart; the grey
	 * out-of-stock background is applied only in the non-favorite branch. A non-numeric Quantity
	 * makes Integer.parseInt throw.
	 */
	public void setFavorite(final ViewHolder holder, final ProductModel.GetBeer model, int Position){

		if (model.getIsFavorite().equalsIgnoreCase("false")) {
			if(model.Quantity!=null && Integer.parseInt(model.Quantity)<=0){
				holder.product_fav_icon_layout.setBackgroundColor(mContext.getResources().getColor(R.color.out_of_stock));
			}else {
				holder.product_fav_icon_layout.setBackgroundColor(mContext.getResources().getColor(R.color.white));
			}
			holder.product_fav_icon
					.setImageResource(R.drawable.heart_icon_white);

		} else {

			holder.product_fav_icon
					.setImageResource(R.drawable.favorite_selected);

		}

	}
	/**
	 * Confirms a "true" cart flag against the singleton cart and resets it to "false" when no
	 * entry's first GetBeer has the same ProductID, then draws the cart icon; the background is
	 * grey whenever Quantity is 0 or less, in both states.
	 */
	public void setShoppingCart(final ViewHolder holder, final ProductModel.GetBeer model){
		boolean isShoppingCart=false;
		if (model.isShoppingCart.equalsIgnoreCase("true")) {
			// Each entry is tested under the first key it has, in the order list_beer, list_fav,
			// list_deal; the list_fav and list_deal branches also require a non-empty inner list,
			// and the list_beer branch does not.
			for (int j = 0; j < ShoppingItemSingleton.getInstance().shoppingCartList.size(); j++) {
				if(ShoppingItemSingleton.getInstance().shoppingCartList.get(j).containsKey(mContext.getResources().getString(R.string.list_beer))){
					if (ShoppingItemSingleton.getInstance()
							.shoppingCartList.get(j).get(mContext.getResources().getString(R.string.list_beer)).GetBeerList
							.get(0).ProductID.equals(model.ProductID)) {
						isShoppingCart=true;
					}
				}
				else if(ShoppingItemSingleton.getInstance().shoppingCartList.get(j).containsKey(mContext.getResources().getString(R.string.list_fav))
						&& ShoppingItemSingleton.getInstance().shoppingCartList.get(j).get(mContext.getResources().getString(R.string.list_fav)).GetBeerList.size() > 0){
					if (ShoppingItemSingleton.getInstance()
							.shoppingCartList.get(j).get(mContext.getResources().getString(R.string.list_fav)).GetBeerList
							.get(0).ProductID.equals(model.ProductID)) {
						isShoppingCart=true;
					}
				}
				else if (ShoppingItemSingleton.getInstance()
						.shoppingCartList.get(j).containsKey(mContext.getResources().getString(R.string.list_deal))) {
					if(ShoppingItemSingleton.getInstance()
							.shoppingCartList.get(j).get(mContext.getResources().getString(R.string.list_deal)).GetBeerList.size() > 0 &&
							ShoppingItemSingleton.getInstance()
							.shoppingCartList.get(j).get(mContext.getResources().getString(R.string.list_deal)).GetBeerList
							.get(0).ProductID.equals(model.ProductID)){
						isShoppingCart=true;
					}
				}

			}
		}
		// This step can only clear the flag; setClick sets it to "true" before this method runs.
		if(!isShoppingCart){
			model.setisShoppingCart("false");
		}
		if (model.isShoppingCart.equalsIgnoreCase("false")) {
			if(model.Quantity!=null && Integer.parseInt(model.Quantity)<=0){
				holder.product_shoppping_icon_layout.setBackgroundColor(mContext.getResources().getColor(R.color.out_of_stock));
			}else {
				holder.product_shoppping_icon_layout.setBackgroundColor(mContext.getResources().getColor(R.color.white));
			}
			holder.product_shoppping_icon
					.setImageResource(R.drawable.cart_unselected);

		} else {
			if(model.Quantity!=null && Integer.parseInt(model.Quantity)<=0){
				holder.product_shoppping_icon_layout.setBackgroundColor(mContext.getResources().getColor(R.color.out_of_stock));
			}else {
				holder.product_shoppping_icon_layout.setBackgroundColor(mContext.getResources().getColor(R.color.white));
			}

			holder.product_shoppping_icon
					.setImageResource(R.drawable.cart_selected);

		}

	}
	/**
	 * Acts on the flag the click listener has just toggled: "false" removes the product from the
	 * cart and "true" adds it.
	 */
	public void setShoppingCartClick(final ViewHolder holder, final ProductModel.GetBeer model){

		if (model.isShoppingCart.equalsIgnoreCase("false")) {
			// The first matching entry is removed, a dialog is shown and the listener is notified,
			// then break stops the scan because removal shifts later indexes. If nothing matches,
			// nothing is removed and no dialog appears, but the icon is still reset.
			for (int j = 0; j < ShoppingItemSingleton.getInstance().shoppingCartList.size(); j++) {
				if(ShoppingItemSingleton.getInstance().shoppingCartList.get(j).containsKey(mContext.getResources().getString(R.string.list_beer))){
					if (ShoppingItemSingleton.getInstance()
							.shoppingCartList.get(j).get(mContext.getResources().getString(R.string.list_beer)).GetBeerList
							.get(0).ProductID.equals(model.ProductID)) {

						ShoppingItemSingleton.getInstance().shoppingCartList
								.remove(j);
						Utility.showAlertDialog(
								mContext,
								"",
								"Product removed from shopping cart!",
								0, "Ok", false,
								"");
						onShoppingCartAddListener.onQunatityChange();
						break;

					}
				}
				else if(ShoppingItemSingleton.getInstance().shoppingCartList.get(j).containsKey(mContext.getResources().getString(R.string.list_fav))){
					if (ShoppingItemSingleton.getInstance()
							.shoppingCartList.get(j).get(mContext.getResources().getString(R.string.list_fav)).GetBeerList
							.get(0).ProductID.equals(model.ProductID)) {

						ShoppingItemSingleton.getInstance().shoppingCartList
								.remove(j);
						Utility.showAlertDialog(
								mContext,
								"",
								"Product removed from shopping cart!",
								0, "Ok", false,
								"");
						onShoppingCartAddListener.onQunatityChange();
						break;

					}
				}
				else if (ShoppingItemSingleton.getInstance()
						.shoppingCartList.get(j).containsKey(mContext.getResources().getString(R.string.list_deal))
						&& ShoppingItemSingleton.getInstance()
						.shoppingCartList.get(j).get(mContext.getResources().getString(R.string.list_deal)).GetBeerList
						.get(0).ProductID.equals(model.ProductID)) {
					ShoppingItemSingleton.getInstance().shoppingCartList
							.remove(j);
					Utility.showAlertDialog(
							mContext,
							"",
							"Product removed from shopping cart!",
							0, "Ok", false,
							"");
					onShoppingCartAddListener.onQunatityChange();
					break;
				}

			}
			// Resets the icon to unselected on white, whatever the stock level.
			holder.product_shoppping_icon_layout.setBackgroundColor(mContext.getResources().getColor(R.color.white));
			holder.product_shoppping_icon
					.setImageResource(R.drawable.cart_unselected);

		} else {
			// isUpdated is cleared before wrapping, and ele is reassigned to the row's own
			// GetBeer, so the cart entry holds that same object rather than a copy.
			ProductModel obj = new ProductModel();
			com.brisarix.BottleCapp.Model.ProductModel.GetBeer ele = obj.new GetBeer();
			model.isUpdated=false;
			ele = model;
			obj.GetBeerList.add(ele);

			// The new entry is stored under list_deal, which the lookups above match. No duplicate
			// check is made here; the listener reaches this branch only when the flag was "false"
			// before the click.
			HashMap<String, ProductModel> hashMap=new HashMap<String, ProductModel>();
			hashMap.put(mContext.getResources().getString(R.string.list_deal),obj);
			ShoppingItemSingleton.getInstance().shoppingCartList
					.add(hashMap);

			holder.product_shoppping_icon
					.setImageResource(R.drawable.cart_selected);
			Utility.showAlertDialog(
					mContext, "",
					"Product added to Shopping Cart", 0,
					"Ok", false, "");
			onShoppingCartAddListener.onQunatityChange();

		}

	}


	/**
	 * Application object whose getData() value of 1 enables marking local favorites.
	 */
	private Globalclass globalclass;
	/**
	 * Raw JSON read from the "localfavs" preference in the constructor; null when nothing is
	 * stored.
	 */
	String Favs;
	private Gson gson;
	private SharedPreferences sharedPrefs;
	/**
	 * Favorites parsed from Favs; stays null when Favs is null.
	 */
	ProductModel productModel;
	/**
	 * Set Click Listener
	 * 
	 * @param holder
	 * @param model
	 * @param Position
	 */
	private void setClick(final ViewHolder holder,
						  final ProductModel.GetBeer model, final int Position) {

		// Order matters: the favorite icon is drawn first, then the cart flag is raised from the
		// singleton, then setShoppingCart checks it and draws it.
		setFavorite(holder, model, Position);

		// Sets the flag to "true" when any entry matches, but never to "false"; setShoppingCart
		// clears a stale "true".
		for (int j = 0; j < ShoppingItemSingleton.getInstance().shoppingCartList.size(); j++) {
			if(ShoppingItemSingleton.getInstance().shoppingCartList.get(j).containsKey(mContext.getResources().getString(R.string.list_beer))){
				if (ShoppingItemSingleton.getInstance()
						.shoppingCartList.get(j).get(mContext.getResources().getString(R.string.list_beer)).GetBeerList
						.get(0).ProductID.equals(model.ProductID)) {
					model.setisShoppingCart("true");
				}
			}
			else if(ShoppingItemSingleton.getInstance().shoppingCartList.get(j).containsKey(mContext.getResources().getString(R.string.list_fav))){
				if (ShoppingItemSingleton.getInstance()
						.shoppingCartList.get(j).get(mContext.getResources().getString(R.string.list_fav)).GetBeerList
						.get(0).ProductID.equals(model.ProductID)) {
					model.setisShoppingCart("true");
				}
			}
			else if (ShoppingItemSingleton.getInstance()
					.shoppingCartList.get(j).containsKey(mContext.getResources().getString(R.string.list_deal))
					&& ShoppingItemSingleton.getInstance()
					.shoppingCartList.get(j).get(mContext.getResources().getString(R.string.list_deal)).GetBeerList
					.get(0).ProductID.equals(model.ProductID)) {
				model.setisShoppingCart("true");
			}

		}

		setShoppingCart(holder,model);

		// Listeners are attached on every bind and replace those of a recycled row, so each one
		// captures the current item and Position.
		holder.product_fav_icon_layout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// The flag is flipped first, then the listener gets Position and the add or remove
				// key, and then the icon is redrawn from the new value.
				if (model.IsFavorite.equalsIgnoreCase("false")) {

					model.setIsFavorite("true");
					onClickFavoriteListener
							.onItemClick(Position, AppConstant.ADD_FAVORITE_API_KEYS.Add.getKey());
				} else {
					model.setIsFavorite("false");
					onClickFavoriteListener
							.onItemClick(
									Position,AppConstant.REMOVE_FAVORITE_API_KEYS.Remove.getKey());

				}
				setFavorite(holder, model, Position);
			}
		});
		holder.product_shoppping_icon_layout
				.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						// An item whose Quantity is 0 or less cannot be toggled and only shows a
						// dialog; a null Quantity counts as in stock.
						if (model.Quantity!=null && Integer.parseInt(model.Quantity) <= 0) {
							Utility.showAlertDialog(mContext, "", "Product Out of Stock!", 0, "Ok", false, "");
						}else {
							// The flag is toggled before setShoppingCartClick, which reads the new
							// value ("true" means add).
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
	 * Adjust data on list layout
	 * 
	 * @param holder
	 * @param data
	 */
	private void setData(final ViewHolder holder, final ProductModel.GetBeer data) {

		holder.ProductName.setText(data.ProductName);
		Random rand = new Random();
		String rating="0.0";
		// An empty or blank Rating shows as 0.0; the rating is parsed outside the try block, so a
		// non-numeric value throws.
		if(data.Rating.trim().length()>0) {
			rating = data.Rating;
		}
		holder.ProductSize
				.setText(data.ProductSize);
		setImageInView(holder.ProductImg,data.getProductImg());
		float price=(float)0.0;
		float clubprice=(float)0.0;
		float saleprice=(float)0.0;
		holder.ProductRating.setRating(Float.parseFloat(rating));
		// All three prices are parsed in one try block. If one fails, it and the later ones stay
		// 0.0 while earlier ones keep their values; for example, "4.99", "abc" and "3.50" give a
		// price of 4.99, a club price of 0 and a sale price of 0.
		try {

			if(data.ProductPrice!=null && !TextUtils.isEmpty(data.ProductPrice)) {
				price=Float.parseFloat(data.ProductPrice);

			}
			if(data.ProductClubPrice!=null && !TextUtils.isEmpty(data.ProductClubPrice)) {
				clubprice=Float.parseFloat(data.ProductClubPrice);

			}
			if(data.ProductSalePrice!=null && !TextUtils.isEmpty(data.ProductSalePrice)) {
				saleprice=Float.parseFloat(data.ProductSalePrice);

			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		// The US locale renders 4.99 as "$4.99".
		NumberFormat currencyFormatter = NumberFormat.getCurrencyInstance(java.util.Locale.US);
		float totalprice=0.0f;
		// The sum only tests whether any discount exists and is never displayed.
		totalprice=clubprice+saleprice;
		holder.ProductPrice.setText(currencyFormatter.format(price));
		holder.ProductClubPrice.setText(currencyFormatter.format(clubprice));
		holder.ProductSalePrice.setText(currencyFormatter.format(saleprice));
		// For example, price 10, club 0 and sale 8 give a total of 8, so the regular price is
		// struck through and the sale price is shown. A club price above 0 hides the sale price
		// even when one is set.
		if(totalprice>0) {
			holder.ProductPrice.setPaintFlags(holder.ProductPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
			if (clubprice > 0) {
				holder.ProductClubPrice.setVisibility(View.VISIBLE);
				holder.club_icon.setVisibility(View.VISIBLE);
				holder.ProductSalePrice.setVisibility(View.GONE);
			} else {
				holder.ProductClubPrice.setVisibility(View.GONE);
				holder.club_icon.setVisibility(View.GONE);
				holder.ProductSalePrice.setVisibility(View.VISIBLE);
			}
		}
		else {
			holder.ProductClubPrice.setVisibility(View.GONE);
			holder.club_icon.setVisibility(View.GONE);
			holder.ProductSalePrice.setVisibility(View.GONE);
			// This resets a strike-through left by a reused row. Other paint flags on the view
			// are kept.
			holder.ProductPrice.setPaintFlags(holder.ProductPrice.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
		}
        try {
            // Out-of-stock rows get grey backgrounds and the tag. A parse failure is swallowed,
            // which leaves the colours from the row's earlier use.
            if (data.Quantity != null && Integer.parseInt(data.Quantity) <= 0) {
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
        }catch (Exception ex){}
		// Price colours are forced to black after any theme recolouring of the row.
		holder.ProductPrice.setTextColor(Color.BLACK);
		holder.ProductSalePrice.setTextColor(Color.BLACK);
		holder.ProductClubPrice.setTextColor(Color.BLACK);
	}

	/**
	 * Caches the view lookups for a row so that recycled rows skip findViewById.
	 */
	private class ViewHolder {
		TextView ProductName, ProductPrice, ProductSalePrice, ProductClubPrice, ProductSize;
		ImageView ProductImg;
		public RatingBar ProductRating;
		ImageView product_shoppping_icon, product_fav_icon;
		LinearLayout product_shoppping_icon_layout,product_fav_icon_layout, product_name_layout;
		ImageView club_icon;
		ImageView product_out_of_stock_tag;
		LinearLayout parent;
	}

	/**
	 * Constructor
	 * 
	 * @param context
	 */
	public AdapterDeals(Context context,
						OnClickFavoriteListener onClickFavoriteListener,
						OnShoppingCartAddListener onShoppingCartAddListener, GetMoreData getMoreData) {
		// The field has no initializer, so this always creates an empty model, which getCount and
		// getView use until setData(ProductModel) is called.
		if (model == null)
			model = new ProductModel();
		this.getMoreData = getMoreData;
		mContext = context;
		this.onClickFavoriteListener = onClickFavoriteListener;
		this.onShoppingCartAddListener = onShoppingCartAddListener;
		gson = new Gson();
		// The cast requires the application object to be a Globalclass.
		globalclass = ((Globalclass) mContext.getApplicationContext());
		sharedPrefs = mContext.getSharedPreferences(
				LocalData.SHARED_PREF, Context.MODE_PRIVATE);
		// Favorites are read only here, so later changes to the preference are not seen by this
		// adapter.
		Favs = sharedPrefs.getString("localfavs", null);
		if(Favs!=null) {
			productModel = gson.fromJson(
					Favs, ProductModel.class);
		}

	}

	/**
	 * SetImages
	 * 
	 * @param mImageView
	 * @param ImagePath
	 */
	private void setImageInView(final ImageView mImageView, String ImagePath) {

		// Clears any old background before starting the image load; a new RequestData is created
		// for each bind.
		mImageView.setBackgroundResource(0);
		RequestData requestManager = new RequestData(mContext);
		requestManager.setBitmapInImageViewFromURL(mImageView,ImagePath,0,0);
	}

	/**
	 * Set reference of object
	 * 
	 * @param holder
	 * @param convertView
	 */
	private void setHolderObj(ViewHolder holder, View convertView) {
		// Recolours the text in the whole row once when it is created; setData then sets the name
		// and price colours on every bind.
		Utility.deepChangeTextColor((ViewGroup) convertView);

		holder.product_out_of_stock_tag = (ImageView) convertView.findViewById(R.id.product_out_of_stock_tag);
		holder.ProductName = (TextView) convertView
				.findViewById(R.id.product_name);
		holder.ProductPrice = (TextView) convertView
				.findViewById(R.id.product_pprice);
		holder.ProductSalePrice = (TextView) convertView
				.findViewById(R.id.product_pprice_sale);
		holder.club_icon=(ImageView)convertView
				.findViewById(R.id.club_icon);
		holder.ProductClubPrice = (TextView) convertView
				.findViewById(R.id.product_price_club);
		holder.ProductSize = (TextView) convertView
				.findViewById(R.id.product_size);
		holder.ProductImg = (ImageView) convertView
				.findViewById(R.id.product_icon);
		holder.ProductRating = (RatingBar) convertView
				.findViewById(R.id.product_rating);


		// This cast assumes the rating bar's progress drawable is a LayerDrawable with at least
		// three layers; layer 0 is tinted grey and layers 1 and 2 red.
		LayerDrawable layerDrawable = (LayerDrawable)holder.ProductRating.getProgressDrawable();

		// Empty star drawable
		Drawable emptyStar = layerDrawable.getDrawable(0);
		int tintColor = android.graphics.Color.GRAY;
		DrawableCompat.setTint(DrawableCompat.wrap(emptyStar), tintColor);

		// Half star drawable
		Drawable halfStar = layerDrawable.getDrawable(1);
		tintColor = android.graphics.Color.RED;
		DrawableCompat.setTint(DrawableCompat.wrap(halfStar), tintColor);

		// Filled star drawable
		Drawable filledStar = layerDrawable.getDrawable(2);
		tintColor = android.graphics.Color.RED;
		DrawableCompat.setTint(DrawableCompat.wrap(filledStar), tintColor);
		holder.product_shoppping_icon_layout = (LinearLayout) convertView
				.findViewById(R.id.product_shoppping_icon_layout);
		holder.product_fav_icon_layout = (LinearLayout) convertView
				.findViewById(R.id.product_fav_icon_layout);
		Utility.setDrawable(mContext, R.drawable.cart_unselected, AppConstant.iconColor);
		Utility.setDrawable(mContext, R.drawable.heart_icon_white, AppConstant.iconColor);
		holder.product_shoppping_icon = (ImageView) convertView
				.findViewById(R.id.product_shoppping_icon);
		holder.product_fav_icon = (ImageView) convertView
				.findViewById(R.id.product_fav_icon);
		holder.product_name_layout=(LinearLayout)convertView
				.findViewById(R.id.product_name_layout);
		holder.parent=(LinearLayout)convertView
				.findViewById(R.id.parent);
	}

	/**
	 * Sets the list data and marks locally stored favorites.
	 *
	 * @param mProductModel
	 */
	public void setData(ProductModel mProductModel) {

		// Replaces the model without calling notifyDataSetChanged, so the caller refreshes the
		// list.
		model = mProductModel;

		// Each item is compared with every stored favorite by ProductID, ignoring case, and i
		// tracks the item's index. Matches are set to "true" and others are left as they are. For
		// example, items A, B and C with stored favorite B mark only index 1.
		if(globalclass.getData()==1 && Favs!=null && productModel!=null) {
			int i = 0;
			for (ProductModel.GetBeer ele : model.GetBeerList) {
				for (ProductModel.GetBeer getFav : productModel.GetBeerList) {
					if (ele.ProductID.equalsIgnoreCase(getFav.ProductID)) {
						model.GetBeerList.get(i).setIsFavorite("true");
					}
				}
				i++;
			}
		}

	}

	/**
	 * Getter
	 * @return model
	 */
	public ProductModel getData() {
		return model;
	}

}
