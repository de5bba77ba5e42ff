package com.brisarix.Lukes.Projo.StoreSettingsProjo;

import com.brisarix.Lukes.Projo.CouponsProjo.Coupon;

/**
 * A coupon of the branch, in the same shape as CouponsProjo.Coupon.
 */
public class CouponList extends Coupon {
}
