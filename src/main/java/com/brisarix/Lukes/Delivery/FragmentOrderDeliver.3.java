package com.brisarix.Lukes.Delivery;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.LocationManager;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;
import com.brisarix.Lukes.Constants.AppConstant;
import com.brisarix.Lukes.Managers.APIManager;
import com.brisarix.Lukes.Model.ContactUsModel;
import com.brisarix.Lukes.Model.ValidateCouponModel;
import com.brisarix.Lukes.R;
import com.brisarix.Lukes.Utility.Utility;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationListener;
import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Observer;

/**
 * Delivery-order screen: it offers day and time slots from the store's delivery timings and
 * handles tip, coupon and location entry.
 */
public class FragmentOrderDeliver extends Fragment implements Observer,GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener,LocationListener {
	View view;
	Activity activity;
	Button done;
	OnOptionSelectCallback onOptionSelectCallback;
	OnDateChangeCallback onDateChangeCallback;
	PopupWindow pwindo;
	EditText othertippolicy;
	TextView order_total_value;
	TextView txt;
	private BigDecimal[] testOrderInfo;
	private BigDecimal discountinfo;
	private BigDecimal couponDisc;
	private BigDecimal productDisc;
	TextView datePicker;
	ContactUsModel contactUsModel;
	Spinner spinnerDropDownFrom,spinnerDropDownTo;
	String weekDay;
	boolean isPresendDate;
	int minDeliveryTime;
	LinearLayout caseDiscountLayout,couponDiscountLayout;
	ValidateCouponModel validateCouponModel;
	AdapterSpinnerList adapterSpinnerList1,adapterSpinnerList2;
	public ArrayList<ArrayList<String>> ListDayTimingFrom;
	int dayclosedCount;
	boolean isFirstTime;
	String datePickerprevious;
	private static GoogleApiClient mGoogleApiClient;
	String [ ] perms;
	String[] from;
	String[] to;
	float totalSavings;

	protected void showStorePolicy() {
		pwindo.setAnimationStyle(R.anim.abc_shrink_fade_out_from_bottom);
		pwindo.dismiss();
	}

	private void setManualCoupon() {
		couponDisc = new BigDecimal(2.49);
		validateCouponModel = new ValidateCouponModel();
		validateCouponModel.CouponCode = "A42";
		validateCouponModel.CouponFlatDiscount = "2.49";
		// Adds to discountinfo, so discountinfo must already be non-null.
		discountinfo=discountinfo.add(couponDisc);
	}

	private void setDiscDescInfo(BigDecimal discountinfo) {
		// Both discount rows are hidden only when both discounts are exactly zero. Nothing here
		// shows them again.
		if (productDisc.floatValue() == 0 && couponDisc.floatValue() == 0) {
			caseDiscountLayout.setVisibility(View.GONE);
			couponDiscountLayout.setVisibility(View.GONE);
		}
	}

	protected void setOtherTextDefaultVisilble() {
		othertippolicy.setVisibility(View.VISIBLE);
		othertippolicy.selectAll();
		done.setVisibility(View.VISIBLE);
		othertippolicy.requestFocus();
	}

	protected void showDate() {
		try{
			// Expects text with the day number after the first space and before a comma. Any other
			// shape, or null, ends in the catch and shows the toast.
			String slectDayStr = datePickerprevious.split(" ")[1].split(",")[0];
			int day = Integer.parseInt(slectDayStr);
			Utility.showDate(activity,datePicker, AppConstant.STATIC_KEY.Spinner.getKey(), true, onDateChangeCallback,day);
		}catch (Exception e){
			Utility.ShowToast("Please Select Date",getActivity());
		}
	}

	protected BigDecimal tipCalculator(Integer integer) {
		BigDecimal calctip = new BigDecimal(0);
		// The tip base is the item total minus discounts, rounded to 2 places, minus totalSavings.
		// Example: 50.00 − 5.00 = 45.00, and at 15 percent that is 45.00 × 15 / 100 = 6.75.
		BigDecimal tot_before_tax = Utility.round((testOrderInfo[1].subtract(discountinfo)).floatValue(), 2);
		BigDecimal totbefore =  Utility.round(tot_before_tax.floatValue(), 2).subtract(new BigDecimal(totalSavings));
		// Dividing by 100 always terminates, so divide() without a MathContext cannot throw here.
		calctip = totbefore.multiply(new BigDecimal(integer)).divide(new BigDecimal(100));
		Log.d("calctiphere",""+calctip);
		return calctip;
	}

