/*
 * Carries one row of a recipe's detail screen in one of three shapes. A row built by one
 * constructor leaves the other shapes' fields null (type 0), so a caller must read only the
 * getters of the shape it built.
 */
package com.velvonex.muban3.bean;

/**
 * One row of a recipe's detail: the summary, a material or a process step, each built by its own
 * constructor.
 */
public class HomeBean2 {
    private String name;
    private String peoplenum;
    private String preparetime;
    private String content;
    private String tag;
    private String mname;
    private int type;
    private String amount;
    private String pcontent;
    private String pic;

    /**
     * Summary shape: all five texts of the recipe's first row; mname, amount, pcontent and pic
     * stay null.
     */
    public HomeBean2(String name, String peoplenum, String preparetime, String content, String tag) {
        this.name = name;
        this.peoplenum = peoplenum;
        this.preparetime = preparetime;
        this.content = content;
        this.tag = tag;
    }

    public HomeBean2(String mname, int type, String amount) {
        this.mname = mname;
        this.type = type;
        this.amount = amount;
    }

    /**
     * Step shape: the step text and its picture; getName() and getMname() return null for it.
     */
    public HomeBean2(String pcontent, String pic) {
        this.pcontent = pcontent;
        this.pic = pic;
    }

    public String getName() {
        return name;
    }

    public String getPeoplenum() {
        return peoplenum;
    }

    public String getPreparetime() {
        return preparetime;
    }

    public String getContent() {
        return content;
    }

    public String getTag() {
        return tag;
    }

    public String getMname() {
        return mname;
    }

    public String getAmount() {
        return amount;
    }

    public String getPcontent() {
        return pcontent;
    }

    public String getPic() {
        return pic;
    }
}
