/*
 * Plain data holders for a paged order history at one store: store and paging fields at the top,
 * then one productCount per order, each with its own list of ProductOrder lines. Every value,
 * including money, counts and flags, is kept as a String exactly as set, and nothing here parses
 * or checks it. Parcelable support covers only StoreId and UserId, so any other field is back at
 * its default after the object crosses a Parcel. Both nested types are non-static inner classes,
 * so each instance is tied to an enclosing instance.
 */
package com.brisarix.Lukes.Model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class ViewMyOrderModel implements Parcelable
{
	/**
	 * Leaves every String field null and productCountList empty, for callers that fill fields
	 * directly.
	 */
	public ViewMyOrderModel() {}
	
	/**
	 * Paging values and the record count are Strings, so any arithmetic on them needs a parse
	 * first, and a null or non-numeric value fails at that point.
	 */
	public String PageNumber;
	public String PageSize;
	public String StoreAddress;
	public String StoreCity;
	public String StoreLatitude;
	public String StoreLongitude;
	public String StoreStateName;
	public String StoreZip;
	public String totalNoOfRecords;
	/**
	 * Starts empty rather than null. Because productCount is an inner class, entries are built as
	 * outer.new productCount().
	 */
	public ArrayList<productCount> productCountList = new ArrayList<>();
	public String StoreId;
	public String UserId;
	
	@Override
	public int describeContents()
	{
		// Zero means the parceled data holds no file descriptors.
		return 0;
	}
	@Override
	public void writeToParcel(Parcel dest, int flags)
	{
		// StoreId is written first and UserId second, and the Parcel constructor reads them in
		// that same order. A field added here must be read at the same position there, or the
		// values shift into the wrong fields.
		dest.writeString(StoreId);
		dest.writeString(UserId);
	}
	/**
	 * Only the two parceled fields are restored. The page, store location and count fields stay
	 * null, and productCountList is the empty list from its initializer.
	 */
	public ViewMyOrderModel(Parcel in) {
		
		StoreId = in.readString();
		UserId = in.readString();
		
	}
	
	/**
	 * Android looks up this static field by name to rebuild instances. newArray returns an array
	 * of nulls of the requested size.
	 */
	public static final Parcelable.Creator<ViewMyOrderModel> CREATOR = new Parcelable.Creator<ViewMyOrderModel>()
			{
		@Override
		public ViewMyOrderModel[] newArray(int size) {
			return new ViewMyOrderModel[size];
		}
		
		@Override
		public ViewMyOrderModel createFromParcel(Parcel source) {
			return new ViewMyOrderModel(source);
		}
			};
    /**
     * Summary of one order. As a non-static inner class, each instance holds a reference to the
     * ViewMyOrderModel that created it.
     */
    public class productCount
    {

    	/**
    	 * These two fields are public, so they can be set directly as well as through their
    	 * setters. isCancellable is text, not a boolean.
    	 */
    	public String DeliveryCharges;
		public String isCancellable;
    	
    	/**
    	 * Savings, discounts and totals are stored independently. Nothing here derives OrderTotal
    	 * from SubTotal, tax, tips or discounts, or checks that they agree.
    	 */
    	private String ClubPriceSaving;
		private String OnsaleSaving;
		private String CouponCode;
		private String CouponDiscountAmount;
		private String AdditionalDiscount;
    	private String ConfirmationNo;
    	private String PaymentStatus;
		private String IsPickUp;
		private String OrderStatusId;
		private String OrderNote;
		private String OrderItemCost;
		private String SubTotal;
		private String OrderTax;
		private String TipsForDriver;
		private String OrderTotal;
    	
		public String getSubTotal() {
			return SubTotal;
		}
		public void setSubTotal(String subTotal) {
			SubTotal = subTotal;
		}
		public String getClubPriceSaving() {
			return ClubPriceSaving;
		}
		public void setClubPriceSaving(String clubPriceSaving) {
			ClubPriceSaving = clubPriceSaving;
		}
		public String getOnsaleSaving() {
			return OnsaleSaving;
		}
		public void setOnsaleSaving(String onsaleSaving) {
			OnsaleSaving = onsaleSaving;
		}
		public String getCouponCode() {
			return CouponCode;
		}
		public void setCouponCode(String couponCode) {
			CouponCode = couponCode;
		}
		public String getCouponDiscountAmount() {
			return CouponDiscountAmount;
		}
		public void setCouponDiscountAmount(String couponDiscountAmount) {
			CouponDiscountAmount = couponDiscountAmount;
		}
		public String getAdditionalDiscount() {
			return AdditionalDiscount;
		}
		public void setAdditionalDiscount(String additionalDiscount) {
			AdditionalDiscount = additionalDiscount;
		}
		public String getConfirmationNo() {
			return ConfirmationNo;
		}
		public void setConfirmationNo(String confirmationNo) {
			ConfirmationNo = confirmationNo;
		}
		public String getDeliveryCharges() {
			return DeliveryCharges;
		}
		public void setDeliveryCharges(String deliveryCharges) {
			DeliveryCharges = deliveryCharges;
		}
		public String getPaymentStatus() {
			return PaymentStatus;
		}
		public void setPaymentStatus(String paymentStatus) {
			PaymentStatus = paymentStatus;
		}
		public String getIsPickUp() {
			return IsPickUp;
		}
		public void setIsPickUp(String isPickUp) {
			IsPickUp = isPickUp;
		}
		private String Tax;
		private String OrderDate;
		private String OrderId;
		private String OrderStatus;
		private String OrderNo;
		private String OrderDateTime;


		public String getTax() {
			return Tax;
		}
		public void setTax(String tax) {
			Tax = tax;
		}
		
		public String geOrderDate()
		{
			return OrderDate;
		}
		public void setOrderDate(String orderDate)
		{
			OrderDate = orderDate;
		}
		public String getOrderId()
		{
			return OrderId;
		}
		public void setOrderId(String orderId)
		{
			OrderId = orderId;
		}
		public String getOrderStatus()
		{
			return OrderStatus;
		}
		public void setOrderStatus(String orderStatus)
		{
			OrderStatus = orderStatus;
		}
		public String getOrderNo()
		{
			return OrderNo;
		}
		public void setOrderNo(String orderNo)
		{
			OrderNo = orderNo;
		}
		/**
		 * The line items of this order, empty until filled. ProductOrder is an inner class of
		 * productCount, so its instances are created from a productCount.
		 */
		public ArrayList<ProductOrder> productOrderList = new ArrayList<>();
		public String getOrderStatusId() {
			return OrderStatusId;
		}
		public void setOrderStatusId(String orderStatusId) {
			OrderStatusId = orderStatusId;
		}
		
		public String getOrderDateTime() {
			return OrderDateTime;
		}
		public void setOrderDateTime(String orderDateTime) {
			OrderDateTime = orderDateTime;
		}
		
		public String getOrderNote() {
			return OrderNote;
		}
		public void setOrderNote(String orderNote) {
			OrderNote = orderNote;
		}
		public String getOrderItemCost() {
			return OrderItemCost;
		}
		public void setOrderItemCost(String orderItemCost) {
			OrderItemCost = orderItemCost;
		}
		public String getOrderTax() {
			return OrderTax;
		}
		public void setOrderTax(String orderTax) {
			OrderTax = orderTax;
		}
		public String getTipsForDriver() {
			return TipsForDriver;
		}
		public void setTipsForDriver(String tipsForDriver) {
			TipsForDriver = tipsForDriver;
		}
		public String getOrderTotal() {
			return OrderTotal;
		}
		public void setOrderTotal(String orderTotal) {
			OrderTotal = orderTotal;
		}
		
		
		public String getIsCancellable() {
			return isCancellable;
		}
		public void setIsCancellable(String isCancellable) {
			this.isCancellable = isCancellable;
		}



		/**
		 * One ordered product together with the customer's name, contact and address fields.
		 * Prices and quantity are Strings and are not checked here.
		 */
		public class ProductOrder
		{
			
			private String Address2;
			private String Fname;
			private String Lname;
			private String Contact;
			private String Address;
			private String City;
			private String State;
			private String ZipCode;
			private String IsOnSaleItems;
			private String ProductId;
			private String ProductName;
			private String ProductUPC;
			private String OrderedSalePrice;
			private String ProductClubPrice;
			private String Quantity;
			private String OrderStatus;
			private String ProductSalePrice;
			private String ProductPriceVal;
			private String ProductStatus;
			private String ProductTax;
			
			 public String getProductSalePrice() {
					return ProductSalePrice;
				}
				public void setProductSalePrice(String productSalePrice) {
					ProductSalePrice = productSalePrice;
				}
				
				public String getProductPriceVal() {
					return ProductPriceVal;
				}
				public void setProductPriceVal(String productPriceVal) {
					ProductPriceVal = productPriceVal;
				}
			
			public String getAddress2()
			{
				return Address2;
			}
			/**
			 * The parameter is named Address but is stored in Address2. Inside this method the
			 * name Address refers to the parameter, so the Address field is left unchanged.
			 */
			public void setAddress2(String Address)
			{
				Address2 = Address;
			}
			
			
			public String getAddress()
			{
				return Address;
			}
			public void setAddress(String Address)
			{
				this.Address = Address;
			}
			public String getCity()
			{
				return City;
			}
			public void setCity(String City)
			{
				this.City = City;
			}
			public String getState()
			{
				return State;
			}
			public void setState(String State)
			{
				this.State = State;
			}
			public String getFname()
			{
				return Fname;
			}
			public void setFname(String Fname)
			{
				this.Fname = Fname;
			}
			public String getLname()
			{
				return Lname;
			}
			public void setLname(String Lname)
			{
				this.Lname = Lname;
			}
			public String getContact()
			{
				return Contact;
			}
			public void setContact(String Contact)
			{
				this.Contact = Contact;
			}
			public String getZipCode()
			{
				return ZipCode;
			}
			public void setZipCode(String ZipCode)
			{
				this.ZipCode = ZipCode;
			}
			
			public String geIsOnSaleItems()
			{
				return IsOnSaleItems;
			}
			public void setIsOnSaleItems(String IsOnSaleItems)
			{
				this.IsOnSaleItems = IsOnSaleItems;
			}
			
			public String getProductId()
			{
				return ProductId;
			}
			public void setProductId(String ProductId)
			{
				this.ProductId = ProductId;
			}
			public String getProductName()
			{
				return ProductName;
			}
			public void setProductName(String ProductName)
			{
				this.ProductName = ProductName;
			}
			public String getProductUPC()
			{
				return ProductUPC;
			}
			public void setProductUPC(String ProductUPC)
			{
				this.ProductUPC = ProductUPC;
			}
			public String getOrderedSalePrice()
			{
				return OrderedSalePrice;
			}
			public void setOrderedSalePrice(String OrderedSalePrice)
			{
				this.OrderedSalePrice = OrderedSalePrice;
			}
			
			
			public String getProductClubPrice() {
				return ProductClubPrice;
			}
			public void setProductClubPrice(String productClubPrice) {
				ProductClubPrice = productClubPrice;
			}
			public String getQuantity()
			{
				return Quantity;
			}
			public void setQuantity(String Quantity)
			{
				this.Quantity = Quantity;
			}
		}
    }

}
