/*
 * Holds the values of one drawer row, set only through the constructor and read by DrawerAdapter.
 */
package com.selvanor.vlogger.adapter;

public class DrawerItem
{

    private String title;
    private int icon;
    private boolean visible = false;
    private String counter = "0";

    /**
     * Leaves the title null and the icon 0, with the counter hidden and set to "0".
     */
    public DrawerItem()
    {

    }

    public DrawerItem(String title, int icon, boolean visible, String counter)
    {

        this.title = title;
        this.icon = icon;
        this.visible = visible;
        this.counter = counter;

    }

    public String getCounter()
    {

        return counter;
    }

    public boolean isVisible()
    {

        return visible;
    }

    public int getIcon()
    {

        return icon;
    }

    public String getTitle()
    {

        return title;
    }
}
