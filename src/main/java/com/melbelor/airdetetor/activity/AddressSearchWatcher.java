/*
 * Filters the activity's shop list as the user types in the search box, rebuilding filteredShops
 * from shops on every text change and passing the result to the activity's showShops. It reads and
 * writes the activity's fields directly, so shops, filteredShops, hintView, searchInput and
 * adapter must all be set before the watcher is attached.
 */
package com.melbelor.airdetetor.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.melbelor.airdetetor.info.Shop;

class AddressSearchWatcher implements TextWatcher {
    final AddressSelectActivity activity;

    AddressSearchWatcher(AddressSelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i2,
                                  int i3) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        // Clearing first makes each keystroke start a fresh match. The key is then read from
        // searchInput, not from charSequence.
        activity.filteredShops.clear();
        activity.hintView.setVisibility(View.VISIBLE);

        String key = activity.searchInput.getText().toString();

        int size = activity.shops.size();
        for (int j = 0; j < size; j++) {
            Shop shop = activity.shops.get(j);

            // The match is a case-sensitive substring test. For key "Cafe", "Cafe A" matches but
            // "cafe b" does not.
            if (shop.getName().contains(key)) {
                activity.filteredShops.add(shop);
            }
        }

        if (activity.filteredShops.size() == 0) {
            activity.hintView.setVisibility(View.VISIBLE);
        } else {
            activity.hintView.setVisibility(View.GONE);
        }
        activity.showShops(activity.filteredShops);
        // The highlight key goes to the adapter only when the text is non-empty and at least one
        // shop matched.
        if (key != null && !key.isEmpty()) {
            if (activity.filteredShops.size() > 0) {
                activity.adapter.setKEY(key);
            }
        }
    }

    @Override
    public void afterTextChanged(Editable editable) {
    }
}
