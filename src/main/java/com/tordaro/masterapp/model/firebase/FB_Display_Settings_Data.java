package com.tordaro.masterapp.model.firebase;

/**
 * Bean that FirebaseDataService reads one database node into; a key missing from the node
 * leaves its field at the Java default.
 */
public class FB_Display_Settings_Data {

    public Integer main_L_Mob;
    public Integer main_L_Tab;
    public Integer main_P_Mob;
    public Integer main_P_Tab;
    public Integer sub_L_Mob;
    public Integer sub_L_Tab;
    public Integer sub_P_Mob;
    public Integer sub_P_Tab;
    public boolean is_Hd_Banner;
    public Boolean is_Hd_Thumbnail;
    public Integer main_Banner_Duration;
    public Integer sub_Banner_Duration;
    public Boolean is_Main_Banner_Text;
    public Boolean is_Sub_Banner_Text;
    public Integer main_Grid_Margin;
    public Integer sub_Grid_Margin;
    public Integer main_Banner_Height;
    public Integer sub_Banner_Height;
    public Boolean is_Main_Banner;
    public Boolean is_Sub_Banner;
    public String default_Banner_Url;
    public String default_Thumbnail_Url;
}
