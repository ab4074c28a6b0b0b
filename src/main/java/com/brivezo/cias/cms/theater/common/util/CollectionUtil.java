/*
 * Null-tolerant helpers over collections, lists and arrays. A null collection counts as size 0,
 * and lookups, merges and sorts return null, false or an input list instead of throwing.
 */
package com.brivezo.cias.cms.theater.common.util;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public final class CollectionUtil {
	/**
	 * 获取集合的实际大小
	 */
	public static int size(Collection<?> d) {
		if (d == null) return 0;
		return d.size();
	}
	
	/**
	 * 集合判空
	 */
	public static boolean isEmpty(Collection<?> data) {
		return size(data) == 0;
	}
	
	/**
	 * 将新数据添加到集合中
	 */
	public static <T> boolean addAll(Collection<T> data, Collection<T> newData) {
		return data != null && newData != null && data.addAll(newData);
	}
	/**
	 * 添加数据，忽略现有数据
	 */
	public static <T> Collection<T> addAllIgnoreContains(Collection<T> dst, Collection<T> src){
		// Appends, in src order, the src elements that dst does not already contain by equals. dst
		// is not updated during the scan, so duplicates within src are all kept, e.g. dst [a] and
		// src [b, b] give [a, b, b].
		if(dst == null) {
			return null;
		}
		List<T> newData = new ArrayList<T>();
		if(!isEmpty(src)) {
			for(T data : src) {
				if(!dst.contains(data)) {
					newData.add(data);
				}
			}
		}
		addAll(dst, newData);
		return dst;
	}
	
	/**
	 * 移除重复数据
	 */
	public static <T> List<T> removeRepeatData(List<T> dst, List<T> src) {
		// Returns src itself when either list is null or dst is empty; otherwise returns a new
		// list of the src elements not found in dst.
		if(dst == null || src == null) {
			return src;
		}
		List<T> newData = new ArrayList<>();
		if(!isEmpty(dst)) {
			for(T data : src) {
				if(!dst.contains(data)) {
					newData.add(data);
				}
			}
		} else {
			return src;
		}
		return newData;
	}
	
	
	/**
	 * 对集合进行排序
	 */
	public static <T> boolean sort(List<T> data, Comparator<? super T> comparator) {
		// Sorts in place; a null comparator means natural ordering, as in Collections.sort.
		if (data == null) {
			return false;
		}
		Collections.sort(data, comparator);
		return true;
	}
	
	/**
	 * 获取list的元素
	 */
	public static <T> T get(List<T> data, int index) {
		if (data == null) {
			return null;
		}
		// An out-of-range index also gives null, so a null result cannot tell a bad index from a
		// stored null.
		if (index < 0 || index >= size(data)) {
			return null;
		}
		return data.get(index);
	}
	
	/**
	 * 获取数组的元素
	 */
	public static <T> T get(T[] array, int index) {
		if (array == null) {
			return null;
		}
		if (index < 0
				|| index >= array.length) {
			return null;
		}
		return array[index];
	}
}
