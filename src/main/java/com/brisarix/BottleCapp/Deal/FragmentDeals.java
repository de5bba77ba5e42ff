/*
 * Shows a paged list of deal products for the current store and lets the user favorite items,
 * reacting to API results that arrive through shared observable singletons. onCreateView loads any
 * locally stored favorites from SharedPreferences, registers with the product, add-favorite and
 * remove-favorite observers, and requests page one. update then builds the adapter on the first
 * product result and appends later pages to it. The adapter's GetMoreData callback drives paging
 * from PageNumber, PageSize and the reported total. Favorites go either to the API or into a JSON
 * ProductModel kept under "localfavs", and observers are removed in onDestroyView.
 */
package com.brisarix.BottleCapp.Deal;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.brisarix.BottleCapp.Constants.AppConstant;
import com.brisarix.BottleCapp.Constants.LocalData;
import com.brisarix.BottleCapp.Favorites.OnClickFavoriteListener;
import com.brisarix.BottleCapp.Global.Globalclass;
import com.brisarix.BottleCapp.Home.HomeActivity;
import com.brisarix.BottleCapp.Managers.APIManager;
import com.brisarix.BottleCapp.Model.AddFavoriteModel;
import com.brisarix.BottleCapp.Model.ProductModel;
import com.brisarix.BottleCapp.Model.ProductModel.GetBeer;
import com.brisarix.BottleCapp.Model.ProductSearchModel;
import com.brisarix.BottleCapp.Model.RemoveFavoriteModel;
import com.brisarix.BottleCapp.Observer.AddFavoriteObserver;
import com.brisarix.BottleCapp.Observer.ProductObserver;
import com.brisarix.BottleCapp.Observer.RemoveFavoriteObserver;
import com.brisarix.BottleCapp.ProductDetails.ProductDetailsActivity;
import com.brisarix.BottleCapp.R;
import com.brisarix.BottleCapp.ShoppingCart.OnShoppingCartAddListener;
import com.brisarix.BottleCapp.ShoppingCart.ShoppingItemSingleton;
import com.brisarix.BottleCapp.Utility.Utility;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;

import java.util.Iterator;
import java.util.Observable;
import java.util.Observer;

