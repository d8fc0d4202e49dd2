/*
 * Carries one article's id, title, time, image, column and read state. All fields are private and
 * are reached only through the matching getters and setters. NewsDetailFragment fills one from its
 * arguments for the article it shows.
 */
package com.fx678.finace.m1012.model;

public class NewsModel {

    private String news_id;
    private String news_title;
    private String news_time;
    private String news_image;
    private String news_column;
    /**
     * This is a plain int that stays 0 until setReadState is called; nothing here limits its
     * range.
     */
    private int readstate;

    public int getReadState() {
        return readstate;
    }

    public void setReadState(int readState) {
        this.readstate = readState;
    }

    public void setNewsId(String news_id) {
        this.news_id = news_id;
    }

    public String getNewsId() {
        return news_id;
    }

    public void setNewsTitle(String news_title) {
        this.news_title = news_title;
    }

    public String getNewsTitle() {
        return news_title;
    }

    public void setNewsTime(String news_time) {
        this.news_time = news_time;
    }

    public String getNewsTime() {
        return news_time;
    }

    public void setNewsImage(String news_image) {
        this.news_image = news_image;
    }

    public String getNewsImage() {
        return news_image;
    }

    /**
     * NewsDetailFragment never calls this, so its model's column stays null even though the column
     * is used to build the URL.
     */
    public void setNewsColumn(String news_column) {
        this.news_column = news_column;
    }

    public String getNewsColumn() {
        return news_column;
    }

    @Override
    public String toString() {
        return "NewsModel{" +
                "news_id='" + news_id + '\'' +
                ", news_title='" + news_title + '\'' +
                ", news_time='" + news_time + '\'' +
                ", news_image='" + news_image + '\'' +
                ", news_column='" + news_column + '\'' +
                ", readstate=" + readstate +
                '}';
    }
}
