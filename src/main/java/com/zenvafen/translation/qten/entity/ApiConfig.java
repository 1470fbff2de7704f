/*
 * Holds a server root that ends in a slash and two relative endpoint paths that have no leading
 * slash.
 */
package com.zenvafen.translation.qten.entity;

public class ApiConfig {

    public final static String baseUrl="http://203.0.113.10/m/";

    public final static String queryConfigByKey="api/queryConfigByKey";

    public final static String getPolicyInfo = "api/getPolicyInfo";
}
