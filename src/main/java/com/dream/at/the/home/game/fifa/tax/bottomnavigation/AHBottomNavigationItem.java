package com.dream.at.the.home.game.fifa.tax.bottomnavigation;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.annotation.ColorInt;
import android.support.annotation.ColorRes;
import android.support.annotation.DrawableRes;
import android.support.annotation.StringRes;
import android.support.graphics.drawable.VectorDrawableCompat;
import android.support.v4.content.ContextCompat;

/**
 * Title, drawable and color are each held either as a resource id or as a direct value. A nonzero
 * resource id takes precedence, and every setter clears the other form so that only one is in
 * effect.
 */
public class AHBottomNavigationItem {

    private String title = "";
    private Drawable drawable;

    private int color = Color.GRAY;

    @StringRes
    private int titleRes = 0;
    @DrawableRes
    private int drawableRes = 0;
    @ColorRes
    private int colorRes = 0;

    /**
     * Constructor for Bottom Navigation Item
     *
     * @param title    the resource of the title displayed by the item
     * @param drawable the resource of the drawable displayed by the item
     * @param color    the resource of the color applied on the background when the item is selected
     */
    public AHBottomNavigationItem(@StringRes int title, @DrawableRes int drawable, @ColorRes int color) {
        this.titleRes = title;
        this.drawableRes = drawable;
        this.colorRes = color;
    }

    /**
     * Constructor for Bottom Navigation Item
     *
     * @param title    the text of the item
     * @param drawable the resource of the drawable displayed by the item
     */
    public AHBottomNavigationItem(String title, @DrawableRes int drawable) {
        this.title = title;
        this.drawableRes = drawable;
    }

    /**
     * Constructor for Bottom Navigation Item
     *
     * @param title    the text of the item
     * @param drawable the resource of the drawable displayed by the item
     * @param color    the resource of the color applied on the background when the item is selected
     */
    @Deprecated
    public AHBottomNavigationItem(String title, @DrawableRes int drawable, @ColorRes int color) {
        this.title = title;
        this.drawableRes = drawable;
        this.colorRes = color;
    }

    /**
     * Constructor for Bottom Navigation Item
     *
     * @param title    the text of the item
     * @param drawable the drawable displayed by the item
     */
    public AHBottomNavigationItem(String title, Drawable drawable) {
        this.title = title;
        this.drawable = drawable;
    }

    /**
     * Constructor for Bottom Navigation Item
     *
     * @param title    the text of the item
     * @param drawable the drawable displayed by the item
     * @param color    the color applied on the background when the item is selected
     */
    public AHBottomNavigationItem(String title, Drawable drawable, @ColorInt int color) {
        this.title = title;
        this.drawable = drawable;
        this.color = color;
    }

    public String getTitle(Context context) {
        // A resource id of 0 means no resource is set, so the literal title is returned.
        return titleRes != 0 ? context.getString(titleRes) : title;
    }

    public void setTitle(String title) {
        this.title = title;
        this.titleRes = 0;
    }

    public void setTitle(@StringRes int title) {
        this.titleRes = title;
        // The stored text is reset to empty, so a later setTitle(String) is the only way back to
        // literal text.
        this.title = "";
    }

    /**
     * Send an textColor from a resource access (id or color) and return it
     *
     * @return textColor
     */
    public int getColor(Context context) {
        // A nonzero colorRes is resolved on each call through the given context, not cached.
        return colorRes != 0 ? ContextCompat.getColor(context, colorRes) : color;
    }

    public void setColor(@ColorInt int color) {
        this.color = color;
        this.colorRes = 0;
    }

    public void setColorRes(@ColorRes int colorRes) {
        this.colorRes = colorRes;
        // Clearing color means that if colorRes is later set to 0, this returns 0 rather than the
        // default gray.
        this.color = 0;
    }

    /**
     * Send a drawable from a resource access (id or drawable) and return it
     *
     * @return drawable
     */
    public Drawable getDrawable(Context context) {
        Drawable targetDrawable;
        // A zero id returns the directly set drawable, which may be null. A nonzero id is first
        // loaded as a vector, and if that throws NotFoundException the plain loader is tried with
        // the same id.
        if (drawableRes != 0) {
            try {
                //in here it is trying to load a vector drawable from resource
                targetDrawable=VectorDrawableCompat.create(context.getResources(), drawableRes, null);
            } catch (Resources.NotFoundException ex) {
                //if cannot be loaded, do the old fashioned way
                targetDrawable= ContextCompat.getDrawable(context, drawableRes);
            }
        } else targetDrawable=drawable;


        return targetDrawable;
    }

    public void setDrawable(@DrawableRes int drawableRes) {
        this.drawableRes = drawableRes;
        // The direct drawable is dropped so that the resource id is the only source.
        this.drawable = null;
    }

    public void setDrawable(Drawable drawable) {
        this.drawable = drawable;
        // Zeroing the id is required, because getDrawable checks the id before the direct
        // drawable.
        this.drawableRes = 0;
    }
}
