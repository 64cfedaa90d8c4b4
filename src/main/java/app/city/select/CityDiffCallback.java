package app.city.select;

import address.city.City;
import f.s.a.j_2;

import java.util.ArrayList;

import l.b0.d.m_2;

public final class CityDiffCallback extends j_2.f_2<City> {
    @Override
    public boolean a(City oldItem, City newItem) {
        m_2.e(oldItem, "oldItem");
        m_2.e(newItem, "newItem");
        return m_2.a(oldItem, newItem);
    }

    // Same city when the name and the number of children match.
    @Override
    public boolean b(City oldItem, City newItem) {
        m_2.e(oldItem, "oldItem");
        m_2.e(newItem, "newItem");
        // Children are compared only by count, so renaming a child still counts as the same city.
        if (m_2.a(oldItem.getName(), newItem.getName())) {
            ArrayList<City> oldChildList = oldItem.getChildList();
            Integer newSize = null;
            // A city without a child list gives a null size here, not 0.
            Integer oldSize = oldChildList != null ? Integer.valueOf(oldChildList.size()) : null;
            ArrayList<City> newChildList = newItem.getChildList();
            if (newChildList != null) {
                newSize = Integer.valueOf(newChildList.size());
            }
            if (m_2.a(oldSize, newSize)) {
                return true;
            }
        }
        return false;
    }
}
