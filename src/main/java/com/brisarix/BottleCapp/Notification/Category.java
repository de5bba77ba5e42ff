/*
 * Keeps three parallel maps of strings, holding display names, ids and "true"/"false" selection
 * flags, all keyed by a row position written as a string such as "0". The getters hand back the
 * live maps, so changes made through them alter this object.
 */
package com.brisarix.BottleCapp.Notification;

import java.util.HashMap;

public class Category {
	private HashMap<String, String> Items = new HashMap<String, String>();
	private HashMap<String, String> ItemsId = new HashMap<String, String>();
	private HashMap<String, String> ItemsSelection = new HashMap<String, String>();

	public HashMap<String, String> getItemsSelection() {
		return ItemsSelection;
	}

	public void setItemsSelection(HashMap<String, String> ItemsSelection) {
		this.ItemsSelection = ItemsSelection;
	}

	public HashMap<String, String> getItemsId() {
		return ItemsId;
	}

	public void setItemsId(HashMap<String, String> ItemsId) {
		this.ItemsId = ItemsId;
	}

	public HashMap<String, String> getItems() {
		return Items;
	}

	public void setItems(HashMap<String, String> Items) {
		this.Items = Items;
	}

}
