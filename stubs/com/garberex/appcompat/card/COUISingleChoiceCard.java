// Stand-in for the COUI UI library's single-choice card: its items, the chosen index and the adapter that marks it.
package com.garberex.appcompat.card;

import java.util.ArrayList;
import java.util.List;

public class COUISingleChoiceCard {
    public int selectedIndex = -1;

    public static class Item {
    }

    public class Adapter {
        public final List<Item> items = new ArrayList<>();

        public void onItemSelected(int position) {
            selectedIndex = position;
        }
    }
}
