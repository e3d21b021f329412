package talmeza.shop.com.talmeza.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * The backend sends images and tags as one comma-separated string; the screens read lists.
 */
final class CommaList {
    /**
     * The folder that the list rows load their images from.
     */
    private static final String UPLOAD = "http://203.0.113.10:55/upload/";

    static List<String> split(String value) {
        List<String> items = new ArrayList<>();
        if (value != null) {
            for (String item : value.split(",")) {
                if (!item.trim().isEmpty()) {
                    items.add(item.trim());
                }
            }
        }
        return items;
    }

    static List<String> uploadUrls(String names) {
        List<String> urls = new ArrayList<>();
        for (String name : split(names)) {
            urls.add(UPLOAD + name);
        }
        return urls;
    }
}
