/*
 * Carries a date and time as six int parts, plus a formatted string that is independent of the
 * numbers and is set only through setTime.
 */
package com.jaltevex.o3tv.bean;

public class CurrentTime {
    public int intYear; //年
    public  int intMonth; //月
    public int  intDay; //日
    public  int intHour; //时
    public int intMinute; //分
    public  int intSecond; //秒
    public String time;
    /**
     * Stores the parts as given with no range check, so a month of 13 is kept as is.
     */
    public CurrentTime(int y, int m, int d, int hour, int min, int sec){
        intYear = y;
        intMonth = m;
        intDay = d;
        intHour = hour;
        intMinute = min;
        intSecond = sec;
    }
    /**
     * All six parts start at zero, and time stays null until setTime is called.
     */
    public CurrentTime(){
        intYear = 0;
        intMonth = 0;
        intDay = 0;
        intHour = 0;
        intMinute = 0;
        intSecond = 0;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
