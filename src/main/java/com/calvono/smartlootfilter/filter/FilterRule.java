/*
 * Pairs an item id string with an enabled flag. The id is fixed at construction, and only the flag
 * can change through setEnabled.
 */
package com.calvono.smartlootfilter.filter;

public class FilterRule {
    private String itemId;
    private boolean enabled;

    public FilterRule(String itemId, boolean enabled) {
        this.itemId = itemId;
        this.enabled = enabled;
    }

    public String getItemId() { return itemId; }
    public boolean isEnabled() { return enabled; }
    public void setEnabled(boolean enabled) { this.enabled = enabled; }
}