	protected void setTipTextValue(BigDecimal calculatedTip) {
		txt.setText("$" + Utility.round(calculatedTip.floatValue(),2));
		txt.setTextSize(TypedValue.COMPLEX_UNIT_SP	, 16);
		// Order total = items + testOrderInfo[2] + delivery charge + tip − discounts − savings. It
		// is computed in float and then rounded to 2 places.
		order_total_value.setText("$" + Utility.round(testOrderInfo[1].floatValue() + testOrderInfo[2].floatValue() + AppConstant.DELIVERY_CHARGES_APPLIED.floatValue() + calculatedTip.floatValue() - discountinfo.floatValue() - totalSavings,2));
		pwindo.dismiss();
		// Compared against the item total before any discount.
		if(calculatedTip.floatValue()>Utility.round(testOrderInfo[1].floatValue(),2).floatValue()){
			Utility.showAlertDialog(getActivity(), "Warning", "You have placed tip more than item cost", 0, "Ok",false,"");
		}
	}

	private View showpop(int tippolicy) {
		LayoutInflater layoutInflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View customView = layoutInflater.inflate(tippolicy, null);
		Utility.setXmlDrawable(getActivity(), R.drawable.roundedshape, R.id.rounded_shape_top_red, AppConstant.themeColor_parsed);
		return customView;
	}

