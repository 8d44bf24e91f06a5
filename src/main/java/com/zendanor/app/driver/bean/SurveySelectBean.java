package com.zendanor.app.driver.bean;

/**
 * A check item offered for choice on the survey screens. type tells which list it belongs to;
 * singlerSelect marks a list where only one item may be chosen.
 */
public class SurveySelectBean {

    private String id;
    private String name;
    private String content;
    private int type;
    private boolean select;
    private boolean singlerSelect;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public boolean isSinglerSelect() {
        return singlerSelect;
    }

    public void setSinglerSelect(boolean singlerSelect) {
        this.singlerSelect = singlerSelect;
    }
}
