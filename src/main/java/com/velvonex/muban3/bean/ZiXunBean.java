package com.velvonex.muban3.bean;

/**
 * A recipe article of the list (id, title, pic) or one of its rows (content, pic), whose text
 * getTitle() returns.
 */
public class ZiXunBean {
    private String id;
    private String title;
    private String pic;

    public ZiXunBean(String content, String pic) {
        this.title = content;
        this.pic = pic;
    }

    public ZiXunBean(String id, String title, String pic) {
        this.id = id;
        this.title = title;
        this.pic = pic;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getPic() {
        return pic;
    }
}
