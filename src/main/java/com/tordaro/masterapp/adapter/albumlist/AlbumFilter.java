/*
 * Filters a fixed source list of albums by a case-insensitive substring match on the name, on the
 * filter's worker thread, and hands the resulting list to the adapter, which then redraws.
 */
package com.tordaro.masterapp.adapter.albumlist;

import android.widget.Filter;

import com.tordaro.masterapp.model.Album;

import java.util.ArrayList;
import java.util.List;

/**
 * Search of the album grid: keeps the albums whose name contains the typed text, ignoring case;
 * empty text shows them all again.
 */
public class AlbumFilter extends Filter {

    /**
     * The full list that every query starts from; only the adapter's albumList is replaced, so
     * filtering never narrows this source.
     */
    private final List<Album> filterList;
    private final AlbumsAdapter adapter;

    public AlbumFilter(List<Album> filterList, AlbumsAdapter adapter) {
        this.filterList = filterList;
        this.adapter = adapter;
    }

    @Override
    protected FilterResults performFiltering(CharSequence constraint) {
        FilterResults results = new FilterResults();
        List<Album> filtered = new ArrayList<Album>();
        // Trims and lower-cases the query; a null or blank constraint becomes empty and matches
        // every album. For example "  Rock " finds "Classic ROCK".
        String query = constraint == null ? "" : constraint.toString().trim().toLowerCase();
        for (Album album : filterList) {
            if (query.isEmpty() || album.getName().toLowerCase().contains(query)) {
                filtered.add(album);
            }
        }
        results.count = filtered.size();
        results.values = filtered;
        return results;
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void publishResults(CharSequence constraint, FilterResults results) {
        // Swaps the adapter's list reference for the filtered list rather than copying into it.
        adapter.albumList = (List<Album>) results.values;
        adapter.notifyDataSetChanged();
    }
}
