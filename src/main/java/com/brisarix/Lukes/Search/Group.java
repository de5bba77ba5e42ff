package com.brisarix.Lukes.Search;

import java.util.ArrayList;

/**
 * A filter group of the search dialog: its title (replaced by the chosen value once one is picked)
 * and the values it offers.
 */
public class Group {

    private String name;
    private ArrayList<Child> items = new ArrayList<Child>();

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public ArrayList<Child> getItems() {
        return items;
    }

    public void setItems(ArrayList<Child> items) {
        this.items = items;
    }
}