public class FragmentDeals extends Fragment implements Observer,
		AdapterView.OnItemClickListener {

	/**
	 * Holds only the most recent page received; the accumulated list lives in the adapter's data.
	 */
	ProductModel model;
	View view;
	/**
	 * One-based page index sent to the API; reset to 1 in onCreateView and advanced by the
	 * adapter's GetMoreData callback.
	 */
	int PageNumber = 1;

	/**
	 * To set number of records to be fetched from the API while calling
	 * GetBeerList API.
	 */
	final int PageSize = 10;

	/**
	 * Total reported by the most recent product response, used to decide whether another page
	 * exists.
	 */
	int totalNoOfRecords = 0;

	AdapterDeals adapter;
	protected Globalclass globalclass;
	OnClickFavoriteListener onClickFavoriteListener;
	OnShoppingCartAddListener onShoppingCartAddListener;
	private SharedPreferences sharedPreferences;
	private String Favs;
	private Gson gson;
	/**
	 * Favorites kept on the device, loaded from the "localfavs" preference; stays a new empty
	 * ProductModel when nothing is stored.
	 */
	private ProductModel productModel;
	/**
	 * To set the empty message if has no deals assigned to store.
	 */
	String emptyDealsMessage="";
	FirebaseAnalytics mFirebaseAnalytics;

	String TAG = getClass().getSimpleName();



	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater,
							 @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);

		// Logs a "Deals" analytics event with an empty bundle each time the view is created.
		mFirebaseAnalytics = FirebaseAnalytics.getInstance(getActivity());
		Bundle bundle = new Bundle();
		mFirebaseAnalytics.logEvent("Deals", bundle);

		// Both branches assign the same message.
		if (AppConstant.IS_MULTI_STORE) {

			emptyDealsMessage="Currently no deals available!";

		}else{

			emptyDealsMessage="Currently no deals available!";

		}
		// Replaces the shared product model that onResume reads back after returning from product
		// details.
		AppConstant.productModel = new ProductModel();
		Log.d("Cart Data",
				new Gson().toJson(
						ShoppingItemSingleton.getInstance().shoppingCartList));
		productModel = new ProductModel();
		sharedPreferences = getActivity().getSharedPreferences(
				LocalData.SHARED_PREF, 0);
		gson = new Gson();
		// A null value means no local favorites, either never saved or cleared when the list
		// became empty.
		Favs = sharedPreferences.getString("localfavs", null);
		if (Favs != null) {
			productModel = gson.fromJson(Favs, ProductModel.class);
		}
		globalclass = (Globalclass) getActivity().getApplicationContext();
		view = inflater.inflate(R.layout.fragment_deals, container, false);
		// The cast requires the host activity to be a HomeActivity.
		onShoppingCartAddListener=((HomeActivity)getActivity()).onShoppingCartAddListener;
		PageNumber = 1;
		setPageName();
		// Observers are registered before the deal request so that its result can be delivered to
		// update.
		addObserver();
		makeCallToDealAPI();
		// A null adapter tells update that the next product result is the first page and must
		// build the list.
		adapter = null;
		onClickFavoriteListener = new OnClickFavoriteListener() {
			@Override
			public void onItemClick(int pos, String action) {
				// The clicked row is looked up by position in the adapter's current list.
				if (adapter.getModel() != null) {
					GetBeer beer = adapter.getModel().GetBeerList.get(pos);
					if (action
							.equalsIgnoreCase(AppConstant.ADD_FAVORITE_API_KEYS.Add
									.getKey())) {
						if (Utility.isUserFBLoggedIn(globalclass)) {
							if (beer != null && beer.getProductID() != null) {
								makeCallToAddFavoriteAPI(beer.getProductID());
							} else {
								Log.d(TAG, "Beer is empty");
							}
						} else {
							// Not logged in: keep favorites locally
							GetBeer fav = gson.fromJson(gson.toJson(beer),
									GetBeer.class);
							// The JSON round trip gives a separate copy, so later changes to the
							// row's object do not alter the saved favorite.
							productModel.GetBeerList.add(fav);
							// The count is stored as a string and kept equal to the list size.
							productModel.totalNoOfRecords = ""
									+ productModel.GetBeerList.size();
							String Favs = gson.toJson(productModel);
							saveLocalFavs(Favs);
							Log.d("ADD FAV DEAL", Favs);
							Utility.showAlertDialog(getActivity(), "",
									"Added To Favorite List",
									0, "Ok", false, "");
						}
					} else {

						// Removal branches on globalclass.getData(): zero calls the remove API,
						// any other value edits the local list.
						if (globalclass.getData() == 0) {
							makeCallToRemoveFavoriteAPI(beer.getProductID());
						} else {
							// An iterator is used so entries can be removed during the loop; every
							// entry whose ProductID matches ignoring case is removed.
							Iterator<GetBeer> iterator = productModel.GetBeerList
									.iterator();
							while (iterator.hasNext()) {
								GetBeer getFav = iterator.next();
								if (getFav.ProductID
										.equalsIgnoreCase(beer.getProductID())) {
									iterator.remove();
									productModel.totalNoOfRecords = ""
											+ productModel.GetBeerList.size();
								}
							}
							// When the last favorite is removed the count becomes "0" and null is
							// saved, so onCreateView later finds no stored favorites.
							String Favs = null;
							if (!productModel.totalNoOfRecords.equals("0"))
								Favs = gson.toJson(productModel);
							saveLocalFavs(Favs);
							// Clears the row's favorite flag and redraws so the list matches the
							// new state.
							adapter.getModel().GetBeerList.get(pos)
									.setIsFavorite("false");
							adapter.notifyDataSetChanged();
							Utility.showAlertDialog(getActivity(), "",
									"Removed From Favorite List",
									0, "Ok", false, "");
						}
					}
				}

			}

			// commit writes synchronously, so the read-back in the log shows the value just saved.
			private void saveLocalFavs(String Favs) {
				SharedPreferences.Editor editor = sharedPreferences.edit();
				editor.putString("localfavs", Favs);
				editor.commit();
				Log.d("LOGIN FALSE DATA",
						sharedPreferences.getString("localfavs", "EMPTY"));
			}

		};
		((HomeActivity) getActivity()).showFooterBack();
		TextView NoRecordFound = (TextView) view
				.findViewById(R.id.NoRecordFound);
		// Stays hidden until a product result reports no deals.
		NoRecordFound.setVisibility(View.GONE);
		return view;
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {

		super.onViewCreated(view, savedInstanceState);
	}

	/**
	 * Add Observers
	 */
	private void addObserver() {
		ProductObserver.getSharedInstance().addObserver(this);
		AddFavoriteObserver.getSharedInstance().addObserver(this);
		RemoveFavoriteObserver.getSharedInstance().addObserver(this);
	}

	/**
	 * Call to GetBeerList API.
	 */
	private void makeCallToDealAPI() {
		// Without a network connection only a toast is shown and no request is made, so no product
		// result follows.
		if (!Utility.isNetworkConnected(getActivity())) {
			Toast.makeText(getActivity(), "Internet connection is required.",
					Toast.LENGTH_LONG).show();
		} else {
			ProductSearchModel model = getDealStatus();
			APIManager.getSharedInstance().makeBeerAPIRequest(getActivity(),
					model, 0);
		}
	}

	/**
	 * Create Json Object.
	 */
	private ProductSearchModel getDealStatus() {
		ProductSearchModel model = new ProductSearchModel();
		model.StoreId = AppConstant.StoreId;
		// Paging values are sent as strings; for page 2 this gives PageSize "10" and PageNumber
		// "2".
		model.PageSize = "" + PageSize;
		model.PageNumber = "" + PageNumber;
		model.UserId = AppConstant.UserId;
		// IsDeal is sent as "1" for this list.
		model.IsDeal = "1";
		return model;
	}

	/**
	 * Delete Observer
	 */
	public void deleteObserver() {
		ProductObserver.getSharedInstance().deleteObserver(this);
		AddFavoriteObserver.getSharedInstance().deleteObserver(this);
		RemoveFavoriteObserver.getSharedInstance().deleteObserver(this);
	}

	@Override
	public void onDestroyView() {
		// Observers are removed before the view is torn down so update is no longer called for a
		// destroyed view.
		deleteObserver();
		super.onDestroyView();
	}

	/**
	 * fragment replaced with new fragment.
	 * 
	 * @param fragment
	 */
	public void replace_fragment(Fragment fragment) {

		// The class name is used as the tag, so nothing is added if a fragment of the same class
		// is already present.
		if (getFragmentManager().findFragmentByTag(fragment.getClass().getName()) == null) {

			if (!fragment.isVisible()) {
				FragmentManager fragmentManager = getActivity()
						.getSupportFragmentManager();
				FragmentTransaction ft = fragmentManager.beginTransaction();
				ft.setCustomAnimations(R.anim.enter, R.anim.exit,
						R.anim.pop_enter, R.anim.pop_exit);
				ft.replace(R.id.frame_layout, fragment, fragment.getClass()
						.getName());
				// Adding to the back stack lets the back button restore the previous fragment with
				// the pop animations.
				ft.addToBackStack(null);
				ft.commit();
			}
		}

	}

	/**
	 * set fragment name on top of the screen.
	 */
	public void setPageName() {
		((TextView) getActivity().findViewById(R.id.header_logo))
				.setText(R.string.app_name_home);
		((TextView) getActivity().findViewById(R.id.header_logo))
				.setVisibility(View.GONE);
		((TextView) getActivity().findViewById(R.id.page_name))
				.setVisibility(View.VISIBLE);
		((TextView) getActivity().findViewById(R.id.page_name))
				.setText(R.string.page_deals);

	}

	/**
	 * Call to AddProductToFavoritesAPI API.
	 * 
	 * @param ProductId
	 */
	private void makeCallToAddFavoriteAPI(String ProductId) {
		if (!Utility.isNetworkConnected(getActivity())) {
			Toast.makeText(getActivity(), "Internet connection is required.",
					Toast.LENGTH_LONG).show();
		} else {
			AddFavoriteModel model = getAddFavoriteStatus(ProductId);
			APIManager.getSharedInstance().makeAddFavAPIRequest(getActivity(),
					model, "");
		}
	}

	/**
	 * Create Json Object.
	 * 
	 * @param ProductId
	 */
	private AddFavoriteModel getAddFavoriteStatus(String ProductId) {
		AddFavoriteModel model = new AddFavoriteModel();
		model.ProductId = ProductId;
		model.AuthenticationId = AppConstant.UserId;
		// Favorites added from this screen are tagged with TabName "Product".
		model.TabName = "Product";
		model.StoreId = AppConstant.StoreId;
		return model;
	}

	/**
	 * Call to RemoveProductFromFavoritesAPI API.
	 * 
	 * @param ProductId
	 */
	private void makeCallToRemoveFavoriteAPI(String ProductId) {
		if (!Utility.isNetworkConnected(getActivity())) {
			Toast.makeText(getActivity(), "Internet connection is required.",
					Toast.LENGTH_LONG).show();
		} else {
			RemoveFavoriteModel model = getRemoveFavoriteStatus(ProductId);
			APIManager.getSharedInstance().makeRemoveFavAPIRequest(
					getActivity(), model, "");
		}
	}

	/**
	 * Create Json Object.
	 * 
	 * @param ProductId
	 */
	private RemoveFavoriteModel getRemoveFavoriteStatus(String ProductId) {
		RemoveFavoriteModel model = new RemoveFavoriteModel();
		model.AuthenticationId = AppConstant.UserId;
		model.ProductId = ProductId;
		model.StoreId = AppConstant.StoreId;

		return model;
	}

	private void setAdapter(ProductModel ListModel) {
		ListView list = (ListView) view.findViewById(R.id.list_product_detail);

		adapter = new AdapterDeals(getActivity(), onClickFavoriteListener,
				onShoppingCartAddListener, new AdapterDeals.GetMoreData() {
					@Override
					public void getData() {

						ListView grid = (ListView) view
								.findViewById(R.id.list_product_detail);
						AdapterDeals adapterGrid = (AdapterDeals) grid
								.getAdapter();
						// With PageSize 10 and 25 records, page 1 gives 10 < 25 so page 2 is
						// requested; page 2 gives 20 < 25 so page 3 follows; page 3 gives 30,
						// which is not below 25, so the more-items flag is turned off.
						if (PageNumber * PageSize < totalNoOfRecords) {
							PageNumber++;
							makeCallToDealAPI();
						} else {
							adapterGrid.setMoreItem(false);
							adapterGrid.notifyDataSetChanged();
						}
					}

				});

		list.setAdapter(adapter);
		// More items are enabled before the first data set so the list can ask for further pages.
		adapter.setMoreItem(true);
		adapter.setData(ListModel);

		// Row taps open product details through onItemClick.
		list.setOnItemClickListener(this);
	}

	@Override
	public void update(Observable observable, Object data) {
		// A null product result shows the empty-deals message. Null favorite results are ignored.
		if (data == null) {
			if (!(observable instanceof ProductObserver))
				return;
			TextView NoRecordFound = (TextView) view
					.findViewById(R.id.NoRecordFound);
			NoRecordFound.setText(emptyDealsMessage);
			NoRecordFound.setVisibility(View.VISIBLE);
		} else {

			if (observable instanceof ProductObserver) {
				// The first product result creates the adapter; later results are pages appended
				// to the existing list.
				if (adapter == null) {
					model = (ProductModel) data;
					// parseInt throws NumberFormatException if the total is not a number. A zero
					// total shows the empty message, but the adapter is still created.
					if (Integer.parseInt(model.totalNoOfRecords) <= 0) {
						TextView NoRecordFound = (TextView) view
								.findViewById(R.id.NoRecordFound);
						NoRecordFound.setText(emptyDealsMessage);
						NoRecordFound.setVisibility(View.VISIBLE);
					}
					setAdapter(model);
				} else {
					model = (ProductModel) data;
					ListView grid = (ListView) view
							.findViewById(R.id.list_product_detail);
					AdapterDeals adapterGrid = (AdapterDeals) grid.getAdapter();
					// Each new page is appended to the adapter's existing list instead of
					// replacing it.
					adapter.getData().GetBeerList.addAll(model.GetBeerList);
					adapterGrid.notifyDataSetChanged();
				}
				// The total is refreshed from every product response, so the paging check uses the
				// latest figure.
				totalNoOfRecords = Integer.parseInt(model.totalNoOfRecords);
			}

			if (observable instanceof AddFavoriteObserver) {
				AddFavoriteModel modelFav = (AddFavoriteModel) data;
				Utility.showAlertDialog(getActivity(), "", "" + modelFav.Message,
						0, "Ok", false, "");
			}

			if (observable instanceof RemoveFavoriteObserver) {
				RemoveFavoriteModel modelFav = (RemoveFavoriteModel) data;
				// Only a Message of "true" counts as success; any other value shows an
				// authentication error toast.
				if (modelFav.Message.equalsIgnoreCase("true")) {
					Utility.showAlertDialog(getActivity(), "",
							"Removed from Favorites", 0,
							"Ok", false, "");
				} else {
					Utility.ShowToast("Authentication Error!", getActivity());
				}
			}
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Intent i = new Intent(getActivity(), ProductDetailsActivity.class);
		Bundle bundle = new Bundle();

		Log.d("POSITION", position + "---"
				+ new Gson().toJson(adapter.getModel()));
		// The position is passed as a string along with the whole list as JSON, so the details
		// screen can find the tapped item.
		bundle.putString(AppConstant.STATIC_KEY.position.getKey(), ""
				+ position);
		bundle.putString(AppConstant.STATIC_KEY.catName.getKey(),
				AppConstant.STATIC_KEY.beer.getKey());
		bundle.putString(AppConstant.STATIC_KEY.beerModel.getKey(),
				new Gson().toJson(adapter.getModel()));
		// Shares the same model object so onResume can reload edits made on the details screen.
		AppConstant.productModel = adapter.getModel();
		i.putExtras(bundle);
		startActivity(i);
	}

	@Override
	public void onResume() {
		super.onResume();
		((HomeActivity) getActivity()).onShoppingCartAddListener.onQunatityChange();
		// The adapter is null if the first page has not arrived yet, and then nothing is
		// refreshed.
		if (adapter != null) {
			ProductModel current;
			// Each flag is cleared once read, so it affects only the next resume.
			if (AppConstant.isCartClicked) {
				AppConstant.isCartClicked = false;
				current = adapter.getModel();
			} else if (AppConstant.isProductDetails) {
				AppConstant.isProductDetails = false;
				// Uses the shared model that the product details screen may have changed.
				current = AppConstant.productModel;
			} else
				current = adapter.getModel();

			// The adapter is refreshed from whichever model the branch above chose.
			adapter.setData(current);
			adapter.notifyDataSetChanged();
		}
	}
}
