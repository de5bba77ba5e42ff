package com.brisarix.Lukes.Refer;

/**
 * Element type of RecyclerAdapter.filteredList. The adapter keeps that list but never fills or
 * reads it, so the type carries no data.
 */
public class DataHolder {
}
