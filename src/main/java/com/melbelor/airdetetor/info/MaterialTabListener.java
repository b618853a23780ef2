package com.melbelor.airdetetor.info;

/**
 * Callback for MaterialTab state changes. Choosing a tab that is already selected is reported
 * through its own method, onTabReselected.
 */
public interface MaterialTabListener {
    /**
     * Called when a tab enters the selected state.
     *
     * @param tab The tab that was selected
     */
    void onTabSelected(MaterialTab tab);

    /**
     * Called when a tab exits the selected state.
     *
     * @param tab The tab that was unselected
     */
    void onTabUnselected(MaterialTab tab);

    /**
     * Called when a tab that is already selected is chosen again by the user.
     *
     * @param tab The tab that was reselected.
     */
    void onTabReselected(MaterialTab tab);
}
