/*
 * Immutable description of one navigation drawer entry. It holds an optional icon, a title,
 * whether the entry can be selected, and the DrawerItemAction that is run when the entry is
 * chosen.
 */
package com.lantano.water.presentation.models.drawer.base;

import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.lantano.water.presentation.models.drawer.DrawerItemAction;

public class DrawerItem {

    /**
     * May be null, so views must handle an entry without an icon.
     */
    @Nullable
    private final Drawable icon;

    private final String title;

    private final boolean selectable;

    private final DrawerItemAction action;

    /**
     * The title and the action are marked non-null; only the icon may be omitted.
     */
    public DrawerItem(@Nullable Drawable icon, @NonNull String title, @NonNull DrawerItemAction action, boolean selectable) {
        this.icon = icon;
        this.title = title;
        this.action = action;
        this.selectable = selectable;
    }

    @Nullable
    public Drawable getIcon() {
        return icon;
    }

    public String getTitle() {
        return title;
    }

    public DrawerItemAction getAction() {
        return action;
    }

    public boolean isSelectable() {
        return selectable;
    }
}
