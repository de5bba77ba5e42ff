/*
 * Holds a paged order-history result for one store and user: paging counters, store location
 * strings, and a list of orders, each with its own list of ordered products. Every value is kept
 * as a String, so amounts, flags and ids must be parsed by callers. Parcelable support carries
 * just StoreId and UserId, so a model rebuilt from a Parcel has null paging and store fields and
 * an empty order list. productCount and its nested ProductOrder are non-static inner classes, so
 * each instance is tied to an enclosing instance.
 */
package com.brisarix.BottleCapp.Model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class ViewMyOrderModel implements Parcelable {

    /**
     * Paging values arrive as text, and nothing here checks that PageNumber stays within the range
     * implied by PageSize and totalNoOfRecords.
     */
    public String PageSize;
    public String PageNumber;
    public String totalNoOfRecords;

    /**
     * The store location fields start as null and are not written to the Parcel, so they must be
     * set again after a Parcel round trip.
     */
    public String StoreLatitude = null;
    public String StoreLongitude = null;
    public String StoreAddress = null;
    public String StoreStateName = null;
    public String StoreCity = null;
    public String StoreZip = null;

    /**
     * StoreId and UserId are the only state that survives writeToParcel followed by the Parcel
     * constructor.
     */
    public String StoreId = null;
    public String UserId = null;
    /**
     * Starts as an empty list rather than null, so code can iterate it right after construction or
     * unparcelling; being public, it can still be replaced by a null reference.
     */
    public ArrayList<productCount> productCountList = new ArrayList<>();


    /**
     * Leaves every field at its declared default: null strings and an empty order list.
     */
    public ViewMyOrderModel() {
        super();
    }

    /**
     * Reads StoreId and then UserId, the same order in which writeToParcel writes them; swapping
     * either side would put the user id into StoreId and the store id into UserId.
     */
    public ViewMyOrderModel(Parcel in) {
        StoreId = in.readString();
        UserId = in.readString();
    }

    /**
     * Android finds this static field by the name CREATOR when rebuilding instances from a Parcel;
     * createFromParcel hands the Parcel to the constructor above.
     */
    public static final Creator<ViewMyOrderModel> CREATOR = new Creator<ViewMyOrderModel>() {
        @Override
        public ViewMyOrderModel createFromParcel(Parcel in) {
            return new ViewMyOrderModel(in);
        }

        @Override
        public ViewMyOrderModel[] newArray(int size) {
            // Returns an array of the requested length filled with nulls, as the Parcelable
            // contract expects.
            return new ViewMyOrderModel[size];
        }
    };

    @Override
    public int describeContents() {
        // Zero means the parcelled content holds no file descriptors, which holds because only two
        // strings are written.
        return 0;
    }

    // Only the store and user ids are parcelled.
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // The write order must match the reads in the Parcel constructor, so a new field has to be
        // added at the same position on both sides.
        parcel.writeString(StoreId);
        parcel.writeString(UserId);
    }

    /**
     * One order in the list; as a non-static inner class, creating one needs an enclosing
     * instance, for example outer.new productCount().
     */
    public class productCount {

        private String CouponCode;
        private String CouponDiscountAmount;
        private String ClubPriceSaving;

        private String OnsaleSaving;
        private String OrderDate;
        private String OrderId;
        private String OrderStatus;
        private String OrderNo;
        private String OrderStatusId;
        private String OrderDateTime;
        private String OrderNote;
        private String OrderItemCost;
        private String OrderTax;
        private String TipsForDriver;

        private String OrderTotal;

        private String ConfirmationNo;

        private String AdditionalDiscount;
        private String IsPickUp;
        private String Tax;
        /**
         * DeliveryCharges and isCancellable are public as well as having accessors, so other code
         * can change them without going through the setters.
         */
        public String DeliveryCharges;
        private String PaymentStatus;
        public String isCancellable;

        /**
         * SubTotal, the savings fields and the charges are money values stored as text; no
         * formatting or numeric check is applied when they are set.
         */
        private String SubTotal;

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

        public void setCouponCode(String CouponCode) {
            this.CouponCode = CouponCode;
        }

        public String getCouponDiscountAmount() {
            return CouponDiscountAmount;
        }

        public void setCouponDiscountAmount(String CouponDiscountAmount) {
            this.CouponDiscountAmount = CouponDiscountAmount;
        }

        public String getConfirmationNo() {
            return ConfirmationNo;
        }

        public void setConfirmationNo(String ConfirmationNo) {
            this.ConfirmationNo = ConfirmationNo;
        }

        public String getDeliveryCharges() {
            return DeliveryCharges;
        }

        public void setDeliveryCharges(String DeliveryCharges) {
            this.DeliveryCharges = DeliveryCharges;
        }

        public String getAdditionalDiscount() {
            return AdditionalDiscount;
        }

        public void setAdditionalDiscount(String additionalDiscount) {
            AdditionalDiscount = additionalDiscount;
        }

        public String getPaymentStatus() {
            return PaymentStatus;
        }

        public void setPaymentStatus(String PaymentStatus) {
            this.PaymentStatus = PaymentStatus;
        }

        public String getIsPickUp() {
            return IsPickUp;
        }

        public void setIsPickUp(String IsPickUp) {
            this.IsPickUp = IsPickUp;
        }

        public String getTax() {
            return Tax;
        }

        public void setTax(String Tax) {
            this.Tax = Tax;
        }

        /**
         * Reader for OrderDate, paired with setOrderDate; OrderDateTime has its own separate
         * getter and setter.
         */
        public String geOrderDate() {
            return OrderDate;
        }

        public void setOrderDate(String OrderDate) {
            this.OrderDate = OrderDate;
        }

        public String getOrderId() {
            return OrderId;
        }

        public void setOrderId(String id) {
            this.OrderId = id;
        }

        public String getOrderStatus() {
            return OrderStatus;
        }

        public void setOrderStatus(String OrderStatus) {
            this.OrderStatus = OrderStatus;
        }

        public String getOrderNo() {
            return OrderNo;
        }

        public void setOrderNo(String OrderNo) {
            this.OrderNo = OrderNo;
        }

        public String getOrderStatusId() {
            return OrderStatusId;
        }

        public void setOrderStatusId(String OrderStatusId) {
            this.OrderStatusId = OrderStatusId;
        }

        public String getOrderDateTime() {
            return OrderDateTime;
        }

        public void setOrderDateTime(String OrderDateTime) {
            this.OrderDateTime = OrderDateTime;
        }

        public String getOrderNote() {
            return OrderNote;
        }

        public void setOrderNote(String OrderNote) {
            this.OrderNote = OrderNote;
        }

        public String getOrderItemCost() {
            return OrderItemCost;
        }

        public void setOrderItemCost(String OrderItemCost) {
            this.OrderItemCost = OrderItemCost;
        }

        public String getOrderTax() {
            return OrderTax;
        }

        public void setOrderTax(String OrderTax) {
            this.OrderTax = OrderTax;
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

        public void setOrderTotal(String OrderTotal) {
            this.OrderTotal = OrderTotal;
        }

        /**
         * Returns the public isCancellable string unchanged; the flag is text, so callers compare
         * it as a string rather than reading a boolean.
         */
        public String getIsCancellable() {
            return isCancellable;
        }

        public void setIsCancellable(String isCancellable) {
            this.isCancellable = isCancellable;
        }

        /**
         * Products for this order; it starts empty, and elements need this order as their
         * enclosing instance, for example order.new ProductOrder().
         */
        public ArrayList<ProductOrder> productOrderList = new ArrayList<>();

        /**
         * A single ordered product together with delivery contact and address details, all stored
         * as strings.
         */
        public class ProductOrder {

            private String ProductSalePrice;
            private String ProductPriceVal;

            private String Address2;
            private String Address;
            private String City;
            private String State;
            private String Fname;
            private String Lname;
            private String Contact;
            private String ZipCode;
            private String IsOnSaleItems;

            private String ProductId;
            private String ProductName;
            private String ProductUPC;
            private String ProductClubPrice;
            private String ProductTax;
            private String OrderedSalePrice;
            private String ProductStatus;
            private String Quantity;
            private String OrderStatus;


            public String getProductSalePrice() {
                return ProductSalePrice;
            }

            public void setProductSalePrice(String ProductSalePrice) {
                this.ProductSalePrice = ProductSalePrice;
            }

            public String getProductPriceVal() {
                return ProductPriceVal;
            }

            public void setProductPriceVal(String ProductPriceVal) {
                this.ProductPriceVal = ProductPriceVal;
            }

            public String getAddress2() {
                return Address2;
            }

            /**
             * The parameter is named Address, but the value goes into Address2; the Address field
             * is set only through setAddress.
             */
            public void setAddress2(String Address) {
                this.Address2 = Address;
            }

            public String getAddress() {
                return Address;
            }

            public void setAddress(String Address) {
                this.Address = Address;
            }

            public String getCity() {
                return City;
            }

            public void setCity(String City) {
                this.City = City;
            }

            public String getState() {
                return State;
            }

            public void setState(String State) {
                this.State = State;
            }

            public String getFname() {
                return Fname;
            }

            public void setFname(String Fname) {
                this.Fname = Fname;
            }

            public String getLname() {
                return Lname;
            }

            public void setLname(String Lname) {
                this.Lname = Lname;
            }

            public String getContact() {
                return Contact;
            }

            public void setContact(String Contact) {
                this.Contact = Contact;
            }

            public String getZipCode() {
                return ZipCode;
            }

            public void setZipCode(String ZipCode) {
                this.ZipCode = ZipCode;
            }

            /**
             * Reader for IsOnSaleItems, paired with setIsOnSaleItems; the value is a text flag,
             * not a boolean.
             */
            public String geIsOnSaleItems() {
                return IsOnSaleItems;
            }

            public void setIsOnSaleItems(String IsOnSaleItems) {
                this.IsOnSaleItems = IsOnSaleItems;
            }

            public String getProductId() {
                return ProductId;
            }

            public void setProductId(String id) {
                this.ProductId = id;
            }

            public String getProductName() {
                return ProductName;
            }

            public void setProductName(String ProductName) {
                this.ProductName = ProductName;
            }

            public String getProductUPC() {
                return ProductUPC;
            }

            public void setProductUPC(String ProductUPC) {
                this.ProductUPC = ProductUPC;
            }

            /**
             * OrderedSalePrice, ProductSalePrice, ProductPriceVal and ProductClubPrice are
             * independent fields, so setting one never updates the others.
             */
            public String getOrderedSalePrice() {
                return OrderedSalePrice;
            }

            public void setOrderedSalePrice(String OrderedSalePrice) {
                this.OrderedSalePrice = OrderedSalePrice;
            }

            public String getProductClubPrice() {
                return ProductClubPrice;
            }

            public void setProductClubPrice(String productClubPrice) {
                ProductClubPrice = productClubPrice;
            }

            public String getQuantity() {
                return Quantity;
            }

            /**
             * Quantity is text as well, so a count such as 3 arrives as "3" and must be parsed
             * before any arithmetic.
             */
            public void setQuantity(String Quantity) {
                this.Quantity = Quantity;
            }
        }

    }

}
