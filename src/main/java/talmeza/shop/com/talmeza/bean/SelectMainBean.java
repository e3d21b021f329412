/*
 * Holds a medicine category's id, image path and title as strings set from the backend's answer,
 * with a getter and setter for each.
 */
package talmeza.shop.com.talmeza.bean;

/**
 * A medicine category of the medicine tab's grid.
 */
public class SelectMainBean {
    private String id;
    private String imagePath;
    private String title;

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

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }
}
