/*
 * Holds one news entry as a mutable value object: an int image plus title, description and date
 * strings, set together by the constructor and replaced one at a time by the setters, with no
 * checks or formatting.
 */
package com.ralvodor.icdl_quiz.Models;

public class News {
/**
 * Stored exactly as passed; nothing here gives it a range or meaning.
 */
int image;
String titleNews, descrptionNews,dateNews;

    /**
     * Null strings are accepted and kept as given.
     */
    public News(int image, String titleNews, String descrptionNews, String dateNews) {
        this.image = image;
        this.titleNews = titleNews;
        this.descrptionNews = descrptionNews;
        this.dateNews = dateNews;
    }

    public int getImage() {
        return image;
    }

    public void setImage(int image) {
        this.image = image;
    }

    public String getTitleNews() {
        return titleNews;
    }

    public void setTitleNews(String titleNews) {
        this.titleNews = titleNews;
    }

    public String getDescrptionNews() {
        return descrptionNews;
    }

    public void setDescrptionNews(String descrptionNews) {
        this.descrptionNews = descrptionNews;
    }

    public String getDateNews() {
        return dateNews;
    }

    public void setDateNews(String dateNews) {
        this.dateNews = dateNews;
    }
}
