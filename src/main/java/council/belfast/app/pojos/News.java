/*
 * Carries the four text fields of one feed item behind plain getters and setters. Nothing parses
 * or checks them, so date stays the raw text and any conversion to a time is left to whoever calls
 * getDate.
 */
package council.belfast.app.pojos;

import java.io.Serializable;

/**
 * One item of a news feed as NewsXmlHandler reads it. date holds the item's pubDate text as the
 * feed gives it (RFC 822, for example "Tue, 10 Jun 2014 09:30:00 +0100"); every field is null
 * until set.
 */
public class News implements Serializable {

    private String title;
    private String link;
    private String description;
    /**
     * A string and not a date type, so comparing or sorting two values compares their text, not
     * the moments they name.
     */
    private String date;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }
}
