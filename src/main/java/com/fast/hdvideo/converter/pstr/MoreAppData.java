package com.fast.hdvideo.converter.pstr;

/**
 * One app of the more-apps feed: its logo's path on the server and the link it opens.
 */
public class MoreAppData {
    private String logo;
    /**
     * Opened as the data of an ACTION_VIEW intent when the app is tapped.
     */
    private String link;

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }
}
