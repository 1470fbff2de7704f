/*
 * Holds a server reply made of a code, a message, a string-to-string map and two int flags, all
 * filled through setters and read back through getters.
 */
package com.zenvafen.translation.qten.entity;

import java.util.Map;

public class AdConfigModel {
    /**
     * These constants name values for code, but setCode does not check them, so code can hold any
     * int.
     */
    public final static int SUCCESSCODE = 200;//成功
    public final static int USEREXISTCODE = 1;//用户已存在
    public final static int ERRORCODE = 0;
    private int code;
    private String msg;
    /**
     * obj stays null until setObj is called, and getObj hands back that same map rather than a
     * copy.
     */
    private Map<String,String> obj;
    private int closeAd;
    private int vacation;

    public int getCloseAd() {
        return closeAd;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public Map<String, String> getObj() {
        return obj;
    }

    public int getVacation() {
        return vacation;
    }

    public void setCloseAd(int closeAd) {
        this.closeAd = closeAd;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setObj(Map<String, String> obj) {
        this.obj = obj;
    }

    public void setVacation(int vacation) {
        this.vacation = vacation;
    }
}
