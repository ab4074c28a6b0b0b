package com.brivezo.cias.cms.theater.common.widget;

import com.brivezo.cias.cms.theater.common.datamodel.Cinema;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Filters cinemas by name: a cinema matches when its name holds the typed text (case and the
 * text's outer spaces ignored).
 */
public abstract class CinemaFilter extends Filter<Cinema> {

    @Override
    protected List<Cinema> performNoEmptyFiltering(CharSequence constraint) {
        List<Cinema> original = getOriginalData();
        List<Cinema> result = new ArrayList<>();
        if (original == null) {
            return result;
        }
        String word = constraint.toString().trim().toLowerCase(Locale.getDefault());
        if (word.isEmpty()) {
            result.addAll(original);
            return result;
        }
        for (Cinema cinema : original) {
            String name = cinema == null ? null : cinema.getCinemaName();
            if (name != null && name.toLowerCase(Locale.getDefault()).contains(word)) {
                result.add(cinema);
            }
        }
        return result;
    }
}
