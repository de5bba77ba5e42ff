/*
 * Holds parallel string-keyed maps for a category picker: Items holds the labels and
 * ItemsSelection holds "true" or "false" flags, both keyed by row position as text, with ItemsId
 * kept alongside. The getters return the live maps, so edits made through them change this
 * Category. The setters swap in a new map reference.
 */
package com.brisarix.Lukes.Notification;

import java.util.HashMap;

public class Category 
{
	private HashMap<String, String> Items = new HashMap<String, String>();
	private HashMap<String, String> ItemsId = new HashMap<String, String>();
	private HashMap<String, String> ItemsSelection = new HashMap<String, String>();
	
	
	
	public HashMap<String, String> getItemsSelection()
	{
		return ItemsSelection;
	}
	public void setItemsSelection(HashMap<String, String> ItemsSelection)
	{
		this.ItemsSelection = ItemsSelection;
	}
	public HashMap<String, String> getItemsId()
	{
		return ItemsId;
	}
	public void setItemsId(HashMap<String, String> ItemsId)
	{
		this.ItemsId = ItemsId;
	}
	public HashMap<String, String> getItems()
	{
		return Items;
	}
	public void setItems(HashMap<String, String> Items)
	{
		this.Items = Items;
	}
	
	
}
