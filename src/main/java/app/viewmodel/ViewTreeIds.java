/*
 * Holds a single public static final int constant and nothing else.
 */
package app.viewmodel;

public final class ViewTreeIds {
   public static final int view_tree_view_model_store_owner = 2131297290;
}
