package com.brisarix.Lukes.Search;

/**
 * One selectable value inside a filter group, shown by its name.
 */
public class Child {

    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
