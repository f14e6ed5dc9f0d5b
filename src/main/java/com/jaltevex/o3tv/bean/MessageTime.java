/*
 * Pairs an integer margin with a current-time string. No logic ties the two together.
 */
package com.jaltevex.o3tv.bean;

public class MessageTime {
    public int margin;
    public String currentTime;
}
