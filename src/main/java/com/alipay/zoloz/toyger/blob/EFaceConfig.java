/*
 * Serves configuration maps from a static list in turn: each get advances a shared cursor,
 * wrapping to the start past the end, and returns null while the list is empty.
 */
package com.alipay.zoloz.toyger.blob;

import java.util.ArrayList;
import java.util.Map;

public class EFaceConfig {
    private static ArrayList<Map<String, String>> list = new ArrayList<>();
    private static int index = -1;

    public static Map<String, String> get() {
        int size = list.size();
        Map<String, String> config = null;
        if (size > 0) {
            index++;
            if (index >= size)
                index = 0;
            config = list.get(index);
        }
        return config;
    }

    public static void set(ArrayList<Map<String, String>> list) {
        EFaceConfig.list = list;
    }

}
