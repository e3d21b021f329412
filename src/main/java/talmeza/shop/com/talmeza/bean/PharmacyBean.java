/*
 * Holds a map business's fields as strings. getLat and getLng each parse the single latlng string,
 * so latlng must be set before either is called.
 */
package talmeza.shop.com.talmeza.bean;

/**
 * A business on the map.
 */
public class PharmacyBean {
    private String id;
    private String name;
    private String address;
    private String phone;
    private String latlng;
    private String b_type;
    private String url;
    private String imageUrl;

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getAddress() {
        return address;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getPhone() {
        return phone;
    }

    public void setLatlng(String latlng) {
        this.latlng = latlng;
    }

    public void setB_type(String b_type) {
        this.b_type = b_type;
    }

    public String getB_type() {
        return b_type;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    /**
     * Latitude, the part of latlng ("lat,lng") before the comma.
     */
    public double getLat() {
        // Only the first two comma parts are read, and any further parts are ignored.
        return Double.parseDouble(latlng.split(",")[0].trim());
    }

    /**
     * Longitude is the trimmed part after the first comma, so "22.5, 114.0" gives 114.0. A value
     * with no comma throws ArrayIndexOutOfBoundsException, a null latlng throws
     * NullPointerException, and non-numeric text throws NumberFormatException.
     */
    public double getLng() {
        return Double.parseDouble(latlng.split(",")[1].trim());
    }
}
