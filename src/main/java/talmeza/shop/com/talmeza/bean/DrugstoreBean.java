/*
 * Holds one drug's fields as strings set from the backend's answer. Two getters turn
 * comma-separated strings into lists: getPics prefixes each image name with the upload folder, and
 * getDrugClass yields the bare tags. Both are rebuilt from the stored string on each call.
 */
package talmeza.shop.com.talmeza.bean;

import java.util.List;

/**
 * A drug, from a list row or from its details; the price from details already ends in 元.
 */
public class DrugstoreBean {
    private String id;
    private String imagePath;
    private String name;
    private String description;
    private String price;
    private String factory;
    private String pics;
    private String norms;
    private String function;
    private String approval_number;
    private String drugClass;
    private String message;

    public void setId(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public String getImagePath() {
        return imagePath;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getDescription() {
        return description;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getPrice() {
        return price;
    }

    public void setFactory(String factory) {
        this.factory = factory;
    }

    public String getFactory() {
        return factory;
    }

    public void setPics(String pics) {
        this.pics = pics;
    }

    /**
     * Names are trimmed and blank entries dropped, so "a.jpg, ,b.jpg" gives two urls, the upload
     * folder plus a.jpg and plus b.jpg. A null pics gives an empty list.
     */
    public List<String> getPics() {
        return CommaList.uploadUrls(pics);
    }

    public void setNorms(String norms) {
        this.norms = norms;
    }

    public String getNorms() {
        return norms;
    }

    public void setFunction(String function) {
        this.function = function;
    }

    public String getFunction() {
        return function;
    }

    public void setApproval_number(String approval_number) {
        this.approval_number = approval_number;
    }

    public String getApproval_number() {
        return approval_number;
    }

    public void setDrugClass(String drugClass) {
        this.drugClass = drugClass;
    }

    /**
     * "OTC,中成药" gives the two tags OTC and 中成药, shown one per cell by the tag grid; a null or
     * blank value gives an empty list.
     */
    public List<String> getDrugClass() {
        return CommaList.split(drugClass);
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
