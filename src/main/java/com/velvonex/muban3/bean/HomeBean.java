package com.velvonex.muban3.bean;

/**
 * A fish of the home list (id, name as content, pic) or one of its detail rows (pic, content).
 */
public class HomeBean {
    private String id;
    private String content;
    private String pic;

    public HomeBean(String pic, String content) {
        this.pic = pic;
        this.content = content;
    }

    public HomeBean(String id, String content, String pic) {
        this.id = id;
        this.content = content;
        this.pic = pic;
    }

    public String getId() {
        return id;
    }

    public String getContent() {
        return content;
    }

    public String getPic() {
        return pic;
    }
}
