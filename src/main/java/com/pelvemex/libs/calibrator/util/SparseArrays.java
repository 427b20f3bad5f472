/*
 * Returns the value for an exact key if present. Otherwise it binary-searches the sorted keys and
 * returns the value at the last key visited.
 */
package com.pelvemex.libs.calibrator.util;

import android.util.SparseArray;

public class SparseArrays {
    public static <T> T getNearest(SparseArray<T> array, int key) {
        T result = array.get(key);
        if (result != null) return result;

        int low     = 0;
        int high    = array.size() - 1;
        int mid     = 0;
        while (low <= high) {
            int index = (low + high) / 2;
            mid       = array.keyAt(index);

            if (key <= mid) {
                high = index - 1;
            } else {
                low = index + 1;
            }
        }
        // On an empty array mid stays 0, so this returns the entry for key 0, if there is one.
        return array.get(mid);
    }
}
