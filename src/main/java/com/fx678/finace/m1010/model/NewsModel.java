/*
 * Holds one news item as stored in the kept-news table: id, title, time, image and the column it
 * belongs to. NewsDao reads and writes those five fields. readState is neither stored nor loaded
 * there, so it stays 0 on items read from the table.
 */
package com.fx678.finace.m1010.model;

/**
 * Description:新闻
 */
public class NewsModel {

    private String newsId;

    private String title;

    private String time;

    private String image;

    private String column;//所在新闻栏

    private int readState;//阅读状态

    public int getReadState() {
        return readState;
    }

    public void setReadState(int readState) {
        this.readState = readState;
    }

    public void setNewsId(String newsId) {
        this.newsId = newsId;
    }

    /**
     * The id is the key for deleteKeptNews and must be unique among kept items, since NewsID is
     * UNIQUE.
     */
    public String getNewsId() {
        return newsId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getTime() {
        return time;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getImage() {
        return image;
    }

    public void setColumn(String column) {
        this.column = column;
    }

    public String getColumn() {
        return column;
    }

    @Override
    public String toString() {
        return "NewsModel{" +
                "news_id='" + newsId + '\'' +
                ", news_title='" + title + '\'' +
                ", news_time='" + time + '\'' +
                ", news_image='" + image + '\'' +
                ", news_column='" + column + '\'' +
                ", readstate=" + readState +
                '}';
    }
}
