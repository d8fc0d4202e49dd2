/*
 * Holds one newsconfig row: the channel type code, its display name, whether it is checked, and
 * its position. The fields are public and can also be set through setters, but only the type and
 * the name have getters. toString prints every field.
 */
package com.fx678.finace.m1012.model;

public class NewsConfig {

    public int id;
    public String news_type;
    public String news_name;
    /**
     * Maps to the table's integer _ischecked column, which the seed sets to 1 for every channel.
     */
    public boolean isChecked;
    public int position;

    public String getNewsType() {
        return news_type;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setNewsType(String news_type) {
        this.news_type = news_type;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public String getNewsName() {
        return news_name;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setNewsName(String news_name) {
        this.news_name = news_name;
    }

    @Override
    public String toString() {
        return "NewsConfig{" +
                "id=" + id +
                ", news_type='" + news_type + '\'' +
                ", news_name='" + news_name + '\'' +
                ", isChecked=" + isChecked +
                ", position=" + position +
                '}';
    }
}
