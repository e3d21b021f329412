/*
 * Holds an expert's fields as strings set from the backend's answer. getPics turns the
 * comma-separated image names into full upload urls, and getExpertType splits the comma-separated
 * types into a tag list. Both are recomputed from the stored string on each call.
 */
package talmeza.shop.com.talmeza.bean;

import java.util.List;

/**
 * An expert, from a list row or from its details.
 */
public class ExpertBean {
    private String id;
    private String headIcon;
    private String major;
    private String name;
    private String office;
    private String introduces;
    private String pics;
    private String title;
    private String expertType;
    private String expertProfessional;

    public void setId(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public void setHeadIcon(String headIcon) {
        this.headIcon = headIcon;
    }

    public String getHeadIcon() {
        return headIcon;
    }

    public void setMajor(String major) {
        this.major = major;
    }

    public String getMajor() {
        return major;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setOffice(String office) {
        this.office = office;
    }

    public String getOffice() {
        return office;
    }

    public void setIntroduces(String introduces) {
        this.introduces = introduces;
    }

    public String getIntroduces() {
        return introduces;
    }

    public void setPics(String pics) {
        this.pics = pics;
    }

    /**
     * Each name is trimmed and empty entries are dropped, so "x.png,,y.png" gives two urls and a
     * null pics gives none.
     */
    public List<String> getPics() {
        return CommaList.uploadUrls(pics);
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public void setExpertType(String expertType) {
        this.expertType = expertType;
    }

    /**
     * "高血压,冠心病" gives the two tags 高血压 and 冠心病; a null or blank value gives an empty list.
     */
    public List<String> getExpertType() {
        return CommaList.split(expertType);
    }

    public void setExpertProfessional(String expertProfessional) {
        this.expertProfessional = expertProfessional;
    }

    public String getExpertProfessional() {
        return expertProfessional;
    }
}
