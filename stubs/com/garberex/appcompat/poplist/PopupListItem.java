// Stand-in for the COUI UI library's popup list item: one row of a popup menu.
package com.garberex.appcompat.poplist;

import android.graphics.drawable.Drawable;

import java.util.List;

public class PopupListItem {
    private String title;
    private String description;
    private Drawable icon;
    private int iconId = -1;
    private Drawable arrow;
    private int stateIconId;
    private boolean checked;
    private boolean enabled = true;
    private List<PopupListItem> subItems;
    private int groupId = -1;
    private int badgeCount = -1;
    private int itemType;
    private int itemId;

    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getDescription() { return description; }
    public void setDescription(String description) { this.description = description; }
    public Drawable getIcon() { return icon; }
    public void setIcon(Drawable icon) { this.icon = icon; }
    public int getIconId() { return iconId; }
    public void setIconId(int iconId) { this.iconId = iconId; }
    public Drawable getArrow() { return arrow; }
    public void setArrow(Drawable arrow) { this.arrow = arrow; }
    public int getStateIconId() { return stateIconId; }
    public void setStateIconId(int stateIconId) { this.stateIconId = stateIconId; }
    public boolean isChecked() { return checked; }
    public void setChecked(boolean checked) { this.checked = checked; }
    public boolean isEnabled() { return enabled; }
    public void setEnabled(boolean enabled) { this.enabled = enabled; }
    public List<PopupListItem> getSubItems() { return subItems; }
    public void setSubItems(List<PopupListItem> subItems) { this.subItems = subItems; }
    public int getGroupId() { return groupId; }
    public void setGroupId(int groupId) { this.groupId = groupId; }
    public int getBadgeCount() { return badgeCount; }
    public void setBadgeCount(int badgeCount) { this.badgeCount = badgeCount; }
    public int getItemType() { return itemType; }
    public void setItemType(int itemType) { this.itemType = itemType; }
    public int getItemId() { return itemId; }
    public void setItemId(int itemId) { this.itemId = itemId; }
}
