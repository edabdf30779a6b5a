/*
 * Represents one navigation entry: a display name plus the link inherited from HRef, with child
 * entries that form a menu tree of any depth.
 */
package de.dorrilio.homegen.navigation;

import java.util.ArrayList;
import java.util.List;

/**
 * Navigationseintrag.
 * 
 */
public final class Item extends HRef
{
    private String name;

    public String getName()
    {
        return name;
    }

    public void setName(String value)
    {
        name = value;
    }

    /**
     * Children stay in the order addItem was called, which is the order the parser meets nested
     * item elements.
     */
    private final List<Item> subItems = new ArrayList<Item>();

    public List<Item> getSubItems()
    {
        return subItems;
    }

    public void addItem(Item item)
    {
        subItems.add(item);
    }

    /**
     * True as soon as one child has been added.
     */
    public boolean hasSubItems()
    {
        return this.subItems.isEmpty() == false;
    }
}
