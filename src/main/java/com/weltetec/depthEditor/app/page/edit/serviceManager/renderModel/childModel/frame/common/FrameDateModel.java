/*
 * Holds a date and time as six plain int fields. The no-argument constructor reads all six from
 * one Calendar snapshot in the default time zone. The copy constructor and copyValueFrom copy them
 * from another model, and isTheSameAsAno compares them. The setters only store their values, so
 * the caller keeps the fields consistent.
 */
package com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.frame.common;

import java.util.Calendar;

/**
 * The date and time a frame shows, in Calendar's fields (month from 0). A new model holds the
 * moment it was made; the photo's EXIF date replaces it when there is one.
 */
public class FrameDateModel {
    private int year;
    private int month;
    private int dayOfMonth;
    private int hourOfDay;
    private int minute;
    private int second;

    /**
     * One Calendar instance is read for all six fields, so they describe the same instant; taken
     * at 09:15:30 on 3 March, month is 2.
     */
    public FrameDateModel() {
        Calendar now = Calendar.getInstance();
        year = now.get(Calendar.YEAR);
        month = now.get(Calendar.MONTH);
        dayOfMonth = now.get(Calendar.DAY_OF_MONTH);
        hourOfDay = now.get(Calendar.HOUR_OF_DAY);
        minute = now.get(Calendar.MINUTE);
        second = now.get(Calendar.SECOND);
    }

    public FrameDateModel(FrameDateModel other) {
        copyValueFrom(other);
    }

    /**
     * Copies field by field; a null other throws NullPointerException.
     */
    public void copyValueFrom(FrameDateModel other) {
        year = other.year;
        month = other.month;
        dayOfMonth = other.dayOfMonth;
        hourOfDay = other.hourOfDay;
        minute = other.minute;
        second = other.second;
    }

    /**
     * True only when all six fields match, so two dates one second apart differ.
     */
    public boolean isTheSameAsAno(FrameDateModel other) {
        return year == other.year && month == other.month && dayOfMonth == other.dayOfMonth
                && hourOfDay == other.hourOfDay && minute == other.minute && second == other.second;
    }

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public int getMonth() {
        return month;
    }

    /**
     * No range check: a month of 12 is stored as given.
     */
    public void setMonth(int month) {
        this.month = month;
    }

    public int getDayOfMonth() {
        return dayOfMonth;
    }

    public void setDayOfMonth(int dayOfMonth) {
        this.dayOfMonth = dayOfMonth;
    }

    public int getHourOfDay() {
        return hourOfDay;
    }

    public void setHourOfDay(int hourOfDay) {
        this.hourOfDay = hourOfDay;
    }

    public int getMinute() {
        return minute;
    }

    public void setMinute(int minute) {
        this.minute = minute;
    }

    public int getSecond() {
        return second;
    }

    public void setSecond(int second) {
        this.second = second;
    }
}
