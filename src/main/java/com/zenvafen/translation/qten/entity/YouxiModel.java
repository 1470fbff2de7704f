/*
 * A LitePal entity with nine public string fields, one per column. score is also stored as text,
 * not as a number.
 */
package com.zenvafen.translation.qten.entity;

import org.litepal.crud.LitePalSupport;

public class YouxiModel extends LitePalSupport {
    public String sysId ;
    public String huamian ;
    public String yunyingshang ;
    public String renqi ;
    public String title ;
    public String image ;
    public String type ;
    public String biaoqian ;
    public String score ;
}
