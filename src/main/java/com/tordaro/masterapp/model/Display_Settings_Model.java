/*
 * Process-wide display defaults are held as mutable public statics with no instance state, so
 * every reader sees whatever value was last assigned anywhere in the app.
 */
package com.tordaro.masterapp.model;

public class Display_Settings_Model {


    /**
     * Counts are split by main versus sub and by the Tab and Mob suffixes, and the two sets
     * differ: sub_P_Tab starts at 5 where main_P_Tab starts at 4.
     */
    public static Integer main_L_Tab = 5;
    public static Integer main_P_Tab = 4;
    public static Integer main_L_Mob = 4;
    public static Integer main_P_Mob = 3;

    public static Integer sub_L_Tab = 5;
    public static Integer sub_P_Tab = 5;
    public static Integer sub_L_Mob = 4;
    public static Integer sub_P_Mob = 3;

    /**
     * is_Hd_Banner is a primitive boolean while the other flags are boxed Boolean, so only the
     * boxed flags can be set to null.
     */
    public static boolean is_Hd_Banner = true;
    public static Boolean is_Hd_Thumbnail = true;
    public static Boolean is_Main_Banner = true;
    public static Boolean is_Sub_Banner = true;
    public static Boolean is_Main_Banner_Text = true;
    public static Boolean is_Sub_Banner_Text = true;
    public static Integer main_Banner_Height = 100;
    public static Integer sub_Banner_Height = 100;

    public static Integer main_Grid_Margin = 5;
    public static Integer sub_Grid_Margin = 5;
    public static Integer main_Banner_Duration = 3;
    public static Integer sub_Banner_Duration = 3;

    public static String default_Thumbnail_Url = "";
    public static String default_Banner_Url = "";


}
