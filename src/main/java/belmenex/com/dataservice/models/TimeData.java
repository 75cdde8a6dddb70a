/*
 * Holds date and time parts as separate ints, plus a seance number.
 */
package belmenex.com.dataservice.models;

public class TimeData {
    
    /**
     * No field is validated or normalized: a month of 13 or a minute of 75 is stored and returned
     * as given. A new instance reads 0 for every part.
     */
    int year;
    int month;
    int day;
    int hour;
    int minute;
    int second;
    /**
     * seance is independent of the time fields, so setting the hour does not change it.
     */
    int seance;

    public int getDay() {
        return day;
    }

    public int getHour() {
        return hour;
    }

    public int getMinute() {
        return minute;
    }

    public int getMonth() {
        return month;
    }

    public int getSeance() {
        return seance;
    }

    public int getSecond() {
        return second;
    }

    public int getYear() {
        return year;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public void setHour(int hour) {
        this.hour = hour;
    }

    public void setMinute(int minute) {
        this.minute = minute;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public void setSeance(int seance) {
        this.seance = seance;
    }

    public void setSecond(int second) {
        this.second = second;
    }

    public void setYear(int year) {
        this.year = year;
    }


    
    
}
