/*
 * Null-tolerant collection helpers: a null collection counts as size 0, and the getters return
 * null instead of throwing.
 */
package com.brivezo.cias.core.utils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public final class CollectionUtil {

    public static int size(Collection<?> list) {
        return list == null ? 0 : list.size();
    }

    public static boolean isEmpty(Collection<?> list) {
        return size(list) == 0;
    }

    /**
     * 将col2集合中的数据全部重复添加到col1集合中
     */
    public static <T> boolean addAll(Collection<T> col1, Collection<T> col2) {
        // False when either collection is null; otherwise true only if col1 changed.
        return col1 != null && col2 != null && col1.addAll(col2);
    }

    /**
     * 集合重复数据处理
     */
    public static <T> Collection<T> addAllIgnoreContains(Collection<T> col1, Collection<T> col2) {
        // Mutates and returns col1, adding the col2 items it lacks; duplicates inside col2 are all
        // kept, e.g. col1 [a] and col2 [a, b, b] give [a, b, b].
        if (col1 == null) {
            return null;
        }
        List<T> temp = new ArrayList<>();
        if (!isEmpty(col2)) {
            for (T t : col2) {
                if (!col1.contains(t)) {
                    temp.add(t);
                }
            }
        }
        addAll(col1, temp);
        return col1;
    }

    /**
     * 剔除加载集合list2中没有加重复的数据
     */
    public static <T> List<T> removeRepeatData(List<T> col1, List<T> col2) {
        // Returns a new list of the col2 items absent from col1, e.g. [1, 2] and [2, 3] give [3];
        // when col1 is null or empty, or col2 is null, col2 itself is returned.
        if (col1 == null || col2 == null) {
            return col2;
        }
        List<T> temp = new ArrayList<>();
        if (!isEmpty(col1)) {
            for (T t : col2) {
                if (!col1.contains(t)) {
                    temp.add(t);
                }
            }
        } else {
            return col2;
        }
        return temp;
    }

    public static <T> boolean sort(List<T> list, Comparator<? super T> comparator) {
        boolean success = true;
        if (list == null) {
            success = false;
        } else {
            Collections.sort(list, comparator);
        }
        return success;
    }

    public static <T> T get(List<T> list, int index) {
        if (list == null) {
            return null;
        }
        // An index of -1 or of size yields null, which looks the same as a stored null element.
        if (index >= 0 && index < size(list)) {
            return list.get(index);
        }
        return null;
    }

    public static <T> T get(T[] list, int index) {
        if (list == null) {
            return null;
        }
        if (index >= 0 && index < list.length) {
            return list[index];
        }
        return null;
    }
}
