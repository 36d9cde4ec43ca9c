/*
 * Plain holder for one entry shown in the friends list. It keeps an id, title, description,
 * address, phone and website as strings, each null until its setter runs. The removal listener
 * matches the id against the stored id string, and the list adapter displays the title. The owning
 * fragment is fixed at construction.
 */
package council.belfast.app.safetyapp;

public class SafetyItem {

    private String id;
    private String title;
    private String description;
    private String address;

    private String phone;

    private String website;

    /**
     * The only field that is set in the constructor and has no setter, so it cannot change after
     * creation.
     */
    final FriendsFragment owner;

    public SafetyItem(FriendsFragment owner) {
        this.owner = owner;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getWebsite() {
        return website;
    }

    public void setWebsite(String website) {
        this.website = website;
    }
}
