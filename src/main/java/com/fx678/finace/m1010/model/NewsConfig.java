/*
 * Holds one news column setting as read from a newsconfig row: its row id, type key, display name,
 * whether it is checked and its stored position. NewsDao fills all five fields but writes back
 * only the type, name and checked state, taking the position from list order.
 */
package com.fx678.finace.m1010.model;

/**
 * Description:新闻栏目设置
 */
public class NewsConfig {
    public int id;
    public String newsType;
    public String name;
    public boolean checked;//是否选择
    public int position;//栏目位置

    public String getNewsType() {
        return newsType;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setNewsType(String newsType) {
        this.newsType = newsType;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public String getName() {
        return name;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isChecked() {
        return checked;
    }

    @Override
    public String toString() {
        return "NewsConfig{" +
                "id=" + id +
                ", news_type='" + newsType + '\'' +
                ", news_name='" + name + '\'' +
                ", isChecked=" + checked +
                ", position=" + position +
                '}';
    }
}