	public void HandleFindMe(){
		Button find_me = (Button) view.findViewById(R.id.find_me);
		find_me.setPadding(0, 0, 0, 0);
		find_me.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// perms needs at least two entries. The client connects only when both are granted
				// and both providers are on.
				if ((hasPermission(perms[0]))&&(hasPermission(perms[1]))){
					if (canGetLocation()) {
						mGoogleApiClient.connect();
					} else {
						showSettingsAlert();
					}
				}else{
					Log.d("PERMISSIOM","DENIED");
				}
			}
		});
	}

	// Location is only usable when both the GPS and the network provider are enabled.
	public boolean canGetLocation() {
		boolean result = true;
		LocationManager lm=null;
		boolean gps_enabled=false,network_enabled=false;
		if(lm==null)
			lm = (LocationManager) getActivity().getSystemService(Context.LOCATION_SERVICE);
		try{
			gps_enabled=lm.isProviderEnabled(LocationManager.GPS_PROVIDER);
		}catch(Exception ex){}
		try{
			network_enabled=lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
		}catch(Exception ex){}
		if(!gps_enabled || !network_enabled)
		{
			result = false;
		}
		return result;
	}

	public void showSettingsAlert(){
		AlertDialog.Builder alertDialog = new AlertDialog.Builder(getActivity());
		alertDialog.setTitle("SETTINGS");
		alertDialog.setMessage("Enable Location Provider! Go to settings menu?");
		alertDialog.setPositiveButton("Settings", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog,int which) {
				Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
				getActivity().startActivity(intent);
			}
		});
		alertDialog.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				dialog.cancel();
			}
		});
		alertDialog.show();
	}



	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		this.activity = activity;
	}

	public void HandleCouponCode(){
		view.findViewById(R.id.coupon_add).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				view.findViewById(R.id.layout_coupon_add).setVisibility(View.GONE);
				view.findViewById(R.id.layout_coupon_minus).setVisibility(View.VISIBLE);
				view.findViewById(R.id.apply).setEnabled(true);
				view.findViewById(R.id.apply).setPadding(0, 0, 0, 0);
				view.findViewById(R.id.apply).setAlpha(1.0f);
			}
		});
		view.findViewById(R.id.cross_coupon).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Utility.showCallbackAlertDialog(activity, "", "", "Do you really want to cancel this coupon?", 0, "YES", "NO", false, "CLOSE_COUPON", onOptionSelectCallback);
			}
		});
		view.findViewById(R.id.apply).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Any non-empty text counts, including whitespace.
				if(((TextView)view.findViewById(R.id.delivery_coupon_code)).getText().toString().length()>0){
					Utility.HideKeyboard(activity);
					makeCallToValidateCouponAPI();
				}else{
					Utility.ShowToast("Please enter Coupon code",activity);
				}
			}
		});

		((EditText)view.findViewById(R.id.delivery_coupon_code)).addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// Any edit re-enables the apply button.
				if(view.findViewById(R.id.apply).isEnabled()==false){
					view.findViewById(R.id.apply).setEnabled(true);
					view.findViewById(R.id.apply).setAlpha(1.0f);
				}
			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});
	}

	private void makeCallToValidateCouponAPI() {
		if (!Utility.isNetworkConnected(activity)) {
			Toast.makeText(activity, "Internet connection is required.", Toast.LENGTH_LONG).show();
		} else {
			ValidateCouponModel model = getValidateCouponStatus();
			APIManager.getSharedInstance().makeValidateCouponAPIRequest(activity, model, AppConstant.STATIC_KEY.DELIVERY_SCREEN.getKey());
		}

	}
	private ValidateCouponModel getValidateCouponStatus() {
		ValidateCouponModel model = new ValidateCouponModel();
		model.StoreId = AppConstant.StoreId;
		model.UserId = AppConstant.UserId;
		model.CouponCode = ((TextView)view.findViewById(R.id.delivery_coupon_code)).getText().toString();
		// The order value sent is the item total rounded to 2 places, before any discount.
		model.OrderValue = String.valueOf(Utility.round(this.testOrderInfo[1].floatValue(),2));
		return model;
	}

	public void setDefaultDate(int incrementedDay){
		String CurrentStoreTime = AppConstant.CURRENT_STORE_TIME;
		// CURRENT_STORE_TIME is read as "MM/dd/yyyy hh:mm:ss a", so the date part splits as
		// month/day/year. The offset is added to the day of the month, so 1/31 plus 1 gives
		// "1-32-yyyy", which the lenient SimpleDateFormat parses as February 1.
		String[] nowtime = CurrentStoreTime.split(" ")[0].split("/");
		int year = Integer.parseInt(nowtime[2]);
		int month = Integer.parseInt(nowtime[0]);
		int day = Integer.parseInt(nowtime[1])+incrementedDay;
		String DATE_FROM_DATE_DIALOG=""+month+"-"+day+"-"+year;
		datePicker.setText(Utility.parseDateToMMddyyyyEditProfile(DATE_FROM_DATE_DIALOG));
		SimpleDateFormat sdf = new SimpleDateFormat("MM-dd-yyyy");
		Date dateSelected = null;
		try {
			dateSelected = sdf.parse(month+"-"+day+"-"+year);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		SimpleDateFormat dayFormat = new SimpleDateFormat("EEEE");
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(dateSelected);
		weekDay=dayFormat.format(calendar.getTime());

		Log.d("DAY SELECTED IS",weekDay+" INDEX IS--"+getIndexDay(weekDay));
		String strDelivryCloseTime = contactUsModel.DeliveryTimings.get(getIndexDay(weekDay)).getStoreOpenTime();
		Log.d("Delivery Close Time", strDelivryCloseTime);
		getCalderFormat(changeTimeToNonAmPm(strDelivryCloseTime),"HH:mm");
		// Each closed day bumps dayclosedCount and recurses to the next date. After more than 6
		// closed days in a row the picker is disabled, which ends the recursion.
		if(dayclosedCount>6){
			String[] from = new String[1];
			from[0]="Closed";
			String[] to = new String[1];
			to[0]="Closed";
			datePicker.setEnabled(false);
		}else if(ListDayTimingFrom.get(getIndexDay(weekDay)).get(0).equalsIgnoreCase("closed")&&isFirstTime){
			++dayclosedCount;
			setDefaultDate(getNextDate());
		}else{
			dayclosedCount=0;
			String strDelivryOpenTime = contactUsModel.DeliveryTimings.get(getIndexDay(weekDay)).getStoreCloseTime();
			Log.d("Delivery Open Time",strDelivryOpenTime);
			isFirstTime=false;
			// An offset of 0 means today, so the slots must respect the current store time. Later
			// days start at the delivery start time.
			if(incrementedDay>0){
				dateSelected(weekDay,false);
			}else{
				dateSelected(weekDay, true);
			}
		}
	}


	private Calendar getStoreTime() {
		Calendar calendar;
		// Splits the store time into date, time and AM/PM. Seconds are dropped.
		String[] separate = AppConstant.CURRENT_STORE_TIME.split(" ");
		String[] time = separate[1].split(":");
		String timeINNonAMPM = changeTimeToNonAmPm(time[0]+":"+time[1]+" "+separate[2]);
		String[] HourArray = timeINNonAMPM.split(":");
		calendar = getRoundedTime(HourArray);
		return calendar;
	}
	public void dateSelected(String result,boolean aIsPresendDate){
		weekDay=result;
		isPresendDate =aIsPresendDate;
		Date StoreTime=Utility.stringToDate(AppConstant.CURRENT_STORE_TIME,"MM/dd/yyyy hh:mm:ss a","HH:mm");

		StoreTime = getStoreCurrentTime(StoreTime);
		Log.d("CURRENT STORE TIME",""+StoreTime.toLocaleString());


		String strDeliveryOpenTime = contactUsModel.DeliveryTimings.get(getIndexDay(weekDay)).getStoreCloseTime();
		Date DeliveryStartTime=null;
		DeliveryStartTime = getCalderFormat(changeTimeToNonAmPm(strDeliveryOpenTime),"HH:mm");

		String strDelivryCloseTime = contactUsModel.DeliveryTimings.get(getIndexDay(weekDay)).getStoreOpenTime();
		Date DeliveryClosingTime = getCalderFormat(changeTimeToNonAmPm(strDelivryCloseTime),"HH:mm");
		Log.d("CLOSE TIME", "" + DeliveryClosingTime.toLocaleString());

		if(isPresendDate){


			// A ready time equal to the closing time still counts as today. Only a later time
			// moves to the next date.
			if(CompaToStoreTime(StoreTime,DeliveryClosingTime)&& (StoreTime.getTime()!=DeliveryClosingTime.getTime())){
				Log.d("Next day is","true");
				setDefaultDate(getNextDate());
			}else if(CompaToStoreTime(DeliveryStartTime,StoreTime)){
				Log.d("getData", DeliveryStartTime.toString());
				minDeliveryTime=0;
				if(DeliveryStartTime.getMinutes()>0){
					minDeliveryTime = getRoundedMinutes(DeliveryStartTime.getMinutes());
					if(minDeliveryTime==0){
						DeliveryStartTime.setMinutes(DeliveryStartTime.getMinutes() + (60 - DeliveryStartTime.getMinutes()));
					}
				}
				setTimeSlots(DeliveryStartTime,DeliveryClosingTime,minDeliveryTime);
			}else{
				// The store time was already pushed by the minimum delivery time and rounded, so
				// the slots start there.
				minDeliveryTime=StoreTime.getMinutes();
				setTimeSlots(StoreTime,DeliveryClosingTime,minDeliveryTime);
			}
		}else{
			minDeliveryTime=0;
			setTimeSlots(DeliveryStartTime,DeliveryClosingTime,minDeliveryTime);
		}
	}

	// Adds the minimum delivery time and rounds up to the next quarter hour.
	private Date getStoreCurrentTime(Date StoreTime) {

		Calendar calTime = Calendar.getInstance();
		calTime.setTime(StoreTime);
		// MinDeliveryTime must parse as an int, or this throws NumberFormatException. For example,
		// 10:07 plus 30 is 10:37, which rounds to 10:45. A time on the hour moves ahead 15
		// minutes, so 11:00 becomes 11:15.
		calTime.add(Calendar.MINUTE, Integer.parseInt(contactUsModel.MinDeliveryTime));
		int minutes = calTime.get(Calendar.MINUTE);
		if(minutes <= 15){
			calTime.add(Calendar.MINUTE, (15 - minutes));
		} else if((minutes > 15) && (minutes <= 30)){
			calTime.add(Calendar.MINUTE, (30 - minutes));
		} else if((minutes > 30) && (minutes <= 45)){
			calTime.add(Calendar.MINUTE, (45 - minutes));
		} else{
			calTime.add(Calendar.MINUTE, (60 - minutes));
		}

		return calTime.getTime();
	}

	/**
	 * Returns the next quarter mark. A return of 0 (minutes 46–59) means the next full hour, and
	 * minute 0 itself gives 15.
	 */
	private int getRoundedMinutes(int minutes) {
		if(minutes <= 15){
			return 15;
		} else if((minutes > 15) && (minutes <= 30)){
			return 30;
		} else if((minutes > 30) && (minutes <= 45)){
			return 45;
		} else{
			return 0;
		}

	}

	private void setTimeSlots(Date deliveryStartTime, Date deliveryCloseTime, int minutes) {
		Log.d("MINUTES", "" + minutes);
		Log.d("Start Time 1", deliveryStartTime.toLocaleString());
		Log.d("Close Time", deliveryCloseTime.toLocaleString());
		if(isPresendDate){
			String s=""+minutes;
		}

		ArrayList<String> from = new ArrayList<String>();
		ArrayList<String> to = new ArrayList<String>();

		Calendar startTime = Calendar.getInstance();
		startTime.setTime(deliveryStartTime);
		Log.d("Start Time", startTime.getTime().toLocaleString());
		// One slot is added per DeliveryTimeFrame minutes, which must be positive or this loop
		// never ends. A slot starting exactly at closing is kept, so its end lies past closing.
		// With 60: 10:00–11:00, 11:00–12:00, and so on.
		while(!startTime.getTime().after(deliveryCloseTime)){

			String fromAMPM = changeTimeToAmPm(startTime.getTime().getHours() + ":" + startTime.getTime().getMinutes());
			startTime.add(Calendar.MINUTE, AppConstant.DeliveryTimeFrame);
			String toAMPM = changeTimeToAmPm(startTime.getTime().getHours() + ":" + startTime.getTime().getMinutes());
			from.add(fromAMPM);
			to.add(toAMPM);

		}

		// With no slots left on this date, the search moves to the next date, which may recurse
		// again.
		if(from.size() <= 0){
			setDefaultDate(getNextDate());
		} else{

			adapterSpinnerList1 = new AdapterSpinnerList(activity, from.toArray(new String[from.size()]));
			spinnerDropDownFrom.setAdapter(adapterSpinnerList1);

			adapterSpinnerList2 = new AdapterSpinnerList(activity, to.toArray(new String[to.size()]));
			spinnerDropDownTo.setAdapter(adapterSpinnerList2);
		}
	}

	private ArrayAdapter<String> getStringAdapter(String[] list) {
		ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, list);
		spinnerArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		return spinnerArrayAdapter;
	}

	/**
	 * Names that match no day map to 0 (Sunday). Only an empty name returns −1.
	 */
	private int getIndexDay(String weekDay) {
		if (TextUtils.isEmpty( weekDay)) {
			from = new String[1];
			from[0] = "Closed";
			return -1;
		}else if (weekDay.equalsIgnoreCase(AppConstant.DAY_OF_WEEK_VALUE.Sunday.getKey())) {
			return 0;
		}else if (weekDay.equalsIgnoreCase(AppConstant.DAY_OF_WEEK_VALUE.Monday.getKey())) {
			return 1;
		}else if (weekDay.equalsIgnoreCase(AppConstant.DAY_OF_WEEK_VALUE.Tuesday.getKey())) {
			return 2;
		}else if (weekDay.equalsIgnoreCase(AppConstant.DAY_OF_WEEK_VALUE.Wednesday.getKey())) {
			return 3;
		}else if (weekDay.equalsIgnoreCase(AppConstant.DAY_OF_WEEK_VALUE.Thursday.getKey())) {
			return 4;
		}else if (weekDay.equalsIgnoreCase(AppConstant.DAY_OF_WEEK_VALUE.Friday.getKey())) {
			return 5;
		}else if (weekDay.equalsIgnoreCase(AppConstant.DAY_OF_WEEK_VALUE.Saturday.getKey())) {
			return 6;
		}
		return 0;
	}

	private String getAddMinutes(String time, int minDeliveryTime){
		try
		{
			// Locale.US keeps "AM"/"PM" parsing the same on any device. Returns null if the text
			// does not parse. The result wraps past midnight, so "11:45 PM" plus 30 gives "12:15
			// AM".
			SimpleDateFormat df = new SimpleDateFormat("h:mm a", Locale.US);
			Date d = df.parse(time);
			Calendar cal = Calendar.getInstance();
			cal.setTime(d);
			cal.add(Calendar.MINUTE, minDeliveryTime);
			String newTime = df.format(cal.getTime());
			return newTime;

		}catch (ParseException e)
		{
			e.printStackTrace();
			return null;
		}
	}
}
