/*
 * Holds action bar colors as ARGB ints, parsed from hex strings when the object is built, with
 * plain getters and setters and a toString that lists each field. Only the action bar color and
 * the action bar text color treat 0 as unset and fall back to the same literal as their
 * initializer. Every other getter returns whatever was stored, 0 included.
 */
package app.chart.theme.colors;

import android.graphics.Color;

/**
 * Action bar related theme colors
 */

public class ActionBarTheme
{

    public int iconColor = Color.parseColor("#99cccccc");
    public int iconSecondaryColor = Color.parseColor("#99333333");
    public int stateColor = Color.parseColor("#55666666");
    public int actionBarTextColor = Color.parseColor("#ffaaaaaa"); // action bar text color
    public int actionBarColor = Color.parseColor("#ff101010"); // action bar color
    public int abSeparatorColor = Color.parseColor("#ff000000");
    public int getAbSeparatorColor()
    {
        return abSeparatorColor;
    }

    public int getActionBarColor()
    {
        // Because 0 maps to the default, a stored 0 is never returned; e.g. after
        // setActionBarColor(0) this getter gives the initial color.
        return actionBarColor != 0 ? actionBarColor : Color.parseColor("#ff101010");
    }

    public int getActionBarTextColor()
    {
        return actionBarTextColor != 0 ? actionBarTextColor : Color.parseColor("#ffaaaaaa");
    }

    public int getIconColor()
    {
        return iconColor;
    }

    public int getIconSecondaryColor()
    {
        return iconSecondaryColor;
    }

    public int getStateColor()
    {
        return stateColor;
    }

    @Override
    public String toString()
    {
        // The string starts with ActionBarSkinDTO rather than this class's name.
        return "ActionBarSkinDTO [iconColor=" + iconColor + ", iconSecondaryColor=" + iconSecondaryColor + ", stateColor=" + stateColor
                + ", actionBarTextColor=" + actionBarTextColor + ", actionBarColor=" + actionBarColor + ", abSeparatorColor="
                + abSeparatorColor + "]";
    }

    public void setAbSeparatorColor(int abSeparatorColor)
    {
        this.abSeparatorColor = abSeparatorColor;
    }

    public void setActionBarColor(int actionBarColor)
    {
        this.actionBarColor = actionBarColor;
    }

    public void setActionBarTextColor(int actionBarTextColor)
    {
        this.actionBarTextColor = actionBarTextColor;
    }

    public void setIconColor(int iconColor)
    {
        this.iconColor = iconColor;
    }

    public void setIconSecondaryColor(int iconSecondaryColor)
    {
        this.iconSecondaryColor = iconSecondaryColor;
    }

    public void setStateColor(int stateColor)
    {
        this.stateColor = stateColor;
    }

}
