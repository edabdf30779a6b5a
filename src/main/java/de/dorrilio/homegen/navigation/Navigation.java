/*
 * Root of the navigation object tree: it holds the page header, the list of link entries and the
 * list of menu entries, which the parser fills through setHeader, addLink and addMenu.
 */
package de.dorrilio.homegen.navigation;

import java.util.ArrayList;
import java.util.List;

public final class Navigation
{
    private Header header;

    public Header getHeader()
    {
        return header;
    }

    public void setHeader(Header value)
    {
        header = value;
    }

    /**
     * The getter returns this list itself, so changes made by a caller show up in the navigation.
     */
    private List<Item> links = new ArrayList<Item>();

    public List<Item> getLinks()
    {
        return links;
    }

    public void addLink(Item item)
    {
        links.add(item);
    }

    private List<Item> menus = new ArrayList<Item>();

    public List<Item> getMenus()
    {
        return menus;
    }

    public void addMenu(Item item)
    {
        this.menus.add(item);
    }
}
