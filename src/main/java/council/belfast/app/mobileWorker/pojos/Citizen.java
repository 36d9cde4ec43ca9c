/*
 * Plain data holder with one getter and setter per field and no checks or conversions, so each
 * getter returns exactly what its setter was given. Every field but user_id is a String, including
 * the phone numbers and updated_on, so no number or date format is enforced here.
 */
package council.belfast.app.mobileWorker.pojos;

/**
 * One citizen record of the mobile-worker sync data; the fields match the columns of the Citizen
 * table.
 */
public class Citizen {
    /**
     * address is a single string; it is not split into lines or parts.
     */
    private String address;
    private String email;
    private String firstname;
    private String home_phone;
    private String lastname;
    private String mobile;
    private String title;
    /**
     * updated_on is stored as received, with no parsing.
     */
    private String updated_on;
    /**
     * An unset user_id reads as 0.
     */
    private int user_id;

    public String getAddress() {
        return address;
    }

    public String getEmail() {
        return email;
    }

    public String getFirstname() {
        return firstname;
    }

    public String getHome_phone() {
        return home_phone;
    }

    public String getLastname() {
        return lastname;
    }

    public String getMobile() {
        return mobile;
    }

    public String getTitle() {
        return title;
    }

    public String getUpdated_on() {
        return updated_on;
    }

    public int getUser_id() {
        return user_id;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setFirstname(String firstname) {
        this.firstname = firstname;
    }

    public void setHome_phone(String home_phone) {
        this.home_phone = home_phone;
    }

    public void setLastname(String lastname) {
        this.lastname = lastname;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUpdated_on(String updated_on) {
        this.updated_on = updated_on;
    }

    /**
     * The parameter is a primitive int, so a missing id cannot be stored as null.
     */
    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }
}
