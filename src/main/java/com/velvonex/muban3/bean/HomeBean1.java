package com.velvonex.muban3.bean;

/**
 * A recipe found by the search: its id, name and picture.
 */
public class HomeBean1 {
    private int id;
    private String name;
    private String pic;

    public HomeBean1(int id, String name, String pic) {
        this.id = id;
        this.name = name;
        this.pic = pic;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPic() {
        return pic;
    }
}
