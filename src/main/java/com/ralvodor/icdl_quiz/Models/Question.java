/*
 * Carries one quiz question from the database to the quiz screens and into saved instance state.
 * It is Parcelable so that a shuffled question list survives activity recreation. Values are set
 * once in the constructor and afterwards only read through getters.
 */
package com.ralvodor.icdl_quiz.Models;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One quiz question with three options; answerNr is the 1-based number of the right option and
 * difficulty the topic key it belongs to.
 */
public class Question implements Parcelable {
    private String question, option1, option2, option3, difficulty;
    private int answerNr;

    public Question(String question, String option1, String option2, String option3, int answerNr, String difficulty) {
        this.question = question;
        this.option1 = option1;
        this.option2 = option2;
        this.option3 = option3;
        this.answerNr = answerNr;
        this.difficulty = difficulty;
    }

    /**
     * Reads the fields back in the order writeToParcel writes them. Java evaluates arguments left
     * to right, so question, the three options, answerNr and difficulty line up; reordering either
     * side would silently mix up the fields.
     */
    protected Question(Parcel in) {
        this(in.readString(), in.readString(), in.readString(), in.readString(), in.readInt(), in.readString());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(question);
        dest.writeString(option1);
        dest.writeString(option2);
        dest.writeString(option3);
        dest.writeInt(answerNr);
        dest.writeString(difficulty);
    }

    /**
     * Returns 0 because the parcel holds only strings and an int, with no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Parcelable requires this factory; getParcelableArrayList in the quiz screen uses it to
     * rebuild each saved question.
     */
    public static final Creator<Question> CREATOR = new Creator<Question>() {
        @Override
        public Question createFromParcel(Parcel in) {
            return new Question(in);
        }

        @Override
        public Question[] newArray(int size) {
            return new Question[size];
        }
    };

    public String getQuestion() {
        return question;
    }

    public String getOption1() {
        return option1;
    }

    public String getOption2() {
        return option2;
    }

    public String getOption3() {
        return option3;
    }

    public int getAnswerNr() {
        return answerNr;
    }
}
