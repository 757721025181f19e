/*
 * Filter that feeds a SuggestionsAdapter. performFiltering runs the query on the Filter's worker
 * thread and wraps the cursor in FilterResults. publishResults, which runs on the UI thread,
 * passes a new cursor to the adapter. The adapter object must be both a SuggestionsAdapter and a
 * BaseCursorAdapter, because the methods cast it to each.
 */
package app.suggest;

import android.database.Cursor;
import android.util.Log;
import android.widget.Filter;

import androidx.appcompat.widget.SuggestionsAdapter;

public final class CursorFilter extends Filter {
    public AdapterHolder adapter;

    public interface AdapterHolder {
    }

    @Override
    public final CharSequence convertResultToString(Object obj) {
        return ((SuggestionsAdapter) adapter).d((Cursor) obj);
    }

    @Override
    public final FilterResults performFiltering(CharSequence charSequence) {
        SuggestionsAdapter suggestionsAdapter = (SuggestionsAdapter) adapter;
        Cursor cursor = null;
        // A null constraint is queried as the empty string.
        String charSequence2 = charSequence == null ? "" : charSequence.toString();
        // The query runs only when r and its window are both VISIBLE (0). Otherwise the results
        // are empty, with count 0.
        if (suggestionsAdapter.r.getVisibility() == 0 && suggestionsAdapter.r.getWindowVisibility() == 0) {
            try {
                cursor = suggestionsAdapter.h(suggestionsAdapter.s, charSequence2);
                if (cursor != null) {
                    // Makes the query run here, on the filter thread.
                    cursor.getCount();
                }
            } catch (RuntimeException e) {
                // A RuntimeException from the query is logged, and the filter reports no results
                // instead of failing.
                Log.w("SuggestionsAdapter", "Search suggestions query threw an exception.", e);
                cursor = null;
            }
        }
        FilterResults filterResults = new FilterResults();
        if (cursor != null) {
            filterResults.count = cursor.getCount();
            filterResults.values = cursor;
        } else {
            filterResults.count = 0;
            filterResults.values = null;
        }
        return filterResults;
    }

    @Override
    public final void publishResults(CharSequence charSequence, FilterResults filterResults) {
        // Read to compare against the new result, so the same cursor is not handed to c again.
        Cursor cursor = ((BaseCursorAdapter) adapter).cursor;
        Object obj = filterResults.values;
        // A null result leaves the adapter's current cursor in place, and only a different cursor
        // is passed on.
        if (obj != null && obj != cursor) {
            ((SuggestionsAdapter) adapter).c((Cursor) obj);
        }
    }
}
