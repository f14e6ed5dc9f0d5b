/*
 * Pairs an integer status code with a message string.
 */
package com.jaltevex.o3tv.bean;

public class ResponseMsg {
    public int state; //状态code
    public String msg; //状态信息
    public ResponseMsg(int state, String msg){
        this.state = state;
        this.msg = msg;
    }
    /**
     * The one-argument form sets state to -1 and keeps the message.
     */
    public ResponseMsg(String msg){
        state = -1;
        this.msg = msg;
    }
}
