package com.velvonex.muban3.bean;

/**
 * One row of the fish introduction: a picture and its text.
 */
public class IntroduceBean {
    private String pic;
    private String content;

    public IntroduceBean(String pic, String content) {
        this.pic = pic;
        this.content = content;
    }

    public String getPic() {
        return pic;
    }

    public String getContent() {
        return content;
    }
}
