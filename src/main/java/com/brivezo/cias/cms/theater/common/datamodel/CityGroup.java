/*
 * Pairs a group label with its list of cities and can sort that list in place by pinyin.
 */
package com.brivezo.cias.cms.theater.common.datamodel;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class CityGroup {
	private final String group;
	private final List<City> cities;
	
	public CityGroup(String group, List<City> cities) {
		super();
		this.group = group;
		this.cities = cities;
	}
	public String getGroup() {
		// Upper-cased in the default locale on every call; the stored label keeps its original
		// case.
		return group.toUpperCase();
	}
	public List<City> getCitys() {
		return cities;
	}
	
	public void sortCitys() {
		Comparator<City> comparator = new Comparator<City>() {
            @Override
            public int compare(City lhs, City rhs) {
                return lhs.getPinyin().compareTo(rhs.getPinyin());
            }
        };
        Collections.sort(getCitys(), comparator);
	}
}
