/*
 * A reply shape with public code and msg fields and an obj that holds only privContent. obj stays
 * null until it is assigned.
 */
package com.zenvafen.translation.qten.entity;

public class PolicyModel {
    public final static int SUCCESSCODE = 200;//成功
    public final static int USEREXISTCODE = 1;
    public final static int ERRORCODE = 0;
    public int code;
    public String msg;
    public Obj obj;

    public static class Obj {
        public String privContent;
    }
}
