/*
 * Holds an item's fields as strings under nursing-prefixed names. getPics maps the comma-separated
 * image names to upload urls, and getNursingType splits the comma-separated types into tags. Each
 * list is computed afresh from the stored string on every call.
 */
package talmeza.shop.com.talmeza.bean;

import java.util.List;

/**
 * A nursing, hospital or courier item, from a list row or from its details.
 */
public class NursingBean {
    private String nursingId;
    private String nursingIcon;
    private String nursingName;
    private String nursingIntroduces;
    private String pics;
    private String nursingType;
    private String nursingContent;
    private String nursingPrice;
    private String nusingTypeName;

    public void setNursingId(String nursingId) {
        this.nursingId = nursingId;
    }

    public String getNursingId() {
        return nursingId;
    }

    public void setNursingIcon(String nursingIcon) {
        this.nursingIcon = nursingIcon;
    }

    public String getNursingIcon() {
        return nursingIcon;
    }

    public void setNursingName(String nursingName) {
        this.nursingName = nursingName;
    }

    public String getNursingName() {
        return nursingName;
    }

    public void setNursingIntroduces(String nursingIntroduces) {
        this.nursingIntroduces = nursingIntroduces;
    }

    public String getNursingIntroduces() {
        return nursingIntroduces;
    }

    public void setPics(String pics) {
        this.pics = pics;
    }

    /**
     * Names are trimmed and blank entries skipped, so " a.jpg ,b.jpg" yields two urls; a null
     * value yields an empty list.
     */
    public List<String> getPics() {
        return CommaList.uploadUrls(pics);
    }

    public void setNursingType(String nursingType) {
        this.nursingType = nursingType;
    }

    /**
     * "上门,无菌操作" gives the tags 上门 and 无菌操作, which the details screen lists as two cells; a null or
     * blank value gives none.
     */
    public List<String> getNursingType() {
        return CommaList.split(nursingType);
    }

    public void setNursingContent(String nursingContent) {
        this.nursingContent = nursingContent;
    }

    public String getNursingContent() {
        return nursingContent;
    }

    public void setNursingPrice(String nursingPrice) {
        this.nursingPrice = nursingPrice;
    }

    public String getNursingPrice() {
        return nursingPrice;
    }

    public void setNusingTypeName(String nusingTypeName) {
        this.nusingTypeName = nusingTypeName;
    }

    public String getNusingTypeName() {
        return nusingTypeName;
    }
}
