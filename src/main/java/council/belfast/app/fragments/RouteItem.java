/*
 * Holds one list row read from a report or task cursor: title, status, id, priority, ward,
 * location and coordinates, all kept as the strings the cursor returned. AutoRouteFragment fills
 * it through the setters and joins id, latitude and longitude into the selection value.
 */
package council.belfast.app.fragments;

class RouteItem {

    final AutoRouteFragment fragment;
    String title;
    String id;
    String status;
    String priority;
    String ward;
    String latitude;
    String longitude;
    String location;
    /**
     * note has a getter, but nothing in this class assigns it; the fields are package-private, so
     * code in the same package can set them directly.
     */
    String note;

    RouteItem(AutoRouteFragment fragment) {
        this.fragment = fragment;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getLatitude() {
        return this.latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return this.longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPriority() {
        return priority;
    }

    public void setPriority(String priority) {
        this.priority = priority;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getWard() {
        return this.ward;
    }

    public void setWard(String ward) {
        this.ward = ward;
    }

    public String getNote() {
        return this.note;
    }

}
